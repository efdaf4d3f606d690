/*
 * Asks the user to subscribe through a non-cancelable dialog whose title is supplied by the caller
 * and whose colours follow the stored dark-theme flag. Tapping the subscribe text hands control
 * back to the caller through ISubscribeDialog.onSubscribeClicked and then closes the dialog. The
 * close icon closes it without calling the callback.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.template.wallpapermaster.databinding.DialogSubscribeBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.ISubscribeDialog
import com.template.wallpapermaster.objects.ChangeTheme

class SubscribeDialog(context: Context, private val iSubscribeDialog: ISubscribeDialog, private val dialogTitle: String): Dialog(context) {

    private var _binding: DialogSubscribeBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this._binding = DialogSubscribeBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside touches are ignored, so the dialog ends only through the
        // subscribe text or the close icon.
        this.setCancelable(false)
        binding.run {
            txtDialogTittleMain.text = dialogTitle
            // The theme helper colours the background, title, subscribe text and close icon
            // together, so a new themed view here must be added to this call as well.
            ChangeTheme.setColorsDialogSubscribeDialogAllowPremission(getBooleanFromSP(context, "SHARED_PREF_THEME_TYPE_DARK",
                true), context, imgDialogBG, txtDialogTittleMain, txtSubscribe, imgDialogClose)
            txtSubscribe.setOnClickListener {
                // The callback runs before dismiss, so the caller acts while the dialog is still
                // showing.
                iSubscribeDialog.onSubscribeClicked()
                dismiss()
            }
            imgDialogClose.setOnClickListener {
                dismiss()
            }
        }
    }

}
