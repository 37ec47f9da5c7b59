/*
 * Creates and opens keyboard.db holding a single keyboards table whose rows have an
 * autoincrementing _id plus name and updateTime columns, both stored as varchar text.
 */
package com.jalriria.tiannong.util.keyboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class KeyboardSQLiteOpenHelper extends SQLiteOpenHelper {

    /**
     * 数据库名字
     */
    private static final String DB_NAME = "keyboard.db";
    /**
     * 数据库版本
     */
    private static final int DB_VERSION = 1;
    /**
     * 表的名字
     */
    public static final String TABLE_NAME = "keyboards";

    /**
     * 创建表的sql语句
     */
    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + "_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "name varchar, " + "updateTime varchar);";

    public KeyboardSQLiteOpenHelper(Context context) {
        // Passes no cursor factory and version 1 to the framework helper, which calls onCreate the
        // first time the database is opened.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
