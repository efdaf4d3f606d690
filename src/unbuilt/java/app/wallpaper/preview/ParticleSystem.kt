/*
 * Keeps the shared state of a particle preview and moves each particle one frame at a time. Source
 * bitmaps in particles are picked at random to build or recycle the Particle objects held in
 * flakes, all measured against width and height. reloadSharedPrefs reads speed, size, density and
 * direction, then rebuilds flakes with density particles. Each move method advances one particle
 * by speed times timeDelta in a fixed direction. Once the particle leaves the area by a margin,
 * the method resets it with a new random bitmap, and it first drops the list slot while flakes
 * holds more than density + 10. particles, flakes, width and height must be set before any of
 * these run.
 */
package app.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import app.common.DebugLog
import app.common.PrefsUtil
import app.settings.CoordinateUtil
import graphics.particles.Particle

object ParticleSystem {
    /**
     * Source images that a new or recycled particle draws from; lateinit, so it must be assigned
     * before addFlakes or any move method, and a null entry fails the !! where it is picked.
     */
    lateinit var particles: ArrayList<Bitmap?>
    /**
     * Live particles; the move methods take an index into this list as position, so callers pass
     * the particle's current index.
     */
    lateinit var flakes: ArrayList<Particle>

    /**
     * Size of the drawing area in pixels, passed to the factory and to resetMotion and used for
     * every exit bound.
     */
    var width = 0
    var height = 0
    /**
     * Time in milliseconds of the last rebuild, set by reloadSharedPrefs.
     */
    var lastUpdate: Long = 0
    /**
     * Optional image that scaleBitmap rescales in place; while it is null that method does
     * nothing.
     */
    var bitmap: Bitmap? = null
    /**
     * Passed unchanged to every particle; starts at 0 here and falls back to 1 when no preference
     * exists.
     */
    var direction = 0
    val matrix = Matrix()
    /**
     * Defaults used until reloadSharedPrefs replaces them; density is also the number of particles
     * built on reload and the base of the trimming limit.
     */
    var speed = 50
    var size = 30
    var density = 60
    /**
     * Fixed factor handed to the factory and to resetMotion for every particle.
     */
    val scale = 1f
    /**
     * Both are parts of the preference keys built in reloadSharedPrefs.
     */
    var prefix = ""
    var wallpaperId = ""


    /**
     * Appends amount particles, each built from a bitmap chosen at random; an amount of 0 or less
     * adds nothing.
     */
    fun addFlakes(amount: Int) {
        try {
            var i = 0
            while (i < amount) {
                // Math.random is below 1, so the index runs from 0 to size - 1; with 10 bitmaps a
                // draw of 0.97 gives 9.
                val randomFlakePos =
                    (Math.random() * (particles.size)).toInt()

                flakes.add(
                    Particle.ParticleFactory.create(
                        width.toFloat(),
                        height.toFloat(),
                        particles[randomFlakePos]!!,
                        direction,
                        speed,
                        size,
                        density,
                        scale
                    )
                )
                i++
            }
        } catch (e: Exception) {
            flakes.clear()
            flakes = arrayListOf()
        }
    }

    /**
     * Moves the particle up and right by the same distance on each axis; speed 200 and timeDelta
     * 0.016 shift it 3.2 pixels each way.
     */
    fun moveFlakeUpRight(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        // Drawn on every frame, though it is used only when the particle is recycled.
        val randomFlakePos = (Math.random() * (particles.size)).toInt()

        flake.positionX += flake.speed * timeDelta
        flake.positionY -= flake.speed * timeDelta
        // Out once it is past the top by its width plus twice its height, or past the right edge
        // by twice its height; with width 1080 and scaledHeight 40 that means x above 1160.
        if (flake.positionY < (-flake.scaledWidth - 2 * flake.scaledHeight) || flake.positionX > 2 * flake.scaledHeight + width) {
            // Particles are dropped only while the list exceeds density + 10, for example more
            // than 70 for density 60; the particle passed in is reset in either case.
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }
            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Mirror of moveFlakeUpRight: moves up and left, and counts as out past the top or the left
     * edge by scaledWidth + 2 * scaledHeight.
     */
    fun moveFlakeUpLeft(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionX -= flake.speed * timeDelta
        flake.positionY -= flake.speed * timeDelta
        if (flake.positionY < (-flake.scaledWidth - 2 * flake.scaledHeight) || flake.positionX < (-flake.scaledWidth - 2 * flake.scaledHeight)) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }

            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Rises at speed per second and drifts sideways by rotation on each call; the drift is not
     * scaled by timeDelta.
     */
    fun riseFlakeWrap(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos = (Math.random() * (particles.size)).toInt()

        flake.positionY -= flake.speed * timeDelta
        flake.positionX += flake.rotation

        // wrap horizontally around the screen edges
        if (flake.positionX < -flake.scaledWidth)
            // Leaving one side by more than its width places it just beyond the other side: with
            // width 1080 and scaledWidth 30, x = -31 becomes 1110 and x = 1111 becomes -30.
            flake.positionX = (width + flake.scaledWidth).toFloat()
        else if (flake.positionX > width + flake.scaledWidth)
            flake.positionX = -flake.scaledWidth.toFloat()

        // Only the top edge recycles it, once it is more than twice its height above the screen.
        if (flake.positionY < -2 * flake.scaledHeight) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }

            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Moves right at speed per second while drifting down by half of rotation on each call; only
     * the right edge recycles it.
     */
    fun moveFlakeRight(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionX += flake.speed * timeDelta
        flake.positionY += flake.rotation / 2
        if (flake.positionX > (2 * flake.scaledHeight) + width) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }

            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Rescales bitmap by the factor DebugLog.scaleFactor returns for the bitmap's size against
     * width and height; the local scale hides the fixed field of the same name.
     */
    fun scaleBitmap() {
        bitmap?.let {
            val scale = DebugLog.scaleFactor(
                (it.width),
                (it.height), width, height
            )

            // A factor of exactly 1 keeps the current bitmap; otherwise both sides are multiplied
            // and truncated, so 2000 x 1000 at 0.54 gives 1080 x 540.
            if (scale != 1f)
                bitmap = Bitmap.createScaledBitmap(
                    it, (it.width * scale).toInt(),
                    (it.height * scale).toInt(), true
                )
        }

    }


    /**
     * Mirror of moveFlakeRight: moves left and is recycled past the left edge by scaledWidth + 2 *
     * scaledHeight.
     */
    fun moveFlakeLeft(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionX -= flake.speed * timeDelta
        flake.positionY += flake.rotation / 2
        if (flake.positionX < -flake.scaledWidth - 2 * flake.scaledHeight) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }

            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }


