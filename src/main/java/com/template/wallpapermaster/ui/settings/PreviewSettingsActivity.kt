package com.template.wallpapermaster.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.ui.PreviewActivity
import com.template.wallpapermaster.ui.PreviewView
import com.template.wallpapermaster.wallpaper.preview.ClockType1WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.ClockType2WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview

/**
 * What the clock, photo-clock and particle settings screens share: the wallpaper and user of the
 * extras PreviewActivity.EXTRA_WALLPAPER and Const.INTENT_USER_ID, the type's preview drawn full
 * screen (so its pixels are the live wallpaper's), and the settings. A changed setting is written
 * where the preview and the live wallpaper read it and the preview reloads it; OK sets the
 * wallpaper.
 */
abstract class PreviewSettingsActivity : AppCompatActivity(), IPreviewPrepared {

    lateinit var wallpaper: Wallpaper
    lateinit var userID: String
    lateinit var previewView: PreviewView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wallpaper = intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper
        userID = intent.getStringExtra(Const.INTENT_USER_ID) ?: ""
    }

    /** Called once the layout is set: starts the preview and joins back and OK. */
    protected fun showPreview(imgBack: View, txtSettingsOk: View) {
        previewView = findViewById(R.id.previewView)
        previewView.category = wallpaper.wallpaperType
        previewView.onSizeReady = { width, height ->
            previewView.prepared = false
            WallpaperUtilPreview.initPreview(!wallpaper.wallpaperLocal, wallpaper.wallpaperLocal, this, wallpaper.wallpaperID,
                userID, wallpaper.wallpaperBG, wallpaper.wallpaperType, width, height, wallpaper.wallpaperAssets, this)
        }
        imgBack.setOnClickListener { finish() }
        txtSettingsOk.setOnClickListener {
            PreviewActivity.setWallpaper(this, wallpaper, userID)
            finish()
        }
    }

    protected fun putSetting(key: String, value: Int) {
        putIntInSP(key, value)
        if (previewView.prepared) WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, this)
    }

    /** Touching or dragging on view puts the clock's centre under the finger. */
    protected fun dragClock(view: View) = view.setOnTouchListener { _, event ->
        val dial = when (wallpaper.wallpaperType) {
            "clock_1" -> ClockType1WallpaperPreview.bmpTick?.width
            "clock_2" -> ClockType2WallpaperPreview.bmpTick?.width
            "clock_3" -> ClockType3WallpaperPreview.bmpClockBg?.width
            else -> PhotoClockWallpaperPreview.bmpTick?.width
        }
        // The previews take the dial as square: its top left is the centre less half its width.
        if (dial != null && previewView.prepared) {
            putSetting(Const.createClockPositionXKey(userID, wallpaper.wallpaperID), event.x.toInt() - dial / 2)
            putSetting(Const.createClockPositionYKey(userID, wallpaper.wallpaperID), event.y.toInt() - dial / 2)
        }
        true
    }

    override fun onPreviewPrepared() {
        previewView.prepared = true
        previewView.invalidate()
    }

    override fun onPreviewPreparedError() {
        loge("${javaClass.simpleName}: preview of ${wallpaper.wallpaperID} not prepared")
    }
}
