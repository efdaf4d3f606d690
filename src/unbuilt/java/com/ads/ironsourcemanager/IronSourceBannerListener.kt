/*
 * Turns IronSource banner callbacks into the app's own reporting. Only a load failure does
 * anything: it passes the error message to the optional IBannerListener and emits a LoadError,
 * tagged with this listener's name, into the shared banner state flow. The other callbacks,
 * including a successful load, are empty.
 */
package com.ads.ironsourcemanager

import com.ads.commonmanagers.listeners.IBannerListener
import com.ads.commonmanagers.states.AdState
import com.ads.commonmanagers.states.StateFlows
import com.ads.commonmanagers.states.emitInGlobalScope
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener

class IronSourceBannerListener(
    private val listener: IBannerListener?,
    private val name: String
) : BannerListener {

    /**
     * A successful load neither calls the listener nor emits to bannerState.
     */
    override fun onBannerAdLoaded() {
    }

    override fun onBannerAdLoadFailed(p0: IronSourceError?) {
        listener?.bannerError(p0?.errorMessage)
        // The template turns a null error or message into the text "null", while bannerError
        // receives the actual null.
        emitInGlobalScope(StateFlows.bannerState,
            AdState.LoadError(name, "${p0?.errorMessage}"))
    }

    // not using any banner callbacks as of now
    override fun onBannerAdClicked() {
    }

    override fun onBannerAdLeftApplication() {
    }

    override fun onBannerAdScreenDismissed() {
    }

    override fun onBannerAdScreenPresented() {
    }
}
