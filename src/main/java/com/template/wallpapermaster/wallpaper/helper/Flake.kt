/*
 * Holds the position, size, rotation, speed and scaled bitmap of one moving particle. The
 * companion factories build a flake either at a random start chosen by a direction code 0 to 7 or
 * at given coordinates. restart places an existing flake again for the same direction codes. Sizes
 * and speeds scale with screenDensity plus random jitter. restart needs bitmap already set by a
 * factory and keeps that bitmap while it recomputes width and height.
 */
package com.template.wallpapermaster.wallpaper.helper

import android.graphics.Bitmap
import android.util.Log
import java.util.HashMap
import kotlin.math.abs

class Flake {
    var x: Float = 0.toFloat()
    var y: Float = 0.toFloat()
    var rotation: Float = 0.toFloat()
    var speed: Float = 0.toFloat()
    var rotationSpeed: Float = 0.toFloat()
    var angle: Float = 0.toFloat()
    var width: Int = 0
    var height: Int = 0
    var bitmap: Bitmap? = null
    var offset: Float = 0f

    /**
     * When flake goes out of the screen, we are resetting it to be used again.
     * @param width screen width
     * @param height screen height
     * @param direction int - direction of falling
     * @param speed int - speed
     * @param size int - size of flake
     */
    fun restart(
        width: Int,
        height: Int,
        direction: Int,
        speed: Int,
        size: Int,
        b: Bitmap,
        screenDensity: Float,
    ) {
        // Width is size scaled by screenDensity plus up to 40 of jitter, truncated: size 10 at
        // density 2.0 gives 20 to 59. The bitmap is not rescaled to match.
        this.width = (size * screenDensity + (Math.random() * 40).toFloat()).toInt()
        // bitmap must already be set, as createFlake does. The height keeps the bitmap's aspect
        // ratio: 30x90 gives 3, 100x60 gives 0.6.
        val nh = bitmap!!.height.toFloat() / bitmap!!.width
        this.height = (this.width * nh).toInt()
        this.offset = (Math.random().toFloat() * 60 - 30)

        // The width and height parameters are the screen's, and this.width and this.height are the
        // flake's. Int division applies: at 1080x1920, width / 3 + width is 1440 and its half is
        // 720. A direction outside 0..7 keeps the old x and y.
        when (direction) {
            0 -> {
                // At 1080x1920, y falls in [1200, 2640) and x in [120, 2040). Flakes that land
                // above the bottom edge are pushed further right by height / 2 + size.
                y = (Math.random() * (width / 3 + width) - (width / 3 + width) / 2).toFloat() + height
                x = (Math.random() * height - height / 2).toFloat() + width
                if (y < height) {
                    x += (height / 2 + size)
                }
            }

            1 -> {
                // The flake starts just below the bottom edge, y in [this.height + height, 2 *
                // this.height + height), and x keeps the whole flake within the width.
                y = (Math.random() * this.height).toFloat() + this.height + height
                x = (Math.random() * (width - this.width)).toFloat()
            }

            2 -> {
                y = (Math.random() * (width + width / 3) - (width + width / 3) / 2).toFloat() + height
                x = (Math.random() * height - height / 4).toFloat()
                if (y < height) {
                    // For a start above the bottom edge, x is forced to zero or less, so the flake
                    // starts at or past the left edge.
                    x = -abs(x + size)
                }
            }

            3 -> {
                y = (Math.random() * height).toFloat()
                x = (Math.random() * this.width - width / 4).toFloat()

                // These two steps move y by half the flake height away from the top and bottom
                // edges.
                if (y < this.height / 2) {
                    y += this.height / 2
                }

                if (y > height - this.height) {
                    y -= this.height / 2
                }
            }

            4 -> {
                // y spans roughly plus or minus two thirds of the screen width around the top
                // edge. Any y of zero or more moves x left of the screen by at least twice the
                // flake width.
                y = (Math.random() * (width + width / 3) - (width + width / 3) / 2).toFloat()
                Log.e("Y", y.toString())
                x = (Math.random() * height - height / 2).toFloat()
                if (y >= 0) {
                    x = -abs(abs(x) + this.width * 2)
                    Log.e("X", x.toString())
                }
            }

            5 -> {
                y = (Math.random() * this.height - this.height * 2).toFloat()
                x = (Math.random() * (width - this.width)).toFloat()
            }

            6 -> {
                y = (Math.random() * (width / 3 + width) - (width / 3 + width) / 2).toFloat()
                x = (Math.random() * height - height / 2).toFloat() + width
                if (y > 0) {
                    x += width
                }
            }

            7 -> {
                y = (Math.random() * height).toFloat()
                // x is in [width, width + this.width), so the flake starts just past the right
                // edge. y is then adjusted as in direction 3.
                x = (Math.random() * this.width + width).toFloat()

                if (y < this.height / 2) {
                    y += this.height / 2
                }

                if (y > height - this.height) {
                    y -= this.height / 2
                }
            }
        }
        // rotation is in [45, 135), rotationSpeed in [90, 270), and speed is the scaled speed plus
        // up to 150 of jitter, the same ranges the factories use.
        this.rotation = (Math.random() * 90 + 45).toFloat()
        this.rotationSpeed = (Math.random() * 180 + 90).toFloat()
        this.speed = (speed * screenDensity + (Math.random() * 150).toFloat())
    }

