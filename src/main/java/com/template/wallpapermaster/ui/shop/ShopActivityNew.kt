/*
 * Runs the in-app shop screen. It picks one of three layouts from the shared view model's
 * shopVariant, then binds two tab buttons that switch a navigation host between a subscription
 * fragment and a coins fragment, restyling the tabs per variant. Product prices from InAppHelper
 * flow through setPrices into the view model's price LiveData. Completed or already owned
 * purchases go through giveUserMoneyForPurchase, which writes shared-preference flags;
 * refreshButtons then turns those flags into activeSubscription values that the observer reacts
 * to. When no Firebase user exists, a sign-in dialog appears at most once per day and leads to
 * Google sign-in followed by a Firebase credential login.
 */
package com.template.wallpapermaster.ui.shop

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.Purchase
import com.example.wallpsanaltytics.WallpsAnalytics
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import com.inappPurchaseHelper.IApp
import com.inappPurchaseHelper.InAppHelper
import com.inappPurchaseHelper.TYPE
import com.template.wallpapermaster.R
import com.template.wallpapermaster.activity.InAppMasterActivity
import com.template.wallpapermaster.activity.InAppMasterActivity.ProductIds
import com.template.wallpapermaster.activity.InAppMasterActivity.SubscriptionIds
import com.template.wallpapermaster.dialogs.CancelSubscriptionDialog
import com.template.wallpapermaster.dialogs.DialogSignIn
import com.template.wallpapermaster.dialogs.ProgressDialog
import com.template.wallpapermaster.enums.ShopEnum
import com.template.wallpapermaster.fragments.shop.CoinsFragmentDirections
import com.template.wallpapermaster.fragments.shop.ShopFragmentDirections
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.showMessageLong
import com.template.wallpapermaster.helpers.showMessageShort
import com.template.wallpapermaster.interfaces.IDialogSignIn
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdatedShop
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.FirebaseABTestManager
import com.template.wallpapermaster.objects.FirebaseUserHelper
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.HomeActivity
import com.template.wallpapermaster.views.disable
import com.template.wallpapermaster.views.enable
import com.template.wallpapermaster.views.setGone
import com.template.wallpapermaster.views.setVisible
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the shop tabs and receives billing callbacks through its InAppMasterActivity base, sign-in
 * dialog answers through IDialogSignIn, and coin update results through INumberOfCoinsUpdatedShop.
 */
class ShopActivityNew: InAppMasterActivity(), IDialogSignIn, INumberOfCoinsUpdatedShop {

    /**
     * Created in onCreate; signIn reads its sign-in intent, so it must be set before any dialog
     * button can reach signIn.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var background: ConstraintLayout
    /**
     * Null until showProgressDialog first runs; each call replaces it, so hideProgressDialog
     * dismisses only the most recent dialog.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only when the launching intent carries "context" equal to "HomeActivity"; it decides
     * whether onCreate restores owned purchases from the billing list or only reflects flags
     * already stored.
     */
    private var subsHelper = false
    private lateinit var shopTopBg: ImageView
    private lateinit var imgHeader: ImageView
    private lateinit var tvShop: TextView
    private lateinit var imgBack: ImageView
    private lateinit var shopNavigation: FragmentContainerView
    private lateinit var shopTabs: View
    private lateinit var tabGuideline: Guideline
    private lateinit var subscribeIcon: ImageView
    private lateinit var subscribeText: TextView
    private lateinit var subscribeBtn: View
    private lateinit var coinsIcon: ImageView
    private lateinit var coinsText: TextView
    private lateinit var coinsBtn: View
    private lateinit var imgInfo: ImageView
    private lateinit var tabDivider: View

    /**
     * Activity-scoped view model: shopVariant picks the layout and every per-variant branch here,
     * and its LiveData carry prices, remove-ads state and the active subscription.
     */
    private val sharedViewModel by viewModels<ShopSharedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A variant other than 2 or 3 falls back to the first layout, but the later per-variant
        // when blocks have no else branch, so such a value leaves the tabs as the layout defines
        // them.
        when (sharedViewModel.shopVariant) {
            1 -> setContentView(R.layout.activity_shop_new_1)
            2 -> setContentView(R.layout.activity_shop_new_2)
            3 -> setContentView(R.layout.activity_shop_new_3)
            else -> setContentView(R.layout.activity_shop_new_1)
        }

