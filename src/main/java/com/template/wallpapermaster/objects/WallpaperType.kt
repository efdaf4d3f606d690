/*
 * Holds the string keys for each kind of wallpaper, plus an array of all seven.
 */
package com.template.wallpapermaster.objects

object WallpaperType {
    const val WALLPAPER_TYPE_CLOCK_TYPE_1 = "clock_1"
    const val WALLPAPER_TYPE_CLOCK_TYPE_2 = "clock_2"
    const val WALLPAPER_TYPE_CLOCK_TYPE_3 = "clock_3"
    const val WALLPAPER_TYPE_PARTICLE = "particle"
    const val WALLPAPER_TYPE_STATIC = "static"
    const val WALLPAPER_TYPE_SEQUIN = "sequin"
    const val WALLPAPER_TYPE_CLOCK_PHOTO = "clock_photo"
    /**
     * Lists the seven constants above in the order they are declared.
     */
    val wallpaperTypes =
        arrayOf(
            WALLPAPER_TYPE_CLOCK_TYPE_1,
            WALLPAPER_TYPE_CLOCK_TYPE_2,
            WALLPAPER_TYPE_CLOCK_TYPE_3,
            WALLPAPER_TYPE_PARTICLE,
            WALLPAPER_TYPE_STATIC,
            WALLPAPER_TYPE_SEQUIN,
            WALLPAPER_TYPE_CLOCK_PHOTO
        )
}
