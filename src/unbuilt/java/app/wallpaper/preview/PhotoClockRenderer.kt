/*
 * Loads the layers of a photo clock preview into shared fields: background, tick face, hour,
 * minute and second hands, user photo and mask. It scales them to the screen and reports readiness
 * to a PreviewPreparedListener. With customImage the layers are decoded synchronously from a
 * per-user private Wallpapers folder and handed to resizeBitmaps; otherwise a BitmapLoadCoroutine
 * is launched on the IO dispatcher. resizeBitmaps applies one factor to every layer. On the main
 * thread it then reads the clock position through reloadSharedPrefs, sets prepared and calls
 * onPreviewPrepared, and prepared stays false from the start of loadBitmaps until then.
 */
package app.wallpaper.preview

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.common.DebugLog
import app.common.PrefsUtil
import app.listener.PreviewPreparedListener
import app.settings.CoordinateUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PhotoClockRenderer {
    var bgBitmap: Bitmap? = null
    var tickBitmap: Bitmap? = null
    var secBitmap: Bitmap? = null
    var minBitmap: Bitmap? = null
    var hourBitmap: Bitmap? = null
    var userImageBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    var offsetX = 0
    var offsetY = 0
    /**
     * Shared paint with bitmap filtering and anti-aliasing, created on first use.
     */
    val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }
    /**
     * DST_IN keeps already drawn pixels only where the source is opaque, so drawing the mask with
     * this paint cuts the layer beneath to the mask's shape.
     */
    val maskPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
    }
    /**
     * Clock center in screen pixels, derived in reloadSharedPrefs from the saved offset and the
     * tick width.
     */
    var centerX = 0
    var centerY = 0
    var previewWidth = 0
    var previewHeight = 0
    /**
     * False while loading; it is set true only at the end of resizeBitmaps.
     */
    var prepared = false
    var screenWidth = 0
    var screenHeight = 0
    var userImagePath = ""
    var customImage = false

    var wallpaperId = ""
    var userId = ""

    fun loadBitmaps(
        customImage: Boolean,
        context: Context,
        wallpaperID: String,
        userID: String,
        bg: String,
        screenWidth: Int,
        screenHeight: Int,
        assets: ArrayList<String>, iPreviewPrepared: PreviewPreparedListener
    ) {
        // Cleared first so that nothing treats the previous bitmaps as ready while they are being
        // replaced.
        prepared = false
        PhotoClockRenderer.wallpaperId = wallpaperID
        PhotoClockRenderer.userId = userID
        PhotoClockRenderer.screenWidth = screenWidth
        PhotoClockRenderer.screenHeight = screenHeight
        PhotoClockRenderer.customImage = customImage

        if (customImage) {
            val cw = ContextWrapper(context.applicationContext)
            // getDir returns a private app folder named Wallpapers; each user gets a subfolder
            // named by userID, created if absent.
            val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
            val file = File(directory, userID)
            if (!file.exists()) {
                file.mkdir()
            }

            try {
                // Only the background is required; a null decode throws, so the error path below
                // runs, while the other layers may stay null at this point.
                bgBitmap = BitmapFactory.decodeFile(
                    File(
                        file,
                        "${wallpaperID}_bg.png"
                    ).getAbsolutePath()
                ) ?: throw IllegalStateException("Background layer could not be decoded")

                tickBitmap = BitmapFactory.decodeFile(
                    File(
                        file,
                        "${wallpaperID}_tick.png"
                    ).getAbsolutePath()
                )

                hourBitmap = BitmapFactory.decodeFile(
                    File(
                        file,
                        "${wallpaperID}_hour.png"
                    ).getAbsolutePath()
                )

                minBitmap = BitmapFactory.decodeFile(
                    File(
                        file,
                        "${wallpaperID}_min.png"
                    ).getAbsolutePath()
                )

                secBitmap = BitmapFactory.decodeFile(
                    File(
                        file,
                        "${wallpaperID}_sec.png"
                    ).getAbsolutePath()
                )

                // A saved path under prepared_image_<id> takes the place of the default userImage
                // file in the same folder.
                userImagePath = PrefsUtil.getString(
                    context,
                    "prepared_image_$wallpaperID",
                    ""
                ).toString()

                userImageBitmap = if (userImagePath.isEmpty())
                    BitmapFactory.decodeFile(
                        File(
                            file,
                            "${wallpaperID}_userImage.png"
                        ).getAbsolutePath()
                    )
                else
                    BitmapFactory.decodeFile(userImagePath)


                maskBitmap = BitmapFactory.decodeFile(
                    File(file, "${wallpaperID}_mask.png").getAbsolutePath()
                )

                // Runs on the caller's thread, so failures inside it, including a null layer hit
                // by !!, reach the catches below.
                resizeBitmaps(screenWidth, screenHeight, context, iPreviewPrepared)

            } catch (e: Exception) {
                // The listener is called on the main thread, whichever thread loadBitmaps ran on.
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                    DebugLog.log("Photo Clock Wallpaper onPreviewPreparedError")
                }
                e.printStackTrace()
            } catch (e: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    iPreviewPrepared.onPreviewPreparedError()
                    DebugLog.log("Photo Clock Wallpaper onPreviewPreparedError")
                }
                e.printStackTrace()
            }
        } else
            CoroutineScope(Dispatchers.IO).launch(
                block = BitmapLoadCoroutine(
                    screenWidth,
                    screenHeight, userID, wallpaperID, context, iPreviewPrepared, bg, assets
                )
            )

    }

    /**
     * Does nothing until tickBitmap is loaded, because the default position is derived from its
     * width.
     */
    fun reloadSharedPrefs(context: Context) {
        val tick = tickBitmap
        if (tick != null) {
            // The default offsets center a tick-wide square on the screen: with 1080 x 1920 and a
            // tick 400 wide, offsetX is 340 and offsetY is 760.
            offsetX = PrefsUtil.getInt(
                context,
                CoordinateUtil.positionXKey(userId, wallpaperId),
                screenWidth / 2 - tick.width / 2
            )

            offsetY = PrefsUtil.getInt(
                context,
                CoordinateUtil.positionYKey(userId, wallpaperId),
                screenHeight / 2 - tick.width / 2
            )
            DebugLog.log(
                "photo clock wallpaper - reloadSharedPref "
            )

            // Offsets of -1 and -1 mean the screen center; otherwise the center is the offset plus
            // half the tick width, for example 340 + 200 = 540.
            centerX = if (offsetX == -1 && offsetY == -1) screenWidth / 2 else (tick.width) / 2 + offsetX
            centerY = if (offsetX == -1 && offsetY == -1) screenHeight / 2 else (tick.width) / 2 + offsetY

            // Decodes the user photo again at its file size; resizeBitmaps saves its scaled copy
            // before this call and restores it afterwards.
            if (customImage) {
                val userId = userId
                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val file = File(directory, userId)
                if (!file.exists()) {
                    file.mkdir()
                }

                userImageBitmap = if (userImagePath.isEmpty())
                    BitmapFactory.decodeFile(
                        File(
                            file,
                            "${wallpaperId}_userImage.png"
                        ).getAbsolutePath()
                    )
                else
                    BitmapFactory.decodeFile(userImagePath)

            }
        }
    }

    /**
     * Scales every layer by the one factor computed from the background against width and height,
     * so the layers keep their relative size and alignment.
     */
    fun resizeBitmaps(
        width: Int,
        height: Int,
        context: Context,
        listener: PreviewPreparedListener
    ) {
        // With no background the whole block is skipped, so neither prepared nor the listener is
        // touched.
        bgBitmap?.let {
            var scale = DebugLog.scaleFactor(
                it.width,
                it.height,
                width, height
            )

            DebugLog.log("resizeBitmapas a = $scale")
            // At exactly 1 the layers stay as decoded; otherwise each one must be non-null, or its
            // !! throws.
            if (scale != 1f) {
                bgBitmap = Bitmap.createScaledBitmap(
                    it,
                    (it.width * scale).toInt(),
                    (it.height * scale).toInt(),
                    true
                )

                tickBitmap = Bitmap.createScaledBitmap(
                    tickBitmap!!,
                    (tickBitmap!!.width * scale).toInt(),
                    (tickBitmap!!.height * scale).toInt(), true
                )

                hourBitmap = Bitmap.createScaledBitmap(
                    hourBitmap!!,
                    (hourBitmap!!.width * scale).toInt(),
                    (hourBitmap!!.height * scale).toInt(), true
                )

                minBitmap = Bitmap.createScaledBitmap(
                    minBitmap!!,
                    (minBitmap!!.width * scale).toInt(),
                    (minBitmap!!.height * scale).toInt(), true
                )

                secBitmap = Bitmap.createScaledBitmap(
                    secBitmap!!,
                    (secBitmap!!.width * scale).toInt(),
                    (secBitmap!!.height * scale).toInt(), true
                )

                maskBitmap = Bitmap.createScaledBitmap(
                    maskBitmap!!,
                    (maskBitmap!!.width * scale).toInt(),
                    (maskBitmap!!.height * scale).toInt(), true
                )

                userImageBitmap = Bitmap.createScaledBitmap(
                    userImageBitmap!!,
                    (userImageBitmap!!.width * scale).toInt(),
                    (userImageBitmap!!.height * scale).toInt(), true
                )

            }

            previewWidth = width
            previewHeight = height
            CoroutineScope(Dispatchers.Main).launch {
                // Kept aside because reloadSharedPrefs replaces the user photo with an unscaled
                // decode in custom mode, and it is put back right after.
                val scaledUserImage = userImageBitmap
                reloadSharedPrefs(context)
                userImageBitmap = scaledUserImage
                // Set before the listener runs, so the callback already sees a ready state.
                prepared = true
                listener.onPreviewPrepared()
                DebugLog.log("Photo Clock Wallpaper onPreviewPrepared")
            }
        }

    }
}
