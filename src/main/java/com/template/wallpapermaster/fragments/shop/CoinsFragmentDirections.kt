/*
 * Builds navigation directions from the coins screen, one to the shop screen and one to the daily
 * reward dialog. Each direction is an argument-free NavDirections wrapping a single action id.
 */
package com.template.wallpapermaster.fragments.shop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.template.wallpapermaster.R

class CoinsFragmentDirections private constructor() {
    companion object {
        fun actionCoinsFragmentToShopFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_coinsFragment_to_shopFragment)

        fun actionCoinsFragmentToDialogDailyReward(): NavDirections = ActionOnlyNavDirections(R.id.action_coinsFragment_to_dialogDailyReward)
    }
}
