/*
 * Extension functions that show, hide or collapse a view, and dim it to 60% opacity or restore
 * full opacity.
 */
package com.template.wallpapermaster.views

import android.view.View

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.disable() {
    this.alpha = 0.6f
}

fun View.enable() {
    this.alpha = 1f
}
