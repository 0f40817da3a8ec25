package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.brivaza.seller.business.customermanager.activity.AddPurchaseRecordActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Purchase records: a new record of a customer is saved on the server; a price of zero is refused.
 */
public class PurchaseRecordTest extends CustomersTestBase {

    private int records() {
        int count = 0;
        for (JsonElement record : server.state().list("purchaseRecords")) {
            count += record.getAsJsonObject().get("customerId").getAsString().equals("40001") ? 1 : 0;
        }
        return count;
    }

    private void addRecord(String price) throws Exception {
        signInToMain();
        device.open(new Intent(app(), AddPurchaseRecordActivity.class).putExtra("customerid", 40001).putExtra("type", "2"));
        device.waitIdle();
        device.step("type add_purchase_record_price " + price);
        device.step("type add_purchase_record_goodsnum 3");
        device.step("type add_purchase_record_remark 春装");
        device.step("click topbar_right_textview");
        device.waitIdle();
    }

    @Test
    public void newRecordIsSavedOnTheServer() throws Exception {
        int before = records();
        addRecord("120");
        assertEquals(before + 1, records());
        JsonObject record = null;
        for (JsonElement element : server.state().list("purchaseRecords")) {
            record = element.getAsJsonObject();
        }
        assertEquals("120", record.get("priceSum").getAsString());
        assertEquals("3", record.get("goodsNum").getAsString());
        assertEquals("春装", record.get("remark").getAsString());
    }

    @Test
    public void priceOfZeroIsRefused() throws Exception {
        int before = records();
        addRecord("0");
        assertEquals("进货金额必须大于0!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records());
    }
}
