package com.template.wallpapermaster.objects

/**
 * Number of wallpapers in one grid row, shared by every wallpaper grid.
 */
object GridRowSizeManager {
    @JvmField
    var gridSpan: Int = 3

    fun getGridSpan(): Int = gridSpan
}
