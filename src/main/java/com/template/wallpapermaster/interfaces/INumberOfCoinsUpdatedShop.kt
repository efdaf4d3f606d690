/*
 * Coin-update callbacks: success reports the coin count and the ShopEnum value, and failure
 * carries nothing.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.enums.ShopEnum

interface INumberOfCoinsUpdatedShop {
    fun onNumberOfCoinsUpdatedSuccess(numOfCoins: Int, shopEnum: ShopEnum)
    fun onNumberOfCoinsUpdatedFailed()
}
