/*
 * Shows a title-less, non-cancelable dialog whose only click handler is on the close icon.
 * onCreate inflates the view binding, makes the window background transparent so the layout's own
 * background image shows, and colors the views through ChangeTheme from the stored dark-theme
 * flag.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.template.wallpapermaster.databinding.DialogCancelSubscriptionBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.objects.ChangeTheme

class CancelSubscriptionDialog(context: Context) : Dialog(context) {

    private var _binding: DialogCancelSubscriptionBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout, since _binding stays null until
     * then.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogCancelSubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCancelable(false)

        // The dark-theme flag falls back to true when nothing is stored, so a fresh install gets
        // the dark colors.
        ChangeTheme.setColorsDialogCancelSubscription(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true),
            context, binding.imgDialogBG, binding.txtDialogTittleMain, binding.imgClose
        )

        binding.imgClose.setOnClickListener {
            this.dismiss()
        }

    }
}
