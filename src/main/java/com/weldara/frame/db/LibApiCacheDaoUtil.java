/*
 * Stores one cached API response per key in a single SQLite table. Each public method builds a new
 * helper, runs one query or one upsert, and closes the helper in finally, so no connection stays
 * open between calls. Reads never return null, and writes replace any row with the same key and
 * stamp it with the current time in seconds.
 */
package com.weldara.frame.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.weldara.frame.data.bean.ApiCacheResult;

/**
 * 接口缓存数据库（SQLite），每个 apikey 一条；每次用时打开、用完关闭
 */
public class LibApiCacheDaoUtil {
    private static final String TABLE = "api_cache";

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Database file name and schema version; onUpgrade is empty, so raising the version
            // leaves the old table as it is.
            super(context, "lib_api_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // apikey is the primary key, which is what lets CONFLICT_REPLACE overwrite an older
            // entry.
            db.execSQL("CREATE TABLE " + TABLE + " (apikey TEXT PRIMARY KEY, url TEXT, map TEXT,"
                    + " result TEXT, code INTEGER, stamp INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * 查询缓存，从不返回 null：无缓存时 result 为空、stamp 为 0
     */
    public static ApiCacheResult listOneApiCacheResult(Context context, String apikey) {
        ApiCacheResult cache = new ApiCacheResult();
        cache.setApikey(apikey);
        DbHelper helper = new DbHelper(context);
        // The map column is not selected, so the returned entry's map stays null.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"url", "result", "code", "stamp"},
                "apikey = ?", new String[]{apikey}, null, null, null)) {
            // When no row matches, only apikey is set and stamp stays 0, so callers can treat a
            // stamp of 0 as a miss.
            if (c.moveToFirst()) {
                cache.setUrl(c.getString(0));
                cache.setResult(c.getString(1));
                cache.setCode(c.getInt(2));
                cache.setStamp(c.getLong(3));
            }
        } finally {
            helper.close();
        }
        return cache;
    }

    /**
     * 保存缓存（同 apikey 覆盖），存储时间取当前时间（秒）
     */
    public static void insertOneApiCacheResult(Context context, ApiCacheResult cache) {
        // The stamp is also set on the object passed in, so the caller sees the saved time; for
        // example, 12,345,678 ms becomes 12,345 seconds.
        cache.setStamp(TimeUtils.getNowMills() / 1000);
        ContentValues values = new ContentValues();
        values.put("apikey", cache.getApikey());
        values.put("url", cache.getUrl());
        // The parameter map is stored as a JSON string.
        values.put("map", GsonUtils.toJson(cache.getMap()));
        values.put("result", cache.getResult());
        values.put("code", cache.getCode());
        values.put("stamp", cache.getStamp());
        DbHelper helper = new DbHelper(context);
        try {
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            helper.close();
        }
    }
}
