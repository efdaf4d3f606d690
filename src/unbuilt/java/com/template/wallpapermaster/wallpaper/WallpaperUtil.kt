/*
 * Routes each wallpaper operation to the singleton that handles a category string: "sequin",
 * "static", "clock_photo", "clock_1", "clock_2", "clock_3" or "particle". init first destroys the
 * same category's existing state and then loads its bitmaps. drawWallpaper draws the current
 * frame, reloadSharedPref rebuilds it after settings change, and calculateUpdate gives the wait
 * before the next redraw. Every method matches on the same string literals, so a new category must
 * be added to each when block. For an unknown string, drawing, init, destroy and reload do
 * nothing, checkIfBitmapsAreNull returns false and calculateUpdate returns 0.
 */
package com.template.wallpapermaster.wallpaper

import android.content.Context
import android.graphics.Canvas

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview

import java.util.concurrent.TimeUnit

object WallpaperUtil {

    fun drawWallpaper(
        context: Context,
        canvas: Canvas,
        category: String
    ) {
        // Any category outside the seven listed falls to the else branch and draws nothing.
        when (category) {
            "sequin" -> {
                SequinWallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "static" -> {
                StaticWallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "clock_photo" -> {
                PhotoClockWallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "clock_1" -> {
                ClockType1Wallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "clock_2" -> {
                ClockType2Wallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "clock_3" -> {
                ClockType3Wallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            "particle" -> {
                ParticleWallpaper.drawWallpaper(
                    context,
                    canvas
                )
            }
            else -> 0
        }
    }

    /**
     * An unknown category returns false, so it reports loaded bitmaps even though nothing was
     * initialised.
     */
    fun checkIfBitmapsAreNull(category: String): Boolean {
        return when (category) {
            "sequin" -> {
                SequinWallpaper.checkIfBitmapsAreNull()
            }
            "static" -> {
                StaticWallpaper.checkIfBitmapsAreNull()
            }
            "clock_photo" -> {
                PhotoClockWallpaper.checkIfBitmapsAreNull()
            }
            "clock_1" -> {
                ClockType1Wallpaper.checkIfBitmapsAreNull()
            }
            "clock_2" -> {
                ClockType2Wallpaper.checkIfBitmapsAreNull()
            }
            "clock_3" -> {
                ClockType3Wallpaper.checkIfBitmapsAreNull()
            }
            "particle" -> {
                ParticleWallpaper.checkIfBitmapsAreNull()
            }
            else -> false
        }
    }

    fun init(
        context: Context,
        local: Boolean,
        wallpaperID: String,
        userID: String,
        category: String,
        width: Int,
        height: Int
    ) {
        // Only the category being initialised is cleared first, so a different category switched
        // away from earlier keeps its bitmaps. Any exception from destroy is printed and swallowed
        // so that loading still goes ahead.
        try {
            destroy(
                context,
                category
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (category) {
            "sequin" -> {
                SequinWallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
            "static" -> {
                StaticWallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
            "clock_photo" -> {
                PhotoClockWallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
            "clock_1" -> {
                ClockType1Wallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
            "clock_2" -> {
                ClockType2Wallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
            "clock_3" -> {
                ClockType3Wallpaper.initBitmaps(
                    context,
                    wallpaperID,
                    userID,
                    width,
                    height

                )
            }
            "particle" -> {
                // Particle is the only category that is passed the local flag.
                ParticleWallpaper.initBitmaps(
                    context,
                    local,
                    wallpaperID,
                    userID,
                    width,
                    height
                )
            }
        }
    }

    fun destroy(
        context: Context,
        category: String
    ) {
        // This logs every call, including the one made from init.
        loge("wallpaper util - destroy")
        when (category) {
            "sequin" -> {
                SequinWallpaper.destroy(context)
            }
            "static" -> {
                StaticWallpaper.destroy(context)
            }
            "clock_photo" -> {
                PhotoClockWallpaper.destroy(context)
            }
            "clock_1" -> {
                ClockType1Wallpaper.destroy(context)
            }
            "clock_2" -> {
                ClockType2Wallpaper.destroy(context)
            }
            "clock_3" -> {
                ClockType3Wallpaper.destroy(context)
            }
            "particle" -> {
                ParticleWallpaper.destroy(context)
            }
        }
    }

    /**
     * The arguments come in the order category then context, the reverse of destroy.
     */
    fun reloadSharedPref(
        category: String,
        context: Context
    ) {
        when (category) {
            "sequin" -> {
                SequinWallpaper.reloadSharedPref(context)
            }
            "static" -> {
                StaticWallpaper.reloadSharedPref(context)
            }
            "clock_photo" -> {
                PhotoClockWallpaper.reloadSharedPref(context)
            }
            "clock_1" -> {
                ClockType1Wallpaper.reloadSharedPref(context)
            }
            "clock_2" -> {
                ClockType2Wallpaper.reloadSharedPref(context)
            }
            "clock_3" -> {
                ClockType3Wallpaper.reloadSharedPref(context)
            }
            "particle" -> {
                ParticleWallpaper.reloadSharedPref(context)
            }
        }
    }

    // Delay in milliseconds until the next redraw of the given category.
    fun calculateUpdate(category: String): Long {
        return when (category) {
            "sequin" -> {
                // As a side effect, each call advances the animation frame of both the live sequin
                // wallpaper and its preview, so the frame rate follows how often this method is
                // called.
                SequinWallpaper.changeCurrentGiffBitmap()
                SequinWallpaperPreview.changeCurrentGiffBitmap()
                // The delay lines up with the next multiple of 150 ms. At a time ending in 1234
                // ms, 1234 mod 150 = 34, so the wait is 116. The result is always between 1 and
                // 150.
                150L - (System.currentTimeMillis().mod(150L))
            }
            "static" -> {
                // A fixed 60,000 ms, one minute, because the static image does not change between
                // redraws.
                600L * 100L
            }
            "clock_photo" -> {
                // The redraw waits until the next whole second so the clock ticks on time. At 4250
                // ms the remainder is 250, so the wait is 750.
                TimeUnit.SECONDS.toMillis(1) - (System.currentTimeMillis().mod(TimeUnit.SECONDS.toMillis(1)))
            }
            "clock_1" -> {
                TimeUnit.SECONDS.toMillis(1) - (System.currentTimeMillis().mod(TimeUnit.SECONDS.toMillis(1)))
            }
            "clock_2" -> {
                // Aligned to 500 ms boundaries, so the redraw happens twice a second. At 1700 ms
                // the remainder is 200, so the wait is 300.
                500L - (System.currentTimeMillis().mod(500L))
            }
            "clock_3" -> {
                TimeUnit.SECONDS.toMillis(1) - (System.currentTimeMillis().mod(TimeUnit.SECONDS.toMillis(1)))
            }
            "particle" -> {
                // A fixed 16 ms gives roughly 60 redraws per second, with no alignment to the
                // clock.
                16L
            }
            else -> 0L
        }
    }

}
