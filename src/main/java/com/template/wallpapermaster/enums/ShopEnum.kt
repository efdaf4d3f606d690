/*
 * Names the shop entry kinds: rewards, three in-app items, and coin offers.
 */
package com.template.wallpapermaster.enums

enum class ShopEnum {
    DAILY_REWARD, REWARD_VIDEO, IN_APP_1, IN_APP_2, IN_APP_3, FREE_COINS, COINS_500
}
