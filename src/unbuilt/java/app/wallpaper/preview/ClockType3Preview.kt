/*
 * Keeps process-wide state for a second clock wallpaper preview: seven bitmaps, the clock's
 * position and one cached filter paint. resizeBitmaps scales all seven bitmaps by one factor and
 * stores the preview size. Then, on the main thread, it runs reloadSharedPref, sets previewReady
 * and notifies the listener. reloadSharedPref places the clock using the dial bitmap's width and
 * the preview size, so both must be set before it runs. As a singleton, the object's fields are
 * shared by all callers.
 */
package app.wallpaper.preview

import utils.DebugLog
import utils.ClockPositionUtils
import coordinates.CoordinateUtil
import listeners.PreviewPreparedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint

object ClockType3Preview {

    var previewReady = false
    var previewWidth = 0
    var previewHeight = 0

    // layouts

    var settingsKey = ""
    /**
     * This is the top-left of the clock, written by reloadSharedPref.
     */
    var clockX = 0
    var clockY = 0
    var fontName = ""

    // images

    var backgroundBitmap: Bitmap? = null
    var dialBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    var frameBitmap: Bitmap? = null

    fun reloadSharedPref(context: Context) {
        // The dial's width is the size reference. If there is no dial, the position stays as it
        // was.
        val dial = dialBitmap ?: return
        // The default is centred in the preview. For example, previewWidth 1080 and a dial 300
        // wide give 540 - 150 = 390. The keys combine fontName and settingsKey.
        clockX = ClockPositionUtils.getPosition(context,CoordinateUtil.xKey(fontName, settingsKey),(previewWidth / 2) - (dial.width / 2))
        // The vertical default is built the same way from previewHeight. For example, 1920 gives
        // 960 - 150 = 810.
        clockY = ClockPositionUtils.getPosition(context,CoordinateUtil.yKey(fontName, settingsKey),
            (previewHeight / 2) - (dial.width / 2)
        )
        DebugLog.log("clock wallpaper - reloadSharedPref ")
        val centerX = clockX + (dial.width / 2)
        val centerY = clockY + (dial.width / 2)
    }

    /**
     * A single Paint is built lazily on first access and then reused for every call to
     * getFilterPaint.
     */
    private val cachedFilterPaint by lazy(ClockType3FilterPaintFactory)

    private object ClockType3FilterPaintFactory : (() -> Paint) {
        override fun invoke(): Paint {
            val p = Paint(); p.isFilterBitmap = true; p.isAntiAlias = true; return p
        }
    }

    fun getFilterPaint(): Paint = cachedFilterPaint

    fun resizeBitmaps(
        previewWidth: Int,
        previewHeight: Int,
        context: Context,
        listener: PreviewPreparedListener
    ) {
       // With no background, the method returns without scaling, without setting previewReady and
       // without calling the listener.
       val background = backgroundBitmap ?: return
        // The one factor a is applied to all seven bitmaps, so their proportions are kept.
        val a = DebugLog.calculateScale(background.width, background.height, previewWidth, previewHeight)
        DebugLog.log(
            "resizeBitmaps a = $a"
        )
        // Exactly 1 skips scaling. Otherwise every bitmap field must be non-null. New sizes are
        // truncated, so a height of 501 at 0.5 becomes 250.
        if (a != 1f) {
                backgroundBitmap = Bitmap.createScaledBitmap(
                    backgroundBitmap!!,
                    (backgroundBitmap!!.width * a).toInt(),
                    (backgroundBitmap!!.height * a).toInt(),
                    true
                )
            dialBitmap = Bitmap.createScaledBitmap(dialBitmap!!, (dialBitmap!!.width * a).toInt(), (dialBitmap!!.height * a).toInt(), true)
            hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap!!, (hourHandBitmap!!.width * a).toInt(), (hourHandBitmap!!.height * a).toInt(), true)
            minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap!!, (minuteHandBitmap!!.width * a).toInt(), (minuteHandBitmap!!.height * a).toInt(), true)
            frameBitmap = Bitmap.createScaledBitmap(frameBitmap!!, (frameBitmap!!.width * a).toInt(), (frameBitmap!!.height * a).toInt(), true)
            shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap!!, (shadowBitmap!!.width * a).toInt(), (shadowBitmap!!.height * a).toInt(), true)
            secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap!!, (secondHandBitmap!!.width * a).toInt(), (secondHandBitmap!!.height * a).toInt(), true)
        }

        // These must be stored before the coroutine runs, because reloadSharedPref centres its
        // defaults on them.
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight


        // Report readiness on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // This runs on the main thread after resizeBitmaps returns, and it measures the dial
            // after scaling.
            reloadSharedPref(context)
            // This is set before the callback, so the listener sees the preview as ready.
            previewReady = true
            listener.onPreviewPrepared()
            DebugLog.log(
                "Clock Wallpaper onPreviewPrepared"
            )
        }
    }


}
