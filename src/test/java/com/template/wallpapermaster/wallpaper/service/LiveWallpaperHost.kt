/*
 * Drives MyWallpaperService's engine inside a JVM test the way the system wallpaper host would, so
 * tests can read the pixels it draws. The constructor writes the type's image files, commits the
 * preferences the engine reads, puts a holder backed by frame into the engine by reflection, then
 * reports surface creation and the surface size. setVisible, play and swipe come after that: play
 * idles the main looper for the given time, which is how posted frames get to run in a test. Every
 * lockCanvas wraps the same frame bitmap, so frame always holds the last drawing. FILES is shared
 * with the tests, which look up each part's colour to find it on screen.
 */
package com.template.wallpapermaster.wallpaper.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import com.android.internal.view.BaseSurfaceHolder
import com.template.wallpapermaster.objects.Const
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Plays the wallpaper host's part for MyWallpaperService under Robolectric: places a downloaded
 * wallpaper's files (plain placeholder PNGs), sets the four preferences the engine reads, creates
 * the engine, gives it a WIDTH x HEIGHT surface whose canvas draws into [frame], and shows it.
 */
class LiveWallpaperHost(val type: String, placeFiles: Boolean = true) {

    /**
     * setupService creates the service and runs its onCreate, so the engine made from it shares
     * its context and preferences.
     */
    val service: MyWallpaperService = Robolectric.setupService(MyWallpaperService::class.java)
    /**
     * The cast throws ClassCastException if onCreateEngine returns any other engine class.
     */
    val engine = service.onCreateEngine() as MyWallpaperService.WallpaperEngine
    /**
     * ARGB_8888 makes getPixel return exact colours to compare with each Part's colour; a new
     * bitmap starts with every pixel 0 (transparent).
     */
    val frame: Bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)

    // Robolectric has no Surface that can be locked; this holder hands out a canvas over frame.
    private val holder = object : BaseSurfaceHolder() {
        override fun onUpdateSurface() {}
        override fun onRelayoutContainer() {}
        override fun onAllowLockCanvas() = true
        override fun isCreating() = false
        override fun setKeepScreenOn(screenOn: Boolean) {}
        // Each lock gives a new Canvas over the same bitmap, so drawing accumulates in frame and
        // unlockCanvasAndPost has nothing left to do.
        override fun lockCanvas(): Canvas = Canvas(frame)
        override fun lockCanvas(dirty: Rect?): Canvas = Canvas(frame)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }

    init {
        // With placeFiles false nothing is written, so the engine sees only files already in the
        // folder; a test can place them itself and delete one first.
        if (placeFiles) placeFiles(service, type)
        // commit writes synchronously, so the values are stored before the surface callbacks below
        // run.
        service.getSharedPreferences(service.packageName, Context.MODE_PRIVATE).edit()
            .putString(Const.SHARED_PREF_WALLPAPER_ID, WALLPAPER_ID)
            .putString(Const.SHARED_PREF_USER_ID, USER_ID)
            .putString(Const.SHARED_PREF_WALLPAPER_TYPE, type)
            .putBoolean(Const.SHARED_PREF_LOCAL_WALLPAPER, false)
            .commit()
        // The engine's own holder field is replaced so that engine.surfaceHolder returns this
        // holder; setField throws if the field name is not found.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", holder)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT)
    }

    /** What the host does when the wallpaper comes into view or leaves it. */
    fun setVisible(visible: Boolean) {
        // The engine's isVisible reads mReportedVisible, so it is set before the callback to agree
        // with the visibility passed in.
        ReflectionHelpers.setField(engine, "mReportedVisible", visible)
        engine.onVisibilityChanged(visible)
    }

    /** Lets the posted frames run for the given time. */
    fun play(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Moves only upward in 40 px steps until y is at or below toY, and lifts at the last y; 1500
     * to 500 gives 25 moves ending exactly at 500. With toY at or above fromY, only DOWN and UP at
     * fromY are sent.
     */
    fun swipe(x: Float, fromY: Float, toY: Float) {
        touch(MotionEvent.ACTION_DOWN, x, fromY)
        var y = fromY
        while (y > toY) { y -= 40f; touch(MotionEvent.ACTION_MOVE, x, y) }
        touch(MotionEvent.ACTION_UP, x, y)
    }

    private fun touch(action: Int, x: Float, y: Float) =
        engine.onTouchEvent(MotionEvent.obtain(0L, 0L, action, x, y, 0))

    fun save(file: File) = FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }

    companion object {
        const val WIDTH = 1080
        const val HEIGHT = 1920
        const val USER_ID = "user1"
        const val WALLPAPER_ID = "w1"

        // Files the loader (app.adapter.WallpaperUtils.applyWallpaper) reads per type: suffix, size, shape.
        private val BG = Part("bg", WIDTH, HEIGHT, Shape.RECT)
        /**
         * Three hands of one square size; clock_3 lists its own because its seconds hand is
         * smaller.
         */
        private fun hands(size: Int) = listOf(Part("hour", size, size, Shape.HAND), Part("min", size, size, Shape.HAND), Part("sec", size, size, Shape.HAND))
        /**
         * Each part's colour comes from its index in the list: the hue steps 137.5 degrees, so 0,
         * 137.5, 275, 52.5, 190, 327.5, 105 and 242.5 for indices 0 to 7, which keeps all eight
         * sequin parts apart. BG is one object shared by every list, but it is always index 0, so
         * its colour is the same for every type.
         */
        val FILES: Map<String, List<Part>> = mapOf(
            "static" to listOf(BG),
            "particle" to listOf(BG) + (1..3).map { Part("particle$it", 48, 48, Shape.CIRCLE) },
            "clock_1" to listOf(BG, Part("tick", 600, 600, Shape.CIRCLE), Part("small", 40, 160, Shape.RECT), Part("widget", 160, 80, Shape.RECT)) + hands(560),
            "clock_2" to listOf(BG, Part("bg_2", WIDTH, HEIGHT, Shape.RECT), Part("tick", 600, 600, Shape.CIRCLE), Part("widget", 300, 300, Shape.RING), Part("widget_small", 40, 40, Shape.CIRCLE)) + hands(560),
            "clock_3" to listOf(BG, Part("clockBg", 600, 600, Shape.CIRCLE), Part("ticks", 510, 510, Shape.RING), Part("ticksSmall", 180, 180, Shape.CIRCLE),
                Part("hour", 510, 510, Shape.HAND), Part("min", 510, 510, Shape.HAND), Part("sec", 180, 180, Shape.HAND)),
            "clock_photo" to listOf(BG, Part("userImage", 600, 600, Shape.RECT), Part("tick", 600, 600, Shape.RING), Part("mask", 600, 600, Shape.CIRCLE)) + hands(560),
            "sequin" to listOf(BG, Part("bg1", WIDTH, HEIGHT, Shape.RECT)) + (1..6).map { Part("giff$it", WIDTH, HEIGHT, Shape.DOT) },
        ).onEach { (_, parts) -> parts.forEachIndexed { i, part -> part.color = Color.HSVToColor(floatArrayOf(i * 137.5f % 360f, 0.7f, 0.85f)) } }

        /**
         * getDir creates the private Wallpapers directory if it is missing; each user's files go
         * in a subfolder named after the user id.
         */
        fun folder(context: Context) = File(context.getDir("Wallpapers", Context.MODE_PRIVATE), USER_ID)

        fun placeFiles(context: Context, type: String) {
            val dir = folder(context).apply { mkdirs() }
            // getValue throws NoSuchElementException for a type that is not in FILES. Each file is
            // named wallpaperId_suffix.png, for example w1_bg.png.
            FILES.getValue(type).forEach { part ->
                FileOutputStream(File(dir, "${WALLPAPER_ID}_${part.suffix}.png")).use {
                    part.bitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }
    }

    enum class Shape { RECT, CIRCLE, RING, HAND, DOT }

    /** One placeholder file: a solid shape in a colour of its own (set per type) on a transparent ground. */
    class Part(val suffix: String, val width: Int, val height: Int, val shape: Shape) {
        /**
         * Stays 0 (transparent) until FILES sets it, so a Part built anywhere else draws nothing
         * visible.
         */
        var color = 0

        /**
         * Each call builds a new bitmap that is transparent except for the shape.
         */
        fun bitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
            val c = Canvas(it)
            val p = Paint().apply { color = this@Part.color }
            // Half the shorter side, so a circle fits the bitmap; for 48 x 48 that is 24.
            val r = minOf(width, height) / 2f
            when (shape) {
                Shape.RECT -> c.drawColor(color)
                Shape.CIRCLE -> c.drawCircle(width / 2f, height / 2f, r, p)
                // A 20 px stroke centred on radius r - 10 spans r - 20 to r, so the ring stays
                // inside the bitmap.
                Shape.RING -> c.drawCircle(width / 2f, height / 2f, r - 10f, p.apply { style = Paint.Style.STROKE; strokeWidth = 20f })
                // A bar one twentieth of the width, centred, running from 10% of the height down
                // to the centre; at 560 px that is x 266 to 294 and y 56 to 280.
                Shape.HAND -> c.drawRect(width / 2f - width / 40f, height * 0.1f, width / 2f + width / 40f, height / 2f, p)
                // The suffix's last digit sets the x position: giff3 gives 1080 * 3 / 7, about
                // 463, at y 480 with radius 40.
                Shape.DOT -> c.drawCircle(width * (suffix.last() - '0') / 7f, height / 4f, 40f, p)
            }
        }
    }
}
