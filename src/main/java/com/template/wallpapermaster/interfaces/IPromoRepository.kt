/*
 * Callback that delivers a loaded PromoAd object to its implementer.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.PromoAd

interface IPromoRepository {
    fun onPromoAddLoaded(promoAd: PromoAd)
}
