/*
 * Opens each PreviewSettingsActivity subclass on a downloaded, owned wallpaper at a fixed 411×891
 * dp xxhdpi screen, and waits for its preview to report prepared before touching it. For clock
 * type 3 and photo clock wallpapers, downloaded first prepares the preview through
 * WallpaperUtilPreview.initPreview, the same step the download does, so the saved preview files
 * exist. The tests move the clock by touch, choose particle options and read them back through
 * SnowEffect.reloadPreferences, and replace the clock photo through SetPhotoActivity. assertOkSets
 * then checks what OK stores and requests. The preview classes' static bitmaps (bmpTick,
 * bmpClockBg, bmpUserImage, bmpBg) are read to derive the expected numbers.
 */
package com.template.wallpapermaster.ui.settings

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import com.template.wallpapermaster.R
import app.wallpaper.SnowEffect
import com.template.wallpapermaster.downloadedSeedWallpaper
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.seedWallpaper
import com.template.wallpapermaster.ui.PreviewActivity
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each settings screen on a downloaded wallpaper of its type. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val userID get() = UserRepository.currentUser.userID

    @Before
    fun setUp() = freshStart()

    /** Downloads the wallpaper as Download does (clock_3 and the photo clock save their prepared preview) and owns it. */
    private fun downloaded(id: String): Wallpaper {
        val wallpaper = seedWallpaper(id)
        // Only these two types need the prepared preview before the files are placed.
        if (id.startsWith("clock_3") || id.startsWith("clock_photo")) {
            var prepared = false
            WallpaperUtilPreview.initPreview(false, false, context, id, userID, wallpaper.wallpaperBG, wallpaper.wallpaperType, 1080, 1920,
                wallpaper.wallpaperAssets, object : IPreviewPrepared {
                    override fun onPreviewPrepared() { prepared = true }
                    override fun onPreviewPreparedError() {}
                })
            assertTrue(id, idleUntil(20_000) { prepared })
        }
        // Called after the preview step, so the seed files and ownership are added on top of what
        // preparation saved.
        return downloadedSeedWallpaper(id)
    }

    private fun <T : PreviewSettingsActivity> open(type: Class<T>, wallpaper: Wallpaper): ActivityController<T> {
        val screen = Robolectric.buildActivity(type, Intent(context, type).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper)
            .putExtra(Const.INTENT_USER_ID, userID)).setup()
        // The touch and dial-size checks read the preview's bitmaps, which are null until
        // preparation ends.
        assertTrue(wallpaper.wallpaperID, idleUntil(20_000) { screen.get().previewView.prepared })
        return screen
    }

    /**
     * Sends a single ACTION_DOWN at view coordinates, with no matching UP. That is enough for the
     * screen to store the clock position.
     */
    private fun PreviewSettingsActivity.touch(x: Float, y: Float) = findViewById<android.view.View>(R.id.imgClockPreview)
        .dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))

    /** OK stored the wallpaper as the one MyWallpaperService draws and asked the system for it. */
    private fun assertOkSets(screen: PreviewSettingsActivity, id: String, ok: Int) {
        screen.findViewById<android.view.View>(ok).performClick()
        // nextStartedActivity removes the intent from the queue, so each screen's OK is checked
        // once.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(screen).nextStartedActivity.action)
        assertEquals(id, context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_ID, ""))
        assertEquals(userID, context.getStringFromSP(Const.SHARED_PREF_USER_ID, ""))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun draggingTheClockStoresItsPositionAndOkSetsTheWallpaper() {
        for (id in listOf("clock_1_1", "clock_2_1", "clock_3_1")) {
            val screen = open(ClockSettingsActivity::class.java, downloaded(id)).get()
            screen.touch(400f, 700f)
            // Clock types 1 and 2 measure the dial by the tick bitmap, and clock type 3 by its
            // clock background.
            val dial = when (id) {
                "clock_1_1" -> ClockType1WallpaperPreview.bmpTick!!.width
                "clock_2_1" -> ClockType2WallpaperPreview.bmpTick!!.width
                else -> ClockType3WallpaperPreview.bmpClockBg!!.width
            }
            // The stored position is the touch point minus half the dial, which centres the dial
            // on the finger. A 200 px dial touched at (400, 700) is stored as (300, 600).
            assertEquals(id, 400 - dial / 2, context.getIntFromSP(Const.createClockPositionXKey(userID, id), -1))
            assertEquals(id, 700 - dial / 2, context.getIntFromSP(Const.createClockPositionYKey(userID, id), -1))
            assertOkSets(screen, id, R.id.txtSettingsOk)
        }
    }

    @Test
    fun particleChoicesReachTheLiveWallpaperAndOkSetsIt() {
        val screen = open(ParticleSettingsActivity::class.java, downloaded("particle_1")).get()
        // Direction is picked by the down arrow, and its highlight becomes visible.
        screen.binding.imgDown.performClick()
        screen.binding.txtSpeedFast.performClick()
        screen.binding.txtSizeLarge.performClick()
        screen.binding.txtDensityHigh.performClick()
        assertEquals(android.view.View.VISIBLE, screen.binding.imgDownBG.visibility)
        // SnowEffect reads keys for the wallpaper and user held in its own fields, so those fields
        // are set before reloading.
        SnowEffect.userID = userID
        SnowEffect.wallpaperID = "particle_1"
        SnowEffect.reloadPreferences(context)
        // The order is direction, speed, size, density. Down, fast, large and high give 5, 120,
        // 120 and 150.
        assertEquals(listOf(5, 120, 120, 150), listOf(SnowEffect.direction, SnowEffect.speed, SnowEffect.size, SnowEffect.density))
        assertOkSets(screen, "particle_1", R.id.txtSettingsOk)
    }

    @Test
    fun particleValuesFallBackFromTheUsersToThePredefinedToTheDefault() {
        SnowEffect.userID = "u9"
        SnowEffect.wallpaperID = "p9"
        SnowEffect.reloadPreferences(context)
        // With nothing stored, the defaults are direction 1, speed 30, size 60 and density 50.
        assertEquals(listOf(1, 30, 60, 50), listOf(SnowEffect.direction, SnowEffect.speed, SnowEffect.size, SnowEffect.density))
        context.putIntInSP(Const.createPredefinedParticleSpeedKey("p9"), 40)
        context.putIntInSP(Const.createPredefinedParticleDirectionKey("p9"), 3)
        SnowEffect.reloadPreferences(context)
        // Predefined values replace the defaults: direction becomes 3 and speed 40.
        assertEquals(listOf(3, 40), listOf(SnowEffect.direction, SnowEffect.speed))
        context.putIntInSP(Const.createParticleSpeedKey("u9", "p9"), 120)
        SnowEffect.reloadPreferences(context)
        // The user's speed of 120 overrides the predefined 40. Direction has no user value and
        // stays at the predefined 3.
        assertEquals(listOf(3, 120), listOf(SnowEffect.direction, SnowEffect.speed))
    }

    @Test
    fun photoClockPositionAndAPhotoPickedOnSetPhoto() {
        val controller = open(PhotoClockSettingsActivity::class.java, downloaded("clock_photo_1"))
        val screen = controller.get()
        screen.touch(400f, 700f)
        val dial = PhotoClockWallpaperPreview.bmpTick!!.width
        assertEquals(400 - dial / 2, context.getIntFromSP(Const.createClockPositionXKey(userID, "clock_photo_1"), -1))

        screen.binding.txtSettingsChangePhoto.performClick()
        // Builds SetPhotoActivity from the intent that Change Photo started.
        val setPhoto = Robolectric.buildActivity(SetPhotoActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val file = File(SaveWallpaperManager.fileSaveLocation(context, userID), "clock_photo_1_userImage.png")
        // Decoded before any change, for the comparisons that follow.
        val old = BitmapFactory.decodeFile(file.absolutePath)
        // A cancelled gallery pick leaves the old photo.
        setPhoto.binding.txtGallery.performClick()
        val pick = shadowOf(setPhoto).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A cancelled result with no data, followed by Next, must leave the file unchanged.
        shadowOf(setPhoto).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        setPhoto.binding.imgNext.performClick()
        assertTrue(old.sameAs(BitmapFactory.decodeFile(file.absolutePath)))
        // A camera photo, mirrored, is stored in place of it, at its size.
        val camera = Robolectric.buildActivity(SetPhotoActivity::class.java, setPhoto.intent).setup().get()
        camera.binding.txtCamera.performClick()
        val shot = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // Left half blue, right half red: the centre of it is kept, then mirrored.
        val photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED); Canvas(this).apply { clipRect(0, 0, 100, 100); drawColor(Color.BLUE) } }
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        camera.binding.txtMirror.performClick()
        camera.binding.imgNext.performClick()
        val stored = BitmapFactory.decodeFile(file.absolutePath)
        // The stored photo keeps the old photo's size, whatever size the 200×100 shot had.
        assertEquals(listOf(old.width, old.height), listOf(stored.width, stored.height))
        // After mirroring, red is on the left and blue on the right. So one eighth in from the
        // left reads red, and one eighth in from the right reads blue.
        assertEquals(Color.RED, stored.getPixel(stored.width / 8, stored.height / 2))
        assertEquals(Color.BLUE, stored.getPixel(stored.width * 7 / 8, stored.height / 2))
        // Back on the settings, the preview draws the new photo, scaled as its background is.
        controller.pause().resume()
        val shown = PhotoClockWallpaperPreview.bmpUserImage!!
        assertEquals(Color.RED, shown.getPixel(shown.width / 8, shown.height / 2))
        val bg = BitmapFactory.decodeFile(File(file.parent, "clock_photo_1_bg.png").absolutePath)
        // The photo is scaled by the same factor as the background: the preview's background width
        // over the file's, within 0.01.
        assertEquals(PhotoClockWallpaperPreview.bmpBg!!.width.toFloat() / bg.width, shown.width.toFloat() / stored.width, 0.01f)
        assertOkSets(screen, "clock_photo_1", R.id.txtSettingsOk)
    }
}
