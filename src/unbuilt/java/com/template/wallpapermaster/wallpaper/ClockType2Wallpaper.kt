/*
 * Renders an analog clock live wallpaper from PNG layers stored per user and wallpaper, keeping
 * all state in one singleton. initBitmaps must run first: it loads and scales the layers, reads
 * the clock position from shared preferences and registers a battery receiver, and its Boolean
 * result tells the caller whether drawing can go ahead. drawWallpaper then paints one frame by
 * stacking background, face, date text and three rotated hands around a shared center point.
 * reloadSharedPref recomputes that center after the stored position changes, and destroy recycles
 * the bitmaps and unregisters the receiver.
 */
package com.template.wallpapermaster.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface

import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.util.Calendar

object ClockType2Wallpaper {
    /**
     * Top-left corner of the tick face on the canvas; the pair (-1, -1) is read by drawTick and
     * the center math as "place the clock in the middle of the screen".
     */
    private var x = 0
    private var y = 0

    /**
     * Pivot for the hands, the small widget and the date, derived from x, y and the tick width.
     */
    private var centerX = 0
    private var centerY = 0

    /**
     * Canvas size given to initBitmaps, used to center the backgrounds and the default clock
     * position.
     */
    private var width = 0
    private var height = 0

    private var dayOfWeek = 0

    /**
     * Each layer is null when its file is missing or can't be decoded, and again after destroy.
     */
    private var bmpBg: Bitmap? = null
    private var bmpBg_2: Bitmap? = null
    private var bmpTick: Bitmap? = null
    private var bmpSecHand: Bitmap? = null
    private var bmpMinHand: Bitmap? = null
    private var bmpHourHand: Bitmap? = null
    private var bmpWidget: Bitmap? = null
    private var bmpWidgetSmall: Bitmap? = null

