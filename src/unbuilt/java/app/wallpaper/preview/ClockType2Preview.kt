/*
 * Holds process-wide state for a clock wallpaper preview: the source bitmaps, the layout fields
 * and two cached paints. resizeBitmaps is the entry point. It scales every bitmap by one factor
 * and stores the preview size. Then, on the main thread, it runs reloadSharedPref, marks the
 * preview ready and notifies the listener. reloadSharedPref takes the clock's size from the logo
 * bitmap's width, so the bitmaps must be assigned before resizeBitmaps runs. Because this is a
 * singleton object, every caller reads and writes the same fields.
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
import android.graphics.Color
import android.graphics.Paint

object ClockType2Preview {

    /**
     * Both values are stored by resizeBitmaps. reloadSharedPref uses half of them as its centre
     * fallback.
     */
    var previewWidth = 0
    var previewHeight = 0
    /**
     * This is set true only inside the main-thread coroutine launched by resizeBitmaps, just
     * before the listener is called.
     */
    var previewReady = false
    var showClock = true

    // layouts

    var settingsKey = ""
    /**
     * In this object these are used only to build the default clock position handed to
     * ClockPositionUtils.
     */
    var screenWidth = 0
    var screenHeight = 0

    /**
     * reloadSharedPref fills these in. When both are -1, the centre fallback is chosen.
     */
    var clockX = 0
    var clockY = 0
    /**
     * These are derived in reloadSharedPref from clockX and clockY, or from the preview size.
     */
    var centerX = 0
    var centerY = 0
    /**
     * fontStyle and fontName together form the keys for the x and y positions.
     */
    var fontName = ""
    var fontStyle = ""

    // images

    var backgroundBitmap: Bitmap? = null
    var dialBitmap: Bitmap? = null
    var logoBitmap: Bitmap? = null
    var hourHandBitmap: Bitmap? = null
    var minuteHandBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var shadowBitmap: Bitmap? = null
    var frameBitmap: Bitmap? = null

    fun reloadSharedPref(context: Context) {
        // The logo's width serves as the clock size. If there is no logo, the method returns and
        // leaves every position unchanged.
        val dial = logoBitmap ?: return
        // The default passed in is the horizontally centred offset. For example, screenWidth 1080
        // and a width of 200 give 540 - 100 = 440.
        clockX = ClockPositionUtils.getPosition(context,CoordinateUtil.xKey(fontStyle, fontName),(screenWidth / 2) - (dial.width / 2))
        // The vertical default is screenHeight / 2 minus half the same width. For example, 1920
        // and 200 give 960 - 100 = 860.
        clockY = ClockPositionUtils.getPosition(context,CoordinateUtil.yKey(fontStyle, fontName),(screenHeight / 2) - (dial.width / 2))
        DebugLog.log("clock wallpaper - reloadSharedPref ")
        // When both coordinates are -1, the centre is the middle of the preview, so a width of
        // 1080 gives 540. Otherwise it is clockX plus half the width, for example 440 + 100 = 540.
        centerX = if (clockX == -1 && clockY == -1) previewWidth / 2 else clockX + (dial.width / 2)
        centerY = if (clockX == -1 && clockY == -1) previewHeight / 2 else clockY + (dial.width / 2)
    }

    /**
     * lazy with this factory object as its initializer builds a single Paint on first access. It
     * returns that same instance afterwards, so any change a caller makes is seen by every later
     * caller.
     */
    private val cachedFilterPaint by lazy(FilterPaintFactory)

    private object FilterPaintFactory : (() -> Paint) {
        override fun invoke(): Paint {
            val p = Paint(); p.isFilterBitmap = true; p.isAntiAlias = true; return p
        }
    }

    /**
     * The text paint is 30 px, black and anti-aliased. Like the filter paint, it is built once and
     * then shared.
     */
    private val cachedTextPaint by lazy(TextPaintFactory)

    private object TextPaintFactory : () -> Paint {
        override fun invoke(): Paint {
            val p = Paint(); p.isFilterBitmap = true; p.isAntiAlias = true; p.textSize = 30f; p.color = Color.BLACK; return p
        }
    }

    fun getFilterPaint(): Paint = cachedFilterPaint
    fun getTextPaint(): Paint = cachedTextPaint

    fun resizeBitmaps(previewWidth: Int, previewHeight: Int, context: Context, listener: PreviewPreparedListener) {
      // With no background, the method returns early. Nothing is scaled, previewReady keeps its
      // value and the listener is never called.
      val background = backgroundBitmap ?: return
        // The single factor a is applied to every bitmap, so their sizes relative to each other
        // stay the same.
        val a = DebugLog.calculateScale(background.width, background.height, previewWidth, previewHeight)
        DebugLog.log("resizeBitmapas a = $a")
        // A factor of exactly 1 keeps the current bitmaps. Otherwise every bitmap field must be
        // non-null. Each new size is truncated by toInt, so a width of 333 at 0.5 becomes 166.
        if (a != 1f) {
                backgroundBitmap = Bitmap.createScaledBitmap(background, (backgroundBitmap!!.width * a).toInt(), (backgroundBitmap!!.height * a).toInt(), true)
            logoBitmap = Bitmap.createScaledBitmap(logoBitmap!!, (logoBitmap!!.width * a).toInt(), (logoBitmap!!.height * a).toInt(), true)
            secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap!!, (secondHandBitmap!!.width * a).toInt(), (secondHandBitmap!!.height * a).toInt(), true)
            minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap!!, (minuteHandBitmap!!.width * a).toInt(), (minuteHandBitmap!!.height * a).toInt(), true)
            hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap!!, (hourHandBitmap!!.width * a).toInt(), (hourHandBitmap!!.height * a).toInt(), true)
            shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap!!, (shadowBitmap!!.width * a).toInt(), (shadowBitmap!!.height * a).toInt(), true)
            frameBitmap = Bitmap.createScaledBitmap(frameBitmap!!, (frameBitmap!!.width * a).toInt(), (frameBitmap!!.height * a).toInt(), true)
            dialBitmap = Bitmap.createScaledBitmap(dialBitmap!!, (dialBitmap!!.width * a).toInt(), (dialBitmap!!.height * a).toInt(), true)

        }

        // These are stored before the coroutine starts, so reloadSharedPref's centre fallback sees
        // the new preview size.
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight


        // Report readiness on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            // launch returns at once, so this runs on the main thread after resizeBitmaps has
            // returned. It recomputes positions from the already scaled logo.
            reloadSharedPref(context)
            // This is set before the callback, so the listener already sees the preview as ready.
            previewReady = true
            listener.onPreviewPrepared()
            DebugLog.log("Clock Wallpaper onPreviewPrepared")
        }
    }


}
