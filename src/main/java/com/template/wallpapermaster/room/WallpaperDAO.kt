/*
 * Room data access for Wallpaper rows: save one, read one by wallpaperID, or read them all.
 */
package com.template.wallpapermaster.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.template.wallpapermaster.model.Wallpaper

@Dao
interface WallpaperDAO {
    /**
     * With REPLACE, inserting a row whose primary key already exists overwrites that row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWallpaper(wallpaper: Wallpaper)

    @Query("SELECT * FROM Wallpaper WHERE wallpaperID = :wallpaperId")
    fun getWallpaper(wallpaperId: String?): Wallpaper?

    @Query("SELECT * FROM Wallpaper")
    fun getAllWallpapers(): List<Wallpaper?>?
}
