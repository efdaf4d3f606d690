/*
 * Renders a particle live wallpaper from state held in one shared object. It loads a background
 * and three particle bitmaps, either from drawable resources whose names are stored in shared
 * preferences or from PNG files saved for a user, and scales the background to the screen. It then
 * builds a list of flakes whose speed, size, count and direction come from stored settings. Each
 * drawWallpaper call clears the canvas, centres the background, moves every flake by the time
 * elapsed since the last frame, restarts flakes that have left the screen and draws them.
 * initBitmaps must run before drawing or reloading, and after destroy nothing is drawn until
 * initBitmaps runs again.
 */
package com.template.wallpapermaster.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.wallpaper.helper.Flake
import java.io.File
import java.util.ArrayList

object ParticleWallpaper {
    private var bmpBg: Bitmap? = null
    private lateinit var particles: ArrayList<Bitmap?>
    private lateinit var flakes: ArrayList<Flake>
    /**
     * Shared by all flakes and frames. Each draw overwrites it with setTranslate, so nothing
     * carries over from one flake to the next.
     */
    private var m = Matrix()

    /**
     * Selects one of the eight movement branches in drawWallpaper, 0 to 7. Any other value leaves
     * flakes where they are, but they are still drawn.
     */
    private var particleDirection = 0
    private var particleSpeed = 50
    private var particleSize = 30
    private var particleDensity = 60
    private var screenDensity = 1f
    private var startTime : Long = 0
    /**
     * Timestamp of the previous frame in milliseconds. drawWallpaper subtracts it from the current
     * time to get the step length.
     */
    private var prevTime : Long = 0

    private var width = 0
    private var height= 0

    private var userID = ""
    private var wallpaperID = ""

    /**
     * The fields are assigned first because resizeBg reads width and height, and setFlakes builds
     * keys from userID and wallpaperID. Both lists are recreated, so a repeated call starts from
     * empty lists. setFlakes runs last because addFlakes picks bitmaps from particles.
     */
    fun initBitmaps(context: Context, local: Boolean, wallpaperID: String, userID: String, width: Int, height: Int) {
        this.width = width
        this.height = height
        this.userID = userID
        this.wallpaperID = wallpaperID
        loge("userID : $userID  wallpaperID: $wallpaperID")
        particles = ArrayList()
        flakes = ArrayList()
        if(local){
            // Each stored drawable name is resolved to a resource id in this app's package, with
            // an empty string passed when the preference is read.
            bmpBg = BitmapFactory.decodeResource(
                context.resources,
                context.resources
                    .getIdentifier(
                        getStringFromSP(
                            context,
                            "SHARED_PREF_LOCAL_BG",
                            ""
                        ), "drawable",
                        context.packageName
                    )
            )
            resizeBg()
            particles.add(
                BitmapFactory.decodeResource(
                    context.resources,
                    context.resources
                        .getIdentifier(getStringFromSP(
                            context, "SHARED_PREF_LOCAL_ASSETS_1",
                                ""), "drawable", context.packageName)
                )
            )
            particles.add(
                BitmapFactory.decodeResource(
                    context.resources,
                    context.resources
                        .getIdentifier(getStringFromSP(context, "SHARED_PREF_LOCAL_ASSETS_2",
                            ""), "drawable", context.packageName)
                )
            )
            particles.add(
                BitmapFactory.decodeResource(
                    context.resources,
                    context.resources
                        .getIdentifier(getStringFromSP(context, "SHARED_PREF_LOCAL_ASSETS_3",
                            ""), "drawable", context.packageName)
                )
            )
        }else{
            // Saved wallpapers are read from the user's save folder as "<wallpaperID>_bg.png" and
            // "<wallpaperID>_particle1.png" through "_particle3.png". decodeFile returns null for
            // a file it cannot decode, so entries in particles may be null.
            val f = SaveWallpaperManager.fileSaveLocation(context, userID)
            bmpBg = BitmapFactory.decodeFile(File(f, "${wallpaperID}_bg.png").absolutePath)
            resizeBg()
            particles.add(
                BitmapFactory.decodeFile(
                    File(
                        f,
                        "${this.wallpaperID}_particle1.png"
                    ).absolutePath
                )
            )
            particles.add(
                BitmapFactory.decodeFile(
                    File(
                        f,
                        "${this.wallpaperID}_particle2.png"
                    ).absolutePath
                )
            )
            particles.add(
                BitmapFactory.decodeFile(
                    File(
                        f,
                        "${this.wallpaperID}_particle3.png"
                    ).absolutePath
                )
            )
        }
        setFlakes(context)
    }

