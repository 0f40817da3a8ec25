/*
 * Works on the purchase records of customer 40001 as the server keeps them, with records counting
 * them so each test compares counts before and after. openAddRecord opens the add screen straight,
 * and addRecord fills price, quantity and remark and saves. openRecords puts one seller-written
 * record on the server before the record list opens, and the last two tests edit or delete it.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.business.customermanager.activity.AddPurchaseRecordActivity;
import com.brivaza.seller.business.customermanager.activity.PurchaseRecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchase records: a new record of a customer, with goods ticked in the store's goods list, is saved on the server;
 * a price of zero is refused; a record the seller wrote is edited and deleted from the customer's record list.
 */
public class PurchaseRecordTest extends CustomersTestBase {

    private int records() {
        int count = 0;
        for (JsonElement record : server.state().list("purchaseRecords")) {
            // The id is compared as a string, so a record counts whether the server keeps it as
            // text or as a number.
            count += record.getAsJsonObject().get("customerId").getAsString().equals("40001") ? 1 : 0;
        }
        return count;
    }

    private void openAddRecord() throws Exception {
        signInToMain();
        // Opened straight, skipping the customer tab, with customerid 40001 given as an int.
        device.open(new Intent(app(), AddPurchaseRecordActivity.class).putExtra("customerid", 40001).putExtra("type", "2"));
        device.waitIdle();
    }

    private void addRecord(String price) throws Exception {
        device.step("type add_purchase_record_price " + price);
        device.step("type add_purchase_record_goodsnum 3");
        device.step("type add_purchase_record_remark 春装");
        device.step("click topbar_right_textview");
        device.waitIdle();
    }

    @Test
    public void newRecordWithGoodsFromTheListIsSavedOnTheServer() throws Exception {
        // Taken before any step, so the check is one more than what the server held.
        int before = records();
        openAddRecord();
        // The goods is ticked in the store's goods list and its quantity typed in.
        device.step("click add_purchase_record_addgoods");
        device.waitIdle();
        ((View) device.find("针织开衫").getParent()).findViewById(R.id.cb_select_style).performClick();
        device.step("type edit_input_edittext 5");
        device.step("click edit_submit_textview");
        device.step("click select_style_confirm");
        // The 5 typed in the quantity dialog shows on the screen as 进货5件.
        assertNotNull(device.find("进货5件"));
        addRecord("120");
        assertEquals(before + 1, records());
        JsonObject record = null;
        // The last record in the list is the one checked, which holds while the server appends new
        // records.
        for (JsonElement element : server.state().list("purchaseRecords")) {
            record = element.getAsJsonObject();
        }
        assertEquals("120", record.get("priceSum").getAsString());
        assertEquals("3", record.get("goodsNum").getAsString());
        assertEquals("春装", record.get("remark").getAsString());
        // The ticked 针织开衫 is expected to be sent as goods 30002.
        assertEquals("30002", record.getAsJsonArray("goods").get(0).getAsJsonObject().get("goodsId").getAsString());
    }

    @Test
    public void priceOfZeroIsRefused() throws Exception {
        int before = records();
        openAddRecord();
        // Zero fails the price check before anything is sent, so the count stays.
        addRecord("0");
        assertEquals("进货金额必须大于0!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records());
    }

    /** A record the seller wrote (no order number) on the server, and the customer's record list open. */
    private void openRecords() throws Exception {
        // An empty orderNumber marks the record as the seller's own; purchaseTime is now in whole
        // seconds, written as text.
        JsonObject record = new JsonObject();
        record.addProperty("id", 45001);
        record.addProperty("storeId", "20001");
        record.addProperty("customerId", "40001");
        record.addProperty("orderNumber", "");
        record.add("goods", new com.google.gson.JsonArray());
        record.addProperty("purchaseTime", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("priceSum", "120");
        record.addProperty("goodsNum", "3");
        record.addProperty("remark", "");
        // Added before the tab opens, so the list screen loads it.
        server.state().list("purchaseRecords").add(record);
        openCustomerTab();
        device.open(new Intent(app(), PurchaseRecordActivity.class).putExtra("customerid", 40001));
        device.waitIdle();
    }

    @Test
    public void recordIsEditedOnTheServer() throws Exception {
        openRecords();
        // The price shows with one decimal, so 120 is found as ¥120.0.
        device.step("click ¥120.0");
        device.waitIdle();
        device.step("click topbar_right_imageview");
        device.waitIdle();
        device.step("type add_purchase_record_price 150");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("150", server.state().find("purchaseRecords", "id", "45001").get("priceSum").getAsString());
        // Still one record, so the edit changed 45001 in place.
        assertEquals(1, records());
    }

    @Test
    public void recordIsDeletedOnlyWhenConfirmed() throws Exception {
        openRecords();
        device.step("click topbar_right_textview");
        device.step("click purchase_record_delete");
        device.step("click 取消");
        // Cancel keeps the record; only the second attempt, confirmed, removes it.
        device.waitIdle();
        assertEquals(1, records());
        device.step("click purchase_record_delete");
        device.step("click 确定");
        device.waitIdle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, records());
    }
}
