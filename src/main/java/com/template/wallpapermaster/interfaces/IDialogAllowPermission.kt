/*
 * No-argument callback for the OK action of an allow-permission dialog.
 */
package com.template.wallpapermaster.interfaces

interface IDialogAllowPermission {
    fun onAllowPermissionOkClicked()
}
