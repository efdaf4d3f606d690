/*
 * Holds shop screen state across configuration changes: a theme flag, a numeric mode and the
 * selected purchase option, which starts as yearly.
 */
package com.template.wallpapermaster.fragments.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShopViewModel : ViewModel() {
    var darkMode: Boolean = false
    var shopMode: Int = 1

    enum class ShopOptions {
        MONTHLY_SUBSCRIPTION,
        YEARLY_SUBSCRIPTION,
        ONE_TIME_EXCLUSIVE,
    }

    /**
     * Observers use selectedShopOption, which is this same object; values set here reach them.
     */
    var _selectedShopOption: MutableLiveData<ShopOptions> = MutableLiveData(ShopOptions.YEARLY_SUBSCRIPTION)
    var selectedShopOption: LiveData<ShopOptions> = _selectedShopOption
}
