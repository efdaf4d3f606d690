/*
 * Shows a promotion for another app as a non-cancelable dialog built from a PromoAd: its title, a
 * background image and a badge image loaded with Glide, with colours chosen by the stored
 * dark-theme flag. Tapping either image logs a "promoAdClick" analytics event, opens the Play
 * Store details page for the ad's package name and closes the dialog, while the close icon only
 * closes it. The analytics instance is assigned at the end of onCreate, and the click listeners
 * read it only when tapped, which is after onCreate has returned.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.DialogPromoBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.model.PromoAd
import com.template.wallpapermaster.objects.ChangeTheme

class PromoDialog(private val mContext: Context, private val promoAd: PromoAd): Dialog(mContext) {
    /**
     * Lateinit, so reading it before the last line of onCreate throws; only the click listeners
     * use it.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var _binding: DialogPromoBinding? = null
    /**
     * Throws if read before onCreate has inflated the layout.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this._binding = DialogPromoBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancel disabled, back presses and outside touches are ignored, so the dialog closes
        // only through the close icon or a promo tap.
        this.setCancelable(false)
        binding.apply {
            // Colours the background, title and close icon from the boolean stored under
            // SHARED_PREF_THEME_TYPE_DARK, passing true as the fallback argument.
            ChangeTheme.setColorsDialogPromoAd(getBooleanFromSP(context, "SHARED_PREF_THEME_TYPE_DARK",
                true), context, imgDialogBG, tvPromoTitle, imgDialogClose)
            tvPromoTitle.text = promoAd.title
            // The loading drawable stays in place until Glide finishes loading the remote image.
            Glide.with(context)
                .load(promoAd.background)
                .placeholder(R.drawable.loading)
                .into(imgPromoBackground)
            Glide.with(context)
                .load(promoAd.badge)
                .placeholder(R.drawable.loading)
                .into(imgPromoBadge)

            // Builds the store URL by appending the package name to the details link along with a
            // fixed, already URL-encoded referrer, so a package "a.b" gives
            // "...details?id=a.b&referrer=...".
            imgPromoBackground.setOnClickListener {
                firebaseAnalytics.logEvent("promoAdClick", null)
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + promoAd.packageName
                                    + "&referrer=utm_source%3Dwallps%26utm_campaign%3Dwallps"
                        )
                    )
                )
                dismiss()
            }
            // Same action as a background tap, so either image leads to the store page.
            imgPromoBadge.setOnClickListener {
                firebaseAnalytics.logEvent("promoAdClick", null)
                mContext.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + promoAd.packageName
                                    + "&referrer=utm_source%3Dwallps%26utm_campaign%3Dwallps"
                        )
                    )
                )
                dismiss()
            }
            imgDialogClose.setOnClickListener {
                dismiss()
            }
        }
        // Set after the listeners are registered; this works because no click can be handled until
        // onCreate finishes.
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
    }

}
