/*
 * User data class with a fixed userID and a mutable firebaseID, coin count and wallpaper ID list.
 */
package com.template.wallpapermaster.model

data class User(

    val userID : String,

    var firebaseID : String,

    var numOfCoins : Int,

    var wallpaperIDs : ArrayList<String>
) {
    /**
     * Exact, case-sensitive string match through ArrayList.contains; duplicate IDs in the list
     * don't change the result.
     */
    fun containsWallpaperID(wallpaperID : String) : Boolean {
        return wallpaperIDs.contains(wallpaperID)
    }

}
