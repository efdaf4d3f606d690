/*
 * Inflates the clock settings layout and themes it. The back and OK views and the clock image are
 * then handed to showPreview and dragClock, which it inherits from PreviewSettingsActivity. These
 * calls come after setContentView, because they take views from the inflated binding.
 */
package com.template.wallpapermaster.ui.settings

import android.os.Bundle
import com.template.wallpapermaster.databinding.ActivitySettingsClockBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const

/** The settings of the clock types clock_1, clock_2 and clock_3: drag the clock where it should stand. */
class ClockSettingsActivity : PreviewSettingsActivity() {

    lateinit var binding: ActivitySettingsClockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsClockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ChangeTheme.setSettingsClockActivityColor(getBooleanFromSP(Const.SHARED_PREF_THEME_TYPE_DARK, true), this,
            binding.imgBack, binding.imgHeader, binding.txtTittle, binding.txtSettingsOk)
        showPreview(binding.imgBack, binding.txtSettingsOk)
        dragClock(binding.imgClockPreview)
    }
}
