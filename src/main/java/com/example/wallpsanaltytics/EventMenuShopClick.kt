/*
 * Holds the shop menu click event name, the key for what was clicked, and the two values it can
 * take.
 */
package com.example.wallpsanaltytics

object EventMenuShopClick {
    const val event_name = "w_menu_shop_click"
    const val param_name_clicked = "w_clicked_on"

    const val clicked_shop = "shop_clicked"
    const val clicked_coins = "get_coins_clicked"
}
