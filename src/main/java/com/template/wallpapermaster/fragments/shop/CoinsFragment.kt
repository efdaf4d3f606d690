/*
 * Runs a shop screen that offers a daily reward claim, a 500-coin purchase and a remove-ads
 * purchase. The layout comes from the activity-scoped view model's shop variant; views are then
 * bound, LiveData prices and the remove-ads flag are observed, and theme colors are applied.
 * Reward state is read through preference helpers and is checked again on view creation, on resume
 * and when a "rewardGranted" fragment result arrives. While today's reward has been collected, a
 * main-thread handler refreshes a countdown to local midnight every minute. Purchases go to
 * InAppHelper only after a network check.
 */
package com.template.wallpapermaster.fragments.shop

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.example.wallpsanaltytics.WallpsAnalytics
import com.inappPurchaseHelper.InAppHelper
import com.template.wallpapermaster.R
import com.template.wallpapermaster.activity.InAppMasterActivity
import com.template.wallpapermaster.helpers.checkIfDailyRewardWasCollectedToday
import com.template.wallpapermaster.helpers.checkIfRewardWasDoubled
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.showMessageShort
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.ui.shop.ShopSharedViewModel
import com.template.wallpapermaster.views.disable
import com.template.wallpapermaster.views.enable
import com.template.wallpapermaster.views.setGone
import com.template.wallpapermaster.views.setInvisible
import com.template.wallpapermaster.views.setVisible
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Coins Shop fragment
 */

class CoinsFragment : Fragment() {

    /**
     * Scoped to the activity, so the shop variant and prices are shared with the other screens
     * that use this view model.
     */
    private val sharedViewModel: ShopSharedViewModel by activityViewModels()
    private val removeAdsPriceObserver = Observer<String> { price ->
       removeAdsPrice.text = price
    }
    /**
     * Reacts only to true, so a later false never brings the remove-ads views back.
     */
    private val removeAdsBoughtObserver = Observer<Boolean> { bought ->
        if (bought) {
            removeRemoveAdsButton()
        }
    }
    private val get500CoinsObserver = Observer<String> { price ->
        buyCoinsPrice.text = price
    }
    lateinit var dailyRewardIn: TextView
    lateinit var claimBtn: ImageView
    lateinit var claimText: TextView
    lateinit var buy500CoinsBtn: ImageView
    lateinit var buyCoinsIcon: ImageView
    lateinit var buyCoinsText: TextView
    lateinit var buyCoinsPrice: TextView
    lateinit var removeAdsBtn: ImageView
    lateinit var removeAdsText: TextView
    lateinit var removeAdsPrice: TextView
    lateinit var removeAdsIcon: ImageView
    /**
     * Bound to the main looper so the runnable can write to views directly.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Posts itself again at the end of each run, so the countdown keeps going until stopTimer
     * removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            val remainingTimeMillis = timeUntilMidnight
            // Integer division truncates. For example, 5,430,000 ms gives 1 hour and 30 minutes,
            // and the remaining 30 seconds are dropped.
            val hours = remainingTimeMillis / 1000 / 60 / 60
            val minutes = remainingTimeMillis / 1000 / 60 % 60

            dailyRewardIn.text = getString(R.string.daily_reward_in, hours, minutes)
            // The delay counts from this run rather than from a clock minute boundary, so the
            // shown minutes can lag by up to a minute.
            handler.postDelayed(this, 60000) // Update every 1 minute
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Variants 2 and 3 have their own layouts, and any other value falls back to the variant 1
        // layout.
        when (sharedViewModel.shopVariant) {
            2 -> return inflater.inflate(R.layout.fragment_coins_2, container, false)
            3 -> return inflater.inflate(R.layout.fragment_coins_3, container, false)
            else -> return inflater.inflate(R.layout.fragment_coins_1, container, false)
       }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers values only once the view lifecycle is started, which happens after
        // this method returns, so the lateinit views from initViews are set before any observer
        // runs.
        sharedViewModel.removeAdsPrice.observe(viewLifecycleOwner, removeAdsPriceObserver)
        sharedViewModel.removeAdsBought.observe(viewLifecycleOwner, removeAdsBoughtObserver)
        sharedViewModel.get500CoinsPrice.observe(viewLifecycleOwner, get500CoinsObserver)

        initViews(view)
        setDailyRewardText()
        changeTheme()

        // Refreshes the claim button once the reward dialog reports a grant, without waiting for
        // onResume.
        setFragmentResultListener("rewardGranted") { _, _ ->
            setDailyRewardText()
        }
    }

    override fun onResume() {
        super.onResume()
        // Checking again here picks up a day change that happened while the screen was in the
        // background.
        setDailyRewardText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the runnable so it does not write into views from a destroyed hierarchy.
        stopTimer()
    }

    /**
     * Sets proper text for Daily Rewards button
     */
    private fun setDailyRewardText() {
        claimText.text = requireContext().getString(R.string.daily_reward)

        // Three states result: not collected shows a claim, collected but not doubled shows a
        // double-reward offer with the countdown, and doubled shows a disabled button.
        if (checkIfDailyRewardWasCollectedToday(requireContext())) {
            dailyRewardIn.setVisible()
            startTimer()
        } else {
            dailyRewardIn.setInvisible()
            stopTimer()
        }

        if (checkIfRewardWasDoubled(requireContext())){
            claimBtn.disable()
            claimText.disable()
            // Clearing the listener blocks taps, not only the look of the button. The other
            // branch attaches it again.
            claimBtn.setOnClickListener(null)
        } else {
            claimBtn.enable()
            claimText.enable()
            setClaimClickListener()
        }

        // Neither collected nor doubled: the plain claim text stays and the countdown is hidden.
        if (!checkIfDailyRewardWasCollectedToday(requireContext())
            && !checkIfRewardWasDoubled(requireContext())) {
            claimText.text = requireContext().getString(R.string.daily_reward)
            dailyRewardIn.setInvisible()
        }

        // Collected but not doubled offers the second, doubling action on the same button.
        if (checkIfDailyRewardWasCollectedToday(requireContext())
            && !checkIfRewardWasDoubled(requireContext())) {
            claimText.text = requireContext().getString(R.string.double_reward)
        }
    }

