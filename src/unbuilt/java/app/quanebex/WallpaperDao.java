/*
 * Data access for the wallpaper table: it reads every row into Wallpaper objects and defines how a
 * Wallpaper binds to an insert-or-replace statement. List fields are stored as text through
 * WallpaperConverters, and booleans as 0 or 1 integers. getAllWallpapers runs the query, finds
 * columns by name, builds one object per row and releases the cursor and query in every case.
 */
package app.quanebex;

import android.database.Cursor;

import app.model.Wallpaper;

import java.util.ArrayList;

import o0.e_2;
import o0.l_2;
import o0.n_2;

import s0.f_2;

public final class WallpaperDao implements WallpaperSource {
    public final WallpaperConverters converter;
    public final l_2 database;

    public WallpaperDao(l_2 db) {
        this.converter = new WallpaperConverters();
        this.database = db;
        // Binding adapter for inserts: c supplies the SQL, and e fills its fifteen placeholders
        // from one Wallpaper in column order.
        new e_2(db) {
            @Override // o0.e_2
            public final String c() {
                // INSERT OR REPLACE means a row that conflicts on a unique key is replaced instead
                // of failing the insert.
                return "INSERT OR REPLACE INTO `wallpaper` (`wallpaperID`,`wallpaperName`,`wallpaperType`,`wallpaperThumb`,`wallpaperBG`,`wallpaperAssets`,`wallpaperPredefinedAssets`,`wallpaperTags`,`wallpaperDownloads`,`wallpaperTrending`,`wallpaperPriority`,`wallpaperLikes`,`wallpaperPrice`,`wallpaperLocal`,`wallpaperSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // o0.e_2
            public final void e(f_2 statement, Object obj) {
                Wallpaper wallpaper = (Wallpaper) obj;
                String wallpaperId = wallpaper.wallpaperId;
                // Nullable strings are bound as SQL NULL through Z and otherwise as text through
                // f. Indexes start at 1 and must match the order of the column list in the SQL.
                if (wallpaperId == null) {
                    statement.Z(1);
                } else {
                    statement.f(1, wallpaperId);
                }
                String wallpaperName = wallpaper.wallpaperName;
                if (wallpaperName == null) {
                    statement.Z(2);
                } else {
                    statement.f(2, wallpaperName);
                }
                String wallpaperType = wallpaper.wallpaperType;
                if (wallpaperType == null) {
                    statement.Z(3);
                } else {
                    statement.f(3, wallpaperType);
                }
                String wallpaperThumb = wallpaper.wallpaperThumb;
                if (wallpaperThumb == null) {
                    statement.Z(4);
                } else {
                    statement.f(4, wallpaperThumb);
                }
                String wallpaperBg = wallpaper.wallpaperBg;
                if (wallpaperBg == null) {
                    statement.Z(5);
                } else {
                    statement.f(5, wallpaperBg);
                }
                WallpaperConverters converter = WallpaperDao.this.converter;
                converter.getClass();
                // List fields go through the static fromList, one text value each; getClass on the
                // converter only checks it for null.
                statement.f(6, WallpaperConverters.fromList(wallpaper.wallpaperAssets));
                converter.getClass();
                statement.f(7, WallpaperConverters.fromList(wallpaper.wallpaperPredefinedAssets));
                statement.f(8, WallpaperConverters.fromList(wallpaper.wallpaperTags));
                // Numbers are widened to long for k, and booleans become 1 or 0, so trending true
                // binds 1.
                statement.k(9, (long) wallpaper.wallpaperDownloads);
                statement.k(10, wallpaper.wallpaperTrending ? 1 : 0);
                statement.k(11, (long) wallpaper.wallpaperPriority);
                statement.k(12, (long) wallpaper.wallpaperLikes);
                statement.k(13, (long) wallpaper.wallpaperPrice);
                statement.k(14, wallpaper.wallpaperLocal ? 1 : 0);
                statement.k(15, wallpaper.wallpaperSelected ? 1 : 0);
            }
        };
    }

    @Override // app.quanebex.WallpaperSource
    public final ArrayList getAllWallpapers() {
        // No bound arguments are declared, since the query has no placeholders.
        n_2 query = n_2.c(0, "SELECT * FROM wallpaper");
        l_2 db = this.database;
        db.b();
        Cursor cursor = q0.b_2.b(db, query, false);
        try {
            // Column indexes are looked up by name once, so the row loop does not depend on the
            // column order of SELECT *.
            int columnId = q0.a_2.b(cursor, "wallpaperID");
            int columnName = q0.a_2.b(cursor, "wallpaperName");
            int columnType = q0.a_2.b(cursor, "wallpaperType");
            int columnThumb = q0.a_2.b(cursor, "wallpaperThumb");
            int columnBg = q0.a_2.b(cursor, "wallpaperBG");
            int columnAssets = q0.a_2.b(cursor, "wallpaperAssets");
            int columnPredefinedAssets = q0.a_2.b(cursor, "wallpaperPredefinedAssets");
            int columnTags = q0.a_2.b(cursor, "wallpaperTags");
            int columnDownloads = q0.a_2.b(cursor, "wallpaperDownloads");
            int columnTrending = q0.a_2.b(cursor, "wallpaperTrending");
            int columnPriority = q0.a_2.b(cursor, "wallpaperPriority");
            int columnLikes = q0.a_2.b(cursor, "wallpaperLikes");
            int columnPrice = q0.a_2.b(cursor, "wallpaperPrice");
            int columnLocal = q0.a_2.b(cursor, "wallpaperLocal");
            int columnSelected = q0.a_2.b(cursor, "wallpaperSelected");
            // The list is presized from the row count; an empty table yields an empty list, not
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each text column maps SQL NULL to Java null before it is used.
                String wallpaperId = cursor.isNull(columnId) ? null : cursor.getString(columnId);
                String wallpaperName = cursor.isNull(columnName) ? null : cursor.getString(columnName);
                String wallpaperType = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String wallpaperThumb = cursor.isNull(columnThumb) ? null : cursor.getString(columnThumb);
                String wallpaperBg = cursor.isNull(columnBg) ? null : cursor.getString(columnBg);
                String wallpaperAssets = cursor.isNull(columnAssets) ? null : cursor.getString(columnAssets);
                // Flags are read as nonzero-is-true, matching the 1 or 0 written by the adapter;
                // stored text lists are turned back into lists by toList.
                arrayList.add(new Wallpaper(wallpaperId, wallpaperName, wallpaperType, wallpaperThumb, wallpaperBg, WallpaperConverters.toList(wallpaperAssets), WallpaperConverters.toList(cursor.isNull(columnPredefinedAssets) ? null : cursor.getString(columnPredefinedAssets)), WallpaperConverters.toList(cursor.isNull(columnTags) ? null : cursor.getString(columnTags)), cursor.getInt(columnDownloads), cursor.getInt(columnTrending) != 0, cursor.getInt(columnPriority), cursor.getInt(columnLikes), cursor.getInt(columnPrice), cursor.getInt(columnLocal) != 0, cursor.getInt(columnSelected) != 0));
            }
            return arrayList;
        } finally {
            // The finally block closes the cursor and releases the query even when mapping a row
            // throws.
            cursor.close();
            query.d();
        }
    }
}
