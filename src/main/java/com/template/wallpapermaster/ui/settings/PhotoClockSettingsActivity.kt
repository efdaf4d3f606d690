/*
 * Inflates the photo clock settings layout and themes it. The back and OK views go to showPreview
 * and the clock image to dragClock, both inherited from PreviewSettingsActivity. The change-photo
 * view opens SetPhotoActivity, and onResume reloads the preview's preferences once the preview is
 * prepared, so a new photo shows on return.
 */
package com.template.wallpapermaster.ui.settings

import android.content.Intent
import android.os.Bundle
import com.template.wallpapermaster.databinding.ActivitySettingsPhotoClockBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview

/** The photo clock's settings: drag the clock, and "change photo" opens SetPhotoActivity. */
class PhotoClockSettingsActivity : PreviewSettingsActivity() {

    lateinit var binding: ActivitySettingsPhotoClockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsPhotoClockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ChangeTheme.setSettingsPhotoClockActivityColor(getBooleanFromSP(Const.SHARED_PREF_THEME_TYPE_DARK, true), this,
            binding.imgBack, binding.imgHeader, binding.txtTittle, binding.txtSettingsOk, binding.txtSettingsChangePhoto,
            binding.viewSeparator)
        showPreview(binding.imgBack, binding.txtSettingsOk)
        dragClock(binding.imgClockPreview)
        // putExtras copies every extra this screen got, including the wallpaper and the user ID,
        // into SetPhotoActivity's intent.
        binding.txtSettingsChangePhoto.setOnClickListener { startActivity(Intent(this, SetPhotoActivity::class.java).putExtras(intent)) }
    }

    // The preview's reload reads the user photo again, so a photo set meanwhile shows.
    override fun onResume() {
        super.onResume()
        if (previewView.prepared) WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, this)
    }
}
