package com.template.wallpapermaster.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.ActivitySettingsParticleBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const

/**
 * The particle settings: the direction the particles move in (the arrows, numbered as the
 * particle preview and live wallpaper number them), their speed, size and density. The selected
 * arrow has its BG view shown; the selected choices are drawn opaque, the others faded.
 */
class ParticleSettingsActivity : PreviewSettingsActivity() {

    lateinit var binding: ActivitySettingsParticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsParticleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding) {
            ChangeTheme.setSettingsParticleActivityColor(getBooleanFromSP(Const.SHARED_PREF_THEME_TYPE_DARK, true),
                this@ParticleSettingsActivity, imgBack, imgHeader, txtTittle, txtSettingsOk, background, txtParticleDirection,
                imgTopLeft, imgTop, imgTopRight, imgRight, imgDownRight, imgDown, imgDownLeft, imgLeft, txtParticleSize,
                txtSizeSmall, txtSizeMedium, txtSizeLarge, txtDensity, txtDensityLow, txtDensityMedium, txtDensityHigh,
                txtSpeed, txtSpeedSlow, txtSpeedMedium, txtSpeedFast)
            showPreview(imgBack, txtSettingsOk)
            // Index = direction: 0 up-left, 1 up, 2 up-right, 3 right, 4 down-right, 5 down, 6 down-left, 7 left.
            choice(Const.createParticleDirectionKey(userID, wallpaper.wallpaperID), Const.createPredefinedParticleDirectionKey(wallpaper.wallpaperID), 1,
                listOf(imgTopLeft, imgTop, imgTopRight, imgRight, imgDownRight, imgDown, imgDownLeft, imgLeft),
                listOf(imgTopLeftBG, imgTopBG, imgTopRightBG, imgRightBG, imgDownRightBG, imgDownBG, imgDownLeftBG, imgLeftBG))
            choice(Const.createParticleSpeedKey(userID, wallpaper.wallpaperID), Const.createPredefinedParticleSpeedKey(wallpaper.wallpaperID),
                R.string.speed_slow, listOf(txtSpeedSlow to R.string.speed_slow, txtSpeedMedium to R.string.speed_medium, txtSpeedFast to R.string.speed_fast))
            choice(Const.createParticleSizeKey(userID, wallpaper.wallpaperID), Const.createPredefinedParticleSizeKey(wallpaper.wallpaperID),
                R.string.size_small, listOf(txtSizeSmall to R.string.size_small, txtSizeMedium to R.string.size_medium, txtSizeLarge to R.string.size_large))
            choice(Const.createParticleDensityKey(userID, wallpaper.wallpaperID), Const.createPredefinedParticleDensityKey(wallpaper.wallpaperID),
                R.string.density_low, listOf(txtDensityLow to R.string.density_low, txtDensityMedium to R.string.density_medium, txtDensityHigh to R.string.density_high))
        }
    }

    /** The arrows: tapping one stores its index and shows its BG. */
    private fun choice(key: String, predefinedKey: String, default: Int, arrows: List<View>, selected: List<View>) {
        fun show(value: Int) = selected.forEachIndexed { i, bg -> bg.visibility = if (i == value) View.VISIBLE else View.INVISIBLE }
        show(getIntFromSP(key, getIntFromSP(predefinedKey, default)))
        arrows.forEachIndexed { i, arrow -> arrow.setOnClickListener { putSetting(key, i); show(i) } }
    }

    /** A row of choices, each with the value (a numeric string resource) it stores. */
    private fun choice(key: String, predefinedKey: String, default: Int, options: List<Pair<TextView, Int>>) {
        fun show(value: Int) = options.forEach { (view, res) -> view.alpha = if (getString(res).toInt() == value) 1f else 0.4f }
        show(getIntFromSP(key, getIntFromSP(predefinedKey, getString(default).toInt())))
        options.forEach { (view, res) -> view.setOnClickListener { putSetting(key, getString(res).toInt()); show(getString(res).toInt()) } }
    }
}
