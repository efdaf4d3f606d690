/*
 * Callback that hands a loaded ArrayList of Wallpaper objects to its implementer.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Wallpaper

interface IWallpaperRepositoryWallpapers {
    fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>)
}