        // Must follow setContentView, since the ids are looked up in whichever layout was just
        // inflated.
        initViews()

        // remember whether the shop was opened from HomeActivity
        try {
            // Reading the extras is wrapped in try, so a failing lookup only logs and leaves
            // subsHelper false.
            if (intent?.extras?.get("context") != null &&
                intent?.extras?.get("context") == "HomeActivity") {

                subsHelper = true
            }
        } catch (e: Exception) {
            Log.e("SubscribeActivity", e.message.toString())
        }

        // The tab click listeners below capture this controller, and both tab helpers decide what
        // to do from its current destination label.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.shop_navigation) as NavHostFragment
        val navController = navHostFragment.navController

        // A caller asking for the coins tab gets it at once; otherwise variants 2 and 3 style the
        // subscription tab as selected, and variant 1 keeps the styling from its layout.
        if (intent.extras?.getString("INTENT_SHOP") == "INTENT_SHOP_COINS") {
            openCoinsTab(navController)
        } else {
            when (sharedViewModel.shopVariant) {
                1 -> {}
                2 -> {
                    enable(subscribeText)
                    disable(coinsText)
                }
                3 -> {
                    enable(subscribeText)
                    disable(coinsText)

                    val lineDrawable = ContextCompat.getDrawable(this, R.drawable.shop_line)
                    // The theme flag defaults to true, so the underline gets the dark-theme colour
                    // until a light theme has been stored.
                    if (getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)) {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_dark_theme))
                    } else {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_light_theme))
                    }
                    // In variant 3 the selected tab is marked by a tinted underline drawable, and
                    // the other button's background is made transparent.
                    subscribeText.background = lineDrawable
                    coinsBtn.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }

        subscribeBtn.setOnClickListener {
            // Comparing the destination label makes a tap on the tab already showing do nothing;
            // openSubscriptionTab itself also acts only when the coins fragment is current.
            if (navController.currentDestination?.label != "fragment_shop") {
                openSubscriptionTab(navController)
            }
        }

        coinsBtn.setOnClickListener {
            // Same guard for the coins tab; openCoinsTab navigates only from the subscription
            // fragment but restyles the tabs either way.
            if (navController.currentDestination?.label != "fragment_coins") {
                openCoinsTab(navController)
            }
        }

        imgBack.setOnClickListener {
            onBackPressed()
        }

        imgInfo.setOnClickListener {
            CancelSubscriptionDialog(this).show()
        }

        // Must run after initViews, because it hands the bound views to ChangeTheme.
        changeTheme()
        // Prices come from whatever InAppHelper currently holds; a product missing from that list
        // leaves its price LiveData unset.
        setPrices(InAppHelper.getInAppsList())
        // Bound to this activity's lifecycle, so the observer receives values only while the
        // activity is started and is removed when it is destroyed.
        sharedViewModel.activeSubscription.observe(this, activeSubscriptionObserver)

        // Requesting the ID token is what lets firebaseAuthWithGoogle build a Firebase credential
        // from acct.idToken; the email scope is requested alongside it.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)

        if (FirebaseUserHelper.getFirebaseUser() == null) {

            // Builds a per-day key from year, month and day. Calendar months start at 0, hence the
            // +1, so January is written as 01 and each day maps to its own eight-digit key.
            val calendar = Calendar.getInstance()
            val dayKey = String.format("%04d%02d%02d", calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH])
            // Missing keys read as true, so the first shop visit of a day shows the dialog and
            // stores false under that day's key, which suppresses it on later visits the same day.
            if (getBooleanFromSP(
                    this,
                    dayKey, true
                )
            ) {

                // The write runs on an IO coroutine, and the dialog is shown without waiting for
                // it.
                CoroutineScope(Dispatchers.IO).launch {
                    putBooleanInSP(
                        this@ShopActivityNew,
                        dayKey, false
                    )
                }

                // This activity is passed as the listener, so the dialog answers through
                // onDialogSingInOkPressed or onDialogSingInNoPressed.
                val da = DialogSignIn(this, this)
                da.show()
            }
        }

        // The info icon, which opens the cancel-subscription dialog, is shown when a subscription
        // flag was stored earlier.
        if (getBooleanFromSP(this, "SHARED_PREF_SUBSCRIBE", false)) {
            imgInfo.visibility = View.VISIBLE
        }

        // when opened from HomeActivity, re-check owned purchases
        if (subsHelper) {
            // The one-time check falls back to the subscription check when the one-time product is
            // not owned, and remove-ads is checked separately. The one-time, monthly and yearly
            // grants call refreshButtons themselves; if nothing owned is found, refreshButtons is
            // not called on this path.
            checkForOneTimeExclusiveInApp()
            checkForRemoveAds()
        } else {
            refreshButtons()
        }
    }

    private fun resetDailyReward(view: View): Boolean {
        CoroutineScope(Dispatchers.IO).launch {
            putBooleanInSP(this@ShopActivityNew, "SHARED_PREF_GOT_REWARD_TODAY", false)
            putBooleanInSP(this@ShopActivityNew, "SHARED_PREF_DOUBLED_REWARD_TODAY", false)
        }
        showMessageShort("Daily reward resetovan", background, this)

        when (FirebaseABTestManager.getShopVariant()) {
            1 -> {
                FirebaseABTestManager.setShopVariant(2)
                FirebaseABTestManager.setDailyRewardVariant(2)
            }
            2 -> {
                FirebaseABTestManager.setShopVariant(3)
                FirebaseABTestManager.setDailyRewardVariant(3)
            }
            3 -> {
                FirebaseABTestManager.setShopVariant(1)
                FirebaseABTestManager.setDailyRewardVariant(1)
            }
        }
        return true
    }

    /**
     * Binds every view field used later; must run after setContentView and before any click
     * handler or theme call touches these lateinit properties.
     */
    private fun initViews() {
        background = findViewById(R.id.background)
        shopTopBg = findViewById(R.id.shop_top_bg)
        imgHeader = findViewById(R.id.imgHeader)
        tvShop = findViewById(R.id.tvShop)
        imgBack = findViewById(R.id.imgBack)
        shopNavigation = findViewById(R.id.shop_navigation)
        shopTabs = findViewById(R.id.shop_tabs)
        tabGuideline = findViewById(R.id.tab_guideline)
        subscribeIcon = findViewById(R.id.subscribe_icon)
        subscribeText = findViewById(R.id.subscribe_text)
        subscribeBtn = findViewById(R.id.subscribe_btn)
        coinsIcon = findViewById(R.id.coins_icon)
        coinsText = findViewById(R.id.coins_text)
        coinsBtn = findViewById(R.id.coins_btn)
        imgInfo = findViewById(R.id.imgInfo)
        tabDivider = findViewById(R.id.tab_divider)
    }

    /**
     * Takes the first owned product of subscription type. giveUserMoneyForPurchase reacts only to
     * the monthly and yearly IDs, so any other owned subscription ID produces no grant.
     */
    private fun checkForActiveSubscriptions() {
        InAppHelper.getInAppsList().filter { it.type == TYPE.SUBSCRIPTION }.firstOrNull { it.owned }
            ?.let {
                if (subsHelper) {
                    giveUserMoneyForPurchase(it.productId)
                }
            }
    }

    /**
     * An owned one-time exclusive is granted and stops the search here; if it is listed but not
     * owned, or not listed at all, the subscription check runs instead.
     */
    private fun checkForOneTimeExclusiveInApp() {
        InAppHelper.getInAppsList().firstOrNull {
            it.productId == ProductIds.ONETIME_EXCLUSIVE.productName
        }?.let {
            if (it.owned) {
                giveUserMoneyForPurchase(it.productId)
            } else {
                // one time was not bought, check for subscriptions
                checkForActiveSubscriptions()
            }
        } ?: run {
            // one time was not found, check for subscriptions
            checkForActiveSubscriptions()
        }
    }

    /**
     * Only ever posts true; an unowned or missing product leaves removeAdsBought unchanged.
     */
    private fun checkForRemoveAds() {
        InAppHelper.getInAppsList().firstOrNull {
            it.productId == ProductIds.REMOVE_ADS.productName
        }?.let {
            if (it.owned) {
                sharedViewModel._removeAdsBought.postValue(true)
            }
        }
    }

    /**
     * Navigates and restyles only when the coins fragment is current, so calling it while the
     * subscription fragment is showing changes nothing.
     */
    private fun openSubscriptionTab(navController: NavController) {
        if (navController.currentDestination?.label == "fragment_coins") {
            navController.navigate(CoinsFragmentDirections.actionCoinsFragmentToShopFragment())

            when (sharedViewModel.shopVariant) {
                1 -> {
                    shopTopBg.setImageResource(R.drawable.shop_bg_pic_subsribe)
                    // Variant 1 restores the tab strip's normal orientation and moves the
                    // guideline to 0.78, the inverse of the coins tab's -1 scale and 0.22
                    // guideline.
                    shopTabs.scaleX = 1f
                    tabGuideline.setGuidelinePercent(0.78f)
                    subscribeText.visibility = View.VISIBLE
                    coinsText.visibility = View.GONE
                }
                2 -> {
                    enable(subscribeText)
                    disable(coinsText)
                }
                3 -> {
                    // Variant 3 swaps the header picture per tab, in addition to the underline
                    // styling.
                    shopTopBg.setImageResource(R.drawable.shop_bg_v3_pic_1)
                    enable(subscribeText)
                    disable(coinsText)

                    val lineDrawable = ContextCompat.getDrawable(this, R.drawable.shop_line)
                    if (getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)) {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_dark_theme))
                    } else {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_light_theme))
                    }
                    subscribeText.background = lineDrawable
                    coinsBtn.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            // The info icon belongs to the subscription tab and is hidden again by openCoinsTab.
            setVisible(imgInfo)
        }
    }

    /**
     * Restyling runs even when no navigation happens, which lets onCreate use this helper to
     * select the coins tab. Any exception from navigation or styling is printed and not rethrown.
     */
    private fun openCoinsTab(navController: NavController) {
        try {
            if (navController.currentDestination?.label == "fragment_shop") {
                navController.navigate(ShopFragmentDirections.actionShopFragmentToCoinsFragment())
            }

            when (sharedViewModel.shopVariant) {
                1 -> {
                    shopTopBg.setImageResource(R.drawable.shop_bg_pic_coins)
                    // A horizontal scale of -1 mirrors the tab strip, and the guideline moves to
                    // 0.22 to match.
                    shopTabs.scaleX = -1f
                    tabGuideline.setGuidelinePercent(0.22f)
                    subscribeText.visibility = View.GONE
                    coinsText.visibility = View.VISIBLE
                }
                2 -> {
                    enable(coinsText)
                    disable(subscribeText)
                }
                3 -> {
                    shopTopBg.setImageResource(R.drawable.shop_bg_v3_pic_2)
                    enable(coinsText)
                    disable(subscribeText)

                    val lineDrawable = ContextCompat.getDrawable(this, R.drawable.shop_line)
                    if (getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)) {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_dark_theme))
                    } else {
                        lineDrawable?.setTint(ContextCompat.getColor(this, R.color.shop_text_color_light_theme))
                    }
                    // In variant 3 the tinted underline is placed on the coins button, and the
                    // subscription text's background is made transparent.
                    coinsBtn.background = lineDrawable
                    subscribeText.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            setGone(imgInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dark mode is assumed when no theme flag is stored; the variant is passed so that ChangeTheme
     * can colour the views of whichever layout is inflated.
     */
    private fun changeTheme() {
        val isDarkMode = getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)

        ChangeTheme.setShopNewColors(
            isDarkMode,
            this,
            sharedViewModel.shopVariant,
            imgBack,
            imgHeader,
            tvShop,
            background,
            shopTabs,
            subscribeText,
            coinsText,
            imgInfo,
            tabDivider
        )
    }

    /**
     * Turns a product ID into stored entitlements. Quantity defaults to 1 for the restore path and
     * only scales the coin pack; an ID that matches no branch does nothing.
     */
    private fun giveUserMoneyForPurchase(id: String, quantity: Int = 1) {
        when (id) {
            SubscriptionIds.ONE_MONTH_SUBS.subsId -> {
                loge("BILLING | giveUserMoneyForPurchase | one_month_subs")
                // The monthly grant also clears the three other plan flags, so that
                // refreshButtons, run at the end after every flag is written, sees only this plan
                // as active.
                CoroutineScope(Dispatchers.Main).launch {
                    putBooleanInSP(
                        this@ShopActivityNew,
                        "ONE_MONTH_SUBSCRIPTON",
                        true
                    )
                    putBooleanInSP(this@ShopActivityNew, "SHARED_PREF_SUBSCRIBE", true)
                    putBooleanInSP(this@ShopActivityNew, "REMOVE_ADS", true)

                    // remove other subscriptions
                    putBooleanInSP(this@ShopActivityNew, "THREE_MONTHS_SUBSCRIPTON", false)
                    putBooleanInSP(this@ShopActivityNew, "SIX_MONTHS_SUBSCRIPTON", false)
                    putBooleanInSP(this@ShopActivityNew, "ONE_YEAR_SUBSCRIPTON", false)

                    refreshButtons()
                }
            }
            SubscriptionIds.ONE_YEAR_SUBS.subsId -> {
                loge("BILLING | giveUserMoneyForPurchase | one_year_subs")
                // Mirrors the monthly branch for the yearly plan: its own flag, subscribe and
                // remove-ads are set, and the other three plan flags are cleared.
                CoroutineScope(Dispatchers.Main).launch {
                    putBooleanInSP(
                        this@ShopActivityNew,
                        "ONE_YEAR_SUBSCRIPTON",
                        true
                    )
                    putBooleanInSP(this@ShopActivityNew, "SHARED_PREF_SUBSCRIBE", true)
                    putBooleanInSP(this@ShopActivityNew, "REMOVE_ADS", true)

                    // remove other subscriptions
                    putBooleanInSP(this@ShopActivityNew, "ONE_MONTH_SUBSCRIPTON", false)
                    putBooleanInSP(this@ShopActivityNew, "THREE_MONTHS_SUBSCRIPTON", false)
                    putBooleanInSP(this@ShopActivityNew, "SIX_MONTHS_SUBSCRIPTON", false)

                    refreshButtons()
                }
            }
            ProductIds.ONETIME_EXCLUSIVE.productName -> {
                loge("BILLING | giveUserMoneyForPurchase | onetime_exclusive")
                // The one-time purchase sets its own flag and remove-ads but leaves the
                // subscription flags alone; refreshButtons then posts ONE_TIME last, which the
                // observer turns into a jump to HomeActivity.
                CoroutineScope(Dispatchers.Main).launch {
                    putBooleanInSP(this@ShopActivityNew, "ONETIME_EXCLUSIVE", true)
                    putBooleanInSP(this@ShopActivityNew, "REMOVE_ADS", true)
                    refreshButtons()
                }
            }
            ProductIds.COINS_500.productName -> {
                Log.v("INAPP_TEST", "bought 500 coins, go to update coins")
                // Coins scale with quantity; for example, a quantity of 3 adds 500 * 3 = 1500
                // coins.
                updateCoins(500 * quantity, ShopEnum.COINS_500)
            }
            ProductIds.REMOVE_ADS.productName -> {
                loge("BILLING | giveUserMoneyForPurchase | removeads")
                // Unlike the other branches, this one does not call refreshButtons; the LiveData
                // post alone informs observers of removeAdsBought.
                CoroutineScope(Dispatchers.IO).launch {
                    putBooleanInSP(this@ShopActivityNew, "REMOVE_ADS", true)
                    sharedViewModel._removeAdsBought.postValue(true)
                }
            }
        }
    }

    /**
     * The new balance is the cached user's current coins plus the purchase, for example 200 + 500
     * = 700. This activity is passed as the listener for the update result.
     */
    private fun updateCoins(coins: Int, shopEnum: ShopEnum) {
        UserRepository.updateCoins(
            this,
            UserRepository.currentUser.firebaseID,
            UserRepository.currentUser.numOfCoins + coins,
            shopEnum,
            this
        )
    }

    override fun onNumberOfCoinsUpdatedSuccess(numOfCoins: Int, shopEnum: ShopEnum) {
    }

    override fun onNumberOfCoinsUpdatedFailed() {}

    /**
     * Looks up each of five product IDs and posts its price. postValue lets this run from any
     * thread, and an ID absent from the list leaves that price unposted.
     */
    private fun setPrices(skuDetailsList: List<IApp>) {
        Log.v("INAPP_TEST", "setPrices, skuDetailsList: ${skuDetailsList.size}")
        // prices
        skuDetailsList.firstOrNull { it.productId == SubscriptionIds.ONE_MONTH_SUBS.subsId }
            ?.let { sharedViewModel._monthlyPrice.postValue(it.price) }

        skuDetailsList.firstOrNull { it.productId == SubscriptionIds.ONE_YEAR_SUBS.subsId }
            ?.let { sharedViewModel._yearlyPrice.postValue(it.price) }

        skuDetailsList.firstOrNull { it.productId == ProductIds.ONETIME_EXCLUSIVE.productName }
            ?.let { sharedViewModel._oneTimePrice.postValue(it.price) }

        skuDetailsList.firstOrNull { it.productId == ProductIds.REMOVE_ADS.productName }
            ?.let { sharedViewModel._removeAdsPrice.postValue(it.price) }

        skuDetailsList.firstOrNull { it.productId == ProductIds.COINS_500.productName }
            ?.let { sharedViewModel._get500CoinsPrice.postValue(it.price) }
    }

    /**
     * Reads the stored flags and posts the matching plan. postValue keeps only the latest pending
     * value, so when several flags are set in one call the last post wins; for example, MONTH
     * followed by ONE_TIME delivers just ONE_TIME. The refresh broadcast goes out when
     * SHARED_PREF_SUBSCRIBE or ONETIME_EXCLUSIVE is set.
     */
    private fun refreshButtons() {
        if (getBooleanFromSP(this, "SHARED_PREF_SUBSCRIBE", false)) {
            LocalBroadcastManager.getInstance(this@ShopActivityNew)
                .sendBroadcast(Intent("INTENT_REFRESH_AFTER_SUBSCRIBE"))
        }

        if (getBooleanFromSP(this, "ONE_MONTH_SUBSCRIPTON", false)) {
            sharedViewModel._activeSubscription.postValue(ShopSharedViewModel.ActiveSubscription.MONTH)
        }

        if (getBooleanFromSP(this, "THREE_MONTHS_SUBSCRIPTON", false)) {
            sharedViewModel._activeSubscription.postValue(ShopSharedViewModel.ActiveSubscription.THREE_MONTHS)
        }

        if (getBooleanFromSP(this, "SIX_MONTHS_SUBSCRIPTON", false)) {
            sharedViewModel._activeSubscription.postValue(ShopSharedViewModel.ActiveSubscription.SIX_MONTHS)
        }

        if (getBooleanFromSP(this, "ONE_YEAR_SUBSCRIPTON", false)) {
            sharedViewModel._activeSubscription.postValue(ShopSharedViewModel.ActiveSubscription.YEAR)
        }

        // one time purchase takes precedence over subscriptions
        if (getBooleanFromSP(this, "ONETIME_EXCLUSIVE", false)) {
            LocalBroadcastManager.getInstance(this@ShopActivityNew)
                .sendBroadcast(Intent("INTENT_REFRESH_AFTER_SUBSCRIBE"))
            sharedViewModel._activeSubscription.postValue(ShopSharedViewModel.ActiveSubscription.ONE_TIME)
        }
    }

    override fun onPurchaseInApp(
        productId: String?,
        status: Int,
        purchase: Purchase?,
        quantity: Int,
        currency: String,
        amount: Double
    ) {
        super.onPurchaseInApp(productId, status, purchase, quantity, currency, amount)
        Log.v("INAPP_TEST", "onPurchaseInApp, $productId, status: $status, quantity: $quantity, amount: $amount")
        // only a successful purchase (status 0) is logged and granted
        if (status != 0) return

        // Each product has a fixed analytics name; an unmatched or null productId logs nothing
        // here.
        when (productId) {
            SubscriptionIds.ONE_MONTH_SUBS.subsId -> {
                WallpsAnalytics.logWallpaperSubscriptionBought("subscription_monthly")
            }
            SubscriptionIds.ONE_YEAR_SUBS.subsId -> {
                WallpsAnalytics.logWallpaperSubscriptionBought("subscription_yearly")
            }
            ProductIds.ONETIME_EXCLUSIVE.productName -> {
                WallpsAnalytics.logInappBought("one_time_exclusive", quantity)
            }
            ProductIds.REMOVE_ADS.productName -> {
                WallpsAnalytics.logInappBought("remove_ads", quantity)
                // Remove-ads is written and posted here, and again by giveUserMoneyForPurchase
                // below.
                putBooleanInSP(this, "REMOVE_ADS", true)
                sharedViewModel._removeAdsBought.postValue(true)
            }
            ProductIds.COINS_500.productName -> {
                WallpsAnalytics.logInappBought("500_coins", quantity)
            }
        }

        // A null productId skips the grant; the billing quantity is passed on so that coin packs
        // scale with it.
        productId?.let { giveUserMoneyForPurchase(it, quantity) }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // OBSERVERS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private val activeSubscriptionObserver = Observer<ShopSharedViewModel.ActiveSubscription> {
        Log.v("SUBS_TEST", "activity subs: $it")

        // ONE_TIME leaves the shop for HomeActivity, every subscription plan hides the coins icon,
        // and any other value does nothing.
        when (it) {
            ShopSharedViewModel.ActiveSubscription.ONE_TIME -> {
                startHomeActivity()
            }
            ShopSharedViewModel.ActiveSubscription.MONTH -> {
                coinsIcon.visibility = View.GONE
            }
            ShopSharedViewModel.ActiveSubscription.YEAR -> {
                coinsIcon.visibility = View.GONE
            }
            ShopSharedViewModel.ActiveSubscription.THREE_MONTHS -> {
                coinsIcon.visibility = View.GONE
            }
            ShopSharedViewModel.ActiveSubscription.SIX_MONTHS -> {
                coinsIcon.visibility = View.GONE
            }
            else -> {}
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // NAVIGATION
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun startHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        // With CLEAR_TOP, when HomeActivity already exists in the task, the activities above it,
        // this shop included, are finished instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PROGRESS DIALOG
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun showProgressDialog() {
        // Not cancelable, so the user cannot dismiss it while the Firebase sign-in is pending;
        // firebaseAuthWithGoogle hides it in both outcomes.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.please_wait))
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // GOOGLE SIGN IN
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are left to the base class; 1234 is the code that signIn uses.
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 1234) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                firebaseAuthWithGoogle(account)
            } catch (e: ApiException) {
                // Google Sign In failed
                loge("Google sign in failed  $e")
            }
        }
    }

    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        showProgressDialog()
        // The credential uses the ID token requested in onCreate's sign-in options; no access
        // token is passed.
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        // Passing the activity scopes the listener to it, so the callback is dropped if the
        // activity stops before the task completes.
        FirebaseUserHelper.getFirebaseAuth().signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {

                    // Sign in success, notify listeners
                    loge("signInWithCredential:success")

                    // Success is announced through a local broadcast within this process.
                    val intent = Intent("INTENT_USER_SIGN_IN")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
                } else {
                    // If sign in fails, display a message to the user.
                    showMessageShort(getString(R.string.auth_failed), background, this)
                }
                // Runs after either branch, so the dialog shown at the start is dismissed whether
                // sign-in succeeded or failed.
                hideProgressDialog()
            }
    }

    private fun signIn() {

        // Without a connection the sign-in flow is not started and only a message is shown.
        if (!NetworkUtil.hasInternetConnection(this)) {
            showMessageShort(
                getString(R.string.please_enable_internet_connection_to_sign_in),
                background,
                this
            )
            return
        }

        val signInIntent = googleSignInClient.signInIntent

        // The result comes back through onActivityResult with this same request code.
        startActivityForResult(signInIntent, 1234)
    }

    override fun onDialogSingInOkPressed() {
        // Checks connectivity before calling signIn, which checks it again.
        if (!NetworkUtil.hasInternetConnection(this)) {
            showMessageShort(
                getString(R.string.please_enable_internet_connection_to_sign_in),
                background,
                this
            )
            return
        }
        signIn()
    }

    override fun onDialogSingInNoPressed() {
        // Declining only shows a message; the day's key is already stored, so the dialog does not
        // return until the next day.
        showMessageLong(getString(R.string.you_can_sign_in_later), background, this)
    }
}
