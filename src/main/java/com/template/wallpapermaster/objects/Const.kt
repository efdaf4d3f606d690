/*
 * Central string constants and key builders for the wallpaper app, grouped by feature: shop and
 * subscriptions, playlist, intent extras, local storage, active wallpaper and theme. The builder
 * functions join fixed text with a user ID, a wallpaper ID or both, so one setting gets a separate
 * key for each user and wallpaper pair, or for each wallpaper alone. A private helper animates a
 * TextView counting between two integers.
 */
package com.template.wallpapermaster.objects

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Every constant is a const val, so its value is inlined where it is used; changing a string
 * changes the key, and anything already written under the old string will no longer match.
 */
object Const {

    // SHOP AND SUBSCRIPTIONS
    const val SHOP_DAILY_REWARD_VALUE = "SHOP_DAILY_REWARD_VALUE"
    const val SHOP_REWARD_VIDEO_VALUE = "SHOP_REWARD_VIDEO_VALUE"
    const val NUM_OF_PROMO_AD_CLICKS = "NUM_OF_PROMO_AD_CLICKS"
    const val MAX_NUM_OF_PROMO_AD_CLICKS = "MAX_NUM_OF_PROMO_AD_CLICKS"
    const val OLD_SUBSCRIPTION = "OLD_SUBSCRIPTION"
    const val ONE_MONTH_SUBSCRIPTON = "ONE_MONTH_SUBSCRIPTON"
    const val THREE_MONTHS_SUBSCRIPTON = "THREE_MONTHS_SUBSCRIPTON"
    const val SIX_MONTHS_SUBSCRIPTON = "SIX_MONTHS_SUBSCRIPTON"
    const val ONE_YEAR_SUBSCRIPTON = "ONE_YEAR_SUBSCRIPTON"
    /**
     * Unlike most neighbours, this value is lowercase and does not repeat the constant's name.
     */
    const val PREMIUM_CATEGORY = "premium"
    const val ONETIME_EXCLUSIVE = "ONETIME_EXCLUSIVE"

    // PREFERENCES FOR PLAYLIST
    const val PLAYLIST_AUTO_CHANGE_FIVE_MIN = "PLAYLIST_AUTO_CHANGE_FIVE_MIN"
    const val PLAYLIST_AUTO_CHANGE_ONE_HOUR = "PLAYLIST_AUTO_CHANGE_ONE_HOUR"
    const val PLAYLIST_AUTO_CHANGE_ONE_DAY = "PLAYLIST_AUTO_CHANGE_ONE_DAY"
    const val PLAYLIST_AUTO_CHANGE_ONE_WEEK = "PLAYLIST_AUTO_CHANGE_ONE_WEEK"
    const val PLAYLIST_PLAYLIST = "PLAYLIST_PLAYLIST"
    const val PLAYLIST_SHUffLE = "PLAYLIST_SHUffLE"
    const val PLAYLIST_WALLPAPERS_SELECTED = "PLAYLIST_WALLPAPERS_SELECTED"

    // INTENT EXTRAS
    const val INTENT_WALLPAPER_CATEGORY = "INTENT_WALLPAPER_CATEGORY"
    const val INTENT_WALLPAPER_ID = "INTENT_WALLPAPER_ID"
    const val INTENT_WALLPAPER_TYPE = "INTENT_WALLPAPER_TYPE"
    const val INTENT_CATEGORY_NAME = "INTENT_CATEGORY_NAME"
    const val INTENT_CATEGORY_TAG = "INTENT_CATEGORY_TAG"
    const val INTENT_USER_ID = "INTENT_USER_ID"
    const val INTENT_SHOP = "INTENT_SHOP"
    const val INTENT_SHOW_DAILY_REWARD = "INTENT_SHOW_DAILY_REWARD"

    // INTENT REFRESH AND REWARD
    const val INTENT_REFRESH_FAVORITES = "INTENT_REFRESH_FAVORITES"
    const val INTENT_REFRESH_MINE = "INTENT_REFRESH_MINE"
    const val INTENT_FREE_COINS_REWARD = "INTENT_FREE_COINS_REWARD"

    // SHARED PREF KEYS
    const val USER_ID = "MASTER_WALLPAPER_USER_ID"
    const val FIREBASE_USER_ID = "FIREBASE_USER_ID"
    const val SHOW_RATE_PROMPT = "SHOW_RATE_PROMPT"
    const val SHARED_PREF_DENSITY = "SHARED_PREF_DENSITY"
    const val FIRST_START = "FIRST_START"

