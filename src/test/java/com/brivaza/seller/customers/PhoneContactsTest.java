package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.activity.ContactsActivity;
import com.brivaza.seller.business.customermanager.activity.InviteCustomerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding customers from the phone's contacts: a contact who is a user of the platform is added, one who is not is
 * offered an invitation, one who is a customer already is shown as added; an empty address book says so.
 */
public class PhoneContactsTest extends CustomersTestBase {

    /** The phone's contacts (the device has no contacts provider here): the phone rows the test adds. */
    public static class PhoneContacts extends ContentProvider {
        static final List<String[]> ROWS = new ArrayList<String[]>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String[] columns = {"display_name", "sort_key", "contact_id", "data1"};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[java.util.Arrays.asList(columns).indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private void openContacts(String[]... contacts) throws Exception {
        PhoneContacts.ROWS.clear();
        for (String[] contact : contacts) {
            PhoneContacts.ROWS.add(contact);
        }
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        openCustomerTab();
        device.open(new Intent(app(), ContactsActivity.class));
        device.waitIdle();
    }

    /** The row of the contact with that name. */
    private View row(String name) {
        View view = device.find(name);
        while (view.getTag() == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void platformUserIsAddedAndOthersAreInvitedOrShownAsAdded() throws Exception {
        openContacts(new String[]{"钱七", "Q", "1", "139 0000 0004"}, new String[]{"老李", "L", "2", "+86 139-0000-0002"},
                new String[]{"小张", "X", "3", "13700000000"});
        // 李四 is a customer already: the row shows the customer's name.
        assertEquals(View.VISIBLE, row("李四").findViewById(R.id.contact_added).getVisibility());
        assertEquals(View.VISIBLE, row("小张").findViewById(R.id.contact_invite).getVisibility());
        row("小张").findViewById(R.id.contact_invite).performClick();
        device.waitIdle();
        assertEquals(InviteCustomerActivity.class, device.current().getClass());
        device.step("back");
        device.waitIdle();
        row("钱七").findViewById(R.id.contact_add).performClick();
        device.waitIdle();
        device.step("click customer_search_addcontact_button");
        device.waitIdle();
        assertNotNull(server.state().find("customers", "uid", "50003"));
        assertEquals(3, server.state().find("customers", "uid", "50003").get("customerSource").getAsInt());
    }

    @Test
    public void emptyAddressBookIsReported() throws Exception {
        openContacts();
        assertEquals("您的通讯录还没有联系人喔~", ShadowToast.getTextOfLatestToast());
    }
}
