/*
 * Preview readiness callbacks, one for prepared and one for error, neither with arguments.
 */
package com.template.wallpapermaster.interfaces

interface IPreviewPrepared {
    fun onPreviewPrepared()
    fun onPreviewPreparedError()
}
