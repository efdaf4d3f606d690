/*
 * Shows a full-screen daily-reward dialog where the user can claim a fixed coin amount once a day,
 * or watch a rewarded video to double it. The layout variant and theme colours come from a view
 * model shared with the hosting activity. Every grant goes through updateCoins, which hands this
 * dialog to UserRepository.updateCoins as its listener; the success callback forwards the granted
 * amount to the optional home listener. The back, close and rewarded-video paths post a
 * "rewardGranted" fragment result whose "openPopup" flag says whether coins were granted while the
 * dialog was open.
 */
package com.template.wallpapermaster.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.ads.admanager.AdManager
import com.ads.commonmanagers.listeners.IRewardListener
import com.example.wallpsanaltytics.WallpsAnalytics
import com.template.wallpapermaster.R
import com.template.wallpapermaster.enums.ShopEnum
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.saveDailyRewardDate
import com.template.wallpapermaster.helpers.showMessageShort
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdatedShop
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.shop.ShopSharedViewModel
import com.template.wallpapermaster.views.disable

/**
 * A non-null giveRewardHomeListener marks the dialog as opened from home, which drives the
 * "from_home" or "from_shop" analytics label; a null one means the shop.
 */
class DialogDailyReward(val giveRewardHomeListener: IHomeCoinsListener? = null) : DialogFragment(), INumberOfCoinsUpdatedShop {
    private lateinit var claimCoinsBtn: ImageView
    private lateinit var claimCoinsIcon: ImageView
    private lateinit var claimCoinsText: TextView
    private lateinit var closeBtn: ImageView
    private lateinit var background: ImageView
    private lateinit var dailyRewardText: TextView
    private lateinit var doubleCoinsBtn: ImageView
    private lateinit var doubleCoinsText: TextView
    private lateinit var numberOfCoinsText: TextView
    /**
     * Holds the amount of the latest grant, not the user's total; onNumberOfCoinsUpdatedSuccess
     * forwards this field to the home listener.
     */
    var numberOfCoins = 0
    /**
     * Becomes true after any grant and is sent as "openPopup" when the dialog closes.
     */
    var shouldOpenPopup = false
    private val sharedViewModel: ShopSharedViewModel by activityViewModels()


