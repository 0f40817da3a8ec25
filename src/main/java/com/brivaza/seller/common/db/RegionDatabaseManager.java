/*
 * Opens the province/city/district region database through OrmLite. The constructor first runs
 * prepare, which copies the raw resource named region into the app's database path when no file
 * exists there yet, then gives the same context to the helper. Only one schema version exists, so
 * onUpgrade has nothing to do.
 */
package com.brivaza.seller.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brivaza.seller.model.openshop.RegionLocation;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * 本地地区数据库（省市区），只读
 * <p>数据库文件随应用以 raw 资源 region 发布，第一次打开时复制到应用的数据库目录。</p>
 */
public class RegionDatabaseManager extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "region.db";
    private static final int DATABASE_VERSION = 1;

    public RegionDatabaseManager(Context context) {
        // prepare runs inside the super call so the copy finishes before the helper ever opens the
        // file.
        super(prepare(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 数据库文件不存在时从 raw 资源 region 复制
     */
    private static Context prepare(Context context) {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            // The resource is looked up by name; without a raw resource named region the id is 0
            // and no copy is made.
            int rawId = context.getResources().getIdentifier("region", "raw", context.getPackageName());
            if (rawId != 0) {
                // The databases directory may not exist before any database has been opened, so it
                // is created first.
                dbFile.getParentFile().mkdirs();
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = context.getResources().openRawResource(rawId);
                    out = new FileOutputStream(dbFile);
                    byte[] buffer = new byte[8192];
                    int count;
                    // Copies in 8 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } catch (IOException e) {
                    Log.e(RegionDatabaseManager.class.getName(), "Can't copy region database", e);
                    // A partly written file is deleted, so the next start tries the copy again
                    // instead of opening a truncated database.
                    dbFile.delete();
                } finally {
                    try {
                        if (in != null) in.close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Only reached when no database file was shipped: the table exists, empty.
        try {
            TableUtils.createTableIfNotExists(connectionSource, RegionLocation.class);
        } catch (SQLException e) {
            Log.e(RegionDatabaseManager.class.getName(), "Can't create region table", e);
            // Rethrown unchecked because onCreate cannot declare SQLException, so opening the
            // database fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
