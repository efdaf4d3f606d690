/*
 * Converts a Drawable to a Bitmap: a BitmapDrawable hands back its bitmap, a VectorDrawable is
 * drawn at its intrinsic size onto a new ARGB_8888 bitmap, and any other type throws
 * IllegalArgumentException.
 */
package com.template.wallpapermaster.wallpaper.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

fun Drawable.toBitmap(): Bitmap {
    return when (this) {
        is BitmapDrawable -> this.bitmap
        is VectorDrawable -> this.toBitmap()
        else -> throw IllegalArgumentException("Unsupported drawable type")
    }
}

fun VectorDrawable.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}
