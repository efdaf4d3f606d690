/*
 * Names of collections, documents and fields in the remote database, kept as constants so every
 * query and parse uses the same spelling. Wallpaper and category field names describe one record
 * each, and the shop, users, promo and version groups each pair a collection name with the field
 * or document names read from it.
 */
package com.template.wallpapermaster.objects

object DatabaseFields {

    /**
     * Collection names are lowercase, while field names use camelCase.
     */
    const val COLLECTION_WALLPAPERS = "wallpapers"
    /**
     * "dbVersion" is a different string from VERSION below ("version"), so the two constants
     * cannot be swapped.
     */
    const val DATABASE_VERSION = "dbVersion"

    const val WALLPAPER_PRIORITY = "wallpaperPriority"
    const val WALLPAPER_NAME = "wallpaperName"
    const val WALLPAPER_PRICE = "wallpaperPrice"
    const val WALLPAPER_TAGS = "wallpaperTags"
    const val WALLPAPER_THUMB = "wallpaperThumb"
    const val WALLPAPER_ASSETS = "wallpaperAssets"
    const val WALLPAPER_PREDEFINED_ASSETS = "wallpaperPredefinedAssets"
    const val WALLPAPER_BG = "wallpaperBG"
    const val WALLPAPER_DOWNLOADS = "wallpaperDownloads"
    const val WALLPAPER_LIKES = "wallpaperLikes"
    const val WALLPAPER_TYPE = "wallpaperType"
    const val WALLPAPER_TRENDING = "wallpaperTrending"

    const val CATEGORY_URL = "categoryPreviewURL"
    const val CATEGORY_PRIORITY = "categoryPriority"
    const val CATEGORY_NAME = "categoryName"
    const val CATEGORY_TAG = "categoryTag"

    // SHOP
    const val COLLECTION_SHOP = "shop"
    /**
     * Both shop document names are snake_case, like the collection names.
     */
    const val DOCUMENT_DAILY = "daily_reward"
    const val REWARD_VALUE = "value"
    const val DOCUMENT_REWARD = "reward_video"

    // USERS
    const val USER_WALLPAPER_IDS = "userWallpaperIDs"
    const val USER_NUMBER_OF_COINS = "userNumberOfCoins"
    const val COLLECTION_USERS = "users"

    // PROMO
    const val COLLECTION_PROMO = "promo"
    const val PROMO_APP = "promo_app"
    /**
     * These three promo names end with an underscore, unlike every other field name here.
     */
    const val PROMO_TITLE = "title_"
    const val PROMO_BADGE = "badge_"
    const val PROMO_BACKGROUND = "background_"
    const val PROMO_CLICKS = "clicks"
    const val PROMO_PACKAGE_NAME = "packageName"

    // CATEGORY AND DATABASE VERSION
    const val COLLECTION_CATEGORY = "category"
    /**
     * This collection name is separate from DATABASE_VERSION, which names a field.
     */
    const val COLLECTION_DATABASE_VERSION = "database_version"
    const val VERSION = "version"
}
