/*
 * No-argument callback for the OK action of a buy-wallpaper dialog.
 */
package com.template.wallpapermaster.interfaces

interface IDialogBuyWallpaper {
    fun onDialogBuyWallpaperOkPressed()
}
