/*
 * Draws a clock-style wallpaper preview onto a Canvas from seven layered bitmaps: background,
 * dial, overlay, three clock hands, and one small hand used for both a battery gauge and a
 * day-of-week gauge. initBitmaps either decodes files saved for the user or downloads seven URLs
 * in parallel on the IO dispatcher. resizeBitmapas then scales all seven by one factor, reads the
 * stored dial position on Main, sets previewDraw and notifies IPreviewPrepared. drawWallpaper
 * paints nothing until previewDraw is true. All state lives in this singleton, and loadGeneration
 * lets destroy or a newer load make a pending download drop its results.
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
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

object ClockType1WallpaperPreview {
    /**
     * Gates drawWallpaper. It is cleared when a load starts and on destroy, and set only on Main
     * once the bitmaps are scaled and the position is reloaded.
     */
    var previewDraw = false
    private var width = 0
    private var height = 0
    /**
     * Top-left of the dial in pixels, read from shared preferences. The pair -1, -1 means the dial
     * is centred on the screen instead.
     */
    private var x = 0
    private var y = 0
    /**
     * Set by resizeBitmapas and used to centre the background, and the dial when x and y are both
     * -1. The width and height above are set in initBitmaps and feed the default position in
     * reloadSharedPref.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var userID = ""
    private var wallpaperID = ""

    private var dayOfWeek: Int = 0
    /**
     * Percent shown by drawBatteryHand. At 100 the gauge angle is 100 * -180 / 100 + 90 = -90
     * degrees, at 50 it is 0, and at 0 it is 90.
     */
    private var batteryLevel = 100
    private var dayOfMonth = ""
    private var currentMonth = ""
    private var centerX = 0
    private var centerY = 0
    @Volatile private var loadGeneration = 0

    /**
     * Public so other code can read them. resizeBitmapas replaces them with scaled copies and
     * destroy recycles them and sets them to null.
     */
    var bmpBg: Bitmap? = null
    var bmpTick: Bitmap? = null
    var bmpWidget: Bitmap? = null
    var bmpHourHand: Bitmap? = null
    var bmpMinHand: Bitmap? = null
    var bmpSecHand: Bitmap? = null
    var bmpSmallHand: Bitmap? = null

    /**
     * Filtering and anti-aliasing smooth the bitmaps when they are scaled and rotated by the draw
     * matrices.
     */
    private val paint : Paint by lazy { Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    } }

    /**
     * initBitmaps replaces the typeface and colour, and drawDateAndMonth resets textSize every
     * frame, so the 30f and black here apply only before the first load.
     */
    private val textPaint : Paint by lazy { Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        textSize = 30f
        color = Color.BLACK
    } }

    /**
     * Always returns true; success or failure is reported only through iPreviewPrepared. The file
     * branch runs on the caller's thread, and the URL branch returns at once. Asset URLs are read
     * in this order: second, minute, hour, small hand, dial, overlay. The background comes from
     * bg.
     */
    fun initBitmaps(downloaded: Boolean, local: Boolean, context: Context, wallpaperID: String, userID: String, bg: String, width: Int, height: Int, assets: ArrayList<String>,
                    iPreviewPrepared: IPreviewPrepared
    ): Boolean {
        previewDraw = false
        // Captured before any work so a download can tell whether a later call has replaced it.
        val generation = ++loadGeneration
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.width = width
        this.height = height

        textPaint.typeface =
            Typeface.createFromAsset(context.assets, context.getString(R.string.clock_font))
        // The colour is stored per wallpaper as a colour string, with "#ffffff" as the default.
        val clockFontColor =
            getStringFromSP(context, Const.createPredefinedClockColorKey(wallpaperID), "#ffffff")
        textPaint.color = Color.parseColor(clockFontColor)

        if (downloaded) {
            // Files are named wallpaperID plus a suffix in the user's save directory. A missing
            // file decodes to null. If it is the background, resizeBitmapas reports an error. If
            // it is another bitmap, the !! in resizeBitmapas throws during scaling, and the catch
            // below handles it.
            val dir = SaveWallpaperManager.fileSaveLocation(context, userID)
            try {
                bmpBg = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_bg.png"
                    ).absolutePath
                )
                bmpTick = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_tick.png"
                    ).absolutePath
                )
                bmpHourHand = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_hour.png"
                    ).absolutePath
                )
                bmpMinHand = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_min.png"
                    ).absolutePath
                )
                bmpSecHand = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_sec.png"
                    ).absolutePath
                )
                bmpSmallHand = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_small.png"
                    ).absolutePath
                )
                bmpWidget = BitmapFactory.decodeFile(
                    File(
                        dir,
                        "${wallpaperID}_widget.png"
                    ).absolutePath
                )
                resizeBitmapas(width, height, userID, wallpaperID, context, iPreviewPrepared)
            } catch (e: Exception) {
                // The error callback is posted to Main because this code may run on any thread.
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

        } else {
            // Download path: the work runs on IO, so initBitmaps returns before any bitmap exists.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val resultsBitmaps: ArrayList<Deferred<Bitmap>> = arrayListOf(
                        async(SupervisorJob()) {
                            val background =
                                URL(bg).openConnection().getInputStream()
                            background.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val secHand =
                                URL(assets[0]).openConnection().getInputStream()
                            secHand.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val minHand =
                                URL(assets[1]).openConnection().getInputStream()
                            minHand.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val hourHand =
                                URL(assets[2]).openConnection().getInputStream()
                            hourHand.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val smallHand =
                                URL(assets[3]).openConnection().getInputStream()
                            smallHand.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val tick =
                                URL(assets[4]).openConnection().getInputStream()
                            tick.use { BitmapFactory.decodeStream(it) }
                        },
                        async(SupervisorJob()) {
                            val widget =
                                URL(assets[5]).openConnection().getInputStream()
                            widget.use { BitmapFactory.decodeStream(it) }
                        }
                    )
                    // resultsBitmaps index i holds assets[i - 1], and index 0 holds bg. A load
                    // that a newer initBitmaps call or destroy has replaced writes nothing.
                    resultsBitmaps.awaitAll()
                    // A result that a newer initBitmaps or destroy has superseded is dropped here,
                    // before any field is overwritten.
                    if (generation != loadGeneration) return@launch
                    bmpSecHand = resultsBitmaps[1].await()
                    bmpMinHand = resultsBitmaps[2].await()
                    bmpHourHand = resultsBitmaps[3].await()
                    bmpSmallHand = resultsBitmaps[4].await()
                    bmpTick = resultsBitmaps[5].await()
                    bmpWidget = resultsBitmaps[6].await()
                    bmpBg = resultsBitmaps[0].await()

                    // Runs on the IO thread; resizeBitmapas itself posts the callback to Main.
                    resizeBitmapas(width, height, userID, wallpaperID, context, iPreviewPrepared)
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
     * Scales all seven bitmaps by the single factor from checkDimensions, so the hands keep their
     * size relative to the dial. For example, a = 0.5 turns a 1080x1920 background into 540x960. A
     * factor of exactly 1f skips scaling. A null background leads only to the error callback.
     */
    fun resizeBitmapas(width: Int, height: Int, userID: String, wallpaperID: String, context: Context, iPreviewPrepared: IPreviewPrepared) {
        bmpBg?.let {
            val a = checkDimensions(it.width, it.height, width, height)
            loge("resizeBitmapas a = $a")
            if (a != 1f) {
                bmpBg = Bitmap.createScaledBitmap(
                    it,
                    (it.width * a).toInt(),
                    (it.height * a).toInt(),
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
                bmpWidget = Bitmap.createScaledBitmap(
                    bmpWidget!!,
                    (bmpWidget!!.width * a).toInt(),
                    (bmpWidget!!.height * a).toInt(),
                    true
                )
                bmpSmallHand = Bitmap.createScaledBitmap(
                    bmpSmallHand!!,
                    (bmpSmallHand!!.width * a).toInt(),
                    (bmpSmallHand!!.height * a).toInt(),
                    true
                )
            }
            // Stored for centring, whether or not any scaling happened.
            screenWidth = width
            screenHeight = height
            // The preference reload has to follow scaling, because the default position and the
            // centre are computed from the scaled dial width.
            CoroutineScope(Dispatchers.Main).launch {

                //set values of variables
                reloadSharedPref(context)
                previewDraw = true
                iPreviewPrepared.onPreviewPrepared()
                loge("Clock Wallpaper onPreviewPrepared")
            }
        } ?: CoroutineScope(Dispatchers.Main).launch {
            iPreviewPrepared.onPreviewPreparedError()
            loge("Clock Wallpaper onPreviewPreparedError")
        }
    }

    /**
     * Layers go from back to front: background, dial and overlay, date text, two small gauges,
     * then the clock hands, so the hands sit on top.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        if (previewDraw) {
            // CLEAR mode sets every pixel to transparent, so nothing from the previous frame
            // remains.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawBG(canvas)
            drawTick(canvas)
            drawDateAndMonth(context, canvas)
            drawBatteryHand(canvas)
            drawDayOfWeekHand(canvas)
            drawClockHands(canvas)
        }
    }

    private fun drawBG(canvas: Canvas) {
        bmpBg?.let {
            val m = Matrix()
            // Centres the background on the screen. A 1200-wide bitmap on a 1080 screen is shifted
            // by -60 so the overflow is cropped evenly.
            m.setTranslate((screenWidth - it.width) / 2f, (screenHeight - it.height) / 2f)
            canvas.drawBitmap(it, m, paint)
        }
    }

    private fun drawTick(canvas: Canvas) {
        val m = Matrix()

        bmpTick?.let {
            if (x == -1 && y == -1) m.setTranslate(
                (screenWidth - it.width) * .5f,
                (screenHeight - it.height) * .5f
            ) else m.setTranslate(x.toFloat(), y.toFloat())
            canvas.drawBitmap(it, m, paint)
            // The overlay uses the dial's matrix, so it always shares the dial's top-left.
            canvas.drawBitmap(bmpWidget!!, m, paint)
        }
    }

    private fun drawClockHands(canvas: Canvas) {

        val c = Calendar.getInstance()

        //hour
        var m = Matrix()
        bmpHourHand?.let {
            // Calendar.HOUR is 0 to 11, giving 30 degrees per hour plus half a degree per minute.
            // At 3:30 the angle is 90 + 15 = 105.
            val rotate =
                ((c.get(Calendar.HOUR) * 30) + (c.get(Calendar.MINUTE) * 0.5f)) % 360
            m.postRotate(
                rotate.toFloat(),
                it.width * .5f,
                it.height * .5f
            )
            // Each hand is rotated about its own centre and then moved so that centre lands on
            // centerX, centerY. The post calls apply in that order.
            m.postTranslate(centerX - it.width * .5f, centerY - it.height * .5f)
            canvas.drawBitmap(it, m, paint)
        }

        //min
        m = Matrix()
        bmpMinHand?.let {
            // 6 degrees per minute: minute 45 gives 270 degrees. There is no seconds term, so the
            // hand steps once a minute.
            m.postRotate(
                (c.get(Calendar.MINUTE) * 6 % 360).toFloat(),
                it.width * .5f,
                it.height * .5f
            )
            m.postTranslate(centerX - it.width * .5f, centerY - it.height * .5f)
            canvas.drawBitmap(it, m, paint)
        }

        //sec
        m = Matrix()
        bmpSecHand?.let {
            // 6 degrees per second, so second 15 gives 90 degrees.
            m.postRotate(
                (c.get(Calendar.SECOND) * 6 % 360).toFloat(),
                it.width * .5f,
                it.height * .5f
            )
            m.postTranslate(centerX - it.width * .5f, centerY - it.height * .5f)
            canvas.drawBitmap(it, m, paint)
        }
    }

    private fun drawDayOfWeekHand(canvas: Canvas) {
        bmpSmallHand?.let { bmpSmall ->

            //get center of the clock (small hand)
            val left = centerX - bmpSmall.width * .5f
            val top = centerY - bmpSmall.height * .5f


            // The translate below sets this gauge's centre at 0.31 * 0.5 = 15.5% of the dial width
            // left of the clock centre and 17% of the dial height below it.
            val m = Matrix()
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, with 51 degrees per day from
            // Monday. Monday is 0, Tuesday 51 and Saturday 255. Sunday gives -51, because Kotlin's
            // % keeps the sign.
            dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

            //set rotation
            m.postRotate(
                ((dayOfWeek - 2) * 51 % 360).toFloat(),
                bmpSmall.width * .5f,
                bmpSmall.height * .5f
            )

            //set translate
            m.postTranslate(
                left - ((bmpTick!!.width * 0.31f) * 0.5f),
                top + ((bmpTick!!.height * 0.34f) * 0.5f)
            )

            canvas.drawBitmap(bmpSmall, m, paint)
        }
    }

    private fun drawBatteryHand(canvas: Canvas) {
        bmpSmallHand?.let { bmpSmall ->

            //get center of the clock (small hand)
            val left = centerX - bmpSmall.width * .5f
            val top = centerY - bmpSmall.height * .5f

            val m = Matrix()

            // A linear map from 0 to 100 percent onto 90 down to -90 degrees.
            m.postRotate(
                ((batteryLevel * (-180) / 100) + 90).toFloat(),
                bmpSmall.width * .5f,
                bmpSmall.height * .5f
            )

            // Same horizontal offset as the day-of-week gauge but 17% of the dial height above the
            // centre, so the two gauges stack vertically.
            m.postTranslate(
                left - (bmpTick!!.width * 0.31f) * 0.5f,
                top - (bmpTick!!.height * 0.34f) * 0.5f
            )


            canvas.drawBitmap(bmpSmall, m, paint)
        }
    }

    /**
     * Both text boxes are placed right of the centre in fractions of half the dial width. For a
     * 1000-pixel dial, the day box spans centre +96 to +187.5 horizontally and centre ±21
     * vertically.
     */
    private fun drawDateAndMonth(context: Context, canvas: Canvas) {

        dayOfMonth = getDate()
        currentMonth = getMonth(context)


        bmpTick?.let { bmpTick ->
            //draw date (day\number)
            val dayRect = RectF(
                (centerX + 0.192 * bmpTick.width / 2).toFloat(),
                (centerY - 0.042 * bmpTick.width / 2).toFloat(),
                (centerX + 0.375 * bmpTick.width / 2).toFloat(),
                (centerY + 0.042 * bmpTick.width / 2).toFloat()
            )
            // The font size equals the box height, 0.084 of half the dial width, which is 42
            // pixels in the 1000-pixel example.
            textPaint.textSize = dayRect.height()
            var bounds = Rect()
            textPaint.getTextBounds(dayOfMonth, 0, dayOfMonth.length, bounds)
            // The text is centred by using the measured glyph bounds rather than the font metrics.
            // Adding half the bounds height to the centre approximates a vertically centred
            // baseline.
            canvas.drawText(
                dayOfMonth,
                dayRect.centerX() - bounds.width() / 2,
                dayRect.centerY() + bounds.height() / 2,
                textPaint
            )

            //draw month
            val monthRect = RectF(
                (centerX + 0.500 * bmpTick.width / 2).toFloat(),
                (centerY - 0.042 * bmpTick.width / 2).toFloat(),
                (centerX + 0.680 * bmpTick.width / 2).toFloat(),
                (centerY + 0.042 * bmpTick.width / 2).toFloat()
            )
            // The month box spans +250 to +340 in the same example, and reuses the font size set
            // for the day.
            bounds = Rect()
            textPaint.getTextBounds(currentMonth, 0, currentMonth.length, bounds)
            canvas.drawText(
                currentMonth,
                monthRect.centerX() - bounds.width() / 2,
                monthRect.centerY() + bounds.height() / 2,
                textPaint
            )
        }
    }

    /**
     * Always returns two digits: 7 becomes "07".
     */
    private fun getDate(): String {
        val calendar = Calendar.getInstance()
        val day = calendar[Calendar.DAY_OF_MONTH]
        return if (day < 10) {
            "0$day"
        } else day.toString()
    }

    private fun getMonth(context: Context): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, January = 0. Any value outside 0 to 11 yields an empty
        // string, which draws nothing.
        return when (calendar[Calendar.MONTH]) {
            0 -> context.getString(R.string.jan)
            1 -> context.getString(R.string.feb)
            2 -> context.getString(R.string.mar)
            3 -> context.getString(R.string.apr)
            4 -> context.getString(R.string.may)
            5 -> context.getString(R.string.jun)
            6 -> context.getString(R.string.jul)
            7 -> context.getString(R.string.aug)
            8 -> context.getString(R.string.sep)
            9 -> context.getString(R.string.oct)
            10 -> context.getString(R.string.nov)
            11 -> context.getString(R.string.dec)
            else -> ""
        }
    }

    /**
     * Bumping loadGeneration makes any download still in flight discard its bitmaps instead of
     * reviving them. Any exception thrown while recycling is swallowed.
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
            bmpWidget?.recycle()
            bmpWidget = null
            bmpSmallHand?.recycle()
            bmpSmallHand = null
        } catch (e: Exception) {
        }
    }

    /**
     * Has no effect until the dial bitmap exists. The stored keys combine userID and wallpaperID.
     * By default the dial's left edge is width / 2 - dialWidth / 2: with width 1080 and a 600-wide
     * dial, x is 240. The default y is computed from height the same way, also using the dial's
     * width.
     */
    fun reloadSharedPref(context: Context) {
        bmpTick?.let { bmpTick ->
            x = getIntFromSP(
                context,
                Const.createClockPositionXKey(userID, wallpaperID),
                width / 2 - bmpTick.width / 2
            )
            // The vertical default subtracts half the dial's width, not its height, matching the
            // width-based centre below.
            y = getIntFromSP(
                context,
                Const.createClockPositionYKey(userID, wallpaperID),
                height / 2 - bmpTick.width / 2
            )
            loge("clock wallpaper - reloadSharedPref ")

            // The center is derived from the stored top-left plus half the tick width on both
            // axes, or is the screen centre for -1, -1, where drawTick centres the tick. All hands
            // and text are placed around it.
            centerX = if (x == -1 && y == -1) screenWidth / 2 else x + bmpTick.width / 2
            centerY = if (x == -1 && y == -1) screenHeight / 2 else y + bmpTick.width / 2
        }
    }
}
