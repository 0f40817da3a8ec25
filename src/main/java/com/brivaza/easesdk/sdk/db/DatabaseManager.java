/*
 * Singleton that opens the shared DemoDatabaseHelper with UiHelper.context, so UiHelper.init must
 * run before first use.
 */
package com.brivaza.easesdk.sdk.db;

import com.brivaza.easesdk.sdk.constant.UiHelper;

public class DatabaseManager {
    private DemoDatabaseHelper dbHelper;
    private static DatabaseManager instance = new DatabaseManager();

    private DatabaseManager() {
        //初始化dbHelper
        dbHelper = DemoDatabaseHelper.getInstance(UiHelper.context);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null)
            instance = new DatabaseManager();
        return instance;
    }

    public synchronized void release() {

        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
        // Clearing instance lets the next getInstance build a fresh manager, and with it a fresh
        // helper.
        instance = null;
    }

}
