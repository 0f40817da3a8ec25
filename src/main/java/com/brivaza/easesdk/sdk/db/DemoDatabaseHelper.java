/*
 * Opens a per-app SQLite database, named from SdkNotifier's app name, and creates or upgrades its
 * uers, new_friends_msgs, pref and robots tables. One instance is kept statically on the
 * application context. closeDatabase closes that instance's database and clears the instance, so
 * the next getInstance builds a new one. onUpgrade applies, in order, each step whose version is
 * above the old version.
 */
package com.brivaza.easesdk.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivaza.easesdk.sdk.core.SdkNotifier;

public class DemoDatabaseHelper extends SQLiteOpenHelper {

    private DemoDatabaseHelper(Context context) {
        // Version 5 matches the last step in onUpgrade; raising it needs a matching new step
        // there.
        super(context, getDbName(), null, 5);
    }

    private static DemoDatabaseHelper instance;

    public static DemoDatabaseHelper getInstance(Context ctx) {
        if (instance == null) {
            // Using the application context keeps this long-lived singleton from holding on to an
            // activity.
            instance = new DemoDatabaseHelper(ctx.getApplicationContext());
        }
        return instance;
    }

    private static String getDbName() {
        String appname = SdkNotifier.getInstance().getAppName();
        // Example: the app name chat gives chat_demo.db.
        return appname + "_demo.db";
    }

    /**
     * 释放DB
     */
    public void closeDatabase() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE uers ("
                + "nick TEXT, "
                + "avatar TEXT, "
                + "username TEXT PRIMARY KEY);");

        db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, unreadMsgCount INTEGER, time TEXT); ");
        db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
        db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // (user table) add avatar
            db.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
        }
        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
        }
        if (oldVersion < 4) {
            db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
        }
        // Example: upgrading from version 3 runs only the version 4 and 5 steps.
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE new_friends_msgs ADD COLUMN unreadMsgCount INTEGER ;");
        }
    }

}
