/*
 * Draws an analog photo clock wallpaper onto a Canvas from PNG layers stored per wallpaper and
 * user. initBitmaps must run first: it decodes the background, tick face, hour, minute and second
 * hands, mask and user photo, resizes them by one shared factor, and reads the saved clock
 * position. drawWallpaper then paints each layer in turn from that shared state. reloadSharedPref
 * refreshes the position and user photo without reloading the other layers. destroy recycles every
 * bitmap and removes the battery receiver.
 */
package com.template.wallpapermaster.wallpaper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.BatteryManager
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import java.io.File
import java.util.Calendar

/**
 * As a singleton, all fields are shared by every caller, so a later initBitmaps call for another
 * wallpaper overwrites the layers and position of the previous one.
 */
object PhotoClockWallpaper {

    /**
     * Bitmap filtering smooths the hands when they are drawn rotated.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    private val canvasPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }

    /**
     * Each layer stays null when its file is missing or fails to decode, and the draw methods skip
     * null layers.
     */
    private var bmpBg: Bitmap? = null
    private var bmpTick: Bitmap? = null
    private var bmpSecHand: Bitmap? = null
    private var bmpMinHand: Bitmap? = null
    private var bmpHourHand: Bitmap? = null
    private var bmpUserImage: Bitmap? = null

    private var bmpMask: Bitmap? = null

    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Top-left corner of the clock face on screen; the pair (-1, -1) means the face, user image
     * and hands are centered on the screen.
     */
    private var x = 0
    private var y = 0

    /**
     * Pivot the hands rotate around, in screen pixels.
     */
    private var centerX = 0
    private var centerY = 0

    /**
     * Written by batteryReceiver with the latest level extra.
     */
    private var batteryLevel = 100
    private var dayOfWeek = 0
    private var dayOfMonth = ""
    private var currentMonth = ""

    private var userID: String = ""
    private var wallpaperID: String = ""

    private var userPhotoPath: String = ""
    /**
     * Factor applied to every layer in initBitmaps, kept so reloadSharedPref can resize a newly
     * loaded user photo to match.
     */
    private var bgScale = 1f

    /**
     * Returns true only when the background decodes; otherwise no layer is resized, the position
     * is not read and the receiver is not registered.
     */
    fun initBitmaps(
        context: Context, wallpaperID: String, userID: String, width: Int,
        height: Int
    ): Boolean {
        this.userID = userID
        this.wallpaperID = wallpaperID

        screenWidth = width
        screenHeight = height
        val destinationFile = SaveWallpaperManager.fileSaveLocation(context, userID)

        var destinationBgBitmap = "${wallpaperID}_bg.png"
        loge(File(destinationFile, destinationBgBitmap).absolutePath)
        bmpBg = BitmapFactory.decodeFile(File(destinationFile, destinationBgBitmap).absolutePath)

        var destinationTickBitmap = "${wallpaperID}_tick.png"
        bmpTick = BitmapFactory.decodeFile(File(destinationFile, destinationTickBitmap).absolutePath)

        var destinationHourHandBitmap = "${wallpaperID}_hour.png"
        bmpHourHand =
            BitmapFactory.decodeFile(File(destinationFile, destinationHourHandBitmap).absolutePath)

        var destinationMinHandBitmap = "${wallpaperID}_min.png"
        bmpMinHand =
            BitmapFactory.decodeFile(File(destinationFile, destinationMinHandBitmap).absolutePath)

        var destinationSecHandBitmap = "${wallpaperID}_sec.png"
        bmpSecHand =
            BitmapFactory.decodeFile(File(destinationFile, destinationSecHandBitmap).absolutePath)

        val destinationUserImageBitmap = "${wallpaperID}_userImage.png"

        // A stored path to a prepared user photo takes priority; when it is empty, or here when it
        // fails to decode, the photo bundled with the wallpaper files is used.
        userPhotoPath = getStringFromSP(
            context, Const.createPhotoClockUserImagePreparedKey(wallpaperID),
            ""
        ).toString()
        if (userPhotoPath.isEmpty()) {
            bmpUserImage =
                BitmapFactory.decodeFile(File(destinationFile, destinationUserImageBitmap).absolutePath)
        } else {
            bmpUserImage = BitmapFactory.decodeFile(userPhotoPath)
                ?: BitmapFactory.decodeFile(File(destinationFile, destinationUserImageBitmap).absolutePath)
        }

        val destinationMaskBitmap = "${wallpaperID}_mask.png"
        bmpMask =
            BitmapFactory.decodeFile(File(destinationFile, destinationMaskBitmap).absolutePath)

        if (bmpBg != null) {

            // The scale factor is derived from the background and screen sizes and then applied to
            // every layer, keeping their relative sizes intact.
            val scale =
                checkDimensions(bmpBg?.width ?: 0, bmpBg?.height ?: 0, width, height)

            loge("MyWallpaperService a : $scale")
            bgScale = scale

            // With scale 1.5 a 400 px wide tick becomes 600 px wide; toInt truncates, so 333 px at
            // 1.5 becomes 499 px.
            if (scale != 1f) {
                bmpBg = Bitmap.createScaledBitmap(
                    bmpBg!!,
                    (bmpBg!!.width * scale).toInt(),
                    (bmpBg!!.height * scale).toInt(),
                    true
                )
                bmpTick = Bitmap.createScaledBitmap(
                    bmpTick!!,
                    (bmpTick!!.width * scale).toInt(),
                    (bmpTick!!.height * scale).toInt(),
                    true
                )
                bmpHourHand = Bitmap.createScaledBitmap(
                    bmpHourHand!!,
                    (bmpHourHand!!.width * scale).toInt(),
                    (bmpHourHand!!.height * scale).toInt(),
                    true
                )
                bmpMinHand = Bitmap.createScaledBitmap(
                    bmpMinHand!!,
                    (bmpMinHand!!.width * scale).toInt(),
                    (bmpMinHand!!.height * scale).toInt(),
                    true
                )
                bmpSecHand = Bitmap.createScaledBitmap(
                    bmpSecHand!!,
                    (bmpSecHand!!.width * scale).toInt(),
                    (bmpSecHand!!.height * scale).toInt(),
                    true
                )
                bmpMask = Bitmap.createScaledBitmap(
                    bmpMask!!,
                    (bmpMask!!.width * scale).toInt(),
                    (bmpMask!!.height * scale).toInt(),
                    true
                )
                bmpUserImage = Bitmap.createScaledBitmap(
                    bmpUserImage!!,
                    (bmpUserImage!!.width * scale).toInt(),
                    (bmpUserImage!!.height * scale).toInt(),
                    true
                )

            }

            screenWidth = width
            screenHeight = height

            val clockXKey = Const.createClockPositionXKey(userID, wallpaperID)

            // The default centers the face: on a 1080 px wide screen with a 400 px tick, x
            // defaults to 540 - 200 = 340.
            x = getIntFromSP(context, clockXKey, width / 2 - bmpTick!!.width / 2)
            val clockYKey = Const.createClockPositionYKey(userID, wallpaperID)
            y = getIntFromSP(context, clockYKey, height / 2 - bmpTick!!.width / 2)

            // With x = 340 and a 400 px tick, centerX = 340 + 200 = 540, the middle of the face.
            centerX = if (x == -1 && y == -1) screenWidth / 2 else x + bmpTick!!.width / 2
            centerY = if (x == -1 && y == -1) screenHeight / 2 else y + bmpTick!!.width / 2
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
            // right after registering.
            context.registerReceiver(
                batteryReceiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )

            return true
        }

        return false
    }