    // SUBSCRIPTION FOR SHOP
    const val SUBSCRIPTON_DATE = "SUBSCRIPTON_DATE"
    const val INTENT_SHOP_SUBSCRIBE = "INTENT_SHOP_SUBSCRIBE"
    const val INTENT_SHOP_COINS = "INTENT_SHOP_COINS"
    const val INTENT_REFRESH_AFTER_SUBSCRIBE = "INTENT_REFRESH_AFTER_SUBSCRIBE"

    // REMOVE ADS
    const val REMOVE_ADS = "REMOVE_ADS"

    // USER SIGN IN AND DAILY REWARD
    const val SHARED_PREF_SHOW_DIALOG_SIGN_IN = "SHARED_PREF_DENSITY"
    const val SHARED_PREF_USER_NUM_OF_COINS = "SHARED_PREF_USER_NUM_OF_COINS"
    const val SHARED_PREF_USER_ID = "SHARED_PREF_USER_ID"
    const val SHARED_PREF_USER_WALLPAPERS_IDS = "SHARED_PREF_USER_WALLPAPERS_IDS"
    const val SHARED_PREF_SUBSCRIBE = "SHARED_PREF_SUBSCRIBE"
    const val INTENT_USER_SIGN_IN = "INTENT_USER_SIGN_IN"
    const val TIME_FOR_DAILY_REWARD_DIALOG = "TIME_FOR_DAILY_REWARD_DIALOG"
    const val VALUE_FOR_DAILY_REWARD_DIALOG = "VALUE_FOR_DAILY_REWARD_DIALOG"

    // CONSENT DIALOG
    const val SHARED_PREF_CONSENT_SHOWED = "SHARED_PREF_CONSENT_SHOWED"

    // LOCAL STORAGE
    const val SHARED_PREF_LOCAL_WALLPAPER = "SHARED_PREF_LOCAL_WALLPAPER"
    const val SHARED_PREF_LOCAL_BG = "SHARED_PREF_LOCAL_BG"
    const val SHARED_PREF_LOCAL_ASSETS_1 = "SHARED_PREF_LOCAL_ASSETS_1"
    const val SHARED_PREF_LOCAL_ASSETS_2 = "SHARED_PREF_LOCAL_ASSETS_2"
    const val SHARED_PREF_LOCAL_ASSETS_3 = "SHARED_PREF_LOCAL_ASSETS_3"

    // SHARED PREF
    const val SHARED_CURRENT_FIRESTORE_DB_VERSION = "SHARED_CURRENT_FIRESTORE_DB_VERSION"
    const val RELOAD_SHARED_PREF = "RELOAD_SHARED_PREF"
    const val SHARED_PREF_FILTER_POSITION = "SHARED_PREF_FILTER_POSITION"
    const val SHARED_PREF_DOUBLED_REWARD_TODAY = "SHARED_PREF_DOUBLED_REWARD_TODAY"
    const val SHARED_PREF_GOT_REWARD_TODAY = "SHARED_PREF_GOT_REWARD_TODAY"
    const val SHARED_PREF_REWARD_DATE = "SHARED_PREF_REWARD_DATE"
    const val SHARED_PREF_PROGRESS = "SHARED_PREF_PROGRESS"

    // PREFERENCES FOR ACTIVE WALLPAPER
    const val SHARED_PREF_WALLPAPER_ID = "SHARED_PREF_WALLPAPER_ID"
    const val SHARED_PREF_WALLPAPER_TYPE = "SHARED_PREF_WALLPAPER_TYPE"

    // PREFERENCES UX - THEMES
    const val SHARED_PREF_THEME_TYPE_DARK = "SHARED_PREF_THEME_TYPE_DARK"

    // Favorite wallpaper
    const val SHARED_PREF_IS_FAVORITE = "SHARED_PREF_IS_FAVORITE"

    // MIRROR PHOTO
    const val SHARED_PREF_MIRROR_PHOTO = "SHARED_PREF_MIRROR_PHOTO"

    // FIRST TIME LIKED
    const val SHARED_PREF_FIRST_TIME_LIKED = "SHARED_PREF_FIRST_TIME_LIKED"
    /**
     * Reuses the SHARED_PREF_IS_FAVORITE text plus an underscore, then appends both IDs with no
     * separator between them, e.g. ("u1", "w9") gives "SHARED_PREF_IS_FAVORITE_u1w9".
     */
    fun createFavoriteWallpaperKey(userID: String, wallpaperID: String): String {
        return "SHARED_PREF_IS_FAVORITE_$userID$wallpaperID"
    }

    /**
     * Same shape as the favourite key but with the first-time-liked prefix, e.g. ("u1", "w9")
     * gives "SHARED_PREF_FIRST_TIME_LIKED_u1w9".
     */
    fun createFirstTimeLikedKey(userID: String, wallpaperID: String): String {
        return "SHARED_PREF_FIRST_TIME_LIKED_$userID$wallpaperID"
    }

