/*
 * No-argument callback for the get-coins click; it passes no data to implementers.
 */
package com.template.wallpapermaster.interfaces

interface IDialogGetCoins {
    fun onGetCoinsClicked()
}
