/*
 * Shows a terms screen. onCreate inflates the view binding, makes links in the terms text
 * tappable, and colours the screen from a stored theme flag. The pause, resume and destroy
 * callbacks pass this activity to AdManager so it can follow the activity's lifecycle.
 */
package com.template.wallpapermaster.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import com.ads.admanager.AdManager
import com.template.wallpapermaster.databinding.ActivityTermsBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.objects.ChangeTheme

class TermsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without LinkMovementMethod, links in the text would be drawn but would not respond to
        // taps.
        binding.txtTermsText.movementMethod = LinkMovementMethod.getInstance()

        // The stored dark-theme flag picks the colours, with true passed as the fallback value.
        ChangeTheme.setTermsActivityColor(
            getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true),
            this, binding.background, binding.txtTerms, binding.txtTermsText
        )
    }

    override fun onPause() {
        super.onPause()
        AdManager.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        AdManager.onResume(this)
    }

    override fun onDestroy() {
        // AdManager is called before super.onDestroy, while the activity is still alive.
        AdManager.onDestroy(this)
        super.onDestroy()
    }
}
