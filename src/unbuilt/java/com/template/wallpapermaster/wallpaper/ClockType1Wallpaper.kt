/*
 * Renders an analog clock wallpaper onto a Canvas from a set of PNG images stored per user and
 * wallpaper, plus the date, month, weekday and battery level. All state lives in this singleton:
 * initBitmaps loads and scales the images, reads the clock position and color from shared
 * preferences and starts battery updates. drawWallpaper then paints one full frame from that state
 * each time it is called. reloadSharedPref recomputes the clock position without reloading images,
 * and destroy unregisters the receiver and frees the bitmaps, after which initBitmaps must run
 * again before drawing.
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
import android.os.BatteryManager

import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.util.Calendar

object ClockType1Wallpaper {

    /**
     * Created lazily on first draw and shared by every image draw; filtering smooths the rotated
     * and scaled bitmaps.
     */
    private val paint by lazy { Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
    } }
    /**
     * Its typeface, color and size are all overwritten later: the first two in initBitmaps, the
     * size on every drawDateAndMonth call.
     */
    private val textPaint by lazy { Paint().apply {
        isFilterBitmap = true
        isAntiAlias = true
        textSize = 30f
        color = Color.BLACK
    } }

    private var bmpBg: Bitmap? = null
    private var bmpTick: Bitmap? = null
    private var bmpHourHand: Bitmap? = null
    private var bmpMinHand: Bitmap? = null
    private var bmpSecHand: Bitmap? = null
    private var bmpWidget: Bitmap? = null
    private var bmpSmallHand: Bitmap? = null

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Top-left corner of the clock face in screen pixels; the pair -1, -1 means centre the clock
     * on the screen instead.
     */
    private var x: Int = 0
    private var y: Int = 0

    /**
     * Pivot point for every hand, derived from x, y and the tick image size.
     */
    private var centerX: Int = 0
    private var centerY: Int = 0

    /**
     * Starts at 100 until the first battery broadcast arrives.
     */
    private var batteryLevel = 100

    private var dayOfWeek = 0

    private var dayOfMonth = ""

    private var currentMonth = ""

    private var userID = ""

    private var wallpaperID = ""

    /**
     * Registered for ACTION_BATTERY_CHANGED, which is sticky, so the current level is delivered
     * right after registering. EXTRA_LEVEL is stored unchanged and later read as a percentage.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { batteryLevel = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) }
        }
    }

    /**
     * Returns true only when the background image decodes and checkDimensions gives a scale. On
     * false, the receiver is not registered and the clock position is left unchanged.
     */
    fun initBitmaps(context: Context, wallpaperID: String, userID: String, width: Int, height: Int): Boolean {

        textPaint.typeface = Typeface.createFromAsset(context.assets, context.getString(R.string.clock_font))
        // Falls back to white when no color is saved; Color.parseColor throws on a malformed saved
        // string.
        textPaint.color = Color.parseColor(getStringFromSP(context, Const.createPredefinedClockColorKey(wallpaperID), "#ffffff"))


        this.userID = userID
        this.wallpaperID = wallpaperID

        screenWidth = width
        screenHeight = height

        // Each image file is named wallpaperID plus a fixed suffix inside the user's save folder;
        // a missing file decodes to null.
        val file = SaveWallpaperManager.fileSaveLocation(context, userID)
        val path = File(file, wallpaperID + "_bg.png").absolutePath
        loge(path)
        bmpBg = BitmapFactory.decodeFile(File(file, wallpaperID + "_bg.png").absolutePath)
        bmpTick = BitmapFactory.decodeFile(File(file, wallpaperID + "_tick.png").absolutePath)
        bmpHourHand = BitmapFactory.decodeFile(File(file, wallpaperID + "_hour.png").absolutePath)
        bmpMinHand = BitmapFactory.decodeFile(File(file, wallpaperID + "_min.png").absolutePath)
        bmpSecHand = BitmapFactory.decodeFile(File(file, wallpaperID + "_sec.png").absolutePath)
        bmpSmallHand = BitmapFactory.decodeFile(File(file, wallpaperID + "_small.png").absolutePath)
        bmpWidget = BitmapFactory.decodeFile(File(file, wallpaperID + "_widget.png").absolutePath)

        // The scale is derived only from the background, then applied to every image so their
        // proportions stay together.
        val scale = bmpBg?.let { checkDimensions(it.width, it.height, width, height) }
        if (scale != null) {
            loge("MyWallpaperService a : $scale")
            // When scaling applies, a missing other bitmap makes this return false, because each
            // one is dereferenced with !!.
            if (scale != 1f) {
                if (checkIfBitmapsAreNull()) return false
                bmpBg = bmpBg!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpTick = bmpTick!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpHourHand = bmpHourHand!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpMinHand = bmpMinHand!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpSecHand = bmpSecHand!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpWidget = bmpWidget!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
                bmpSmallHand = bmpSmallHand!!.let { Bitmap.createScaledBitmap(it, (it.width * scale).toInt(), (it.height * scale).toInt(), true) }
            }
            screenWidth = width
            screenHeight = height
            // The fallback centres the tick image horizontally; for a 1080-wide screen and a
            // 500-wide tick, x becomes 290.
            x = getIntFromSP(context, Const.createClockPositionXKey(userID, wallpaperID), width / 2 - bmpTick!!.width / 2)
            y = getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), height / 2 - bmpTick!!.width / 2)
            // The -1, -1 sentinel pins the centre to the screen middle; otherwise the centre is
            // half the tick width from the saved corner.
            centerX = if (x == -1 && y == -1) screenWidth / 2 else x + bmpTick!!.width / 2
            centerY = if (x == -1 && y == -1) screenHeight / 2 else y + bmpTick!!.width / 2
            context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            return true
        }

        return false
    }

    /**
     * Order matters because later draws paint over earlier ones: background, face, text, small
     * hands, then the main hands on top.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        drawBG(canvas)
        drawTick(canvas)
        drawDateAndMonth(context, canvas)
        drawBatteryHand(canvas)
        drawDayOfWeekHand(canvas)
        drawClockHands(canvas)
    }

    /**
     * Centres the background on the screen; a 1200-wide image on a 1080-wide screen is shifted by
     * -60, cropping 60 pixels from each side.
     */
    private fun drawBG(canvas: Canvas) {

        val matrix = Matrix()
        bmpBg?.let {
            matrix.setTranslate(
                (screenWidth - it.width) / 2f,
                (screenHeight - it.height) / 2f
            )
            canvas.drawBitmap(it, matrix, paint)
        }

    }

    /**
     * The widget overlay is drawn with the same matrix as the tick, so both share one top-left
     * corner; a null widget throws here.
     */
    private fun drawTick(canvas: Canvas) {

        val matrix = Matrix()
        bmpTick?.let {
            if (x == -1 && y == -1) {
                matrix.setTranslate((screenWidth - it.width) * 0.5f, (screenHeight - it.height) * 0.5f)
            } else {
                matrix.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(it, matrix, paint)
            canvas.drawBitmap(bmpWidget!!, matrix, paint)
        }

    }

    /**
     * One Calendar snapshot is used for all three hands, so they agree on the time within a frame.
     * Each hand is rotated about its own middle, then moved so that middle sits on centerX,
     * centerY.
     */
    private fun drawClockHands(canvas: Canvas) {

        val cal = Calendar.getInstance()

        val matrixHour = Matrix()
        bmpHourHand?.let {
            // 30 degrees per hour plus 0.5 per minute on the 12-hour field; at 3:30 this is 90 +
            // 15 = 105 degrees.
            matrixHour.postRotate(
                (((cal.get(Calendar.HOUR) * 30) + (cal.get(Calendar.MINUTE) * 0.5)).toFloat()) % 360,
                it.width * 0.5f,
                it.height * 0.5f)
            matrixHour.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrixHour, paint)
        }

        val matrixMin = Matrix()
        bmpMinHand?.let {
            // 6 degrees per minute with no seconds term, so the hand steps once a minute; at 15
            // minutes it points at 90 degrees.
            matrixMin.postRotate(
                ((cal.get(Calendar.MINUTE) * 6)).toFloat() % 360,
                it.width * 0.5f,
                it.height * 0.5f)
            matrixMin.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrixMin, paint)
        }

        val matrixSec = Matrix()
        bmpSecHand?.let {
            matrixSec.postRotate(
                ((cal.get(Calendar.SECOND) * 6)).toFloat() %360,
                it.width * 0.5f,
                it.height * 0.5f)
            matrixSec.postTranslate(centerX - it.width * 0.5f, centerY - it.height * 0.5f)
            canvas.drawBitmap(it, matrixSec, paint)
        }

    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. With the integer step 360 / 7 = 51,
     * Monday gives 0 degrees, Saturday 255 and Sunday -51.
     */
    private fun drawDayOfWeekHand(canvas: Canvas) {

        bmpSmallHand?.let {
            val x = centerX - it.width * 0.5f
            val y = centerY - it.height * 0.5f
            val matrix = Matrix()
            dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            matrix.postRotate(
                ((dayOfWeek - 2) * (360 / 7)) %360f,
                it.width * 0.5f,
                it.height * 0.5f)
            // Places this hand's pivot 0.155 of the tick width left of centre and 0.17 of its
            // height below; for a 500 by 500 tick, that is 77.5 left and 85 down.
            matrix.postTranslate(
                x - 0.31f * bmpTick!!.width * 0.5f,
                y + 0.34f * bmpTick!!.height * 0.5f
            )
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    private fun drawBatteryHand(canvas: Canvas) {

        bmpSmallHand?.let {
            // Integer mapping of level to angle: 0 gives 90 degrees, 50 gives 0 and 100 gives -90,
            // a half-turn sweep.
            val batteryRotation = ((batteryLevel * -180) / 100) + 90
            val x = centerX - it.width * 0.5f
            val y = centerY - it.height * 0.5f
            val matrix = Matrix()
            matrix.postRotate(
                (batteryRotation).toFloat(),
                it.width * 0.5f,
                it.height * 0.5f)
            // Same horizontal offset as the weekday hand but shifted upward, so the two small
            // dials sit above and below each other.
            matrix.postTranslate(
                x - 0.31f * bmpTick!!.width * 0.5f,
                y - 0.34f * bmpTick!!.height * 0.5f
            )
            canvas.drawBitmap(it, matrix, paint)
        }
    }

    /**
     * Both text boxes are placed right of centre and sized from the tick width. With a 500-wide
     * tick, the day box spans centerX + 48 to + 93.75 and is 21 high, which becomes the text size.
     */
    private fun drawDateAndMonth(context: Context, canvas: Canvas){

        dayOfMonth = getDate()
        currentMonth = getMonth(context)

        bmpTick?.let {

            val dayOfMonthRect =
                RectF((centerX + it.width * 0.192 / 2).toFloat(), (centerY - it.width * 0.042 / 2).toFloat(), (centerX + it.width * 0.375 / 2).toFloat(), (centerY + it.width * 0.042 / 2).toFloat())
            textPaint.textSize = dayOfMonthRect.height()
            val bounds = Rect()
            textPaint.getTextBounds(dayOfMonth, 0, dayOfMonth.length, bounds)
            // Centres the measured text inside the box; adding half the bounds height moves the
            // baseline down so the glyphs sit vertically centred.
            val xPosition = dayOfMonthRect.centerX() - bounds.width() / 2
            val yPosition = dayOfMonthRect.centerY() + bounds.height() / 2
            canvas.drawText(dayOfMonth, xPosition.toFloat(), yPosition.toFloat(), textPaint)

            // The month box spans centerX + 125 to + 170 for a 500-wide tick and reuses the text
            // size set from the day box.
            val monthRect =
                RectF((centerX + it.width * 0.5 / 2).toFloat(), (centerY - it.width * 0.042 / 2).toFloat(), (centerX + it.width * 0.68 / 2).toFloat(), (centerY + it.width * 0.042 / 2).toFloat())
            val rect = Rect()
            textPaint.getTextBounds(currentMonth, 0, currentMonth.length, rect)
            val x = monthRect.centerX() - rect.width() / 2
            val y = monthRect.centerY() + rect.height() / 2
            canvas.drawText(currentMonth, x.toFloat(), y.toFloat(), textPaint)
        }

    }

    /**
     * Pads single-digit days with a leading zero, so the 7th becomes "07".
     */
    private fun getDate(): String{
        return Calendar.getInstance().run {
            get(Calendar.DAY_OF_MONTH).let { if (it < 10) "0$it" else "$it" }
        }
    }

    /**
     * Month names come from string resources, so they follow the app's locale resources; the else
     * branch is only there to make the when exhaustive.
     */
    private fun getMonth(context: Context): String{
        return when(Calendar.getInstance().get(Calendar.MONTH)){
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
            else -> {""}
        }
    }

    /**
     * Each bitmap is nulled after recycling so checkIfBitmapsAreNull reports true and the draw
     * methods skip it. Unregistering throws if the receiver was never registered, which is why
     * that call has its own catch.
     */
    fun destroy(context: Context){
        try {
            try {
                context.unregisterReceiver(batteryReceiver)
            } catch (notRegistered: Exception) {
            }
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
            System.gc()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Recomputes the position from saved preferences in the same way as initBitmaps, so a moved
     * clock shows without reloading images; it does nothing while the tick image is null.
     */
    fun reloadSharedPref(context: Context){
       try {
           bmpTick?.let {
               x = getIntFromSP(context, Const.createClockPositionXKey(userID, wallpaperID), screenWidth / 2 - it.width / 2)
               y = getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), screenHeight / 2 - it.width / 2)
               centerX = if (x == -1 && y == -1) screenWidth / 2 else x + it.width / 2
               centerY = if (x == -1 && y == -1) screenHeight / 2 else y + it.width / 2
           }
       }catch (ex:Exception){
           ex.printStackTrace()
       }
    }

    /**
     * True if any of the seven images is missing; initBitmaps relies on it before dereferencing
     * them all with !!.
     */
    fun checkIfBitmapsAreNull() : Boolean = (bmpBg == null || bmpTick == null || bmpSecHand == null || bmpMinHand == null
                                || bmpHourHand == null || bmpWidget == null || bmpSmallHand == null)
}
