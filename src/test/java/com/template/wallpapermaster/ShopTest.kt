/*
 * Drives the shop under Robolectric. It covers opening the shop from Home on its coins page, coin
 * purchases through InAppHelper with paidForTests on or off, Google sign-in answered by replaying
 * the request intent as the result, and the daily reward reached through claim_btn and the
 * dialog_daily_reward destination. freshStart gives the current user 300 coins, so the expected
 * totals of 800 and 400 are that base plus 500 bought or 100 claimed. Tests that wait for
 * something that must not happen pump the looper for a fixed time with a condition that is never
 * true, then assert the state is unchanged.
 */
package com.template.wallpapermaster

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.inappPurchaseHelper.InAppHelper
import com.template.wallpapermaster.dialogs.DialogSignIn
import com.template.wallpapermaster.enums.ShopEnum
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.putLongInSP
import com.template.wallpapermaster.interfaces.INumberOfCoinsUpdatedShop
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.FirebaseUserHelper
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.HomeActivity
import com.template.wallpapermaster.ui.shop.ShopActivityNew
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Before
    fun setUp() {
        freshStart()
        // signin.account is a JVM-wide property. Clearing it means the sign-in of a later test is
        // answered without an account unless that test sets one itself.
        System.clearProperty("signin.account")
    }

    @After
    fun tearDown() {
        // paidForTests is static. Resetting it keeps a paid purchase from reaching the next test,
        // where the unpaid test expects the balance to stay at 300.
        InAppHelper.paidForTests = false
    }

    /**
     * Builds the shop with the coins extra. It then waits until the nav host both shows
     * fragment_coins and has buy_coins_btn in its view tree, since the destination and its views
     * can settle only after posted work runs.
     */
    private fun openCoinsShop(): ShopActivityNew {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.template.wallpapermaster", ShopActivityNew::class.java.name)
            .putExtra(Const.INTENT_SHOP, Const.INTENT_SHOP_COINS)
        val shop = Robolectric.buildActivity(ShopActivityNew::class.java, intent).setup().get()
        assertTrue(idleUntil { shop.currentLabel() == "fragment_coins" && shop.findViewById<View>(R.id.buy_coins_btn) != null })
        return shop
    }

    /**
     * This is null until the nav controller has a destination, and a null label never equals the
     * labels the tests compare against.
     */
    private fun ShopActivityNew.currentLabel() =
        (supportFragmentManager.findFragmentById(R.id.shop_navigation) as NavHostFragment).navController.currentDestination?.label

    @Test
    fun homeShopButtonOpensTheShopOnItsCoinsPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.userCoins).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ShopActivityNew::class.java.name, started.component?.className)

        val shop = Robolectric.buildActivity(ShopActivityNew::class.java, started).setup().get()
        assertTrue(idleUntil { shop.currentLabel() == "fragment_coins" && shop.findViewById<View>(R.id.buy_coins_btn) != null })
        // This is the label of the 500-coin purchase, the same amount the paid test adds to the
        // balance.
        assertEquals("500 coins", shop.findViewById<TextView>(R.id.buy_coins_text).text.toString())
        assertTrue(shop.findViewById<View>(R.id.buy_coins_btn).isShown)
    }

    @Test
    fun buyingCoinsWithUnpaidBillingGrantsNothing() {
        val shop = openCoinsShop()
        shop.findViewById<View>(R.id.buy_coins_btn).performClick()
        // One second with a never-true condition lets any late purchase callback run. The balance
        // must still be the 300 set by freshStart.
        idleUntil(1_000) { false }
        assertEquals(300, UserRepository.currentUser.numOfCoins)
    }

    @Test
    fun aPaidPurchaseOf500CoinsAdds500Coins() {
        InAppHelper.paidForTests = true
        val shop = openCoinsShop()
        shop.findViewById<View>(R.id.buy_coins_btn).performClick()
        // The 300 from freshStart plus the 500 bought gives 800. The test waits because the grant
        // arrives through asynchronous work.
        assertTrue(idleUntil { UserRepository.currentUser.numOfCoins == 800 })
    }

    @Test
    fun signInWithoutAnAccountSetReportsCancelled() {
        val shop = openCoinsShop()
        // Opening the shop with nobody signed in leaves DialogSignIn as the latest dialog. The
        // cast fails the test if some other dialog came last.
        val dialog = ShadowDialog.getLatestDialog() as DialogSignIn
        dialog.binding.txtDialogSingInOk.performClick()
        // The sign-in screen answers with the intent it was given.
        val request = shadowOf(shop).nextStartedActivityForResult
        // The cancelled result carries the same intent back, with no account set for the sign-in
        // to return.
        shadowOf(shop).receiveResult(request.intent, Activity.RESULT_CANCELED, request.intent)
        idleUntil(500) { false }

        assertNull(FirebaseUserHelper.firebaseUser)
        // One single log entry under the "Wallpaper" tag must hold both the failure text and the
        // code.
        assertTrue(ShadowLog.getLogsForTag("Wallpaper").any { it.msg.contains("Google sign in failed") && it.msg.contains("12501") })
    }

    @Test
    fun signInWithTheAccountSetSignsItIn() {
        // The finally block signs out, so the signed-in FirebaseUserHelper state does not carry
        // into later tests.
        System.setProperty("signin.account", "reader@example.com")
        try {
            val shop = openCoinsShop()
            (ShadowDialog.getLatestDialog() as DialogSignIn).binding.txtDialogSingInOk.performClick()
            val request = shadowOf(shop).nextStartedActivityForResult
            shadowOf(shop).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
            assertTrue(idleUntil { FirebaseUserHelper.firebaseUser != null })
            assertEquals("reader@example.com", FirebaseUserHelper.getFirebaseUser()?.email)
        } finally {
            FirebaseUserHelper.firebaseAuth.signOut()
        }
    }

    @Test
    fun afterAFirstSignInTheDailyRewardReachesTheUsersDocument() {
        System.setProperty("signin.account", "new@example.com")
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.findViewById<View>(R.id.userCoins).performClick()
            val shop = Robolectric.buildActivity(ShopActivityNew::class.java, shadowOf(home).nextStartedActivity).setup().get()
            // This waits for claim_btn rather than buy_coins_btn, because claim_btn is the button
            // tapped after sign-in.
            assertTrue(idleUntil { shop.currentLabel() == "fragment_coins" && shop.findViewById<View>(R.id.claim_btn) != null })
            // Takes the newest DialogSignIn among all shown dialogs, whatever other dialog was
            // shown after it.
            ShadowDialog.getShownDialogs().filterIsInstance<DialogSignIn>().last().binding.txtDialogSingInOk.performClick()
            val request = shadowOf(shop).nextStartedActivityForResult
            shadowOf(shop).receiveResult(request.intent, Activity.RESULT_OK, request.intent)
            val user = FirebaseFirestore.getInstance().collection("users").document("new@example.com")
            // The user's document, keyed by the account's email, appears only once the first
            // sign-in has been handled. Waiting for it makes the reward claimed below land in that
            // document.
            assertTrue(idleUntil { user.get().result.exists() })

            shop.findViewById<View>(R.id.claim_btn).performClick()
            // Advances the clock 300 ms, past the delay before the coins page navigates to the
            // reward dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(idleUntil { shop.currentLabel() == "dialog_daily_reward" })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dr_claim_btn).performClick()
            // 300 starting coins plus the 100 reward gives 400 in userNumberOfCoins. The value is
            // cast to Number so the check works whichever integer type the document holds.
            assertTrue(idleUntil { (user.get().result.get("userNumberOfCoins") as Number).toInt() == 400 })
        } finally {
            FirebaseUserHelper.firebaseAuth.signOut()
        }
    }

    @Test
    fun claimingTheDailyRewardInTheShopAdds100Coins() {
        val shop = openCoinsShop()
        // Closes whatever dialog came last, the sign-in offer here, so the claim tap reaches the
        // page. The ?. lets the call pass when no dialog was shown.
        ShadowDialog.getLatestDialog()?.dismiss()
        shop.findViewById<View>(R.id.claim_btn).performClick()
        // The coins page navigates 200 ms after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(idleUntil { shop.currentLabel() == "dialog_daily_reward" })
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dr_claim_btn).performClick()
        // 300 from freshStart plus the 100 reward gives 400.
        assertTrue(idleUntil { UserRepository.currentUser.numOfCoins == 400 })
    }

    @Test
    fun theDailyRewardCanBeClaimedAgainTheDayAfterItWasDoubled() {
        val context = RuntimeEnvironment.getApplication()
        // The key for the last reward time is built from the user ID. Setting both flags together
        // with a timestamp of now sets up "claimed and doubled today" before the shop opens.
        val rewardDate = Const.createTimeForDailyRewardKey(UserRepository.currentUser.userID)
        context.putBooleanInSP(Const.SHARED_PREF_GOT_REWARD_TODAY, true)
        context.putBooleanInSP(Const.SHARED_PREF_DOUBLED_REWARD_TODAY, true)
        context.putLongInSP(rewardDate, System.currentTimeMillis())
        val intent = Intent(Intent.ACTION_MAIN).setClassName("com.template.wallpapermaster", ShopActivityNew::class.java.name)
            .putExtra(Const.INTENT_SHOP, Const.INTENT_SHOP_COINS)
        val controller = Robolectric.buildActivity(ShopActivityNew::class.java, intent).setup()
        val shop = controller.get()
        assertTrue(idleUntil { shop.currentLabel() == "fragment_coins" && shop.findViewById<View>(R.id.claim_btn) != null })
        ShadowDialog.getLatestDialog()?.dismiss()
        // Midnight passes while the shop stays open; it is shown again the next day.
        context.putLongInSP(rewardDate, System.currentTimeMillis() - Duration.ofDays(1).toMillis())
        // The pause and resume is the only step between the backdated timestamp and the tap. The
        // claim can only reach dialog_daily_reward if the reward state is read again on resume.
        controller.pause().resume()
        shop.findViewById<View>(R.id.claim_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(idleUntil { shop.currentLabel() == "dialog_daily_reward" })
    }

    @Test
    fun aSignedInUsersCoinUpdateIsAnsweredOnce() {
        // Seeds a users document "reader" holding 300 coins and no wallpapers. The current user's
        // firebaseID is then pointed at it, so updateCoins works against an existing document.
        FirebaseFirestore.getInstance().collection("users").document("reader")
            .set(hashMapOf("userNumberOfCoins" to 300, "userWallpaperIDs" to arrayListOf<String>()))
        UserRepository.currentUser.firebaseID = "reader"
        var answers = 0
        UserRepository.updateCoins(RuntimeEnvironment.getApplication(), "reader", 400, ShopEnum.DAILY_REWARD, object : INumberOfCoinsUpdatedShop {
            override fun onNumberOfCoinsUpdatedSuccess(numOfCoins: Int, shopEnum: ShopEnum) { answers++ }
            override fun onNumberOfCoinsUpdatedFailed() { answers++ }
        })
        // Waits for the first answer, then pumps 500 ms more. Exactly one answer must arrive, so
        // success and failure may not both fire and neither may fire twice.
        assertTrue(idleUntil { answers > 0 })
        idleUntil(500) { false }
        assertEquals(1, answers)
    }
}
