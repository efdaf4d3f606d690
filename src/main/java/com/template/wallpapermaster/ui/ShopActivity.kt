/*
 * Runs the coin shop screen: it shows the user's coin balance, sells coin packs and ad removal
 * through the billing base class, grants a daily reward and a rewarded-video bonus, and offers
 * Google sign-in linked to Firebase. onCreate inflates the binding, may offer the sign-in dialog,
 * loads reward values and placeholder prices, applies the theme and wires the clicks, then
 * replaces prices with those from the billing list. Every coin grant goes through
 * UserRepository.updateCoins with this activity passed in, and onNumberOfCoinsUpdatedSuccess
 * animates the balance from the old total to the new one. Sign-in runs from the dialog callback,
 * through the Google sign-in intent and onActivityResult, to a Firebase credential.
 */
package com.template.wallpapermaster.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ads.admanager.AdManager
import com.ads.commonmanagers.listeners.IRewardListener
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GoogleAuthProvider
import com.inappPurchaseHelper.IApp
import com.inappPurchaseHelper.InAppHelper
import com.inappPurchaseHelper.TYPE
import com.template.wallpapermaster.R
import com.template.wallpapermaster.activity.InAppMasterActivity
import com.template.wallpapermaster.databinding.ActivityShopBinding
import com.template.wallpapermaster.dialogs.DialogSignIn
import com.template.wallpapermaster.dialogs.ProgressDialog
import com.template.wallpapermaster.enums.ShopEnum
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.getLongFromSP
import com.template.wallpapermaster.helpers.InAppRateDialog
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.putLongInSP
import com.template.wallpapermaster.helpers.showMessageLong
import com.template.wallpapermaster.helpers.showMessageShort
import com.template.wallpapermaster.helpers.startCountAnimation
import com.template.wallpapermaster.helpers.startScaleAnimation
import com.template.wallpapermaster.interfaces.IDialogSignIn
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdatedShop
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.FirebaseUserHelper
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.UserRepository

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * Implements INumberOfCoinsUpdatedShop to receive coin-update results and IDialogSignIn to receive
 * the sign-in dialog's button presses.
 */
class ShopActivity : InAppMasterActivity(), INumberOfCoinsUpdatedShop, IDialogSignIn {
  private lateinit var googleSignInClient: GoogleSignInClient
  lateinit var binding: ActivityShopBinding
  /**
   * Coins granted by the daily reward. It is 0 until setText loads it from shared preferences
   * (default 100), so setText must run in onCreate before any click can use it.
   */
  private var dailyRewardValue = 0
  /**
   * Coins granted per rewarded video. It is 0 until setText loads it (default 200).
   */
  private var rewardVideoValue = 0
  private var progressDialog: ProgressDialog? = null
  private lateinit var firebaseAnalytics: FirebaseAnalytics

  /**
   * Called by the billing base class after a purchase. A null productId grants nothing and shows
   * no rate dialog.
   */
  override fun onPurchaseInApp(productId: String?) {
    super.onPurchaseInApp(productId)
    productId?.let {
      giveUserMoneyForPurchase(it)
      InAppRateDialog.showRateDialog(this)
    }


  }

  override fun onPurchaseNotWorking() {
    super.onPurchaseNotWorking()
    showMessageShort(getString(R.string.purchase_not_working), binding.background, this)
  }

  /**
   * Maps a purchased product id to its grant, and an id matching no case does nothing. Coin packs
   * add to the stored total through updateCoins, while ad removal only sets the REMOVE_ADS
   * preference flag and hides the button.
   */
  private fun giveUserMoneyForPurchase(id: String) {
    when {
      id == ProductIds.COINS_300.productName -> {
        loge("BILLING | giveUserMoneyForPurchase | 300coins")

        updateCoins(300, ShopEnum.IN_APP_1)
      }
      id == ProductIds.COINS_500.productName -> {
        loge("BILLING | giveUserMoneyForPurchase | 300coins")

        updateCoins(500, ShopEnum.IN_APP_1)
      }
      id == ProductIds.COINS_1500.productName -> {
        loge("BILLING | giveUserMoneyForPurchase | 1500coins")
        updateCoins(1500, ShopEnum.IN_APP_2)
      }
      id == ProductIds.COINS_3000.productName -> {
        loge("BILLING | giveUserMoneyForPurchase | 3000coins")
        updateCoins(3000, ShopEnum.IN_APP_3)
      }
      id == ProductIds.REMOVE_ADS.productName -> {
        loge("BILLING | giveUserMoneyForPurchase | removeads")
        CoroutineScope(IO).launch {
          putBooleanInSP(this@ShopActivity, "REMOVE_ADS", true)

          binding.btnRemoveAds.root.visibility = View.GONE
        }

      }
    }
  }

