/*
 * Runs a live wallpaper that draws one of several wallpaper categories onto the engine surface: a
 * sequin, static, photo-clock, three clock variants or a particle background. Each engine reads
 * the chosen wallpaper id, user id and category from shared preferences and hands them, with the
 * surface size, to WallpaperLoader.applyWallpaper. It then drives a Handler loop in which
 * drawFrame paints the category from process-wide asset objects and re-posts itself after
 * WallpaperLoader.getCategoryDelay while the engine is visible. Surface creation and destruction,
 * visibility changes and sequin touches start, stop or nudge that loop, and a counter of live
 * surfaces shared by all engines decides when WallpaperLoader.recycleBitmaps runs. A failed load
 * paints one bundled drawable and leaves the loop stopped.
 */
package com.template.wallpapermaster.wallpaper.service

import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.objects.Const
import app.adapter.WallpaperUtils as WallpaperLoader
import mathutils.AngleUtil
import graphics.particles.Particle
import app.wallpaper.ClockFaceRenderer
import app.wallpaper.PreviewAssets
import app.wallpaper.SequinAssets
import app.wallpaper.SnowEffect
import app.wallpaper.StaticAssets
import app.wallpaper.ThumbnailAssets
import app.wallpaper.WallpaperAssets

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.MotionEvent
import android.view.SurfaceHolder

import java.io.File
import java.util.Calendar

/**
 * The service holds only the live-surface counter. All drawing state lives in the engines and in
 * the asset objects they reach by name, so every engine of this service reads and writes the same
 * asset fields.
 */
class MyWallpaperService : WallpaperService() {

    /**
     * A new engine is built on every request. The system can keep more than one engine alive at a
     * time, and that is why liveSurfaces is kept on the service rather than on an engine.
     */
    override fun onCreateEngine(): Engine = WallpaperEngine()

    // Number of engines whose surface currently exists. The shared bitmaps are released only
    // when the last one is destroyed.
    private var liveSurfaces = 0

