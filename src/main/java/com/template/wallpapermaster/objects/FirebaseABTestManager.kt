package com.template.wallpapermaster.objects

/**
 * The A/B variants (1, 2 or 3) of the shop and of the daily reward dialog; variant 1 until the
 * shop sets another.
 */
object FirebaseABTestManager {
    private var shopVariantValue = 1
    private var dailyRewardVariantValue = 1

    fun getShopVariant(): Int = shopVariantValue

    fun setShopVariant(variant: Int) {
        shopVariantValue = variant
    }

    fun getDailyRewardVariant(): Int = dailyRewardVariantValue

    fun setDailyRewardVariant(variant: Int) {
        dailyRewardVariantValue = variant
    }
}