  /**
   * Sends the new total, which is the current balance plus the granted coins (for example 450 +
   * 1500 = 1950). This activity is passed both as context and as the INumberOfCoinsUpdatedShop
   * receiving the result.
   */
  private fun updateCoins(coins: Int, shopEnum: ShopEnum) {
    UserRepository.updateCoins(
        this,
        UserRepository.currentUser.firebaseID,
        UserRepository.currentUser.numOfCoins + coins,
        shopEnum,
        this)
  }

  /**
   * Scale animation on the gift icon. It is set only when the screen opens with
   * INTENT_SHOW_DAILY_REWARD, and it is cancelled when the reward fades out and again in
   * onDestroy.
   */
  private var animDailyReward: ObjectAnimator? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityShopBinding.inflate(layoutInflater)
    setContentView(binding.root)
    firebaseAnalytics = FirebaseAnalytics.getInstance(this)


    // The ID token requested here is what firebaseAuthWithGoogle later turns into a Firebase
    // credential.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(getString(R.string.default_web_client_id))
        .requestEmail()
        .build()
    googleSignInClient = GoogleSignIn.getClient(this, gso)
    if (FirebaseUserHelper.firebaseUser == null) {
      // The sign-in dialog is offered at most once per day, keyed by today's date
      val calendar = Calendar.getInstance()
      // The key joins year, zero-based month and day with no separators. The default true means a
      // date never stored counts as not yet offered.
      val todayDate =
          "" + calendar[Calendar.YEAR] + calendar[Calendar.MONTH] + calendar[Calendar.DAY_OF_MONTH]
      if (getBooleanFromSP(this, todayDate, true)) {
        CoroutineScope(IO).launch {


          // Stores false under the same key before the dialog shows, so later visits on the same
          // day skip it even if the user dismisses the dialog.
          putBooleanInSP(
              this@ShopActivity,
              "" + calendar[Calendar.YEAR] + calendar[Calendar.MONTH] + calendar[Calendar.DAY_OF_MONTH],
              false)
        }
        DialogSignIn(this, this).show()
      }
    }
    this.intent?.let {
      // Without the extra, or with it set to false, the daily reward button is hidden for this
      // visit.
      when (it.getBooleanExtra("INTENT_SHOW_DAILY_REWARD", false)) {
        true -> {
          val anim = binding.btnDailyReward.imgGift
          animDailyReward = startScaleAnimation(anim)


        }
        else -> {
          binding.btnDailyReward.root.visibility = View.GONE

        }
      }

    }

