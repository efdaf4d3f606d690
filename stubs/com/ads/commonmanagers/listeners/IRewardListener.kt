// Stand-in for the ad library's rewarded-video callbacks (see com.ads.admanager.AdManager).
package com.ads.commonmanagers.listeners

interface IRewardListener {
    fun onEarnedReward(name: String) {}

    fun onAdDismissed(name: String) {}
}
