/*
 * Builds the navigation direction from the shop screen to the coins screen as an argument-free
 * NavDirections wrapping that action id.
 */
package com.template.wallpapermaster.fragments.shop

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.template.wallpapermaster.R

class ShopFragmentDirections private constructor() {
    companion object {
        fun actionShopFragmentToCoinsFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_shopFragment_to_coinsFragment)
    }
}
