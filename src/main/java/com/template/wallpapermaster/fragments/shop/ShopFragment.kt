/*
 * Shows the in-app purchase screen: it chooses one of three layouts by the shared shop variant,
 * binds the views, and keeps them in step with two view models through LiveData observers. The
 * fragment-scoped ShopViewModel holds which option the user has highlighted and the dark-mode
 * flag. The activity-scoped ShopSharedViewModel supplies the price strings and the active
 * subscription. Taps on the three option buttons only post a new selection. The separate
 * free-trial button is the one that starts a purchase through InAppHelper for whatever option is
 * selected. initViews must run before any observer or listener touches the lateinit views, and
 * observers only deliver once the view lifecycle starts.
 */
package com.template.wallpapermaster.fragments.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.inappPurchaseHelper.InAppHelper
import com.template.wallpapermaster.R
import com.template.wallpapermaster.activity.InAppMasterActivity
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.showMessageShort
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.ui.shop.ShopSharedViewModel

class ShopFragment : Fragment() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Scoped to this fragment, so the highlighted option and darkMode survive configuration
     * changes of this screen only.
     */
    private val viewModel: ShopViewModel by viewModels()

    /**
     * Scoped to the hosting activity, so prices, shopVariant and the active subscription are
     * shared with whatever else the activity holds.
     */
    private val sharedViewModel: ShopSharedViewModel by activityViewModels()

    lateinit var subscribePerMonthPrice: TextView
    lateinit var subscribePerYearPrice: TextView
    lateinit var oneTimeExclusivePrice: TextView
    lateinit var subscribePerYearBtn: ImageView
    lateinit var oneTimeExclusiveBtn: ImageView
    lateinit var subscribePerMonthBtn: ImageView
    lateinit var subscribePerMonthText: TextView
    lateinit var subscribePerYearText: TextView
    lateinit var oneTimeExclusiveText: TextView
    lateinit var freeTrailBtn: ImageView
    lateinit var freeTrailText: TextView
    lateinit var scrollView: ScrollView
    lateinit var subscribeTextView: TextView

    lateinit var unlimitedText: TextView
    lateinit var noAdsText: TextView
    lateinit var premiumText: TextView
    lateinit var playlistText: TextView

    lateinit var unlimitedIcon: ImageView
    lateinit var noAdsIcon: ImageView
    lateinit var premiumIcon: ImageView
    lateinit var playlistIcon: ImageView

    /**
     * Re-renders every option button and the description text whenever the selected option
     * changes, including the value restored when the view is recreated.
     */
    private val shopOptionObserver = Observer<ShopViewModel.ShopOptions> {
        setShopItemSelection(it)
    }
    /**
     * These three observers only refresh the price labels; the description text set in
     * setShopItemSelection keeps the price it read at selection time until the selection changes
     * again.
     */
    private val monthlyPriceListener = Observer<String> {
        subscribePerMonthPrice.text = it
    }
    private val yearlyPriceListener = Observer<String> {
        subscribePerYearPrice.text = it
    }
    private val oneTimePriceListener = Observer<String> {
        oneTimeExclusivePrice.text = it
    }
    /**
     * MONTH and YEAR each disable their own button plus the one-time offer, while THREE_MONTHS and
     * SIX_MONTHS only dim the one-time offer. Any other value leaves the screen unchanged.
     */
    private val activeSubscriptionObserver = Observer<ShopSharedViewModel.ActiveSubscription> {
        when (it) {
            ShopSharedViewModel.ActiveSubscription.MONTH -> {
                disableMonthlySubscriptionButton()
                disableOneTimeExclusive()
            }
            ShopSharedViewModel.ActiveSubscription.YEAR -> {
                disableYearlySubscriptionButton()
                disableOneTimeExclusive()
            }
            ShopSharedViewModel.ActiveSubscription.THREE_MONTHS -> {
                disableOneTimeExclusive()
            }
            ShopSharedViewModel.ActiveSubscription.SIX_MONTHS -> {
                disableOneTimeExclusive()
            }
            ShopSharedViewModel.ActiveSubscription.ONE_TIME -> {
                // Notifies local receivers registered for this action before locking the whole
                // screen, so other parts of the app can refresh once the one-time purchase is
                // active.
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent().setAction("INTENT_REFRESH_AFTER_SUBSCRIBE"))
                disableAllButtons()
            }
            else -> {}
        }
    }

    /**
     * Buttons are dimmed more than their labels: 0.4 for the image versus 0.7 for the texts and
     * prices.
     */
    private val disabledBtnAlpha = 0.4f
    private val disabledTextAlpha = 0.7f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Variants 1, 2 and 3 pick their own layout; any other value, such as 0, falls back to the
        // variant 1 layout, which matches the default branch used for drawables in
        // setShopItemSelection.
        return when (sharedViewModel.shopVariant) {
            1 -> {
                inflater.inflate(R.layout.fragment_shop_new_1, container, false)
            }
            2 -> {
                inflater.inflate(R.layout.fragment_shop_new_2, container, false)
            }
            3 -> {
                inflater.inflate(R.layout.fragment_shop_new_3, container, false)
            }
            else -> {
                inflater.inflate(R.layout.fragment_shop_new_1, container, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first because every observer and listener below dereferences the lateinit
        // views.
        initViews(view)

        // Delivery is deferred until the view lifecycle reaches STARTED, so darkMode assigned on
        // the next statement is already set when setShopItemSelection first runs.
        viewModel.selectedShopOption.observe(viewLifecycleOwner, shopOptionObserver)

        // Read from shared preferences with a default of true, so a missing entry means the dark
        // drawables are used.
        viewModel.darkMode =
            getBooleanFromSP(requireActivity(), "SHARED_PREF_THEME_TYPE_DARK", true)

        sharedViewModel.monthlyPrice.observe(viewLifecycleOwner, monthlyPriceListener)
        sharedViewModel.yearlyPrice.observe(viewLifecycleOwner, yearlyPriceListener)
        sharedViewModel.oneTimePrice.observe(viewLifecycleOwner, oneTimePriceListener)
        // Registered before the click listeners, but its callbacks arrive only after onViewCreated
        // returns. So isClickable = false set by the disable helpers lands after
        // setOnClickListener has made the buttons clickable.
        sharedViewModel._activeSubscription.observe(viewLifecycleOwner, activeSubscriptionObserver)

        firebaseAnalytics = FirebaseAnalytics.getInstance(view.context)

        // The option buttons only post the selection; postValue hands it to the main thread, and
        // if several posts happen before dispatch only the last is delivered.
        subscribePerMonthBtn.setOnClickListener {
            viewModel._selectedShopOption.postValue(ShopViewModel.ShopOptions.MONTHLY_SUBSCRIPTION)
        }

        subscribePerYearBtn.setOnClickListener {
            viewModel._selectedShopOption.postValue(ShopViewModel.ShopOptions.YEARLY_SUBSCRIPTION)
        }

        // The one-time button is only dimmed, not made unclickable, by disableOneTimeExclusive, so
        // this check is what stops selecting it. It refuses while a monthly or yearly subscription
        // is active, whereas three- or six-month subscriptions still allow the selection.
        oneTimeExclusiveBtn.setOnClickListener {
            val activeSubscription = sharedViewModel.activeSubscription.value
            if (activeSubscription == ShopSharedViewModel.ActiveSubscription.MONTH ||
                activeSubscription == ShopSharedViewModel.ActiveSubscription.YEAR) {
                Toast.makeText(requireContext(),
                    getString(R.string.one_time_exclusive_not_available), Toast.LENGTH_SHORT).show()
            } else {
                viewModel._selectedShopOption.postValue(ShopViewModel.ShopOptions.ONE_TIME_EXCLUSIVE)
            }
        }

        // Starts the actual purchase for the option currently selected; if nothing has been
        // selected yet the value is null and the else branch does nothing.
        freeTrailBtn.setOnClickListener {
            when (viewModel.selectedShopOption.value) {
                ShopViewModel.ShopOptions.MONTHLY_SUBSCRIPTION -> {
                    // Each branch checks connectivity first and, when offline, shows a short
                    // message anchored to the scroll view instead of starting a purchase.
                    if (NetworkUtil.hasInternetConnection(requireContext())) {
                        firebaseAnalytics.logEvent("btnSubscribe1", null)
                        // Subscriptions are identified by subsId, while the one-time product below
                        // uses productName from a separate enum.
                        onProductClicked(InAppMasterActivity.SubscriptionIds.ONE_MONTH_SUBS.subsId)
                    } else {
                        showMessageShort(
                            getString(R.string.please_enable_internet_connection),
                            scrollView,
                            requireContext()
                        )
                    }
                }

                ShopViewModel.ShopOptions.YEARLY_SUBSCRIPTION -> {
                    if (NetworkUtil.hasInternetConnection(requireContext())) {
                        // Each option logs its own analytics event name with no parameters before
                        // the purchase call.
                        firebaseAnalytics.logEvent("btnSubscribe4", null)
                        onProductClicked(InAppMasterActivity.SubscriptionIds.ONE_YEAR_SUBS.subsId)
                    } else {
                        showMessageShort(
                            getString(R.string.please_enable_internet_connection),
                            scrollView,
                            requireContext()
                        )
                    }
                }

                ShopViewModel.ShopOptions.ONE_TIME_EXCLUSIVE -> {
                    if (NetworkUtil.hasInternetConnection(requireContext())) {
                        firebaseAnalytics.logEvent("btnOnetimeExclusive", null)
                        onProductClicked(InAppMasterActivity.ProductIds.ONETIME_EXCLUSIVE.productName)
                    } else {
                        showMessageShort(
                            getString(R.string.please_enable_internet_connection),
                            scrollView,
                            requireContext()
                        )
                    }
                }
                else -> {}
            }
        }

        // Runs last, after all views are bound, and reads the theme preference again rather than
        // using viewModel.darkMode.
        changeTheme()

    }

    /**
     * Every layout chosen in onCreateView must contain all these ids, because the fields are
     * non-null lateinit views used unconditionally afterwards.
     */
    private fun initViews(view: View) {
        subscribePerMonthPrice = view.findViewById(R.id.subscribe_per_month_price)
        subscribePerYearPrice = view.findViewById(R.id.subscribe_per_year_price)
        oneTimeExclusivePrice = view.findViewById(R.id.one_time_exclusive_price)
        subscribePerMonthBtn = view.findViewById(R.id.subscribe_per_month_btn)
        subscribePerYearBtn = view.findViewById(R.id.subscribe_per_year_btn)
        oneTimeExclusiveBtn = view.findViewById(R.id.one_time_exclusive_btn)
        subscribePerMonthText = view.findViewById(R.id.subscribe_per_month_text)
        subscribePerYearText = view.findViewById(R.id.subscribe_per_year_text)
        oneTimeExclusiveText = view.findViewById(R.id.one_time_exclusive_text)
        freeTrailBtn = view.findViewById(R.id.free_trail_btn)
        freeTrailText = view.findViewById(R.id.free_trail_text)
        scrollView = view.findViewById(R.id.scrollView)
        subscribeTextView = view.findViewById(R.id.subscribeTextView)

        unlimitedText = view.findViewById(R.id.unlimited_text)
        noAdsText = view.findViewById(R.id.no_ads_text)
        premiumText = view.findViewById(R.id.premium_text)
        playlistText = view.findViewById(R.id.playlist_text)

        unlimitedIcon = view.findViewById(R.id.unlimited_icon)
        noAdsIcon = view.findViewById(R.id.no_ads_icon)
        premiumIcon = view.findViewById(R.id.premium_icon)
        playlistIcon = view.findViewById(R.id.playlist_icon)
    }

    /**
     * Picks four drawable ids from shopVariant and darkMode, then assigns them by the selected
     * option. For example, variant 2 in dark mode with YEARLY_SUBSCRIPTION sets the month button
     * to shop_btn_claim_inactive_dark_2, the year button to shop_btn_claim_active_dark_2 and the
     * one-time button to shop_btn_subscribe_unselected_dark_2.
     */
    private fun setShopItemSelection(it: ShopViewModel.ShopOptions) {

        // Variant 2 uses the claim drawables, variant 3 the v3 drawables, and every other variant,
        // including 1, the plain subscribe drawables.
        val selectedSubscriptionBtn =
            when (sharedViewModel.shopVariant) {
                2 -> {
                    if (viewModel.darkMode) {
                        R.drawable.shop_btn_claim_active_dark_2
                    } else {
                        R.drawable.shop_btn_claim_active_light_2
                    }
                }
                3 -> {
                    if (viewModel.darkMode) {
                        R.drawable.shop_btn_subscribe_selected_dark_v3
                    } else {
                        R.drawable.shop_btn_subscribe_selected_light_v3
                    }
                }
                else -> {
                    if (viewModel.darkMode) R.drawable.shop_btn_subscribe_selected_dark
                    else R.drawable.shop_btn_subscribe_selected_light
                }
            }

        val unSelectedSubscriptionBtn =
            when (sharedViewModel.shopVariant) {
                2 -> {
                    if (viewModel.darkMode) {
                        R.drawable.shop_btn_claim_inactive_dark_2
                    } else {
                        R.drawable.shop_btn_claim_inactive_light_2
                    }
                }
                3 -> {
                    if (viewModel.darkMode) {
                        R.drawable.shop_btn_subscribe_unselected_dark_v3
                    } else {
                        R.drawable.shop_btn_subscribe_unselected_light_v3
                    }
                }
                else -> {
                    if (viewModel.darkMode) R.drawable.shop_btn_subscribe_unselected_dark
                    else R.drawable.shop_btn_subscribe_unselected_light
                }
            }

        // These two are used only for the one-time button, and only when the variant is 2.
        val selectedClaimBtn =
            if (viewModel.darkMode) R.drawable.shop_btn_subscribe_selected_dark_2
            else R.drawable.shop_btn_subscribe_selected_light_2

        val unSelectedClaimBtn =
            if (viewModel.darkMode) R.drawable.shop_btn_subscribe_unselected_dark_2
            else R.drawable.shop_btn_subscribe_unselected_light_2

        when (it) {
            ShopViewModel.ShopOptions.MONTHLY_SUBSCRIPTION -> {
                subscribePerMonthBtn.setImageResource(selectedSubscriptionBtn)
                subscribePerYearBtn.setImageResource(unSelectedSubscriptionBtn)
                // In variant 2 the one-time button has its own drawable pair; in every other
                // variant it shares the subscription drawables.
                if (sharedViewModel.shopVariant == 2){
                    oneTimeExclusiveBtn.setImageResource(unSelectedClaimBtn)
                } else {
                    oneTimeExclusiveBtn.setImageResource(unSelectedSubscriptionBtn)
                }
                // Formats the description with the price value as it is at this moment, which may
                // not have arrived yet if prices load after the selection.
                subscribeTextView.text = getString(
                    R.string.one_month_subscribe_description,
                    sharedViewModel.monthlyPrice.value
                )
                freeTrailText.text = getString(R.string.start_free_trail)
            }

            ShopViewModel.ShopOptions.YEARLY_SUBSCRIPTION -> {
                subscribePerMonthBtn.setImageResource(unSelectedSubscriptionBtn)
                subscribePerYearBtn.setImageResource(selectedSubscriptionBtn)
                if (sharedViewModel.shopVariant == 2){
                    oneTimeExclusiveBtn.setImageResource(unSelectedClaimBtn)
                } else {
                    oneTimeExclusiveBtn.setImageResource(unSelectedSubscriptionBtn)
                }
                subscribeTextView.text = getString(
                    R.string.one_year_subscribe_description,
                    sharedViewModel.yearlyPrice.value
                )
                freeTrailText.text = getString(R.string.start_free_trail)
            }

            ShopViewModel.ShopOptions.ONE_TIME_EXCLUSIVE -> {
                subscribePerMonthBtn.setImageResource(unSelectedSubscriptionBtn)
                subscribePerYearBtn.setImageResource(unSelectedSubscriptionBtn)
                if (sharedViewModel.shopVariant == 2) {
                    oneTimeExclusiveBtn.setImageResource(selectedClaimBtn)
                } else {
                    oneTimeExclusiveBtn.setImageResource(selectedSubscriptionBtn)
                }
                subscribeTextView.text =
                    getString(
                        R.string.selected_onetime_exclusive_btn_description,
                        sharedViewModel.oneTimePrice.value
                    )
                // The one-time option changes the main button label from the free-trial text to
                // the buy-all text.
                freeTrailText.text = getString(R.string.get_all_now)
            }

            else -> {}
        }
    }

    /**
     * Only lowers opacity; clickability is left as is, so the click listener on
     * oneTimeExclusiveBtn decides whether selecting it is allowed.
     */
    private fun disableOneTimeExclusive(){
        oneTimeExclusiveBtn.alpha = disabledBtnAlpha
        oneTimeExclusiveText.alpha = disabledTextAlpha
        oneTimeExclusivePrice.alpha = disabledTextAlpha
    }

    /**
     * Resets the monthly button to its unselected drawable for the current variant and theme, then
     * dims it and stops it from being clickable. For variant 3 the id passed is 0.
     */
    private fun disableMonthlySubscriptionButton() {
        val unselectedDrawable =
            when (sharedViewModel.shopVariant) {
                2 -> {
                    if (viewModel.darkMode)
                        R.drawable.shop_btn_claim_inactive_dark_2
                    else
                        R.drawable.shop_btn_claim_inactive_light_2
                }
                3 -> {
                    0
                }
                else -> {
                    if (viewModel.darkMode)
                        R.drawable.shop_btn_subscribe_unselected_dark
                    else
                        R.drawable.shop_btn_subscribe_unselected_light
                }
            }
        subscribePerMonthBtn.setImageResource(unselectedDrawable)
        subscribePerMonthBtn.alpha = disabledBtnAlpha
        subscribePerMonthText.alpha = disabledTextAlpha
        subscribePerMonthPrice.alpha = disabledTextAlpha
        // Setting isClickable to false after the listener was attached keeps the listener but
        // stops touches from triggering it.
        subscribePerMonthBtn.isClickable = false
    }

    /**
     * Same steps as the monthly version, applied to the yearly button, its label and its price.
     */
    private fun disableYearlySubscriptionButton() {
        val unselectedDrawable =
            when (sharedViewModel.shopVariant) {
                2 -> {
                    if (viewModel.darkMode)
                        R.drawable.shop_btn_claim_inactive_dark_2
                    else
                        R.drawable.shop_btn_claim_inactive_light_2
                }
                3 -> {
                    0
                }
                else -> {
                    if (viewModel.darkMode)
                        R.drawable.shop_btn_subscribe_unselected_dark
                    else
                        R.drawable.shop_btn_subscribe_unselected_light
                }
            }
        subscribePerYearBtn.setImageResource(unselectedDrawable)
        subscribePerYearBtn.alpha = disabledBtnAlpha
        subscribePerYearText.alpha = disabledTextAlpha
        subscribePerYearPrice.alpha = disabledTextAlpha
        subscribePerYearBtn.isClickable = false
    }

    /**
     * Used after a one-time purchase: dims the monthly and yearly buttons with their labels and
     * prices, and makes all three option buttons unclickable.
     */
    private fun disableAllButtons() {
        subscribePerMonthBtn.alpha = disabledBtnAlpha
        subscribePerMonthText.alpha = disabledTextAlpha
        subscribePerMonthPrice.alpha = disabledTextAlpha
        subscribePerMonthBtn.isClickable = false

        subscribePerYearBtn.alpha = disabledBtnAlpha
        subscribePerYearText.alpha = disabledTextAlpha
        subscribePerYearPrice.alpha = disabledTextAlpha
        subscribePerYearBtn.isClickable = false

        oneTimeExclusiveBtn.alpha = disabledBtnAlpha
        oneTimeExclusiveBtn.isClickable = false

        // Hiding the free-trial button and its label removes the only control that starts a
        // purchase on this screen.
        freeTrailBtn.visibility = View.GONE
        freeTrailText.visibility = View.GONE
    }

    /**
     * Passes the hosting activity along with the product or subscription id to the purchase
     * helper.
     */
    private fun onProductClicked (id: String) {
        InAppHelper.buyInApp(requireActivity(), id)
    }

    /**
     * Passes the theme flag, context, variant and all themed views in the fixed order this
     * ChangeTheme method takes them.
     */
    private fun changeTheme() {
        ChangeTheme.setShopFragmentColors(
            getBooleanFromSP(
                requireActivity(),
                "SHARED_PREF_THEME_TYPE_DARK",
                true
            ),
            requireContext(),
            sharedViewModel.shopVariant,
            unlimitedText,
            unlimitedIcon,
            noAdsText,
            noAdsIcon,
            premiumText,
            premiumIcon,
            playlistText,
            playlistIcon,
            subscribePerMonthBtn,
            subscribePerMonthText,
            subscribePerMonthPrice,
            subscribePerYearBtn,
            subscribePerYearText,
            subscribePerYearPrice,
            oneTimeExclusiveBtn,
            oneTimeExclusiveText,
            oneTimeExclusivePrice,
            scrollView,
            subscribeTextView
        )
    }
}