    companion object {
        /**
         * Keyed by flake width. Both factories replace it with an empty HashMap before they look
         * up a width.
         */
        lateinit var bitmapMap: MutableMap<Int, Bitmap>

        /**
         * Factory method that is used to create flake objects.
         * @param xRange float screen width
         * @param yRange float screen height
         * @param originalBitmap Bitmap - snow flake image
         * @param direction int - direction of falling
         * @param speed int - speed
         * @param size int - size of flake
         * @param density int - density of falling flakes
         * @return Flake
         */
        fun createFlake(
            xRange: Float,
            yRange: Float,
            originalBitmap: Bitmap,
            direction: Int,
            speed: Int,
            size: Int,
            density: Int,
            screenDensity: Float,
        ): Flake {
            val flake = Flake()
            bitmapMap = HashMap()
            // Jitter here is up to 20, half of restart's. The zero check can only trigger when
            // size * screenDensity is below 1.
            flake.width = (size * screenDensity + Math.random() * 20).toInt()
            if (flake.width == 0) {
                flake.width = 10
            }
            val nh = originalBitmap.height.toFloat() / originalBitmap.width
            flake.height = (flake.width * nh).toInt()

            // Truncation toward zero turns [-2, 2) into -1, 0 or 1, with 0 for any draw in (-1,
            // 1), so half the time. Density 20 halves these values, and other densities map [-3,
            // 2) to -2 through 1.
            when (density) {

                60 -> flake.angle = (Math.random() * 4 - 2).toInt().toFloat()
                20 -> {
                    flake.angle = (Math.random() * 4 - 2).toInt().toFloat()
                    flake.angle = flake.angle / 2
                }

                else -> flake.angle = (Math.random() * 5 - 3).toInt().toFloat()
            }

            // This default spread is kept only for a direction outside 0..7, because every listed
            // direction overwrites both values.
            flake.y = (Math.random() * (yRange - flake.width)).toFloat()
            flake.x = (Math.random() * (xRange - flake.width)).toFloat()
            when (direction) {
                0 -> {
                    flake.y = (Math.random() * (xRange / 3 + xRange) - (xRange / 3 + xRange) / 2).toFloat() + yRange
                    flake.x = (Math.random() * yRange - yRange / 2).toFloat() + xRange
                    if (flake.y < yRange) {
                        flake.x += (yRange / 2 + size)
                    }
                }

                1 -> {
                    // Unlike restart, which places the flake below the screen, y starts in [yRange
                    // / 2, 1.5 * yRange - width), so first flakes already cover the lower half.
                    flake.y =
                        (Math.random() * (yRange - flake.width) + yRange / 2).toFloat()
                    flake.x = (Math.random() * (xRange - flake.width)).toFloat()
                }

                2 -> {
                    flake.y = (Math.random() * (xRange / 3 + xRange) - (xRange / 3 + xRange) / 2).toFloat() + yRange
                    flake.x = (Math.random() * yRange - yRange / 4).toFloat()
                    // The threshold for the left shift here is yRange - 2 * size, not the bottom
                    // edge that restart uses.
                    if (flake.y < yRange - size * 2) {
                        flake.x = -abs(abs(flake.x) + flake.width * 2)
                    }
                }

                3 -> {
                    flake.y = (Math.random() * (yRange - flake.width)).toFloat()
                    flake.x = (Math.random() * (flake.width + xRange) - xRange / 2).toFloat()
                }

                4 -> {
                    flake.y = (Math.random() * (xRange / 3 + xRange) - (xRange / 3 + xRange) / 2).toFloat()
                    // Unlike restart's direction 4, no left shift follows, so some flakes start on
                    // screen.
                    flake.x = (Math.random() * yRange - yRange / 2).toFloat()
                }

                5 -> {
                    flake.y = (Math.random() * (yRange - flake.width) - yRange / 2).toFloat()
                    flake.x = (Math.random() * (xRange - flake.width)).toFloat()
                }

                6 -> {
                    flake.y = (Math.random() * (xRange / 3 + xRange) - (xRange / 3 + xRange) / 2).toFloat()
                    flake.x = (Math.random() * yRange - yRange / 2).toFloat() + xRange
                }

                7 -> {
                    flake.y = (Math.random() * (yRange - flake.width)).toFloat()
                    flake.x = (Math.random() * (flake.width + xRange) + xRange / 2).toFloat()
                }
            }
            flake.offset = (Math.random().toFloat() * 60 - 30)
            flake.rotation = (Math.random() * 90 + 45).toFloat()
            flake.rotationSpeed = (Math.random() * 180 + 90).toFloat()
            flake.speed = (speed * screenDensity + (Math.random() * 150).toFloat())
            // A filtered scaled bitmap is made only when none is stored for this width, and it is
            // then stored under that width.
            flake.bitmap = bitmapMap[flake.width]
            if (flake.bitmap == null) {
                flake.bitmap = Bitmap.createScaledBitmap(
                    originalBitmap, flake.width, flake.height,
                    true
                )
                bitmapMap[flake.width] = flake.bitmap!!
            }
            return flake
        }

        /**
         * Builds a flake at the caller's x and y with no direction logic and no zero-width check.
         * The other fields are randomised in the same way as the first factory.
         */
        fun createFlake(
            droid: Bitmap,
            x: Float,
            y: Float,
            speed: Int,
            size: Int,
            density: Int,
            screenDensity: Float,
        ): Flake {
            val flake = Flake()
            bitmapMap = HashMap()
            flake.offset = (Math.random().toFloat() * 60 - 30)
            flake.width = (size * screenDensity + (Math.random() * 20).toFloat()).toInt()
            val nh = droid.height.toFloat() / droid.width
            flake.height = (flake.width * nh).toInt()

            when (density) {
                60 -> flake.angle = (Math.random() * 4 - 2).toInt().toFloat()
                20 -> {
                    flake.angle = (Math.random() * 4 - 2).toInt().toFloat()
                    flake.angle = flake.angle / 2
                }

                else -> flake.angle = (Math.random() * 5 - 3).toInt().toFloat()
            }

            flake.x = x
            flake.y = y
            flake.speed = (speed * screenDensity + (Math.random() * 150).toFloat())
            flake.rotation = (Math.random() * 90 + 45).toFloat()
            flake.rotationSpeed = (Math.random() * 180 + 90).toFloat()
            flake.bitmap = bitmapMap[flake.width]
            if (flake.bitmap == null) {
                flake.bitmap = Bitmap.createScaledBitmap(
                    droid, flake.width, flake.height,
                    true
                )
                bitmapMap[flake.width] = flake.bitmap!!
            }
            return flake
        }
    }
}