    val timeUntilMidnight: Long
        get() {
            val currentDate = Calendar.getInstance()
            val midnight = Calendar.getInstance()

            // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next day. At
            // 22:15:00 this yields 6,300,000 ms, which is 1h45m.
            midnight[Calendar.HOUR_OF_DAY] = 24
            midnight[Calendar.MINUTE] = 0
            midnight[Calendar.SECOND] = 0
            midnight[Calendar.MILLISECOND] = 0

            return midnight.timeInMillis - currentDate.timeInMillis
        }

    private fun changeTheme() {
        val isDarkTheme =
            getBooleanFromSP(requireActivity(), "SHARED_PREF_THEME_TYPE_DARK", true)
        // Passing shopVariant lets the colors match whichever layout was inflated.
        ChangeTheme.setCoinsFragmentColors(isDarkTheme,requireContext(),sharedViewModel.shopVariant,claimText,buy500CoinsBtn,
        buyCoinsText,buyCoinsPrice, removeAdsBtn, removeAdsText, removeAdsPrice, removeAdsIcon)
    }

    private fun startTimer() {
        handler.post(runnable)
    }

    private fun stopTimer() {
        handler.removeCallbacks(runnable)
    }

    private fun setClaimClickListener() {
        claimBtn.setOnClickListener {
            val action = CoinsFragmentDirections.actionCoinsFragmentToDialogDailyReward()
            // Launching in the view lifecycle scope cancels the delayed navigation if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(200)
                // Navigates only while this fragment is the current destination. A second quick
                // tap, or a tap while the dialog is open, would otherwise try the action from the
                // wrong destination, which the Navigation component rejects with an exception.
                if (findNavController().currentDestination?.label == "fragment_coins") {
                    findNavController().navigate(action)
                }
            }
        }
    }

    private fun initViews(view: View) {
        dailyRewardIn = view.findViewById(R.id.daily_reward_in)
        claimBtn = view.findViewById(R.id.claim_btn)
        claimText = view.findViewById(R.id.claim_text)
        buy500CoinsBtn = view.findViewById(R.id.buy_coins_btn)
        buyCoinsIcon = view.findViewById(R.id.buy_coins_icon)
        buyCoinsText = view.findViewById(R.id.buy_coins_text)
        buyCoinsPrice = view.findViewById(R.id.buy_coins_price)
        removeAdsBtn = view.findViewById(R.id.remove_ads_btn)
        removeAdsIcon = view.findViewById(R.id.remove_ads_icon)
        removeAdsText = view.findViewById(R.id.remove_ads_text)
        removeAdsPrice = view.findViewById(R.id.remove_ads_price)

        // setOnClickListener replaces any earlier listener, so calling this again from
        // setDailyRewardText does not stack handlers.
        setClaimClickListener()

        buy500CoinsBtn.setOnClickListener {
            // The connection is checked before the purchase flow is started. Offline, a short
            // message is shown with removeAdsBtn passed as its view.
            if(NetworkUtil.hasInternetConnection(requireContext())) {
                WallpsAnalytics.firebaseAnalytics.logEvent("btn500Coins",null)
                onProductClicked(InAppMasterActivity.ProductIds.COINS_500.productName)
            } else {
                val message = getString(R.string.please_enable_internet_connection)
                showMessageShort(message,removeAdsBtn,requireContext())
            }
        }

        removeAdsBtn.setOnClickListener {
            if(NetworkUtil.hasInternetConnection(requireContext())) {
                WallpsAnalytics.firebaseAnalytics.logEvent("btnRemoveAds",null)
                onProductClicked(InAppMasterActivity.ProductIds.REMOVE_ADS.productName)
            } else {
                val message = getString(R.string.please_enable_internet_connection)
                showMessageShort(message,removeAdsBtn,requireContext())
            }
        }
        // The remove-ads offer is hidden once remove-ads is bought
        if (getBooleanFromSP(view.context, "REMOVE_ADS", false))
            removeRemoveAdsButton()
    }

    private fun removeRemoveAdsButton() {
        removeAdsIcon.setGone()
        removeAdsBtn.setGone()
        removeAdsPrice.setGone()
        removeAdsText.setGone()
    }

    private fun onProductClicked(id: String) {
       // The product name string from InAppMasterActivity.ProductIds is passed as the purchase id.
       InAppHelper.buyInApp(requireActivity(),id)
    }


}
