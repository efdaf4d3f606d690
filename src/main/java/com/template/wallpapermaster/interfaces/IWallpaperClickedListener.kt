/*
 * Callback receiving the Wallpaper object of a clicked wallpaper item.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Wallpaper

interface IWallpaperClickedListener {
    fun onWallpaperItemClicked(wallpaper: Wallpaper)
}
