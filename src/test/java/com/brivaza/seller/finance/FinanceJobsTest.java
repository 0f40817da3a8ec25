package com.brivaza.seller.finance;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;

import org.junit.Test;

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
}
