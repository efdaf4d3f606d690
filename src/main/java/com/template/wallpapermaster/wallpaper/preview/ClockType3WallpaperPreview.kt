/*
 * Loads the seven layers of a clock wallpaper preview (background, clock face, large and small
 * tick rings, and hour, minute and second hands), scales them to the screen and draws them as a
 * live clock. initBitmaps either decodes files already saved for the user on the calling thread or
 * downloads every layer in parallel on the IO dispatcher; both paths end in resizeBitmaps, which
 * scales the layers and then, on the main thread, reads the saved clock position, sets previewDraw
 * and calls onPreviewPrepared. drawWallpaper draws nothing until that flag is set. All state lives
 * in this singleton, and loadGeneration lets a newer initBitmaps or destroy make an older download
 * discard its results.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff

import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object ClockType3WallpaperPreview {
    /**
     * Set by initBitmaps and used with userID to build the preference keys for the clock position
     * in reloadSharedPref.
     */
    private var wallpaperID = ""
    private var userID = ""
    /**
     * One Paint shared by every draw; bitmap filtering smooths the scaled and rotated layers.
     */
    private val paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }
    /**
     * Layers stay null until a load succeeds and again after destroy; each draw helper skips a
     * null layer.
     */
    var bmpBg: Bitmap? = null
    var bmpClockBg: Bitmap? = null
    var bmpTicks: Bitmap? = null
    var bmpTicksSmall: Bitmap? = null
    var bmpSecHand: Bitmap? = null
    var bmpMinHand: Bitmap? = null
    var bmpHourHand: Bitmap? = null
    /**
     * Set by initBitmaps and again by resizeBitmaps; used to center the background and to compute
     * the clock's default position.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Top-left of the clock face in pixels, read from preferences; drawClock treats x and y both
     * equal to -1 as a request to center the clock instead.
     */
    var x = 0
    var y = 0
    /**
     * Derived in reloadSharedPref from x and y plus half of the clock face's width.
     */
    var centerX = 0
    var centerY = 0
    /**
     * Gate for drawWallpaper: cleared whenever layers are being replaced or recycled, set only
     * after resizeBitmaps finishes.
     */
    private var previewDraw = false
    /**
     * Volatile so the IO coroutine sees increments made on other threads; initBitmaps and destroy
     * each bump it.
     */
    @Volatile private var loadGeneration = 0

    /**
     * Its Boolean result is always true when it returns, so success or failure reaches the caller
     * only through iPreviewPrepared, on the main thread. assets must hold the clock face, second,
     * minute and hour hands, ticks and small ticks at indexes 0 to 5; fewer entries throw inside
     * the download and end in the error callback.
     */
    fun initBitmaps(
        downloaded: Boolean,
        local: Boolean,
        context: Context,
        wallpaperID: String,
        userID: String,
        bg: String,
        width: Int,
        height: Int,
        assets: ArrayList<String>,
        iPreviewPrepared: IPreviewPrepared
    ): Boolean {
        // Stops drawing right away so a frame never mixes old and new layers while they are
        // replaced.
        previewDraw = false
        // Captured for this load so the download can tell later whether it is still the newest
        // one.
        val generation = ++loadGeneration
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.screenWidth = width
        this.screenHeight = height

        // The saved files are named by wallpaperID plus a fixed suffix in the user's save location
        // and are decoded synchronously on the caller's thread.
        if (downloaded) {
            val saveLocation = SaveWallpaperManager.fileSaveLocation(context, userID)
            try {
                // BitmapFactory.decodeFile returns null for a missing or undecodable file. A null
                // background makes resizeBitmaps call the error callback. A null in
                // any other layer throws at its !! in resizeBitmaps and ends in the error
                // callback.
                this.bmpBg =
                    BitmapFactory.decodeFile(File(saveLocation, "${wallpaperID}_bg.png").absolutePath)
                this.bmpClockBg = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_clockBg.png").absolutePath
                )
                this.bmpTicks = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_ticks.png").absolutePath
                )
                this.bmpTicksSmall = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_ticksSmall.png").absolutePath
                )
                this.bmpSecHand = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_sec.png").absolutePath
                )
                this.bmpMinHand = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_min.png").absolutePath
                )
                this.bmpHourHand = BitmapFactory.decodeFile(
                    File(saveLocation, "${wallpaperID}_hour.png").absolutePath
                )

                resizeBitmaps(width, height, context, iPreviewPrepared)
            } catch (e: Exception) {
                // The callback is posted to the main thread because this path may run on any
                // thread. OutOfMemoryError is an Error, not an Exception, so it needs the second
                // catch.
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                    loge("Clock Type 3 Wallpaper onPreviewPreparedError")
                }
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                    loge("Clock Type 3 Wallpaper onPreviewPreparedError")
                }
                e.printStackTrace()
            }
        } else {
            // Network reads must stay off the main thread, so the remote path runs on the IO
            // dispatcher and initBitmaps returns before the layers arrive.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Each layer is fetched concurrently; because each async takes SupervisorJob()
                    // as its parent, a failure is not sent to the launch job but is rethrown by
                    // awaitAll into the catch below.
                    val bmpBg = async(SupervisorJob()) {
                        // use closes the connection stream whether decoding succeeds or throws.
                        URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpClockBg = async(SupervisorJob()) {
                        URL(assets[0]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpSecHand = async(SupervisorJob()) {
                        URL(assets[1]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpMinHand = async(SupervisorJob()) {
                        URL(assets[2]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpHourHand = async(SupervisorJob()) {
                        URL(assets[3]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpTicks = async(SupervisorJob()) {
                        URL(assets[4]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }
                    val bmpTicksSmall = async(SupervisorJob()) {
                        URL(assets[5]).openConnection()
                            .getInputStream().use { BitmapFactory.decodeStream(it) }
                    }

                    // A load that a newer initBitmaps call or destroy has replaced writes nothing.
                    awaitAll(bmpBg, bmpClockBg, bmpSecHand, bmpMinHand, bmpHourHand, bmpTicks, bmpTicksSmall)
                    if (generation != loadGeneration) return@launch
                    // Every deferred has finished by now, so each await just returns its bitmap,
                    // which may be null if the data could not be decoded.
                    this@ClockType3WallpaperPreview.bmpBg = bmpBg.await()
                    this@ClockType3WallpaperPreview.bmpClockBg = bmpClockBg.await()
                    this@ClockType3WallpaperPreview.bmpSecHand = bmpSecHand.await()
                    this@ClockType3WallpaperPreview.bmpMinHand = bmpMinHand.await()
                    this@ClockType3WallpaperPreview.bmpHourHand = bmpHourHand.await()
                    this@ClockType3WallpaperPreview.bmpTicks = bmpTicks.await()
                    this@ClockType3WallpaperPreview.bmpTicksSmall = bmpTicksSmall.await()

                    // Runs on the IO thread here; resizeBitmaps posts its callbacks to the main
                    // thread itself.
                    resizeBitmaps(width, height, context, iPreviewPrepared)
                } catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                        loge("Clock Wallpaper onPreviewPreparedError")
                    }
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                        loge("Clock Wallpaper onPreviewPreparedError")
                    }
                    e.printStackTrace()
                }
            }
        }

        return true
    }

    /**
     * checkDimensions yields one factor a, and every layer is scaled by that same factor so the
     * clock's fixed-ratio offsets in drawClock stay aligned. Example: a = 0.5 turns a 1080x1920
     * background into 540x960 and a 333 px face into 166 px, since toInt truncates.
     */
    private fun resizeBitmaps(
        screenWidth: Int,
        screenHeight: Int,
        context: Context,
        listener: IPreviewPrepared
    ) {
        if (this.bmpBg != null) {
            val a = checkDimensions(
                this.bmpBg!!.width, this.bmpBg!!.height, screenWidth, screenHeight
            )
            loge("resizeBitmaps a = $a")
            // A factor of exactly 1 keeps the decoded bitmaps as they are.
            if (a != 1f) {
                this.bmpBg =
                    Bitmap.createScaledBitmap(
                        this.bmpBg!!,
                        (this.bmpBg!!.width * a).toInt(),
                        (this.bmpBg!!.height * a).toInt(),
                        true
                    )
                this.bmpClockBg = Bitmap.createScaledBitmap(
                    this.bmpClockBg!!,
                    (this.bmpClockBg!!.width * a).toInt(),
                    (this.bmpClockBg!!.height * a).toInt(),
                    true
                )
                this.bmpTicks = Bitmap.createScaledBitmap(
                    this.bmpTicks!!,
                    (this.bmpTicks!!.width * a).toInt(),
                    (this.bmpTicks!!.height * a).toInt(),
                    true
                )
                this.bmpTicksSmall = Bitmap.createScaledBitmap(
                    this.bmpTicksSmall!!,
                    (this.bmpTicksSmall!!.width * a).toInt(),
                    (this.bmpTicksSmall!!.height * a).toInt(),
                    true
                )
                this.bmpSecHand = Bitmap.createScaledBitmap(
                    this.bmpSecHand!!,
                    (this.bmpSecHand!!.width * a).toInt(),
                    (this.bmpSecHand!!.height * a).toInt(),
                    true
                )
                this.bmpMinHand = Bitmap.createScaledBitmap(
                    this.bmpMinHand!!,
                    (this.bmpMinHand!!.width * a).toInt(),
                    (this.bmpMinHand!!.height * a).toInt(),
                    true
                )
                this.bmpHourHand = Bitmap.createScaledBitmap(
                    this.bmpHourHand!!,
                    (this.bmpHourHand!!.width * a).toInt(),
                    (this.bmpHourHand!!.height * a).toInt(),
                    true
                )
            }

            this.screenWidth = screenWidth
            this.screenHeight = screenHeight

            // reloadSharedPref must run after scaling so the default position uses the scaled face
            // size, and previewDraw is set before onPreviewPrepared so the first draw the listener
            // triggers shows the clock.
            CoroutineScope(Dispatchers.Main).launch {
                reloadSharedPref(context)
                previewDraw = true
                listener.onPreviewPrepared()
                loge("Clock Wallpaper onPreviewPrepared")
            }
        } else {
            // A null background means nothing can be drawn, so the load is reported as failed.
            CoroutineScope(Dispatchers.Main).launch {
                listener.onPreviewPreparedError()
                loge("Clock Wallpaper onPreviewPreparedError")
            }
        }
    }

    /**
     * Clearing to transparent first removes the previous frame's hands; the hands show the time at
     * the moment of each call, so the caller must redraw for the clock to move.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        if (previewDraw) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawBg(canvas)
            drawClock(canvas)
        }
    }

    /**
     * One Matrix is reused by every helper, and each helper resets it before use. Draw order
     * matters: ticks go under the hour and minute hands, then the small dial and its second hand
     * are drawn last.
     */
    private fun drawClock(canvas: Canvas) {
        val matrix = Matrix()
        bmpClockBg?.let { bmpClockBg ->
            val originX = if (x == -1 && this.y == -1) (screenWidth - bmpClockBg.width) * 0.5f else x.toFloat()
            val originY = if (x == -1 && this.y == -1) (screenHeight - bmpClockBg.height) * 0.5f else y.toFloat()
            matrix.setTranslate(originX, originY)
            canvas.drawBitmap(
                bmpClockBg,
                matrix,
                paint
            )

            // Ticks and the hour and minute hands are placed with their top-left at 7.4% of the
            // clock background's size from its top-left. Example: a 500 px wide background gives
            // left + 37.
            val bigClockCenterX = originX + (bmpClockBg.width * 0.074f)
            val bigClockCenterY = originY + (bmpClockBg.height * 0.074f)
            drawTick(
                canvas,
                matrix,
                bigClockCenterX,
                bigClockCenterY
            )
            drawHourHand(
                canvas,
                matrix,
                bigClockCenterX,
                bigClockCenterY
            )
            drawMinHand(
                canvas,
                matrix,
                bigClockCenterX,
                bigClockCenterY
            )

            // The small dial sits at 56% of the clock background's size from its top-left.
            // Example: 500 px wide gives left + 280.
            val smallClockCenterX = originX + (bmpClockBg.width * 0.56f)
            val smallClockCenterY = originY + (bmpClockBg.height * 0.56f)
            drawTickSmall(
                canvas,
                matrix,
                smallClockCenterX,
                smallClockCenterY
            )
            drawSecHand(
                canvas,
                matrix,
                smallClockCenterX,
                smallClockCenterY
            )
        }
    }

    /**
     * The given point becomes the ticks bitmap's top-left; the ring is not rotated.
     */
    private fun drawTick(
        canvas: Canvas,
        matrix: Matrix,
        clockCenterX: Float,
        clockCenterY: Float
    ) {
        bmpTicks?.let { bmpTicks ->
            matrix.reset()
            matrix.setTranslate(
                clockCenterX,
                clockCenterY
            )

            canvas.drawBitmap(
                bmpTicks,
                matrix,
                paint
            )
        }
    }

    /**
     * Same placement as drawTick, for the small dial's ring.
     */
    private fun drawTickSmall(
        canvas: Canvas,
        matrix: Matrix,
        clockCenterX: Float,
        clockCenterY: Float
    ) {
        bmpTicksSmall?.let { bmpTicksSmall ->
            matrix.reset()
            matrix.setTranslate(
                clockCenterX,
                clockCenterY
            )
            canvas.drawBitmap(
                bmpTicksSmall,
                matrix,
                paint
            )
        }
    }

    /**
     * The hand turns about its bitmap's own center and is then moved so its unrotated top-left
     * lands on the given point, so the pivot is the bitmap's middle. The angle is 30° per hour
     * plus 0.5° per minute on the 0–11 Calendar.HOUR; at 3:30 that is 90 + 15 = 105°.
     */
    private fun drawHourHand(
        canvas: Canvas,
        matrix: Matrix,
        clockCenterX: Float,
        clockCenterY: Float
    ) {
        val c = Calendar.getInstance()
        bmpHourHand?.let { bmpHourHand ->
            matrix.reset()
            matrix.postRotate(
                (c.get(Calendar.HOUR) * 30 + c.get(Calendar.MINUTE) * 0.5).toFloat() % 360,
                bmpHourHand.width * 0.5f,
                bmpHourHand.height * 0.5f
            )
            matrix.postTranslate(
                clockCenterX,
                clockCenterY
            )
            canvas.drawBitmap(
                bmpHourHand,
                matrix,
                paint
            )
        }
    }

    /**
     * 6° per whole minute with no seconds part, so the hand steps once a minute; at 45 minutes the
     * angle is 270°.
     */
    private fun drawMinHand(
        canvas: Canvas,
        matrix: Matrix,
        clockCenterX: Float,
        clockCenterY: Float
    ) {
        val c = Calendar.getInstance()
        bmpMinHand?.let { bmpMinHand ->
            matrix.reset()
            matrix.postRotate(
                (c.get(Calendar.MINUTE) * 6).toFloat() % 360,
                bmpMinHand.width * 0.5f,
                bmpMinHand.height * 0.5f
            )
            matrix.postTranslate(
                clockCenterX,
                clockCenterY
            )
            canvas.drawBitmap(
                bmpMinHand,
                matrix,
                paint
            )
        }
    }

    /**
     * 6° per second, so at 15 seconds the hand points at 90°; it is drawn around the small dial's
     * point.
     */
    private fun drawSecHand(
        canvas: Canvas,
        matrix: Matrix,
        clockCenterX: Float,
        clockCenterY: Float
    ) {
        val c = Calendar.getInstance()
        bmpSecHand?.let { bmpSecHand ->
            matrix.reset()
            matrix.postRotate(
                (c.get(Calendar.SECOND) * 6).toFloat() % 360,
                bmpSecHand.width * 0.5f,
                bmpSecHand.height * 0.5f
            )
            matrix.postTranslate(
                clockCenterX,
                clockCenterY
            )
            canvas.drawBitmap(
                bmpSecHand,
                matrix,
                paint
            )
        }
    }

    /**
     * Centers the background on the screen; a larger bitmap gets a negative offset and is cropped
     * evenly, e.g. 1200 px on a 1080 px screen starts at -60.
     */
    private fun drawBg(canvas: Canvas) {
        bmpBg?.let { bmpBg ->
            val matrix = Matrix()
            matrix.setTranslate(
                (screenWidth - bmpBg.width) / 2f,
                (screenHeight - bmpBg.height) / 2f
            )
            canvas.drawBitmap(
                bmpBg,
                matrix,
                paint
            )
        }
    }

    /**
     * Position is stored per user and wallpaper; with nothing saved the default centers the face,
     * and both default coordinates and both centers use the face's width. Example: screen
     * 1080x1920, face 500 wide gives x 290, y 710, centerX 540, centerY 960. Does nothing while
     * the face is null.
     */
    fun reloadSharedPref(context: Context) {
        bmpClockBg?.let { bmpClockBg ->
            x = context.getIntFromSP(
                Const.createClockPositionXKey(this.userID, this.wallpaperID),
                screenWidth / 2 - bmpClockBg.width / 2
            )
            y = context.getIntFromSP(
                Const.createClockPositionYKey(this.userID, this.wallpaperID),
                screenHeight / 2 - bmpClockBg.width / 2
            )
            loge("clock wallpaper - reloadSharedPref ")

            centerX = x + bmpClockBg.width / 2
            centerY = y + bmpClockBg.width / 2
        }
    }

    /**
     * Bumping loadGeneration makes any download still running discard its bitmaps instead of
     * storing them after this cleanup. Exceptions from recycling are swallowed so every remaining
     * layer is still cleared.
     */
    fun destroy(context: Context) {
        try {
            previewDraw = false
            loadGeneration++
            bmpBg?.recycle()
            bmpBg = null
            bmpClockBg?.recycle()
            bmpClockBg = null
            bmpTicks?.recycle()
            bmpTicks = null
            bmpTicksSmall?.recycle()
            bmpTicksSmall = null
            bmpSecHand?.recycle()
            bmpSecHand = null
            bmpMinHand?.recycle()
            bmpMinHand = null
            bmpHourHand?.recycle()
            bmpHourHand = null
        } catch (e: Exception) {
        }
    }
}
