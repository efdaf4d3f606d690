/*
 * Holds one compile-time string constant, reached as Authority.Authority from other code.
 */
package com.template.wallpapermaster.searchview.utils

object Authority {
    const val Authority = "com.meltabex.neon.animals.wallpaper.moving.backgrounds"
}
