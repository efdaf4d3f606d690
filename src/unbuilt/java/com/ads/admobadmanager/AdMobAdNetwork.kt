/*
 * Adapts the Google Mobile Ads SDK to the shared ad-network contract for app-open, interstitial,
 * banner, rewarded and native formats. Every format first asks the base class for its existing,
 * enabled units and matches placements by name. Show paths attach SDK callbacks that forward each
 * event both to the caller's listener and to that format's global state flow through
 * emitInGlobalScope. initManager must run first, because it builds the one AdRequest that every
 * load reuses. Loaded ads sit in instance fields or in maps keyed by Activity.hashCode(); dismiss
 * and failure callbacks clear them and usually start a reload.
 */
package com.ads.admobadmanager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.ads.common.units.general.UnitType
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.BaseAdNetwork
import com.ads.commonmanagers.allViewsOfTypeT
import com.ads.commonmanagers.getMainContainer
import com.ads.commonmanagers.listeners.IAdListener
import com.ads.commonmanagers.listeners.IAppOpenLoadListener
import com.ads.commonmanagers.listeners.IBannerListener
import com.ads.commonmanagers.listeners.INativeListener
import com.ads.commonmanagers.listeners.IRewardListener
import com.ads.commonmanagers.states.AdState
import com.ads.commonmanagers.states.StateFlows.appOpenState
import com.ads.commonmanagers.states.StateFlows.bannerState
import com.ads.commonmanagers.states.StateFlows.interstitialState
import com.ads.commonmanagers.states.StateFlows.nativeState
import com.ads.commonmanagers.states.StateFlows.videoRewardState
import com.ads.commonmanagers.states.emitInGlobalScope
import com.ads.commonmanagers.units.IAppOpenUnit
import com.ads.commonmanagers.units.IBannerUnit
import com.ads.commonmanagers.units.INativeUnit
import com.ads.commonmanagers.units.ITakeoverUnit
import com.ads.commonmanagers.units.IVideoRewardUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import unnamed.INetworkListener

/**
 * The network type string is fixed at construction, before initManager runs.
 */
