/*
 * Keeps one shared particle animation: the pool of flake bitmaps, the live list of Particle
 * objects, screen size and the speed, size, density and direction settings. reloadPreferences
 * reads the settings, clears the list and calls spawnFlakes to create up to density flakes. Each
 * direction method takes one flake, its index in flakes and the elapsed seconds. It moves the
 * flake, and once the flake passes an edge by a margin it resets it with a random bitmap.
 * particles and flakes are lateinit and must be assigned before any method here runs.
 */
package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import graphics.particles.Particle

/**
 * Particle (snow) effect state: spawns flakes, moves them in the configured
 * direction and recycles those that leave the screen.
 */
object SnowEffect {
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Entries may be null. spawnFlakes skips null slots, while recycling passes them to
     * resetMotion as they are.
     */
    lateinit var particles: ArrayList<Bitmap?>
    lateinit var flakes: ArrayList<Particle>
     /**
      * Wall-clock milliseconds, set to the current time at the end of reloadPreferences.
      */
     var lastUpdateTime = 0L
     val matrix = Matrix()
    // Animation settings
    var speed = 50
    var size = 30
    var density = 60
    /**
     * Fixed at 1f and passed unchanged to every create and resetMotion call.
     */
    val scale = 1f
    var direction = 0
    var backgroundBitmap: Bitmap? = null

    // Preference keys
    var userID: String = ""
    var wallpaperID: String = ""


    fun spawnFlakes(
        count: Int
    ) {
        try {
            for (i in 0 until count) {
                val rand = Math.random()
                // Math.random() is below 1, so the index runs from 0 to size - 1. With 4 bitmaps
                // and rand 0.6 it is 2. A null entry skips that iteration, so fewer than count
                // flakes may be added.
                val bitmapIndex = (rand * particles.size).toInt()
                flakes.add(
                    Particle.ParticleFactory.create(
                        screenWidth.toFloat(),
                        screenHeight.toFloat(),
                        particles[bitmapIndex] ?: continue,
                        direction,
                        speed,
                        size,
                        density,
                        scale
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure leaves an empty list rather than a partly filled one. An empty particles
            // list fails at index 0 and ends here.
            flakes.clear()
            flakes = ArrayList()
        }
    }


    /**
     * Moves the same distance on both axes each call, speed times elapsed seconds. At speed 120
     * and 0.05 s that is 6 pixels right and 6 up. The flake is recycled once it is past the top or
     * right edge by the margin.
     */
    fun bottomLeftToTopRight(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        flake.positionX += flake.speed * deltaTimeSec
        flake.positionY -= flake.speed * deltaTimeSec
        if (flake.positionY < -flake.scaledWidth - 2 * flake.scaledHeight ||
            flake.positionX > screenWidth + 2 * flake.scaledHeight
        ) {
            // The list shrinks only while it holds more than density + 10 flakes, so with density
            // 60 it trims back to 70. removeAt shifts later elements down, so i must be this
            // flake's current index. The flake is still reset after it is removed.
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }
    }

    /**
     * Same as bottomLeftToTopRight, but the flake moves left, so it is recycled past the top or
     * the left edge.
     */
    fun bottomRightToTopLeft(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        flake.positionX -= flake.speed * deltaTimeSec
        flake.positionY -= flake.speed * deltaTimeSec
        if (flake.positionY < -flake.scaledWidth - 2 * flake.scaledHeight ||
            flake.positionX < -flake.scaledWidth - 2 * flake.scaledHeight
        ) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }
    }

    fun bottomToTop(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        // Vertical motion scales with time, but flake.rotation is added to x once per call with no
        // time factor.
        flake.positionY -= flake.speed * deltaTimeSec
        flake.positionX += flake.rotation
        // Wraps horizontally instead of recycling. With screenWidth 1080 and scaledWidth 40, x
        // below -40 becomes 1120.
        if (flake.positionX < -flake.scaledWidth) {
            flake.positionX = (screenWidth + flake.scaledWidth).toFloat()
        } else if (flake.positionX > screenWidth + flake.scaledWidth) {
            flake.positionX = -flake.scaledWidth.toFloat()
        }
        // Recycled once it rises two scaled heights above the top edge.
        if (flake.positionY < -2 * flake.scaledHeight) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }

    }

    fun leftToRight(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        flake.positionX += flake.speed * deltaTimeSec
        // Half of flake.rotation is added to y each call, with no vertical wrap, so the flake can
        // drift off the top or bottom before it is recycled past the right edge.
        flake.positionY += flake.rotation / 2
        if (flake.positionX > 2 * flake.scaledHeight + screenWidth) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }

    }

