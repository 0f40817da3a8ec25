/*
 * Backs the app's address-book reads and writes with an in-memory SQLite database registered under
 * the contacts authority. onCreate builds two tables and two views. The views give each raw
 * contact a contact_id equal to its own id and a display_name taken from its name row, so queries
 * on contacts, raw_contacts, data and data/phones all resolve through view(). Inserts go straight
 * to the table named by the path, while deletes select their rows through the same views. Tests
 * seed and inspect rows directly with add, phones and count; install must run before the app
 * touches contacts.
 */
package com.brivaza.seller.growth;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Stands in for the phone's contacts provider (authority com.android.contacts), which Robolectric does not
 * have: raw contacts with their name and phone data rows, the paths the app reads and writes (raw_contacts,
 * data, data/phones, contacts). A contact's display name is its structured name's given name; each raw
 * contact is its own contact (no aggregation); deleting a raw contact deletes its data rows.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * Mime types of the name and phone data rows; the views and the insert rule pick rows by them.
     */
    static final String NAME = "vnd.android.cursor.item/name";
    static final String PHONE = "vnd.android.cursor.item/phone_v2";

    /**
     * Created in onCreate with no path, so the database lives in memory and each install starts
     * empty.
     */
    private SQLiteDatabase db;

    /** Registers the provider for the contacts authority of the test's device. */
    static PhoneContacts install() {
        return Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT)");
        // The LEFT JOIN keeps raw contacts that have no name row, with a null display_name;
        // sort_key is the name too, so ordering by it orders by the name text.
        db.execSQL("CREATE VIEW raw_view AS SELECT r._id AS _id, r.account_name AS account_name, r._id AS contact_id,"
                + " n.data1 AS display_name, n.data1 AS sort_key FROM raw_contacts r LEFT JOIN data n"
                + " ON n.raw_contact_id = r._id AND n.mimetype = '" + NAME + "'");
        // The inner join on raw_view gives every data row its contact's display name; contact_id
        // is the raw contact id because nothing is aggregated.
        db.execSQL("CREATE VIEW data_view AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                + " d.raw_contact_id AS contact_id, d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2,"
                + " r.display_name AS display_name, r.sort_key AS sort_key FROM data d JOIN raw_view r ON r._id = d.raw_contact_id");
        return true;
    }

    private static String view(Uri uri) {
        // Maps a content path to a view or subquery; any other path, including one with an id
        // appended, throws IllegalArgumentException.
        switch (uri.getPath()) {
            case "/raw_contacts":
                return "raw_view";
            case "/contacts":
                return "(SELECT _id, display_name, sort_key FROM raw_view)";
            case "/data":
                return "data_view";
            case "/data/phones":
                return "(SELECT * FROM data_view WHERE mimetype = '" + PHONE + "')";
            default:
                throw new IllegalArgumentException("Unknown contacts path " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection, its arguments and the sort order pass straight to SQLite against
        // the mapped view, with no grouping.
        return db.query(view(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The path minus its leading slash is used as the table name, so only paths equal to a
        // table name, raw_contacts or data, insert rows.
        String table = uri.getPath().substring(1);
        // For example, a name row with data2 "王五" and no data1 gets data1 "王五", which the views
        // then show as the display name.
        if (table.equals("data") && NAME.equals(values.getAsString("mimetype")) && values.get("data1") == null) {
            // The provider builds the display name from the name's parts: here only the given name.
            values.put("data1", values.getAsString("data2"));
        }
        // Returns the given uri with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The caller's selection is applied inside a subquery over the mapped view, so it may use
        // view columns such as mimetype or contact_id while the rows are deleted from the data
        // table.
        String where = "_id IN (SELECT _id FROM " + view(uri) + (selection == null ? "" : " WHERE " + selection) + ")";
        if (uri.getPath().equals("/raw_contacts")) {
            int count = 0;
            // Raw contacts are deleted one at a time, each after its data rows, so no name or
            // phone rows are left behind; the returned count covers raw contacts only.
            try (Cursor raw = query(uri, new String[]{"_id"}, selection, selectionArgs, null)) {
                while (raw.moveToNext()) {
                    db.delete("data", "raw_contact_id = ?", new String[]{raw.getString(0)});
                    count += db.delete("raw_contacts", "_id = ?", new String[]{raw.getString(0)});
                }
            }
            return count;
        }
        // For /data and /data/phones this deletes the matching data rows and returns how many
        // went.
        return db.delete("data", where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Any update throws, so an update call fails the test instead of being ignored.
        throw new UnsupportedOperationException("The app updates no contacts");
    }

    @Override
    public String getType(Uri uri) {
        // No uri gets a MIME type.
        return null;
    }

    /** Adds a contact as the phone's owner would: a raw contact with a name and one mobile number. */
    void add(String name, String mobile) {
        // Writes straight to the database, bypassing insert; the name row gets the name in both
        // data1 and data2, and the phone row has data2 "2".
        ContentValues raw = new ContentValues();
        raw.putNull("account_name");
        long id = db.insertOrThrow("raw_contacts", null, raw);
        ContentValues nameRow = new ContentValues();
        nameRow.put("raw_contact_id", id);
        nameRow.put("mimetype", NAME);
        nameRow.put("data1", name);
        nameRow.put("data2", name);
        db.insertOrThrow("data", null, nameRow);
        ContentValues phoneRow = new ContentValues();
        phoneRow.put("raw_contact_id", id);
        phoneRow.put("mimetype", PHONE);
        phoneRow.put("data1", mobile);
        phoneRow.put("data2", "2");
        db.insertOrThrow("data", null, phoneRow);
    }

    /** Each phone row as "name mobile", ordered by contact then row. */
    java.util.List<String> phones() {
        java.util.List<String> rows = new java.util.ArrayList<String>();
        // Example: after add("王五", "13800000001") a row reads "王五 13800000001"; ordering by
        // raw_contact_id keeps contacts in insertion order because ids autoincrement.
        try (Cursor cursor = db.rawQuery("SELECT display_name, data1 FROM data_view WHERE mimetype = ? ORDER BY raw_contact_id, _id",
                new String[]{PHONE})) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + " " + cursor.getString(1));
            }
        }
        return rows;
    }

    /** The number of contacts. */
    int count() {
        // Counts raw contacts, which equals contacts here since each raw contact is its own
        // contact.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM raw_contacts", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
