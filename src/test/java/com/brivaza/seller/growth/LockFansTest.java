/*
 * Drives the lock-fans tool end to end against the fake server and the PhoneContacts provider. The
 * steps are turning on suoFenPower, choosing a follower type, catching fans, importing them into
 * the address book, then deleting or merging contacts. Checks read the server's customer list and
 * the provider's rows directly rather than the screens. Tests that touch contacts install
 * PhoneContacts before signing in, so the app's contact queries reach it. The delete and merge
 * screens work behind a progress dialog, so their steps are followed by waitForProgress.
 */
package com.brivaza.seller.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class LockFansTest extends GrowthTestBase {

    /**
     * Counts the server's customers whose customerSource is 3; the tests compare this count before
     * and after the tool runs.
     */
    private int toolCustomers() {
        int count = 0;
        for (JsonElement c : server.state().list("customers")) {
            count += c.getAsJsonObject().get("customerSource").getAsInt() == 3 ? 1 : 0;
        }
        return count;
    }

    /** Catches the store's followers and locks them into the phone's contacts; the result page shows. */
    private void lockFans() throws Exception {
        signInWithStore("suoFenPower");
        open("lockfans.activity.LockFansTypeActivity");
        // Chooses the follower type before the catch starts; starting with no type chosen finds
        // nothing, as startingTheCatchWithNoTypeChosenFindsNoFans shows.
        clickItem("关注了店铺");
        device.step("click fans_start_catch_btn");
        device.waitIdle();
        // Checked here so that a failed catch stops the test before the import tap.
        assertEquals("LockFansActivity", device.current().getClass().getSimpleName());
        device.step("click magic_tool_start_import_addressbook");
        device.waitIdle();
    }

    /** Waits while the screen's progress dialog shows (the first sort of names by pinyin takes a while). */
    private void waitForProgress() throws Exception {
        // Bounded at 20 idle waits, so a dialog that never closes cannot hang the test; the loop
        // ends at once when no dialog has been shown.
        for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            device.waitIdle();
        }
    }

    /** Ticks the check box of the row that shows the text. */
    private void tick(String text) throws Exception {
        View row = device.find(text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        // The delete and merge lists use different check box ids in their rows, so both are tried
        // and only the one found in this row is clicked.
        for (String id : new String[]{"item_delete_contact_checkbox", "item_merge_duplicate_contact_checkbox"}) {
            View box = row.findViewById(app().getResources().getIdentifier(id, "id", app().getPackageName()));
            if (box != null) {
                box.performClick();
            }
        }
    }

    @Test
    public void fansAreCaughtAndLockedIntoThePhonesContacts() throws Exception {
        PhoneContacts contacts = PhoneContacts.install();
        lockFans();
        // The fans and visitors of the seed who were not yet customers are taken in from the tool.
        assertEquals(3, toolCustomers());
        // Each of them is saved into the phone's contacts under the store's name for them, with the mobile.
        assertEquals(Arrays.asList("李四 13900000002", "钱七 13900000004", "孙八 13900000005", "周九 13900000006"),
                contacts.phones());
        // The delete button is checked as a sign that the import has finished on the result page.
        assertTrue(device.find("delete_contacts__btn").isShown());
    }

    @Test
    public void startingTheCatchWithNoTypeChosenFindsNoFans() throws Exception {
        signInWithStore("suoFenPower");
        open("lockfans.activity.LockFansTypeActivity");
        device.step("click fans_start_catch_btn");
        device.waitIdle();
        assertTrue(ShadowToast.showedToast(app().getString(com.brivaza.seller.R.string.get_new_customer_failed)));
        assertEquals("LockFansTypeActivity", device.current().getClass().getSimpleName());
        assertEquals(0, toolCustomers());
    }

    @Test
    public void aLockedContactIsDeletedAndThePhonesOwnContactsStay() throws Exception {
        PhoneContacts contacts = PhoneContacts.install();
        // A contact the phone already had; the test expects it to survive while the locked contact
        // ticked below is deleted.
        contacts.add("王五", "13800000001");
        lockFans();
        device.step("click delete_contacts__btn");
        waitForProgress();
        tick("钱七");
        // The delete screen is confirmed through batch_merge_btn and then the confirm dialog's
        // button.
        device.step("click batch_merge_btn");
        device.step("click dialog_confirm_confirm_button");
        waitForProgress();
        assertEquals(Arrays.asList("王五 13800000001", "李四 13900000002", "孙八 13900000005", "周九 13900000006"),
                contacts.phones());
    }

    @Test
    public void anEmptyAddressBookHasNothingToDelete() throws Exception {
        // Installs an empty provider, so the delete screen's contact query returns no rows.
        PhoneContacts.install();
        signInWithStore("suoFenPower");
        open("lockfans.activity.DeleteContactsActivity");
        device.waitIdle();
        assertEquals("您的通讯录还没有联系人喔~", ShadowToast.getTextOfLatestToast());
        assertTrue(device.find("empty_data_layout").isShown());
    }

    @Test
    public void contactsOfOneNameAreMergedIntoOneWithBothNumbers() throws Exception {
        PhoneContacts contacts = PhoneContacts.install();
        // The same name as a fan who will be locked, but a different number, so after the import
        // the merge screen has one pair; the count of five checks that both are stored.
        contacts.add("钱七", "13800000009");
        lockFans();
        assertEquals(5, contacts.count());
        device.step("click merge_contacts_btn");
        waitForProgress();
        // The row text is matched as the merge list shows it, with two spaces between name and
        // number.
        tick("钱七  13800000009");
        device.step("click batch_merge_btn");
        waitForProgress();
        // Merging leaves one raw contact fewer, while both numbers stay under the same name.
        assertEquals(4, contacts.count());
        assertTrue(contacts.phones().containsAll(Arrays.asList("钱七 13800000009", "钱七 13900000004")));
    }
}
