/*
 * Holds the parameter keys shared by the wallpaper like, download and set events and by the
 * category and tag events.
 */
package com.example.wallpsanaltytics

object WallpaperParams {
    const val param_name = "w_wallpaper_name"
    const val param_type = "w_wallpaper_type"
    const val param_category_name = "w_category_name"
    const val param_tag_name = "w_tag_name"
}
