/*
 * Draws an analog clock wallpaper from seven PNG images stored per user and wallpaper, all held in
 * one shared object. initBitmaps must run first: it decodes the images, scales them all by a
 * single factor from checkDimensions, and sets the clock face's position from stored values or a
 * centred default. drawWallpaper then clears the canvas, centres the background and lays the face,
 * tick images and hands over it, each hand rotated by the current time about its own centre.
 * reloadSharedPref re-reads the stored position, and destroy recycles and drops every bitmap,
 * after which the draw helpers skip the missing images.
 */
package com.template.wallpapermaster.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff

import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File
import java.util.Calendar

/**
 * Holds state for one wallpaper at a time; calling initBitmaps again overwrites every field.
 */
object ClockType3Wallpaper {
    /**
     * Decoded and possibly rescaled images; each is null when its file failed to decode or after
     * destroy.
     */
    var bmpBg: Bitmap? = null
    var bmpClockBg: Bitmap? = null
    var bmpTicks: Bitmap? = null
    var bmpTicksSmall: Bitmap? = null
    var bmpSecHand: Bitmap? = null
    var bmpMinHand: Bitmap? = null
    var bmpHourHand: Bitmap? = null

    /**
     * Surface size passed to initBitmaps; used to centre the background and, in reloadSharedPref,
     * to compute the default clock position.
     */
    var screenWidth = 0
    var screenHeight = 0
    /**
     * Top-left corner of the clock face in pixels; when both are -1, drawClock centres the face on
     * the screen instead.
     */
    var x: Int = 0
    var y: Int = 0

    /**
     * Face centre, from x and y plus half the face width on both axes, so a non-square face gets a
     * centreY based on its width.
     */
    var centerX: Int = 0
    var centerY: Int = 0
    private var previewDraw: Boolean = false
    /**
     * Kept from initBitmaps so reloadSharedPref can build the same preference keys.
     */
    private var wallpaperID = ""
    private var userID = ""

    /**
     * Returns true only when the background image decodes, and in that case also sets the face
     * position; if it fails, nothing is scaled and false comes back.
     */
    fun initBitmaps(context: Context, wallpaperID: String, userID: String, width: Int, height: Int): Boolean {
        this.userID = userID
        this.wallpaperID = wallpaperID
        screenWidth = width
        screenHeight = height

        loge("WallpaperService: wallpaperID : $wallpaperID  userID : $userID")

        // All seven files share this directory and the wallpaperID prefix;
        // BitmapFactory.decodeFile returns null for a missing or undecodable file rather than
        // throwing.
        val file = SaveWallpaperManager.fileSaveLocation(context, userID)
        val bgPath = File(file, "${wallpaperID}_bg.png").absolutePath
        loge(bgPath)

        //Store every clock bitmap in a separate variable
        bmpBg = BitmapFactory.decodeFile(File(file, "${wallpaperID}_bg.png").absolutePath)
        bmpClockBg = BitmapFactory.decodeFile(File(file, "${wallpaperID}_clockBg.png").absolutePath)
        bmpTicks = BitmapFactory.decodeFile(File(file, "${wallpaperID}_ticks.png").absolutePath)
        bmpTicksSmall = BitmapFactory.decodeFile(File(file, "${wallpaperID}_ticksSmall.png").absolutePath)
        bmpSecHand = BitmapFactory.decodeFile(File(file, "${wallpaperID}_sec.png").absolutePath)
        bmpMinHand = BitmapFactory.decodeFile(File(file, "${wallpaperID}_min.png").absolutePath)
        bmpHourHand = BitmapFactory.decodeFile(File(file, "${wallpaperID}_hour.png").absolutePath)

        // a scale of 1 means the decoded images keep their size
        var requiredToResize = false
        // The scale factor comes from the background alone, so the other images keep their size
        // relative to it.
        if (bmpBg != null) {
            // resize images if required
            val scale = bmpBg!!.width.checkDimensions(bmpBg!!.height, width, height)
            requiredToResize = scale == 1.0f
            // Every bitmap is scaled by the same factor, and toInt truncates: a 401 px face at
            // scale 0.5 becomes 200 px. Images that failed to decode stay null.
            if (!requiredToResize) {
                // resize background
                bmpBg =
                    Bitmap.createScaledBitmap(
                        bmpBg!!,
                        (bmpBg!!.width * scale).toInt(),
                        (bmpBg!!.height * scale).toInt(),
                        true
                    )

                // resize clock bg
                bmpClockBg =
                    bmpClockBg?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }

                // resize clock ticks
                bmpTicks =
                    bmpTicks?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }

                bmpTicksSmall =
                    bmpTicksSmall?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }

