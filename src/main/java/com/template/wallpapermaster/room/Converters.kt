/*
 * Lets Room keep an ArrayList<String> column as JSON text and rebuild the list on read.
 */
package com.template.wallpapermaster.room

import androidx.room.TypeConverter
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class Converters {

    @TypeConverter
    fun fromTimestamp(value: String): ArrayList<String> {
        // The anonymous subclass keeps the String element type at runtime so Gson can use it.
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun arraylistToString(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }
}
