/*
 * Supplies the concrete database behind QuaneBex: an open helper that creates or drops the single
 * table, an invalidation tracker on that table, and a DAO made on first use. Room calls
 * createOpenHelper and createInvalidationTracker while it builds the database. On every open, the
 * delegate stores the database and starts the tracker, and getWallpaperDao then hands every caller
 * the same WallpaperDAO_Impl.
 */
package com.template.wallpapermaster.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room's implementation of QuaneBex, written by hand in the form Room generates: one table,
 * `wallpaper`, keyed by wallpaperID, with the columns WallpaperDAO_Impl reads and writes.
 */
public final class QuaneBex_Impl extends QuaneBex {
    /**
     * Volatile, so the double-checked creation in getWallpaperDao shows other threads a fully
     * built DAO.
     */
    private volatile WallpaperDAO _wallpaperDAO;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 must match the @Database version in QuaneBex; "quanebex-1" is the identity
        // hash Room writes when it creates the database and checks on every later open.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // wallpaperID is the primary key, so two rows can never share one ID.
                db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper` (`wallpaperID` TEXT NOT NULL, `wallpaperName` TEXT NOT NULL, "
                        + "`wallpaperType` TEXT NOT NULL, `wallpaperThumb` TEXT NOT NULL, `wallpaperBG` TEXT NOT NULL, "
                        + "`wallpaperAssets` TEXT NOT NULL, `wallpaperPredefinedAssets` TEXT NOT NULL, `wallpaperTags` TEXT NOT NULL, "
                        + "`wallpaperDownloads` INTEGER NOT NULL, `wallpaperTrending` INTEGER NOT NULL, `wallpaperPriority` INTEGER NOT NULL, "
                        + "`wallpaperLikes` INTEGER NOT NULL, `wallpaperPrice` INTEGER NOT NULL, `wallpaperLocal` INTEGER NOT NULL, "
                        + "`wallpaperSelected` INTEGER NOT NULL, PRIMARY KEY(`wallpaperID`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs on a destructive migration, removing the table and its cached rows before
                // createAllTables builds it again.
                db.execSQL("DROP TABLE IF EXISTS `wallpaper`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database for RoomDatabase, then sets up the tracker on it, so
                // observers of `wallpaper` hear of writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "quanebex-1");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The name is the "wallpapers.db" given in QuaneBex, and the factory comes from the
        // builder's configuration.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only `wallpaper` is tracked, which is the one table this database has.
        return new InvalidationTracker(this, "wallpaper");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deletes the rows but keeps the table and its schema, unlike dropAllTables.
        db.execSQL("DELETE FROM `wallpaper`");
    }

    @Override
    public WallpaperDAO getWallpaperDao() {
        // Double-checked so that, under concurrent first calls, only one DAO is created.
        if (_wallpaperDAO == null) {
            synchronized (this) {
                if (_wallpaperDAO == null) _wallpaperDAO = new WallpaperDAO_Impl(this);
            }
        }
        return _wallpaperDAO;
    }
}