class AdMobAdNetwork(networkListener: INetworkListener) : BaseAdNetwork(networkListener), IAppOpenUnit, ITakeoverUnit,
    IBannerUnit, IVideoRewardUnit, INativeUnit {
    /**
     * Set to the wall-clock time in milliseconds just after loadAppOpen issues its load request.
     */
    private var appOpenLoadTime: Long = 0
    /**
     * Slot for the app-open ad shown on a cold start (onAppResume false). A failed load or a
     * dismissal resets it to null.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * Separate slot for the app-open ad shown when the app resumes. It is loaded from the unit's
     * onResumeId when that is set, and cleared on a failed load or on dismissal.
     */
    private var onResumeAppOpenAd: AppOpenAd? = null
    /**
     * Built in initManager. Any load that runs before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adRequest: AdRequest
    /**
     * Single rewarded slot shared by all video units. isVideoRewardLoaded reports on it, and it is
     * cleared after the ad is dismissed or fails to show.
     */
    private var rewardedVideoAd: RewardedAd? = null
    /**
     * Holds the loader from the latest prepareNativeAds call. The batch callback reads isLoading
     * through this field rather than through a captured local, so a later prepare call changes the
     * loader that an earlier batch checks.
     */
    private lateinit var adLoader: AdLoader

    init {
        type = "AdMobAdNetwork"
    }

    /**
     * Base setup runs first. isInit and the network listener are updated only later, inside the
     * SDK's asynchronous completion callback.
     */
    override fun initManager(activity: Activity) {
        super.initManager(activity)

        adRequest = AdRequest.Builder().build()

        MobileAds.initialize(activity.applicationContext, OnInitializationCompleteListener {
            isInit = true
            networkListener.onAdNetworkInitialized(this)
        })
    }

    /**
     * Replaces the configured test-device id list with the given ids.
     */
    override fun addTestDevice(deviceId: ArrayList<String>) {
        // Built from the current configuration, so child-directed settings set earlier are kept.
        val configuration = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(deviceId).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Marks requests as child-directed and caps ad content at rating G. Because the configuration
     * is rebuilt from the current one, test devices set earlier are kept, and the change applies
     * to requests made afterwards.
     */
    override fun setUserIsChild() {
        val configuration =
            MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build()
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Loads the resume-time app-open ad for the first enabled unit. It uses onResumeId when that
     * is non-null and otherwise the unit's normal id.
     */
    private fun loadOnResumeAppOpen(activity: Activity){
        val units = provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)
        if (!units.isNullOrEmpty()) {
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Clearing the resume slot makes a later showAppOpenAd call with onAppResume
                    // true fail its readiness check.
                    Log.d("AppOpen", "RES onAdFailedToLoad"); onResumeAppOpenAd = null
                }
            }

            // With no base context, no request is made and no callback fires.
            activity.baseContext?.let {
                AppOpenAd.load(it, units[0].onResumeId ?: units[0].id, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
            }
        }
    }

    /**
     * Returns true once a load request has been issued, not once an ad arrives. It returns false
     * when there is no enabled unit or no base context; in that case the listener and state get a
     * LoadError with id "-1".
     */
    override fun loadAppOpen(activity: Activity, loadListener: IAppOpenLoadListener?): Boolean {
        val units = provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)
        var result = false
        if (!units.isNullOrEmpty()) {
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                // Taken from the first placement of the first unit, or an empty string when that
                // unit has no placements.
                val placementId: String = if(units[0].placements.isNotEmpty()) units[0].placements[0].id else ""
                override fun onAdLoaded(ad: AppOpenAd) {

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("AppOpen", "onAdFailedToLoad")
                    appOpenAd = null; loadListener?.onAppOpenFailedToLoad(adError.message)
                    emitInGlobalScope(appOpenState, AdState.Error(placementId, adError.message))
                    // A resume ad is requested only when the unit shows on resume and its resume
                    // id differs from its id. Example: onResumeId null and id "x" gives null !=
                    // "x", so the fallback loads from "x".
                    if(units[0].showOnResume && units[0].onResumeId != units[0].id) loadOnResumeAppOpen(activity)
                }
            }
            // The result becomes true only inside this block, so a missing base context falls
            // through to the failure report below.
            activity.baseContext?.let {
                Log.d("AppOpen", "load start")
                result = true
                AppOpenAd.load(it, units[0].id, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
                // Recorded after the asynchronous load call is issued, not when the ad arrives.
                appOpenLoadTime = System.currentTimeMillis()
            }
        }
        if(!result){loadListener?.onAppOpenFailedToLoad("AdUnit not found or disabled")
            emitInGlobalScope(appOpenState, AdState.LoadError("-1", "AdUnit not found or disabled"))}
        return result
    }

    /**
     * Picks the resume slot when onAppResume is true, otherwise the cold-start slot. Example:
     * onAppResume true, showOnResume true and onResumeAppOpenAd set gives (x || true) && (true ||
     * false), so the ad can show. With onAppResume false and appOpenAd null, the first clause is
     * false, so "app open failed" is reported.
     */
    override fun showAppOpenAd(
        activity: Activity, listener: IAdListener?, onAppResume: Boolean
    ): Boolean {
        val units = provideUnitsIfExistAndNotDisabled(UnitType.AppOpenAdUnit)
        var result = false
        if (!units.isNullOrEmpty()) {
            val unit = units[0]
            // A resume request for a unit without showOnResume returns false and reports nothing
            // to the listener or the state flow.
            if(unit.showOnResume || !onAppResume){
                // A placement is used only when the unit has exactly one. With zero or several
                // placements the method returns false and reports nothing.
                val placement = if(unit.placements.size == 1) unit.placements[0] else null
                if (placement != null) {
                    // Given the size check above, this always equals placement.id.
                    val placementId = if(unit.placements.isNotEmpty()) unit.placements.first().id else ""
                    if ((appOpenAd != null || onAppResume) && (onResumeAppOpenAd != null || !onAppResume)) {
                        // Base-class gate; when it refuses, the listener and state get NotShowed
                        // instead of an ad.
                        if (shouldShowAd(placement)) {
                            val appOpen = if(!onAppResume) appOpenAd else onResumeAppOpenAd
                            result = true
                            // Callbacks are attached before show() so the first showed event is
                            // caught.
                            appOpen?.fullScreenContentCallback = object : FullScreenContentCallback() {
                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                    listener?.onAdShowed(placementId)
                                    emitInGlobalScope(appOpenState, AdState.Showed(placementId))
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                    // Only the slot that was just shown is cleared. A fresh resume
                                    // ad is then requested only when the unit allows resume shows.
                                    if (!onAppResume) appOpenAd = null else onResumeAppOpenAd = null
                                    listener?.onAdDismissed(placementId)
                                    emitInGlobalScope(appOpenState, AdState.Dismissed(placementId))
                                    if(unit.showOnResume) loadOnResumeAppOpen(activity)
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    super.onAdFailedToShowFullScreenContent(adError)
                                    listener?.onAdFailedToShow(adError.message)
                                    emitInGlobalScope(appOpenState, AdState.Error(placementId, adError.message))
                                }

                                override fun onAdClicked() {
                                    listener?.onAdClicked(placementId)
                                    emitInGlobalScope(appOpenState, AdState.Clicked(placementId))
                                }
                            }
                            // Converts micros into currency units, for example 1_500_000 micros
                            // becomes 1.5.
                            appOpen?.onPaidEventListener = OnPaidEventListener { adValue ->
                                val impressionData = AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1_000_000.0)
                                impressionData.adUnitId = appOpen.adUnitId
                                impressionData.networkName = appOpen.responseInfo.mediationAdapterClassName
                                listener?.onAdImpression(placementId, impressionData)
                                emitInGlobalScope(appOpenState, AdState.Impression(placementId, impressionData))
                            }

                            appOpen?.show(activity)
                        } else {listener?.onAdNotShowed(placementId); emitInGlobalScope(appOpenState, AdState.NotShowed(placementId))}
                    } else {listener?.onAdFailedToShow("app open failed")}
                    // Called on every path where the single placement exists, whether or not the
                    // ad was shown, passing the current result.
                    adShowed(placement, result); } }
        } else {listener?.onAdFailedToShow("AdUnit not found or disabled")
            emitInGlobalScope(appOpenState, AdState.Error("-1", "AdUnit not found or disabled"))}
        return result
    }

    // A size is only computed while no AdView is attached to the main container.
    private fun getBannerAdSize(activity: Activity, parentView: RelativeLayout?): AdSize? {
        // Returns null when an AdView is already attached to the main container or when parentView
        // is null. Otherwise it returns an anchored adaptive size for the current orientation.
        val adView = activity.getMainContainer()?.allViewsOfTypeT(AdView::class)
        return if (adView != null) null else parentView?.let {
            val displayMetrics = DisplayMetrics()
            // Reads real metrics from the view context's display on API 30 and later, and from the
            // window manager's default display before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) it.context?.display.apply { this?.getRealMetrics(displayMetrics) }
            else {
                @Suppress("DEPRECATION")
                (it.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)}
            val density = displayMetrics.density
            // Uses the parent's laid-out width and falls back to the screen width while the parent
            // still measures 0. Example: 1080 px at density 2.75 gives 392 dp.
            var adWidthPixels = it.width.toFloat()
            if (adWidthPixels == 0f) adWidthPixels = displayMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(it.context, adWidth)} }

    /**
     * Checks every unit, and each matching unit replaces the parent's children, so the last match
     * wins. The result is true for any matching placement, even when no size is available and no
     * view gets added.
     */
    override fun loadBanner(
        activity: Activity, name: String, parentView: RelativeLayout?, listener: IBannerListener?): Boolean {
        var result = false
        val units = provideUnitsIfExistAndNotDisabled(UnitType.BannerAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    result = true
                    val adSize = getBannerAdSize(activity, parentView)
                    adSize?.let{
                        // A height of 0 means the SDK could not derive a usable size, so no view
                        // is created.
                        if(it.height > 0){
                            parentView?.let{
                                val adView = AdView(it.context)
                                adView.setAdSize(adSize)
                                adView.adUnitId = unit.id
                                // The paid-event listener is set to a no-op for banners.
                                adView.onPaidEventListener = OnPaidEventListener {}
                                adView.adListener = object : AdListener() {
                                    override fun onAdFailedToLoad(adError: LoadAdError) {
                                        super.onAdFailedToLoad(adError)
                                        listener?.bannerError(adError.message)
                                        emitInGlobalScope(bannerState, AdState.LoadError(placement.id, adError.message))
                                    }
                                    override fun onAdLoaded() {}
                                    // Starts a new load for the same view once the ad is closed.
                                    override fun onAdClosed() { adView.loadAd(adRequest) }
                                }
                                // Existing children are removed first, so the parent holds only
                                // this banner.
                                it.removeAllViews()
                                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                it.addView(adView, params)
                                adView.loadAd(adRequest) } } }
                }
            }
        }
        if(!result){listener?.bannerError("AdUnit not found or disabled")
            emitInGlobalScope(bannerState, AdState.LoadError("-1", "AdUnit not found or disabled"))}
        return result
    }
    /**
     * The first unit with a matching placement decides the result. The pair is (width, height) in
     * dp as AdSize reports them, (0, 0) when no size can be computed (for example, a banner is
     * already attached), and null when no unit has the placement.
     */
    override fun getBannerSize(activity: Activity, name: String, parentView: RelativeLayout?): Pair<Int, Int>?{
        var result: Pair<Int, Int>? = null
        val units = provideUnitsIfExistAndNotDisabled(UnitType.BannerAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    val adSize = getBannerAdSize(activity, parentView)
                    result = if(adSize != null) Pair(adSize.width, adSize.height) else Pair(0, 0); break
                }
            }
        }
        return result
    }

    /**
     * Shows the interstitial cached in interstitialAds under the unit's id. Every matching unit is
     * tried, and each calls adShowed with the result as it stands at that point.
     */
    override fun showAd(name: String, activity: Activity, listener: IAdListener?): Boolean {
        var result = false
        val units = provideUnitsIfExistAndNotDisabled(UnitType.InterstitialAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    if(shouldShowAd(placement)){
                        val interstitialAd = interstitialAds[unit.id]
                        // With no cached ad for the unit, the listener gets no call, the result
                        // stays false, and adShowed still records the attempt.
                        if (interstitialAd != null) {
                            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                                // Both dismissal and show failure remove the cached ad and request
                                // a new one for the same unit.
                                override fun onAdDismissedFullScreenContent() {
                                    listener?.onAdDismissed(name);
                                    emitInGlobalScope(interstitialState, AdState.Dismissed(name))
                                    interstitialAds.remove(unit.id); loadMyAd(activity, unit.id)}
                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    listener?.onAdFailedToShow(adError.message)
                                    emitInGlobalScope(interstitialState, AdState.Error(name, adError.message))
                                    interstitialAds.remove(unit.id); loadMyAd(activity, unit.id)}
                                override fun onAdShowedFullScreenContent() {
                                    listener?.onAdShowed(name)
                                    emitInGlobalScope(interstitialState, AdState.Showed(name))}
                                override fun onAdClicked() {
                                    listener?.onAdClicked(name)
                                    emitInGlobalScope(interstitialState, AdState.Clicked(name))}}

                            // The paid-event listener is set to a no-op for interstitials.
                            interstitialAd.onPaidEventListener = OnPaidEventListener {}
                            interstitialAd.show(activity)
                            result = true
                        }
                    }else {listener?.onAdNotShowed(name)
                        emitInGlobalScope(interstitialState, AdState.NotShowed(name))}
                    adShowed(placement, result)}
            }
        } else {listener?.onAdFailedToShow("AdUnit not found or disabled")
            emitInGlobalScope(interstitialState, AdState.Error(name, "AdUnit not found or disabled")) }
        return result
    }

    /**
     * True while the shared rewarded slot holds an ad, regardless of unit.
     */
    override fun isVideoRewardLoaded() = rewardedVideoAd != null

    /**
     * Returns true at the first matching placement, as long as a rewarded ad is loaded. Units that
     * exist but lack the placement or a loaded ad return false with no listener call.
     */
    override fun showVideoReward(
        name: String,
        activity: Activity,
        callback: IRewardListener?
    ): Boolean {
        val units = provideUnitsIfExistAndNotDisabled(UnitType.VideoAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    rewardedVideoAd?.let {
                        it.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdShowedFullScreenContent() {
                                callback?.onAdShowed(name)
                                emitInGlobalScope(videoRewardState, AdState.Showed(name))}
                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                callback?.onAdFailedToShow(adError.message)
                                emitInGlobalScope(videoRewardState, AdState.Error(name, adError.message))
                                // Clears the shared slot and reloads from the unit whose placement
                                // matched.
                                rewardedVideoAd = null; loadMyReward(activity, unit.id)}
                            override fun onAdDismissedFullScreenContent() {
                                callback?.onAdDismissed(name)
                                emitInGlobalScope(videoRewardState, AdState.Dismissed(name))
                                rewardedVideoAd = null; loadMyReward(activity, unit.id)}
                            override fun onAdClicked() {
                                callback?.onAdClicked(name)
                                emitInGlobalScope(videoRewardState, AdState.Clicked(name))}}
                        it.onPaidEventListener = OnPaidEventListener { adValue ->
                            val impressionData = AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1_000_000.0)
                            impressionData.adUnitId = it.adUnitId
                            impressionData.networkName = it.responseInfo.mediationAdapterClassName
                            callback?.onAdImpression(name, impressionData)
                            emitInGlobalScope(videoRewardState, AdState.Impression(name, impressionData))}
                        // The trailing lambda is the earned-reward listener and is reported
                        // separately from dismissal.
                        it.show(activity) {
                            callback?.onEarnedReward(name)
                            emitInGlobalScope(videoRewardState, AdState.Rewarded(name))
                        }
                        return true
                    }
                }
            }
        } else {callback?.onAdFailedToShow("AdUnit not found or disabled")
            emitInGlobalScope(videoRewardState, AdState.Error(name, "AdUnit not found or disabled"))}
        return false
    }

    /**
     * Skips the request while a cached ad exists for the unit. A failure removes any entry and
     * notifies every placement of that unit.
     */
    override fun loadMyAd(activity: Activity, adUnitId: String) {
        if (!isAdReady(adUnitId)) {
            InterstitialAd.load(activity, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    interstitialAds.remove(adUnitId)
                    allPlacementIdsForUnitId(adUnitId).forEach {
                        iTakeoverAdLoadListener?.onTakeoverFailedToLoad(it, adError.message)
                        emitInGlobalScope(interstitialState, AdState.LoadError(it, adError.message))
                    }
                }
            })
        }
    }

    /**
     * Loads with the application context and no readiness check. A failure clears the shared slot
     * and reports each placement of the unit on the rewarded state flow.
     */
    override fun loadMyReward(activity: Activity, adUnitId: String) {
        RewardedAd.load(
            activity.applicationContext,
            adUnitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {}
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedVideoAd = null
                    allPlacementIdsForUnitId(adUnitId).forEach {
                        iTakeoverAdLoadListener?.onTakeoverFailedToLoad(it, adError.message)
                        emitInGlobalScope(videoRewardState, AdState.LoadError(it, adError.message))
                 }
                }
            })
    }

    /**
     * Ready means an interstitial is cached under that unit id.
     */
    override fun isAdReady(adUnitId: String) = interstitialAds.containsKey(adUnitId)

    /**
     * Starts one single-ad loader per unit whose placement matches, and returns true if any
     * matched. Failures report onNativeNotReady and a LoadError under the placement name.
     */
    override fun loadNativeAd(
        activity: Activity,
        name: String,
        callback: INativeListener?,
        parentView: RelativeLayout,
        nativeViewId: Int
    ): Boolean {
        var result = false
        val units = provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)
        units?.let {
            for (unit in it) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    result = true
                    val loader = AdLoader.Builder(activity, unit.id).forNativeAd {}
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                callback?.onNativeNotReady()
                                emitInGlobalScope(nativeState, AdState.LoadError(name, adError.message))
                            }
                        })
                        .withNativeAdOptions(NativeAdOptions.Builder().build())
                        .build()
                    loader.loadAd(adRequest)
                }
            }
        } ?: run {
            callback?.onNativeNotReady()
            emitInGlobalScope(nativeState, AdState.LoadError(name, "AdUnit not found or disabled"))
        }
        return result
    }

    /**
     * Keyed by ad unit id; created lazily on first access.
     */
    private val interstitialAds by lazy { HashMap<String, InterstitialAd>() }
    private val singleNativeAdForActivity by lazy { HashMap<Int, NativeAd>() }
    /**
     * Holds the finished native batch per Activity.hashCode(). prepareNativeAds writes it,
     * setNativeAd reads it, and onDestroy destroys and removes it.
     */
    private val nativeAdsForActivity by lazy { HashMap<Int, MutableList<NativeAd>>() }
    /**
     * Next index per Activity.hashCode() for the rotating choice in setNativeAd.
     */
    private val nativeAdPointerForActivity by lazy { HashMap<Int, Int>() }

    /**
     * Requests a batch of up to numberOfAds native ads for each matching unit and returns true if
     * any unit matched.
     */
    override fun prepareNativeAds(
        activity: Activity,
        name: String,
        numberOfAds: Int,
        callback: INativeListener?
    ): Boolean {
        var result = false
        activity.hashCode()
        val units = provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    result = true
                    // An existing list for this activity is cleared in place, so setNativeAd finds
                    // it empty until the new batch is published.
                    val nativeAds = nativeAdsForActivity[activity.hashCode()] ?: mutableListOf()
                    nativeAds.clear()
                    adLoader = AdLoader.Builder(activity, unit.id)
                        .forNativeAd {
                            // If the activity is gone, every ad collected so far and the new one
                            // are destroyed and nothing is published.
                            if (activity.isDestroyed) {
                                for (n in nativeAds) n.destroy()
                                it.destroy()
                                return@forNativeAd
                            }
                            // Revenue is reported in currency units, with the unit's own id as the
                            // ad unit id.
                            it.onPaidEventListener = OnPaidEventListener { adValue ->
                                val impressionData = AdImpressionData("AdMob", adValue.currencyCode, adValue.valueMicros / 1_000_000.0)
                                impressionData.adUnitId = unit.id
                                impressionData.networkName = it.responseInfo?.mediationAdapterClassName
                                callback?.onNativeImpression(name, impressionData)
                                emitInGlobalScope(nativeState, AdState.Impression(name, impressionData))
                            }
                            nativeAds.add(it)
                            // Ads are published once the loader has finished the whole batch
                            if (!adLoader.isLoading) {
                                nativeAdsForActivity[activity.hashCode()] = nativeAds
                                // The count reported is the number actually collected, which can
                                // be fewer than numberOfAds.
                                callback?.onNativeReady(nativeAds.size)
                                emitInGlobalScope(nativeState, AdState.Loaded(name))
                            }
                        }.withAdListener(
                            object : AdListener() {
                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    callback?.onNativeNotReady()
                                    emitInGlobalScope(nativeState, AdState.LoadError(name, adError.message))
                                }
                            }
                        ).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                    // Asks the SDK for up to numberOfAds ads in one batch through the shared
                    // loader.
                    adLoader.loadAds(adRequest, numberOfAds)
                }
            }
        } else {
            callback?.onNativeNotReady()
            emitInGlobalScope(nativeState, AdState.LoadError(name, "AdUnit not found or disabled"))
        }
        return result
    }

    /**
     * A position of -1 selects ads in rotation: the stored pointer wraps to 0 once it passes the
     * end. Example: with 3 ads and a pointer of 3, ads[0] is shown and 1 is stored. An explicit
     * position is shown only if it is in range, but the pointer still advances. The method returns
     * true whenever the batch is non-empty.
     */
    override fun setNativeAd(
        context: Context,
        name: String,
        parentView: RelativeLayout,
        nativeViewId: Int,
        position: Int
    ): Boolean {
        val units = provideUnitsIfExistAndNotDisabled(UnitType.NativeAdUnit)
        if (units != null){
            for (unit in units) {
                val placement = unit.providePlacementIfExist(name)
                if (placement != null) {
                    // The key falls back to 0 when the context does not unwrap to an Activity.
                    val nativeAds = nativeAdsForActivity[context.getActivity()?.hashCode() ?: 0]
                    if (!nativeAds.isNullOrEmpty()) {
                        val key = context.getActivity()?.hashCode() ?: 0
                        var startPosition = nativeAdPointerForActivity[key] ?: 0
                        val i = if(position == -1) {if (startPosition >= nativeAds.size) {startPosition = 0}; startPosition} else position
                        if(i < nativeAds.size) addNativeAdToParent(context.getActivity(), nativeAds[i], parentView, nativeViewId)
                        startPosition++
                        nativeAdPointerForActivity[context.getActivity()?.hashCode() ?: 0] = startPosition
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Inflates the caller's layout, or the default ad_unified layout when nativeViewId is -1, and
     * takes its ad_container view as the NativeAdView. It replaces the parent's children, and does
     * nothing when there is no activity.
     */
    private fun addNativeAdToParent(
        activity: Activity?,
        nativeAd: NativeAd,
        parentView: RelativeLayout,
        nativeViewId: Int = -1
    ) {
        val mAdView = activity?.let {
            LayoutInflater.from(activity)
                .inflate(
                    if (nativeViewId == -1) R.layout.ad_unified else nativeViewId,
                    null
                )
                .findViewById<View>(R.id.ad_container) as NativeAdView
        }
        if (mAdView != null) {
            populateUnifiedNativeAdView(nativeAd, mAdView)
            parentView.removeAllViews()
            parentView.addView(mAdView)
        }
    }

    /**
     * Binds each optional child view by its fixed id, then fills it or hides it depending on
     * whether the ad supplies that asset. setNativeAd runs last, after every asset view is
     * registered.
     */
    private fun populateUnifiedNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.findViewById<MediaView?>(R.id.ad_media)?.let {
            adView.mediaView = it
        }
        adView.findViewById<View?>(R.id.ad_title)?.let {
            adView.headlineView = it
        }
        adView.findViewById<View?>(R.id.ad_body)?.let {
            adView.bodyView = it
        }
        adView.findViewById<View?>(R.id.ad_call_to_action)?.let {
            adView.callToActionView = it
        }
        adView.findViewById<View?>(R.id.ad_app_icon)?.let {
            adView.iconView = it
        }
        adView.findViewById<View?>(R.id.ad_price)?.let {
            adView.priceView = it
        }
        adView.findViewById<View?>(R.id.ad_stars)?.let {
            adView.starRatingView = it
        }
        adView.findViewById<View?>(R.id.ad_store)?.let {
            adView.storeView = it
        }
        adView.findViewById<View?>(R.id.ad_advertiser)?.let {
            adView.advertiserView = it
        }
        (adView.headlineView as TextView?)?.text = nativeAd.headline
        adView.mediaView?.let {
            nativeAd.mediaContent?.let { mediaContent ->
                adView.mediaView?.setMediaContent(mediaContent)
            }
        }
        // Missing text assets use INVISIBLE, so the layout keeps their space.
        if (adView.bodyView != null) {
            if (nativeAd.body == null) {
                adView.bodyView?.visibility = View.INVISIBLE
            } else {
                adView.bodyView?.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
        }
        if (adView.callToActionView != null) {
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = nativeAd.callToAction
            }
        }
        // A missing icon uses GONE, so its space collapses.
        if (adView.iconView != null) {
            if (nativeAd.icon == null) {
                adView.iconView?.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(
                    nativeAd.icon?.drawable
                )
                adView.iconView?.visibility = View.VISIBLE
            }
        }
        if (adView.priceView != null) {
            if (nativeAd.price == null) {
                adView.priceView?.visibility = View.INVISIBLE
            } else {
                adView.priceView?.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
        }
        if (adView.storeView != null) {
            if (nativeAd.store == null) {
                adView.storeView?.visibility = View.INVISIBLE
            } else {
                adView.storeView?.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
        }
        // The rating, a Double, is converted to Float for the RatingBar.
        if (adView.starRatingView != null) {
            if (nativeAd.starRating == null) {
                adView.starRatingView?.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating =
                    nativeAd.starRating!!.toFloat()
                adView.starRatingView?.visibility = View.VISIBLE
            }
        }
        if (adView.advertiserView != null) {
            if (nativeAd.advertiser == null) {
                adView.advertiserView?.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView?.visibility = View.VISIBLE
            }
        }
        adView.setNativeAd(nativeAd)
    }

    /**
     * Resumes the banner found in the activity's main container, if there is one.
     */
    override fun onResume(activity: Activity) {
        val adView = activity.getMainContainer()?.allViewsOfTypeT(AdView::class)
        adView?.resume()
    }

    /**
     * Pauses the banner found in the activity's main container, if there is one.
     */
    override fun onPause(activity: Activity) {
        val adView = activity.getMainContainer()?.allViewsOfTypeT(AdView::class)
        adView?.pause()
    }

    /**
     * Destroys the banner in this activity's container and releases that activity's native batch.
     */
    override fun onDestroy(activity: Activity) {
        val adView = activity.getMainContainer()?.allViewsOfTypeT(AdView::class)
        adView?.destroy()

        // isNotEmpty() returns a non-null Boolean, so this block runs whenever a list exists,
        // empty or not.
        nativeAdsForActivity[activity.hashCode()]?.isNotEmpty()?.let {
            nativeAdsForActivity[activity.hashCode()]?.forEach { it.destroy() }
            nativeAdsForActivity[activity.hashCode()]?.clear()
            nativeAdsForActivity.remove(activity.hashCode())
        }
    }

    /**
     * Walks the ContextWrapper chain through baseContext until it finds an Activity. It returns
     * null once the chain reaches a context that is not a wrapper.
     */
    private fun Context.getActivity(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }
}
