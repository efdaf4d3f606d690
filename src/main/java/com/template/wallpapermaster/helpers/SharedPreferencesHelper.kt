/*
 * Thin Context extensions that read and write single values in one private SharedPreferences file
 * named after the package, the same file the notification counter uses. Each getter returns the
 * default when the key is absent and throws ClassCastException when the key holds a different
 * type.
 */
package com.template.wallpapermaster.helpers

import android.content.Context

fun Context.getStringFromSP(key : String, default : String) : String? {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getString(key, default)
}

fun Context.getLongFromSP(key : String, defaultValue : Long) : Long {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getLong(key, defaultValue)
}

fun Context.getBooleanFromSP(key : String, defaultValue : Boolean) : Boolean {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}

fun Context.getIntFromSP(key : String, defaultValue : Int) : Int {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getInt(key, defaultValue)
}

fun Context.getFloatFromSP(key : String, defaultValue : Float) : Float {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE).getFloat(key, defaultValue)
}

/**
 * apply updates the in-memory values at once, so a read right after sees them, and writes to disk
 * in the background without reporting failure.
 */
fun Context.putStringInSP(key : String, value : String) {
    getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putString(key,value).apply()
}

fun Context.putLongInSP(key : String, value : Long) {
    getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putLong(key,value).apply()
}

fun Context.putBooleanInSP(key : String, value : Boolean) {
    getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putBoolean(key,value).apply()
}

fun Context.putIntInSP(key : String, value : Int) {
    getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putInt(key,value).apply()
}

fun Context.putFloatInSP(key : String, value : Float) {
    getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().putFloat(key,value).apply()
}
