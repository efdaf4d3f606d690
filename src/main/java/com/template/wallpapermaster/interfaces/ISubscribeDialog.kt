/*
 * No-argument callback for the subscribe click of a subscribe dialog.
 */
package com.template.wallpapermaster.interfaces

interface ISubscribeDialog {
    fun onSubscribeClicked()
}
