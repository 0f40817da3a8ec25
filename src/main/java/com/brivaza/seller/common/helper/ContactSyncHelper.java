/*
 * Reads, writes and deletes phone entries in the device contacts provider, plus a few small UI and
 * package helpers. loadContacts turns phone rows into SimpleContact objects with normalized
 * numbers. verifyContactsSynced walks such a list and deletes either the whole raw contact or only
 * the matching phone rows, using loadPhoneDataRows as the lookup table for deleteMatchingData.
 * insertContactPairs replaces each named contact: it first deletes raw contacts with that display
 * name, then inserts one raw contact holding the name and every number in a single batch. Most
 * provider errors are printed and swallowed, so callers see null, false, zero or a partial list
 * instead of exceptions.
 */
package com.brivaza.seller.common.helper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.model.lockfans.ContactDeleteBean;
import com.brivaza.seller.model.lockfans.NameContactPair;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SimpleContact;
import com.brivaza.seller.model.lockfans.SuoFenBean;

import java.util.ArrayList;
import java.util.List;

public class ContactSyncHelper {

    /**
     * Created on first use; the class has no other fields, so every caller shares this one
     * stateless object.
     */
    private static ContactSyncHelper instance = null;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static ContactSyncHelper getInstance() {
        if (instance == null) {
            instance = new ContactSyncHelper();
        }
        return instance;
    }

    private ContactSyncHelper() {
    }