    private fun resizeBg(){
        if (bmpBg != null) {
            // The bitmap and screen sizes go to checkDimensions. A scale of 1f keeps the decoded
            // bitmap as is. A scale of 0.5 turns a 2160x3840 image into 1080x1920, with filtering
            // on.
            val scale = checkDimensions(bmpBg!!.width, bmpBg!!.height, width, height)
            if (scale != 1f) {
                bmpBg = Bitmap.createScaledBitmap(
                    bmpBg!!,
                    (bmpBg!!.width * scale).toInt(),
                    (bmpBg!!.height * scale).toInt(),
                    true
                )
            }
        }
    }

    private fun setFlakes(context: Context) {
        try {
            // Each setting is read under the per-user key, with the wallpaper's predefined key as
            // the fallback value. That key falls back in turn to a string resource, or to 1 for
            // direction. If an exception is thrown before the flakes are rebuilt, the settings
            // read so far stay in place and the old flakes remain.
            loge("Partilce preview reload shared pref")
            //SPEED
            particleSpeed = getIntFromSP(
                context,
                Const.createParticleSpeedKey(userID, wallpaperID), getIntFromSP(
                    context, Const.createPredefinedParticleSpeedKey(wallpaperID),
                context.getString(R.string.speed_slow).toInt()
            ))

            //SIZE
            particleSize = getIntFromSP(
                context,
                Const.createParticleSizeKey(userID, wallpaperID), getIntFromSP(
                    context,
                    Const.createPredefinedParticleSizeKey(wallpaperID),
                    context.getString(R.string.size_small).toInt()
                )
            )

            //DENSITY
            particleDensity = getIntFromSP(
                context, Const.createParticleDensityKey(userID, wallpaperID),
                getIntFromSP(context, Const.createPredefinedParticleDensityKey(wallpaperID),
                    context.getString(R.string.density_low).toInt()))

            //Direction
            particleDirection = getIntFromSP(
                context, Const.createParticleDirectionKey(userID, wallpaperID),
                getIntFromSP(context, Const.createPredefinedParticleDirectionKey(wallpaperID), 1))
            // Clearing first makes a reload replace the flakes. Without it, every reload would add
            // another particleDensity flakes.
            flakes.clear()
            addFlakes(particleDensity)
            // Resetting prevTime here makes the first frame after a reload measure time from now.
            // Otherwise that frame could move every flake a long distance at once.
            startTime = System.currentTimeMillis()
            prevTime = startTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the flakes from new settings using the bitmaps already loaded, so initBitmaps must
     * have run first.
     */
    fun reloadSharedPref(context: Context) {
        setFlakes(context)
    }


    /**
     * The particle list keeps its size and holds nulls afterwards. Because bmpBg becomes null,
     * drawWallpaper draws nothing until initBitmaps runs again.
     */
    fun destroy(context: Context) {
        if (bmpBg != null)
            bmpBg!!.recycle()
        bmpBg = null
        for (i in particles.indices) {
            if (particles[i] != null)
                particles[i]!!.recycle()
            particles[i] = null
        }
    }

    fun drawWallpaper(context: Context, canvas: Canvas) {
        if(bmpBg != null){
            // Clearing to transparent erases the last frame in any area the centred background
            // does not cover.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            val matrix = Matrix()//identity
            // Centres the background using integer division. A 1200-pixel-wide background on a
            // 1080-pixel screen gets x = (1080 - 1200) / 2 = -60.
            matrix.setTranslate(
                ((width - bmpBg!!.width) / 2).toFloat(),
                ((height - bmpBg!!.height) / 2).toFloat()
            )
            canvas.drawBitmap(bmpBg!!, matrix, null)
            val t = System.currentTimeMillis()
            // Step length in seconds. With frames 16 ms apart secs is 0.016, so a flake.speed of
            // 50 moves it 0.8 pixels along its axis.
            val secs = (t - prevTime).toFloat() / 1000f
            prevTime = t
            try {
                // move every flake according to the chosen direction, then draw it
                for (i in flakes.indices) {
                    // For example, direction 3 sends every flake through leftToRight, and 5
                    // through topToBottom.
                    when (particleDirection){
                        0 -> {
                            bottomRightToTopLeft(flakes[i], secs, i)
                        }
                        1 -> {
                            bottomToTop(flakes[i], secs, i)
                        }
                        2 -> {
                            bottomLeftToTopRight(flakes[i], secs, i)
                        }
                        3 -> {
                            leftToRight(flakes[i], secs, i)
                        }
                        4 -> {
                            topLeftToBottomRight(flakes[i], secs, i)
                        }
                        5 -> {
                            topToBottom(flakes[i], secs, i)
                        }
                        6 -> {
                            topRightToBottomLeft(flakes[i], secs, i)
                        }
                        7 -> {
                            rightToLeft(flakes[i], secs, i)
                        }
                    }
                    val flake = flakes[i]
                    m.setTranslate(flake.x, flake.y)
                    // Transformation over the created bitmap
                    if (flake.bitmap != null)
                        canvas.drawBitmap(flake.bitmap!!, m, null)
                }
            } catch (ex: Exception) {
            }
        }
    }

    private fun topToBottom(flake: Flake, secs: Float, i: Int) {
        // Random particle index for the restart. With three particles, Math.random() * 3 truncates
        // to 0, 1 or 2.
        val x = (Math.random() * particles.size).toInt()
        flake.y = flake.y + flake.speed * secs
        // The sideways drift adds flake.angle once per frame and is not scaled by secs.
        flake.x = flake.x + flake.angle
        // Horizontal wrap: with width 1080 and flake.width 40, a flake whose x drops below -40
        // reappears at 1120, and one past 1120 moves to -40.
        if (flake.x < -flake.width) {
            flake.x = width + flake.width
        } else if (flake.x > width + flake.width) {
            flake.x = -flake.width
        }
        // flake left the screen: drop surplus flakes, otherwise respawn it
        if (flake.y > height + flake.height * 2) {
            // Flakes are removed only while the list holds more than particleDensity + 10. With a
            // density of 60, that means more than 70 flakes.
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun bottomToTop(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.y = flake.y - flake.speed * secs
        flake.x = flake.x + flake.angle
        if (flake.x < -flake.width) {
            flake.x = width + flake.width
        } else if (flake.x > width + flake.width) {
            flake.x = -flake.width
        }
        // A flake counts as gone once it is two flake heights above the top edge.
        if (flake.y < flake.height * -2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun leftToRight(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x + flake.speed * secs
        flake.y = flake.y + flake.angle / 2
        // The flake restarts once x passes the right edge by two flake heights. The vertical drift
        // is half of flake.angle per frame.
        if (flake.x > width + flake.height * 2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun rightToLeft(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x - flake.speed * secs
        flake.y = flake.y + flake.angle / 2
        // The flake restarts once x is past the left edge by its width plus two flake heights.
        if (flake.x < -flake.width - flake.height * 2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun topLeftToBottomRight(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x + flake.speed * secs
        flake.y = flake.y + flake.speed * secs
        // The flake moves equally on both axes and restarts as soon as either x or y passes its
        // far edge by two flake heights.
        if (flake.x > flake.height * 2 + width || flake.y > flake.height * 2 + height) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun bottomRightToTopLeft(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x - flake.speed * secs
        flake.y = flake.y - flake.speed * secs
        // The flake restarts when either coordinate goes beyond the top or left edge by its width
        // plus two flake heights.
        if (flake.y < -flake.width - flake.height * 2 || flake.x < -flake.width - flake.height * 2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun topRightToBottomLeft(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x - flake.speed * secs
        flake.y = flake.y + flake.speed * secs
        // The flake restarts when it drops two heights below the bottom or passes the left edge by
        // its width plus two heights.
        if (flake.y > height + flake.height * 2 || flake.x < -flake.width - flake.height * 2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    private fun bottomLeftToTopRight(flake: Flake, secs: Float, i: Int) {
        val x = (Math.random() * particles.size).toInt()
        flake.x = flake.x + flake.speed * secs
        flake.y = flake.y - flake.speed * secs
        // The flake restarts when it goes above the top by its width plus two heights, or past the
        // right edge by two heights.
        if (flake.y < -flake.width - flake.height * 2 || flake.x > width + flake.height * 2) {
            if (flakes.size > particleDensity + 10)
                flakes.removeAt(i)
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[x]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /**
     * Appends the given number of flakes to the current list, each using a randomly chosen
     * particle bitmap and the current settings.
     */
    private fun addFlakes(quantity: Int) {
        for (i in 0 until quantity) {
            try {
                val p = (Math.random() * particles.size).toInt()
                flakes.add(
                    Flake.createFlake(
                        width.toFloat(), height.toFloat(), particles[p]!!, particleDirection,
                        particleSpeed, particleSize, particleDensity, screenDensity
                    )
                )
            } catch (e: Exception) {
                // A failure skips only this flake, so flakes built from valid particles are kept.
                e.printStackTrace()
                continue
            }

        }
    }

    /**
     * Only the background is checked. The result is true before initBitmaps, after destroy, or
     * when the background failed to decode.
     */
    fun checkIfBitmapsAreNull() : Boolean{
        return bmpBg == null
    }
}
