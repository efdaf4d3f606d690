/*
 * Two no-argument callbacks so implementers handle the OK and No answers separately.
 */
package com.template.wallpapermaster.interfaces

interface IDialogSignIn {
    fun onDialogSingInOkPressed()
    fun onDialogSingInNoPressed()
}