    /**
     * Deletes, by data _ID, every row in the list whose normalized phone equals the contact's
     * mobile, and reports whether at least one row was deleted. Matching is by number alone, so a
     * row is removed whichever contact owns it. Any exception, including one from a null mobile,
     * yields false.
     */
    private boolean deleteMatchingData(Context context, SimpleContact contact, List<ContactDeleteBean> contactDeleteBeanList) {
        try {
            boolean isDeleted = false;
            ContentResolver resolver = context.getContentResolver();
            Uri dataUri = Uri.parse("content://com.android.contacts/data");

            String mobile = contact.getMobile();
            for (ContactDeleteBean bean : contactDeleteBeanList) {
                if (mobile.equals(bean.getDataPhone())) {
                    // The list holds data-table IDs, so each delete removes a single phone row and
                    // leaves the raw contact in place.
                    resolver.delete(dataUri, ContactsContract.Contacts.Data._ID + "=?", new String[]{bean.getDataId() + ""});
                    isDeleted = true;
                }
            }
            return isDeleted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Collects every phone-type row of the data table into beans that hold its data _ID and its
     * number with spaces and hyphens removed. If the query throws, it returns whatever was
     * collected so far, which may be an empty list.
     */
    private List<ContactDeleteBean> loadPhoneDataRows(Context context) {
        List<ContactDeleteBean> contactDeleteBeanList = new ArrayList<ContactDeleteBean>();
        ContentResolver resolver = context.getContentResolver();
        Uri rawContactUri = Uri.parse("content://com.android.contacts/data");
        Cursor dbCursor = null;
        try {
            // Filtering on the phone MIME type keeps name, email and other data kinds out of the
            // lookup list.
            dbCursor = resolver.query(rawContactUri, new String[]{ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.DISPLAY_NAME},
                    "mimetype =? ", new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
            if (dbCursor != null) {
                while (dbCursor.moveToNext()) {
                    String name = dbCursor.getString(dbCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                    String number = dbCursor.getString(dbCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    int dataId = dbCursor.getInt(dbCursor.getColumnIndex(ContactsContract.Data._ID));
                    ContactDeleteBean contactDeleteBean = new ContactDeleteBean();
                    contactDeleteBean.setDataId(dataId);
                    // Only separators are removed here; the prefix stripping that loadContacts
                    // applies is not repeated.
                    contactDeleteBean.setDataPhone(number.replaceAll(" ", "").replaceAll("-", ""));
                    contactDeleteBeanList.add(contactDeleteBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dbCursor != null)
                dbCursor.close();
        }
        return contactDeleteBeanList;
    }

    /**
     * Maps null and empty strings to "" so callers can concatenate or compare without a null
     * check.
     */
    public String orEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    /**
     * Builds one SimpleContact per phone row, ordered by the provider's primary sort key, so a
     * contact with several numbers appears several times. Returns null after a toast when the
     * cursor is null or empty, but a partial or empty list when reading throws, so callers must
     * handle both.
     */
    public List<SimpleContact> loadContacts(Context context) {
        List<SimpleContact> contactBeen = new ArrayList<SimpleContact>();
        Cursor dbCursor = null;
        try {
            Uri rawContactUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            dbCursor = context.getContentResolver().query(rawContactUri, new String[]{ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.CONTACT_ID},
                    null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
            // The cast requires a BaseActivity. With any other Context the ClassCastException is
            // caught below and an empty list is returned instead of null.
            if (dbCursor == null || dbCursor.getCount() <= 0) {
                ((BaseActivity) context).showLongToast("您的通讯录还没有联系人喔~");
                return null;
            }
            if (dbCursor.moveToFirst()) {
                do {
                    SimpleContact contactTemp = new SimpleContact();
                    contactTemp.setRawContactId(dbCursor.getLong(dbCursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID)));
                    contactTemp.setContactId(dbCursor.getLong(dbCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)));
                    contactTemp.setName(dbCursor.getString(dbCursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)));
                    String mobile = dbCursor.getString(dbCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Rows with a null number are skipped instead of being added without a mobile.
                    if (mobile != null) {
                        // Normalize the number: drop separators and the country / dial prefixes
                        mobile = mobile.replaceAll(" ", "").replaceAll("-", "");
                        if (mobile.startsWith("+86")) {
                            mobile = mobile.substring(3);
                        }
                        // This check runs after the +86 strip, so a number carrying both prefixes
                        // in that order loses both: "+8612593" followed by digits keeps only the
                        // digits.
                        if (mobile.startsWith("12593")) {
                            mobile = mobile.substring(5);
                        }
                        contactTemp.setMobile(mobile);
                        contactBeen.add(contactTemp);
                    }
                } while (dbCursor.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (dbCursor != null)
                dbCursor.close();
        }
        return contactBeen;
    }

    /**
     * Returns the customer list of the last SuoFenBean only, or null for a null or empty input;
     * earlier entries are ignored.
     */
    public List<NewCustomer> getLatestCustomers(List<SuoFenBean> list) {
        if (list == null || list.size() == 0)
            return null;
        return list.get(list.size() - 1).getData();
    }

    /**
     * Looks up the raw contact by _ID and deletes it. It then deletes the data rows whose
     * RAW_CONTACT_ID equals the _ID read back from the cursor, which is the same value as
     * rawContactId. Nothing is deleted when no raw contact has that ID.
     */
    public void deleteRawContact(Context context, long rawContactId) {
        Cursor c = null;
        try {
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(uri, new String[]{ContactsContract.Data._ID}, ContactsContract.Data._ID + "=?",
                    new String[]{rawContactId + ""}, null);
            if (c != null && c.moveToFirst()) {
                int dataId = c.getInt(0);
                resolver.delete(uri, ContactsContract.Data._ID + "=?", new String[]{rawContactId + ""});
                Uri dataUri = Uri.parse("content://com.android.contacts/data");
                resolver.delete(dataUri, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{dataId + ""});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Formats the lock_fans_choose_number string with the three values and alternates 14dp and
     * 26dp spans across it, with each value in the large size. Offsets are hard-coded against the
     * template's fixed text, so changing the resource or a translation means recomputing them; an
     * offset past the text end makes setSpan throw. Example: with chooseNumber "5", the first
     * large span covers 3..4 and the next small span covers 5..8.
     */
    public void setStyledChooseText(Context context, TextView tvChooseNumber, String chooseNumber, String needToAddCount, String hasChosenCount) {
        int chooseNumberLength = chooseNumber.length();
        int needToAddCountLength = needToAddCount.length();
        int hasChooseCounterLength = hasChosenCount.length();
        SpannableString msp = new SpannableString(context.getString(R.string.lock_fans_choose_number, chooseNumber, needToAddCount, hasChosenCount));
        msp.setSpan(new AbsoluteSizeSpan(14, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(26, true), 3, chooseNumberLength + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(14, true), chooseNumberLength + 3 + 1, chooseNumberLength + 3 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(26, true), chooseNumberLength + 3 + 5, chooseNumberLength + 3 + 5 + needToAddCountLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(14, true), chooseNumberLength + 3 + 4 + needToAddCountLength + 1, chooseNumberLength + 3 + 4 + needToAddCountLength + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(26, true), chooseNumberLength + 3 + 4 + needToAddCountLength + 5, chooseNumberLength + 3 + 4 + needToAddCountLength + 5 + hasChooseCounterLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(14, true), chooseNumberLength + 3 + 4 + needToAddCountLength + 4 + hasChooseCounterLength + 1, chooseNumberLength + 3 + 4 + needToAddCountLength + 4 + hasChooseCounterLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvChooseNumber.setText(msp);
    }

    /**
     * Adds one raw contact carrying the customer's name and one mobile number, submitted in a
     * single applyBatch call. Errors are printed and not reported to the caller.
     */
    public void insertCustomerContact(Context context, NewCustomer newCustomer) {
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();

        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        // A null account_name leaves the new raw contact without an account.
        builder.withValue("account_name", null);
        operationList.add(builder.build());

        uri = Uri.parse("content://com.android.contacts/data");
        builder = ContentProviderOperation.newInsert(uri);
        // Back-reference 0 fills raw_contact_id with the ID produced by the first operation, so
        // the raw contact insert must stay first in the list.
        builder.withValueBackReference("raw_contact_id", 0);
        builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // data2 is the structured-name given-name column, so the whole input name is stored there.
        builder.withValue("data2", newCustomer.getInputName());
        operationList.add(builder.build());

        builder = ContentProviderOperation.newInsert(uri);
        builder.withValueBackReference("raw_contact_id", 0);
        builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, newCustomer.getInputMobile());
        builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
        operationList.add(builder.build());

        try {
            resolver.applyBatch("com.android.contacts", operationList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every raw contact whose display name equals name. The explicit data-row delete then
     * uses only the _ID of the first match the query returned.
     */
    public void deleteContactByName(Context context, String name) {
        Cursor c = null;
        try {
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(uri, new String[]{ContactsContract.Data._ID}, ContactsContract.Data.DISPLAY_NAME + "=?",
                    new String[]{name}, null);
            if (c != null && c.moveToFirst()) {
                int id = c.getInt(0);
                resolver.delete(uri, ContactsContract.Data.DISPLAY_NAME + "=?", new String[]{name});
                Uri dataUri = Uri.parse("content://com.android.contacts/data");
                resolver.delete(dataUri, ContactsContract.Data.RAW_CONTACT_ID + "=?", new String[]{id + ""});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * For each pair, removes raw contacts with the same display name, then inserts one raw contact
     * holding the name and every number in its contact list. Each pair has its own batch, so one
     * failure sets the result to false while later pairs still run and earlier ones stay written.
     * An empty pair list returns true.
     */
    public boolean insertContactPairs(Context context, List<NameContactPair> nameContactPairList) {
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        boolean isSyncOk = true;
        for (NameContactPair nameContactPair : nameContactPairList) {
            String name = nameContactPair.getName();
            // Deleting first makes a repeated sync replace the contact instead of adding a second
            // one with the same name.
            deleteContactByName(context, name);
            List<SimpleContact> contactList = nameContactPair.getContactList();
            ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
            builder.withValue("account_name", null);
            operationList.add(builder.build());

            Uri dataUri = Uri.parse("content://com.android.contacts/data");
            builder = ContentProviderOperation.newInsert(dataUri);
            builder.withValueBackReference("raw_contact_id", 0);
            builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            builder.withValue("data2", name);
            operationList.add(builder.build());

            // An empty contact list still produces a contact that has only the name.
            for (SimpleContact contact : contactList) {
                builder = ContentProviderOperation.newInsert(dataUri);
                // Every phone row refers back to operation 0, the raw contact insert of this
                // pair's own batch.
                builder.withValueBackReference("raw_contact_id", 0);
                builder.withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getMobile());
                builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
                operationList.add(builder.build());
            }

            try {
                resolver.applyBatch("com.android.contacts", operationList);
            } catch (Exception e) {
                e.printStackTrace();
                isSyncOk = false;
            }
        }
        return isSyncOk;
    }

    /**
     * Counts rows of the aggregated contacts table, not raw contacts or phone numbers. Returns 0
     * when the query returns null or throws.
     */
    public int countContacts(Context context) {
        Cursor c = null;
        try {
            Uri uri = Uri.parse("content://com.android.contacts/contacts");
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(uri, null, null, null, null);
            // getCount runs before the finally block closes the cursor, so the count is read while
            // the cursor is still open.
            return c != null ? c.getCount() : 0;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }

    /**
     * Reports whether getApplicationInfo resolves the package; GET_UNINSTALLED_PACKAGES also
     * accepts packages that were uninstalled with their data kept. A null or empty name gives
     * false without any lookup.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        if (packageName != null && !"".equals(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }

    /**
     * Deletes each listed contact's phone data from the device. A raw contact with at most two
     * phone rows is removed whole; one with three or more loses only the rows whose number equals
     * the contact's mobile. Returns false on a null cursor (after a toast) or on any exception,
     * and true otherwise.
     */
    public boolean verifyContactsSynced(Context context, List<SimpleContact> contactList) {
        Cursor c = null;
        try {
            // Loaded once before the loop, so deleteMatchingData reuses one snapshot; rows deleted
            // during the loop remain in it.
            List<ContactDeleteBean> contactDeleteBeanList = loadPhoneDataRows(context);
            ContentResolver resolver = context.getContentResolver();
            Uri ucurl = Uri.parse("content://com.android.contacts/data");
            Uri cuurl = Uri.parse("content://com.android.contacts/raw_contacts");
            for (SimpleContact simpleContact : contactList) {
                // Counts only this raw contact's phone rows, and that count chooses between the
                // whole-contact delete and the row-level delete below.
                c = resolver.query(ucurl, null, "raw_contact_id=? AND mimetype =? ", new String[]{simpleContact.getRawContactId() + "", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null);
                if (c == null) {
                    ((BaseActivity) context).showLongToast("通讯录中没有" + simpleContact.getName());
                    return false;
                }
                int dataRowCount = 0;
                try {
                    dataRowCount = c.getCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Closed here because c is reassigned on the next iteration; the finally block
                // only reaches the last cursor.
                c.close();
                // Up to two phone rows: remove the whole raw contact; more: remove only the matching rows
                if (dataRowCount == 0 || dataRowCount == 1 || dataRowCount == 2) {
                    deleteRawContact(context, simpleContact.getRawContactId());
                } else if (dataRowCount >= 3) {
                    deleteMatchingData(context, simpleContact, contactDeleteBeanList);
                } else if (dataRowCount < 0) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
