// Stand-in for Google Play Billing's Purchase: the stand-in billing never completes a purchase
// here, so it carries only the purchase's JSON and signature.
package com.android.billingclient.api

class Purchase(val originalJson: String, val signature: String)
