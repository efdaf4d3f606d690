/*
 * Downloads eight images at once, scales each to the requested size, and stores them in shared
 * static fields of SequinWallpaperPreview. The constructor fixes the source URLs, target size and
 * listener, and load() then starts every decode before awaiting any of them. It assigns the base
 * bitmap, the tiled pattern shader and six overlay bitmaps, and sets shouldDraw last. The listener
 * then hears of success or failure on the main thread.
 */
package app.wallpaper.preview

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Shader
import image.BitmapDecoder
import listener.PreviewPreparedListener
import debug.DebugLog
import G7.E0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URL
import java.util.ArrayList

class SequinBitmapLoader {
    var url = ""
    /**
     * Needs at least seven entries: index 0 is the tiled pattern, and indexes 1 through 6 go into
     * overAllBitmap in that order.
     */
    var urls = ArrayList<String>()
    var height = 0
        private set
    /**
     * The same width and height apply to all eight bitmaps, so every image is stretched to one
     * size whatever its own aspect ratio.
     */
    var width = 0
        private set
    var callback: PreviewPreparedListener? = null
        private set

    constructor(
        url: String,
        width: Int,
        height: Int,
        urls: ArrayList<String>,
        callback: PreviewPreparedListener?
    ) {
        this.url = url
        this.urls = urls
        this.width = width
        this.height = height
        this.callback = callback
    }


    /**
     * Returns only after all eight results are awaited. Success or failure is reported through the
     * listener, not thrown to the caller.
     */
    suspend fun load(scope: CoroutineScope) {
        try {
            // All eight async blocks start before the first await, so the downloads overlap and
            // the total wait is close to the slowest one rather than the sum.
            val baseBitmapDeferred = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(url)
                val bit = BitmapDecoder.decode(url2)
                // Passing true turns on bilinear filtering when scaling.
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val patternBitmapDeferred = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[0])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val overAllBitmapDeferred = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[1])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val sequinBitmapDeferred = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[2])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val sequinBitmapDeferred1 = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[3])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val sequinBitmapDeferred2 = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[4])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val sequinBitmapDeferred3 = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[5])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }

            val sequinBitmapDeferred4 = scope.async(
                E0_2.a(),
            ) {
                val url2 = URL(urls[6])
                val bit = BitmapDecoder.decode(url2)
                Bitmap.createScaledBitmap(bit, width, height, true)
            }


            // The awaits run in a fixed order, so a failure in an earlier image is seen before any
            // later one is used.
            SequinWallpaperPreview.sequinBitmap =
                baseBitmapDeferred.await()
            SequinWallpaperPreview.lBitmap =
                patternBitmapDeferred.await()
            // The shader is built only after lBitmap is assigned. REPEAT on both axes tiles the
            // pattern over whatever the paint fills.
            SequinWallpaperPreview.paintBitmap.shader =
                BitmapShader(
                    SequinWallpaperPreview.lBitmap!!,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
            // add appends to whatever the list already holds, keeping the order urls[1] through
            // urls[6].
            SequinWallpaperPreview.overAllBitmap.add(overAllBitmapDeferred.await())
            SequinWallpaperPreview.overAllBitmap.add(sequinBitmapDeferred.await())
            SequinWallpaperPreview.overAllBitmap.add(sequinBitmapDeferred1.await())
            SequinWallpaperPreview.overAllBitmap.add(sequinBitmapDeferred2.await())
            SequinWallpaperPreview.overAllBitmap.add(sequinBitmapDeferred3.await())
            SequinWallpaperPreview.overAllBitmap.add(sequinBitmapDeferred4.await())

            // This is set only after every field above is filled, so anything gated on it sees
            // complete state.
            SequinWallpaperPreview.shouldDraw = true
            // Listener callbacks are delivered on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                callback!!.onPreviewPrepared()
                DebugLog.log("Sequin Wallpaper onPreviewPrepared")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                callback!!.onPreviewPreparedError()
            }
            DebugLog.log("Sequin Wallpaper onPreviewPreparedError")
        } catch (ex: OutOfMemoryError) {
            ex.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                callback!!.onPreviewPreparedError()
            }
            DebugLog.log("Sequin Wallpaper onPreviewPreparedError")
        }
    }


}
