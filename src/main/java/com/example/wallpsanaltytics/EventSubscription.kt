/*
 * Holds the subscription event name, the key for the subscription type, and the monthly and yearly
 * type values.
 */
package com.example.wallpsanaltytics

object EventSubscription {
    const val event_name = "w_subscription"
    const val param_name = "w_subscription_type"

    const val subscription_monthly = "subscription_monthly"
    const val subscription_yearly = "subscription_yearly"
}
