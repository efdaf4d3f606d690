/*
 * Stores and loads Wallpaper rows in the SQLite table `wallpaper` through Room. It has one
 * suspending insert that overwrites on conflict and two blocking reads that rebuild Wallpaper
 * objects column by column. Writes go through one insertion adapter built in the constructor,
 * which binds the fifteen fields in the same order as its column list. Reads look up each column
 * index by name and map the cursor row back into the Wallpaper constructor. List fields pass
 * through the shared Converters instance both ways: arraylistToString on write and fromTimestamp
 * on read. Booleans are stored as integer 1 or 0.
 */
package com.template.wallpapermaster.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.template.wallpapermaster.model.Wallpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements WallpaperDAO against the RoomDatabase passed to the constructor, and keeps no row
 * data of its own.
 */
public final class WallpaperDAO_Impl implements WallpaperDAO {
    /**
     * A single converter instance serves the insert binding and both reads, so list columns are
     * encoded and decoded by the same object.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    /**
     * Created once in the constructor and used by every insertWallpaper call.
     */
    private final EntityInsertionAdapter<Wallpaper> __insertionAdapterOfWallpaper;

    public WallpaperDAO_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // The adapter is tied to __db, so its statement is prepared against the same database that
        // the transaction in insertWallpaper opens.
        this.__insertionAdapterOfWallpaper = new EntityInsertionAdapter<Wallpaper>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key is deleted and
                // this one is written in its place, so re-inserting an existing wallpaper
                // overwrites all fifteen columns rather than failing. The column order here fixes
                // the 1-based indexes used in bind.
                return "INSERT OR REPLACE INTO `wallpaper` (`wallpaperID`,`wallpaperName`,`wallpaperType`,`wallpaperThumb`,`wallpaperBG`,`wallpaperAssets`,`wallpaperPredefinedAssets`,`wallpaperTags`,`wallpaperDownloads`,`wallpaperTrending`,`wallpaperPriority`,`wallpaperLikes`,`wallpaperPrice`,`wallpaperLocal`,`wallpaperSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the fifteen placeholders from one Wallpaper; index n must match the n-th
            // column in createQuery, or values land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, Wallpaper value) {
                // Android's bindString rejects null, so each nullable text field goes through
                // bindNull instead.
                if (value.getWallpaperID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWallpaperID());
                }
                if (value.getWallpaperName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getWallpaperName());
                }
                if (value.getWallpaperType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getWallpaperType());
                }
                if (value.getWallpaperThumb() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getWallpaperThumb());
                }
                if (value.getWallpaperBG() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getWallpaperBG());
                }
                // Each list is turned into a single string by arraylistToString, and a null result
                // is stored as SQL NULL, the same as a null text field.
                String _tmp = WallpaperDAO_Impl.this.__converters.arraylistToString(value.getWallpaperAssets());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                String _tmp2 = WallpaperDAO_Impl.this.__converters.arraylistToString(value.getWallpaperPredefinedAssets());
                if (_tmp2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp2);
                }
                String _tmp3 = WallpaperDAO_Impl.this.__converters.arraylistToString(value.getWallpaperTags());
                if (_tmp3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp3);
                }
                // Int counters are bound as longs, which widens them without loss; these five
                // numeric and boolean fields have no null branch.
                stmt.bindLong(9, value.getWallpaperDownloads());
                // Booleans are written as 1 or 0; the reads treat any non-zero value as true.
                stmt.bindLong(10, value.getWallpaperTrending() ? 1 : 0);
                stmt.bindLong(11, value.getWallpaperPriority());
                stmt.bindLong(12, value.getWallpaperLikes());
                stmt.bindLong(13, value.getWallpaperPrice());
                stmt.bindLong(14, value.getWallpaperLocal() ? 1 : 0);
                stmt.bindLong(15, value.getWallpaperSelected() ? 1 : 0);
            }
        };
    }

    /**
     * Suspending insert: returns through the Continuation, so the declared Object result is either
     * Unit or Room's suspension marker.
     */
    @Override // com.template.wallpapermaster.room.WallpaperDAO
    public Object insertWallpaper(final Wallpaper wallpaper, Continuation<? super Unit> $completion) {
        // Passing true marks the work as a transaction, so Room runs the Callable on its
        // transaction executor instead of the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the write back.
                WallpaperDAO_Impl.this.__db.beginTransaction();
                try {
                    WallpaperDAO_Impl.this.__insertionAdapterOfWallpaper.insert(wallpaper);
                    WallpaperDAO_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    WallpaperDAO_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Blocking read of every row; an empty table yields an empty list, never null.
     */
    @Override // com.template.wallpapermaster.room.WallpaperDAO
    public List<Wallpaper> getAllWallpapers() {
        // These holders are reassigned for every row, so a value from an earlier row cannot leak
        // into a later one.
        String _tmp;
        String _tmp2;
        String _tmp3;
        String _tmp4;
        String _tmp5;
        String _tmp6;
        String _tmp7;
        String _tmp8;
        // The query has no placeholders, so it is acquired with zero arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper", 0);
        // Room throws here if this blocking read is called while a suspending transaction is open.
        this.__db.assertNotSuspendingTransaction();
        // false keeps the returned cursor as it is instead of copying it, and null means the query
        // has no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved once by name, because SELECT * does not guarantee a column
            // order; a missing column throws instead of reading the wrong data.
            int _cursorIndexOfWallpaperID = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperID");
            int _cursorIndexOfWallpaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperName");
            int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
            int _cursorIndexOfWallpaperThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperThumb");
            int _cursorIndexOfWallpaperBG = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperBG");
            int _cursorIndexOfWallpaperAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperAssets");
            int _cursorIndexOfWallpaperPredefinedAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPredefinedAssets");
            int _cursorIndexOfWallpaperTags = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperTags");
            int _cursorIndexOfWallpaperDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDownloads");
            int _cursorIndexOfWallpaperTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperTrending");
            int _cursorIndexOfWallpaperPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPriority");
            int _cursorIndexOfWallpaperLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperLikes");
            int _cursorIndexOfWallpaperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPrice");
            int _cursorIndexOfWallpaperLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperLocal");
            int _cursorIndexOfWallpaperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperSelected");
            // Sized to the row count up front, so filling it never needs to grow the list.
            List<Wallpaper> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row, so an empty cursor skips the loop at once.
            while (_cursor.moveToNext()) {
                // The isNull check maps SQL NULL to a Java null rather than relying on getString
                // for that case.
                if (_cursor.isNull(_cursorIndexOfWallpaperID)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfWallpaperID);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperName)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = _cursor.getString(_cursorIndexOfWallpaperName);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperType)) {
                    _tmp3 = null;
                } else {
                    _tmp3 = _cursor.getString(_cursorIndexOfWallpaperType);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperThumb)) {
                    _tmp4 = null;
                } else {
                    _tmp4 = _cursor.getString(_cursorIndexOfWallpaperThumb);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperBG)) {
                    _tmp5 = null;
                } else {
                    _tmp5 = _cursor.getString(_cursorIndexOfWallpaperBG);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperAssets)) {
                    _tmp6 = null;
                } else {
                    _tmp6 = _cursor.getString(_cursorIndexOfWallpaperAssets);
                }
                // fromTimestamp turns the stored text, possibly null, back into a list. The same
                // call handles the predefined assets and the tags below.
                ArrayList<String> _tmpWallpaperAssets = this.__converters.fromTimestamp(_tmp6);
                if (_cursor.isNull(_cursorIndexOfWallpaperPredefinedAssets)) {
                    _tmp7 = null;
                } else {
                    _tmp7 = _cursor.getString(_cursorIndexOfWallpaperPredefinedAssets);
                }
                ArrayList<String> _tmpWallpaperPredefinedAssets = this.__converters.fromTimestamp(_tmp7);
                if (_cursor.isNull(_cursorIndexOfWallpaperTags)) {
                    _tmp8 = null;
                } else {
                    _tmp8 = _cursor.getString(_cursorIndexOfWallpaperTags);
                }
                ArrayList<String> _tmpWallpaperTags = this.__converters.fromTimestamp(_tmp8);
                int _tmpWallpaperDownloads = _cursor.getInt(_cursorIndexOfWallpaperDownloads);
                // Any non-zero integer becomes true, so a stored 1 reads as true and 0 as false.
                boolean _tmpWallpaperTrending = _cursor.getInt(_cursorIndexOfWallpaperTrending) != 0;
                int _tmpWallpaperPriority = _cursor.getInt(_cursorIndexOfWallpaperPriority);
                int _tmpWallpaperLikes = _cursor.getInt(_cursorIndexOfWallpaperLikes);
                int _tmpWallpaperPrice = _cursor.getInt(_cursorIndexOfWallpaperPrice);
                boolean _tmpWallpaperLocal = _cursor.getInt(_cursorIndexOfWallpaperLocal) != 0;
                boolean _tmpWallpaperSelected = _cursor.getInt(_cursorIndexOfWallpaperSelected) != 0;
                // The fifteen positional arguments must follow the Wallpaper constructor's order;
                // swapping two adjacent String or int values would still compile but mislabel the
                // data.
                _result.add(new Wallpaper(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmpWallpaperAssets, _tmpWallpaperPredefinedAssets, _tmpWallpaperTags, _tmpWallpaperDownloads, _tmpWallpaperTrending, _tmpWallpaperPriority, _tmpWallpaperLikes, _tmpWallpaperPrice, _tmpWallpaperLocal, _tmpWallpaperSelected));
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled statement is
            // returned on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup by ID; it returns the mapped wallpaper, or null when no row matches.
     */
    @Override // com.template.wallpapermaster.room.WallpaperDAO
    public Wallpaper getWallpaper(String wallpaperId) {
        String _tmp;
        String _tmp2;
        String _tmp3;
        String _tmp4;
        String _tmp5;
        String _tmp6;
        String _tmp7;
        String _tmp8;
        Wallpaper _result;
        // One placeholder, filled below with the requested ID.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper WHERE wallpaperID = ?", 1);
        // A null ID is bound as NULL. Because `wallpaperID = NULL` is never true in SQL, a null ID
        // always finds no row and the method returns null.
        if (wallpaperId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, wallpaperId);
        }
        // Same guard as getAllWallpapers: this blocking read may not run inside an open suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up the same way as in getAllWallpapers, so a schema change
            // must keep both readers in step.
            int _cursorIndexOfWallpaperID = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperID");
            int _cursorIndexOfWallpaperName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperName");
            int _cursorIndexOfWallpaperType = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperType");
            int _cursorIndexOfWallpaperThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperThumb");
            int _cursorIndexOfWallpaperBG = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperBG");
            int _cursorIndexOfWallpaperAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperAssets");
            int _cursorIndexOfWallpaperPredefinedAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPredefinedAssets");
            int _cursorIndexOfWallpaperTags = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperTags");
            int _cursorIndexOfWallpaperDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperDownloads");
            int _cursorIndexOfWallpaperTrending = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperTrending");
            int _cursorIndexOfWallpaperPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPriority");
            int _cursorIndexOfWallpaperLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperLikes");
            int _cursorIndexOfWallpaperPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperPrice");
            int _cursorIndexOfWallpaperLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperLocal");
            int _cursorIndexOfWallpaperSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaperSelected");
            // Only the first row is used; any further rows with the same ID are ignored.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(_cursorIndexOfWallpaperID)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfWallpaperID);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperName)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = _cursor.getString(_cursorIndexOfWallpaperName);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperType)) {
                    _tmp3 = null;
                } else {
                    _tmp3 = _cursor.getString(_cursorIndexOfWallpaperType);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperThumb)) {
                    _tmp4 = null;
                } else {
                    _tmp4 = _cursor.getString(_cursorIndexOfWallpaperThumb);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperBG)) {
                    _tmp5 = null;
                } else {
                    _tmp5 = _cursor.getString(_cursorIndexOfWallpaperBG);
                }
                if (_cursor.isNull(_cursorIndexOfWallpaperAssets)) {
                    _tmp6 = null;
                } else {
                    _tmp6 = _cursor.getString(_cursorIndexOfWallpaperAssets);
                }
                // The three list columns are decoded with fromTimestamp exactly as in
                // getAllWallpapers.
                ArrayList<String> _tmpWallpaperAssets = this.__converters.fromTimestamp(_tmp6);
                if (_cursor.isNull(_cursorIndexOfWallpaperPredefinedAssets)) {
                    _tmp7 = null;
                } else {
                    _tmp7 = _cursor.getString(_cursorIndexOfWallpaperPredefinedAssets);
                }
                ArrayList<String> _tmpWallpaperPredefinedAssets = this.__converters.fromTimestamp(_tmp7);
                if (_cursor.isNull(_cursorIndexOfWallpaperTags)) {
                    _tmp8 = null;
                } else {
                    _tmp8 = _cursor.getString(_cursorIndexOfWallpaperTags);
                }
                ArrayList<String> _tmpWallpaperTags = this.__converters.fromTimestamp(_tmp8);
                int _tmpWallpaperDownloads = _cursor.getInt(_cursorIndexOfWallpaperDownloads);
                boolean _tmpWallpaperTrending = _cursor.getInt(_cursorIndexOfWallpaperTrending) != 0;
                int _tmpWallpaperPriority = _cursor.getInt(_cursorIndexOfWallpaperPriority);
                int _tmpWallpaperLikes = _cursor.getInt(_cursorIndexOfWallpaperLikes);
                int _tmpWallpaperPrice = _cursor.getInt(_cursorIndexOfWallpaperPrice);
                boolean _tmpWallpaperLocal = _cursor.getInt(_cursorIndexOfWallpaperLocal) != 0;
                boolean _tmpWallpaperSelected = _cursor.getInt(_cursorIndexOfWallpaperSelected) != 0;
                _result = new Wallpaper(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmpWallpaperAssets, _tmpWallpaperPredefinedAssets, _tmpWallpaperTags, _tmpWallpaperDownloads, _tmpWallpaperTrending, _tmpWallpaperPriority, _tmpWallpaperLikes, _tmpWallpaperPrice, _tmpWallpaperLocal, _tmpWallpaperSelected);
            } else {
                // No matching row leaves the result null rather than throwing.
                _result = null;
            }
            return _result;
        } finally {
            // As in getAllWallpapers, the cursor and statement are released whether or not mapping
            // succeeds.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no converter class is reported as required, even though
     * __converters is used above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
