/*
 * No-argument callback for the OK action of an opt-out dialog.
 */
package com.template.wallpapermaster.interfaces

interface IDialogOptOut {
    fun onDialogOptOutOkPressed()
}
