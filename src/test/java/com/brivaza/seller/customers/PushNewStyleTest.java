package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivaza.seller.business.customermanager.activity.PushNewStyleActivity;
import com.brivaza.seller.business.customermanager.activity.SelectNewStyleActivity;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Goods;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Push new style: goods chosen from the store's new styles are pushed to a customer; the server records the push.
 */
public class PushNewStyleTest extends CustomersTestBase {

    private Activity openPush() throws Exception {
        openCustomerTab();
        ArrayList<Customer> customers = new ArrayList<Customer>();
        customers.add(SellerDao.getCustomerById(40001));
        device.open(new Intent(app(), PushNewStyleActivity.class).putExtra("type_push_style", 3)
                .putExtra("customer_name", "李四").putExtra("customerlist", customers));
        device.waitIdle();
        return device.current();
    }

    @Test
    public void chosenGoodsArePushedAndRecordedOnTheServer() throws Exception {
        Activity push = openPush();
        device.step("click push_style_add_goods");
        device.waitIdle();
        Activity select = device.current();
        // A tap on the first row of the new styles (the list is not laid out off screen).
        ListView list = (ListView) device.find("listview");
        int row = list.getHeaderViewsCount();
        Goods first = (Goods) list.getAdapter().getItem(row);
        ((AdapterView.OnItemClickListener) select).onItemClick(list, list.getAdapter().getView(row, null, list), 0, 0);
        device.step("click select_style_confirm");
        // The chosen goods come back to the push screen as the result of the screen that chose them.
        shadowOf(push).receiveResult(new Intent(app(), SelectNewStyleActivity.class), Activity.RESULT_OK,
                shadowOf(select).getResultIntent());
        device.step("type push_style_leave_msg 新款到了");
        device.step("click push_style_confirm");
        device.waitIdle();
        assertEquals(1, server.state().list("massMessages").size());
        JsonObject record = server.state().list("massMessages").get(0).getAsJsonObject();
        assertEquals("新款到了", record.get("message").getAsString());
        assertEquals("50001", record.getAsJsonArray("customerIds").get(0).getAsString());
        assertEquals(String.valueOf(first.getGoodsId()), record.get("newStyleIds").getAsString());
    }

    @Test
    public void pushWithoutGoodsIsRefused() throws Exception {
        openPush();
        device.step("click push_style_confirm");
        device.waitIdle();
        assertEquals("请选择需要推送的新款！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().list("massMessages").size());
    }
}
