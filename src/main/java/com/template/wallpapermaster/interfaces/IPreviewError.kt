/*
 * Single no-argument callback for a preview error; no error details are passed.
 */
package com.template.wallpapermaster.interfaces

interface IPreviewError {
    fun onPreviewError()
}