    /**
     * Order sets layering: each later layer is painted over the earlier ones.
     */
    fun drawWallpaper(context: Context, canvas: Canvas) {
        drawBG(canvas)
          drawUserImage(canvas)
        drawTick(canvas)
        drawClockHands(canvas)
    }

    private fun drawBG(canvas: Canvas) {
        if (bmpBg != null) {
            val matrix = Matrix()
            // The background is centered, so a 1200 px wide image on a 1080 px screen is shifted
            // by -60 px and its edges are cropped equally.
            matrix.setTranslate(
                ((screenWidth - bmpBg!!.width).toFloat()) / 2,
                ((screenHeight - bmpBg!!.height).toFloat()) / 2
            )
            canvas.drawBitmap(bmpBg!!, matrix, paint)
        }
    }
    private fun drawUserImage(canvas: Canvas) {
        if (bmpUserImage != null) {
            val matrix = Matrix()

            // Uses the same rule as drawTick, so the user image and the face line up at the same
            // corner or both centered.
            if (x == -1 && y == -1) {
                matrix.setTranslate(
                    (screenWidth - bmpUserImage!!.width) * 0.5f,
                    (screenHeight - bmpUserImage!!.height) * 0.5f
                )
            } else {
                matrix.setTranslate(x.toFloat(), y.toFloat())
            }
            canvas.drawBitmap(bmpUserImage!!, matrix, paint)
        }
    }
    private fun drawTick(canvas: Canvas) {
        var matrix = Matrix()

        if (bmpTick != null) {
            if (x == -1 && y == -1) {
                matrix.setTranslate(
                    (screenWidth - bmpTick!!.width) * 0.5f,
                    (screenHeight - bmpTick!!.height) * 0.5f
                )
            } else {
                matrix.setTranslate(x.toFloat(), y.toFloat())
            }

            canvas.drawBitmap(bmpTick!!, matrix, paint)
        }
    }

