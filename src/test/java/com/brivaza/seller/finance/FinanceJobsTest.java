package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The finance part's jobs, signed in as the seed seller: each screen is opened with the intent the shop tab
 * uses and checked against what the replacement server holds.
 */
public class FinanceJobsTest extends AppTestBase {

    private static final String FINANCE = "com.brivaza.seller.business.shopfinancemanager.activity.";

    private void openScreen(String className) throws Exception {
        device.open(new Intent().setClassName(app(), className));
        device.waitIdle();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void financeHomeShowsTheBalanceFromTheServer() throws Exception {
        signIn();
        openScreen(FINANCE + "ShopFinanceActivity");
        assertEquals("1520.50", text("shop_finance_index_balance_textview"));
    }

    @Test
    public void payPasswordIsCheckedByTheServer() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), FINANCE + "PasswordVerifyActivity")
                .putExtra("param_remote_verify", true));
        device.waitIdle();
        device.step("type shop_finance_paypassword_password_edittext 654321");
        device.step("click shop_finance_paypassword_submit_button");
        device.waitIdle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(device.current().isFinishing());
        device.step("type shop_finance_paypassword_password_edittext 123456");
        device.step("click shop_finance_paypassword_submit_button");
        device.waitIdle();
        assertTrue(device.current().isFinishing() || !device.current().getClass().getName().endsWith("PasswordVerifyActivity"));
    }
}
