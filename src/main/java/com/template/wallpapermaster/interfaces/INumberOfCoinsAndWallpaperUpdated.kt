/*
 * Paired success and failure callbacks for a combined coins-and-wallpaper update; neither carries
 * data.
 */
package com.template.wallpapermaster.interfaces

interface INumberOfCoinsAndWallpaperUpdated {
    fun onNumberOfCoinsAndWallpaperUpdatedSuccess()
    fun onNumberOfCoinsAndWallpaperUpdatedFailed()
}
