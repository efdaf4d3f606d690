/*
 * Shows a wallpaper's preview and takes the user through getting it and making it the live
 * wallpaper. onCreate reads the Wallpaper extra and checks whether its files are already on the
 * device. Once PreviewView reports a size, it asks WallpaperUtilPreview to prepare the preview,
 * and onPreviewPrepared starts the drawing. A Download tap goes one of three ways: to the
 * subscribe dialog, straight to download(), or through a UserRepository coin update whose success
 * callback calls download(). download() passes the permission check and then starts
 * DownloadManager behind a progress dialog, and its callbacks update downloaded and loadingDialog.
 * The companion's setWallpaper stores the choice in preferences and then opens the system live
 * wallpaper chooser.
 */
package com.template.wallpapermaster.ui

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.wallpsanaltytics.WallpsAnalytics
import com.template.wallpapermaster.R
import com.template.wallpapermaster.ui.shop.ShopActivityNew
import com.template.wallpapermaster.wallpaper.service.MyWallpaperService
import com.template.wallpapermaster.dialogs.DialogAllowPermission
import com.template.wallpapermaster.dialogs.DialogBuyWallpaper
import com.template.wallpapermaster.dialogs.ProgressDialog
import com.template.wallpapermaster.dialogs.SubscribeDialog
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.helpers.putStringInSP
import com.template.wallpapermaster.interfaces.ICheckPermissions
import com.template.wallpapermaster.interfaces.IDialogAllowPermission
import com.template.wallpapermaster.interfaces.IDialogBuyWallpaper
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.interfaces.INumberOfCoinsAndWallpaperUpdated
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.interfaces.ISubscribeDialog
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.CheckPermissions
import com.template.wallpapermaster.objects.CheckWallpaperAssets
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.DownloadManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.ui.settings.ClockSettingsActivity
import com.template.wallpapermaster.ui.settings.ParticleSettingsActivity
import com.template.wallpapermaster.ui.settings.PhotoClockSettingsActivity
import com.template.wallpapermaster.ui.settings.SequinSettingsActivity
import com.template.wallpapermaster.ui.settings.StaticSettingsActivity
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview

/**
 * Shows the animated preview of the wallpaper passed as the "wallpaper" extra, with the user's
 * coins and the wallpaper's price. Download buys the wallpaper first when the user doesn't own
 * it (a premium one asks for a subscription instead), Set makes a downloaded wallpaper the live
 * wallpaper, and Favorite marks it for the Favorites tab.
 */
