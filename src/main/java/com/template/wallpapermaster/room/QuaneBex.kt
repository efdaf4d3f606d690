/*
 * Declares the Room database behind the wallpaper cache and hands out one shared instance per
 * process, built the first time it is asked for.
 */
package com.template.wallpapermaster.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.template.wallpapermaster.model.Wallpaper

/**
 * The wallpaper cache. QuaneBex_Impl is its hand-written Room implementation (no annotation
 * processor runs), with WallpaperDAO_Impl as its DAO.
 */
@Database(entities = [Wallpaper::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class QuaneBex : RoomDatabase() {
    abstract val wallpaperDao: WallpaperDAO

    companion object {
        @Volatile
        private var instance: QuaneBex? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database exists, and
         * the second check inside the lock stops two threads that both saw null from building two
         * databases.
         */
        fun getInstance(context: Context): QuaneBex =
            instance ?: synchronized(this) {
                // The application context keeps no Activity alive; on a schema version change with
                // no migration, the wallpaper table is dropped and rebuilt, so cached rows are
                // lost.
                instance ?: Room.databaseBuilder(context.applicationContext, QuaneBex::class.java, "wallpapers.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
