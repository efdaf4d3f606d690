/*
 * Offers sign-in in a non-cancelable dialog and, unlike the other confirmation dialogs, reports
 * both answers: OK and No each call their own IDialogSignIn method before dismissing. onCreate
 * inflates the binding, clears the window background and colors both title lines and both buttons
 * through ChangeTheme from the stored dark-theme flag.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.template.wallpapermaster.databinding.DialogSingInBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IDialogSignIn
import com.template.wallpapermaster.objects.ChangeTheme

class DialogSignIn(context: Context, private val iDialogSignIn: IDialogSignIn) : Dialog(context) {

    private var _binding: DialogSingInBinding? = null
    /**
     * Valid only after onCreate; earlier reads throw because _binding is null.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogSingInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCancelable(false)

        ChangeTheme.setColorsDialog(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true), context,
            binding.imgDialogBG, binding.txtDialogTittle, binding.txtDialogTittle2,
            binding.txtDialogSingInOk, binding.txtDialogSingInNo
        )

        binding.txtDialogSingInOk.setOnClickListener {
            iDialogSignIn.onDialogSingInOkPressed()
            this.dismiss()
        }
        binding.txtDialogSingInNo.setOnClickListener {
            // Since the dialog cannot be cancelled, this callback is the only way the caller
            // learns the offer was refused.
            iDialogSignIn.onDialogSingInNoPressed()
            this.dismiss()
        }
    }
}