    /**
     * The dialog is made non-cancelable in onStart, so back is overridden to post the same result
     * as the close button before dismissing.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                val bundle = Bundle()
                bundle.putBoolean("openPopup", shouldOpenPopup)
                setFragmentResult("rewardGranted", bundle)
                giveRewardHomeListener?.onDismiss()
                dismiss()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Variants 1 to 3 pick a layout, and any other value falls back to variant 1; every layout
        // must provide the ids looked up in initViews.
        return when (sharedViewModel.dailyRewardVariant) {
            1 -> inflater.inflate(R.layout.dialog_daily_reward_1, container, false)
            2 -> inflater.inflate(R.layout.dialog_daily_reward_2, container, false)
            3 -> inflater.inflate(R.layout.dialog_daily_reward_3, container, false)
            else -> inflater.inflate(R.layout.dialog_daily_reward_1, container, false)
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first because changeTheme and setButtons read the lateinit views it
        // assigns.
        initViews(view)
        changeTheme(view.context)
        setButtons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.let { dialog ->
            dialog.window?.apply {
                // Fills the screen with a transparent window background, so only the inflated
                // layout is drawn.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }


    private fun initViews(view: View) {
        background = view.findViewById(R.id.background)
        dailyRewardText = view.findViewById(R.id.daily_reward_text)
        claimCoinsBtn = view.findViewById(R.id.dr_claim_btn)
        claimCoinsIcon = view.findViewById(R.id.dr_claim_coins)
        claimCoinsText = view.findViewById(R.id.dr_claim_text)
        doubleCoinsBtn = view.findViewById(R.id.dr_double_reward_btn)
        doubleCoinsText = view.findViewById(R.id.dr_double_reward_text)
        numberOfCoinsText = view.findViewById(R.id.dr_number_of_coins)
        closeBtn = view.findViewById(R.id.dr_close_btn)

        // The claim controls are disabled and the listener removed before granting, so a second
        // tap cannot grant coins twice.
        claimCoinsBtn.setOnClickListener {
            claimCoinsIcon.disable()
            numberOfCoinsText.disable()
            claimCoinsText.disable()
            claimCoinsBtn.disable()
            claimCoinsBtn.setOnClickListener(null)
            numberOfCoins = view.context.resources.getInteger(R.integer.daily_reward_coins)
            updateCoins(numberOfCoins, ShopEnum.DAILY_REWARD)
            shouldOpenPopup = true
            WallpsAnalytics.logDailyRewardCollected("only_daily", if (giveRewardHomeListener != null) "from_home" else "from_shop")
            setButtons()
            // The persisted flag lets setButtons disable the claim controls when the dialog is
            // reopened later the same day.
            view.context.putBooleanInSP("SHARED_PREF_GOT_REWARD_TODAY", true)
        }

        doubleCoinsBtn.setOnClickListener {
            // With no rewarded video ready for placement "video", a short message is anchored to
            // the claim button and nothing is granted.
            if (!AdManager.isVideoRewardReady("video", requireActivity())) {
                showMessageShort(getString(R.string.no_video_available_please_try_later), claimCoinsBtn, view.context)
            } else {
                AdManager.showReward("video", requireActivity(), object : IRewardListener {
                    // Example with a resource value of 50: watching before claiming grants 100,
                    // and watching after claiming grants 50, so the day's total is 100 either way.
                    override fun onEarnedReward(name: String) {
                        super.onEarnedReward(name)
                        // Already claimed today: the video only adds the second half of the doubled reward
                        numberOfCoins = requireContext().resources.getInteger(R.integer.daily_reward_coins) * if (requireContext().getBooleanFromSP("SHARED_PREF_GOT_REWARD_TODAY", false)) {
                            1
                        } else {
                            2
                        }
                        updateCoins(numberOfCoins, ShopEnum.DAILY_REWARD)

                        // The flag is read before it is set below, so the analytics label reflects
                        // whether the plain claim came first.
                        if (requireContext().getBooleanFromSP("SHARED_PREF_GOT_REWARD_TODAY", false)) {
                            WallpsAnalytics.logDailyRewardCollected(
                                "double_after_daily",
                                if (giveRewardHomeListener == null) "from_shop" else "from_home"
                            )
                        } else {
                            WallpsAnalytics.logDailyRewardCollected(
                                "only_double",
                                if (giveRewardHomeListener == null) "from_shop" else "from_home"
                            )
                        }
                        requireContext().putBooleanInSP("SHARED_PREF_GOT_REWARD_TODAY", true)
                        requireContext().putBooleanInSP("SHARED_PREF_DOUBLED_REWARD_TODAY", true)
                        shouldOpenPopup = true
                        // The result is posted here because the ad-dismissed path closes the
                        // dialog without posting one.
                        val bundle = Bundle()
                        bundle.putBoolean("openPopup", shouldOpenPopup)
                        setFragmentResult("rewardGranted", bundle)
                    }

                    // The dialog closes once the ad closes, whether or not a reward was earned.
                    override fun onAdDismissed(name: String) {
                        super.onAdDismissed(name)
                        giveRewardHomeListener?.onDismiss()
                        dialog?.dismiss()
                        onStop()
                    }

                })
            }
        }

        // Posts the current openPopup state, notifies the home listener, then dismisses.
        closeBtn.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("openPopup", shouldOpenPopup)
            setFragmentResult("rewardGranted", bundle)
            giveRewardHomeListener?.onDismiss()
            dismiss()
        }
    }

    /**
     * Only disables the claim controls; they start enabled from the layout and are never enabled
     * again here.
     */
    private fun setButtons() {
        if (requireContext().getBooleanFromSP("SHARED_PREF_GOT_REWARD_TODAY", false)) {
            claimCoinsIcon.disable()
            numberOfCoinsText.disable()
            claimCoinsText.disable()
            claimCoinsBtn.disable()
            claimCoinsBtn.setOnClickListener(null)
        }
    }

    private fun changeTheme(context: Context) {
        // When the theme key is missing, the dark theme is used.
        ChangeTheme.setDailyRewardDialogColors(
            context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true),
            context,
            sharedViewModel.shopVariant,
            background,
            dailyRewardText,
            doubleCoinsBtn,
            doubleCoinsText,
            numberOfCoinsText
        )
    }

    /**
     * The new total is the cached currentUser.numOfCoins plus coins, e.g. 120 plus 50 sends 170.
     * The daily reward date is saved on every call, for both claims and videos.
     */
    fun updateCoins(coins: Int, shopEnum: ShopEnum) {
        showMessageShort(
            "${requireContext().getString(R.string.congrats_text)}\n${
                requireContext()
                    .getString(R.string.reward_collected)
            }", background, requireContext()
        )
        UserRepository.updateCoins(requireContext(), UserRepository.currentUser.firebaseID, (UserRepository.currentUser.numOfCoins + coins), shopEnum, this)
        requireContext().saveDailyRewardDate()
    }

    /**
     * Forwards the numberOfCoins field rather than the numOfCoins argument; any exception from the
     * listener is printed and swallowed.
     */
    override fun onNumberOfCoinsUpdatedSuccess(numOfCoins: Int, shopEnum: ShopEnum) {
        try {
            giveRewardHomeListener?.homeCoinsAction(numberOfCoins)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On failure nothing is rolled back: the reward flags, the saved date and the disabled buttons
     * stay as they are.
     */
    override fun onNumberOfCoinsUpdatedFailed() {
    }


    /**
     * homeCoinsAction receives the amount just granted; onDismiss runs on back, on close and after
     * the rewarded ad is dismissed.
     */
    interface IHomeCoinsListener {
        fun homeCoinsAction(amount: Int)
        fun onDismiss()
    }
}
