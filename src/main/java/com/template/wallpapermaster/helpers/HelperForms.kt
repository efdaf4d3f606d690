@file:JvmName("HelperForms")

package com.template.wallpapermaster.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.repository.UserRepository

/*
 * The plain forms in which most of the app calls the extension helpers of HelperFunctions.kt and
 * SharedPreferencesHelper.kt, and the helpers that the app calls and no other file holds.
 */

fun loge(message: String) = message.loge()

fun getStringFromSP(context: Context, key: String, default: String): String? = context.getStringFromSP(key, default)

fun getBooleanFromSP(context: Context, key: String, defaultValue: Boolean): Boolean = context.getBooleanFromSP(key, defaultValue)

fun getIntFromSP(context: Context, key: String, defaultValue: Int): Int = context.getIntFromSP(key, defaultValue)

fun getFloatFromSP(context: Context, key: String, defaultValue: Float): Float = context.getFloatFromSP(key, defaultValue)

fun putIntInSP(context: Context, key: String, value: Int) = context.putIntInSP(key, value)

fun putBooleanInSP(context: Context, key: String, value: Boolean) = context.putBooleanInSP(key, value)

fun getLongFromSP(context: Context, key: String, defaultValue: Long): Long = context.getLongFromSP(key, defaultValue)

fun putLongInSP(context: Context, key: String, value: Long) = context.putLongInSP(key, value)

fun TextView.startCountAnimation(startValue: Int, endValue: Int, duration: Long) = startCountAnimation(this, startValue, endValue, duration)

/**
 * Records that today's daily reward was handled, so shouldShowDailyReward is false until tomorrow.
 */
fun Context.saveDailyRewardDate() {
    putLongInSP(Const.createTimeForDailyRewardKey(UserRepository.currentUser.userID), System.currentTimeMillis())
}

/**
 * A bitmap kept as a Base64 string (ClockType2WallpaperPreview's asset strings), or null when it is no image.
 */
fun String.stringToBITMAP(): Bitmap? {
    val bytes = Base64.decode(this, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/**
 * True when today's daily reward was claimed: the claim flag is set and the reward date is today.
 */
fun checkIfDailyRewardWasCollectedToday(context: Context): Boolean =
    getBooleanFromSP(context, Const.SHARED_PREF_GOT_REWARD_TODAY, false) &&
        !shouldShowDailyReward(context, UserRepository.currentUser.userID)

/**
 * True when today's daily reward was doubled: the doubled flag is set and the reward date is today.
 */
fun checkIfRewardWasDoubled(context: Context): Boolean =
    getBooleanFromSP(context, Const.SHARED_PREF_DOUBLED_REWARD_TODAY, false) &&
        !shouldShowDailyReward(context, UserRepository.currentUser.userID)
