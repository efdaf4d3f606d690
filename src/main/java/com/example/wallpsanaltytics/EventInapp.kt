/*
 * Holds the purchase event name, its type and quantity keys, and the type values. logInappBought
 * sends the quantity as text.
 */
package com.example.wallpsanaltytics

object EventInapp {
    const val event_name = "w_inapp_bought"
    const val param_name = "w_inapp_type"
    const val param_name_quantity = "w_inapp_quantity"

    const val inapp_remove_ads = "remove_ads"
    const val inapp_one_time = "one_time_exclusive"
    const val inapp_500_coins = "500_coins"
}
