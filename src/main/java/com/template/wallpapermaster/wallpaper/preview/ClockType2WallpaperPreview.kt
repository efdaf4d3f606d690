/*
 * Holds the state for one clock wallpaper preview and draws it onto a canvas. initBitmaps loads
 * eight bitmaps, either from saved files or through loadBitmaps on an IO coroutine. resizeBitmapas
 * scales them all by one factor, then resizeBitmapasDone reads the saved clock position on the
 * main thread, sets previewDraw and reports through IPreviewPrepared. drawWallpaper then paints
 * the background, tick face, date and hands from the current Calendar time. destroy clears
 * previewDraw, bumps loadGeneration and recycles every bitmap, so a new initBitmaps call is needed
 * before anything draws again.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.annotation.SuppressLint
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
import androidx.annotation.NonNull

import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.stringToBITMAP
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class which initializes the bitmap and draw the bitmap into canvas
 *
 * to perform the preview
 *
 *  **/
@SuppressLint("StaticFieldLeak")
object ClockType2WallpaperPreview {
    /**
     * Plain paint shared by every bitmap draw call.
     */
    private val paint: Paint by lazy {
        Paint()
    }
    /**
     * Anti-aliased paint for the day-of-month text; initBitmaps sets its typeface and color.
     */
    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private var batteryLevel = 100
    private var dayOfMonth: String = ""
    private var currentMonth: String = ""
    private var dayOfWeek: Int = 0
    /**
     * Incremented by both initBitmaps and destroy, so a generation captured by an earlier load no
     * longer equals the current value once either runs again.
     */
    @Volatile internal var loadGeneration = 0
    /**
     * Initialize the bitmaps for the first time
     * @param downloaded - whether the wallpaper files are saved on the device
     * @param local - local wallpaper flag
     * @param context - application context
     * @param wallpaperID - id of the current wallpaper
     * @param userID - id of the user the wallpaper files are saved under
     * @param bg - string representation of bg bitmap
     * @param width - device width
     * @param height - device height
     * @param assets - list of wallpaper bitmaps as strings
     * **/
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
        @NonNull iPreviewPrepared: IPreviewPrepared
    ): Boolean {
        // Stops drawWallpaper from painting half-loaded bitmaps until resizeBitmapasDone sets the
        // flag again.
        previewDraw = false
        val generation = ++loadGeneration
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.width = width
        this.height = height


        // The font asset path comes from a string resource, so every wallpaper using this preview
        // shares one clock font.
        textPaint.typeface = Typeface.createFromAsset(
            context.assets,
            context.getString(R.string.clock_font)
        )

        // Text color is stored per wallpaper ID and falls back to white when nothing was saved.
        textPaint.color = Color.parseColor(
            context.getStringFromSP(
                Const.createPredefinedClockColorKey(wallpaperID),
                "#ffffff"
            )
        )

        loge("WallpaperService: wallpaperID : $wallpaperID  userID : $userID")
        // Downloaded wallpapers are decoded synchronously on the calling thread; other wallpapers
        // are decoded from strings on an IO coroutine.
        if (downloaded) {
            val dirFile = SaveWallpaperManager.fileSaveLocation(context, userID)
            try {
                // Each file is named after the wallpaper ID plus a fixed suffix.
                // BitmapFactory.decodeFile returns null when a file is missing, so a missing
                // background reaches the failed callback inside resizeBitmapas.
                var imgFile = File(dirFile, wallpaperID + "_bg.png")
                bmpBg = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_bg_2.png")
                bmpBg_2 = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_tick.png")
                bmpTick = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_hour.png")
                bmpHourHand = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_min.png")
                bmpMinHand = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_sec.png")
                bmpSecHand = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_widget.png")
                bmpWidget = BitmapFactory.decodeFile(imgFile.absolutePath)
                imgFile = File(dirFile, wallpaperID + "_widget_small.png")
                bmpWidgetSmall = BitmapFactory.decodeFile(imgFile.absolutePath)

                // Runs inside the try, so an exception or OutOfMemoryError thrown while scaling is
                // handled by the catches below.
                resizeBitmapas(width, height, context, iPreviewPrepared)
            } catch (e: Exception) {
                // Error callbacks are posted to the main thread, the same thread the success
                // callback uses.
                CoroutineScope(Dispatchers.Main).launch {
                    initBitmapsFailed(iPreviewPrepared)
                }
                e.printStackTrace()
            } catch (outOfMemory: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    initBitmapsOutOfMemory(iPreviewPrepared)
                }
                outOfMemory.printStackTrace()
            }
        } else {
            // The generation captured above goes with the load, so it can be compared with
            // loadGeneration once decoding finishes.
            CoroutineScope(Dispatchers.IO).launch {
                loadBitmaps(width, height, context, iPreviewPrepared, bg, assets, generation)
            }
        }
        // The result is true on both branches, even when loading later fails; failure is reported
        // only through the listener.
        return true
    }

    /**
     * Same decode-then-resize flow as the downloaded branch of initBitmaps, but from
     * string-encoded bitmaps.
     */
    private fun initBitmapsAsync(
        width: Int, height: Int, context: Context,
        iPreviewPrepared: IPreviewPrepared, bg: String, assets: ArrayList<String>
    ) {
        try {
            // Asset slots map as 0 bg, 3 tick, 4 hour, 5 minute, 6 second, 7 widget, 8 small
            // widget and 9 second background. Slots 1 and 2 are not read. A list shorter than ten
            // entries throws and ends in onPreviewPreparedError.
            bmpBg = assets[0].stringToBITMAP()
            bmpTick = assets[3].stringToBITMAP()
            bmpHourHand = assets[4].stringToBITMAP()
            bmpMinHand = assets[5].stringToBITMAP()
            bmpSecHand = assets[6].stringToBITMAP()
            bmpWidget = assets[7].stringToBITMAP()
            bmpWidgetSmall = assets[8].stringToBITMAP()
            bmpBg_2 = assets[9].stringToBITMAP()
            resizeBitmapas(width, height, context, iPreviewPrepared)
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                initBitmapsFailed(iPreviewPrepared)
            }
            e.printStackTrace()
        } catch (outOfMemory: OutOfMemoryError) {
            CoroutineScope(Dispatchers.Main).launch {
                initBitmapsOutOfMemory(iPreviewPrepared)
            }
            outOfMemory.printStackTrace()
        }
    }

    /**
     * Resize bitmap based on the device dimensions
     * @param width - device width
     * @param height - device height
     * @param context - application context
     * **/
    fun resizeBitmapas(
        width: Int, height: Int, context: Context,
        iPreviewPrepared: IPreviewPrepared
    ) {
        // When bmpBg is null, the failed callback fires instead of the done callback.
        if (bmpBg != null) {
            // checkDimensions turns the background size and the device size into one scale factor.
            // Every other bitmap is scaled by that same factor, so their layout relative to the
            // background is kept.
            val a = checkDimensions(bmpBg!!.width, bmpBg!!.height, width, height)
            loge("resizeBitmapas a = $a")
            // With a factor of 1 the bitmaps are kept as they are. With 0.5, a 1080x1920
            // background becomes 540x960 and every other bitmap is halved too.
            if (a != 1f) {
                bmpBg =
                    Bitmap.createScaledBitmap(
                        bmpBg!!,
                        (bmpBg!!.width * a).toInt(), (bmpBg!!.height * a).toInt(), true
                    )

                // Unlike bmpBg, the other bitmaps are not null-checked here; a null one throws,
                // and the caller's catch routes that to onPreviewPreparedError.
                bmpTick =
                    Bitmap.createScaledBitmap(
                        bmpTick!!,
                        (bmpTick!!.width * a).toInt(),
                        (bmpTick!!.height * a).toInt(), true
                    )
                bmpHourHand =
                    Bitmap.createScaledBitmap(
                        bmpHourHand!!,
                        (bmpHourHand!!.width * a).toInt(),
                        (bmpHourHand!!.height * a).toInt(),
                        true
                    )
                bmpMinHand =
                    Bitmap.createScaledBitmap(
                        bmpMinHand!!,
                        (bmpMinHand!!.width * a).toInt(),
                        (bmpMinHand!!.height * a).toInt(), true
                    )
                bmpSecHand =
                    Bitmap.createScaledBitmap(
                        bmpSecHand!!,
                        (bmpSecHand!!.width * a).toInt(),
                        (bmpSecHand!!.height * a).toInt(), true
                    )
                bmpWidget =
                    Bitmap.createScaledBitmap(
                        bmpWidget!!,
                        (bmpWidget!!.width * a).toInt(),
                        (bmpWidget!!.height * a).toInt(), true
                    )
                bmpWidgetSmall =
                    Bitmap.createScaledBitmap(
                        bmpWidgetSmall!!,
                        (bmpWidgetSmall!!.width * a).toInt(),
                        (bmpWidgetSmall!!.height * a).toInt(), true
                    )
                bmpBg_2 =
                    Bitmap.createScaledBitmap(
                        bmpBg_2!!,
                        (bmpBg_2!!.width * a).toInt(), (bmpBg_2!!.height * a).toInt(), true
                    )
            }
            // The screen size is stored only after scaling succeeds; the draw methods use it to
            // center bitmaps.
            screenWidth = width
            screenHeight = height
            // reloadSharedPref and the success callback run later on the main thread, not within
            // this call.
            CoroutineScope(Dispatchers.Main).launch {
                resizeBitmapasDone(context, iPreviewPrepared)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                initBitmapsFailed(iPreviewPrepared)
            }
        }
    }

    private fun initBitmapsFailed(@NonNull iPreviewPrepared: IPreviewPrepared) {
        iPreviewPrepared.onPreviewPreparedError()
    }

    private fun initBitmapsOutOfMemory(@NonNull iPreviewPrepared: IPreviewPrepared) {
        iPreviewPrepared.onPreviewPreparedError()
    }

    /**
     * Callback which is performed when the resizeBitmapas is done
     * @param context - application context
     * **/
    private fun resizeBitmapasDone(
        context: Context,
        @NonNull iPreviewPrepared: IPreviewPrepared
    ): Boolean {
        // A destroy that runs before this posted block leaves bmpBg null, so the preview stays
        // disabled and no success callback fires.
        if (bmpBg != null) {
            reloadSharedPref(context)
            // Set only after reloadSharedPref has computed centerX and centerY, so the first frame
            // already uses the saved clock position.
            previewDraw = true
            iPreviewPrepared.onPreviewPrepared()
        }
        return true
    }

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var drawFirstBg: Boolean = true
    var previewDraw: Boolean = false
    private var x: Int = 0
    private var y: Int = 0
    private var centerX: Int = 0
    private var centerY: Int = 0

    fun drawWallpaper(context: Context, canvas: Canvas) {
        if (previewDraw) {
            // Clears the canvas first. Layers are then drawn back to front, so the hands and the
            // small widget end up on top.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawBG(canvas)
            drawTick(canvas)
            drawDate(canvas)
            drawClockHands(canvas)
        }
    }

    var bmpBg: Bitmap? = null
    private fun drawBG(canvas: Canvas) {
        // drawFirstBg flips on every call, so successive frames alternate between bmpBg and
        // bmpBg_2, each centered on the screen.
        val draw: Boolean = drawFirstBg
        if (draw) {
            if (bmpBg != null) {
                val matrix = Matrix()
                val left = (screenWidth - bmpBg!!.width) / 2f
                val top = (screenHeight - bmpBg!!.height) / 2f
                matrix.setTranslate(left, top)
                canvas.drawBitmap(bmpBg!!, matrix, paint)
            }
        } else {
            if (bmpBg_2 != null) {
                val matrix = Matrix()
                val left = (screenWidth - bmpBg_2!!.width) / 2f
                val top = (screenHeight - bmpBg_2!!.height) / 2f
                matrix.setTranslate(left, top)
                canvas.drawBitmap(bmpBg_2!!, matrix, paint)
            }
        }
        drawFirstBg = !drawFirstBg
    }

    var bmpTick: Bitmap? = null

    private fun drawTick(canvas: Canvas) {
        val matrix = Matrix()

        if (bmpTick != null) {
            // A saved position of -1,-1 means the tick face is centered on the screen; any other
            // pair is used as the top-left corner.
            if (x == -1 && y == -1) {
                val left = (screenWidth - bmpTick!!.width) * 0.5f
                val top = (screenHeight - bmpTick!!.height) * .5f
                matrix.setTranslate(left, top)
            } else {
                matrix.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(bmpTick!!, matrix, paint)
            // bmpWidget is drawn with the tick's matrix, so it shares the tick face's top-left
            // corner.
            canvas.drawBitmap(bmpWidget!!, matrix, paint)
        }
    }

    var bmpHourHand: Bitmap? = null
    var bmpMinHand: Bitmap? = null
    var bmpSecHand: Bitmap? = null
    private fun drawClockHands(canvas: Canvas) {
        val calendar = Calendar.getInstance()
        // Calendar.HOUR runs 0–11, so each hour adds 30 degrees and each minute another half
        // degree. At 3:40 the hour hand sits at 90 + 20 = 110 degrees.
        val hour =
            (calendar[Calendar.HOUR] * 30 + calendar[Calendar.MINUTE] * (1 / 2.0)).toFloat()
        var matrix = Matrix()

        if (bmpHourHand != null) {
            // Rotates about the bitmap's own center, then moves that center onto centerX, centerY,
            // so every hand pivots on the same clock center.
            matrix.postRotate(hour % 360, bmpHourHand!!.width * 0.5f, bmpHourHand!!.height * 0.5f)
            matrix.postTranslate(
                centerX - bmpHourHand!!.width * 0.5f,
                centerY - bmpHourHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpHourHand!!, matrix, paint)
        }

        // Six degrees per minute: 40 minutes gives 240 degrees. The minute hand jumps whole
        // minutes and does not move between them.
        val minute = (calendar[Calendar.MINUTE] * 6).toFloat()
        matrix = Matrix()
        if (bmpMinHand != null) {
            matrix.postRotate(
                minute % 360,
                bmpMinHand!!.width * 0.5f,
                bmpMinHand!!.height * 0.5f
            )
            matrix.postTranslate(
                centerX - bmpMinHand!!.width * 0.5f,
                centerY - bmpMinHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpMinHand!!, matrix, paint)
        }

        matrix = Matrix()
        // Six degrees per second, so the hand steps only as often as drawWallpaper is called.
        val second = (calendar[Calendar.SECOND] * 6).toFloat()
        if (bmpSecHand != null) {
            matrix.postRotate(second % 360, bmpSecHand!!.width * .5f, bmpSecHand!!.height * .5f)
            matrix.postTranslate(
                centerX - bmpSecHand!!.width * 0.5f,
                centerY - bmpSecHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpSecHand!!, matrix, paint)
        }

        // The small widget is drawn last, centered over the hands' pivot, so it covers the point
        // where they join.
        if (bmpWidgetSmall != null) {
            val matrix1 = Matrix()
            matrix1.postTranslate(
                (centerX - bmpWidgetSmall!!.width / 2).toFloat(),
                (centerY - bmpWidgetSmall!!.height / 2).toFloat()
            )
            canvas.drawBitmap(bmpWidgetSmall!!, matrix1, paint)
        }
    }

    var bmpWidget: Bitmap? = null
    var bmpWidgetSmall: Bitmap? = null

    private fun drawDate(canvas: Canvas) {
        // The day is read again on every frame, so the text changes at midnight without a reload.
        dayOfMonth = getDate()
        if (bmpWidget != null) {
            val matrix1 = Matrix()
            matrix1.postTranslate(
                (centerX - bmpWidget!!.width / 2).toFloat(),
                (centerY - bmpWidget!!.height / 2).toFloat()
            )
            canvas.drawBitmap(bmpWidget!!, matrix1, paint)
            // The text box is centerX ± width/12 wide and runs from 31.25% to 43.75% of the tick
            // height below centerY. With width 1080 and a tick 800 high, it is 180 wide and spans
            // centerY+250 to centerY+350.
            val area = RectF(
                (centerX - width / 12).toFloat(),
                (centerY + bmpTick!!.height * 0.625 / 2).toFloat(),
                (centerX + width / 12).toFloat(),
                (centerY + bmpTick!!.height * 0.875 / 2).toFloat()
            )
            // Text size is two thirds of the box height: a 100-pixel box gives a size of about
            // 66.7.
            val textSize=area.height()*2f /3
            textPaint.textSize = textSize
            val bounds = Rect()
            textPaint.getTextBounds(dayOfMonth, 0, dayOfMonth.length, bounds)
            // measureText centers the text horizontally. The baseline is set half the measured
            // glyph height below the box center, which centers the digits vertically.
            val x: Float = area.centerX() - textPaint.measureText(dayOfMonth) / 2f
            val y: Float = area.centerY() + (bounds.bottom - bounds.top) / 2
            canvas.drawText(dayOfMonth, x, y, textPaint)
        }
    }

    private fun getDate(): String {
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
        // Zero-pads single digits, so the 7th becomes "07" and the date always has two characters.
        return if (day < 10) "0$day" else day.toString()
    }

    private fun getMonth(context: Context): String {
        // Calendar.MONTH is zero-based, so 0 maps to January and 11 to December; any other value
        // gives an empty string.
        return when (Calendar.getInstance()[Calendar.MONTH]) {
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

    var bmpBg_2: Bitmap? = null
    fun destroy(context: Context) {
        try {
            // Cleared first so drawWallpaper stops using the bitmaps before they are recycled.
            previewDraw = false
            // Bumping the generation makes a load started before destroy no longer match
            // loadGeneration.
            loadGeneration++
            if (bmpBg != null) {
                // Each bitmap is recycled and then nulled, so the draw methods' null checks skip
                // it instead of drawing a recycled bitmap.
                bmpBg!!.recycle()
                bmpBg = null
            }
            if (bmpTick != null) {
                bmpTick!!.recycle()
                bmpTick = null
            }
            if (bmpSecHand != null) {
                bmpSecHand!!.recycle()
                bmpSecHand = null
            }
            if (bmpMinHand != null) {
                bmpMinHand!!.recycle()
                bmpMinHand = null
            }
            if (bmpHourHand != null) {
                bmpHourHand!!.recycle()
                bmpHourHand = null
            }
            if (bmpWidget != null) {
                bmpWidget!!.recycle()
                bmpWidget = null
            }
            if (bmpWidgetSmall != null) {
                bmpWidgetSmall!!.recycle()
                bmpWidgetSmall = null
            }
            if (bmpBg_2 != null) {
                bmpBg_2!!.recycle()
                bmpBg_2 = null
            }
        } catch (e: Exception) { }
    }

    private var wallpaperID: String = ""
    private var userID: String = ""
    private var width: Int = 0
    private var height: Int = 0

    fun reloadSharedPref(context: Context) {
        if (bmpTick != null) {
            // The saved position is keyed by user and wallpaper. By default the tick face is
            // centered horizontally: width 1080 with a 600-wide tick gives x = 240.
            x = context.getIntFromSP(
                Const.createClockPositionXKey(userID, wallpaperID),
                width / 2 - bmpTick!!.width / 2
            )
            y = context.getIntFromSP(
                Const.createClockPositionYKey(userID, wallpaperID),
                height / 2 - bmpTick!!.width / 2
            )
            loge("clock wallpaper - reloadSharedPref ")
            // The clock center is the tick's top-left plus half the tick width, so with x = 240
            // and a 600-wide tick, centerX = 540. With the -1,-1 position the screen center is
            // used.
            centerX = if (x == -1 && y == -1) screenWidth / 2 else bmpTick!!.width / 2 + x
            centerY = if (x == -1 && y == -1) screenHeight / 2 else bmpTick!!.width / 2 + y
        }
    }
}
