package com.brivaza.seller.customers;

import android.app.Dialog;
import android.content.Intent;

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

    static List<?> localCustomers() {
        return SellerDao.getCustomersByUser(UserSession.getInstance().getUser().getUid());
    }

    /** The customer tab saves the server's customers on a thread of its own; the list shows them when it is done. */
    void waitForLocalCustomers(int count) throws Exception {
        for (int i = 0; i < 100 && localCustomers().size() < count; i++) {
            Thread.sleep(100);
        }
        device.waitIdle();
    }
}