    fun scaleBackground() {
        backgroundBitmap?.let { bg ->
            val scaleFactor = checkDimensions(
                bg.width,
                bg.height,
                screenWidth,
                screenHeight
            )
            // The value comes from checkDimensions with screenWidth and screenHeight, so those
            // must be set first. A factor of exactly 1.0 keeps the existing bitmap. With 1.5, a
            // 720x1280 image becomes 1080x1920, and fractional sizes are truncated by toInt.
            if (scaleFactor != 1.0f) {
                val scaledWidth = (bg.width * scaleFactor).toInt()
                val scaledHeight = (bg.height * scaleFactor).toInt()
                backgroundBitmap = Bitmap.createScaledBitmap(bg, scaledWidth, scaledHeight, true)
            }
        }
    }

    fun rightToLeft(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        flake.positionX -= flake.speed * deltaTimeSec
        // Mirrors leftToRight. The flake moves left and is recycled once it is past the left edge
        // by the margin.
        flake.positionY += flake.rotation / 2
        if (flake.positionX < -flake.scaledWidth - 2 * flake.scaledHeight) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }

    }

    /**
     * Reloads user preferences for the particle engine and respawns the flakes.
     */
    fun reloadPreferences(context: Context) {
        try {
            loge("Partilce preview reload shared pref")
            // Each setting falls back in turn: the user-and-wallpaper key, then the predefined_*_
            // key for this wallpaper, then the app resource integer.
            val prefDefault = getIntFromSP(
                context,
                Const.createParticleSpeedKey(userID, wallpaperID),
                getIntFromSP(
                    context,
                    "predefined_speed_$wallpaperID",
                    context.resources.getInteger(R.integer.predefined_speed)
                )
            )
            speed = prefDefault

            size = getIntFromSP(
                context,
                Const.createParticleSizeKey(userID, wallpaperID),
                getIntFromSP(
                    context,
                    "predefined_size_$wallpaperID",
                    context.resources.getInteger(R.integer.predefined_size)
                )
            )
            density = getIntFromSP(
                context,
                Const.createParticleDensityKey(userID, wallpaperID),
                getIntFromSP(
                    context,
                    "predefined_density_$wallpaperID",
                    context.resources.getInteger(R.integer.predefined_density)
                )
            )
            // Direction has no resource default; the final fallback is 1.
            direction = getIntFromSP(
                context,
                Const.createParticleDirectionKey(userID, wallpaperID),
                getIntFromSP(
                    context,
                    "predefined_direction_$wallpaperID",
                    1
                )
            )
            // Clearing first means no flake built with the old settings survives the respawn. If
            // something throws partway, the settings read so far keep their new values.
            flakes.clear()
            spawnFlakes(density)
            // Resetting the timestamp makes the next elapsed time start from the reload, not from
            // before it.
            lastUpdateTime = System.currentTimeMillis()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    fun topLeftToBottomRight(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        // Moves right and down by the same amount each call and is recycled past the right or
        // bottom edge by 2 * scaledHeight.
        flake.positionX += flake.speed * deltaTimeSec
        flake.positionY += flake.speed * deltaTimeSec
        if (flake.positionX > screenWidth + 2 * flake.scaledHeight ||
            flake.positionY > screenHeight + 2 * flake.scaledHeight
        ) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }

    }

    fun topRightToBottomLeft(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        // Moves left and down by the same amount each call and is recycled past the bottom edge or
        // beyond the left edge.
        flake.positionX -= flake.speed * deltaTimeSec
        flake.positionY += flake.speed * deltaTimeSec
        if (flake.positionY > screenHeight + 2 * flake.scaledHeight ||
            flake.positionX < -flake.scaledWidth - 2 * flake.scaledHeight
        ) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex],
                scale
            )
        }


    }

    fun topToBottom(flake: Particle, deltaTimeSec: Float, i: Int) {
        val bitmapIndex = (Math.random() * particles.size).toInt()
        // Mirror of bottomToTop: it falls with time, drifts by flake.rotation per call, and wraps
        // horizontally at the same bounds.
        flake.positionY += flake.speed * deltaTimeSec
        flake.positionX += flake.rotation
        if (flake.positionX < -flake.scaledWidth) {
            flake.positionX = (screenWidth + flake.scaledWidth).toFloat()
        } else if (flake.positionX > screenWidth + flake.scaledWidth) {
            flake.positionX = -flake.scaledWidth.toFloat()
        }

        // Recycled once it is two scaled heights below the bottom edge.
        if (flake.positionY > 2 * flake.scaledHeight + screenHeight) {
            if (flakes.size > density + 10) {
                flakes.removeAt(i)
            }
            flake.resetMotion(
                screenWidth,
                screenHeight,
                direction,
                speed,
                size,
                particles[bitmapIndex], scale
            )
        }
    }

}
