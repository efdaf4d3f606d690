/*
 * Builds and draws a preview of a photo-clock wallpaper: a background, a user photo, a tick face
 * and hour, minute and second hands turned to the current time. initBitmaps loads the layers from
 * saved files on the calling thread, or from URLs on IO coroutines, then hands them to
 * resizeBitmaps. resizeBitmaps scales every layer by one factor and, on the main thread, runs
 * reloadSharedPref to place the clock before it sets previewDraw and calls onPreviewPrepared.
 * drawWallpaper draws nothing until that flag is set. All state sits in this singleton, and
 * loadGeneration lets a newer load or destroy make a pending network load drop its results.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import java.io.File
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object PhotoClockWallpaperPreview {

    /**
     * Shared by every layer draw; bitmap filtering smooths the scaled and rotated layers.
     */
    private val paint by lazy { Paint().apply { isFilterBitmap = true; isAntiAlias = true } }

    /**
     * With DST_IN, drawing with this paint keeps destination pixels only where the drawn source
     * has alpha.
     */
    private val canvasPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    /**
     * Layer bitmaps: set by initBitmaps, replaced by scaled copies in resizeBitmaps (and the user
     * image again in reloadSharedPref), then recycled and nulled by destroy.
     */
    var bmpBg: Bitmap? = null
    var bmpTick: Bitmap? = null
    var bmpSecHand: Bitmap? = null
    var bmpMinHand: Bitmap? = null
    var bmpHourHand: Bitmap? = null
    var bmpUserImage: Bitmap? = null
    var bmpMask: Bitmap? = null

    /**
     * screenWidth/screenHeight are set in resizeBitmaps and width/height in initBitmaps; both get
     * the same w and h. centerX/centerY are the hands' pivot on screen and scale is the factor
     * resizeBitmaps applied.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var width = 0
    private var height = 0
    private var centerX = 0
    private var centerY = 0
    private var scale = 1f

    /**
     * Top-left of the tick and user image; the pair -1, -1 means both are centred on the screen.
     */
    private var x = 0
    private var y = 0

    /**
     * When empty, the saved "_userImage.png" file is used instead of this path.
     */
    var userPhotoPath: String = ""
    private var previewDraw = false
    private var wallpaperID = ""
    private var userID = ""
    private var downloaded = false
    /**
     * Read from IO coroutines, so volatile makes each one see the latest value.
     */
    @Volatile private var loadGeneration = 0

    /**
     * Always returns true; success and failure are reported only through iPreviewPrepared, and in
     * the network case only after this call has returned.
     */
    fun initBitmaps(downloaded : Boolean,
                    local : Boolean,
                    context: Context,
                    wallpaperID: String,
                    userID: String,
                    bg: String,
                    width: Int,
                    height: Int,
                    assets: ArrayList<String>,
                    iPreviewPrepared: IPreviewPrepared): Boolean {
        previewDraw = false
        // This load's number; destroy and later initBitmaps calls raise loadGeneration, and the
        // network branch compares against it.
        val generation = ++loadGeneration
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.width = width
        this.height = height
        this.downloaded = downloaded
        if (downloaded) {
            val out: File = SaveWallpaperManager.fileSaveLocation(context, userID)
            try {
                bmpBg = BitmapFactory.decodeFile(File(out, "${wallpaperID}_bg.png").absolutePath)
                bmpTick = BitmapFactory.decodeFile(File(out, "${wallpaperID}_tick.png").absolutePath)
                bmpHourHand = BitmapFactory.decodeFile(File(out, "${wallpaperID}_hour.png").absolutePath)
                bmpMinHand = BitmapFactory.decodeFile(File(out, "${wallpaperID}_min.png").absolutePath)
                bmpSecHand = BitmapFactory.decodeFile(File(out, "${wallpaperID}_sec.png").absolutePath)
                // The prepared-image key is looked up for this wallpaperID; an empty result
                // selects the saved user image file.
                userPhotoPath = getStringFromSP(context, Const.createPhotoClockUserImagePreparedKey(wallpaperID), "").toString()
                bmpUserImage = if (userPhotoPath.isEmpty())
                                    BitmapFactory.decodeFile(File(out, "${wallpaperID}_userImage.png").absolutePath)
                                else BitmapFactory.decodeFile(userPhotoPath)
                bmpMask = BitmapFactory.decodeFile(File(out, "${wallpaperID}_mask.png").absolutePath)

                // Runs on the caller's thread here, inside the try, so an exception thrown while
                // scaling ends in the error callback.
                resizeBitmaps(width, height, userID, wallpaperID, context, iPreviewPrepared)

            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch { iPreviewPrepared.onPreviewPreparedError();loge("Photo Clock Wallpaper onPreviewPreparedError") }
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch { iPreviewPrepared.onPreviewPreparedError();loge("Photo Clock Wallpaper onPreviewPreparedError") }
                e.printStackTrace()
            }

        } else {
            // The six assets URLs must be in this order: second hand, minute hand, hour hand,
            // tick, user image, mask. A list shorter than six throws inside its request and is
            // caught at awaitAll.
            CoroutineScope(Dispatchers.IO).launch {
                // Each request gets its own SupervisorJob instead of being a child of this launch,
                // so a failed request does not cancel the launch; the failure surfaces when it is
                // awaited.
                val bitmapBgReq = async(SupervisorJob()) {
                    return@async URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapSecHandReq = async(SupervisorJob()) {
                    return@async URL(assets[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapMinHandReq = async(SupervisorJob()) {
                    return@async URL(assets[1]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapHourHandReq = async(SupervisorJob()) {
                    return@async URL(assets[2]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapTickReq = async(SupervisorJob()) {
                    return@async URL(assets[3]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapUserImage = async(SupervisorJob()) {
                    return@async URL(assets[4]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }
                val bitmapMask = async(SupervisorJob()) {
                    return@async URL(assets[5]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }

                try {

                    // A failed request throws at awaitAll, before any field is written, and a load
                    // that a newer initBitmaps call or destroy has replaced writes nothing.
                    awaitAll(bitmapBgReq, bitmapSecHandReq, bitmapMinHandReq, bitmapHourHandReq, bitmapTickReq, bitmapUserImage, bitmapMask)
                    if (generation != loadGeneration) return@launch
                    bmpBg = bitmapBgReq.await()
                    bmpSecHand = bitmapSecHandReq.await()
                    bmpMinHand = bitmapMinHandReq.await()
                    bmpHourHand = bitmapHourHandReq.await()
                    bmpTick = bitmapTickReq.await()
                    bmpUserImage =  bitmapUserImage.await()
                    bmpMask = bitmapMask.await()

                    // Called on the IO thread; resizeBitmaps posts its own callbacks to the main
                    // thread.
                    resizeBitmaps(width, height, userID, wallpaperID, context, iPreviewPrepared)

                }  catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch { iPreviewPrepared.onPreviewPreparedError();loge("Photo Clock Wallpaper onPreviewPreparedError") }
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    CoroutineScope(Dispatchers.Main).launch { iPreviewPrepared.onPreviewPreparedError();loge("Photo Clock Wallpaper onPreviewPreparedError") }
                    e.printStackTrace()
                }
            }
        }

        return true

    }

    /**
     * The background must be non-null; the other layers are dereferenced with !! only when a
     * differs from 1. Every layer is scaled by the same factor so their relative sizes stay.
     * Example: a = 0.5 turns a 2160x3840 background into 1080x1920 and a 601-pixel hand into 300,
     * as toInt truncates.
     */
    private fun resizeBitmaps(w: Int, h: Int, userId: String, wallpaperId: String, context: Context,  iPreviewPrepared: IPreviewPrepared) {
        //resize for preview
        if (bmpBg == null) {
            CoroutineScope(Dispatchers.Main).launch { iPreviewPrepared.onPreviewPreparedError();loge("Photo Clock Wallpaper onPreviewPreparedError") }
            return
        }
        bmpBg?.let {
            val a: Float = checkDimensions(it.width, it.height, w, h)
            // a is also stored in scale so reloadSharedPref can scale a reloaded user image to
            // match.
            loge("resizeBitmapas a = $a")
            scale = a
            if (a != 1.0f) {
                bmpBg =
                    Bitmap.createScaledBitmap(
                        bmpBg!!,
                        (bmpBg!!.width * a).toInt(),
                        (bmpBg!!.height * a).toInt(),
                        true
                    )
                bmpTick = Bitmap.createScaledBitmap(
                    bmpTick!!,
                    (bmpTick!!.width * a).toInt(),
                    (bmpTick!!.height * a).toInt(),
                    true
                )
                bmpHourHand = Bitmap.createScaledBitmap(
                    bmpHourHand!!,
                    (bmpHourHand!!.width * a).toInt(),
                    (bmpHourHand!!.height * a).toInt(),
                    true
                )
                bmpMinHand = Bitmap.createScaledBitmap(
                    bmpMinHand!!,
                    (bmpMinHand!!.width * a).toInt(),
                    (bmpMinHand!!.height * a).toInt(),
                    true
                )
                bmpSecHand = Bitmap.createScaledBitmap(
                    bmpSecHand!!,
                    (bmpSecHand!!.width * a).toInt(),
                    (bmpSecHand!!.height * a).toInt(),
                    true
                )
                bmpMask = Bitmap.createScaledBitmap(
                    bmpMask!!,
                    (bmpMask!!.width * a).toInt(),
                    (bmpMask!!.height * a).toInt(),
                    true
                )
                bmpUserImage = Bitmap.createScaledBitmap(
                    bmpUserImage!!,
                    (bmpUserImage!!.width * a).toInt(),
                    (bmpUserImage!!.height * a).toInt(),
                    true
                )
            }

            screenWidth = w
            screenHeight = h
            // Position and pivot are read on the main thread before previewDraw is set, so the
            // first drawn frame already has the clock placed.
            CoroutineScope(Dispatchers.Main).launch {
                reloadSharedPref(context)

                previewDraw = true
                iPreviewPrepared.onPreviewPrepared()
                loge("Photo Clock Wallpaper onPreviewPrepared")
            }
        }
    }

    /**
     * Layer order is background, user image, tick, then hands. The hands read the clock on each
     * call, so the preview only moves when the caller redraws.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        if (previewDraw) {
            // Clears to transparent first so nothing from the previous frame shows through
            // transparent layer pixels.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            drawBG(canvas)
            drawUserImage(canvas)
            drawTick(canvas)
            drawClockHands(canvas)
        }
    }

    /**
     * Centres the background; a 1200-pixel-wide bitmap on a 1080 screen is shifted by -60, so it
     * overhangs both sides equally.
     */
    private fun drawBG(canvas: Canvas) {
        bmpBg?.let {
            val matrix = Matrix()
            matrix.setTranslate(
                (screenWidth - it.width) / 2.0f,
                (screenHeight - it.height) / 2.0f
            )
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    /**
     * Uses the same position as the tick, so the photo and the dial stay aligned.
     */
    private fun drawUserImage(canvas: Canvas) {
        bmpUserImage?.let {
            val matrix2 = Matrix()
            if (x == -1 && y == -1) {
                matrix2.setTranslate(
                    (screenWidth - it.width) * 0.5f,
                    (screenHeight - it.height) * 0.5f
                )
            } else {
                matrix2.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(it, matrix2, paint)
        }
    }

    private fun drawTick(canvas: Canvas) {
        val matrix2 = Matrix()
        bmpTick?.let {
            if (x == -1 && y == -1) {
                matrix2.setTranslate(
                    (screenWidth - it.width) * 0.5f,
                    (screenHeight - it.height) * 0.5f
                )
            } else {
                matrix2.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(it, matrix2, paint)
        }
    }

    /**
     * Each hand is rotated about its own centre, then moved so that centre lands on (centerX,
     * centerY). Hour angle is HOUR (0-11) times 30 plus half a degree per minute: at 3:30 it is 90
     * + 15 = 105. Minute and second angles are 6 degrees per unit, so the minute hand jumps once a
     * minute.
     */
    private fun drawClockHands(canvas: Canvas) {
        val c: Calendar = Calendar.getInstance()
        val matrix_hour = Matrix()
        bmpHourHand?.let {
            matrix_hour.postRotate(
                (c.get(Calendar.HOUR) * 30 + c.get(Calendar.MINUTE) * 0.5).toFloat() % 360,
                it.width * 0.5f,
                it.height * 0.5f
            )
            matrix_hour.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrix_hour, paint)
        }
        val matrix_min = Matrix()
        bmpMinHand?.let {
            matrix_min.postRotate(
                ((c.get(Calendar.MINUTE) * 6) % 360).toFloat(),
                it.width * 0.5f,
                it.height * 0.5f
            )
            matrix_min.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrix_min, paint)
        }

        val matrix_sec = Matrix()
        bmpSecHand?.let {
            matrix_sec.postRotate(
                ((c.get(Calendar.SECOND) * 6) % 360).toFloat(),
                it.width * 0.5f,
                it.height * 0.5f
            )
            matrix_sec.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrix_sec, paint)
        }
    }

    /**
     * Raising loadGeneration makes any network load still in flight discard its bitmaps instead of
     * writing into the nulled fields; exceptions thrown while recycling are ignored.
     */
    fun destroy(context: Context) {
        try {
            previewDraw = false
            loadGeneration++
            bmpBg?.recycle()
            bmpBg = null
            bmpTick?.recycle()
            bmpTick = null
            bmpSecHand?.recycle()
            bmpSecHand = null
            bmpMinHand?.recycle()
            bmpMinHand = null
            bmpHourHand?.recycle()
            bmpHourHand = null
            bmpUserImage?.recycle()
            bmpUserImage = null
            bmpMask?.recycle()
            bmpMask = null
        } catch (e: Exception) {
        }
    }

    /**
     * Reads the stored clock position for this user and wallpaper, defaulting to the tick centred
     * in width and height; both the y default and the centres use the tick's width. Example: a
     * 600-pixel tick at x = 240 gives centerX = 540. Does nothing while bmpTick is null.
     */
    fun reloadSharedPref(context: Context) {
        bmpTick?.let {
            x = getIntFromSP(
                context, Const.createClockPositionXKey(userID, wallpaperID),
                width / 2 - it.width / 2
            )
            y = getIntFromSP(
                context, Const.createClockPositionYKey(userID, wallpaperID),
                height / 2 - it.width / 2
            )
            loge("photo clock wallpaper - reloadSharedPref ")
            // With the -1, -1 pair the hands pivot on the screen centre, matching the centred tick
            // and user image.
            centerX = if (x == -1 && y == -1) screenWidth / 2 else it.width / 2 + x
            centerY = if (x == -1 && y == -1) screenHeight / 2 else it.width / 2 + y

            if (downloaded) {
                val out: File = SaveWallpaperManager.fileSaveLocation(context, userID)
                // In the downloaded case the user image is decoded again on every reload (so a new
                // photo shows) and scaled as resizeBitmaps scaled the other layers. It uses
                // the userPhotoPath read in initBitmaps, or the saved file when that path is
                // empty.
                bmpUserImage = if (userPhotoPath.isEmpty())
                    BitmapFactory.decodeFile(File(out, "${wallpaperID}_userImage.png").absolutePath)
                else BitmapFactory.decodeFile(userPhotoPath)
                bmpUserImage = bmpUserImage?.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }

            }
        }


    }

}
