package com.template.wallpapermaster.repository

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.helpers.putIntInSP
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository đồng bộ các giá trị liên quan đến Shop từ Firestore vào SharedPreferences:
 *  • [loadDailyRewardValue]  — giá trị thưởng hằng ngày (daily_reward)
 *  • [loadRewardVideoValue]  — giá trị thưởng khi xem video quảng cáo (reward_video)
 */
object ShopRepository {

    // ─────────────────────────────────────────────────────────────
    //  Public API
    // ─────────────────────────────────────────────────────────────

    /**
     * Lấy giá trị thưởng hằng ngày từ Firestore:
     *   shop/daily_reward → field "value"
     *
     * SharedPreferences key: "SHOP_DAILY_REWARD_VALUE"
     */
    fun loadDailyRewardValue(context: Context) {
        val fdb: FirebaseFirestore = FirebaseFirestore.getInstance()
        val data = fdb.collection("shop").document("daily_reward")

        // The read is asynchronous, so this function returns before the value is stored. A read of
        // the key right after the call may still see the previous value. On failure, the stored
        // value stays as it was.
        data.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    val value = document.data?.getValue("value")
                    // The field must hold a whole number: a stored 25 prints as "25" and parses to
                    // 25. A missing field or data, or text like "2.5", throws here and nothing is
                    // saved.
                    val intValue: Int = value.toString().toInt()
                    Log.v("loadDailyRewardValue", "value = ${intValue}")
                    CoroutineScope(Dispatchers.Main).launch {
                        context.putIntInSP("SHOP_DAILY_REWARD_VALUE", intValue)
                    }
                }
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
            }
    }

    /**
     * Lấy giá trị thưởng khi xem video quảng cáo từ Firestore:
     *   shop/reward_video → field "value"
     *
     * SharedPreferences key: "SHOP_REWARD_VIDEO_VALUE"
     */
    fun loadRewardVideoValue(context: Context) {
        val fdb: FirebaseFirestore = FirebaseFirestore.getInstance()
        val data = fdb.collection("shop").document("reward_video")

        data.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                   val value = document.data?.getValue("value")
                   // Same parsing rule as the daily reward: a value that is not a whole number
                   // throws before anything is stored.
                   val intValue: Int = value.toString().toInt()
                   Log.v("loadRewardVideoValue", "value = ${intValue}")
                   CoroutineScope(Dispatchers.Main).launch {
                       context.putIntInSP("SHOP_REWARD_VIDEO_VALUE", intValue)
                   }
                }
            }
            .addOnFailureListener { exception ->
                exception.printStackTrace()
            }
    }
}
