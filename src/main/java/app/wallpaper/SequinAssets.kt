package app.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getFloatFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.objects.Const

/**
 * Live sequin wallpaper state. The loader fills backgroundBitmap (_bg), canvasBitmap (the strokes
 * layer, drawn into through canvas), the six animation frames and the shader of paint (_bg1); the
 * service's touch handling builds strokePath. The service and the loader name some members
 * differently, so those names share one value: strokePath is path, backBitmap is backgroundBitmap,
 * frontBitmap is canvasBitmap, sequinBitmaps is frames and lastValue is lastX.
 */
object SequinAssets {
    val paint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
        }
    }
    private val eraserPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    lateinit var canvas: Canvas
    var canvasBitmap: Bitmap? = null
    var backgroundBitmap: Bitmap? = null
    val frames = ArrayList<Bitmap?>()
    var frameIndex = 0
    var path = Path()

    var lastX = 0f
    var lastY = 0f
    var downX = 0f
    var downY = 0f
    // Moving down (or level) erases strokes, moving up draws them.
    var movingDown = false

    var userId = ""
    var wallpaperId = ""

    var strokePath: Path
        get() = path
        set(value) { path = value }
    val backBitmap: Bitmap? get() = backgroundBitmap
    val frontBitmap: Bitmap? get() = canvasBitmap
    val sequinBitmaps: Iterable<Bitmap?> get() = frames
    val lastValue: Float get() = lastX

    /**
     * Starts the animation at its first frame and reads this wallpaper's finger settings.
     */
    fun load(context: Context) {
        frameIndex = 0
        reload(context)
    }

    /**
     * Width is (30 + saved width, default 50) × density; the blur, when enabled, is a fifth of it.
     */
    fun reload(context: Context) {
        paint.strokeWidth = (30 + getIntFromSP(context, Const.createSequinFingerWidthKey(userId, wallpaperId), 50)) *
                getFloatFromSP(context, "SHARED_PREF_DENSITY", 1.0f)
        eraserPaint.strokeWidth = paint.strokeWidth
        if (getBooleanFromSP(context, Const.createSequinBlurEnabledKey(userId, wallpaperId), true)) {
            paint.maskFilter = BlurMaskFilter(paint.strokeWidth / 5f, BlurMaskFilter.Blur.NORMAL)
            eraserPaint.maskFilter = BlurMaskFilter(paint.strokeWidth / 5f, BlurMaskFilter.Blur.NORMAL)
        } else {
            paint.maskFilter = null
            eraserPaint.maskFilter = null
        }
    }

    /**
     * Background, then the current stroke (kept in canvasBitmap, or erased from it), then the
     * strokes layer, then the current animation frame on top.
     */
    fun draw(context: Context, canvas: Canvas) {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        backgroundBitmap?.let { if (!it.isRecycled) canvas.drawBitmap(it, 0f, 0f, null) }
        if (movingDown) {
            this.canvas.drawPath(path, eraserPaint)
        } else {
            this.canvas.drawPath(path, paint)
            canvas.drawPath(path, paint)
        }
        canvasBitmap?.let { if (!it.isRecycled) canvas.drawBitmap(it, 0f, 0f, null) }
        frames.getOrNull(frameIndex)?.let { if (!it.isRecycled) canvas.drawBitmap(it, 0f, 0f, null) }
    }
}
