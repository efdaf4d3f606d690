// Stand-in for the in-house billing wrapper's product type.
package com.inappPurchaseHelper

enum class TYPE {
    INAPP,
    SUBSCRIPTION
}