    private val paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    private val textPaint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
            textSize = 30F
            color = Color.BLACK
        }
    }
    private var batteryLevel = 100
    private var dayOfMonth = ""
    private var currentMonth = ""
    private var userID = ""
    private var wallpaperID = ""

    /**
     * Flipped on every drawBG call, so successive frames alternate between the two backgrounds.
     */
    private var drawFirstBg = true

    /**
     * Keeps the "level" extra of each battery broadcast, falling back to 0 when the extra is
     * absent.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                batteryLevel = it.getIntExtra("level", 0)
            }
        }
    }


    fun initBitmaps(context: Context, wallpaperID: String, userID: String, width: Int, height: Int): Boolean {

        // The font comes from an asset named by a string resource; the color is a stored hex
        // string, white by default, and Color.parseColor throws on a malformed value.
        textPaint.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.clock_font))
        textPaint.color = Color.parseColor(
            getStringFromSP(
                context,
                Const.createPredefinedClockColorKey(wallpaperID),
                "#ffffff"
            )
        )
        this.userID = userID
        this.wallpaperID = wallpaperID
        this.width = width
        this.height = height
        loge("WallpaperService: wallpaperID : $wallpaperID  userID : $userID")

        // Every layer lives in this folder as the wallpaper ID followed by a fixed suffix, such as
        // _bg.png or _sec.png.
        val fileSaveLocation = SaveWallpaperManager.fileSaveLocation(context, userID)

        //bitmap background
        val bgFilePath = File(fileSaveLocation, "${wallpaperID}_bg.png").absolutePath
        loge(bgFilePath)
        bmpBg = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_bg.png").absolutePath)
        bmpBg_2 = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_bg_2.png").absolutePath)

        bmpTick = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_tick.png").absolutePath)
        bmpHourHand = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_hour.png").absolutePath)
        bmpMinHand = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_min.png").absolutePath)
        bmpSecHand = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_sec.png").absolutePath)
        bmpWidget = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_widget.png").absolutePath)
        bmpWidgetSmall = BitmapFactory.decodeFile(File(fileSaveLocation, "${wallpaperID}_widget_small.png").absolutePath)

        // A missing background makes this return false. When scaling is needed, a missing other
        // bitmap also makes this return false, because each is dereferenced with !!.
        bmpBg?.let { bmp ->
            val scale = checkDimensions(bmp.width, bmp.height, width, height)
            loge("MyWallpaperService a : $scale")
            // All eight layers get the same factor so they stay aligned with each other; for
            // example, a scale of 0.5 turns a 1080x1920 background into 540x960.
            if (scale != 1f) {
                // Checked before the !! dereferences below, so a missing layer yields false
                // instead of an exception.
                if (checkIfBitmapsAreNull()) return false
                bmpBg = Bitmap.createScaledBitmap(bmpBg!!, (bmpBg!!.width * scale).toInt(), (bmpBg!!.height * scale).toInt(), true)
                bmpBg_2 = Bitmap.createScaledBitmap(bmpBg_2!!, (bmpBg_2!!.width * scale).toInt(), (bmpBg_2!!.height * scale).toInt(), true)
                bmpTick = Bitmap.createScaledBitmap(bmpTick!!, (bmpTick!!.width * scale).toInt(), (bmpTick!!.height * scale).toInt(), true)
                bmpHourHand = Bitmap.createScaledBitmap(bmpHourHand!!, (bmpHourHand!!.width * scale).toInt(), (bmpHourHand!!.height * scale).toInt(), true)
                bmpMinHand = Bitmap.createScaledBitmap(bmpMinHand!!, (bmpMinHand!!.width * scale).toInt(), (bmpMinHand!!.height * scale).toInt(), true)
                bmpSecHand = Bitmap.createScaledBitmap(bmpSecHand!!, (bmpSecHand!!.width * scale).toInt(), (bmpSecHand!!.height * scale).toInt(), true)
                bmpWidget = Bitmap.createScaledBitmap(bmpWidget!!, (bmpWidget!!.width * scale).toInt(), (bmpWidget!!.height * scale).toInt(), true)
                bmpWidgetSmall = Bitmap.createScaledBitmap(bmpWidgetSmall!!, (bmpWidgetSmall!!.width * scale).toInt(), (bmpWidgetSmall!!.height * scale).toInt(), true)
            }

            // A stored position wins; the default centers the face, e.g. canvas width 1080 and
            // tick width 600 give x = 540 - 300 = 240.
            x = getIntFromSP(context, Const.createClockPositionXKey(userID, wallpaperID), (width / 2) - (bmpTick!!.width / 2))
            y = getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (bmpTick!!.width / 2))
            // With x = 240 and tick width 600 the center is 240 + 300 = 540; with the (-1, -1)
            // pair it is simply half the canvas.
            centerX = if (x == -1 && y == -1) width / 2 else x + (bmpTick!!.width / 2)
            centerY = if (x == -1 && y == -1) height / 2 else y + (bmpTick!!.width / 2)
            // Registration happens only on this successful path; destroy undoes it.
            context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            return true
        }
        return false
    }

    /**
     * Draw order sets the layering: each call paints over the previous ones, so the hands end up
     * above the date and the face.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        drawBG(canvas)
        drawTick(canvas)
        drawDate(canvas)
        drawClockHands(canvas)
    }

    //draw background bitmap
    private fun drawBG(canvas: Canvas) {
        // If the chosen background is null, nothing is drawn for that frame, but the toggle below
        // still flips.
        if (drawFirstBg) {
            bmpBg?.let { bmp ->
                val matrix = Matrix()
                // Centers the bitmap; a bitmap wider than the canvas gets a negative offset and is
                // cropped equally on both sides, e.g. width 1080 and bitmap 1200 give -60.
                matrix.setTranslate((width - bmp.width) / 2F, (height - bmp.height) / 2F)
                canvas.drawBitmap(bmp, matrix, paint)
            }
        } else {
            bmpBg_2?.let { bmp ->
                val matrix = Matrix()
                matrix.setTranslate((width - bmp.width) / 2F, (height - bmp.height) / 2F)
                canvas.drawBitmap(bmp, matrix, paint)
            }
        }
        drawFirstBg = !drawFirstBg
    }

    private fun drawTick(canvas: Canvas) {
        val matrix = Matrix()
        bmpTick?.let { bmp ->
            if (x == -1 && y == -1) {
                matrix.setTranslate((width - bmp.width) * 0.5f, (height - bmp.height) * 0.5f)
            } else {
                matrix.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(bmp, matrix, paint)
            // The widget layer is drawn at the same top-left as the face here, and drawDate draws
            // it again centered on the pivot.
            canvas.drawBitmap(bmpWidget!!, matrix, paint)
        }
    }

    private fun drawClockHands(canvas: Canvas) {
        // One Calendar snapshot, so all three hands reflect the same instant.
        val cal = Calendar.getInstance()
        //hour
        var matrix = Matrix()
        // The angle is 30 degrees per hour plus 0.5 per minute, with Calendar.HOUR in 0..11; at
        // 3:30 that is 90 + 15 = 105 degrees.
        bmpHourHand?.let { bmp ->
            matrix.postRotate(
                (cal[Calendar.HOUR] * 30 + cal[Calendar.MINUTE] * 0.5).toFloat() % 360,
                bmp.width * 0.5f,
                bmp.height * 0.5f
            )
            // The rotation pivots on the bitmap's own center; the translation then moves that
            // center onto centerX/centerY, which is why it comes after the rotation.
            matrix.postTranslate(
                centerX - bmp.width * 0.5f,
                centerY - bmp.height * 0.5f
            )
            canvas.drawBitmap(bmp, matrix, paint)
        }
        //minute
        matrix = Matrix()
        // Six degrees per minute with no seconds fraction, so the hand jumps once a minute; 45
        // minutes give 270 degrees.
        bmpMinHand?.let { bmp ->
            matrix.postRotate(
                ((cal[Calendar.MINUTE]) * 6).toFloat() % 360,
                bmp.width * 0.5f,
                bmp.height * 0.5f
            )
            matrix.postTranslate(
                centerX - bmp.width * 0.5f,
                centerY - bmp.height * 0.5f
            )
            canvas.drawBitmap(bmp, matrix, paint)
        }
        //second
        matrix = Matrix()
        // Six degrees per second; 15 seconds give 90 degrees.
        bmpSecHand?.let { bmp ->
            matrix.postRotate(
                ((cal[Calendar.SECOND]) * 6).toFloat() % 360,
                bmp.width * 0.5f,
                bmp.height * 0.5f
            )
            matrix.postTranslate(
                centerX - bmp.width * 0.5f,
                centerY - bmp.height * 0.5f
            )
            canvas.drawBitmap(bmp, matrix, paint)
        }

        // Centered on the pivot and drawn after the hands, so it covers where they meet.
        bmpWidgetSmall?.let { bmp ->
            matrix = Matrix()
            matrix.postTranslate(
                (centerX - bmp.width / 2).toFloat(),
                (centerY - bmp.height / 2).toFloat()
            )
            canvas.drawBitmap(bmp, matrix, paint)
        }
    }

    /**
     * The date text is laid out relative to the pivot and the tick height, so it follows the clock
     * when its position changes.
     */
    private fun drawDate(canvas: Canvas) {
        dayOfMonth = getDate()
        bmpWidget?.let { bmp ->
            val matrix = Matrix()
            matrix.postTranslate(
                (centerX - bmp.width / 2).toFloat(),
                (centerY - bmp.height / 2).toFloat()
            )
            canvas.drawBitmap(bmp, matrix, paint)

            // The box spans one sixth of the canvas width around the center, and vertically from
            // 0.3125 to 0.4375 of the tick height below it; a tick height of 800 gives a band from
            // centerY + 250 to centerY + 350.
            val rect = RectF(
                (centerX - width / 12).toFloat(),
                (centerY + bmpTick!!.height * 0.625 / 2).toFloat(),
                (centerX + width / 12).toFloat(),
                (centerY + bmpTick!!.height * 0.875 / 2).toFloat()
            )
            // For that 100-pixel band the text size becomes about 66.7.
            textPaint.textSize = rect.height() * 2 / 3
            val textBounds = Rect()
            textPaint.getTextBounds(dayOfMonth, 0, dayOfMonth.length, textBounds)
            // The x value centers the text by its measured advance, and the baseline sits half the
            // glyph height below the box center, which roughly centers the digits vertically.
            canvas.drawText(
                dayOfMonth,
                (rect.centerX() - textPaint.measureText(dayOfMonth) / 2),
                (rect.centerY() + (textBounds.bottom - textBounds.top) / 2).toFloat(),
                textPaint
            )
        }
    }

    private fun getDate(): String {
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Pads to two digits, so day 7 becomes "07" and day 21 stays "21".
        return if (day < 10) "0$day" else "$day"
    }

    /**
     * Maps the zero-based Calendar month onto localized short names from string resources, with an
     * empty string for any other value.
     */
    private fun getMonth(context: Context): String {
        var month: String
        month = when (Calendar.getInstance().get(Calendar.MONTH)) {
            Calendar.JANUARY -> context.getString(R.string.jan)
            Calendar.FEBRUARY -> context.getString(R.string.feb)
            Calendar.MARCH -> context.getString(R.string.mar)
            Calendar.APRIL -> context.getString(R.string.apr)
            Calendar.MAY -> context.getString(R.string.may)
            Calendar.JUNE -> context.getString(R.string.jun)
            Calendar.JULY -> context.getString(R.string.jul)
            Calendar.AUGUST -> context.getString(R.string.aug)
            Calendar.SEPTEMBER -> context.getString(R.string.sep)
            Calendar.OCTOBER -> context.getString(R.string.oct)
            Calendar.NOVEMBER -> context.getString(R.string.nov)
            Calendar.DECEMBER -> context.getString(R.string.dec)
            else -> ""
        }
        return month
    }

    /**
     * Unregistering throws if the receiver was never registered; it runs after the bitmap
     * recycling, so the bitmaps are released either way.
     */
    fun destroy(context: Context) {
        try {
            bmpBg?.recycle()
            // Nulling after recycling makes the draw methods skip these layers and makes
            // checkIfBitmapsAreNull report true until initBitmaps runs again.
            bmpBg = null
            bmpBg_2?.recycle()
            bmpBg_2 = null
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
            bmpWidgetSmall?.recycle()
            bmpWidgetSmall = null
            context.unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * Repeats the position and center math of initBitmaps with the tick already in memory; it does
     * nothing while the tick is null.
     */
    fun reloadSharedPref(context: Context) {
        try {
            bmpTick?.let { bmp ->
                x = getIntFromSP(context, Const.createClockPositionXKey(userID, wallpaperID), (width / 2) - (bmp.width / 2))
                y = getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (bmp.width / 2))
                centerX = if (x == -1 && y == -1) width / 2 else x + (bmp.width / 2)
                centerY = if (x == -1 && y == -1) height / 2 else y + (bmp.width / 2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True as soon as any one of the eight layers is null.
     */
    fun checkIfBitmapsAreNull(): Boolean {
        if (bmpBg == null || bmpTick == null || bmpSecHand == null || bmpMinHand == null || bmpHourHand == null ||
            bmpWidget == null || bmpBg_2 == null || bmpWidgetSmall == null
        ) {
            return true
        }
        return false
    }
}
