// Stand-in for the ad library's native-ad callbacks (see com.ads.admanager.AdManager).
package com.ads.commonmanagers.listeners

import com.ads.commonmanagers.AdImpressionData

interface INativeListener {
    fun onNativeReady(numberOfAds: Int) {}

    fun onNativeNotReady() {}

    fun onNativeImpression(name: String, adImpressionData: AdImpressionData) {}
}
