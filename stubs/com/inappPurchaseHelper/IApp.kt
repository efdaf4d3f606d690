// Stand-in for the in-house billing wrapper's product: its id, shown price, type and whether the
// user owns it.
package com.inappPurchaseHelper

class IApp(
    val productId: String,
    val price: String,
    val type: TYPE,
    val owned: Boolean
)
