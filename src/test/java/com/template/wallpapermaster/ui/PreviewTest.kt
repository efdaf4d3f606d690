/*
 * Opens PreviewActivity through Robolectric with a Wallpaper in EXTRA_WALLPAPER and drives its
 * buttons: buy, subscribe, download, set, customize and favourite, plus the home screen's item
 * click. Each test starts from the state freshStart leaves in UserRepository and the preferences.
 * The buy test relies on that starting coin count. The click helper idles the looper for two
 * seconds after every tap, so dialogs, toasts, downloads and started activities exist before the
 * assertions read them. Two tests touch the preview's parts directly: Flake's aspect ratio, and
 * SequinWallpaperPreview's static frame list after the activity is destroyed early.
 */
package com.template.wallpapermaster.ui

import android.app.Dialog
import android.widget.TextView
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.template.wallpapermaster.R
import com.template.wallpapermaster.seedWallpaper
import com.template.wallpapermaster.dialogs.DialogBuyWallpaper
import com.template.wallpapermaster.dialogs.SubscribeDialog
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getStringFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.objects.CheckWallpaperAssets
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.downloadedSeedWallpaper
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.ui.settings.ClockSettingsActivity
import com.template.wallpapermaster.ui.shop.ShopActivityNew
import com.template.wallpapermaster.wallpaper.helper.Flake
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Legacy graphics: the native BitmapFactory.decodeFile needs java.io opened to the test JVM.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PreviewTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    /**
     * setup() takes the activity through create, start and resume, so its views and the preview
     * exist when this returns.
     */
    private fun open(wallpaper: Wallpaper): PreviewActivity =
        Robolectric.buildActivity(PreviewActivity::class.java,
            Intent(context, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper)).setup().get()

    @Test
    fun previewOfADownloadedWallpaperIsPrepared() {
        // downloadedSeedWallpaper leaves the wallpaper's files in place, which is why the screen
        // opens with downloaded already true.
        val preview = open(downloadedSeedWallpaper("static_1"))
        assertTrue(preview.downloaded)
        assertTrue(idleUntil { preview.previewView.prepared })
    }

    private fun PreviewActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // The predicate never holds, so this always idles the full two seconds. The tap's
        // background work and posted UI therefore settle before the caller reads anything.
        idleUntil(2_000) { false }
    }

    /**
     * Returns the most recently shown dialog. Callers cast it, so a different dialog type fails
     * with a ClassCastException.
     */
    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    @Test
    fun buyingSpendsTheCoinsAndRecordsTheWallpaper() {
        val preview = open(seedWallpaper("particle_1"))
        preview.click(R.id.txtDownloadWallpaper)
        // particle_1 is a paid wallpaper, so Download shows the buy dialog instead of downloading.
        val dialog = latestDialog() as DialogBuyWallpaper
        dialog.binding.txtDialogBuyWallpaperOk.performClick()
        assertTrue(idleUntil { UserRepository.currentUser.containsWallpaperID("particle_1") })
        // The coins left after the purchase must match both the user model and the coin count on
        // screen.
        assertEquals(200, UserRepository.currentUser.numOfCoins)
        assertEquals("200", preview.findViewById<TextView>(R.id.txtUsersNumOfCoins).text.toString())
    }

    @Test
    fun tooFewCoinsOpensTheShop() {
        // 50 coins are too few for particle_1, so OK opens the shop on its coins page and records
        // nothing.
        UserRepository.currentUser.numOfCoins = 50
        val preview = open(seedWallpaper("particle_1"))
        preview.click(R.id.txtDownloadWallpaper)
        (latestDialog() as DialogBuyWallpaper).binding.txtDialogBuyWallpaperOk.performClick()
        val shop = shadowOf(preview).nextStartedActivity
        assertEquals(ShopActivityNew::class.java.name, shop.component!!.className)
        assertEquals(Const.INTENT_SHOP_COINS, shop.getStringExtra(Const.INTENT_SHOP))
        assertFalse(UserRepository.currentUser.containsWallpaperID("particle_1"))
    }

    @Test
    fun premiumWithoutSubscriptionAsksToSubscribe() {
        // static_2 is premium. With no subscription, Download shows SubscribeDialog, whose button
        // opens the shop on its subscribe page.
        val preview = open(seedWallpaper("static_2"))
        preview.click(R.id.txtDownloadWallpaper)
        val dialog = latestDialog() as SubscribeDialog
        dialog.binding.txtSubscribe.performClick()
        val shop = shadowOf(preview).nextStartedActivity
        assertEquals(ShopActivityNew::class.java.name, shop.component!!.className)
        assertEquals(Const.INTENT_SHOP_SUBSCRIBE, shop.getStringExtra(Const.INTENT_SHOP))
        assertFalse(UserRepository.currentUser.containsWallpaperID("static_2"))
    }

    @Test
    fun aDownloadWhoseImageFailsSaysSo() {
        // Only the file-name part of the background URL changes, so the request reaches the same
        // server and fails as a missing file.
        val wallpaper = seedWallpaper("static_1").let { it.copy(wallpaperBG = it.wallpaperBG.replace("static_1_bg", "missing")) }
        val preview = open(wallpaper)
        preview.click(R.id.txtDownloadWallpaper)
        // The download fails asynchronously. The test waits up to 20 s for the error toast, and
        // downloaded stays false.
        assertTrue(idleUntil(20_000) { ShadowToast.getTextOfLatestToast() == preview.getString(R.string.error_while_downloading) })
        assertFalse(preview.downloaded)
    }

    @Test
    fun downloadOfAFreeWallpaperSavesItsFilesForMine() {
        val wallpaper = seedWallpaper("static_1")
        val preview = open(wallpaper)
        preview.click(R.id.txtDownloadWallpaper)
        // static_1 is free, so the tap downloads directly, with no dialog.
        assertTrue(idleUntil(20_000) { preview.downloaded })
        assertEquals(preview.getString(R.string.download_finished), ShadowToast.getTextOfLatestToast())
        assertTrue(CheckWallpaperAssets.checkWallpaperAssets(context, wallpaper, UserRepository.currentUser))
        // FragmentMineWallpapers lists the wallpapers whose <id>_bg.png is in this folder.
        assertTrue(File(SaveWallpaperManager.fileSaveLocation(context, UserRepository.currentUser.userID), "static_1_bg.png").exists())
    }

    @Test
    fun setWritesThePreferencesAndAsksForTheLiveWallpaper() {
        // The default wallpaper is set without downloading it first.
        val preview = open(WallpaperRepository.getDefaultWallpaper())
        preview.click(R.id.txtSetWallpaper)
        val intent = shadowOf(preview).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        // The intent names the app's live wallpaper service as the component to choose.
        assertEquals("com.template.wallpapermaster.wallpaper.service.MyWallpaperService",
            (intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT) as ComponentName?)!!.className)
        assertEquals(preview.wallpaper.wallpaperID, context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_ID, ""))
        assertEquals(UserRepository.currentUser.userID, context.getStringFromSP(Const.SHARED_PREF_USER_ID, ""))
        assertEquals(preview.wallpaper.wallpaperType, context.getStringFromSP(Const.SHARED_PREF_WALLPAPER_TYPE, ""))
        // This path stores the local flag as true. The settings screens' OK stores it as false
        // (see assertWallpaperSet).
        assertTrue(context.getBooleanFromSP(Const.SHARED_PREF_LOCAL_WALLPAPER, false))
    }

    @Test
    fun customizeOpensTheScreenOfTheTypeOnceDownloaded() {
        val preview = open(seedWallpaper("clock_2_1"))
        preview.click(R.id.txtCustomizeWallpaper)
        // Before a download, Customize only shows a toast and starts nothing.
        assertEquals(preview.getString(R.string.download_to_customize), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(preview).nextStartedActivity)
        // The flag is set directly to stand for a finished download, and the second tap opens the
        // clock settings screen for this type.
        preview.downloaded = true
        preview.click(R.id.txtCustomizeWallpaper)
        val intent = shadowOf(preview).nextStartedActivity
        assertEquals(ClockSettingsActivity::class.java.name, intent.component!!.className)
        assertEquals("clock_2_1", (intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper).wallpaperID)
        assertEquals(UserRepository.currentUser.userID, intent.getStringExtra(Const.INTENT_USER_ID))
    }

    @Test
    fun aParticleWallpapersPredefinedValuesGoWhereTheFallbackReadsThem() {
        // The four predefined values are stored in the order speed, size, density, direction.
        // "40", "90", "100", "4" must come back as ints 40, 90, 100 and 4 under the predefined
        // particle keys, where the particle fallback reads them.
        val preview = open(WallpaperRepository.getDefaultWallpaper().copy(wallpaperPredefinedAssets = arrayListOf("40", "90", "100", "4")))
        val id = preview.wallpaper.wallpaperID
        assertEquals(listOf(40, 90, 100, 4), listOf(Const.createPredefinedParticleSpeedKey(id), Const.createPredefinedParticleSizeKey(id),
            Const.createPredefinedParticleDensityKey(id), Const.createPredefinedParticleDirectionKey(id)).map { context.getIntFromSP(it, 0) })
    }

    @Test
    fun aWideParticleImageStaysWideInThePreview() {
        val image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        // The image is 200×100, so its height-to-width ratio is 0.5. The flake must keep that
        // ratio within 0.05, both when created and after restart.
        val flake = Flake.createFlake(1080f, 1920f, image, 1, 100, 20, 20, 2f)
        assertEquals(0.5, flake.height / flake.width.toDouble(), 0.05)
        flake.restart(1080, 1920, 1, 100, 20, image, 2f)
        assertEquals(0.5, flake.height / flake.width.toDouble(), 0.05)
    }

    @Test
    fun aSequinPreviewClosedWhileItsImagesLoadKeepsNoFrames() {
        // The activity is destroyed right after setup, while the sequin frames may still be
        // loading.
        Robolectric.buildActivity(PreviewActivity::class.java, Intent(context, PreviewActivity::class.java)
            .putExtra(PreviewActivity.EXTRA_WALLPAPER, seedWallpaper("sequin_1"))).setup().destroy()
        // Idling 3 s lets any loading finish after the destroy. No frames may remain in the
        // preview's static list.
        idleUntil(3_000) { false }
        assertTrue(SequinWallpaperPreview.animBitmaps.isEmpty())
    }

    @Test
    fun favoriteIsStoredPerUser() {
        val preview = open(seedWallpaper("sequin_1"))
        // The first tap stores both the favourite key and the first-liked key for this user and
        // wallpaper. The second tap clears only the favourite key.
        preview.click(R.id.txtFavorite)
        assertTrue(context.getBooleanFromSP(Const.createFavoriteWallpaperKey(UserRepository.currentUser.userID, "sequin_1"), false))
        assertTrue(context.getBooleanFromSP(Const.createFirstTimeLikedKey(UserRepository.currentUser.userID, "sequin_1"), false))
        preview.click(R.id.txtFavorite)
        assertFalse(context.getBooleanFromSP(Const.createFavoriteWallpaperKey(UserRepository.currentUser.userID, "sequin_1"), false))
    }

    @Test
    fun tappingAWallpaperOnHomeOpensItsPreview() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Calls the home screen's item handler directly rather than tapping a list cell.
        home.onWallpaperItemClicked(seedWallpaper("static_1"))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        assertEquals("static_1", (intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper).wallpaperID)
    }
}
