/*
 * Mutable data holder where every field is a nullable String defaulting to null, so PromoAd() is
 * valid.
 */
package com.template.wallpapermaster.model

data class PromoAd(

    var title : String? = null,
    var background : String? = null,
    var badge : String? = null,
    var packageName : String? = null
)
