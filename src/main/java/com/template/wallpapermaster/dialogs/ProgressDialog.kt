/*
 * Builds a title-less progress popup at construction time, so its text can be set before show();
 * the title and message views become visible only when their setters are called.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

import com.template.wallpapermaster.databinding.ProgressDialogBinding

class ProgressDialog(context: Context) : Dialog(context) {

    private var _binding: ProgressDialogBinding? = null
    val binding get() = _binding!!

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = ProgressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun setTitle(text: String) {
        // Titles over 73 characters are cut to the first 69 plus "...", so 80 characters become
        // 72; titles of 70 to 73 characters pass unchanged.
        binding.txtTittle.text = if (text.length > 73) text.substring(0, 69) + "..." else text
        binding.txtTittle.visibility = View.VISIBLE
    }

    fun setMessage(text: String) {
        binding.txtDialogPopupMessage.text = text
        binding.txtDialogPopupMessage.visibility = View.VISIBLE
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
    }
}
