package com.elrimex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrimex.bean.SearchHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, kept in a local SQLite database: one row a word, newest first.
 */
public class HongDatabaseManager extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public HongDatabaseManager(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every stored word, the latest search first. */
    public List<SearchHistory> queryData() {
        List<SearchHistory> list = new ArrayList<SearchHistory>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "name"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                SearchHistory history = new SearchHistory();
                history.setHistoryId(cursor.getInt(0));
                history.setHistoryName(cursor.getString(1));
                list.add(history);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Stores a word as the latest search (a word searched before moves to the top); true if stored. */
    public boolean insertData(String name) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        return db.insert(TABLE, null, values) != -1;
    }

    /** Forgets every stored word. */
    public void deleteData() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
