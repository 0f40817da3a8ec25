/*
 * Fills the phone's address book through a registered contacts provider and opens the contacts
 * screen once the customer tab has stored the customers. It then checks what each contact's row
 * offers. openContacts writes each contact as a raw contact with name and phone data. row climbs
 * from a name to its tagged row, so that a button of that very contact can be clicked.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.activity.ContactsActivity;
import com.brivaza.seller.business.customermanager.activity.InviteCustomerActivity;
import com.brivaza.seller.growth.PhoneContacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding customers from the phone's contacts: a contact who is a user of the platform is added, one who is not is
 * offered an invitation, one who is a customer already is shown as added; an empty address book says so.
 */
public class PhoneContactsTest extends CustomersTestBase {

    /** The phone's contacts (name, number each), in the contacts provider the tests register. */
    private void openContacts(String[]... contacts) throws Exception {
        // Registering PhoneContacts for the contacts authority makes both these inserts and the
        // screen's queries go to it.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContentResolver resolver = app().getContentResolver();
        for (String[] contact : contacts) {
            ContentValues account = new ContentValues();
            account.put(ContactsContract.RawContacts.ACCOUNT_NAME, "phone");
            // The raw contact's id comes from the inserted uri, and both data rows below are
            // joined to it by RAW_CONTACT_ID.
            long raw = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, account));
            ContentValues name = new ContentValues();
            name.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact[0]);
            resolver.insert(ContactsContract.Data.CONTENT_URI, name);
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contact[1]);
            resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        // The customer tab comes after the inserts, so the screen opens with the customers already
        // stored.
        openCustomerTab();
        device.open(new Intent(app(), ContactsActivity.class));
        device.waitIdle();
    }

    /** The row of the contact with that name. */
    private View row(String name) {
        View view = device.find(name);
        // The first ancestor with a non-null tag is taken as the row.
        while (view.getTag() == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void platformUserIsAddedAndOthersAreInvitedOrShownAsAdded() throws Exception {
        // The numbers come in three forms: spaced, +86 with dashes, and bare. 老李's number is
        // expected to find the customer 李四.
        openContacts(new String[]{"钱七", "139 0000 0004"}, new String[]{"老李", "+86 139-0000-0002"},
                new String[]{"小张", "13700000000"});
        // 李四 is a customer already: the row shows the customer's name.
        assertEquals(View.VISIBLE, row("李四").findViewById(R.id.contact_added).getVisibility());
        assertEquals(View.VISIBLE, row("小张").findViewById(R.id.contact_invite).getVisibility());
        // Clicked on the view inside this row, since every row holds buttons with the same ids.
        row("小张").findViewById(R.id.contact_invite).performClick();
        device.waitIdle();
        assertEquals(InviteCustomerActivity.class, device.current().getClass());
        device.step("back");
        device.waitIdle();
        row("钱七").findViewById(R.id.contact_add).performClick();
        device.waitIdle();
        // After the row's add button, this second button completes the add; only then does the
        // server hold uid 50003, saved with source 3.
        device.step("click customer_search_addcontact_button");
        device.waitIdle();
        assertNotNull(server.state().find("customers", "uid", "50003"));
        assertEquals(3, server.state().find("customers", "uid", "50003").get("customerSource").getAsInt());
    }

    @Test
    public void emptyAddressBookIsReported() throws Exception {
        openContacts();
        // With no contacts nothing is inserted, and the screen reports the empty book as a toast.
        assertEquals("您的通讯录还没有联系人喔~", ShadowToast.getTextOfLatestToast());
    }
}
