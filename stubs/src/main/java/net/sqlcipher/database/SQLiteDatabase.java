package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for SQLCipher's SQLiteDatabase. The served SQLCipher ships Android-only native code
 * that cannot load under Robolectric, so this one hands every call on to Android's own
 * android.database.sqlite.SQLiteDatabase. The password given to SQLiteOpenHelper is accepted and
 * NOT used: the database file is not encrypted. Written from this app's calls
 * (SQLiteDatabaseHandler): loadLibs(context), execSQL, rawQuery, insert, delete and close.
 */
public class SQLiteDatabase {

    /** Makes cursors for queries; accepted by SQLiteOpenHelper's constructor, where the app passes null. */
    public interface CursorFactory {
    }

    private final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Nothing to load: there is no native library here. */
    public static void loadLibs(Context context) {
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public void close() {
        db.close();
    }
}
