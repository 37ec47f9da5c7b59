/*
 * Keeps search terms in the records table of search.db, opened through the nested helper: addData
 * refreshes a stored name's updateTime or inserts it, queryData returns the names containing a
 * key, newest first, and deleteData empties the table. addData and deleteData close the database
 * after writing.
 */
package com.jalriria.tiannong.util.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 商品搜索历史记录工具类; the same store as util/keyboard/KeyboardDaoUtil, over its own
 * database search.db.
 */
public class RecordDaoUtil {

    private static final String TABLE_NAME = "records";

    private RecordSQLiteOpenHelper helper;

    public RecordDaoUtil(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    /**
     * 搜索相关的词, newest first
     */
    public List<String> queryData(String key) {
        List<String> queryList = new ArrayList<String>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from " + TABLE_NAME
                + " where name like ? order by updateTime desc ", new String[]{"%" + key + "%"});
        while (cursor.moveToNext()) {
            queryList.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return queryList;
    }

    /**
     * 添加: a name already stored only gets its updateTime refreshed, so it moves to the top.
     */
    public void addData(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Milliseconds stored as text; sorting it as text follows time order while all stored
        // values have the same number of digits.
        values.put("updateTime", String.valueOf(System.currentTimeMillis()));
        // update returns the count of changed rows; 0 means the name is new, so it is inserted
        // with this same time. A name stored in two rows gets both refreshed.
        if (db.update(TABLE_NAME, values, "name = ?", new String[]{name}) == 0) {
            values.put("name", name);
            db.insert(TABLE_NAME, null, values);
        }
        db.close();
    }

    /**
     * 删除所有
     */
    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

    private static class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

        RecordSQLiteOpenHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version would leave the existing
            // table unchanged.
            super(context, "search.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // name has no unique constraint; only addData's update-before-insert keeps one row per
            // name.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar, updateTime varchar);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