    /**
     * Reads each of the four settings from a key built from prefix and wallpaperId, falling back
     * to a per-wallpaper predefined value and then to a resource integer.
     */
    fun reloadSharedPrefs(context: Context) {
        try {
            DebugLog.log("Partilce preview reload shared pref")
            speed = PrefsUtil.getInt(
                context,
                CoordinateUtil.speedKey(prefix, wallpaperId),
                PrefsUtil.getInt(
                    context, "predefined_speed_$wallpaperId",
                    context.resources.getInteger(R.integer.predefined_speed)
                ),
            )

            size = PrefsUtil.getInt(
                context,
                CoordinateUtil.sizeKey(prefix, wallpaperId),
                PrefsUtil.getInt(
                    context, "predefined_size_$wallpaperId",
                    context.resources.getInteger(R.integer.predefined_size)
                ),
            )

            density = PrefsUtil.getInt(
                context,
                CoordinateUtil.densityKey(prefix, wallpaperId),
                PrefsUtil.getInt(
                    context, "predefined_density_$wallpaperId",
                    context.resources.getInteger(R.integer.predefined_density)
                ),
            )

            // Direction has no resource default; 1 is used when neither preference exists.
            direction = PrefsUtil.getInt(
                context,
                CoordinateUtil.directionKey(prefix, wallpaperId),
                PrefsUtil.getInt(context, "predefined_direction_$wallpaperId", 1)
            )

            // The list is rebuilt from scratch so that its count matches the new density.
            flakes.clear()
            addFlakes(density)
            lastUpdate = System.currentTimeMillis()
        } catch (e: Exception) {
            // A failure partway through keeps the settings read so far, and flakes may not be
            // rebuilt.
            e.printStackTrace()
        }
    }

    /**
     * Moves diagonally down and right; it is out past the right or bottom edge by twice its
     * height.
     */
    fun moveFlakeDownRight(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionX += flake.speed * timeDelta
        flake.positionY += flake.speed * timeDelta
        if (flake.positionX > 2 * flake.scaledHeight + width || flake.positionY > 2 * flake.scaledHeight + height) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }
            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Moves down and left; it is out past the bottom by twice its height or past the left edge by
     * scaledWidth + 2 * scaledHeight.
     */
    fun moveFlakeDownLeft(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionX -= flake.speed * timeDelta
        flake.positionY += flake.speed * timeDelta

        if (flake.positionY > height + 2 * flake.scaledHeight || flake.positionX < -flake.scaledWidth - 2 * flake.scaledHeight) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }

            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }

    /**
     * Falling counterpart of riseFlakeWrap: descends at speed per second, wraps sideways, and is
     * recycled once it is twice its height below the bottom.
     */
    fun fallFlakeWrap(
        flake: Particle,
        timeDelta: Float,
        position: Int
    ) {
        val randomFlakePos =
            (Math.random() * (particles.size)).toInt()

        flake.positionY += flake.speed * timeDelta
        flake.positionX += flake.rotation

        // wrap horizontally around the screen edges
        if (flake.positionX < -flake.scaledWidth)
            flake.positionX = (width + flake.scaledWidth).toFloat()
        else if (flake.positionX > width + flake.scaledWidth)
            flake.positionX = -flake.scaledWidth.toFloat()

        if (flake.positionY > height + 2 * flake.scaledHeight) {
            if (ParticleSystem.flakes.size > density + 10) {
                ParticleSystem.flakes.removeAt(position)
            }
            flake.resetMotion(
                width,
                height,
                direction,
                speed,
                size,
                particles[randomFlakePos]!!,
                scale
            )
        }
    }


}
