// Stand-in for the in-house billing wrapper over Google Play Billing. There is no store here:
// billing answers unpaid. Nothing is owned, no product is listed, and every purchase is reported
// to the listener as cancelled by the user (status 1). Only test code may set paidForTests, which
// reports the next purchases as paid (status 0).
package com.inappPurchaseHelper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.Purchase

object InAppHelper {

    /** Google Play Billing's response codes that this stand-in reports. */
    const val OK = 0
    const val USER_CANCELED = 1

    /** For test code only: purchases are reported as paid while this is true. */
    @JvmStatic
    var paidForTests = false

    private var listener: InAppHelperInterface? = null

    @JvmStatic
    fun resume(activity: Activity, listener: InAppHelperInterface, consumeAll: Boolean) {
        this.listener = listener
    }

    @JvmStatic
    fun getInAppsList(): List<IApp> = emptyList()

    @JvmStatic
    fun buyInApp(activity: Activity, productId: String) {
        val status = if (paidForTests) OK else USER_CANCELED
        val target = listener ?: (activity as? InAppHelperInterface) ?: return
        Handler(Looper.getMainLooper()).post {
            target.onPurchaseInApp(productId, status, null, 1, "", 0.0)
        }
    }

    @JvmStatic
    fun resetNonConsuambleInapp() {
    }

    interface InAppHelperInterface {
        fun onQuerySkuDetails(skuDetails: ArrayList<IApp>?, status: Int) {}
        fun onBillingClientLoadFinished(canBuy: Boolean, status: Int)
        fun onPurchaseInApp(
            productId: String?,
            status: Int,
            purchase: Purchase?,
            quantity: Int,
            currency: String,
            amount: Double
        )
        fun onQueryProductDetails(lists: ArrayList<IApp>, status: Int) {}
        fun onSubscriptionProblem(productId: String?, problem: Int) {}
    }
}
