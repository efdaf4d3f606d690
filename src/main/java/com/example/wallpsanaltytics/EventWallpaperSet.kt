/*
 * Holds the event name that logWallpaperSet sends with the wallpaper name, category and type.
 */
package com.example.wallpsanaltytics

object EventWallpaperSet {
    const val event_name = "w_wallpaper_set"
}
