/*
 * Drives the scan path from AddUserActivity: the first-scan guide, then the scanner, which is
 * handed the code text as a camera read would be. Each test checks where the app lands and whether
 * the server's customers changed. The three codes are a link naming a user, a bare customer id and
 * text naming nobody.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a customer by scanning the user's QR code: the first scan shows the guide, then the scanner reads the
 * code (handed in here, as the camera would); a platform user is added, a customer already added opens its detail,
 * a code that names no user is refused.
 */
public class ScanQRCodeTest extends CustomersTestBase {

    private void scan(String code) throws Exception {
        openCustomerTab();
        device.open(new Intent(app(), AddUserActivity.class));
        device.step("click 扫一扫添加");
        // 试一试 leaves the guide and opens the scanner, which is the current activity below.
        device.step("click 试一试");
        device.waitIdle();
        ((CaptureActivity) device.current()).handleDecode(code);
        // Lets the screen the decode starts open before the tests look.
        device.step("wait");
    }

    @Test
    public void scannedUserIsAddedAsCustomer() throws Exception {
        scan("http://m.store.example/card?uid=50003");
        assertEquals(CustomAddContactActivity.class, device.current().getClass());
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("钱七", server.state().find("customers", "uid", "50003").get("customerName").getAsString());
        // A link's uid names the user, and the customer made is marked source 5.
        assertEquals(5, server.state().find("customers", "uid", "50003").get("customerSource").getAsInt());
    }

    @Test
    public void scannedCustomerOpensItsDetail() throws Exception {
        int customers = server.state().list("customers").size();
        // A bare id of an existing customer opens the detail and adds no one.
        scan("50001");
        assertEquals(CustomerDetailActivity.class, device.current().getClass());
        assertEquals(customers, server.state().list("customers").size());
    }

    @Test
    public void codeNamingNoUserIsRefused() throws Exception {
        int customers = server.state().list("customers").size();
        scan("店铺优惠券");
        assertEquals(app().getString(R.string.mecard_invalid_card), ShadowToast.getTextOfLatestToast());
        // The code ends in the invalid-card toast and a return to AddUserActivity, with the
        // customer count unchanged.
        assertEquals(AddUserActivity.class, device.current().getClass());
        assertEquals(customers, server.state().list("customers").size());
    }
}
