package com.template.wallpapermaster.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.CheckWallpaperAssets
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview

/**
 * Shows the animated preview of the wallpaper passed as the "wallpaper" extra, with the user's
 * coins and the wallpaper's price.
 */
class PreviewActivity : AppCompatActivity(), IPreviewPrepared {

    lateinit var wallpaper: Wallpaper
    lateinit var previewView: PreviewView
    private lateinit var txtUsersNumOfCoins: TextView
    private lateinit var txtWallpaperCost: TextView
    var downloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        wallpaper = intent.getSerializableExtra(EXTRA_WALLPAPER) as Wallpaper
        previewView = findViewById(R.id.previewView)
        txtUsersNumOfCoins = findViewById(R.id.txtUsersNumOfCoins)
        txtWallpaperCost = findViewById(R.id.txtWallpaperCost)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        ChangeTheme.setColorsPreviewActivity(
            getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true), this,
            findViewById(R.id.imgHeader), findViewById(R.id.txtDownloadWallpaper),
            findViewById(R.id.txtCustomizeWallpaper), findViewById(R.id.txtSetWallpaper), imgBack,
            findViewById(R.id.imgShopBg), txtUsersNumOfCoins, findViewById(R.id.txtPlus),
            findViewById(R.id.imgCoinsHolder), txtWallpaperCost, findViewById<View>(R.id.viewSeparator),
            findViewById(R.id.imgLogo)
        )
        imgBack.setOnClickListener { finish() }
        txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
        txtWallpaperCost.text = wallpaper.wallpaperPrice.toString()

        downloaded = CheckWallpaperAssets.checkWallpaperAssets(this, wallpaper, UserRepository.currentUser)
        previewView.category = wallpaper.wallpaperType
        previewView.onSizeReady = { width, height ->
            previewView.prepared = false
            WallpaperUtilPreview.initPreview(
                downloaded, wallpaper.wallpaperLocal, this, wallpaper.wallpaperID,
                UserRepository.currentUser.userID, wallpaper.wallpaperBG, wallpaper.wallpaperType,
                width, height, wallpaper.wallpaperAssets, this
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (previewView.prepared) WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WallpaperUtilPreview.destroy(this, wallpaper.wallpaperType)
    }

    override fun onPreviewPrepared() {
        previewView.prepared = true
        previewView.invalidate()
    }

    override fun onPreviewPreparedError() {
        loge("PreviewActivity: preview of ${wallpaper.wallpaperID} not prepared")
    }

    companion object {
        const val EXTRA_WALLPAPER = "wallpaper"
    }
}
