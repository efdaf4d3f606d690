/*
 * Holds shop state shared through a ViewModel: A/B test variants read once from
 * FirebaseABTestManager at construction, price strings, the active subscription and whether ad
 * removal was bought. Each value sits in a MutableLiveData paired with a LiveData alias, so
 * writers set the underscored field and observers watch the public one.
 */
package com.template.wallpapermaster.ui.shop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.template.wallpapermaster.objects.FirebaseABTestManager

class ShopSharedViewModel: ViewModel() {
    var shopVariant = FirebaseABTestManager.getShopVariant()
    var dailyRewardVariant = FirebaseABTestManager.getDailyRewardVariant()

    /**
     * Observers receive these fixed strings until a new price is set.
     */
    var _monthlyPrice: MutableLiveData<String> = MutableLiveData("149 RSD")
    var monthlyPrice: LiveData<String> = _monthlyPrice

    var _yearlyPrice: MutableLiveData<String> = MutableLiveData("1099 RSD")
    var yearlyPrice: LiveData<String> = _yearlyPrice

    var _oneTimePrice: MutableLiveData<String> = MutableLiveData("1999 RSD")
    var oneTimePrice: LiveData<String> = _oneTimePrice

    var _removeAdsPrice: MutableLiveData<String> = MutableLiveData("199 RSD")
    var removeAdsPrice: LiveData<String> = _removeAdsPrice

    /**
     * Has no initial value, so observers get nothing until the first set.
     */
    var _get500CoinsPrice: MutableLiveData<String> = MutableLiveData()
    var get500CoinsPrice: LiveData<String> = _get500CoinsPrice

    /**
     * Starts at NONE until a purchase state is set.
     */
    var _activeSubscription: MutableLiveData<ActiveSubscription> = MutableLiveData(ActiveSubscription.NONE)
    var activeSubscription: LiveData<ActiveSubscription> = _activeSubscription

    var _removeAdsBought: MutableLiveData<Boolean> = MutableLiveData()
    var removeAdsBought: LiveData<Boolean> = _removeAdsBought

    enum class ActiveSubscription {
        NONE,
        MONTH,
        THREE_MONTHS,
        SIX_MONTHS,
        YEAR,
        ONE_TIME
    }
}