    /**
     * User-and-wallpaper keys from here on put the IDs first, joined by underscores, e.g. ("u1",
     * "w9") gives "u1_w9_clock_position_x".
     */
    fun createClockPositionXKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_clock_position_x"
    }

    /**
     * Differs from the X key only in the final letter, so the two coordinates are stored
     * separately.
     */
    fun createClockPositionYKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_clock_position_y"
    }

    /**
     * Each particle setting gets its own suffix, e.g. ("u1", "w9") gives "u1_w9_particle_size".
     */
    fun createParticleSizeKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_particle_size"
    }

    fun createParticleDensityKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_particle_density"
    }

    fun createParticleSpeedKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_particle_speed"
    }

    fun createParticleDirectionKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_particle_direction"
    }

    /**
     * Returns "u1_w9_sequin_finger_width" for ("u1", "w9").
     */
    fun createSequinFingerWidthKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_sequin_finger_width"
    }

    fun createSequinFingerWidthProgressKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_sequin_finger_width"
    }

    /**
     * Same pattern with the suffix "_sequin_blur_enabled".
     */
    fun createSequinBlurEnabledKey(userID: String, wallpaperID: String): String {
        return "${userID}_${wallpaperID}_sequin_blur_enabled"
    }

    /**
     * Builds the key with + rather than a template, but the result has the same shape: the
     * TIME_FOR_DAILY_REWARD_DIALOG text, an underscore, then the user ID, e.g.
     * "TIME_FOR_DAILY_REWARD_DIALOG_u1".
     */
    fun createTimeForDailyRewardKey(userID: String): String {
        return "TIME_FOR_DAILY_REWARD_DIALOG_" + userID
    }

    /**
     * Per-user version of VALUE_FOR_DAILY_REWARD_DIALOG, e.g. "VALUE_FOR_DAILY_REWARD_DIALOG_u1".
     */
    fun createValueForDailyRewardKey(userID: String): String {
        return "VALUE_FOR_DAILY_REWARD_DIALOG_$userID"
    }

    /**
     * The predefined keys take only the wallpaper ID, so every user shares one value per
     * wallpaper, e.g. "w9" gives "predefined_size_w9".
     */
    fun createPredefinedParticleSizeKey(wallpaperID: String): String {
        return "predefined_size_${wallpaperID}"
    }

    fun createPredefinedParticleSpeedKey(wallpaperID: String): String {
        return "predefined_speed_${wallpaperID}"
    }

    fun createPredefinedParticleDensityKey(wallpaperID: String): String {
        return "predefined_density_${wallpaperID}"
    }

    fun createPredefinedParticleDirectionKey(wallpaperID: String): String {
        return "predefined_direction_${wallpaperID}"
    }

    /**
     * Despite the function name, the string has no "predefined" prefix: "w9" gives
     * "clock_color_w9".
     */
    fun createPredefinedClockColorKey(wallpaperID: String): String {
        return "clock_color_${wallpaperID}"
    }

    /**
     * The photo-clock keys share the wallpaper ID but use distinct prefixes (prepared_image_,
     * original_image_, matrix_values_), so the three values never overwrite each other.
     */
    fun createPhotoClockUserImagePreparedKey(wallpaperID: String): String {
        return "prepared_image_${wallpaperID}"
    }

    fun createPhotoClockUserImageOriginalKey(wallpaperID: String): String {
        return "original_image_${wallpaperID}"
    }

    fun createPhotoClockUserMatrixValuesKey(wallpaperID: String): String {
        return "matrix_values_${wallpaperID}"
    }

    /**
     * The static-wallpaper filter keys are per wallpaper only, e.g. "w9" gives
     * "selected_filter_w9" and "seek_bar_progress_w9".
     */
    fun createStaticFilterSelectedKey(wallpaperID: String): String {
        return "selected_filter_${wallpaperID}"
    }

    fun createStaticSeekBarProgressKey(wallpaperID: String): String {
        return "seek_bar_progress_${wallpaperID}"
    }


    /**
     * Counts the TextView from startValue to endValue; when both are equal, the text simply shows
     * that number. As with any ValueAnimator, it must be started on a thread that has a Looper.
     */
    private fun startCountAnimation(textView: TextView, startValue: Int, endValue: Int) {
        val animator = ValueAnimator.ofInt(startValue, endValue)
        // The duration is in milliseconds, so the count takes one second whatever the distance
        // between the two values.
        animator.duration = 1000
        // The listener runs on every animation frame; animatedValue holds the current interpolated
        // Int, which is turned into a string for display.
        animator.addUpdateListener { animation -> textView.text = animation.animatedValue.toString() }
        animator.start()
    }

}
