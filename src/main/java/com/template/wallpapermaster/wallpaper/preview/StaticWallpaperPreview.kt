/*
 * Loads one background image for a static wallpaper preview, scales it and draws it centered on a
 * canvas. initBitmaps reads the image either from a saved file, picking the filtered or plain copy
 * by a shared-preferences value, or from a URL on the IO dispatcher. It keeps the screen size,
 * callback and identifiers in singleton state so reloadSharedPref can repeat the load.
 * resizeBitmap sets bitmapLoaded and reports success or error on the main dispatcher, and
 * drawWallpaper draws nothing until then.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object StaticWallpaperPreview {

    internal var mIPreviewPrepared: IPreviewPrepared? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var wallpaperID = ""
    private var userID = ""
    private var bg = ""
    var bmpBg: Bitmap? = null

    private var bitmapLoaded = false

    /**
     * Each initBitmaps call takes a new value and destroy bumps it too; the URL path compares it
     * after the download, so only the newest request stores its bitmap. It is volatile because an
     * IO thread reads it.
     */
    @Volatile
    private var loadGeneration = 0

    private val paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    fun drawWallpaper(context: Context, canvas: Canvas) {
        if (!bitmapLoaded || bmpBg == null) {
            return
        }
        // Translating by half the size difference centers the image, e.g. screen 1080x1920 and
        // bitmap 1200x2000 give (-60, -40), cropping the overflow evenly on both sides.
        val matrix = Matrix()
        // center the bitmap on the screen
        matrix.setTranslate(
                (screenWidth - bmpBg!!.width) / 2f,
                (screenHeight - bmpBg!!.height) / 2f)
        canvas.drawBitmap(bmpBg!!, matrix, paint)
    }

    fun initBitmaps(
            downloaded: Boolean, local : Boolean, context: Context, wallpaperID: String, userID : String,
            bg: String, width: Int, height: Int, iPreviewPrepared: IPreviewPrepared
    ) {

        screenWidth = width
        screenHeight = height
        mIPreviewPrepared = iPreviewPrepared
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.bg = bg
        // Incremented before branching so downloads started by earlier calls see a mismatch and
        // drop their result.
        val generation = ++loadGeneration

        if (downloaded) { //downloaded or not

            val fileSaveWallpaperPath = SaveWallpaperManager.fileSaveLocation(context, userID)

            try {
                // The key is per wallpaperID; with no stored value the default 0 selects the
                // unfiltered file.
                val selectedFilter = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    .getInt(Const.createStaticFilterSelectedKey(wallpaperID), 0)

                bmpBg = if (selectedFilter == 0) {
                    BitmapFactory.decodeFile(File(fileSaveWallpaperPath, "${wallpaperID}_bg.png").absolutePath)
                } else {
                    BitmapFactory.decodeFile(File(fileSaveWallpaperPath, "${wallpaperID}_bg_filter.png").absolutePath)
                }

                // On this path decoding and scaling run on the caller's thread. A decode that
                // yields null reaches resizeBitmap's error branch rather than the catch below.
                resizeBitmap(width, height, mIPreviewPrepared!!)

            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    (mIPreviewPrepared)!!.onPreviewPreparedError()
                }
                e.printStackTrace()
                loge("Static Wallpaper onPreviewPreparedError")
            } catch (outOfMemoryError: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    (mIPreviewPrepared)!!.onPreviewPreparedError()
                }
                outOfMemoryError.printStackTrace()
                loge("Static Wallpaper onPreviewPreparedError")
            }

        } else { //download first

            CoroutineScope(Dispatchers.IO).launch {
                // With its own SupervisorJob as parent, a failed download is rethrown from await
                // and caught below instead of cancelling the outer launch.
                val bgDeferred = async(SupervisorJob()) {
                    //Need io thread to read url
                    URL(bg).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                }

                try {
                    val bitMapBG = bgDeferred.await()
                    if (generation != loadGeneration) return@launch
                    bmpBg = bitMapBG
                    resizeBitmap(width, height, iPreviewPrepared)
                } catch (e: Exception) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                    e.printStackTrace()
                    loge("Static Wallpaper onPreviewPreparedError")
                } catch (outOfMemoryError: OutOfMemoryError) {
                    CoroutineScope(Dispatchers.Main).launch {
                        iPreviewPrepared.onPreviewPreparedError()
                    }
                    outOfMemoryError.printStackTrace()
                    loge("Static Wallpaper onPreviewPreparedError")
                }
            }

        }

    }

    internal fun resizeBitmap(width: Int, height: Int, iPreviewPrepared: IPreviewPrepared) {

        // If decoding returned null, bitmapLoaded stays false and an error callback is sent.
        if (bmpBg != null) {

            // A scale of 1 keeps the bitmap; otherwise both sides are multiplied and truncated,
            // e.g. 2000x3000 at 0.5 becomes 1000x1500.
            val scale = checkDimensions(bmpBg!!.width, bmpBg!!.height, width, height)

            if (scale != 1f) {
                bmpBg = Bitmap.createScaledBitmap(
                    bmpBg!!, (bmpBg!!.width * scale).toInt(), (bmpBg!!.height * scale).toInt(),
                    true
                )
            }

            // Set before posting the success callback, so a redraw it triggers finds the bitmap
            // ready.
            bitmapLoaded = true

            CoroutineScope(Dispatchers.Main).launch {
                iPreviewPrepared.onPreviewPrepared()
                loge("Static Wallpaper onPreviewPrepared")
            }

        } else {
            CoroutineScope(Dispatchers.Main).launch {
                iPreviewPrepared.onPreviewPreparedError()
            }
            loge("Static Wallpaper onPreviewPreparedError")
        }

    }

    fun destroy(context: Context) {

        // After recycling, the reference is cleared so drawWallpaper's null guard stops any
        // further drawing.
        bmpBg?.recycle()
        bmpBg = null

        bitmapLoaded = false
        loadGeneration++

    }

    fun reloadSharedPref(context: Context) {

        loge("reloadSharedPref Static Wallpaper")

        destroy(context)

        // Always reloads from the saved file with the stored values; initBitmaps must have run
        // before, or the callback is null and this throws.
        initBitmaps(true, false, context, wallpaperID, userID, bg, screenWidth, screenHeight, mIPreviewPrepared!!)

    }

}
