/*
 * Asks the user to allow a permission in a non-cancelable dialog and reports only the positive
 * answer: the allow button calls the IDialogAllowPermission callback and then dismisses, while the
 * close icon just dismisses. onCreate inflates the binding, clears the window background and
 * themes the views from the stored dark-theme flag, which defaults to dark.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.template.wallpapermaster.databinding.DialogAllowPremissionBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IDialogAllowPermission
import com.template.wallpapermaster.objects.ChangeTheme

class DialogAllowPermission(context: Context, private val iDialogAllowPermission: IDialogAllowPermission) : Dialog(context) {

    private var _binding: DialogAllowPremissionBinding? = null
    /**
     * Valid only after onCreate; reading it earlier throws because _binding is still null.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogAllowPremissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCancelable(false)

        ChangeTheme.setColorsDialogGetCoinsDialogAllowPremission(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true),
            context, binding.imgDialogBG, binding.txtDialogTittleMain,
            binding.txtAllowPermission, binding.imgDialogClose
        )
        binding.txtAllowPermission.setOnClickListener {
            // The callback runs before dismiss, so the listener is notified while the dialog is
            // still showing.
            iDialogAllowPermission.onAllowPermissionOkClicked()
            this.dismiss()
        }
        binding.imgDialogClose.setOnClickListener {
            this.dismiss()
        }
    }
}
