/*
 * Fetches the promo ad from the Firestore document promo/promo_app, choosing localized fields by
 * the device language, and passes it to the listener. It also keeps the stored click limit
 * MAX_NUM_OF_PROMO_AD_CLICKS in step with the document's clicks value.
 */
package com.template.wallpapermaster.repository

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.interfaces.IPromoRepository
import com.template.wallpapermaster.model.PromoAd
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PromoRepository {

    fun loadPromoAd(context: Context, iPromoRepository: IPromoRepository) {
        var langCode = Locale.getDefault().language
        val splitArrayLanguages = context.resources.getStringArray(R.array.promo_languages)
        // Falls back to the first listed language when the device language is not listed. With
        // ["en","de"] and device "fr", index 1 is the last entry and does not match, so langCode
        // becomes "en".
        for ((index, lang) in splitArrayLanguages.withIndex()) {
            if (langCode == lang) {
                break
            } else if (index == splitArrayLanguages.size - 1) {
                //language not found
                langCode = splitArrayLanguages[0]
            }

        }
        Log.v("PromoAdTest", langCode)
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("promo").document("promo_app")
        docRef.get().addOnSuccessListener {
            if (it.exists()) {
                // Fields are read under names such as title_en. A missing field becomes the text
                // "null" through toString.
                val promoAd = PromoAd(
                    it.get("title_$langCode").toString(),
                    it.get("background_$langCode").toString(),
                    it.get("badge_$langCode").toString(),
                    it.get("packageName").toString()
                )
                val maxClicks = it.get("clicks").toString().toInt()
                CoroutineScope(Dispatchers.Main).launch {
                    // Uses 3 when nothing is stored yet, and writes only when the stored value
                    // differs.
                    if (getIntFromSP(context, "MAX_NUM_OF_PROMO_AD_CLICKS", 3)
                        != maxClicks
                    ) {
                        putIntInSP(
                            context,
                            "MAX_NUM_OF_PROMO_AD_CLICKS",
                            maxClicks
                        )
                    }
                }
                // Called right away, without waiting for the preference update launched above.
                iPromoRepository.onPromoAddLoaded(promoAd)
            }
        }.addOnFailureListener {
            // The listener is not called here, so on failure, as when the document does not exist,
            // callers get no promo.
            it.printStackTrace()
        }
    }
}
