// Stand-in for the in-house ad library's facade (com.ads.admanager.AdManager): every request is
// filled with a plain placeholder ad, and a rewarded video that is shown completes and reports
// its reward. No network is used.
package com.ads.admanager

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ads.commonmanagers.listeners.INativeListener
import com.ads.commonmanagers.listeners.IRewardListener

object AdManager {
    private val main = Handler(Looper.getMainLooper())

    fun prepareNativeAds(activity: Activity, placement: String, numberOfAds: Int, listener: INativeListener) {
        main.post { listener.onNativeReady(numberOfAds) }
    }

    fun isVideoRewardReady(placement: String, activity: Activity): Boolean = true

    fun showReward(placement: String, activity: Activity, listener: IRewardListener) {
        main.post {
            listener.onEarnedReward(placement)
            listener.onAdDismissed(placement)
        }
    }

    fun onResume(activity: Activity) {}

    fun onPause(activity: Activity) {}

    fun onDestroy(activity: Activity) {}

    /** Puts the placeholder's texts into a native ad layout (ids ad_title, ad_body, ad_call_to_action). */
    @JvmStatic
    fun fillPlaceholderAd(ad: View, placement: String) {
        val resources = ad.resources
        for ((name, text) in listOf("ad_title" to "Ad", "ad_body" to "Placeholder ad ($placement)", "ad_call_to_action" to "Open")) {
            val id = resources.getIdentifier(name, "id", ad.context.packageName)
            (ad.findViewById<View>(id) as? TextView)?.text = text
        }
    }
}