    private fun drawClockHands(canvas: Canvas) {
        val cal = Calendar.getInstance()
        var matrix: Matrix

        matrix = Matrix()

        if (bmpHourHand != null) {
            // Calendar.HOUR runs 0 to 11, so 30 degrees per hour plus 0.5 per minute gives 3:30 as
            // 90 + 15 = 105 degrees, and at most 359.5.
            matrix.postRotate(
                (cal[Calendar.HOUR] * 30 + cal[Calendar.MINUTE] * 0.5).toFloat() % 360,
                bmpHourHand!!.width * 0.5f,
                bmpHourHand!!.height * 0.5f
            )
            // Rotation happens first about the bitmap's own center; this translation then moves
            // that center onto (centerX, centerY), so the hand turns around the clock center.
            matrix.postTranslate(
                centerX - bmpHourHand!!.width * 0.5f,
                centerY - bmpHourHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpHourHand!!, matrix, paint)
        }

        matrix = Matrix()

        if (bmpMinHand != null) {
            // Six degrees per minute: 15 minutes gives 90 degrees, and 59 gives 354.
            matrix.postRotate(
                (cal[Calendar.MINUTE] * 6).toFloat() % 360, bmpMinHand!!.width * 0.5f,
                bmpMinHand!!.height * 0.5f
            )
            matrix.postTranslate(
                centerX - bmpMinHand!!.width * 0.5f,
                centerY - bmpMinHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpMinHand!!, matrix, paint)
        }

        matrix = Matrix()

        if (bmpSecHand != null) {
            // The angle changes only once per second, so the hand jumps rather than sweeping.
            matrix.postRotate(
                (cal[Calendar.SECOND] * 6).toFloat() % 360, bmpSecHand!!.width * 0.5f,
                bmpSecHand!!.height * 0.5f
            )
            matrix.postTranslate(
                centerX - bmpSecHand!!.width * 0.5f,
                centerY - bmpSecHand!!.height * 0.5f
            )
            canvas.drawBitmap(bmpSecHand!!, matrix, paint)
        }
    }

    fun destroy(context: Context) {
        // Unregistering comes first; if the receiver was never registered, recycling still runs.
        try {
            try {
                context.unregisterReceiver(batteryReceiver)
            } catch (ignore: IllegalArgumentException) {
            }

            // Setting each field to null after recycling makes draw calls skip the layers and
            // checkIfBitmapsAreNull return true until initBitmaps runs again.
            if (bmpBg != null) {
                bmpBg!!.recycle()
            }
            bmpBg = null

            if (bmpTick != null) {
                bmpTick!!.recycle()
            }
            bmpTick = null

            if (bmpSecHand != null) {
                bmpSecHand!!.recycle()
            }
            bmpSecHand = null

            if (bmpMinHand != null) {
                bmpMinHand!!.recycle()
            }
            bmpMinHand = null

            if (bmpHourHand != null) {
                bmpHourHand!!.recycle()
            }
            bmpHourHand = null

            if (bmpUserImage != null)
                bmpUserImage!!.recycle()

            bmpUserImage = null
            if (bmpMask != null) {
                bmpMask!!.recycle()
            }
            bmpMask = null
            System.gc()
        } catch (ignore: Exception) {
        }
    }

    fun reloadSharedPref(context: Context) {

        try {
            // The default position is built from the tick width, so the position is refreshed only
            // while the tick is loaded.
            if (bmpTick != null) {
                val clockXKey = Const.createClockPositionXKey(userID, wallpaperID)
                x = getIntFromSP(context, clockXKey, screenWidth / 2 - bmpTick!!.width / 2)
                val clockYKey = Const.createClockPositionYKey(userID, wallpaperID)
                y = getIntFromSP(context, clockYKey, screenHeight / 2 - bmpTick!!.width / 2)

                centerX = if (x == -1 && y == -1) screenWidth / 2 else x + bmpTick!!.width / 2
                centerY = if (x == -1 && y == -1) screenHeight / 2 else y + bmpTick!!.width / 2
            }

            val destinationFile = SaveWallpaperManager.fileSaveLocation(context, userID)

            var destinationBgBitmap = "${wallpaperID}_bg.png"
            loge(File(destinationFile, destinationBgBitmap).absolutePath)

            val destinationUserImageBitmap = "${wallpaperID}_userImage.png"
            userPhotoPath = getStringFromSP(
                context, Const.createPhotoClockUserImagePreparedKey(wallpaperID),
                ""
            ).toString()
            if (userPhotoPath.isEmpty()) {
                bmpUserImage =
                    BitmapFactory.decodeFile(File(destinationFile, destinationUserImageBitmap).absolutePath)
            } else {
                // If this path fails to decode, bmpUserImage becomes null and drawUserImage skips
                // the photo.
                bmpUserImage = BitmapFactory.decodeFile(userPhotoPath)

            }
            // Reuses the factor from the last initBitmaps so the new photo matches the size of the
            // other layers.
            if (bgScale != 1f && bmpUserImage != null) {
                bmpUserImage = Bitmap.createScaledBitmap(
                    bmpUserImage!!,
                    (bmpUserImage!!.width * bgScale).toInt(),
                    (bmpUserImage!!.height * bgScale).toInt(),
                    true
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            // The level defaults to 0 when the intent has no level extra.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        }
    }


    /**
     * True if any of the seven layers is missing, including the mask, which the draw methods don't
     * use.
     */
    fun checkIfBitmapsAreNull(): Boolean {
        return bmpBg == null || bmpTick == null || bmpSecHand == null || bmpMinHand == null || bmpHourHand == null || bmpUserImage == null || bmpMask == null
    }

}
