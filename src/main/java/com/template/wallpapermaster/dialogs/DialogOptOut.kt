/*
 * Confirms an opt-out choice in a non-cancelable dialog: OK calls onDialogOptOutOkPressed on the
 * given IDialogOptOut and then closes, while No only closes, so the caller hears nothing on
 * refusal. onCreate inflates the binding, makes the window background transparent and applies
 * theme colors from the stored dark-theme flag, which defaults to true.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.template.wallpapermaster.databinding.DialogOptOutBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IDialogOptOut
import com.template.wallpapermaster.objects.ChangeTheme

class DialogOptOut(context: Context, private val iDialogOptOut: IDialogOptOut) : Dialog(context) {

    private var _binding: DialogOptOutBinding? = null
    /**
     * Throws until onCreate assigns _binding.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogOptOutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Without cancelability the user must tap OK or No; back presses and outside taps are
        // ignored.
        this.setCancelable(false)

        ChangeTheme.setColorsDialogOptOut(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true), context,
            binding.imgDialogBG, binding.txtDialogTittle, binding.txtDialogOptOutOk,
            binding.txtDialogOptOutNo
        )

        binding.txtDialogOptOutOk.setOnClickListener {
            iDialogOptOut.onDialogOptOutOkPressed()
            this.dismiss()
        }
        binding.txtDialogOptOutNo.setOnClickListener {
            this.dismiss()
        }
    }
}
