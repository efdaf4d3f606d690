/*
 * Models one sprite particle, with its position, speed, rotation, pixel size and scaled bitmap.
 * ParticleFactory.create builds a particle from a source bitmap: it picks a random size, a
 * rotation, a start position chosen by a motion code from 0 to 7, and a speed, then attaches a
 * bitmap scaled to that size and stores it in the companion's bitmapCache keyed by width.
 * resetMotion randomizes size, position and speed again on an existing particle. It reads the
 * particle's own bitmap, so that bitmap must already be set, for example by create.
 */
package graphics.particles

import android.graphics.Bitmap
import android.util.Log

class Particle {
    var positionX = 0f
    var positionY = 0f
    var speed = 0f
    var rotation = 0f
    /**
     * Sizes are in pixels, and the height is always the width times the source bitmap's
     * height/width ratio.
     */
    var scaledWidth = 0
    var scaledHeight = 0
    var bitmap: Bitmap? = null

    object ParticleFactory {
        fun create(
            width: Float,
            height: Float,
            bitmap: Bitmap,
            motion: Int,
            speedBase: Int,
            sizeBase: Int,
            rotationMode: Int,
            scale: Float
        ): Particle {
            val particle = Particle()

            bitmapCache = HashMap()

            // The width is sizeBase·scale plus a random 0–20, truncated; for example, sizeBase 30
            // and scale 1.5 give 45 plus 0–20, so 45 to 64.
            particle.scaledWidth = ((sizeBase * scale) + Math.random() * 20).toInt()

            // Only an exact 0 is replaced, which happens when sizeBase·scale plus the random part
            // is below 1 before truncation.
            if (particle.scaledWidth == 0) {
                particle.scaledWidth = 10
            }
            // For example, a 100×200 source gives a ratio of 2.0, so a width of 50 yields a height
            // of 100.
            val scaleY = bitmap.height.toFloat() / bitmap.width

            particle.scaledHeight = (particle.scaledWidth * scaleY).toInt()

            // toInt truncates toward zero. Mode 20 turns [-2,2) into -1, 0 or 1 and halves it to
            // -0.5, 0 or 0.5, with 0 covering half the range. Mode 60 keeps -1, 0 or 1, and other
            // modes map [-3,2) to -2, -1, 0 or 1.
            when (rotationMode) {
                20 -> particle.rotation = (Math.random() * 4 - 2).toInt().toFloat() / 2
                60 -> particle.rotation = (Math.random() * 4 - 2).toInt().toFloat()
                else -> particle.rotation = (Math.random() * 5 - 3).toInt().toFloat()
            }

            // This default keeps the particle inside the bounds less one scaledWidth on each axis;
            // it is used as-is for motion codes outside 0–7, while each listed branch overwrites
            // both coordinates.
            particle.positionY = Math.random().toFloat() * (height - particle.scaledWidth)
            particle.positionX = Math.random().toFloat() * (width - particle.scaledWidth)

            when (motion) {
                0 -> {
                    // Y spans 4/3·width centred on height. With width 900 that is 1200, so Y falls
                    // in [height−600, height+600), while X is centred on width with a spread of
                    // height.
                    particle.positionY = Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2 + height
                    particle.positionX = Math.random().toFloat() * height - height / 2 + width
                    if (particle.positionY < height) {
                        // Particles that start above height get pushed further right by height/2 +
                        // sizeBase.
                        particle.positionX = height / 2 + sizeBase + particle.positionX
                    }
                }
                1 -> {
                    particle.positionY = height / 2 + (height - particle.scaledWidth) * Math.random().toFloat()
                    particle.positionX = (width - particle.scaledWidth) * Math.random().toFloat()
                }
                2 -> {
                    particle.positionY = Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2 + height
                    // X falls in [−height/4, 3·height/4). If Y is below height − 2·sizeBase, X is
                    // forced to −(|X| + 2·scaledWidth), which is always at most −2·scaledWidth.
                    particle.positionX = Math.random().toFloat() * height - height / 4
                    if (particle.positionY < height - sizeBase * 2) {
                        particle.positionX = -Math.abs(Math.abs(particle.positionX) + particle.scaledWidth * 2)
                    }
                }
                3 -> {
                    particle.positionY = (height - particle.scaledWidth) * Math.random().toFloat()
                    // X falls in [−width/2, width/2 + scaledWidth).
                    particle.positionX = (particle.scaledWidth + width) * Math.random().toFloat() - width / 2
                }
                4 -> {
                    // Both coordinates are centred on 0: Y within ±2/3·width and X within
                    // ±height/2.
                    particle.positionY = Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2
                    particle.positionX = Math.random().toFloat() * height - height / 2
                }
                5 -> {
                    // This is the default band shifted up by height/2.
                    particle.positionY = (height - particle.scaledWidth) * Math.random().toFloat() - height / 2
                    particle.positionX = (width - particle.scaledWidth) * Math.random().toFloat()
                }
                6 -> {
                    particle.positionY = Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2
                    // Same Y as motion 4, but X is centred on width instead of 0.
                    particle.positionX = Math.random().toFloat() * height - height / 2 + width
                }
                7 -> {
                    particle.positionY = (height - particle.scaledWidth) * Math.random().toFloat()
                    // X falls in [width/2, 3·width/2 + scaledWidth).
                    particle.positionX = width / 2 + (particle.scaledWidth + width) * Math.random().toFloat()
                }
            }

            Math.random()
            Math.random()
            Math.random()

            // The speed is 0–150 plus speedBase·scale; speedBase 100 and scale 1.5 give 150 to
            // 300.
            particle.speed = Math.random().toFloat() * 150 + speedBase * scale

            particle.bitmap = bitmapCache[particle.scaledWidth]

            // The cache is keyed by width only, because the height follows from the width and the
            // source ratio.
            if (particle.bitmap == null) {
                particle.bitmap = Bitmap.createScaledBitmap(bitmap, particle.scaledWidth, particle.scaledHeight, true)
                bitmapCache[particle.scaledWidth] = particle.bitmap!!
            }

            return particle
        }
    }

