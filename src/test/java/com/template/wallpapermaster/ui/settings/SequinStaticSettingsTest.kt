/*
 * Opens SequinSettingsActivity and StaticSettingsActivity on downloaded seed wallpapers, passing
 * the wallpaper and current user as extras. Each test changes one setting, checks where it was
 * stored, then presses OK. assertWallpaperSet checks what OK must leave behind: a live wallpaper
 * change request, the wallpaper id, user id and type in preferences, a local flag stored as false,
 * and a finishing screen. The static test runs GPUImage through GpuStandIn, with the library's
 * package instrumented so the shadow applies. Every filter's output is then the colour-inverted
 * input, so it always differs from the original background.
 */
package com.template.wallpapermaster.ui.settings

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import com.template.wallpapermaster.R
import com.template.wallpapermaster.downloadedSeedWallpaper
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.PreviewActivity
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SequinStaticSettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so it reads the current user after freshStart has run rather than when the test
     * object was built.
     */
    private val userID get() = UserRepository.currentUser.userID

    @Before
    fun setUp() = freshStart()

    private fun <T : Activity> open(screen: Class<T>, wallpaper: Wallpaper): T = Robolectric.buildActivity(screen,
        Intent(context, screen).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper).putExtra(Const.INTENT_USER_ID, userID)).setup().get()

    private fun assertWallpaperSet(screen: Activity, wallpaper: Wallpaper) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(screen).nextStartedActivity.action)
        assertEquals(wallpaper.wallpaperID, context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_ID, ""))
        assertEquals(userID, context.getStringFromSP(Const.SHARED_PREF_USER_ID, ""))
        assertEquals(wallpaper.wallpaperType, context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_TYPE, ""))
        // The default is true, so this passes only when false was actually stored under the key.
        assertFalse(context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean(Const.SHARED_PREF_LOCAL_WALLPAPER, true))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sequinFingerSizeReachesTheLiveWallpapersKeyAndOkSetsIt() {
        val wallpaper = downloadedSeedWallpaper("sequin_1")
        val screen = open(SequinSettingsActivity::class.java, wallpaper)
        // LayoutScaleListener has sized the finger once the screen is laid out.
        assertTrue(idleUntil { screen.binding.imgFingerSize.drawable != null })
        val seekBar = screen.binding.seekBarFingerSize
        // Setting progress alone is not enough: the listener's onStopTrackingTouch is called by
        // hand, as a finger lift would.
        seekBar.progress = 20
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        // The key that the live wallpaper's SequinAssets.reload and the preview's reloadSharedPref read.
        assertTrue(idleUntil { context.getIntFromSP(Const.createSequinFingerWidthKey(userID, "sequin_1"), 50) == 20 })
        screen.binding.txtSettingsOk.performClick()
        assertWallpaperSet(screen, wallpaper)
    }

    @Test
    @Config(shadows = [GpuStandIn::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
    fun staticFilterSavesAFilteredBackgroundAndOkSetsIt() {
        val wallpaper = downloadedSeedWallpaper("static_1")
        val screen = open(StaticSettingsActivity::class.java, wallpaper)
        val filters = screen.binding.recyclerFilters
        // A holder at position 1 exists only after the filter list has been bound and laid out.
        assertTrue(idleUntil { filters.findViewHolderForAdapterPosition(1) != null })
        // The original and GPUImageFilterHelper's 65 presets: every curve file loaded.
        assertEquals(66, filters.adapter!!.itemCount)
        // Position 0 is the unfiltered original, so this picks the first preset.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.imgHolder).performClick()
        val original = (screen.binding.imgOriginal.drawable as BitmapDrawable).bitmap
        // Identity comparison: filtering succeeds once a new bitmap object replaces the original
        // in imgFiltered.
        assertTrue(idleUntil { (screen.binding.imgFiltered.drawable as BitmapDrawable).bitmap !== original })
        screen.binding.txtSettingsOk.performClick()
        assertTrue(idleUntil { screen.isFinishing })
        // The selected position is stored per wallpaper, with no user in the key. The default of 0
        // would mean the original.
        assertEquals(1, context.getIntFromSP(Const.createStaticFilterSelectedKey("static_1"), 0))
        val dir = SaveWallpaperManager.fileSaveLocation(context, userID)
        val saved = BitmapFactory.decodeFile(File(dir, "static_1_bg_filter.png").absolutePath)
        // The filtered background is saved beside the plain one under a _bg_filter name, and the
        // two must differ pixel for pixel.
        assertFalse(saved.sameAs(BitmapFactory.decodeFile(File(dir, "static_1_bg.png").absolutePath)))
        assertWallpaperSet(screen, wallpaper)
    }
}

/** Stands in for GPUImage's GPU work, which needs OpenGL ES that the test JVM lacks: every filter inverts the colours. */
@Implements(GPUImage::class)
class GpuStandIn {
    @Implementation
    fun __constructor__(context: Context) {}

    @Implementation
    fun setFilter(filter: GPUImageFilter) {}

    @Implementation
    fun getBitmapWithFilterApplied(bitmap: Bitmap): Bitmap {
        // The output bitmap is new and the same size as the input, so the saved filtered file
        // keeps the background's dimensions.
        val inverted = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // Each colour row computes 255 minus that channel and keeps alpha. For example, red (255,
        // 0, 0) becomes (0, 255, 255).
        val invert = ColorMatrix(floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f))
        Canvas(inverted).drawBitmap(bitmap, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(invert) })
        return inverted
    }
}
