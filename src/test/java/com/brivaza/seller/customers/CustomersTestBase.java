/*
 * Shared steps for the customer tests. signInToMain signs in, opens the main screen and closes any
 * dialog it raised. openCustomerTab then goes on to the customer tab and waits until at least two
 * of the user's customers are stored locally. localCustomers and waitForLocalCustomers form that
 * wait, and countOf reads a page's member count.
 */
package com.brivaza.seller.customers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Signed in as the seed seller, on the main screen. */
abstract class CustomersTestBase extends AppTestBase {

    /** Signs in and opens the main screen, as the login screen does. */
    void signInToMain() throws Exception {
        signIn();
        device.open(new Intent(app(), MainActivity.class));
        device.waitIdle();
        // A dialog the main screen opened (e.g. the upgrade offer) is closed, as a person would close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Signs in and opens the customer tab, which brings the server's customers into the local database. */
    void openCustomerTab() throws Exception {
        signInToMain();
        device.step("click customer");
        device.waitIdle();
        waitForLocalCustomers(2);
    }

    /**
     * Reads by the uid of the session's user, so it needs a signed-in session.
     */
    static List<?> localCustomers() {
        return SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid());
    }

    /** The member count that the grade or tag page shows beside a name, e.g. "2人". */
    String countOf(String name) {
        // The count is a sibling of the name label, so it is searched for in the label's parent.
        View row = (View) device.find(name).getParent();
        return ((TextView) row.findViewById(com.brivaza.seller.R.id.customer_tag_people_num)).getText().toString();
    }

    /** The customer tab saves the server's customers on a thread of its own; the list shows them when it is done. */
    void waitForLocalCustomers(int count) throws Exception {
        // At most 100 polls 100 ms apart, about ten seconds; if the count never arrives it goes
        // on, and the caller's next assertion fails.
        for (int i = 0; i < 100 && localCustomers().size() < count; i++) {
            Thread.sleep(100);
        }
        device.waitIdle();
    }
}
