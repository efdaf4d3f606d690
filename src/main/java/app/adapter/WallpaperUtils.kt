/*
 * Holds static helpers for a live wallpaper that can show one of several categories: static,
 * sequin, three clock styles, a photo clock and particles. applyWallpaper first calls
 * recycleBitmaps for the category. It then decodes that category's PNG files from the app-private
 * Wallpapers/<userID> folder (or, for local particles, from named drawables), rescales them and
 * stores them in shared singletons such as WallpaperAssets or SnowEffect. clock_1, clock_2 and
 * clock_photo also register a battery receiver, and the recycle step unregisters it.
 * getCategoryDelay returns the wait before the next frame and, for sequin, advances the shared
 * frame index. The other members are small array, range and null-check helpers plus a View
 * extension that looks for a marked ancestor.
 */
package app.adapter

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory.decodeFile
import android.graphics.BitmapFactory.decodeResource
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import app.wallpaper.ClockFaceRenderer
import app.wallpaper.PreviewAssets
import app.wallpaper.SequinAssets
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview
import app.wallpaper.SnowEffect
import app.wallpaper.StaticAssets
import app.wallpaper.ThumbnailAssets
import app.wallpaper.WallpaperAssets
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays

object WallpaperUtils {

    @JvmField
    var enabled = false

    /**
     * asList wraps the given array instead of copying it, so the list and the array share storage
     * and the list cannot change size.
     */
    fun <T> toList(os: Array<out T>): List<T> {
        return os.asList()
    }

    /**
     * Returns a delay in milliseconds. static waits a fixed 60000 and particle a fixed 16. Every
     * clock category and sequin returns the time left until the next whole multiple of its
     * interval, so ticks land on the wall-clock boundary rather than drifting. Any unknown
     * category gets 0. Calling this for sequin also advances the frame, so each call counts as one
     * frame step.
     */
    fun getCategoryDelay(category: String): Long = when (category) {
        "static" -> 60000L
        "clock_3" -> 1000
            .toLong().let { interval ->
                val currentTime = System.currentTimeMillis()
                // The remainder is always in 0..interval-1, so the result is in 1..interval and
                // never 0. With interval 1000 and a current time ending in 12345 ms, 12345 % 1000
                // = 345 and the delay is 1000 - 345 = 655, landing exactly on the next second.
                val nextTick = interval - (currentTime % interval)
                nextTick
            }
        "clock_2" -> 500
            .toLong().let { interval ->
                val currentTime = System.currentTimeMillis()
                val nextTick = interval - (currentTime % interval)
                nextTick
            }
        "clock_1" -> 1000
            .toLong().let { interval ->
                val currentTime = System.currentTimeMillis()
                val nextTick = interval - (currentTime % interval)
                nextTick
            }
        "clock_photo" -> 1000
            .toLong().let { interval ->
                val currentTime = System.currentTimeMillis()
                val nextTick = interval - (currentTime % interval)
                nextTick
            }
        "sequin" -> 150
            .toLong().let { interval ->
                if (++SequinAssets.frameIndex >= 6)
                    // The pre-increment runs before the comparison, so index 5 becomes 6 and is
                    // reset here. The index therefore cycles 0..5, matching the six frames that
                    // applyWallpaper adds to SequinAssets.frames.
                    SequinAssets.frameIndex = 0

                // The in-app preview's frame steps on the same beat, wrapping in the same 0..5 range.
                SequinWallpaperPreview.changeCurrentGiffBitmap()

                // Same alignment with a 150 ms interval: at a time ending in 1000 ms, 1000 % 150 =
                // 100, so the next frame comes after 50 ms.
                val currentTime = System.currentTimeMillis()
                val nextTick = interval - (currentTime % interval)
                nextTick
            }
        "particle" -> 16
        else -> {
            // Reached for any category not listed, including an empty or misspelled one, and
            // returns no delay at all.
            0
        }
    }