    setText()
    changeTheme()
    handleClicks()
    // setButtonsText runs after setText, so billing prices overwrite the placeholder price strings
    // wherever a matching product is found.
    runOnUiThread {

      setButtonsText(InAppHelper.getInAppsList().filter { it.type != TYPE.SUBSCRIPTION })
    }
  }


  /**
   * Only non-subscription products arrive here. A product absent from the list leaves that button
   * with the placeholder price from setText, and only four product ids are looked up.
   */
  private fun setButtonsText(listOfInApps: List<IApp>) {
    listOfInApps.find { it.productId == ProductIds.COINS_300.productName }?.let {
      binding.btnInAppOne.txtPriceInApp.text = it.price
    }

    listOfInApps.find { it.productId == ProductIds.COINS_1500.productName }?.let {
      binding.btnInAppTwo.txtPriceInApp.text = it.price
    }

    listOfInApps.find { it.productId == ProductIds.COINS_3000.productName }?.let {
      binding.btnInAppThree.txtPriceInApp.text = it.price
    }

    listOfInApps.find { it.productId == ProductIds.REMOVE_ADS.productName }?.let {
      binding.btnRemoveAds.txtPriceRemoveAds.text = it.price
    }

  }

  /**
   * A null or empty id shows the purchase-not-working message instead of starting a purchase.
   */
  private fun onProductClicked(id: String?) {
    if (id.isNullOrEmpty()) {
      showMessageShort(getString(R.string.purchase_not_working), binding.background, this)
    } else
      buyInAppWithProductId(id)
  }

  /**
   * Back is ignored while isPurchaseProcessing is true, so the activity is not closed in the
   * middle of a purchase. Otherwise the activity finishes.
   */
  override fun onBackPressed() {
    if (!isPurchaseProcessing)
      finish()
  }

  /**
   * Every button here first checks the network connection. When online, it logs a Firebase
   * Analytics event named after the button before acting, and when offline it only shows a
   * message.
   */
  private fun handleClicks() {
    binding.btnRewardVideo.imgShopButtonBgRewardVideo.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnRewardVideo", null)
        showRewardVideo()
      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection),
            binding.background,
            this)
    }

    binding.btnInAppOne.imgShopButtonBgInApp.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnInAppOne", null)


        onProductClicked(ProductIds.COINS_300.productName)
      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection),
            binding.background,
            this)
    }
    binding.btnInAppTwo.imgShopButtonBgInApp.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnInAppTwo", null)

        onProductClicked(ProductIds.COINS_1500.productName)

      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection),
            binding.background,
            this)
    }
    binding.btnInAppThree.imgShopButtonBgInApp.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnInAppThree", null)
        onProductClicked(ProductIds.COINS_3000.productName)

      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection),
            binding.background,
            this)
    }

    binding.btnRemoveAds.imgShopButtonBgRemoveAds.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnRemoveAds", null)
        onProductClicked(ProductIds.REMOVE_ADS.productName)

      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection),
            binding.background,
            this)
    }

    binding.btnDailyReward.imgShopButtonBgDailyReward.setOnClickListener {
      if (NetworkUtil.hasInternetConnection(this)) {

        firebaseAnalytics.logEvent("btnDailyReward", null)

        // Disabling the button before the update prevents a second claim during the one-second
        // delay and fade that follow.
        binding.btnDailyReward.imgShopButtonBgDailyReward.isClickable = false
        UserRepository.updateCoins(
            this,
            UserRepository.currentUser.firebaseID,
            UserRepository.currentUser.numOfCoins + dailyRewardValue,
            ShopEnum.DAILY_REWARD,
            this)
        // Stores the claim time under a key built from the user's ID, and setText reads the same
        // key back.
        CoroutineScope(IO).launch {
          putLongInSP(
              this@ShopActivity,
              Const.createTimeForDailyRewardKey(UserRepository.currentUser.userID),
              System.currentTimeMillis())
        }
        // After a start delay of 1000, the button fades to transparent. It is then removed from
        // layout, its gift animation is stopped and the come-back-tomorrow message is shown.
        binding.btnDailyReward.root
            .animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.btnDailyReward.root.visibility = View.GONE
                animDailyReward?.cancel()

                showMessageLong(
                    getString(R.string.come_back_tomorrow_to_get_more_free_coins),
                    binding.background,
                    this@ShopActivity)

              }
            })
            .setStartDelay(1000)
            .start()
      } else
        showMessageShort(
            getString(R.string.please_enable_internet_connection_to_collect_daily_reward),
            binding.background,
            this)
    }
  }


  /**
   * numOfCoins is the new total, and the counter animates from that total minus the granted amount
   * up to the total. For example, IN_APP_2 with a new total of 1700 counts from 200 to 1700 with
   * 3000 as the last argument. Tags not listed do nothing.
   */
  override fun onNumberOfCoinsUpdatedSuccess(numOfCoins: Int, shopEnum: ShopEnum) {
    when (shopEnum) {
      ShopEnum.IN_APP_1 -> {
        binding.txtNumberOfCoins.startCountAnimation(numOfCoins - 300, numOfCoins, 2000)
      }
      ShopEnum.IN_APP_2 -> {
        binding.txtNumberOfCoins.startCountAnimation(numOfCoins - 1500, numOfCoins, 3000)
      }
      ShopEnum.IN_APP_3 -> {
        binding.txtNumberOfCoins.startCountAnimation(numOfCoins - 3000, numOfCoins, 3000)
      }
      ShopEnum.DAILY_REWARD -> {
        binding.txtNumberOfCoins.startCountAnimation(
            numOfCoins - dailyRewardValue,
            numOfCoins,
            2000)
      }
      // This branch reads the balance from UserRepository.currentUser rather than from the
      // numOfCoins argument.
      ShopEnum.REWARD_VIDEO -> {
        binding.txtNumberOfCoins.startCountAnimation(
            UserRepository.currentUser.numOfCoins - rewardVideoValue,
            UserRepository.currentUser.numOfCoins,
            2000)
      }
      else -> {

      }
    }
  }

  /**
   * On failure the balance text stays unchanged and no message is shown.
   */
  override fun onNumberOfCoinsUpdatedFailed() {
  }

  /**
   * Shows the rewarded ad only if the placement named "video" is ready; otherwise a toast asks the
   * user to try later. The coin grant and the earned message happen only in onEarnedReward, not
   * when the ad merely closes.
   */
  private fun showRewardVideo() {
    if (AdManager.isVideoRewardReady("video", this)) {
      AdManager.showReward("video", this, object : IRewardListener {
        override fun onEarnedReward(name: String) {
          super.onEarnedReward(name)

          UserRepository.updateCoins(
              this@ShopActivity,
              UserRepository.currentUser.firebaseID,
              UserRepository.currentUser.numOfCoins + rewardVideoValue,
              ShopEnum.REWARD_VIDEO,
              this@ShopActivity)
          showMessageShort(
              getString(R.string.you_have_earned) + " " + rewardVideoValue + " " + getString(R.string.coins) + "!",
              binding.background,
              this@ShopActivity
          )
        }
      })


    } else
      Toast.makeText(
          applicationContext, getString(R.string.no_video_available_please_try_later),
          Toast.LENGTH_SHORT
      ).show()
  }

  private fun setText() {
    // Reward amounts are read from preferences with defaults of 100 and 200, and they also fill
    // the button labels below.
    dailyRewardValue = getIntFromSP(this, "SHOP_DAILY_REWARD_VALUE", 100)
    rewardVideoValue = getIntFromSP(this, "SHOP_REWARD_VIDEO_VALUE", 200)

    val longFromSP = getLongFromSP(
        this,
        Const.createTimeForDailyRewardKey(UserRepository.currentUser.userID),
        0)

    // Counts whole days since the last daily claim by integer division by 86,400,000 ms, so a gap
    // of 200,000,000 ms gives 2. With no stored time the default 0 makes this the days since the
    // epoch. The value is only logged.
    loge("Number  of days : ${(System.currentTimeMillis() - longFromSP) / (1000 * 3600 * 24)}")
    binding.btnDailyReward.txtNumOfCoinsDailyReward.text = dailyRewardValue.toString()
    // Placeholder prices come from string resources, and setButtonsText replaces them with billing
    // prices when those are available.
    binding.btnInAppOne.txtPriceInApp.text = getString(R.string.inapp_one_price)
    binding.btnInAppOne.txtNumOfCoinsInApp.text = getString(R.string.inapp_one_value)
    binding.btnInAppTwo.txtPriceInApp.text = getString(R.string.inapp_two_price)
    binding.btnInAppTwo.txtNumOfCoinsInApp.text = getString(R.string.inapp_two_value)
    binding.btnInAppThree.txtPriceInApp.text = getString(R.string.inapp_three_price)
    binding.btnInAppThree.txtNumOfCoinsInApp.text = getString(R.string.inapp_three_value)
    binding.btnRemoveAds.txtPriceRemoveAds.text = getString(R.string.remove_ads_price)
    binding.btnRewardVideo.txtNumOfCoinsRewardVideo.text = rewardVideoValue.toString()
    if (getBooleanFromSP(this, "REMOVE_ADS", false) || true)
      binding.btnRemoveAds.root.visibility = View.GONE
  }

  /**
   * Refreshes the balance text on every resume, so coins changed elsewhere appear when the user
   * returns to the shop.
   */
  override fun onResume() {
    super.onResume()
    AdManager.onResume(this)
    binding.txtNumberOfCoins.text = UserRepository.currentUser.numOfCoins.toString()

  }

  /**
   * The View-taking overload delegates to onBackPressed, and the no-argument overload below
   * repeats the same isPurchaseProcessing check directly.
   */
  fun imgBackClick(view: View) {
    onBackPressed()
  }

  fun imgBackClick() {
    if (!isPurchaseProcessing)
      finish()
  }

  fun imgInfoClick(view: View) {}
  /**
   * Dark theme is the default when no preference is stored. All themed views are handed to
   * ChangeTheme.setShopColors in one call.
   */
  private fun changeTheme() {
    val isDarkTheme =
        getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)
    ChangeTheme.setShopColors(
        isDarkTheme,
        this,
        binding.imgBack,
        binding.imgHeader,
        binding.tvShop,
        binding.background,
        binding.imgCoinsHolder,
        binding.txtNumberOfCoins,
        binding.btnDailyReward.imgShopButtonBgDailyReward,
        binding.btnDailyReward.txtNumOfCoinsDailyReward,
        binding.btnDailyReward.txtDailyReward,
        binding.btnDailyReward.imgGift,
        binding.btnRewardVideo.imgShopButtonBgRewardVideo,
        binding.btnRewardVideo.txtNumOfCoinsRewardVideo,
        binding.btnRewardVideo.txtRewardVideo,
        binding.btnRewardVideo.imgVideo,
        binding.btnInAppOne.imgShopButtonBgInApp,
        binding.btnInAppOne.txtNumOfCoinsInApp,
        binding.btnInAppOne.txtPriceInApp,
        binding.btnInAppTwo.imgShopButtonBgInApp,
        binding.btnInAppTwo.txtNumOfCoinsInApp,
        binding.btnInAppTwo.txtPriceInApp,
        binding.btnInAppThree.imgShopButtonBgInApp,
        binding.btnInAppThree.txtNumOfCoinsInApp,
        binding.btnInAppThree.txtPriceInApp,

        binding.btnRemoveAds.imgShopButtonBgRemoveAds,
        binding.btnRemoveAds.txtRemoveAds,
        binding.btnRemoveAds.txtPriceRemoveAds,
        binding.btnRemoveAds.imgCoinsHolderRemoveAds
    )

  }

  override fun onDestroy() {
    super.onDestroy()
    AdManager.onDestroy(this)
    // Stops the gift animation so it does not keep running after the activity is destroyed.
    animDailyReward?.cancel()
  }

  /**
   * The dialog is not cancelable, so the user cannot dismiss it before the sign-in completion
   * listener calls hideProgressDialog.
   */
  private fun showProgressDialog() {
    progressDialog = ProgressDialog(this).apply {
      setMessage(getString(R.string.please_wait))
      setCancelable(false)
      show()
    }
  }

  private fun hideProgressDialog() {
    progressDialog?.dismiss()
  }

  /**
   * Request code 1234 matches the one signIn passes to startActivityForResult, and any other code
   * is only passed to super. getResult throws ApiException when sign-in fails; that is logged and
   * ends the flow without a user message.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (requestCode == 1234) {
      val task = GoogleSignIn.getSignedInAccountFromIntent(data)
      try {
        val account = task.getResult(ApiException::class.java) as GoogleSignInAccount
        firebaseAuthWithGoogle(account)
      } catch (e: ApiException) {
        loge("Google sign in failed  $e")
      }
    }
  }

  private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
    showProgressDialog()
    // The second argument is null because only the Google ID token is used to build the
    // credential.
    val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
    // The listener is bound to this activity. On success, a local broadcast INTENT_USER_SIGN_IN
    // goes to receivers inside the app; on failure a short auth-failed message is shown. The
    // progress dialog is hidden in both cases.
    FirebaseUserHelper.firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
      if (task.isSuccessful) {
        loge("signInWithCredential:success")
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("INTENT_USER_SIGN_IN"))
      } else {
        showMessageShort(getString(R.string.auth_failed), binding.background, this)
      }
      hideProgressDialog()
    }
  }


  /**
   * Launches the Google sign-in screen, whose result returns through onActivityResult with code
   * 1234.
   */
  private fun signIn() {
    if (NetworkUtil.hasInternetConnection(this)) {
      val signInIntent = googleSignInClient.signInIntent

      startActivityForResult(signInIntent, 1234)
    } else
      showMessageShort(
          getString(R.string.please_enable_internet_connection_to_sign_in),
          binding.background,
          this)
  }

  /**
   * Called when the user accepts the sign-in dialog; offline, it shows a message instead of
   * starting sign-in.
   */
  override fun onDialogSingInOkPressed() {
    if (NetworkUtil.hasInternetConnection(this))
      signIn()
    else
      showMessageShort(
          getString(R.string.please_enable_internet_connection_to_sign_in),
          binding.background,
          this)
  }

  /**
   * Declining only shows a long message; today's date key is already stored, so the dialog is not
   * offered again that day.
   */
  override fun onDialogSingInNoPressed() {
    showMessageLong(getString(R.string.you_can_sign_in_later), binding.background, this)

  }

  override fun onPause() {
    super.onPause()
    AdManager.onPause(this)
  }
}
