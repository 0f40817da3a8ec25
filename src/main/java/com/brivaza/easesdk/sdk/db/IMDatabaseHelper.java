/*
 * Opens brivazaIM.db at version 1 and creates its t_user table with the columns id, name, avatar
 * and nick; UserDao reads and writes that table through this helper.
 */
package com.brivaza.easesdk.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 描述:  IM协议表数据
 */
public class IMDatabaseHelper extends SQLiteOpenHelper {
    public IMDatabaseHelper(Context context) {
        super(context, "brivazaIM.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.v("DBHelper", "onCreate");
        // The columns get indexes 0 to 3 in this order, which UserDao.queryByName relies on.
        db.execSQL("create table t_user(id integer primary key autoincrement,name text,avatar text,nick text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("DBHelper", "onUpgrade");
        db.execSQL("drop table if exists t_book");
        db.execSQL("create table t_user(id integer primary key autoincrement,name text,avatar text,nick text)");
    }
}
