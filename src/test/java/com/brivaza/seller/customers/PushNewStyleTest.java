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
 * Push new style: goods chosen from the store's new styles are pushed to a customer, or to the customers of a grade
 * chosen from the customer tab's add menu; the server records the push. A store without platform customers is sent
 * to add some first.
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

    /** Chooses the first of the store's new styles on the push screen; gives back the goods chosen. */
    private Goods chooseFirstGoods(Activity push) throws Exception {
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
        return first;
    }

    @Test
    public void chosenGoodsArePushedAndRecordedOnTheServer() throws Exception {
        Activity push = openPush();
        Goods first = chooseFirstGoods(push);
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

    /** The push screen from the customer tab's add menu, after the grade page has loaded the grades. */
    private Activity openPushFromTheTab() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("click customer_manager_all");
        device.step("click customer_top_right_layout");
        device.step("click 推送新款");
        device.waitIdle();
        return device.current();
    }

    @Test
    public void customersOfAChosenGradeGetThePush() throws Exception {
        Activity push = openPushFromTheTab();
        device.step("click push_style_show_customers_layout");
        device.step("click select_customer_layout");
        assertEquals("SelectGradeActivity", device.current().getClass().getSimpleName());
        device.step("click topbar_right_textview");
        assertEquals("请选择等级!", ShadowToast.getTextOfLatestToast());
        device.step("click VIP客户");
        device.step("click topbar_right_textview");
        device.step("click topbar_right_textview");
        assertEquals(push, device.current());
        chooseFirstGoods(push);
        device.step("click push_style_confirm");
        device.waitIdle();
        JsonObject record = server.state().list("massMessages").get(0).getAsJsonObject();
        assertEquals("[50001]", record.getAsJsonArray("customerIds").toString());
    }

    @Test
    public void storeWithoutPlatformCustomersIsSentToAddThem() throws Exception {
        for (com.google.gson.JsonElement customer : server.state().list("customers")) {
            customer.getAsJsonObject().addProperty("uid", 0);
        }
        openPushFromTheTab();
        device.step("click push_style_show_customers_layout");
        device.waitIdle();
        assertEquals("NotCustomerHintActivity", device.current().getClass().getSimpleName());
        device.step("click btn_addnew");
        assertEquals("AddUserActivity", device.current().getClass().getSimpleName());
    }
}
