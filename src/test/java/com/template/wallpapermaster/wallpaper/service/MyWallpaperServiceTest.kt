/*
 * Tests MyWallpaperService's engine end to end by running it through LiveWallpaperHost and reading
 * the pixels it drew. Most tests place a type's files, make the engine visible, idle the looper
 * briefly and look for the colours FILES gave each part. Others leave out or delete files, let
 * time pass, swipe, or check the renderers' shared bitmaps in PreviewAssets and ClockFaceRenderer
 * to see whether the files were decoded again. Native graphics mode is needed so that Canvas
 * drawing and getPixel work on real pixels. A test that calls placeFiles itself writes into the
 * application's data directory, where the host it builds then reads.
 */
package com.template.wallpapermaster.wallpaper.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import app.wallpaper.ClockFaceRenderer
import app.wallpaper.PreviewAssets
import com.template.wallpapermaster.R
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.wallpaper.service.LiveWallpaperHost.Companion.USER_ID
import com.template.wallpapermaster.wallpaper.service.LiveWallpaperHost.Companion.WALLPAPER_ID
import graphics.particles.Particle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyWallpaperServiceTest {

    // Per type, groups of file suffixes: at least one colour of each group must be on screen.
    private val shown = mapOf(
        "static" to "bg",
        "particle" to "bg particle1|particle2|particle3",
        "clock_1" to "bg tick widget hour|min|sec",
        "clock_2" to "bg|bg_2 tick widget hour|min|sec",
        "clock_3" to "bg clockBg ticks ticksSmall hour|min|sec",
        "clock_photo" to "bg userImage tick hour|min|sec",
        "sequin" to "bg giff1|giff2|giff3|giff4|giff5|giff6",
    )

    /**
     * Samples every fourth pixel along both axes, 270 x 480 points on the 1080 x 1920 frame, so a
     * shape narrower than 4 px can be missed.
     */
    private fun colours(frame: Bitmap) =
        (0 until frame.height step 4).flatMap { y -> (0 until frame.width step 4).map { x -> frame.getPixel(x, y) } }.toSet()

    /**
     * Finds the first part with that suffix in the type's list; it throws NoSuchElementException
     * if the type has none.
     */
    private fun colour(type: String, suffix: String) = LiveWallpaperHost.FILES.getValue(type).first { it.suffix == suffix }.color

    /**
     * Twenty milliseconds of looper time lets the first frames after becoming visible run.
     */
    private fun shownHost(type: String) = LiveWallpaperHost(type).apply { setVisible(true); play(20) }

    @Test
    fun drawsEveryTypeFromItsFiles() {
        // Groups are separated by spaces and alternatives by "|": "bg|bg_2 tick" needs bg or bg_2,
        // and also tick. Each type gets a new host and service.
        shown.forEach { (type, groups) ->
            val onScreen = colours(shownHost(type).frame)
            groups.split(" ").forEach { group ->
                assertTrue("$type shows $group", group.split("|").any { colour(type, it) in onScreen })
            }
        }
    }

    @Test
    fun missingFilesDrawThePlaceholder() {
        val host = LiveWallpaperHost("sequin", placeFiles = false)
        val placeholder = BitmapFactory.decodeResource(host.service.resources, R.drawable.mainwallpz_1)
        // p is used for both coordinates, so this walks the drawable's diagonal and assumes it is
        // at least as tall as it is wide.
        for (p in 0 until placeholder.width) {
            assertEquals(placeholder.getPixel(p, p), host.frame.getPixel(p, p))
        }
        // A frame pixel starts at 0, so a non-zero centre shows something was drawn there.
        assertNotEquals(0, host.frame.getPixel(placeholder.width / 2, placeholder.height / 2))
    }

    @Test
    fun aWallpaperThatFailsToLoadKeepsThePlaceholderWhenShown() {
        val host = LiveWallpaperHost("sequin", placeFiles = false)
        host.setVisible(true)
        host.play(1000)
        val placeholder = BitmapFactory.decodeResource(host.service.resources, R.drawable.mainwallpz_1)
        assertEquals(placeholder.getPixel(placeholder.width / 2, placeholder.height / 2),
            host.frame.getPixel(placeholder.width / 2, placeholder.height / 2))
    }

    @Test
    fun anotherEngineLeavingKeepsTheShownOneDrawing() {
        val host = shownHost("clock_3")
        // The host's preview of the same wallpaper, started and left while the home screen's engine runs.
        val preview = host.service.onCreateEngine() as MyWallpaperService.WallpaperEngine
        preview.onSurfaceCreated(host.engine.surfaceHolder)
        preview.onSurfaceChanged(host.engine.surfaceHolder, PixelFormat.RGBA_8888, LiveWallpaperHost.WIDTH, LiveWallpaperHost.HEIGHT)
        preview.onSurfaceDestroyed(host.engine.surfaceHolder)
        host.play(1000)
        assertTrue(colour("clock_3", "clockBg") in colours(host.frame))
    }

    @Test
    fun clockHandsMove() {
        val host = shownHost("clock_photo")
        // An immutable snapshot, because later frames draw into the same frame bitmap.
        val before = host.frame.copy(Bitmap.Config.ARGB_8888, false)
        // idleFor moves only the looper's clock, so sleeping lets real time pass too for anything
        // drawn from the wall clock.
        Thread.sleep(1000)
        host.play(1000)
        assertFalse(before.sameAs(host.frame))
    }

    @Test
    fun particlesMove() {
        val host = shownHost("particle")
        val before = host.frame.copy(Bitmap.Config.ARGB_8888, false)
        Thread.sleep(50)
        host.play(50)
        assertFalse(before.sameAs(host.frame))
    }

    @Test
    fun aParticleImageThatFailsToLoadLeavesTheOthersShown() {
        val app = RuntimeEnvironment.getApplication()
        // The files are placed first and particle2 is removed, and the host is built with
        // placeFiles false so the gap stays.
        LiveWallpaperHost.placeFiles(app, "particle")
        File(LiveWallpaperHost.folder(app), "${WALLPAPER_ID}_particle2.png").delete()
        val onScreen = colours(LiveWallpaperHost("particle", placeFiles = false).apply { setVisible(true); play(20) }.frame)
        assertTrue(colour("particle", "particle1") in onScreen || colour("particle", "particle3") in onScreen)
    }

    @Test
    fun particlesKeepTheirImagesAspectRatio() {
        // A portrait image (ratio 1.5) and a landscape one (ratio 0.5); the 0.05 tolerance allows
        // for rounding in the scaled sizes.
        for ((w, h) in listOf(100 to 150, 200 to 100)) {
            val image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val particle = Particle.ParticleFactory.create(1080f, 1920f, image, 1, 100, 40, 20, 2f)
            assertEquals("$w x $h", h / w.toDouble(), particle.scaledHeight / particle.scaledWidth.toDouble(), 0.05)
            // The ratio must also hold after the particle's motion is reset.
            particle.resetMotion(1080, 1920, 1, 100, 40, image, 2f)
            assertEquals("$w x $h reset", h / w.toDouble(), particle.scaledHeight / particle.scaledWidth.toDouble(), 0.05)
        }
    }

    @Test
    fun touchOnSequinDraws() {
        val host = shownHost("sequin")
        val stroke = colour("sequin", "bg1")
        // The swipe's move points step by 40 px (1020, then 980), so y 1000 matches only if what
        // is drawn reaches between or around them.
        assertNotEquals(stroke, host.frame.getPixel(540, 1000))
        host.swipe(540f, 1500f, 500f)
        assertEquals(stroke, host.frame.getPixel(540, 1000))
    }

    @Test
    fun visibleAgainWithSameWallpaperTakesTheFastPath() {
        val host = shownHost("clock_2")
        // A reference to the decoded dial, kept before hiding so it can be compared after showing
        // again.
        val dial = PreviewAssets.tickBitmap
        host.setVisible(false)
        // A position saved while hidden is read on the fast path, without decoding the files again.
        host.service.getSharedPreferences(host.service.packageName, Context.MODE_PRIVATE).edit()
            .putInt(Const.createClockPositionXKey(USER_ID, WALLPAPER_ID), 0)
            .putInt(Const.createClockPositionYKey(USER_ID, WALLPAPER_ID), 0)
            .commit()
        host.setVisible(true)
        host.play(20)
        // The same object means the dial was not decoded again.
        assertSame(dial, PreviewAssets.tickBitmap)
        // (300, 40) lies inside the 600 px tick circle when the clock sits at 0,0 at file size, so
        // the position saved while hidden must have been applied.
        assertEquals(colour("clock_2", "tick"), host.frame.getPixel(300, 40))
    }

    @Test
    fun thePhotoReadAgainOnTheFastPathKeepsItsScale() {
        val app = RuntimeEnvironment.getApplication()
        LiveWallpaperHost.placeFiles(app, "clock_photo")
        // A background half the screen's size: the loader scales every layer by two.
        File(LiveWallpaperHost.folder(app), "${WALLPAPER_ID}_bg.png").outputStream()
            .use { Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Becoming visible with the same wallpaper loaded takes the fast path, which reads the photo again.
        LiveWallpaperHost("clock_photo", placeFiles = false).setVisible(true)
        // The photo and the dial are 600 px files.
        assertEquals(ClockFaceRenderer.faceBitmap!!.width, ClockFaceRenderer.userImageBitmap!!.width)
    }
}
