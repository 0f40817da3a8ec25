/*
 * Opens the SQLite file verify.db at version 1 through ORMLite and owns the db_verify table built
 * from CertifiCateDetails. The table is created when the database file is first made, and a
 * version change drops and recreates it, which discards the stored rows.
 */
package com.brivaza.seller.model.shop.new_certificate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class VerifyDataHelper extends OrmLiteSqliteOpenHelper {

	private static String NAME = "verify.db";
	private static VerifyDataHelper instance;

	public VerifyDataHelper(Context context) {
		super(context, NAME, null, 1);
	}

	public static synchronized VerifyDataHelper getInstance(Context cxt) {
		VerifyDataHelper inst;
		// The application context is kept so the one shared helper does not hold on to the
		// caller's activity. The first caller creates the helper and every later caller gets that
		// same object.
		Context context = cxt.getApplicationContext();
		synchronized (VerifyDataHelper.class) {
			if (instance == null) {
				instance = new VerifyDataHelper(context);
			}
			inst = instance;
		}
		return inst;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, CertifiCateDetails.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connection,
	        int oldVersion, int newVersion) {
		try {
			TableUtils.dropTable(connection, CertifiCateDetails.class, true);
			onCreate(database, connection);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
