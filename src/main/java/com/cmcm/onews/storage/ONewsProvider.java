package com.cmcm.onews.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.cmcm.onews.model.NewsItem;

/**
 * The local news database. "news/scenario" addresses the cached items of the scenario in the
 * "table" parameter, "news/header" the stored response header of that scenario. Items keep the
 * order they were saved in through their seq column.
 */
public class ONewsProvider extends ContentProvider {
    public static final String AUTHORITY = "com.cmcm.indianews_us";
    static final String DB_NAME = "onews.db";
    static final int DB_VERSION = 27;
    static final String NEWS = "news";
    static final String HEADER = "header";
    static Context appContext;
    private SQLiteOpenHelper helper;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Uri headerUri(String scenarioHex) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path("news/header")
                .appendQueryParameter("table", scenarioHex).build();
    }

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder news = new StringBuilder("CREATE TABLE news (seq INTEGER PRIMARY KEY AUTOINCREMENT, scenario");
            for (String column : NewsItem.create("").toContentValues().keySet()) {
                news.append(", ").append(column);
            }
            db.execSQL(news.append(")").toString());
            // the columns of ResponseHeader.toContentValues()
            db.execSQL("CREATE TABLE header (scenario PRIMARY KEY, ret, upack, offset, ttl, timestamp, replace,"
                    + " extra, reqkey, reqval, count, preload_text)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS news");
            db.execSQL("DROP TABLE IF EXISTS header");
            onCreate(db);
        }
    }

    private static String table(Uri uri) {
        return uri.getPath().endsWith("/header") ? HEADER : NEWS;
    }

    /** The scenario condition, and'ed with the caller's selection. */
    private static String where(String selection) {
        return selection == null ? "scenario = ?" : "scenario = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] all = new String[n + 1];
        all[0] = uri.getQueryParameter("table");
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, all, 1, n);
        }
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, where(selection), args(uri, selectionArgs),
                null, null, sortOrder, uri.getQueryParameter("limit"));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("scenario", uri.getQueryParameter("table"));
        long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, row, SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = helper.getWritableDatabase().update(table(uri), values, where(selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n;
        if (uri.getQueryParameter("table") == null) {
            n = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        } else {
            n = helper.getWritableDatabase().delete(table(uri), where(selection), args(uri, selectionArgs));
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
