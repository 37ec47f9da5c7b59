/*
 * Keeps search keywords in an SQLite table, one row per name with a last-used timestamp. addData
 * calls hasData to look up the row id, then either inserts a new row or refreshes that row's
 * timestamp, so a repeated name is not duplicated. queryData returns matching names newest first.
 * Each write method opens and then closes its own database handle.
 */
package com.jalriria.tiannong.util.keyboard;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 关键词搜索工具类
 */
public class KeyboardDaoUtil {

    private KeyboardSQLiteOpenHelper helper;
    private SQLiteDatabase db;

    private Context context;

    public KeyboardDaoUtil(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        helper = new KeyboardSQLiteOpenHelper(context);
    }

    /**
     * 搜索相关的词
     *
     * @param key
     * @return
     */
    public List<String> queryData(String key) {
        // Matches the key anywhere in the name: key "ap" becomes pattern "%ap%", matching "apple"
        // and "grape", and rows come back ordered by updateTime descending.
        List<String> queryList = new ArrayList<String>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name from " + KeyboardSQLiteOpenHelper.TABLE_NAME
                + " where name like ? order by updateTime desc ", new String[]{"%" + key + "%"});
        while (cursor.moveToNext()) {
            queryList.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        return queryList;
    }

    public String hasData(String name) {
        db = helper.getReadableDatabase();
        Cursor cursor = db.query(true, KeyboardSQLiteOpenHelper.TABLE_NAME, new String[]{"_id"},
                "name = ?", new String[]{name}, null, null, null, null);
        cursor.moveToFirst();
        // Stays empty when no row has this name, which addData treats as not found.
        String id = "";
        if (!cursor.isAfterLast() && (cursor.getString(cursor.getColumnIndexOrThrow("_id")) != null)) {
            id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        }
        db.close();
        cursor.close();
        return id;
    }

    // 添加
    public void addData(String name) {
        // An empty id means the name is new; otherwise only that row's timestamp is refreshed,
        // moving it to the top of queryData results.
        String id = hasData(name);
        if (TextUtils.isEmpty(id)) {
            insertData(name);
        } else {
            updateData(id);
        }
    }

    /**
     * 插入一条数据
     */
    public void insertData(String name) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Stores the current time in milliseconds as text, which queryData sorts on.
        values.put("updateTime", String.valueOf(System.currentTimeMillis()));
        db.insert(KeyboardSQLiteOpenHelper.TABLE_NAME, null, values);
        db.close();
    }

    /**
     * 更新数据
     */
    public void updateData(String id) {
        db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        String[] args = {id};// 更新条件，对应占位符
        values.put("updateTime", String.valueOf(System.currentTimeMillis()));
        // Only the row whose _id equals the given id is changed; its name stays as it was.
        db.update(KeyboardSQLiteOpenHelper.TABLE_NAME, values, "_id = ?", args);
        db.close();
    }

    /**
     * 指定名称删除数据
     */
    public int delete(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Returns the number of rows removed, zero when no row has that name.
        int deleteDataCount = db.delete(KeyboardSQLiteOpenHelper.TABLE_NAME, " name=?",
                new String[]{name});
        db.close();
        return deleteDataCount;
    }

    /**
     * 删除所有
     */
    public void deleteData() {
        db = helper.getWritableDatabase();
        db.execSQL("delete from " + KeyboardSQLiteOpenHelper.TABLE_NAME);
        db.close();
    }

}