    companion object{
        /**
         * This is assigned on every create call, so reading it before any create call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var bitmapCache: MutableMap<Int, Bitmap>
    }

    /**
     * width and height are Int here, so expressions like width / 3 use integer division. For
     * example, width 1000 gives 333 + 1000 = 1333 and a half of 666.
     */
    fun resetMotion(
        width: Int,
        height: Int,
        motion: Int,
        speedBase: Int,
        sizeBase: Int,
        bitmap: Bitmap?,
        scale: Float
    ) {
        // The width is 0–40 plus sizeBase·scale, truncated; sizeBase 20 and scale 2 give 40 to 79.
        scaledWidth =
            (Math.random().toFloat() * 40 + sizeBase * scale).toInt()

        // The ratio comes from the particle's current bitmap, and !! throws if it is still null.
        val scaleY = this.bitmap!!.height.toFloat() / this.bitmap!!.width

        scaledHeight = (scaledWidth * scaleY).toInt()

        Math.random()

        when (motion) {
            0 -> {
                positionY =
                    Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2 + height
                positionX = Math.random().toFloat() * height - height / 2 + width
                if (positionY < height) {
                    positionX += height / 2 + sizeBase
                }
            }
            1 -> {
                // Y is placed past height by one to two scaledHeights; with height 1000 and
                // scaledHeight 50 that gives [1050, 1100).
                positionY = Math.random().toFloat() * scaledHeight + scaledHeight + height
                positionX = Math.random().toFloat() * (width - scaledWidth)
            }
            2 -> {
                positionY =
                    Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2 + height
                positionX = Math.random().toFloat() * height - height / 4
                if (positionY < height) {
                    // Once Y is below height, X is made non-positive as −|X + sizeBase|.
                    positionX = -Math.abs(positionX + sizeBase)
                }
            }
            3 -> {
                positionY = Math.random().toFloat() * height
                // X sits within one scaledWidth to the right of −width/4. The two checks below
                // nudge Y by half a scaledHeight away from the top and bottom edges.
                positionX = Math.random().toFloat() * scaledWidth - width / 4
                if (positionY < scaledHeight / 2) {
                    positionY += (scaledHeight / 2).toFloat()
                }
                if (positionY > height - scaledHeight) {
                    positionY -= (scaledHeight / 2).toFloat()
                }
            }
            4 -> {
                positionY = Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2
                Log.e("Y", positionY.toString())
                positionX = ((Math.random()).toFloat() * height) - height / 2
                if (positionY >= 0) {
                    // For every Y ≥ 0, X is moved to at most −2·scaledWidth.
                    positionX = -Math.abs(Math.abs(positionX) + scaledWidth * 2)
                    Log.e("X", positionX.toString())
                }
            }
            5 -> {
                positionY =
                    Math.random().toFloat() * scaledHeight - scaledHeight * 2
                positionX = Math.random().toFloat() * (width - scaledWidth)
            }
            6 -> {
                positionY =
                    Math.random().toFloat() * (width / 3 + width) - (width / 3 + width) / 2
                positionX = Math.random().toFloat() * height - height / 2 + width
                if (positionY > 0) {
                    // For Y > 0, X shifts by a further width, so it is centred on 2·width.
                    positionX += width
                }
            }
            7 -> {
                positionY = Math.random().toFloat() * height
                // X falls in [width, width + scaledWidth), and Y gets the same edge nudges as
                // motion 3.
                positionX = Math.random().toFloat() * scaledWidth + width
                if (positionY < scaledHeight / 2) {
                    positionY += (scaledHeight / 2).toFloat()
                }
                if (positionY > height - scaledHeight) {
                    positionY -= (scaledHeight / 2).toFloat()
                }
            }
        }

        Math.random()
        Math.random()

        // The speed uses the same formula as create.
        speed = Math.random().toFloat() * 150 + speedBase * scale
    }

}
