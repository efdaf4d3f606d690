/*
 * Wraps one lazily made java.util.Random. randomInt bounds are inclusive, and its gaussian mode
 * scales the absolute clipped Gaussian, so results bunch near min.
 */
package com.template.wallpapermaster.wallpaper.helper

import java.util.Random
import kotlin.math.abs

class Randomizer {
    private val random: Random by lazy { Random() }

    fun randomDouble(max: Int): Double {
        return random.nextDouble() * (max + 1)
    }

    fun randomInt(min: Int, max: Int, gaussian: Boolean = false) =
        randomInt(max - min, gaussian) + min

    fun randomInt(max: Int, gaussian: Boolean = false): Int =
        if (gaussian) (abs(randomGaussian()) * (max + 1)).toInt() else random.nextInt(max + 1)

    /**
     * Draws again until nextGaussian / 3 lies in (-1, 1), which is within three standard
     * deviations.
     */
    fun randomGaussian(): Double {
        val x = random.nextGaussian() / 3
        return if (x > -1.0 && x < 1.0) x else randomGaussian()
    }

    fun randomSignum() = if (random.nextBoolean()) 1 else -1
}