    /**
     * Throws NullPointerException carrying the given message when arg is null, and does nothing
     * otherwise. Inside this object, unqualified calls to checkNotNull resolve to this member
     * rather than the standard-library function.
     */
    fun checkNotNull(arg: Any?, message: String) {
        if (arg == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Appends a bracketed, comma-separated rendering of os, recursing into nested object arrays.
     * processed holds only the arrays on the current recursion path, which is how cycles are cut.
     * For a = arrayOf<Any?>(1, null) with a[1] = a, the trace is: add a, write "[1", then ", ",
     * find a already in processed and write "[...]", then "]", giving "[1, [...]]".
     */
    fun appendDeepArray(os: Array<*>, builder: StringBuilder, processed: ArrayList<Any?>) {
        // List.contains uses equals, and arrays compare by identity, so only the very same array
        // object counts as already being printed.
        if (processed.contains(os)) {
            builder.append("[...]")
            return
        }
        processed.add(os)
        builder.append('[')
        var k = 0
        for (i in os) {
            if (k != 0) builder.append(", ")
            // Nested object arrays recurse. Primitive arrays have no useful toString, so
            // contentToString prints their elements, for example intArrayOf(1, 2) becomes "[1,
            // 2]". Anything else uses its own toString.
            when (i) {
                null -> builder.append("null")
                is Array<*> -> appendDeepArray(i, builder, processed)
                is ByteArray -> builder.append(i.contentToString())
                is ShortArray -> builder.append(i.contentToString())
                is IntArray -> builder.append(i.contentToString())
                is LongArray -> builder.append(i.contentToString())
                is FloatArray -> builder.append(i.contentToString())
                is DoubleArray -> builder.append(i.contentToString())
                is CharArray -> builder.append(i.contentToString())
                is BooleanArray -> builder.append(i.contentToString())
                else -> builder.append(i.toString())
            }
            // k only decides whether a ", " separator goes before the next element; the first
            // element gets none.
            k++
        }
        builder.append(']')
        // Popping this array on the way out keeps processed limited to ancestors. An array that
        // appears twice as siblings, without containing itself, is therefore printed in full both
        // times.
        processed.removeAt(processed.lastIndex)
    }

    /**
     * Copies source[startIndex until endIndex] into destination starting at toIndex, so the count
     * is endIndex - startIndex. For example, (2, 1, 4, src, dst) copies src[1], src[2] and src[3]
     * into dst[2], dst[3] and dst[4]. System.arraycopy throws IndexOutOfBoundsException if either
     * range falls outside its array or if endIndex is less than startIndex.
     */
    fun copyBytes(toIndex: Int, startIndex: Int, endIndex: Int, source: ByteArray, destination: ByteArray) {
        System.arraycopy(source, startIndex, destination, toIndex, endIndex - startIndex)
    }

    /**
     * Same copy as copyBytes for object arrays, but the parameter order differs: the source comes
     * first and toIndex second, so callers must not swap the arguments between the two helpers.
     */
    fun copyArray(os: Array<Any?>, toIndex: Int, destination: Array<Any?>, startIndex: Int, endIndex: Int) {
        System.arraycopy(os, startIndex, destination, toIndex, endIndex - startIndex)
    }

    /**
     * Only the upper bound is checked, and equality passes because toIndex is treated as
     * exclusive. With size 5, a toIndex of 5 is accepted and 6 throws. Negative values are not
     * rejected here.
     */
    fun checkRange(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * Frees the bitmaps of one category and nulls each field, so later code sees null rather than
     * a recycled bitmap. An unknown category does nothing. Only the static, sequin and particle
     * branches have no try, so their exceptions reach the caller; applyWallpaper catches and
     * prints them.
     */
    fun recycleBitmaps(context: Context, category: String) {
        loge("wallpaper util - destroy")
        // also is applied to the result of the safe call, so the field is set to null even when it
        // was already null.
        when (category) {
            "static" -> StaticAssets.wallpaperBitmap?.recycle()
                .also { StaticAssets.wallpaperBitmap = null }
            "sequin" -> {
                // The screen-sized canvas bitmap is released along with the background, so
                // applyWallpaper must build a new canvasBitmap and canvas before the next draw.
                SequinAssets.backgroundBitmap?.recycle()
                SequinAssets.backgroundBitmap = null
                SequinAssets.canvasBitmap?.recycle()
                SequinAssets.canvasBitmap = null
                val frames = SequinAssets.frames
                // Each frame is recycled and its slot nulled before clear empties the list. The
                // list is therefore empty when applyWallpaper appends the next six frames.
                for (i in 0 until frames.size) {
                    frames[i]?.recycle()
                    frames[i] = null
                }
                SequinAssets.frames.clear()
                // A fresh Path replaces the old one, so no shape recorded for the previous
                // wallpaper carries over.
                SequinAssets.path = Path()
            }
            "clock_1" -> {
                try {
                    // Unregistering comes last inside the same try. unregisterReceiver throws
                    // IllegalArgumentException for a receiver that is not registered (the load
                    // failed), and every recycle above it in this block has then already run.
                    WallpaperAssets.backgroundBitmap?.recycle()
                    WallpaperAssets.backgroundBitmap = null
                    WallpaperAssets.tickBitmap?.recycle()
                    WallpaperAssets.tickBitmap = null
                    WallpaperAssets.secondHandBitmap?.recycle()
                    WallpaperAssets.secondHandBitmap = null
                    WallpaperAssets.minuteHandBitmap?.recycle()
                    WallpaperAssets.minuteHandBitmap = null
                    WallpaperAssets.hourHandBitmap?.recycle()
                    WallpaperAssets.hourHandBitmap = null
                    WallpaperAssets.widgetBitmap?.recycle()
                    WallpaperAssets.widgetBitmap = null
                    WallpaperAssets.smallHandBitmap?.recycle()
                    WallpaperAssets.smallHandBitmap = null
                    // System.gc only requests a collection. The receiver below is unregistered
                    // whether or not the collection happens.
                    System.gc()
                    context.unregisterReceiver(WallpaperAssets.batteryReceiver)
                } catch (e: Exception) {
                    // do nothing
                }
            }
            "clock_2" -> {
                try {
                    // Same order as clock_1: every PreviewAssets bitmap is released first and the
                    // receiver last. An unregister failure, such as when the load never registered
                    // it, is swallowed after all the recycling is done.
                    PreviewAssets.backgroundBitmap?.recycle()
                    PreviewAssets.backgroundBitmap = null
                    PreviewAssets.background2Bitmap?.recycle()
                    PreviewAssets.background2Bitmap = null
                    PreviewAssets.tickBitmap?.recycle()
                    PreviewAssets.tickBitmap = null
                    PreviewAssets.secondHandBitmap?.recycle()
                    PreviewAssets.secondHandBitmap = null
                    PreviewAssets.minuteHandBitmap?.recycle()
                    PreviewAssets.minuteHandBitmap = null
                    PreviewAssets.hourHandBitmap?.recycle()
                    PreviewAssets.hourHandBitmap = null
                    PreviewAssets.widgetBitmap?.recycle()
                    PreviewAssets.widgetBitmap = null
                    PreviewAssets.widgetSmallBitmap?.recycle()
                    PreviewAssets.widgetSmallBitmap = null
                    context.unregisterReceiver(PreviewAssets.batteryReceiver)
                } catch (e: Exception) {
                    // do nothing
                }
            }
            "clock_3" -> {
                try {
                    // No receiver is unregistered here, matching applyWallpaper, which registers
                    // none for clock_3.
                    ThumbnailAssets.backgroundBitmap?.recycle()
                    ThumbnailAssets.backgroundBitmap = null
                    ThumbnailAssets.clockBackgroundBitmap?.recycle()
                    ThumbnailAssets.clockBackgroundBitmap = null
                    ThumbnailAssets.ticksBitmap?.recycle()
                    ThumbnailAssets.ticksBitmap = null
                    ThumbnailAssets.ticksSmallBitmap?.recycle()
                    ThumbnailAssets.ticksSmallBitmap = null
                    ThumbnailAssets.secondHandBitmap?.recycle()
                    ThumbnailAssets.secondHandBitmap = null
                    ThumbnailAssets.minuteHandBitmap?.recycle()
                    ThumbnailAssets.minuteHandBitmap = null
                    ThumbnailAssets.hourHandBitmap?.recycle()
                    ThumbnailAssets.hourHandBitmap = null
                } catch (e: Exception) {
                    // do nothing
                }
            }
            "particle" -> {
                // The particle slots are nulled but the list itself is kept. applyWallpaper then
                // replaces SnowEffect.particles with a new ArrayList.
                SnowEffect.backgroundBitmap?.recycle()
                SnowEffect.backgroundBitmap = null
                for (i in 0 until SnowEffect.particles.size) {
                    SnowEffect.particles[i]?.recycle()
                    SnowEffect.particles[i] = null
                }
            }
            "clock_photo" -> {
                try {
                    // Every ClockFaceRenderer bitmap, including the user image and the mask, is
                    // released before the receiver is unregistered.
                    ClockFaceRenderer.backgroundBitmap?.recycle()
                    ClockFaceRenderer.backgroundBitmap = null
                    ClockFaceRenderer.faceBitmap?.recycle()
                    ClockFaceRenderer.faceBitmap = null
                    ClockFaceRenderer.secondHandBitmap?.recycle()
                    ClockFaceRenderer.secondHandBitmap = null
                    ClockFaceRenderer.minuteHandBitmap?.recycle()
                    ClockFaceRenderer.minuteHandBitmap = null
                    ClockFaceRenderer.hourHandBitmap?.recycle()
                    ClockFaceRenderer.hourHandBitmap = null
                    ClockFaceRenderer.userImageBitmap?.recycle()
                    ClockFaceRenderer.userImageBitmap = null
                    ClockFaceRenderer.maskBitmap?.recycle()
                    ClockFaceRenderer.maskBitmap = null
                    System.gc()
                    context.unregisterReceiver(ClockFaceRenderer.batteryReceiver)
                } catch (e: Exception) {
                    // do nothing
                }

            }
        }
    }

    /**
     * Arrays.fill writes value into fromIndex inclusive up to toIndex exclusive. For example,
     * (arr, 0, 1, 3) sets arr[1] and arr[2]. It throws IllegalArgumentException when fromIndex >
     * toIndex and ArrayIndexOutOfBoundsException when either index is outside the array.
     */
    fun fillRange(os: Array<Any?>, value: Any?, fromIndex: Int, toIndex: Int) {
        Arrays.fill(os, fromIndex, toIndex, value)
    }

    /**
     * Covers the range 0 until size, so an empty array is left as it is.
     */
    fun fillAll(value: Any?, os: Array<Any?>) {
        fillRange(os, value, 0, os.size)
    }


    /**
     * Rebuilds the shared state for one category. The previous bitmaps are released first, then
     * the new files are decoded, scaled to the screen and placed in that category's singleton.
     * width and height are the target surface size. chkLocal is read only by the particle branch.
     * decodeFile returns null for a missing or undecodable file.
     */
    fun applyWallpaper(
        context: Context, chkLocal: Boolean, wallpaperID: String,
        userID: String, category: String, width: Int, height: Int
    ) {
        // Recycling runs before loading, so the old bitmaps of the same category are freed before
        // new ones are allocated. A failure there is only printed and the load still proceeds.
        try {
            recycleBitmaps(context, category)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        when (category) {
            "static" -> {
                StaticAssets.load(context, wallpaperID, userID, width, height)
            }
            "sequin" -> {
                val lastValue = SequinAssets.lastValue
                // getDir returns, and creates if needed, the app-private directory for
                // "Wallpapers". Each user gets a sub-folder named userID, and every asset file is
                // named wallpaperID plus a suffix.
                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val myNewDir = File(directory, userID)
                // mkdir creates only the last level, which is enough because getDir has already
                // created the parent.
                if (!myNewDir.exists()) {
                    myNewDir.mkdir()
                }
                SequinAssets.userId = userID
                SequinAssets.wallpaperId = wallpaperID
                SequinAssets.load(context)

                // The ARGB_8888 canvas bitmap is exactly screen-sized, and the canvas draws into
                // it.
                SequinAssets.canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                SequinAssets.canvas = Canvas(SequinAssets.canvasBitmap!!)
                // The bg1 image is stretched to the screen and set as a repeating shader on the
                // shared paint, so anything drawn with that paint is filled from this image.
                SequinAssets.paint.shader = BitmapShader(
                    Bitmap.createScaledBitmap(decodeFile(File(myNewDir, "${wallpaperID}_bg1.png").absolutePath), width, height, true),
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )
                // The background is stretched to exactly width by height, ignoring its aspect
                // ratio, unlike the clock branches, which scale by a single factor.
                SequinAssets.backgroundBitmap = Bitmap.createScaledBitmap(decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath), width, height, true)
                // Frames giff1 to giff6 are appended in order, giving list indices 0..5, which is
                // the range getCategoryDelay cycles frameIndex through.
                for (i in 1..6) {
                    val gif =
                        Bitmap.createScaledBitmap(decodeFile(File(myNewDir, wallpaperID + "_giff" + i + ".png").absolutePath), width, height, true)
                    SequinAssets.frames.add(gif)
                }
            }
            "clock_1" -> {
                // The font is loaded from the asset path held in a string resource.
                val tf = Typeface.createFromAsset(context.assets, context?.getString(R.string.ttf_clockFont))
                WallpaperAssets.textPaint.typeface = tf
                // The colour is stored per wallpaper under "clock_color_" + wallpaperID, with
                // white as the default. Color.parseColor throws IllegalArgumentException for a
                // string it cannot parse.
                val clockColor = getStringFromSP(context, "clock_color_$wallpaperID", "#ffffff")
                val color = Color.parseColor(clockColor)
                WallpaperAssets.textPaint.color = color
                WallpaperAssets.userID = userID
                WallpaperAssets.wallpaperID = wallpaperID
                WallpaperAssets.screenWidth = width
                WallpaperAssets.screenHeight = height
                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val myNewDir = File(directory, userID)
                if (!myNewDir.exists()) {
                    myNewDir.mkdir()
                }
                // Built only so the path can be logged; the decode below builds the same path
                // again.
                val src = File(myNewDir, "${wallpaperID}_bg.png").absolutePath
                loge(src)
                // Load the background
                WallpaperAssets.backgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
                // Load the dial
                WallpaperAssets.tickBitmap = decodeFile(File(myNewDir, "${wallpaperID}_tick.png").absolutePath)
                // Load hour hand
                WallpaperAssets.hourHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_hour.png").absolutePath)
                // Load minute hand
                WallpaperAssets.minuteHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_min.png").absolutePath)
                // Load second hand
                WallpaperAssets.secondHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_sec.png").absolutePath)
                // Load the small image
                WallpaperAssets.smallHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_small.png").absolutePath)
                // Load the widget image
                WallpaperAssets.widgetBitmap = decodeFile(File(myNewDir, "${wallpaperID}_widget.png").absolutePath)


                // Scaling, positioning and receiver registration all depend on the background
                // having decoded. Inside this block the other bitmaps are dereferenced with !!, so
                // their files must decode whenever the background does.
                if (WallpaperAssets.backgroundBitmap != null) {
                    // Compute scale factor
                    val a = checkDimensions(
                        WallpaperAssets.backgroundBitmap!!.width,
                        WallpaperAssets.backgroundBitmap!!.height,
                        width, height
                    )
                    loge("MyWallpaperService a : $a")

                    // A single factor from checkDimensions is applied to every element, so the
                    // parts keep their relative sizes. With a = 0.5, a 1080 x 1920 background
                    // becomes 540 x 960 and a 400-px tick image becomes 200 px. At exactly 1f
                    // nothing is rescaled.
                    if (a != 1f) {
                        // Scale all elements
                        WallpaperAssets.backgroundBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.backgroundBitmap!!,
                            (WallpaperAssets.backgroundBitmap!!.width * a).toInt(),
                            (WallpaperAssets.backgroundBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.tickBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.tickBitmap!!,
                            (WallpaperAssets.tickBitmap!!.width * a).toInt(),
                            (WallpaperAssets.tickBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.hourHandBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.hourHandBitmap!!,
                            (WallpaperAssets.hourHandBitmap!!.width * a).toInt(),
                            (WallpaperAssets.hourHandBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.minuteHandBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.minuteHandBitmap!!,
                            (WallpaperAssets.minuteHandBitmap!!.width * a).toInt(),
                            (WallpaperAssets.minuteHandBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.secondHandBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.secondHandBitmap!!,
                            (WallpaperAssets.secondHandBitmap!!.width * a).toInt(),
                            (WallpaperAssets.secondHandBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.widgetBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.widgetBitmap!!,
                            (WallpaperAssets.widgetBitmap!!.width * a).toInt(),
                            (WallpaperAssets.widgetBitmap!!.height * a).toInt(),
                            true
                        )

                        WallpaperAssets.smallHandBitmap = Bitmap.createScaledBitmap(
                            WallpaperAssets.smallHandBitmap!!,
                            (WallpaperAssets.smallHandBitmap!!.width * a).toInt(),
                            (WallpaperAssets.smallHandBitmap!!.height * a).toInt(),
                            true
                        )
                    }

                    WallpaperAssets.screenWidth = width
                    WallpaperAssets.screenHeight = height

                    // Set clock position (top-left of dial)
                    val key = Const.createClockPositionXKey(userID, wallpaperID)
                    // When nothing is stored, the dial is centred: with width 1080 and a 400-px
                    // tick bitmap the default dialX is 540 - 200 = 340. The Y default uses the
                    // tick width as well, so it is height / 2 minus 200.
                    WallpaperAssets.dialX = getIntFromSP(context, key, (width / 2) - (WallpaperAssets.tickBitmap!!.width / 2))
                    WallpaperAssets.dialY =
                        getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (WallpaperAssets.tickBitmap!!.width / 2))
                    // The centre is the top-left plus half the width, so 340 + 200 = 540 in the
                    // example above.
                    // At -1, -1 the dial is drawn centred on the screen, and so is its centre.
                    val centred = WallpaperAssets.dialX == -1 && WallpaperAssets.dialY == -1
                    // With no sentinel, for example at a stored (100, 300) and a 400-px tick, the
                    // centre is (300, 500).
                    WallpaperAssets.centerX = if (centred) width / 2 else WallpaperAssets.dialX + (WallpaperAssets.tickBitmap!!.width / 2)
                    WallpaperAssets.centerY = if (centred) height / 2 else WallpaperAssets.dialY + (WallpaperAssets.tickBitmap!!.width / 2)

                    // Registered only inside this block, so a wallpaper whose background failed to
                    // decode has no receiver, and the matching unregister in recycleBitmaps then
                    // throws and is swallowed. The filter is the battery-changed broadcast.
                    context.registerReceiver(
                        WallpaperAssets.batteryReceiver,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                }
            }

            "clock_2" -> {
                // Same font and colour set-up as clock_1, stored in PreviewAssets, using the same
                // "clock_color_" + wallpaperID key.
                val tf = Typeface.createFromAsset(context.assets, context?.getString(R.string.ttf_clockFont))
                PreviewAssets.textPaint.typeface = tf
                PreviewAssets.textPaint.color =
                    Color.parseColor(getStringFromSP(context, "clock_color_$wallpaperID", "#ffffff"))

                PreviewAssets.userID = userID
                PreviewAssets.wallpaperID = wallpaperID
                PreviewAssets.screenWidth = width
                PreviewAssets.screenHeight = height

                loge("WallpaperService: wallpaperID : $wallpaperID  userID : $userID")

                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val myNewDir = File(directory, userID)
                if (!myNewDir.exists()) {
                    myNewDir.mkdir()
                }
                val src = File(myNewDir, "${wallpaperID}_bg.png").absolutePath
                loge(src)
                // Compared with clock_1 this branch adds a second background and a small widget
                // image and has no small-hand image; all eight come from the same user folder.
                PreviewAssets.backgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
                PreviewAssets.background2Bitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg_2.png").absolutePath)
                PreviewAssets.tickBitmap = decodeFile(File(myNewDir, "${wallpaperID}_tick.png").absolutePath)
                PreviewAssets.hourHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_hour.png").absolutePath)
                PreviewAssets.minuteHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_min.png").absolutePath)
                PreviewAssets.secondHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_sec.png").absolutePath)
                PreviewAssets.widgetBitmap = decodeFile(File(myNewDir, "${wallpaperID}_widget.png").absolutePath)
                PreviewAssets.widgetSmallBitmap = decodeFile(File(myNewDir, "${wallpaperID}_widget_small.png").absolutePath)

                // The same background guard as clock_1. Inside it, all seven other bitmaps are
                // dereferenced with !! during scaling.
                if (PreviewAssets.backgroundBitmap != null) {
                    val a = checkDimensions(
                        PreviewAssets.backgroundBitmap!!.width,
                        PreviewAssets.backgroundBitmap!!.height,
                        width, height
                    )
                    loge("MyWallpaperService a : $a")
                    // All eight bitmaps share the one factor a, including the second background
                    // and the small widget.
                    if (a != 1f) {
                        PreviewAssets.backgroundBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.backgroundBitmap!!,
                            (PreviewAssets.backgroundBitmap!!.width * a).toInt(),
                            (PreviewAssets.backgroundBitmap!!.height * a).toInt(),
                            true
                        )
                        PreviewAssets.background2Bitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.background2Bitmap!!,
                            (PreviewAssets.background2Bitmap!!.width * a).toInt(),
                            (PreviewAssets.background2Bitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.tickBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.tickBitmap!!,
                            (PreviewAssets.tickBitmap!!.width * a).toInt(),
                            (PreviewAssets.tickBitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.hourHandBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.hourHandBitmap!!,
                            (PreviewAssets.hourHandBitmap!!.width * a).toInt(),
                            (PreviewAssets.hourHandBitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.minuteHandBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.minuteHandBitmap!!,
                            (PreviewAssets.minuteHandBitmap!!.width * a).toInt(),
                            (PreviewAssets.minuteHandBitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.secondHandBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.secondHandBitmap!!,
                            (PreviewAssets.secondHandBitmap!!.width * a).toInt(),
                            (PreviewAssets.secondHandBitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.widgetBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.widgetBitmap!!,
                            (PreviewAssets.widgetBitmap!!.width * a).toInt(),
                            (PreviewAssets.widgetBitmap!!.height * a).toInt(),
                            true
                        )

                        PreviewAssets.widgetSmallBitmap = Bitmap.createScaledBitmap(
                            PreviewAssets.widgetSmallBitmap!!,
                            (PreviewAssets.widgetSmallBitmap!!.width * a).toInt(),
                            (PreviewAssets.widgetSmallBitmap!!.height * a).toInt(),
                            true
                        )
                    }

                    // Both axes read from the same position keys as clock_1, so switching between
                    // clock_1 and clock_2 for one wallpaper reuses the stored position.
                    val key = Const.createClockPositionXKey(userID, wallpaperID)
                    // Here placement and centre are based on tickBitmap's width, as for clock_1.
                    PreviewAssets.dialX = getIntFromSP(context, key, (width / 2) - (PreviewAssets.tickBitmap!!.width / 2))
                    PreviewAssets.dialY =
                        getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (PreviewAssets.tickBitmap!!.width / 2))
                    val centred = PreviewAssets.dialX == -1 && PreviewAssets.dialY == -1
                    PreviewAssets.centerX = if (centred) width / 2 else PreviewAssets.dialX + (PreviewAssets.tickBitmap!!.width / 2)
                    PreviewAssets.centerY = if (centred) height / 2 else PreviewAssets.dialY + (PreviewAssets.tickBitmap!!.width / 2)
                    // Registered only after a successful background decode, like clock_1.
                    // recycleBitmaps unregisters it under the clock_2 category.
                    context.registerReceiver(
                        PreviewAssets.batteryReceiver,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                }
            }
            "clock_3" -> {
                // This style sets no typeface or text colour and, further down, registers no
                // receiver and computes no centre; only the dial's top-left clockX and clockY are
                // stored.
                ThumbnailAssets.userId = userID
                ThumbnailAssets.wallpaperId = wallpaperID
                ThumbnailAssets.screenWidth = width
                ThumbnailAssets.screenHeight = height

                loge("WallpaperService: wallpaperID : $wallpaperID  userID : $userID")

                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val myNewDir = File(directory, userID)
                if (!myNewDir.exists()) {
                    myNewDir.mkdir()
                }
                val src = File(myNewDir, "${wallpaperID}_bg.png").absolutePath
                loge(src)
                ThumbnailAssets.backgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
                ThumbnailAssets.clockBackgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_clockBg.png").absolutePath)
                ThumbnailAssets.ticksBitmap = decodeFile(File(myNewDir, "${wallpaperID}_ticks.png").absolutePath)
                ThumbnailAssets.ticksSmallBitmap = decodeFile(File(myNewDir, "${wallpaperID}_ticksSmall.png").absolutePath)
                ThumbnailAssets.secondHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_sec.png").absolutePath)
                ThumbnailAssets.minuteHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_min.png").absolutePath)
                ThumbnailAssets.hourHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_hour.png").absolutePath)


                // All six other bitmaps are scaled with the background's factor only when the
                // background decoded.
                if (ThumbnailAssets.backgroundBitmap != null) {
                    val a = checkDimensions(
                        ThumbnailAssets.backgroundBitmap!!.width,
                        ThumbnailAssets.backgroundBitmap!!.height,
                        width, height
                    )
                    if (a != 1f) {
                        ThumbnailAssets.backgroundBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.backgroundBitmap!!,
                            (ThumbnailAssets.backgroundBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.backgroundBitmap!!.height * a).toInt(),
                            true
                        )
                        ThumbnailAssets.clockBackgroundBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.clockBackgroundBitmap!!,
                            (ThumbnailAssets.clockBackgroundBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.clockBackgroundBitmap!!.height * a).toInt(),
                            true
                        )
                        ThumbnailAssets.ticksBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.ticksBitmap!!,
                            (ThumbnailAssets.ticksBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.ticksBitmap!!.height * a).toInt(),
                            true
                        )

                        ThumbnailAssets.ticksSmallBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.ticksSmallBitmap!!,
                            (ThumbnailAssets.ticksSmallBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.ticksSmallBitmap!!.height * a).toInt(),
                            true
                        )
                        ThumbnailAssets.hourHandBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.hourHandBitmap!!,
                            (ThumbnailAssets.hourHandBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.hourHandBitmap!!.height * a).toInt(),
                            true
                        )
                        ThumbnailAssets.minuteHandBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.minuteHandBitmap!!,
                            (ThumbnailAssets.minuteHandBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.minuteHandBitmap!!.height * a).toInt(),
                            true
                        )
                        ThumbnailAssets.secondHandBitmap = Bitmap.createScaledBitmap(
                            ThumbnailAssets.secondHandBitmap!!,
                            (ThumbnailAssets.secondHandBitmap!!.width * a).toInt(),
                            (ThumbnailAssets.secondHandBitmap!!.height * a).toInt(),
                            true
                        )
                    }

                    val key = Const.createClockPositionXKey(userID, wallpaperID)
                    // The default centring uses clockBackgroundBitmap rather than a tick image.
                    // With width 1080 and a 500-px clock background the default clockX is 540 -
                    // 250 = 290; clockY uses the same 250 offset from height / 2.
                    ThumbnailAssets.clockX = getIntFromSP(context, key, (width / 2) - (ThumbnailAssets.clockBackgroundBitmap!!.width / 2))
                    ThumbnailAssets.clockY =
                        getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (ThumbnailAssets.clockBackgroundBitmap!!.width / 2))
                    ThumbnailAssets.clockBackgroundBitmap!!.width
                    ThumbnailAssets.clockBackgroundBitmap!!.width

                }
            }
            "clock_photo" -> {
                // The face, hands and background come from the user folder like clock_1. In
                // addition, there is a user image, chosen below, and a mask.
                ClockFaceRenderer.userID = userID
                ClockFaceRenderer.wallpaperID = wallpaperID
                ClockFaceRenderer.screenWidth = width
                ClockFaceRenderer.screenHeight = height
                val cw = ContextWrapper(context.applicationContext)
                val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                val myNewDir = File(directory, userID)
                if (!myNewDir.exists()) {
                    myNewDir.mkdir()
                }
                val src = File(myNewDir, "${wallpaperID}_bg.png").absolutePath
                loge(src)
                ClockFaceRenderer.backgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
                ClockFaceRenderer.faceBitmap = decodeFile(File(myNewDir, "${wallpaperID}_tick.png").absolutePath)
                ClockFaceRenderer.hourHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_hour.png").absolutePath)
                ClockFaceRenderer.minuteHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_min.png").absolutePath)
                ClockFaceRenderer.secondHandBitmap = decodeFile(File(myNewDir, "${wallpaperID}_sec.png").absolutePath)

                // A stored path under "prepared_image_" + wallpaperID wins. With the default empty
                // string, the branch below falls back to the userImage file in the wallpaper
                // folder.
                val userPhotoPath = getStringFromSP(context, "prepared_image_$wallpaperID", "")
                ClockFaceRenderer.userPhotoPath = userPhotoPath.toString()

                ClockFaceRenderer.userImageBitmap =
                    if (ClockFaceRenderer.userPhotoPath.isEmpty()) {
                        decodeFile(File(myNewDir, "${wallpaperID}_userImage.png").absolutePath)
                    } else {
                        decodeFile(ClockFaceRenderer.userPhotoPath)
                    }
                // The mask is decoded from the same folder. It is released in recycleBitmaps
                // together with the other renderer bitmaps.
                ClockFaceRenderer.maskBitmap = decodeFile(File(myNewDir, "${wallpaperID}_mask.png").absolutePath)

                if (ClockFaceRenderer.backgroundBitmap != null) {
                    val a = checkDimensions(
                        ClockFaceRenderer.backgroundBitmap!!.width,
                        ClockFaceRenderer.backgroundBitmap!!.height,
                        width, height
                    )
                    loge("MyWallpaperService a : $a")
                    // The mask and user image are scaled with the same factor as the face, so they
                    // keep their size relative to the dial; both must have decoded for this block
                    // to run.
                    if (a != 1f) {
                        ClockFaceRenderer.backgroundBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.backgroundBitmap!!,
                            (ClockFaceRenderer.backgroundBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.backgroundBitmap!!.height * a).toInt(),
                            true
                        )
                        ClockFaceRenderer.faceBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.faceBitmap!!,
                            (ClockFaceRenderer.faceBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.faceBitmap!!.height * a).toInt(),
                            true
                        )
                        ClockFaceRenderer.hourHandBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.hourHandBitmap!!,
                            (ClockFaceRenderer.hourHandBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.hourHandBitmap!!.height * a).toInt(),
                            true
                        )

                        ClockFaceRenderer.minuteHandBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.minuteHandBitmap!!,
                            (ClockFaceRenderer.minuteHandBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.minuteHandBitmap!!.height * a).toInt(),
                            true
                        )

                        ClockFaceRenderer.secondHandBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.secondHandBitmap!!,
                            (ClockFaceRenderer.secondHandBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.secondHandBitmap!!.height * a).toInt(),
                            true
                        )

                        ClockFaceRenderer.maskBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.maskBitmap!!,
                            (ClockFaceRenderer.maskBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.maskBitmap!!.height * a).toInt(),
                            true
                        )
                        ClockFaceRenderer.userImageBitmap = Bitmap.createScaledBitmap(
                            ClockFaceRenderer.userImageBitmap!!,
                            (ClockFaceRenderer.userImageBitmap!!.width * a).toInt(),
                            (ClockFaceRenderer.userImageBitmap!!.height * a).toInt(),
                            true
                        )
                    }

                    ClockFaceRenderer.screenWidth = width
                    ClockFaceRenderer.screenHeight = height
                    val key = Const.createClockPositionXKey(userID, wallpaperID)
                    // The same position keys and centring rule as the other clocks, with
                    // faceBitmap width as the size. A 400-px face on a 1080-wide screen defaults
                    // to offsetX 340.
                    ClockFaceRenderer.offsetX = getIntFromSP(context, key, (width / 2) - (ClockFaceRenderer.faceBitmap!!.width / 2))
                    ClockFaceRenderer.offsetY =
                        getIntFromSP(context, Const.createClockPositionYKey(userID, wallpaperID), (height / 2) - (ClockFaceRenderer.faceBitmap!!.width / 2))
                    // The stored pair (-1, -1) means "centre on screen". Any other pair is a
                    // top-left corner, and the centre adds half the face width to each axis.
                    val centred = ClockFaceRenderer.offsetX == -1 && ClockFaceRenderer.offsetY == -1
                    ClockFaceRenderer.centerX = if (centred) width / 2 else ClockFaceRenderer.offsetX + (ClockFaceRenderer.faceBitmap!!.width / 2)
                    ClockFaceRenderer.centerY = if (centred) height / 2 else ClockFaceRenderer.offsetY + (ClockFaceRenderer.faceBitmap!!.width / 2)
                    // As with the other clocks, registration happens only after the background
                    // decoded, and recycleBitmaps unregisters it for clock_photo.
                    context.registerReceiver(
                        ClockFaceRenderer.batteryReceiver,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                    )
                }
            }
            "particle" -> {
                // Screen size and ids are set first because the folder path below and the later
                // reloadPreferences call read them from SnowEffect.
                SnowEffect.screenWidth = width
                SnowEffect.screenHeight = height
                SnowEffect.userID = userID
                SnowEffect.wallpaperID = wallpaperID
                loge("userID : $userID  wallpaperID: $wallpaperID")
                // Both lists are replaced with new empty lists, so the particle slots nulled by
                // recycleBitmaps are dropped and exactly three particle images are added below.
                SnowEffect.particles = ArrayList()
                SnowEffect.flakes = ArrayList()
                // With chkLocal set, the background and the three particles are bundled drawables
                // looked up by resource names stored in shared preferences. Otherwise they are
                // PNGs in the user folder.
                if (chkLocal) {
                    SnowEffect.backgroundBitmap = decodeResource(
                        context.resources,
                        context.resources.getIdentifier(
                            getStringFromSP(context, "SHARED_PREF_LOCAL_BG", ""),
                            "drawable",
                            context.packageName
                        )
                    )

                    // Called right after the background is set and before the particles are added,
                    // in both branches.
                    SnowEffect.scaleBackground()
                    // Particles are appended in the order 1, 2, 3, so each index in
                    // SnowEffect.particles matches its preference key number.
                    SnowEffect.particles.add(
                        decodeResource(
                            context.resources, context.resources.getIdentifier(
                                getStringFromSP(context, "SHARED_PREF_LOCAL_ASSETS_1", ""),
                                "drawable", context.packageName
                            )
                        )
                    )
                    SnowEffect.particles.add(
                        decodeResource(
                            context.resources, context.resources.getIdentifier(
                                getStringFromSP(context, "SHARED_PREF_LOCAL_ASSETS_2", ""),
                                "drawable", context.packageName
                            )
                        )
                    )
                    SnowEffect.particles.add(
                        decodeResource(
                            context.resources, context.resources.getIdentifier(
                                getStringFromSP(context, "SHARED_PREF_LOCAL_ASSETS_3", ""),
                                "drawable", context.packageName
                            )
                        )
                    )
                } else {
                    // The downloaded branch uses the same Wallpapers/<userID> folder and the same
                    // "_bg.png" naming as the other categories, with files "_particle1.png" to
                    // "_particle3.png".
                    val cw = ContextWrapper(context.applicationContext)
                    val directory = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
                    // The folder is taken from SnowEffect.userID, which was just set.
                    val myNewDir = File(directory, SnowEffect.userID)
                    if (!myNewDir.exists()) {
                        myNewDir.mkdir()
                    }
                    SnowEffect.backgroundBitmap = decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
                    SnowEffect.scaleBackground()
                    SnowEffect.particles.add(
                        decodeFile(
                            File(myNewDir, SnowEffect.wallpaperID + "_particle1.png").absolutePath
                        )
                    )
                    SnowEffect.particles.add(
                        decodeFile(
                            File(myNewDir, SnowEffect.wallpaperID + "_particle2.png").absolutePath
                        )
                    )
                    SnowEffect.particles.add(
                        decodeFile(
                            File(myNewDir, SnowEffect.wallpaperID + "_particle3.png").absolutePath
                        )
                    )
                }
                // Runs last, after every bitmap, the screen size and both ids are already in place
                // for either branch.
                SnowEffect.reloadPreferences(context)
            }
        }
    }

    /**
     * Checks the ancestors only, never the view itself. It returns true as soon as one parent
     * ViewGroup has the key_to_mark tag set to Boolean true. The walk stops with false at the
     * first parent that is not a ViewGroup, such as the top of the hierarchy.
     */
    fun View.hasAncestorTag(): Boolean {
        val parentVg = this.parent as? ViewGroup ?: return false
        // Elvis binds tighter than ||, so a missing or non-Boolean tag counts as false and the
        // search moves one level up. For example, view → A (tag false) → B (tag true) returns true
        // at B without looking higher.
        return (parentVg.getTag(R.id.key_to_mark) as? Boolean) ?: false || parentVg.hasAncestorTag()
    }

    /**
     * Returns true when i is less than or equal to i1, so equal values such as (3, 3) give true.
     */
    fun isLessOrEqual(i: Int, i1: Int): Boolean {
        return i <= i1
    }

}
