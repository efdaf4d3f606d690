/*
 * Confirms a coin purchase of a wallpaper: the price passed in is shown as the coin count, the OK
 * button reports acceptance through IDialogBuyWallpaper and dismisses, and the No button only
 * dismisses. Back presses and outside taps cannot close it because of setCancelable(false), so one
 * of the two buttons must be used.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.template.wallpapermaster.databinding.DialogBuyWallpaperBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IDialogBuyWallpaper
import com.template.wallpapermaster.objects.ChangeTheme

class DialogBuyWallpaper(
    context: Context,
    private val iDialogBuyWallpaper: IDialogBuyWallpaper,
    private val wallpaperPrice: Int
) : Dialog(context) {

    private var _binding: DialogBuyWallpaperBinding? = null
    /**
     * Non-null only from onCreate onward; earlier access throws.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogBuyWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCancelable(false)

        // The price is shown as plain digits, for example 150 becomes "150", with no currency text
        // added here.
        binding.txtNumberOfCoins.text = wallpaperPrice.toString()

        ChangeTheme.setColorsDialogBuyWallpaper(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true), context,
            binding.imgDialogBG, binding.txtDialogTittle, binding.txtDialogBuyWallpaperOk,
            binding.txtDialogBuyWallpaperNo, binding.imgCoinsBg, binding.txtNumberOfCoins
        )

        binding.txtDialogBuyWallpaperOk.setOnClickListener {
            iDialogBuyWallpaper.onDialogBuyWallpaperOkPressed()
            this.dismiss()
        }
        binding.txtDialogBuyWallpaperNo.setOnClickListener {
            this.dismiss()
        }
    }
}
