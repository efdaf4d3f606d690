/*
 * Loads one background bitmap for a static wallpaper preview, scales it to the screen and reports
 * success or failure to a PreviewPreparedListener on the main thread. prepare first stores its
 * arguments in shared fields. It then decodes either from a per-user folder in the app's private
 * storage (reload true, on the calling thread) or from the given path (reload false, on an IO
 * coroutine). Both paths hand a decoded bitmap to resizeBitmap, which replaces it with the scaled
 * copy, sets resized and posts onPreviewPrepared.
 */
package app.wallpaper.preview

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import app.wallpaper.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

object StaticWallpaperPreview {
    var previewBitmap: Bitmap? = null
    var screenWidth = 0
    var screenHeight = 0
    var previewListener: PreviewPreparedListener? = null
    var resized: Boolean = false
    var wallpaperID: String = ""
    var userID: String = ""
    var backgroundPath: String = ""

    val filterPaint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }

    fun prepare(reload: Boolean, context: Context, wallpaperID: String, userID: String, bg: String, screenWidth: Int, screenHeight: Int, iPreviewPrepared: PreviewPreparedListener) {

        this.screenWidth = screenWidth
        this.screenHeight = screenHeight
        this.previewListener = iPreviewPrepared
        this.wallpaperID = wallpaperID
        this.userID = userID
        this.backgroundPath = bg

        if (reload) {
            val wrapper = ContextWrapper(context.applicationContext)
            // Files are looked up in a folder named after userID inside the app's private
            // Wallpapers directory, which is created if absent.
            val file = File(wrapper.getDir("Wallpapers", 0), userID)
            if (!file.exists()) {
                file.mkdir()
            }
            // A stored filter value of 0, also the default when none is saved, picks
            // <wallpaperID>_bg.png. Any other value picks <wallpaperID>_bg_filter.png.
            try {
                // Load the filtered background when a filter is selected for this wallpaper
                previewBitmap = if (context.getSharedPreferences(context.packageName, 0)
                        .getInt("selected_filter_$wallpaperID", 0) == 0
                )
                    BitmapFactory.decodeFile(File(file, "${wallpaperID}_bg.png").absolutePath)
                else
                    BitmapFactory.decodeFile(File(file, "${wallpaperID}_bg_filter.png").absolutePath)

                // Turning a null decode into an exception sends it through the same error callback
                // as other failures, so resizeBitmap is reached only with a bitmap.
                if (previewBitmap == null) throw IllegalStateException("Background bitmap not decoded")
                resizeBitmap(screenWidth, screenHeight, this.previewListener!!)
            } catch (e: Exception) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@StaticWallpaperPreview.previewListener?.onPreviewPreparedError()
                }
                e.printStackTrace()
                DebugLog.log("Static Wallpaper onPreviewPreparedError")
            } catch (e: OutOfMemoryError) {
                CoroutineScope(Dispatchers.Main).launch {
                    this@StaticWallpaperPreview.previewListener?.onPreviewPreparedError()
                }
                e.printStackTrace()
                DebugLog.log("Static Wallpaper onPreviewPreparedError")
            }

        } else {
            // Without reload, bg is read as a file path off the main thread. Failures post the
            // error callback from a child coroutine on Main.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // decodeFile returns null for a missing or undecodable file rather than
                    // throwing, so a null result is turned into the error callback below.
                    previewBitmap = BitmapFactory.decodeFile(bg)
                    if (previewBitmap == null) throw IllegalStateException("Background bitmap not decoded")
                    resizeBitmap(screenWidth, screenHeight, iPreviewPrepared)

                } catch (e: Exception) {
                    launch(Dispatchers.Main) {
                        iPreviewPrepared.onPreviewPreparedError()
                        DebugLog.log("Static Wallpaper onPreviewPreparedError")
                    }
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    launch(Dispatchers.Main) {
                        iPreviewPrepared.onPreviewPreparedError()
                        DebugLog.log("Static Wallpaper onPreviewPreparedError")
                    }
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * previewListener is force-unwrapped when the callback runs, so callers must pass a non-null
     * one. A null previewBitmap makes this a no-op with no callback. Scaling replaces the field
     * with the scaled copy, e.g. a = 0.75 turns 1440x2560 into 1080x1920. resized is set before
     * the success callback is posted.
     */
    fun resizeBitmap(width: Int, height: Int, previewListener: PreviewPreparedListener?) {
        if (previewBitmap != null) {
            val a = DebugLog.getScale(previewBitmap!!.width, previewBitmap!!.height, width, height)

            if (a != 1f)
                previewBitmap = Bitmap.createScaledBitmap(previewBitmap!!, (previewBitmap!!.width * a).toInt(), (previewBitmap!!.height * a).toInt(), true)

            resized = true

            CoroutineScope(Dispatchers.Main).launch {
                previewListener!!.onPreviewPrepared()
                DebugLog.log("Static Wallpaper onPreviewPrepared")
            }
        }
    }
}
