/*
 * Base activity that connects screens to InAppHelper billing and turns its callbacks into two
 * simple hooks for subclasses. onResume registers the activity with the helper each time it
 * returns to the foreground. buyInAppWithProductId starts a purchase and raises
 * isPurchaseProcessing. The helper then calls onPurchaseInApp with a status code, which sends the
 * result to onPurchaseInApp(productId) or onPurchaseNotWorking and then clears the flag.
 * resetNonConsumable clears the helper's non-consumable state and the matching stored flags.
 */
package com.template.wallpapermaster.activity

import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.inappPurchaseHelper.IApp
import com.inappPurchaseHelper.InAppHelper
import com.template.wallpapermaster.helpers.putBooleanInSP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class InAppMasterActivity : AppCompatActivity(), InAppHelper.InAppHelperInterface {

    /**
     * Set true when a purchase starts and set false after every purchase callback, whatever its
     * status.
     */
    var isPurchaseProcessing = false


    enum class ProductIds(val productName: String) {
        REMOVE_ADS("removeads"),
        COINS_3000("3000coins"),
        COINS_1500("1500coins"),
        COINS_300("300coins"),
        ONETIME_EXCLUSIVE("onetime_exclusive"),
        COINS_500("500coins")
    }

    enum class SubscriptionIds(val subsId: String) {
        ONE_MONTH_SUBS("one_month_subs"),
        ONE_YEAR_SUBS("one_year_subs"),
        SIX_MONTHS_SUBS("six_months_sub"),
        THREE_MONTHS_SUBS("three_months_subs")
    }



    override fun onResume() {
        super.onResume()
        // The activity passes itself as both the context and the callback receiver, and it does
        // this again on every resume.
        InAppHelper.resume(this, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    @Deprecated("Koristite onQueryProductDetails")
    override fun onQuerySkuDetails(skuDetails: ArrayList<IApp>?, status: Int) {  // kada se uradi fetch svih nonconsumables/consumables
        super.onQuerySkuDetails(skuDetails, status)
    }

    override fun onBillingClientLoadFinished(canBuy: Boolean, status: Int) {
        // kada se zavrsi ucitavanje billing knjiznice
        Log.v("INAPP_TEST", "onBillingClientLoadFinished, can buy: $canBuy, status: $status")
    }

    override fun onPurchaseInApp(
        productId: String?,
        status: Int,
        purchase: Purchase?,
        quantity: Int,
        currency: String,
        amount: Double
    ) {
        // Status 0 calls the success hook. Status 1 deliberately does nothing. Any other code, for
        // example 2, calls onPurchaseNotWorking.
        when (status) {
            0 -> {
                onPurchaseInApp(productId)
            }

            1 -> {
            }

            else -> {
                onPurchaseNotWorking()
            }
        }
        // Reached for every status, so the flag clears even when nothing was handled.
        isPurchaseProcessing = false
    }

    override fun onQueryProductDetails(lists: ArrayList<IApp>, status: Int) {
        super.onQueryProductDetails(lists, status)
        Log.v("INAPP_TEST", "onQueryProductDetails, lists: ${lists.size}")
    }

    override fun onSubscriptionProblem(productId: String?, problem: Int) {
        super.onSubscriptionProblem(productId, problem)
    }

    /**
     * Both hooks are empty by default, so subclasses must override them to react to purchase
     * results.
     */
    open fun onPurchaseInApp(productId: String?){}
    open fun onPurchaseNotWorking(){}


    /**
     * The flag is raised before the helper call, so it is already set while the purchase runs.
     */
    fun buyInAppWithProductId(productId:String){
        isPurchaseProcessing = true
        InAppHelper.buyInApp(this, productId)
    }

    fun resetNonConsumable() {
        InAppHelper.resetNonConsuambleInapp()
        // The preference writes run on the IO dispatcher in a new scope that is not tied to the
        // activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            putBooleanInSP(
                this@InAppMasterActivity, "REMOVE_ADS", false)
            putBooleanInSP(
                this@InAppMasterActivity, "ONETIME_EXCLUSIVE", false)
        }
        // The toast shows right away and does not wait for the background writes to finish.
        Toast.makeText(this, "InApp resetovan", Toast.LENGTH_SHORT).show()
    }
}