class PreviewActivity : AppCompatActivity(), IPreviewPrepared, IDialogBuyWallpaper, ISubscribeDialog,
    INumberOfCoinsAndWallpaperUpdated, ICheckPermissions, IDialogAllowPermission, IDownloadWallpaperAndAssets {

    lateinit var wallpaper: Wallpaper
    /**
     * Its prepared flag tells both this screen and PreviewView whether WallpaperUtilPreview holds
     * ready objects for this wallpaper; onResume and onDraw both depend on it.
     */
    lateinit var previewView: PreviewView
    private lateinit var txtUsersNumOfCoins: TextView
    private lateinit var txtWallpaperCost: TextView
    private lateinit var txtFavorite: TextView
    /**
     * True once onCreate finds the wallpaper's files on the device or onDownloadSuccess runs. Set
     * and Customize need it, or wallpaperLocal.
     */
    var downloaded = false
    /**
     * Set only just before a settings screen opens, so onRestart re-prepares the preview only when
     * coming back from one.
     */
    private var customizing = false
    /**
     * Latches after the first successful coin update, so later success callbacks never start a
     * second download.
     */
    private var updateAnswered = false
    /**
     * Non-null only while a download is running; the success callback of the coin update checks it
     * so it does not start another download.
     */
    var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        // The screen cannot start without this extra: a missing or differently typed value makes
        // the cast throw.
        wallpaper = intent.getSerializableExtra(EXTRA_WALLPAPER) as Wallpaper
        previewView = findViewById(R.id.previewView)
        txtUsersNumOfCoins = findViewById(R.id.txtUsersNumOfCoins)
        txtWallpaperCost = findViewById(R.id.txtWallpaperCost)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        // The theme preference defaults to dark when it was never written.
        ChangeTheme.setColorsPreviewActivity(
            getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true), this,
            findViewById(R.id.imgHeader), findViewById(R.id.txtDownloadWallpaper),
            findViewById(R.id.txtCustomizeWallpaper), findViewById(R.id.txtSetWallpaper), imgBack,
            findViewById(R.id.imgShopBg), txtUsersNumOfCoins, findViewById(R.id.txtPlus),
            findViewById(R.id.imgCoinsHolder), txtWallpaperCost, findViewById<View>(R.id.viewSeparator),
            findViewById(R.id.imgLogo)
        )
        imgBack.setOnClickListener { finish() }
        findViewById<View>(R.id.imgShopBg).setOnClickListener { openShop(Const.INTENT_SHOP_COINS) }
        findViewById<View>(R.id.txtDownloadWallpaper).setOnClickListener { onDownloadClicked() }
        // When the wallpaper is neither downloaded nor bundled with the app, Set runs the same
        // path as Download.
        findViewById<View>(R.id.txtSetWallpaper).setOnClickListener { if (downloaded || wallpaper.wallpaperLocal) setWallpaper() else onDownloadClicked() }
        findViewById<View>(R.id.txtCustomizeWallpaper).setOnClickListener { onCustomizeClicked() }
        txtFavorite = findViewById(R.id.txtFavorite)
        txtFavorite.setOnClickListener { onFavoriteClicked() }
        showFavorite()
        txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
        txtWallpaperCost.text = wallpaper.wallpaperPrice.toString()

        // initPreview is told whether the files are on the device, so this is known before any
        // size callback can prepare the preview.
        downloaded = CheckWallpaperAssets.checkWallpaperAssets(this, wallpaper, UserRepository.currentUser)
        // A particle wallpaper's predefined values (speed, size, density, direction) go under the
        // keys that the previews, the settings and the live wallpaper fall back to.
        if (wallpaper.wallpaperType == "particle") listOf(Const::createPredefinedParticleSpeedKey, Const::createPredefinedParticleSizeKey,
            Const::createPredefinedParticleDensityKey, Const::createPredefinedParticleDirectionKey)
            .zip(wallpaper.wallpaperPredefinedAssets) { key, value -> putIntInSP(key(wallpaper.wallpaperID), value.toInt()) }
        // PreviewView passes this type to WallpaperUtilPreview on every frame it draws.
        previewView.category = wallpaper.wallpaperType
        // Runs for every positive size the view gets, and again from onRestart. prepared is
        // cleared first so onDraw stops drawing while initPreview works, and onPreviewPrepared
        // sets it back. The activity is passed both as the context and as the IPreviewPrepared
        // listener.
        previewView.onSizeReady = { width, height ->
            previewView.prepared = false
            WallpaperUtilPreview.initPreview(
                downloaded, wallpaper.wallpaperLocal, this, wallpaper.wallpaperID,
                UserRepository.currentUser.userID, wallpaper.wallpaperBG, wallpaper.wallpaperType,
                width, height, wallpaper.wallpaperAssets, this
            )
        }
    }

    // A settings screen prepares the shared preview objects at its own size: prepare them again here.
    override fun onRestart() {
        super.onRestart()
        // The view's current size is reused, since coming back from settings does not resize it.
        if (customizing) previewView.onSizeReady?.invoke(previewView.width, previewView.height)
        customizing = false
    }

    // The settings screens change the files and preferences of a wallpaper the user has.
    private fun onCustomizeClicked() {
        // A wallpaper that is neither downloaded nor bundled only gets a toast, and no settings
        // screen opens.
        if (!downloaded && !wallpaper.wallpaperLocal) {
            Toast.makeText(this, R.string.download_to_customize, Toast.LENGTH_SHORT).show()
            return
        }
        // Any type not listed, such as clock_1, falls to ClockSettingsActivity.
        val screen = when (wallpaper.wallpaperType) {
            "static" -> StaticSettingsActivity::class.java
            "particle" -> ParticleSettingsActivity::class.java
            "clock_photo" -> PhotoClockSettingsActivity::class.java
            "sequin" -> SequinSettingsActivity::class.java
            else -> ClockSettingsActivity::class.java
        }
        // Set before startActivity, so it is already true when the user comes back and onRestart
        // runs.
        customizing = true
        startActivity(Intent(this, screen).putExtra(EXTRA_WALLPAPER, wallpaper)
            .putExtra(Const.INTENT_USER_ID, UserRepository.currentUser.userID))
    }

    override fun onResume() {
        super.onResume()
        // Picks up preferences a settings screen changed; before the preview is prepared there is
        // nothing to reload.
        if (previewView.prepared) WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the preview objects WallpaperUtilPreview keeps for this wallpaper type.
        WallpaperUtilPreview.destroy(this, wallpaper.wallpaperType)
    }

    override fun onPreviewPrepared() {
        previewView.prepared = true
        // The first invalidate starts PreviewView's frame loop, because onDraw only schedules the
        // next frame while prepared is true.
        previewView.invalidate()
    }

    override fun onPreviewPreparedError() {
        // Only logs: prepared stays false, so the view keeps drawing nothing.
        loge("PreviewActivity: preview of ${wallpaper.wallpaperID} not prepared")
    }

    /**
     * The key is per user and per wallpaper, and an unset key means not a favorite.
     */
    private fun isFavorite() = getBooleanFromSP(this,
        Const.createFavoriteWallpaperKey(UserRepository.currentUser.userID, wallpaper.wallpaperID), false)

    private fun showFavorite() {
        txtFavorite.setText(if (isFavorite()) R.string.unfavorite else R.string.favorite)
    }

    // The first favorite of a wallpaper by this user counts as a like.
    private fun onFavoriteClicked() {
        val userID = UserRepository.currentUser.userID
        // Toggles the stored flag, so each tap flips favorite and unfavorite.
        putBooleanInSP(Const.createFavoriteWallpaperKey(userID, wallpaper.wallpaperID), !isFavorite())
        // The first-liked flag is separate from the favorite flag. Favorite, unfavorite, favorite
        // again therefore raises the likes only once.
        if (!getBooleanFromSP(this, Const.createFirstTimeLikedKey(userID, wallpaper.wallpaperID), false)) {
            putBooleanInSP(Const.createFirstTimeLikedKey(userID, wallpaper.wallpaperID), true)
            // The new count is the count carried by the intent's Wallpaper plus one; it is not
            // read fresh from the repository.
            WallpaperRepository.updateWallpaperLikes(wallpaper.wallpaperID, wallpaper.wallpaperLikes + 1)
            WallpsAnalytics.logWallpaperLike(wallpaper.wallpaperName, wallpaper.analyticsCategory, wallpaper.wallpaperType)
        }
        showFavorite()
        // Lets open lists showing favorites reload.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Const.INTENT_REFRESH_FAVORITES))
    }

    /**
     * Locked only when the first tag is "premium" and neither the subscription flag nor the
     * one-time exclusive flag is set. A wallpaper with no tags is never locked.
     */
    private fun isPremiumLocked() = wallpaper.wallpaperTags.isNotEmpty() && wallpaper.wallpaperTags[0] == "premium"
        && !getBooleanFromSP(this, "SHARED_PREF_SUBSCRIBE", false) && !getBooleanFromSP(this, "ONETIME_EXCLUSIVE", false)

    /**
     * The premium check comes first, so it applies even when the user's list already holds the
     * wallpaper's ID.
     */
    private fun onDownloadClicked() {
        val user = UserRepository.currentUser
        when {
            isPremiumLocked() -> SubscribeDialog(this, this, getString(R.string.subscribe_for_premium)).show()
            // Already owned: it downloads with no coin change.
            user.containsWallpaperID(wallpaper.wallpaperID) -> download()
            // A free wallpaper is recorded as the user's for nothing, then downloaded.
            wallpaper.wallpaperPrice == 0 -> UserRepository.updateCoinsAndWallpaperNumber(this, user.firebaseID, user.numOfCoins, wallpaper.wallpaperID, this)
            else -> DialogBuyWallpaper(this, this, wallpaper.wallpaperPrice).show()
        }
    }

    /**
     * With too few coins the shop opens instead. Otherwise the new balance is coins minus price:
     * 120 coins and a price of 50 store 70, and exactly 50 coins store 0.
     */
    override fun onDialogBuyWallpaperOkPressed() {
        val user = UserRepository.currentUser
        if (user.numOfCoins < wallpaper.wallpaperPrice) openShop(Const.INTENT_SHOP_COINS)
        else UserRepository.updateCoinsAndWallpaperNumber(this, user.firebaseID, user.numOfCoins - wallpaper.wallpaperPrice, wallpaper.wallpaperID, this)
    }

    override fun onSubscribeClicked() {
        openShop(Const.INTENT_SHOP_SUBSCRIBE)
    }

    /**
     * The page extra chooses which part of the shop opens.
     */
    private fun openShop(page: String) {
        startActivity(Intent(this, ShopActivityNew::class.java).putExtra(Const.INTENT_SHOP, page))
    }

    // Only the first answer downloads: a later one would ask for the storage permission again.
    override fun onNumberOfCoinsAndWallpaperUpdatedSuccess() {
        // Shows the balance UserRepository now holds after the update.
        txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
        // Skips the download when the files are already here or a download is running, as well as
        // after the first answer.
        if (!downloaded && loadingDialog == null && !updateAnswered) {
            updateAnswered = true
            download()
        }
    }

    /**
     * Only logs: no download starts, and the coins text stays as it was.
     */
    override fun onNumberOfCoinsAndWallpaperUpdatedFailed() {
        loge("PreviewActivity: coins and wallpapers not updated")
    }

    // Where storage needs a permission, DialogAllowPermission says why before the system asks.
    private fun download() {
        // With the permission already granted, it goes straight to onPremissionsAllowed and skips
        // the explaining dialog.
        if (CheckPermissions.checkPermissions(this)) onPremissionsAllowed()
        else DialogAllowPermission(this, this).show()
    }

    override fun onAllowPermissionOkClicked() {
        // The system's answer comes back through onRequestPermissionsResult.
        CheckPermissions.requestPermissions(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's request code is passed on, with the activity as both the context and
        // the listener.
        if (requestCode == CheckPermissions.REQUEST_PERMISSION)
            CheckPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this, this)
    }

    override fun onPremissionsAllowed() {
        // Not cancelable, so the user cannot leave it while DownloadManager works. Being non-null
        // also blocks a second download.
        loadingDialog = ProgressDialog(this).apply {
            setTitle(wallpaper.wallpaperName)
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
            show()
        }
        DownloadManager.downloadWallpaperAndAssets(this, wallpaper, UserRepository.currentUser.userID, this)
    }

    /**
     * The parameter shadows the field, so the counts and analytics use the wallpaper
     * DownloadManager hands back.
     */
    override fun onDownloadSuccess(wallpaper: Wallpaper) {
        loadingDialog?.dismiss()
        loadingDialog = null
        // From now on Set applies the wallpaper and Customize opens its settings.
        downloaded = true
        // The new count is the count carried by that Wallpaper object plus one.
        WallpaperRepository.updateWallpaperDownloads(wallpaper.wallpaperID, wallpaper.wallpaperDownloads + 1)
        WallpsAnalytics.logWallpaperDownload(wallpaper.wallpaperName, wallpaper.analyticsCategory, wallpaper.wallpaperType)
        Toast.makeText(this, R.string.download_finished, Toast.LENGTH_SHORT).show()
        // Lets open lists of the user's wallpapers reload.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Const.INTENT_REFRESH_MINE))
    }

    override fun onDownloadFailed() {
        // downloaded stays false, so tapping Download again retries.
        loadingDialog?.dismiss()
        loadingDialog = null
        Toast.makeText(this, R.string.error_while_downloading, Toast.LENGTH_SHORT).show()
    }

    private fun setWallpaper() = setWallpaper(this, wallpaper, UserRepository.currentUser.userID)

    companion object {
        // The extra key the search, category and settings screens use to pass a Wallpaper.
        const val EXTRA_WALLPAPER = "wallpaper"

        /** MyWallpaperService reads these four preferences to know what to draw; the playlist's changer writes them too. */
        fun storeLiveWallpaper(context: Context, wallpaperID: String, userID: String, wallpaperType: String, local: Boolean) {
            context.putStringInSP(Const.SHARED_PREF_WALLPAPER_ID, wallpaperID)
            context.putStringInSP(Const.SHARED_PREF_USER_ID, userID)
            context.putStringInSP(Const.SHARED_PREF_WALLPAPER_TYPE, wallpaperType)
            context.putBooleanInSP(Const.SHARED_PREF_LOCAL_WALLPAPER, local)
        }

        /** Stores the wallpaper for MyWallpaperService and asks the system for it; the settings screens' OK sets too. */
        fun setWallpaper(activity: Activity, wallpaper: Wallpaper, userID: String) {
            // The preferences are written before the chooser opens, so the service already finds
            // this wallpaper when the system starts it.
            storeLiveWallpaper(activity, wallpaper.wallpaperID, userID, wallpaper.wallpaperType, wallpaper.wallpaperLocal)
            WallpsAnalytics.logWallpaperSet(wallpaper.wallpaperName, wallpaper.analyticsCategory, wallpaper.wallpaperType)
            // Opens the system live wallpaper chooser with MyWallpaperService preselected; the
            // user confirms there.
            activity.startActivity(Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(activity, MyWallpaperService::class.java)))
        }
    }
}

// The category the analytics events name: the wallpaper's first tag, as the category screens group it.
private val Wallpaper.analyticsCategory get() = wallpaperTags.firstOrNull() ?: ""
