/*
 * Single no-argument callback for the permissions-allowed event; it carries no data.
 */
package com.template.wallpapermaster.interfaces

interface ICheckPermissions {
    fun onPremissionsAllowed()
}