                // resize clock hands
                bmpHourHand =
                    bmpHourHand?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }

                bmpMinHand =
                    bmpMinHand?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }

                bmpSecHand =
                    bmpSecHand?.let {
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width * scale).toInt(),
                            (it.height * scale).toInt(),
                            true
                        )
                    }
            }

            // A stored position overrides the centred default. On a 1080x1920 screen with a 400 px
            // face, the default is x=340 and y=760, so the centre is (540, 960). Without a clock
            // face the position is left unchanged, as in reloadSharedPref.
            bmpClockBg?.let { clockBg ->
                x = getIntFromSP(
                    context,
                    Const.createClockPositionXKey(userID, wallpaperID),
                    width / 2 - clockBg.width / 2
                )
                y = getIntFromSP(
                    context,
                    Const.createClockPositionYKey(userID, wallpaperID),
                    height / 2 - clockBg.width / 2
                )

                // clock center
                centerX = x + clockBg.width / 2
                centerY = y + clockBg.width / 2
            }

            // Set unconditionally here, so the result reflects only whether the background
            // decoded, not whether scaling happened.
            requiredToResize = true
        }

        return requiredToResize
    }

    /**
     * Clears to transparent with CLEAR mode so the previous frame does not show through, then
     * paints the background before the clock so the clock sits on top.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        // clear
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)

        // draw bgImage
        drawBg(canvas)

        // draw clock
        drawClock(canvas)
    }

    /**
     * One Matrix is shared by all helpers; each resets it before use, so a transform from one
     * image never carries over to the next.
     */
    private fun drawClock(canvas: Canvas) {
        val matrix = Matrix()

        bmpClockBg?.let { bitmap ->
            val originX = if (x == -1 && y == -1) (screenWidth - bitmap.width) * 0.5f else x.toFloat()
            val originY = if (x == -1 && y == -1) (screenHeight - bitmap.height) * 0.5f else y.toFloat()
            matrix.setTranslate(originX, originY)

            canvas.drawBitmap(
                bitmap,
                matrix,
                paint
            )

            // Ticks, hour and minute hands share one anchor offset by 0.074 of the face size; a
            // 400 px face at (340, 760) puts it at (369.6, 789.6). The hand bitmaps' top-left
            // corners land there, so alignment depends on the image sizes.
            val hourX = originX + bitmap.width * 0.074f
            val hourY = originY + bitmap.height * 0.074f

            drawTick(canvas, matrix, hourX, hourY)
            drawHourHand(canvas, matrix, hourX, hourY)
            drawMinHand(canvas, matrix, hourX, hourY)

            // Small ticks and the second hand use a second anchor at 0.56 of the face; the same
            // example gives (564, 984).
            val smallTickHourX = originX + bitmap.width * 0.56f
            val smallTickHourY = originY + bitmap.height * 0.56f
            drawTickSmall(canvas, matrix, smallTickHourX, smallTickHourY)
            drawSecHand(canvas, matrix, smallTickHourX, smallTickHourY)
        }
    }

    private fun drawTick(canvas: Canvas, matrix: Matrix, x: Float, y: Float) {
        val tick = bmpTicks ?: return

        matrix.reset()

        matrix.setTranslate(x, y)

        canvas.drawBitmap(
            tick,
            matrix,
            paint
        )
    }

    private fun drawHourHand(canvas: Canvas, matrix: Matrix, x: Float, y: Float) {
        val calendar = Calendar.getInstance()

        val hourHand = bmpHourHand ?: return

        matrix.reset()

        // Calendar.HOUR runs 0 to 11, so 3:30 gives 3*30 + 30*0.5 = 105 degrees; the largest
        // value, at 11:59, is 359.5, so the modulo never changes a valid time.
        val hourAngle =
            (calendar[Calendar.HOUR] * 30 + calendar[Calendar.MINUTE] * 0.5).toFloat() % 360f
        // Rotating about the bitmap's own centre before translating keeps the hand's centre at the
        // anchor plus half its size.
        matrix.postRotate(hourAngle, hourHand.width * 0.5f, hourHand.height * 0.5f)
        matrix.postTranslate(
            x,
            y
        )

        canvas.drawBitmap(
            hourHand,
            matrix,
            paint
        )
    }

    private fun drawMinHand(canvas: Canvas, matrix: Matrix, x: Float, y: Float) {
        val calendar = Calendar.getInstance()

        val minHand = bmpMinHand ?: return

        matrix.reset()

        // Whole minutes only: 45 minutes gives 270 degrees, and the hand jumps once per minute
        // rather than moving with the seconds.
        val minAngle = (calendar[Calendar.MINUTE] * 6).toFloat() % 360
        matrix.postRotate(minAngle, minHand.width * 0.5f, minHand.height * 0.5f)
        matrix.postTranslate(
            x,
            y
        )

        canvas.drawBitmap(
            minHand,
            matrix,
            paint
        )
    }

    private fun drawTickSmall(canvas: Canvas, matrix: Matrix, x: Float, y: Float) {
        val tickSmall = bmpTicksSmall ?: return

        // The reset is needed because postTranslate adds to whatever the matrix already holds.
        matrix.reset()

        matrix.postTranslate(
            x,
            y
        )

        canvas.drawBitmap(
            tickSmall,
            matrix,
            paint
        )
    }

    private fun drawSecHand(canvas: Canvas, matrix: Matrix, x: Float, y: Float) {
        val calendar = Calendar.getInstance()

        val secHand = bmpSecHand ?: return

        matrix.reset()

        // Each second moves the hand 6 degrees, so 59 seconds gives 354.
        val secAngle = (calendar[Calendar.SECOND] * 6).toFloat() % 360
        matrix.postRotate(secAngle, secHand.width * 0.5f, secHand.height * 0.5f)
        matrix.postTranslate(
            x,
            y
        )

        canvas.drawBitmap(
            secHand,
            matrix,
            paint
        )
    }

    /**
     * Created on the first draw; bitmap filtering smooths the rotated and scaled hands.
     */
    private val paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    private fun drawBg(canvas: Canvas) {
        val bg = bmpBg ?: return

        val matrix = Matrix()

        // Centres the background; a larger image gets negative offsets, so a 1200x2000 image on a
        // 1080x1920 screen is drawn at (-60, -40) and cropped evenly on each side.
        matrix.setTranslate(
            (screenWidth - bg.width) / 2f,
            (screenHeight - bg.height) / 2f
        )

        canvas.drawBitmap(bg, matrix, paint)
    }

    /**
     * Uses the screen size and IDs from the last initBitmaps call; with no clock face it returns
     * early and leaves the position as it was.
     */
    fun reloadSharedPref(context: Context) {
        val clockBg = bmpClockBg ?: return
        x = getIntFromSP(
            context,
            Const.createClockPositionXKey(userID, wallpaperID),
            screenWidth / 2 - clockBg.width / 2
        )
        y = getIntFromSP(
            context,
            Const.createClockPositionYKey(userID, wallpaperID),
            screenHeight / 2 - clockBg.width / 2
        )
        loge("clock wallpaper - reloadSharedPref ")

        // clock center
        centerX = x + clockBg.width / 2
        centerY = y + clockBg.width / 2
    }

    /**
     * Each bitmap is recycled and its field set to null, so later draws skip it and
     * checkIfBitmapsAreNull reports true. Any exception ends the remaining steps silently.
     */
    fun destroy(context: Context) {
        try {
            previewDraw = false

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
        } catch (ignored: Exception) {
        }
    }

    /**
     * True if any of the seven images is null, as after destroy or a failed decode.
     */
    fun checkIfBitmapsAreNull(): Boolean =
        bmpBg == null || bmpClockBg == null || bmpTicks == null || bmpTicksSmall == null || bmpHourHand == null || bmpMinHand == null || bmpSecHand == null

}
