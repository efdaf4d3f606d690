/*
 * Builds a wallpaper preview from a background image, a drawable layer and a set of overlay frames
 * cycled by index. initBitmaps loads the images either from files saved for the user on the
 * calling thread, or from URLs on an IO coroutine, then enables drawing and posts
 * onPreviewPrepared or onPreviewPreparedError to the main thread. Touch calls build myPath, and
 * drawWallpaper commits that path into myBitmap each time it runs and layers background, drawn
 * layer and current frame onto the given canvas. All state lives in this one object, so it serves
 * one preview at a time, and destroy recycles the bitmaps and cancels any pending load.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getFloatFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.net.URL

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SequinWallpaperPreview {

    /**
     * Gates drawWallpaper: it stays false until every bitmap of the current load is assigned.
     */
    private var previewDraw = false

    /**
     * Stroke paint whose shader, set in initBitmaps, tiles bgBitmap1, so a stroke shows that image
     * instead of a flat color.
     */
    private val myPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    /**
     * CLEAR mode makes every pixel under the stroke fully transparent in myBitmap.
     */
    private val myPaintEraser: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Draws into myBitmap. It is lateinit, so calling destroy before the first initBitmaps throws.
     */
    private lateinit var myCanvas: Canvas
    var myBitmap: Bitmap? = null
    private var myPath = Path()
    var bgBitmap: Bitmap? = null
    var bgBitmap1: Bitmap? = null
    /**
     * mX and mY hold the last accepted touch point, and startX and startY hold the point of the
     * last fingerDown.
     */
    private var mX = 0f
    private var mY = 0f
    private var startX = 0f
    private var startY = 0f
    /**
     * Minimum movement in pixels on either axis before fingerMove handles a move.
     */
    private var TOLERANCE_X = 20
    private var TOLERANCE_Y = 20

    private var userID = ""
    private var wallpaperID = ""
    /**
     * Each initBitmaps and each destroy increments this, and a background load only stores its
     * results if the value is still the one it started with.
     */
    @Volatile private var loadGeneration = 0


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
    ) {

        previewDraw = false
        val generation = ++loadGeneration
        currentBitmap = 0
        this.userID = userID
        this.wallpaperID = wallpaperID

        // Must follow the userID and wallpaperID assignments, because setValues builds its
        // preference keys from them.
        setValues(context)

        // A transparent full-size layer that keeps every stroke drawn so far.
        myBitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        myCanvas = Canvas(myBitmap!!)

        if (downloaded) {
            val dirFile = SaveWallpaperManager.fileSaveLocation(context, userID)
            try {
                // If a file is missing or cannot be decoded, decodeFile returns null and
                // createScaledBitmap throws, so control goes to the catch and the error callback.
                bgBitmap1 = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeFile(
                        File(dirFile, "${wallpaperID}_bg1.png").absolutePath
                    ),
                    width,
                    height,
                    true
                )
                myPaint.shader = BitmapShader(
                    bgBitmap1!!,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
                bgBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeFile(
                        File(dirFile, "${wallpaperID}_bg.png").absolutePath
                    ),
                    width,
                    height,
                    true
                )

                // Loads exactly six frames, matching the wrap at 6 in changeCurrentGiffBitmap.
                for (i in 1..6) {
                    animBitmaps.add(
                        Bitmap.createScaledBitmap(
                            BitmapFactory.decodeFile(
                                File(dirFile, "${wallpaperID}_giff$i.png").absolutePath
                            ),
                            width,
                            height,
                            true
                        )
                    )
                }
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPrepared()
                    loge("Sequin Wallpaper onPreviewPrepared")
                }

                // Set right after the callback is posted, so drawing may begin before
                // onPreviewPrepared runs on the main thread.
                previewDraw = true

                loge("Sequin Wallpaper onPreviewPrepared")
            } catch (e: Exception) {
                e.printStackTrace()
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge("Sequin Wallpaper onPreviewPreparedError")
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                }
                loge("Sequin Wallpaper onPreviewPreparedError")
            }
        } else {
            // The images are downloaded from their URLs off the main thread. This call returns
            // before the bitmaps exist, and previewDraw becomes true only after they all load.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The bg URL holds the background. assets[0] is the stroke texture and the
                    // rest are frames, so an empty list throws and reports an error.
                    val background = Bitmap.createScaledBitmap(
                        URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
                        width,
                        height,
                        true
                    )
                    val texture = Bitmap.createScaledBitmap(
                        URL(assets[0]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
                        width,
                        height,
                        true
                    )
                    // Gives assets.size - 1 frames. For example, 4 assets give 3 frames, and
                    // indices 3 to 5 are then skipped in drawWallpaper.
                    val frames = (1 until assets.size).map { i ->
                        Bitmap.createScaledBitmap(
                            URL(assets[i]).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) },
                            width,
                            height,
                            true
                        )
                    }
                    // A load that a newer initBitmaps call or destroy has replaced writes nothing.
                    if (generation != loadGeneration) return@launch
                    // The fields are assigned only after every download has succeeded, so a failed
                    // load leaves nothing partly replaced.
                    bgBitmap = background
                    bgBitmap1 = texture
                    myPaint.shader = BitmapShader(
                        bgBitmap1!!,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                    animBitmaps.addAll(frames)
                    previewDraw = true
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPrepared()
                        loge("Sequin Wallpaper onPreviewPrepared")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                }
            }

        }
    }

    /**
     * Frames drawn over everything else. destroy nulls and clears them.
     */
    var animBitmaps = ArrayList<Bitmap?>()
    private var currentBitmap = 0

    private var erase = false

    private var draw = true

    // A wide horizontal move starts a new path; otherwise the vertical direction decides between drawing and erasing
    private fun upDown(x: Float, y: Float) {
        // A wide move close to the start height begins a fresh path. For example, with start
        // (100,500), a move to (130,520) gives dx 30 > 20 and dy 20 < 40. startX is not updated
        // here, so later moves are still measured from the same start.
        if (abs(startX - x) > 20 && abs(startY - y) < 40) {
            myPath = Path()
            myPath.reset()
            myPath.moveTo(x, y)
            mX = x
            mY = y
        } else {
            val oldErase = erase
            // Moving down or staying level erases, and moving up draws. For example, with mY 300
            // and y 340, erase becomes true.
            erase = mY <= y
            if (oldErase != erase) {

                // When the direction flips, the old path ends at this point and a new one starts
                // there, and the start point moves with it.
                fingerUp(x, y)
                fingerDown(x, y)

            } else {
                // The curve ends at the midpoint of the last point and this one, with the last
                // point as control. For example, (100,200) then (120,240) gives a control of
                // (100,200) and an end of (110,220).
                myPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2)
                mX = x
                mY = y
            }
        }
    }

    private fun fingerUp(x: Float, y: Float) {
        myPath.lineTo(x, y)
    }

    private fun fingerMove(x: Float, y: Float) {
        val dx = abs(x - mX)
        val dy = abs(y - mY)
        // With the default tolerance of 20, a move from (100,100) to (110,125) passes on y (25 >=
        // 20) even though x moved only 10.
        if (dx >= TOLERANCE_X || dy >= TOLERANCE_Y) {
            upDown(x, y)
        }
    }

    private fun fingerDown(x: Float, y: Float) {
        myPath = Path()
        myPath.reset()
        myPath.moveTo(x, y)
        mX = x
        mY = y
        startX = x
        startY = y
    }

    fun actionDown(x: Float, y: Float) {
        draw = true
        fingerDown(x, y)
    }

    fun actionMove(x: Float, y: Float) {
        draw = false
        fingerMove(x, y)
    }

    fun actionUp(x: Float, y: Float) {
        draw = true
        fingerUp(x, y)
    }

    /**
     * Cycles 0 to 5 whatever the number of frames loaded. drawWallpaper skips indices beyond the
     * list.
     */
    fun changeCurrentGiffBitmap() {
        currentBitmap++
        if (currentBitmap >= 6) {
            currentBitmap = 0
        }
    }

    fun drawWallpaper(
        context: Context,
        canvas: Canvas
    ) {
        if (previewDraw) {
            // Clears the target so nothing from the previous frame shows through transparent
            // areas.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)

            if (bgBitmap != null && (!bgBitmap!!.isRecycled)) {
                canvas.drawBitmap(
                    bgBitmap!!,
                    0f, 0f, null
                )
            }
            // The current path is drawn into myBitmap each time this runs. The eraser only clears
            // that layer, which shows the background beneath. A drawn stroke also goes straight
            // onto the canvas before myBitmap is layered over it.
            if (erase) {
                myCanvas.drawPath(myPath, myPaintEraser)
            } else {
                myCanvas.drawPath(myPath, myPaint)
                canvas.drawPath(myPath, myPaint)
            }
            if (myBitmap != null && (!myBitmap!!.isRecycled)) {
                canvas.drawBitmap(
                    myBitmap!!,
                    0f, 0f, null
                )
            }

            // The bounds check prevents an index error when fewer than six frames were loaded.
            if (animBitmaps.size > currentBitmap) {
                try {
                    if (animBitmaps[currentBitmap] != null && !animBitmaps[currentBitmap]!!.isRecycled) {
                        canvas.drawBitmap(
                            animBitmaps[currentBitmap]!!,
                            0f,
                            0f,
                            null
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    fun destroy(context: Context) {
        // Makes any IO load still running discard its results instead of writing to fields that
        // are being cleared.
        loadGeneration++
        myCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
        bgBitmap?.recycle()
        bgBitmap = null
        bgBitmap1?.recycle()
        bgBitmap1 = null

        myBitmap?.recycle()
        myBitmap = null
        // Each entry is recycled and set to null before the list is cleared, so a stale reference
        // to an entry finds null instead of a recycled bitmap.
        for (i in 0 until animBitmaps.size) {
            animBitmaps[i]?.recycle()
            animBitmaps[i] = null
        }
        animBitmaps.clear()
        myPath = Path()
    }

    private fun setValues(context: Context) {
        // Width is (30 + the stored value, default 50) × the stored density. With the defaults
        // this gives (30 + 50) × 1.0 = 80, and a blur radius of 80 / 5 = 16.
        myPaint.strokeWidth =
            (30 + getIntFromSP(
                context,
                Const.createSequinFingerWidthKey(userID, wallpaperID),
                50
            )) * getFloatFromSP(context, "SHARED_PREF_DENSITY", 1.0f)
        myPaintEraser.strokeWidth = myPaint.strokeWidth
        // Blur is on by default. Both paints get the same radius so erased edges match drawn ones.
        if (getBooleanFromSP(context, Const.createSequinBlurEnabledKey(userID, wallpaperID), true)) {
            myPaint.maskFilter =
                BlurMaskFilter(myPaint.strokeWidth / 5f, BlurMaskFilter.Blur.NORMAL)
            myPaintEraser.maskFilter =
                BlurMaskFilter(myPaint.strokeWidth / 5f, BlurMaskFilter.Blur.NORMAL)
        } else {
            myPaint.maskFilter = null
            myPaintEraser.maskFilter = null
        }
    }

    /**
     * Uses the user and wallpaper IDs from the last initBitmaps call.
     */
    fun reloadSharedPref(context: Context) {
        setValues(context)
    }
}