    /**
     * Declared inner so that it can change the service's liveSurfaces and use the service as the
     * Context for preferences, resources and WallpaperLoader through this@MyWallpaperService.
     */
    inner class WallpaperEngine : Engine() {

        /**
         * Surface size from the most recent onSurfaceChanged. The visibility reload passes these
         * to applyWallpaper, and they stay 0 until the first size change arrives.
         */
        var width = 0
        var height = 0
        /**
         * Gates drawFrame. It is set on surface creation and on becoming visible, and cleared on
         * hiding or destruction. While it is false, drawFrame neither draws nor re-posts itself,
         * so the frame loop ends there.
         */
        var active = false

        /**
         * A Handler built without a Looper argument binds to the Looper of the thread that
         * constructs the engine, so every posted drawFrame runs on that one thread in order.
         */
        val handler = Handler()
        /**
         * A single Runnable instance is reused for every post. removeCallbacks(drawRunnable) can
         * therefore cancel any pending frame, and at most one frame is queued at a time.
         */
        val drawRunnable = Runnable { drawFrame() }

        /**
         * Cached copies of the stored selection, empty until the first preference read.
         * onVisibilityChanged compares wallpaperId with the stored value to decide between a light
         * refresh and a full reload. category picks the drawing branch in drawFrame and the
         * recycle target on destroy.
         */
        var category = ""
        var wallpaperId = ""
        var userId = ""

        // ---------------------------------------------------------------
        // Engine lifecycle
        // ---------------------------------------------------------------

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            // The surface exists from here on, so frames may be drawn once something posts
            // drawRunnable. Creating the surface does not start the loop.
            super.onSurfaceCreated(holder)
            active = true
            // Counts this engine's surface among those still alive. onSurfaceDestroyed decrements
            // it, and recycling waits for the count to reach zero.
            liveSurfaces++
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            // The base engine is updated first, and then the selection is re-read so the engine
            // follows whatever the app stored most recently.
            super.onSurfaceChanged(holder, format, width, height)

            // All three ids are read fresh on each size change. A wallpaper picked while this
            // engine was alive is therefore loaded here, not only in onVisibilityChanged.
            wallpaperId = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_WALLPAPER_ID", "").toString()
            userId = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_USER_ID", "").toString()
            category = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_WALLPAPER_TYPE", "").toString()

            loge("WallpaperService: wallpaperID : $wallpaperId  userID : $userId")

            // The new size is stored before loading so that a later reload in onVisibilityChanged
            // asks for the same dimensions.
            this.width = width
            this.height = height

            try {
                // The local-wallpaper flag is read at load time only and is not cached on the
                // engine.
                val isLocal = getBooleanFromSP(this@MyWallpaperService, "SHARED_PREF_LOCAL_WALLPAPER", false)
                // The surface size and the three cached ids go to the loader together. Any
                // Exception or OutOfMemoryError thrown from it is handled by the two catch blocks
                // below instead of escaping the engine callback.
                WallpaperLoader.applyWallpaper(
                    this@MyWallpaperService,
                    isLocal,
                    wallpaperId,
                    userId,
                    category,
                    width,
                    height
                )
                // A load that failed while becoming visible left the frame loop stopped.
                if (isVisible) handler.post(drawRunnable)
            } catch (e: Exception) {
                // Pending frames are removed before the placeholder is painted. A frame already
                // queued would otherwise draw the category over it and keep re-posting itself.
                e.printStackTrace()
                handler.removeCallbacks(drawRunnable)
                drawPlaceholder()
            } catch (e: OutOfMemoryError) {
                // OutOfMemoryError is an Error, not an Exception, so the first catch does not see
                // it. It gets the same placeholder handling here.
                e.printStackTrace()
                handler.removeCallbacks(drawRunnable)
                drawPlaceholder()
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // active is cleared first. Once the surface is gone, any drawFrame that still runs
            // does nothing and does not reschedule.
            super.onSurfaceDestroyed(holder)
            active = false
            loge("wallpaper service - onSurfaceDestroyed")

            // Stops the frame loop for this engine. It only affects this engine's own Handler
            // queue.
            handler.removeCallbacks(drawRunnable)
            // Recycling happens only when no surface from any engine remains. For example, with a
            // preview engine and a home-screen engine alive, destroying one leaves the count at 1
            // and keeps the shared bitmaps. The category passed is this engine's cached one.
            liveSurfaces--
            if (liveSurfaces <= 0) WallpaperLoader.recycleBitmaps(this@MyWallpaperService, category)
        }

        override fun onVisibilityChanged(visibleChanged: Boolean) {
            // The visibleChanged argument is not read. Both branches check the engine's isVisible
            // property instead.
            super.onVisibilityChanged(visibleChanged)

            // On becoming visible the engine either refreshes the settings of assets it already
            // holds or reloads the whole wallpaper. Both paths end by posting drawRunnable unless
            // the reload failed.
            if (isVisible) {
                active = true
                loge("wallpaper visible")

                // 1. Check if bitmaps exist and wallpaper hasn't changed
                if (wallpaperId == getStringFromSP(this@MyWallpaperService, "SHARED_PREF_WALLPAPER_ID", "")
                    && hasValidBitmapsForCategory(category)
                ) {

                    // This is the light path, taken when the stored wallpaper id still matches and
                    // the category's bitmaps are loaded. Each branch re-reads only values that can
                    // change without a new wallpaper: clock positions, the user photo, sequin
                    // state or particle preferences.
                    when (category) {
                        "sequin" -> try {
                            // A failed sequin reload is printed and ignored, and the frame loop is
                            // still started below with whatever the sequin assets now hold.
                            SequinAssets.reload(this@MyWallpaperService)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        "clock_photo" -> try {
                            // If faceBitmap is null the stored positions and centres are left as
                            // they were. Inside the with block, userID, wallpaperID, screenWidth
                            // and screenHeight resolve to ClockFaceRenderer's own fields, not to
                            // the engine's userId and wallpaperId.
                            ClockFaceRenderer.faceBitmap?.let { face ->
                                val w = face.width
                                with(ClockFaceRenderer) {
                                    // The default offset centres the face horizontally when
                                    // nothing is stored. On a 1080 px wide screen with a 400 px
                                    // face it is 540 - 200 = 340.
                                    offsetX = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionXKey(
                                            userID,
                                            wallpaperID
                                        ), screenWidth / 2 - w / 2
                                    )
                                    offsetY = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionYKey(
                                            userID,
                                            wallpaperID
                                        ), screenHeight / 2 - w / 2
                                    )
                                    // If both offsets are -1, the centre is the screen centre.
                                    // Otherwise the centre is the offset plus half the face width,
                                    // so an offsetX of 340 with a 400 px face gives centerX 540.
                                    centerX = if (offsetX == -1 && offsetY == -1) screenWidth / 2 else offsetX + w / 2
                                    centerY = if (offsetX == -1 && offsetY == -1) screenHeight / 2 else offsetY + w / 2
                                }
                            }

                            // The photo folder is the userID subfolder inside the app-private
                            // directory that getDir returns for the name Wallpapers. mkdir creates
                            // only that last level when it is missing.
                            with(ClockFaceRenderer) {
                                val path = File(
                                    ContextWrapper(applicationContext)
                                        .getDir(
                                            "Wallpapers",
                                            Context.MODE_PRIVATE
                                        ), userID
                                )
                                if (!path.exists()) path.mkdir()
                                val file = File(path, "${wallpaperID}_bg.png")
                                loge(file.absolutePath)

                                // Decode image for user photo, scaled as the loader scaled the one it replaces
                                val loaded = userImageBitmap
                                userImageBitmap = if (userPhotoPath.isEmpty()) {
                                    // An empty userPhotoPath means the photo stored in this
                                    // wallpaper's folder. Otherwise userPhotoPath itself is decoded
                                    // as a file path.
                                    // decodeFile returns null when the file cannot be read, and
                                    // that leaves userImageBitmap null.
                                    BitmapFactory.decodeFile(
                                        File(path, "${wallpaperID}_userImage.png").absolutePath
                                    )
                                } else {
                                    BitmapFactory.decodeFile(userPhotoPath)
                                }
                                // The new photo is scaled to the old bitmap's size. If the old
                                // photo was 800×800 and the new file decodes at 3000×2000, the
                                // result is 800×800. When there was no previous bitmap, the
                                // decoded photo is kept at its own size, and a failed decode stays
                                // null either way.
                                if (loaded != null) userImageBitmap = userImageBitmap?.let { Bitmap.createScaledBitmap(it, loaded.width, loaded.height, true) }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        "static" -> {
                            // The static category re-decodes its bitmap on each visible refresh.
                            // The old bitmap is recycled and cleared before StaticAssets.load
                            // runs, and that call is not wrapped in a try, so its exceptions
                            // propagate out of onVisibilityChanged.
                            val recycled = StaticAssets.wallpaperBitmap
                            recycled?.recycle()
                            StaticAssets.wallpaperBitmap = null

                            // The load takes the ids and screen size stored in StaticAssets
                            // itself, not the engine's cached ids or surface size.
                            StaticAssets.load(
                                this@MyWallpaperService,
                                StaticAssets.wallpaperID,
                                StaticAssets.userID,
                                StaticAssets.screenWidth,
                                StaticAssets.screenHeight
                            )
                        }

                        "clock_1" -> try {
                            // clock_1 recomputes the dial position only when tickBitmap is loaded.
                            // A null tickBitmap leaves dialX, dialY and the centres unchanged.
                            WallpaperAssets.tickBitmap?.let { dial ->
                                val w = dial.width
                                with(WallpaperAssets) {
                                    // clock_1 positions are keyed by userID and wallpaperID.
                                    // The default centres a square of the dial's width within
                                    // screenWidth × screenHeight.
                                    dialX = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionXKey(
                                            userID,
                                            wallpaperID
                                        ), screenWidth / 2 - w / 2
                                    )
                                    dialY =
                                        getIntFromSP(
                                            this@MyWallpaperService,
                                            Const.createClockPositionYKey(userID, wallpaperID),
                                            screenHeight / 2 - w / 2
                                        )
                                    // -1 in both coordinates means centred. For a 1080×2340 screen
                                    // this gives a centre of 540, 1170. Otherwise the centre is
                                    // the stored top-left plus half the dial width, so a dialX of
                                    // 340 with a 400 px dial gives 540.
                                    centerX = if (dialX == -1 && dialY == -1) screenWidth / 2 else dialX + w / 2
                                    centerY = if (dialX == -1 && dialY == -1) screenHeight / 2 else dialY + w / 2
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        "clock_2" -> try {
                            // This is the same position refresh as clock_1, applied to
                            // PreviewAssets. A null tickBitmap skips it.
                            PreviewAssets.tickBitmap?.let { tick ->
                                val w = tick.width
                                with(PreviewAssets) {
                                    // clock_2 uses the width of tickBitmap as the dial size
                                    // for its default centred position and its centre.
                                    dialX = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionXKey(userID, wallpaperID),
                                        screenWidth / 2 - w / 2
                                    )
                                    dialY =
                                        getIntFromSP(
                                            this@MyWallpaperService,
                                            Const.createClockPositionYKey(userID, wallpaperID),
                                            screenHeight / 2 - w / 2
                                        )
                                    // The centre follows the same -1 rule. With a stored dialY of
                                    // 900 and a 400 px tick bitmap, centerY is 1100.
                                    centerX = if (dialX == -1 && dialY == -1) screenWidth / 2 else dialX + w / 2
                                    centerY = if (dialX == -1 && dialY == -1) screenHeight / 2 else dialY + w / 2
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        "clock_3" -> {
                            // Only clockX and clockY are refreshed for clock_3. drawFrame derives
                            // the icon's top-left and both sub-dial positions from them on each
                            // frame, so no centre fields are kept here.
                            ThumbnailAssets.clockBackgroundBitmap?.let { icon ->
                                with(ThumbnailAssets) {
                                    // clock_3 keys its position by userId and wallpaperId. The
                                    // default centres the icon inside screenWidth × screenHeight,
                                    // using the icon width for both axes.
                                    clockX = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionXKey(
                                            userId,
                                            wallpaperId
                                        ), screenWidth / 2 - icon.width / 2
                                    )
                                    clockY = getIntFromSP(
                                        this@MyWallpaperService,
                                        Const.createClockPositionYKey(
                                            userId,
                                            wallpaperId
                                        ), screenHeight / 2 - icon.width / 2
                                    )
                                    loge("clock wallpaper - reloadSharedPref ")
                                    icon.width
                                    icon.width
                                }
                            }
                        }

                        "particle" -> SnowEffect.reloadPreferences(this@MyWallpaperService)
                    }
                } else {
                    // Bitmaps missing or wallpaper changed
                    loge("wallpaper bitmpas null || different wallpaper")
                    // Category is re-read first because it chooses both what applyWallpaper
                    // prepares and which branch drawFrame takes from now on.
                    category = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_WALLPAPER_TYPE", "").toString()
                    wallpaperId = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_WALLPAPER_ID", "").toString()
                    userId = getStringFromSP(this@MyWallpaperService, "SHARED_PREF_USER_ID", "").toString()
                    loge("WallpaperService: wallpaperID : $wallpaperId  userID : $userId")

                    // This is the same load as in onSurfaceChanged, but it uses the width and
                    // height stored from the last size change rather than fresh values.
                    try {
                        val isLocal = getBooleanFromSP(
                            this@MyWallpaperService, "SHARED_PREF_LOCAL_WALLPAPER", false
                        )
                        // Any Exception or OutOfMemoryError thrown here makes both catch blocks
                        // below stop the loop, paint the placeholder and return.
                        WallpaperLoader.applyWallpaper(
                            this@MyWallpaperService,
                            isLocal,
                            wallpaperId,
                            userId,
                            category,
                            width,
                            height
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handler.removeCallbacks(drawRunnable)
                        drawPlaceholder()
                        // The return skips the handler.post below, so after a failed reload the
                        // placeholder stays on screen and no frame loop runs.
                        return
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                        handler.removeCallbacks(drawRunnable)
                        drawPlaceholder()
                        return
                    }
                }

                // Starts the frame loop in both branches once loading succeeded. drawFrame re-posts
                // itself for as long as the engine stays visible.
                handler.post(drawRunnable)
            } else {
                // Lifecycle management on visibility change
                active = false
                // Hiding stops the loop but keeps all loaded assets. That is what lets the light
                // path above reuse them when the wallpaper becomes visible again.
                handler.removeCallbacks(drawRunnable)
                loge("wallpaper not")
            }
        }

        // ---------------------------------------------------------------
        // Frame drawing for all wallpaper categories
        // ---------------------------------------------------------------

        fun drawFrame() {
            // Draws one frame for the cached category, posts it, and schedules the next frame
            // after the category's delay. The delay is scheduled only while active is true and the
            // engine is visible.
            val holder: SurfaceHolder = surfaceHolder
            // When active is false the method returns without drawing or rescheduling. That is how
            // surface destruction and hiding end the loop.
            if (active) {
                // lockCanvas can return null when no surface is available. That frame is skipped
                // but the next one is still scheduled below.
                val canvas: Canvas? = holder.lockCanvas()

                if (canvas != null) {

                    // Each branch draws the whole frame for its category. A category that matches
                    // no branch locks and posts the canvas without drawing into it.
                    when (category) {
                        "sequin" -> {
                            SequinAssets.draw(this@MyWallpaperService, canvas)
                        }

                        "static" -> {
                            // The bitmap is centred and not scaled. A 1200 px wide bitmap on a
                            // 1080 px screen gets x = -60, so 60 px are cut off on each side.
                            // Dividing by 2f keeps half-pixel offsets.
                            val backBmp = StaticAssets.wallpaperBitmap
                            backBmp?.let {
                                val matrix = Matrix()
                                matrix.setTranslate(
                                    (StaticAssets.screenWidth - it.width) / 2f,
                                    (StaticAssets.screenHeight - it.height) / 2f
                                )
                                // paintLazy is a Kotlin Lazy, so its Paint is created on the first
                                // frame that reads value and reused after that.
                                canvas.drawBitmap(it, matrix, StaticAssets.paintLazy.value)
                            }
                        }

                        "clock_photo" -> {
                            // The photo clock draws entirely inside ClockFaceRenderer.drawClock,
                            // which uses its own offsets and centres set on visibility.
                            ClockFaceRenderer.drawClock(this@MyWallpaperService, canvas)
                        }

                        "clock_1" -> {
                            // Background 1/3
                            WallpaperAssets.backgroundBitmap?.let { back ->
                                val matrix = Matrix()
                                matrix.setTranslate(
                                    (WallpaperAssets.screenWidth - back.width) / 2f,
                                    (WallpaperAssets.screenHeight - back.height) / 2f
                                )
                                canvas.drawBitmap(back, matrix, WallpaperAssets.filterPaint)
                            }

                            // Dial 2/3
                            val matrix = Matrix()
                            // With both coordinates at -1 the dial is centred on the screen.
                            // Otherwise its top-left sits at dialX, dialY as refreshed from
                            // preferences in onVisibilityChanged.
                            WallpaperAssets.tickBitmap?.let { dial ->
                                if (WallpaperAssets.dialX == -1 && WallpaperAssets.dialY == -1) {
                                    matrix.setTranslate(
                                        (WallpaperAssets.screenWidth - dial.width) * 0.5f,
                                        (WallpaperAssets.screenHeight - dial.height) * 0.5f
                                    )
                                } else {
                                    matrix.setTranslate(
                                        WallpaperAssets.dialX.toFloat(),
                                        WallpaperAssets.dialY.toFloat()
                                    )
                                }
                                // The dial is drawn only when tickBitmap is loaded. Skipping it
                                // also skips the widget layer drawn with the same matrix.
                                canvas.drawBitmap(dial, matrix, WallpaperAssets.filterPaint)
                                // The widget uses the dial's matrix, so it lies exactly over the
                                // dial. The !! needs widgetBitmap to be loaded whenever tickBitmap
                                // is, and hasValidBitmapsForCategory checks both for clock_1.
                                canvas.drawBitmap(
                                    WallpaperAssets.widgetBitmap!!,
                                    matrix,
                                    WallpaperAssets.filterPaint
                                )
                            }

                            // Day text
                            val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                            // The day of month is padded to two characters, so the 7th becomes 07
                            // and the 23rd stays 23.
                            WallpaperAssets.dayText =
                                if (day < 10) "0$day" else day.toString()

                            // Month text
                            val month =
                                Calendar.getInstance().get(Calendar.MONTH)

                            // Calendar.MONTH counts from JANUARY = 0, which is why the Calendar
                            // constants are matched rather than numbers 1 to 12. The names come
                            // from string resources.
                            WallpaperAssets.monthText = when (month) {
                                Calendar.JANUARY -> getString(R.string.jan)
                                Calendar.FEBRUARY -> getString(R.string.feb)
                                Calendar.MARCH -> getString(R.string.mar)
                                Calendar.APRIL -> getString(R.string.apr)
                                Calendar.MAY -> getString(R.string.may)
                                Calendar.JUNE -> getString(R.string.jun)
                                Calendar.JULY -> getString(R.string.jul)
                                Calendar.AUGUST -> getString(R.string.aug)
                                Calendar.SEPTEMBER -> getString(R.string.sep)
                                Calendar.OCTOBER -> getString(R.string.oct)
                                Calendar.NOVEMBER -> getString(R.string.nov)
                                Calendar.DECEMBER -> getString(R.string.dec)
                                else -> ""
                            }

                            // Both date boxes are laid out from the dial centre and the tick
                            // bitmap's width. The day box runs from 0.096 to 0.1875 of that width
                            // to the right of centerX, and the month box from 0.25 to 0.34.
                            WallpaperAssets.tickBitmap?.let { bitmap ->
                                val centerX = WallpaperAssets.centerX
                                // This is the box height as a fraction of the dial width. For a
                                // 400 px dial each text box is 16.8 px tall, centred on centerY.
                                val height = 0.042

                                run {
                                    val rect = RectF(
                                        (centerX + bitmap.width * 0.192 / 2).toFloat(),
                                        (WallpaperAssets.centerY - bitmap.width * height / 2).toFloat(),
                                        (centerX + bitmap.width * 0.375 / 2).toFloat(),
                                        (WallpaperAssets.centerY + bitmap.width * height / 2).toFloat(),
                                    )

                                    // The text size is set to the box height, and the month text
                                    // below reuses this same size because textPaint is not changed
                                    // again before it is drawn.
                                    WallpaperAssets.textPaint.textSize = rect.height()
                                    val r = Rect()
                                    WallpaperAssets.textPaint.getTextBounds(
                                        WallpaperAssets.dayText,
                                        0,
                                        WallpaperAssets.dayText.length,
                                        r
                                    )
                                    // drawText takes a baseline, not a top edge. Adding half the
                                    // measured glyph height to the box centre puts the glyphs
                                    // roughly in the middle of the box, and subtracting half their
                                    // width centres them across it.
                                    canvas.drawText(
                                        WallpaperAssets.dayText,
                                        rect.centerX() - r.width() / 2,
                                        rect.centerY() + r.height() / 2,
                                        WallpaperAssets.textPaint
                                    )
                                }

                                // date
                                val rect = RectF(
                                    (centerX + bitmap.width * 0.5 / 2).toFloat(),
                                    (WallpaperAssets.centerY - bitmap.width * height / 2).toFloat(),
                                    (centerX + bitmap.width * 0.68 / 2).toFloat(),
                                    (WallpaperAssets.centerY + bitmap.width * height / 2).toFloat(),
                                )
                                // For a 400 px dial the month box spans from 100 to 136 px right
                                // of centerX, at the same height as the day box.
                                val r = Rect()
                                WallpaperAssets.textPaint.getTextBounds(
                                    WallpaperAssets.monthText,
                                    0,
                                    WallpaperAssets.monthText.length,
                                    r
                                )
                                canvas.drawText(
                                    WallpaperAssets.monthText,
                                    rect.centerX() - r.width() / 2,
                                    rect.centerY() + r.height() / 2,
                                    WallpaperAssets.textPaint
                                )
                            }

                            // The battery overlay is drawn only when smallHandBitmap is loaded.
                            // centerXf and centerYf are the top-left that would centre the overlay
                            // on the dial centre, before the offsets below move it.
                            WallpaperAssets.smallHandBitmap?.let { overlay ->
                                // battery overlay animation
                                val centerXf =
                                    WallpaperAssets.centerX - overlay.width * 0.5f
                                val centerYf =
                                    WallpaperAssets.centerY - overlay.height * 0.5f

                                val matrix = Matrix()
                                // The rotation is applied first and about the bitmap's own centre,
                                // so the following translate only moves the turned overlay. The
                                // angle is whatever AngleUtil.toAngle returns for batteryLevel
                                // with the constants -180, 100 and 90.
                                matrix.postRotate(
                                    AngleUtil.toAngle(
                                        WallpaperAssets.batteryLevel, -180, 100,
                                        90
                                    ),
                                    overlay.width * 0.5f,
                                    overlay.height * 0.5f
                                )
                                // tickBitmap is not null-checked inside this block. The battery
                                // overlay sits 15.5% of the dial width left of and 17% of the dial
                                // height above the dial centre (0.31*0.5, 0.34*0.5). For a 400 px
                                // dial that is 62 px left and 68 px up.
                                matrix.postTranslate(
                                    centerXf - WallpaperAssets.tickBitmap!!.width * 0.31f * 0.5f,
                                    centerYf - WallpaperAssets.tickBitmap!!.height * 0.34f * 0.5f
                                )
                                canvas.drawBitmap(overlay, matrix, WallpaperAssets.filterPaint)
                            }

                            // The same small hand bitmap is drawn a second time as the weekday
                            // indicator, with the same horizontal offset as the battery overlay
                            // but mirrored below the dial centre.
                            WallpaperAssets.smallHandBitmap?.let { overlay ->
                                // weekly day overlay animation
                                val centerXf =
                                    WallpaperAssets.centerX - overlay.width * 0.5f
                                val centerYf =
                                    WallpaperAssets.centerY - overlay.height * 0.5f

                                val matrix = Matrix()
                                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. That makes
                                // Monday 0°, Tuesday 51° and Saturday 255°. For Sunday, (1 - 2) *
                                // 51 is -51, and Kotlin's % keeps the sign, so Sunday is -51°, one
                                // step counter-clockwise of Monday.
                                matrix.postRotate(
                                    (((Calendar.getInstance()
                                        .get(Calendar.DAY_OF_WEEK) - 2) * 51) % 360).toFloat(),
                                    overlay.width * 0.5f,
                                    overlay.height * 0.5f
                                )
                                // The y offset is added here, whereas the battery overlay
                                // subtracts it. For a 400 px dial this overlay sits 68 px below
                                // the centre and the battery overlay 68 px above it.
                                matrix.postTranslate(
                                    centerXf - WallpaperAssets.tickBitmap!!.width * 0.31f * 0.5f,
                                    centerYf + WallpaperAssets.tickBitmap!!.height * 0.34f * 0.5f
                                )
                                canvas.drawBitmap(overlay, matrix, WallpaperAssets.filterPaint)
                            }

                            // Clock animation
                            val cal = Calendar.getInstance()

                            // All three hands read the same Calendar snapshot cal, so hour, minute
                            // and second angles describe one instant even if drawing straddles a
                            // second boundary.
                            run {
                                // Hour
                                val matrix = Matrix()
                                // Hour angle is 30° per hour plus 0.5° per minute. Calendar.HOUR
                                // is 0..11, so 3:30 gives 90 + 15 = 105°. Angle 0 is 12 o'clock,
                                // so each hand image must point straight up with its pivot at the
                                // bitmap centre. hourHandBitmap is the one drawn at this angle.
                                WallpaperAssets.hourHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.HOUR] * 30 + cal[Calendar.MINUTE] * 0.5).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        WallpaperAssets.centerX - it.width * 0.5f,
                                        WallpaperAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, WallpaperAssets.filterPaint)
                                }
                            }

                            run {
                                // Minute
                                val matrix = Matrix()
                                // The minute angle uses whole minutes only, so the minute hand
                                // jumps 6° once a minute. For example, 12:45 gives 270°.
                                WallpaperAssets.minuteHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.MINUTE] * 6).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        WallpaperAssets.centerX - it.width * 0.5f,
                                        WallpaperAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, WallpaperAssets.filterPaint)
                                }
                            }

                            run {
                                // Second
                                val matrix = Matrix()
                                // 6° per second. secondHandBitmap is the one drawn at the seconds
                                // angle, and it is drawn last, on top of the other hands.
                                WallpaperAssets.secondHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.SECOND] * 6).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        WallpaperAssets.centerX - it.width * 0.5f,
                                        WallpaperAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, WallpaperAssets.filterPaint)
                                }
                            }
                        }

                        "clock_2" -> {
                            if (PreviewAssets.drawFirstBackground) {
                                PreviewAssets.backgroundBitmap?.let { bmp ->
                                    val matrix = Matrix()
                                    matrix.setTranslate(
                                        (PreviewAssets.screenWidth - bmp.width) / 2f,
                                        (PreviewAssets.screenHeight - bmp.height) / 2f
                                    )
                                    canvas.drawBitmap(bmp, matrix, PreviewAssets.filterPaint)
                                }
                            } else {
                                PreviewAssets.background2Bitmap?.let { bmp ->
                                    val matrix = Matrix()
                                    matrix.setTranslate(
                                        (PreviewAssets.screenWidth - bmp.width) / 2f,
                                        (PreviewAssets.screenHeight - bmp.height) / 2f
                                    )
                                    canvas.drawBitmap(bmp, matrix, PreviewAssets.filterPaint)
                                }
                            }
                            // The flag flips after every frame, so the two backgrounds are
                            // drawn on alternate frames. Each one shows for every other tick of
                            // the category delay.
                            PreviewAssets.drawFirstBackground = !PreviewAssets.drawFirstBackground

                            val matrix = Matrix()
                            // This is the same dial placement as clock_1. The widget drawn with
                            // the dial's matrix relies on hasValidBitmapsForCategory having
                            // required widgetBitmap for clock_2 before the loop started.
                            PreviewAssets.tickBitmap?.let { back ->
                                if (PreviewAssets.dialX == -1 && PreviewAssets.dialY == -1) {
                                    matrix.setTranslate(
                                        (PreviewAssets.screenWidth - back.width) * 0.5f,
                                        (PreviewAssets.screenHeight - back.height) * 0.5f
                                    )
                                } else {
                                    matrix.setTranslate(
                                        PreviewAssets.dialX.toFloat(),
                                        PreviewAssets.dialY.toFloat()
                                    )
                                }
                                canvas.drawBitmap(back, matrix, PreviewAssets.filterPaint)
                                canvas.drawBitmap(
                                    PreviewAssets.widgetBitmap!!,
                                    matrix,
                                    PreviewAssets.filterPaint
                                )
                            }

                            // Day text
                            val day = Calendar
                                .getInstance()
                                .get(Calendar.DAY_OF_MONTH)
                            // The day is padded to two digits as in clock_1. Clock_2 shows no
                            // month text.
                            PreviewAssets.dayText =
                                if (day < 10) "0$day" else day.toString()

                            // This layer draws widgetBitmap centred on centerX, centerY. Integer
                            // division halves its width and height, so a 301 px bitmap is offset
                            // by 150.
                            PreviewAssets.widgetBitmap?.let { bitmap ->
                                run {
                                    val matrix = Matrix()

                                    matrix.postTranslate(
                                        (PreviewAssets.centerX - bitmap.width / 2).toFloat(),
                                        (PreviewAssets.centerY - bitmap.height / 2).toFloat()
                                    )
                                    canvas.drawBitmap(bitmap, matrix, PreviewAssets.filterPaint)

                                    // The day box is screenWidth/6 wide and centred on centerX
                                    // (screenWidth/12 on each side, integer division). Vertically it
                                    // runs from 0.3125 to 0.4375 of the tickBitmap height
                                    // below centerY. For a 400 px bitmap that is 125 to 175 px, a
                                    // 50 px box.
                                    val textRect = PreviewAssets.tickBitmap!!
                                        .let { bmp ->
                                            RectF(
                                                (PreviewAssets.centerX - PreviewAssets.screenWidth / 12).toFloat(),
                                                (PreviewAssets.centerY + bmp.height * 0.625 / 2)
                                                    .toFloat(),
                                                (PreviewAssets.centerX + PreviewAssets.screenWidth / 12)
                                                    .toFloat(),
                                                (PreviewAssets.centerY + bmp.height * 0.875 / 2)
                                                    .toFloat(),
                                            )
                                        }
                                    // The text takes two thirds of the day box height. For a 400
                                    // px tick bitmap the box is 50 px tall, so the text size is
                                    // about 33.3.
                                    PreviewAssets.textPaint.textSize = textRect.height() * 2 / 3

                                    val r = Rect()
                                    PreviewAssets.textPaint.getTextBounds(
                                        PreviewAssets.dayText,
                                        0,
                                        PreviewAssets.dayText.length,
                                        r
                                    )
                                    // Horizontal centring here uses measureText, the advance width
                                    // including side bearings, while the vertical offset uses the
                                    // glyph bounds measured just above.
                                    canvas.drawText(
                                        PreviewAssets.dayText,
                                        0,
                                        PreviewAssets.dayText.length,
                                        textRect.centerX() - (PreviewAssets.textPaint.measureText(
                                            PreviewAssets.dayText
                                        ) / 2),
                                        textRect.centerY() + (r.bottom - r.top) / 2,
                                        PreviewAssets.textPaint
                                    )

                                }

                            }


                            // Clock animation
                            val cal = Calendar.getInstance()
                            run {
                                // Hour
                                val matrix = Matrix()
                                // Same angle formulas as clock_1. Here hourHandBitmap takes the hour
                                // angle, minuteHandBitmap the minute angle and secondHandBitmap
                                // the seconds angle.
                                PreviewAssets.hourHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.HOUR] * 30 + cal[Calendar.MINUTE] * 0.5).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        PreviewAssets.centerX - it.width * 0.5f,
                                        PreviewAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, PreviewAssets.filterPaint)
                                }
                            }

                            run {
                                // Minute
                                val matrix = Matrix()
                                PreviewAssets.minuteHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.MINUTE] * 6).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        PreviewAssets.centerX - it.width * 0.5f,
                                        PreviewAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, PreviewAssets.filterPaint)
                                }
                            }

                            run {
                                // Second
                                val matrix = Matrix()
                                PreviewAssets.secondHandBitmap?.let {
                                    matrix.postRotate(
                                        (cal[Calendar.SECOND] * 6).toFloat() % 360,
                                        it.width * 0.5f,
                                        it.height * 0.5f,
                                    )
                                    matrix.postTranslate(
                                        PreviewAssets.centerX - it.width * 0.5f,
                                        PreviewAssets.centerY - it.height * 0.5f
                                    )
                                    canvas.drawBitmap(it, matrix, PreviewAssets.filterPaint)
                                }
                            }

                            // widgetSmallBitmap is drawn after the hands, so it covers them wherever it
                            // is opaque.
                            PreviewAssets.widgetSmallBitmap?.let { bitmap ->
                                run {
                                    val matrix = Matrix()

                                    matrix.postTranslate(
                                        (PreviewAssets.centerX - bitmap.width / 2).toFloat(),
                                        (PreviewAssets.centerY - bitmap.height / 2).toFloat()
                                    )
                                    canvas.drawBitmap(bitmap, matrix, PreviewAssets.filterPaint)
                                }
                            }
                        }

                        "clock_3" -> {

                            val id = ThumbnailAssets.wallpaperId
                            // Clearing to transparent first means nothing from an earlier frame
                            // shows where the background bitmap does not reach.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                            // The background is centred without scaling, as in the static
                            // category.
                            ThumbnailAssets.backgroundBitmap?.let { back ->
                                val matrix = Matrix()
                                matrix.setTranslate(
                                    (ThumbnailAssets.screenWidth - back.width) / 2f,
                                    (ThumbnailAssets.screenHeight - back.height) / 2f
                                )
                                canvas.drawBitmap(back, matrix, ThumbnailAssets.thumbnailPaint)
                            }

                            // One matrix is shared by every clock_3 layer. Each use begins with
                            // setTranslate or reset, so no earlier transform leaks into the next
                            // layer.
                            val matrix = Matrix()

                            ThumbnailAssets.clockBackgroundBitmap?.let { icon ->
                                // At -1, -1 the icon is drawn centred on the screen.
                                val iconX = if (ThumbnailAssets.clockX == -1 && ThumbnailAssets.clockY == -1) (ThumbnailAssets.screenWidth - icon.width) * 0.5f else ThumbnailAssets.clockX.toFloat()
                                val iconY = if (ThumbnailAssets.clockX == -1 && ThumbnailAssets.clockY == -1) (ThumbnailAssets.screenHeight - icon.height) * 0.5f else ThumbnailAssets.clockY.toFloat()
                                matrix.setTranslate(iconX, iconY)
                                canvas.drawBitmap(icon, matrix, ThumbnailAssets.thumbnailPaint)

                                // The first sub-dial is inset 7.4% of the icon size from the drawn
                                // icon position. A 500 px icon gives 37 px.
                                val iPadX = icon.width * 0.074f + iconX
                                val iPadY = icon.height * 0.074f + iconY
                                // The ticks, hour hand and minute hand all share the top-left
                                // iPadX, iPadY, and the hands rotate about their own centres. They
                                // meet at the ticks' centre only when the hand bitmaps are the
                                // same size as ticksBitmap.
                                ThumbnailAssets.ticksBitmap?.let { bitmap ->
                                    run {
                                        matrix.reset()
                                        matrix.setTranslate(iPadX, iPadY)
                                        canvas.drawBitmap(
                                            bitmap,
                                            matrix,
                                            ThumbnailAssets.thumbnailPaint
                                        )
                                    }
                                }


                                // Clock animation
                                val cal = Calendar.getInstance()
                                // The hour angle here matches clock_1: at 9:30 it is 270 + 15 =
                                // 285°.
                                run {
                                    // Hour
                                    ThumbnailAssets.hourHandBitmap?.let {
                                        matrix.reset()
                                        matrix.postRotate(
                                            (cal[Calendar.HOUR] * 30 + cal[Calendar.MINUTE] * 0.5).toFloat() % 360,
                                            it.width * 0.5f,
                                            it.height * 0.5f,
                                        )
                                        matrix.postTranslate(iPadX, iPadY)
                                        canvas.drawBitmap(it, matrix, ThumbnailAssets.thumbnailPaint)
                                    }

                                    // The minute hand reads a fresh Calendar instead of the cal
                                    // used for the hour hand.
                                    Calendar.getInstance().let { cal ->
                                        ThumbnailAssets.minuteHandBitmap?.let {
                                            matrix.reset()
                                            matrix.postRotate(
                                                (cal[Calendar.MINUTE] * 6).toFloat() % 360,
                                                it.width * 0.5f,
                                                it.height * 0.5f
                                            )
                                            matrix.postTranslate(iPadX, iPadY)
                                            canvas.drawBitmap(it, matrix, ThumbnailAssets.thumbnailPaint)
                                        }
                                    }
                                }

                                // The second sub-dial starts 56% into the icon, 280 px for a 500
                                // px icon. It carries the seconds hand over ticksSmallBitmap.
                                val childX = iconX + icon.width * 0.56f
                                val childY = iconY + icon.height * 0.56f

                                // The small ticks and the seconds hand share the top-left childX,
                                // childY. The seconds hand turns about its own centre, which makes
                                // that the second sub-dial's pivot when the bitmaps match in size.
                                ThumbnailAssets.ticksSmallBitmap?.let { bitmap ->
                                    run {
                                        matrix.reset()
                                        matrix.setTranslate(childX, childY)
                                        canvas.drawBitmap(
                                            bitmap,
                                            matrix,
                                            ThumbnailAssets.thumbnailPaint
                                        )
                                    }
                                }

                                // The seconds hand uses 6° per second, so at 15 seconds it points
                                // at 90°, to the right.
                                run {
                                    // Second
                                    Calendar.getInstance().let { cal ->
                                        ThumbnailAssets.secondHandBitmap?.let {
                                            matrix.reset()
                                            matrix.postRotate(
                                                (cal[Calendar.SECOND] * 6).toFloat() % 360,
                                                it.width * 0.5f,
                                                it.height * 0.5f
                                            )
                                            matrix.postTranslate(childX, childY)
                                            canvas.drawBitmap(it, matrix, ThumbnailAssets.thumbnailPaint)

                                        }
                                    }
                                }
                            }
                        }

                        "particle" -> {

                            // Nothing is drawn for the particle category until backgroundBitmap is
                            // loaded. Without it the canvas is posted untouched and no flake
                            // moves.
                            SnowEffect.backgroundBitmap?.let { bmp ->
                                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                                val matrix = Matrix();
                                matrix.setTranslate(
                                    ((SnowEffect.screenWidth - bmp.width) / 2).toFloat(),
                                    ((SnowEffect.screenHeight - bmp.height) / 2).toFloat()
                                )
                                canvas.drawBitmap(bmp, matrix, null)
                                // delta is in seconds since the previous particle frame. Frames 40
                                // ms apart give 0.04, which each motion function receives with the
                                // flake and its index.
                                val currentTime = System.currentTimeMillis()
                                val delta =
                                    (currentTime - SnowEffect.lastUpdateTime) / 1000f
                                SnowEffect.lastUpdateTime = currentTime
                                // Any exception while moving or drawing flakes ends this frame's
                                // flake pass silently. Flakes already drawn stay, the rest are
                                // skipped, and the canvas is still posted below.
                                try {
                                    // Indices are read from flakes on each frame, so the loop
                                    // follows the list's current length.
                                    for (z in SnowEffect.flakes.indices) {
                                        // direction selects one of eight motion patterns. Any
                                        // other value leaves the flakes where they are, but they
                                        // are still drawn.
                                        when (SnowEffect.direction) {
                                            0 -> SnowEffect
                                                .bottomRightToTopLeft(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            1 -> SnowEffect
                                                .bottomToTop(
                                                    SnowEffect.flakes[z], delta, z
                                                )

                                            2 -> SnowEffect
                                                .bottomLeftToTopRight(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            3 -> SnowEffect
                                                .leftToRight(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            4 -> SnowEffect
                                                .topLeftToBottomRight(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            5 -> SnowEffect
                                                .topToBottom(
                                                    SnowEffect.flakes[z], delta, z
                                                )

                                            6 -> SnowEffect
                                                .topRightToBottomLeft(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            7 -> SnowEffect
                                                .rightToLeft(
                                                    SnowEffect.flakes[z],
                                                    delta, z
                                                )

                                            else -> {}
                                        }
                                        // Drawing happens after the move, so each flake appears at
                                        // the position its motion function just computed.
                                        val particle: Particle = SnowEffect.flakes[z]
                                        // The single SnowEffect.matrix is overwritten by
                                        // setTranslate for each flake, so no rotation or scale
                                        // from elsewhere carries over.
                                        val m: Matrix = SnowEffect.matrix
                                        m.setTranslate(
                                            particle
                                                .positionX
                                                .toFloat(), particle.positionY.toFloat()
                                        )
                                        // Flakes without a bitmap are still moved but are not
                                        // drawn.
                                        particle.bitmap
                                            ?.let { canvas.drawBitmap(it, m, null) }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                    // Posting hands the finished frame to the surface. It runs only for a canvas
                    // obtained from lockCanvas just above.
                    holder.unlockCanvasAndPost(canvas)
                } else {
                    loge("canvas is null")
                }

                // Clearing the queue before posting keeps exactly one pending frame, even when
                // onSurfaceChanged or onVisibilityChanged has posted drawRunnable in the meantime.
                handler.removeCallbacks(drawRunnable)
                // Frames continue only while the engine is visible. The interval comes from
                // WallpaperLoader.getCategoryDelay for the current category.
                if (isVisible)
                    handler.postDelayed(
                        drawRunnable, WallpaperLoader.getCategoryDelay(category)
                    )
            }
        }

        /**
         * Draws one sequin frame right away, outside the timed loop, so that touches show without
         * waiting for the next scheduled frame. It does not check active.
         */
        fun drawSequin() {
            try {
                val holder: SurfaceHolder = surfaceHolder
                // A null canvas only logs. An IllegalArgumentException thrown while locking,
                // drawing or posting is printed and the redraw is dropped.
                val canvas: Canvas? = holder.lockCanvas()
                if (canvas != null) {
                    SequinAssets.draw(this@MyWallpaperService, canvas)
                    holder.unlockCanvasAndPost(canvas)
                } else {
                    loge("canvas is null")
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        /**
         * Paints the bundled drawable mainwallpz_1 at the top-left corner, unscaled, as the
         * fallback after a failed load. Any exception is swallowed, so this never propagates a
         * failure to the lifecycle callbacks.
         */
        fun drawPlaceholder() {
            try {
                val holder: SurfaceHolder = surfaceHolder
                val canvas: Canvas? = holder.lockCanvas()
                canvas?.let {
                    // The drawable is decoded on each call and is not cached.
                    val bmp = BitmapFactory.decodeResource(
                        resources, R.drawable.mainwallpz_1
                    )
                    it.drawBitmap(bmp, 0f, 0f, null)
                    holder.unlockCanvasAndPost(it)
                } ?: loge("canvas is null")
            } catch (ignored: Exception) {
            }
        }

        // ---------------------------------------------------------------
        // Touch input (relevant for sequin only)
        // ---------------------------------------------------------------

        override fun onTouchEvent(event: MotionEvent) {
            // Only the sequin category reacts to touches. Every other category passes the event
            // straight to the base engine.
            if (category == "sequin") {
                val x: Float = event.x
                val y: Float = event.y
                Log.v("TouchTest: ", "x: $x | y: $y")
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.v("TouchTest: ", "ACTION_DOWN")
                        val lastX = SequinAssets.lastX
                        // A new stroke path starts at the finger. lastX/lastY track the previous
                        // sample, and downX/downY the point where the current stroke segment
                        // began.
                        SequinAssets.strokePath = Path()
                        SequinAssets.strokePath.reset()
                        SequinAssets.strokePath.moveTo(x, y)
                        SequinAssets.lastX = x
                        SequinAssets.lastY = y
                        SequinAssets.downX = x
                        SequinAssets.downY = y
                        drawSequin()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        Log.v("TouchTest: ", "ACTION_MOVE")
                        var movedEnough: Boolean
                        val dx: Float = Math.abs(x - SequinAssets.lastX)
                        val dy: Float = Math.abs(y - SequinAssets.lastY)
                        // Moves of less than 20 px on both axes since the last sample change
                        // nothing. For example, dx 12 and dy 19 leave the path as it is, but the
                        // surface is still redrawn below.
                        movedEnough = dx >= 20 || dy >= 20
                        if (movedEnough) {
                            // A mostly horizontal drag, more than 20 px sideways from the down
                            // point and less than 40 px vertically, keeps restarting the path at
                            // the finger. Down at 100,500 and now at 130,520 gives 30 and 20, so
                            // the path restarts. downX and downY are not moved here.
                            if (Math.abs(SequinAssets.downX - x) > 20f &&
                                Math.abs(SequinAssets.downY - y) < 40f
                            ) {
                                SequinAssets.strokePath = Path()
                                SequinAssets.strokePath.reset()
                                SequinAssets.strokePath.moveTo(x, y)
                                SequinAssets.lastX = x
                                SequinAssets.lastY = y
                            } else {
                                // Screen y grows downwards, so movingDown is true while the finger
                                // goes down or stays level.
                                val isDown = SequinAssets.movingDown
                                SequinAssets.movingDown = SequinAssets.lastY <= y
                                // When the vertical direction flips, the current segment is closed
                                // at the finger, and a new path, sample point and down point all
                                // start there.
                                if (isDown != SequinAssets.movingDown) {
                                    SequinAssets.strokePath.lineTo(x, y)
                                    SequinAssets.strokePath = Path()
                                    SequinAssets.strokePath.reset()
                                    SequinAssets.strokePath.moveTo(x, y)
                                    SequinAssets.lastX = x
                                    SequinAssets.lastY = y
                                    SequinAssets.downX = x
                                    SequinAssets.downY = y
                                } else {
                                    // The curve uses the previous sample as control point and the
                                    // midpoint as end point. From 100,200 to 110,230 the control
                                    // is 100,200 and the end is 105,215, which smooths the stroke
                                    // between samples.
                                    SequinAssets.strokePath.quadTo(
                                        SequinAssets.lastX, SequinAssets.lastY,
                                        (x + SequinAssets.lastX) / 2,
                                        (y + SequinAssets.lastY) / 2
                                    )
                                    SequinAssets.lastX = x
                                    SequinAssets.lastY = y
                                }
                            }
                        }
                        // Every move event redraws the sequins, including moves below the 20 px
                        // threshold.
                        drawSequin()
                    }

                    MotionEvent.ACTION_UP -> {
                        Log.v("TouchTest: ", "ACTION_UP")
                        // Lifting the finger extends the stroke in a straight line to the lift
                        // point before the final redraw.
                        SequinAssets.strokePath.lineTo(x, y)
                        drawSequin()
                    }
                }
            }
            // The base engine receives every touch, including sequin touches that were already
            // handled above.
            super.onTouchEvent(event)
        }

        // True when every bitmap the category draws is loaded; unknown categories count as loaded
        private fun hasValidBitmapsForCategory(category: String): Boolean =
            when (category) {
                "sequin" -> SequinAssets.frontBitmap != null &&
                        SequinAssets.backBitmap != null &&
                        SequinAssets.sequinBitmaps.all { it != null }

                "static" -> StaticAssets.wallpaperBitmap != null

                "clock_photo" -> ClockFaceRenderer.backgroundBitmap != null &&
                        ClockFaceRenderer.faceBitmap != null &&
                        ClockFaceRenderer.hourHandBitmap != null &&
                        ClockFaceRenderer.minuteHandBitmap != null &&
                        ClockFaceRenderer.secondHandBitmap != null &&
                        ClockFaceRenderer.userImageBitmap != null &&
                        ClockFaceRenderer.maskBitmap != null

                "clock_1" -> WallpaperAssets.backgroundBitmap != null &&
                        WallpaperAssets.tickBitmap != null &&
                        WallpaperAssets.secondHandBitmap != null &&
                        WallpaperAssets.minuteHandBitmap != null &&
                        WallpaperAssets.hourHandBitmap != null &&
                        WallpaperAssets.widgetBitmap != null &&
                        WallpaperAssets.smallHandBitmap != null

                "clock_2" -> PreviewAssets.backgroundBitmap != null &&
                        PreviewAssets.tickBitmap != null &&
                        PreviewAssets.secondHandBitmap != null &&
                        PreviewAssets.minuteHandBitmap != null &&
                        PreviewAssets.hourHandBitmap != null &&
                        PreviewAssets.widgetBitmap != null &&
                        PreviewAssets.background2Bitmap != null &&
                        PreviewAssets.widgetSmallBitmap != null

                "clock_3" -> ThumbnailAssets.backgroundBitmap != null &&
                        ThumbnailAssets.clockBackgroundBitmap != null &&
                        ThumbnailAssets.ticksBitmap != null &&
                        ThumbnailAssets.ticksSmallBitmap != null &&
                        ThumbnailAssets.hourHandBitmap != null &&
                        ThumbnailAssets.minuteHandBitmap != null &&
                        ThumbnailAssets.secondHandBitmap != null

                "particle" -> SnowEffect.backgroundBitmap != null

                else -> true
            }
    }
}
