/*
 * Holds the event name that logWallpaperDownload sends with the wallpaper name, category and type.
 */
package com.example.wallpsanaltytics

object EventWallpaperDownload {
    const val event_name = "w_wallpaper_download"
}
