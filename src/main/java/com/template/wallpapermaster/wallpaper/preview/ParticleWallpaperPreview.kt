/*
 * Loads a background and three particle bitmaps for a wallpaper preview, then animates particles
 * over that background on a Canvas the caller supplies. initBitmaps reads from one of three
 * sources: drawable resources, files saved for the user, or URLs fetched on the IO dispatcher. It
 * scales the background with resizeBg and calls setFlakes, which reads speed, size, density and
 * direction settings and builds the Flake list. The listener is then told on the main thread. Each
 * drawWallpaper call moves every flake by the time since the previous frame, using the method the
 * stored direction code picks, and draws it. All state lives in this singleton, so a new
 * initBitmaps or destroy replaces what an earlier call set up.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.wallpaper.helper.Flake
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ParticleWallpaperPreview {


    /**
     * Background drawn centered on each frame. While it is null, drawWallpaper draws nothing,
     * which is the case before loading ends and after destroy.
     */
    var bmpBg: Bitmap? = null
    /**
     * Artwork the flakes pick from at random. Entries can be null when a decode yields null.
     * initBitmaps and destroy each assign a fresh list, and the remote load compares list identity
     * to notice that.
     */
    lateinit var particles: ArrayList<Bitmap?>
    /**
     * Flakes being animated. drawWallpaper walks this list by index while the direction methods
     * step each entry.
     */
    lateinit var flakes: ArrayList<Flake>

    private var height = 0 //height of the preview
    private var width = 0 //width of the preview
    /**
     * Reused for every flake in drawWallpaper. Only a translation to the flake's position is set
     * on it.
     */
    private val m = Matrix()
    /**
     * Time of the previous frame in milliseconds. The gap from it to now sets how far each flake
     * moves.
     */
    private var prevTime: Long = 0
    private var startTime: Long = 0

    /*globals for settings*/
    private var particleSpeed = 50
    private var particleSize = 30
    private var particleDensity = 60
    private var particleDirection = 0
    /**
     * Passed to each Flake on creation and restart. Nothing in this object reassigns it, so it
     * stays 1.0.
     */
    private var screenDensity = 1.0f

    private var previewDraw = false

    private var userID = ""
    private var wallpaperID = ""


    /**
     * Returns before the remote path finishes, while the local and saved-file paths decode on the
     * calling thread. The local and remote paths need at least three entries in assets. A shorter
     * list throws inside their try blocks and ends in onPreviewPreparedError.
     */
    fun initBitmaps(downloaded: Boolean, local: Boolean, context: Context, wallpaperID: String, userID: String, bg: String, width: Int, height: Int, assets: ArrayList<String>, iPreviewPrepared: IPreviewPrepared) {
        previewDraw = false
        this.width = width
        this.height = height
        // Fresh lists are made before any source is read, so the remote path below can capture
        // this exact list as its ownership token.
        particles = ArrayList()
        flakes = ArrayList()
        this.userID = userID
        this.wallpaperID = wallpaperID

        if (local) {
            try {
                // Names in bg and assets are resource names, resolved to drawable ids in this
                // app's own package.
                bmpBg = BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(bg, "drawable", context.packageName))
                resizeBg()
                particles.add(BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(assets[0], "drawable", context.packageName)))
                particles.add(BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(assets[1], "drawable", context.packageName)))
                particles.add(BitmapFactory.decodeResource(context.resources, context.resources.getIdentifier(assets[2], "drawable", context.packageName)))
                setFlakes(context) //add flakes - set settings
                // The listener is invoked on the main thread, after decoding has already finished
                // on the calling thread.
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPrepared()
                    loge("Particle Wallpaper onPreviewPrepared")
                }


            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge("Particle Wallpaper onPreviewPreparedError \n ${e.message}")
                e.printStackTrace()

            } catch (e: Throwable) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge(" ${e.message}")

                e.printStackTrace()
            }

        } else if (downloaded) {
            try {
                // This path ignores bg and assets. It reads fixed names built from wallpaperID
                // inside the user's save folder, e.g. wallpaperID "42" gives 42_bg.png and
                // 42_particle1.png to 42_particle3.png.
                val files = SaveWallpaperManager.fileSaveLocation(context, userID)

                val bg = File(files, "${wallpaperID}_bg.png")
                val asset0 = File(files, "${wallpaperID}_particle1.png")
                val asset1 = File(files, "${wallpaperID}_particle2.png")
                val asset2 = File(files, "${wallpaperID}_particle3.png")

                // decodeFile returns null for a file it cannot read instead of throwing, so a
                // missing file still leads to onPreviewPrepared. A null background makes
                // drawWallpaper skip drawing, and addFlakes skips null particles.
                bmpBg = BitmapFactory.decodeFile(bg.absolutePath)
                resizeBg()

                particles.add(BitmapFactory.decodeFile(asset0.absolutePath))
                particles.add(BitmapFactory.decodeFile(asset1.absolutePath))
                particles.add(BitmapFactory.decodeFile(asset2.absolutePath))

                setFlakes(context) //add flakes - set settings
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPrepared()
                    loge("Particle Wallpaper onPreviewPrepared")
                }

            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge(" ${e.message}")
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge(" ${e.message}")
                e.printStackTrace()
            }

        } else {
            // Captures the list made at the start of this call. If initBitmaps or destroy later
            // assigns another list, the check after the downloads sees a different reference.
            val ownParticles = particles
            CoroutineScope(Dispatchers.IO).launch {
                // Each download gets its own SupervisorJob as parent, so a failing one does not
                // cancel the enclosing launch. Its exception is instead rethrown by await() inside
                // the try below. The four requests run concurrently on the IO dispatcher.
                val bgDeferred = async(SupervisorJob()) {
                    URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val asset0Deferred = async(SupervisorJob()) {
                    URL(assets[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val asset1Deferred = async(SupervisorJob()) {
                    URL(assets[1]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val asset2Deferred = async(SupervisorJob()) {
                    URL(assets[2]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }

                try {
                    // Awaits the background first, then the particles in order. The first failure
                    // jumps to the catch, and since nothing is assigned before all four finish, no
                    // partial result is stored.
                    val newBg = bgDeferred.await()
                    val newParticles = listOf(asset0Deferred.await(), asset1Deferred.await(), asset2Deferred.await())
                    // A newer initBitmaps call or destroy owns the shared state now; leave it untouched.
                    if (ownParticles !== particles) return@launch
                    bmpBg = newBg
                    resizeBg()

                    // Keeps the particles in the order of assets. Nulls from streams that could
                    // not be decoded are added too.
                    particles.addAll(newParticles)

                    // On this path setFlakes runs on the IO thread rather than the caller's
                    // thread.
                    setFlakes(context) //add flakes - set settings
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPrepared()
                        loge("Particle Wallpaper onPreviewPrepared")
                    }

                } catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                    loge(" ${e.message}")
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                    loge(" ${e.message}")
                    e.printStackTrace()
                }
            }


        }

    }

    //resize background image
    internal fun resizeBg() {
        // The locals width and height below are the bitmap's own size and shadow the preview size
        // fields, which are read through this.
        bmpBg?.let { bm ->
            val width = bm.width
            val height = bm.height
            val scale = checkDimensions(width, height, this.width, this.height)
            // When checkDimensions returns any factor other than 1, both sides are multiplied by
            // it and truncated, e.g. 2000x1000 with 0.54 becomes 1080x540.
            if (scale != 1.0f) {
                val resizeWidth = width * scale
                val resizeHeight = height * scale
                bmpBg = Bitmap.createScaledBitmap(bm, resizeWidth.toInt(), resizeHeight.toInt(), true)
            }
        }

    }

    private fun setFlakes(context: Context) {
        try {
            loge("Partilce preview reload shared pref")
            // Each setting is looked up under a key for this user and wallpaper. Its fallback is a
            // lookup under the wallpaper's predefined key, whose own fallback is a string resource
            // parsed with toInt. A non-numeric resource throws NumberFormatException, caught below
            // before the flakes are rebuilt.
            particleSpeed = getIntFromSP(context, Const.createParticleSpeedKey(userID, wallpaperID), getIntFromSP(context, Const.createPredefinedParticleSpeedKey(wallpaperID), context.getString(R.string.speed_slow).toInt()))
            particleSize = getIntFromSP(context, Const.createParticleSizeKey(userID, wallpaperID), getIntFromSP(context, Const.createPredefinedParticleSizeKey(wallpaperID), context.getString(R.string.size_small).toInt()))
            particleDensity = getIntFromSP(context, Const.createParticleDensityKey(userID, wallpaperID), getIntFromSP(context, Const.createPredefinedParticleDensityKey(wallpaperID), context.getString(R.string.density_low).toInt()))

            // Direction falls back to 1, which drawWallpaper maps to bottomToTop.
            particleDirection = getIntFromSP(context, Const.createParticleDirectionKey(userID, wallpaperID), getIntFromSP(context, Const.createPredefinedParticleDirectionKey(wallpaperID), 1))

            // Clearing first means the list holds only flakes made for the current settings, at
            // most particleDensity of them.
            flakes.clear()
            addFlakes(particleDensity)
            // Resetting prevTime means the first frame's step covers only the time since this
            // rebuild, not the gap since an older preview's last frame, so flakes do not jump.
            startTime = System.currentTimeMillis()
            prevTime = startTime
            previewDraw = true
        } catch (e: Exception) {
            // Exceptions here include UninitializedPropertyAccessException when reloadSharedPref
            // runs before initBitmaps. Settings read before the failure stay changed.
            e.printStackTrace()
        }

    }

    /**
     * Method used to release data
     */
    fun destroy() {
        // Recycling frees the pixel memory. Nulling the field makes drawWallpaper's null check
        // stop drawing afterwards.
        if (bmpBg != null) {
            bmpBg!!.recycle()
            bmpBg = null
        }
        // particles is lateinit, so calling destroy before initBitmaps throws; entries are set to
        // null, then a new list takes its place so that a load still running writes nothing.
        val n = particles.size
        for (i in 0 until n) {
            if (particles[i] != null) {
                particles[i]!!.recycle()
            }
            particles[i] = null
        }
        particles = ArrayList()
    }

    /**
     * Draws one frame. It clears the canvas to transparent, centers the background, then steps and
     * draws the flakes. Step size depends on wall-clock time between calls, so call it once per
     * frame.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        bmpBg?.let {bg->

            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

            //draw bg
            val mt = Matrix()
            // The offset is computed with integer division before toFloat. A 1080-wide preview
            // with a 1200-wide background gives -60, cropping 60 pixels on each side.
            mt.setTranslate(((width - bg.width) / 2).toFloat(), ((height - bg.height) / 2).toFloat())
            canvas.drawBitmap(bg, mt, null) //draws background image



            //get elapsed time(seconds)
            val time = System.currentTimeMillis()
            // Elapsed time scales every step, so motion speed does not depend on frame rate. For
            // example, 16 ms between frames gives secs 0.016, and a flake with speed 200 moves 3.2
            // pixels.
            val secs = (time - prevTime) / 1000f //elapsed time in seconds
            prevTime = time

            try {
                //move and rotate flakes, create bitmap matrix for them, and draw to canvas
                val numFlakes = flakes.size
                // numFlakes is fixed before the loop. If a direction method removes an entry, a
                // later flakes[i] runs past the end and throws, and the catch below then skips the
                // rest of this frame.
                for (i in 0 until numFlakes) {
                    //move and rotate flake depending on direction of animation
                    when (particleDirection) {
                        0 -> bottomRightToTopLeft(flakes[i], secs, i)
                        1 -> bottomToTop(flakes[i], secs, i)
                        2 -> bottomLeftToTopRight(flakes[i], secs, i)
                        3 -> leftToRight(flakes[i], secs, i)
                        4 -> topLeftToBottpmRight(flakes[i], secs, i)
                        5 -> topToBottom(flakes[i], secs, i)
                        6 -> topRightToBottomLeft(flakes[i], secs, i)
                        7 -> rightToLeft(flakes[i], secs, i)
                    }


                    //set the matrix to the current position and rotation
                    m.setTranslate(flakes[i].x, flakes[i].y)

                    //draw the image to the canvas, (using the matrix)
                    flakes[i].bitmap?.let { bm ->
                        canvas.drawBitmap(bm, m, null)
                    }

                }
            } catch (e: Exception) {
                //flakes may be modified while iterating

            }


        }
    }


    /*
    ********************************************************************************
    * MOST IMPORTANT METHODS DETERMINING THE DIRECTION AND SPEED OF THE PARTICLES
     *******************************************************************************
     */

    /***
     * top to bottom
     */
    private fun topToBottom(flake: Flake, secs: Float, i: Int) {
        // Picks artwork for a possible restart. Math.random() is in [0, 1), so with three
        // particles the index is 0, 1 or 2. An empty list gives 0 and throws on access.
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.y += flake.speed * secs
        flake.x += flake.angle
        // Horizontal drift wraps around. With width 1080 and a 50-pixel flake, x below -50 jumps
        // to 1130, which is not above 1130, so it does not bounce straight back.
        if (flake.x < -flake.width) {//if off screen to the left
            flake.x = (width + flake.width).toFloat()
        } else if (flake.x > width + flake.width) { //if off screen to the right
            flake.x = (-flake.width).toFloat()
        }
        // A flake restarts only once it is two flake heights below the bottom edge, e.g. y above
        // 2020 for height 1920 and a 50-pixel flake, so it leaves fully before reappearing.
        if (flake.y > height + flake.height * 2) { //if offscreen to the bottom restart
            // removeAt drops only the list entry. The same Flake object is still restarted below
            // but is no longer drawn.
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            // restart receives the current settings and a random artwork. A null artwork makes !!
            // throw, which drawWallpaper's catch absorbs.
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * bottom to top
     */
    private fun bottomToTop(flake: Flake, secs: Float, i: Int) {

        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.y -= flake.speed * secs
        flake.x += flake.angle

        if (flake.x < -flake.width) {
            flake.x = (width + flake.width).toFloat()
        } else if (flake.x > width + flake.width) {
            flake.x = (-flake.width).toFloat()
        }
        // Mirrors topToBottom: the flake restarts once it is two heights above the top edge, e.g.
        // y below -100 for a 50-pixel flake.
        if (flake.y < flake.height * -2) {
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs

    }

    /***
     * left to right
     */
    private fun leftToRight(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x += flake.speed * secs
        // Horizontal directions use half the angle as vertical drift and have no vertical wrap. A
        // flake restarts only when x passes two flake heights beyond the right edge.
        flake.y += flake.angle / 2
        if (flake.x > width + flake.height * 2) {
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * right to left
     */
    private fun rightToLeft(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x -= flake.speed * secs
        flake.y += flake.angle / 2
        // The restart threshold counts the flake's width plus two heights past the left edge, e.g.
        // x below -150 for a 50x50 flake.
        if (flake.x < -flake.width - flake.height * 2) {
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * top left to bottom right
     */
    private fun topLeftToBottpmRight(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x += flake.speed * secs
        flake.y += flake.speed * secs
        // Diagonal methods move x and y by the same step, so flakes travel at 45 degrees. Passing
        // either the right or the bottom margin triggers a restart.
        if (flake.x > flake.height * 2 + width || flake.y > flake.height * 2 + height) {//if offscreen to the right or bottom
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * bottom right to top left
     */
    private fun bottomRightToTopLeft(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x -= flake.speed * secs
        flake.y -= flake.speed * secs
        // The top and left margins both subtract the flake's width and two heights, e.g. -150 for
        // a 50x50 flake.
        if (flake.y < -flake.width - flake.height * 2 || flake.x < -flake.width - flake.height * 2) {//if offscreen to the top or left
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * top right to bottom left
     */
    private fun topRightToBottomLeft(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x -= flake.speed * secs
        flake.y += flake.speed * secs

        if (flake.y > height + flake.height * 2 || flake.x < -flake.width - flake.height * 2) {//if offscreen to the bottom or left
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }

    /***
     * bottom left to top right
     */
    private fun bottomLeftToTopRight(flake: Flake, secs: Float, i: Int) {
        val n = (Math.random() * particles.size).toInt()//set alternative artwork
        flake.x += flake.speed * secs
        flake.y -= flake.speed * secs

        if (flake.y < -flake.width - flake.height * 2 || flake.x > width + flake.height * 2) {//if offscreen to the top or right
            if (flakes.size > particleDensity + 10) {
                flakes.removeAt(i)
            }
            flake.restart(width, height, particleDirection, particleSpeed, particleSize, particles[n]!!, screenDensity)
        }
        flake.rotation += flake.rotationSpeed * secs
    }


    /**
     * Add new flakes/particles
     *
     * @param num
     */
    private fun addFlakes(num: Int) {
        // A null artwork skips its iteration without a retry, so fewer than num flakes can result.
        // A density of 0 or less adds none.
        for (z in 0 until num) {
            try {
                val n = (Math.random() * particles.size).toInt()//set alternative artwork bitmap
                flakes.add(Flake.createFlake(width.toFloat(), height.toFloat(), particles[n] ?: continue, particleDirection, particleSpeed, particleSize, particleDensity, screenDensity))
            } catch (e: Exception) {
                //on failure reset the flakes list
                flakes.clear()
                flakes = ArrayList()
                break
            }

        }
    }


    /**
     * Reloads the particle settings
     */
    fun reloadSharedPref(context: Context) {
        // Re-reads the settings and rebuilds the flakes from the particles already loaded, without
        // loading bitmaps again. prevTime is reset as part of it.
        setFlakes(context)//run set flakes
    }

}
