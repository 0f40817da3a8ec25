package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.brivaza.seller.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Push new style, from the customer tab's add menu: goods ticked in the list of the store's new styles are pushed to
 * the customers chosen, or to the customers of a grade; the server records the push. A store without platform customers is sent
 * to add some first.
 */
public class PushNewStyleTest extends CustomersTestBase {

    /** Ticks the goods of that name in the list of the store's new styles and confirms, as a finger does. */
    private void chooseGoods(String name) throws Exception {
        device.step("click push_style_add_goods");
        device.waitIdle();
        ((View) device.find(name).getParent()).findViewById(R.id.cb_select_style).performClick();
        device.step("click select_style_confirm");
    }

    @Test
    public void chosenGoodsArePushedAndRecordedOnTheServer() throws Exception {
        openPushFromTheTab();
        device.step("click push_style_show_customers_layout");
        device.waitIdle();
        device.step("click 李四");
        device.step("click topbar_right_textview");
        chooseGoods("春季连衣裙");
        // The chosen goods shows its goods number and its stock.
        assertNotNull(device.find("货号:D1001"));
        assertNotNull(device.find("库存:120"));
        device.step("type push_style_leave_msg 新款到了");
        device.step("click push_style_confirm");
        device.waitIdle();
        assertEquals(1, server.state().list("massMessages").size());
        JsonObject record = server.state().list("massMessages").get(0).getAsJsonObject();
        assertEquals("新款到了", record.get("message").getAsString());
        assertEquals("[50001]", record.getAsJsonArray("customerIds").toString());
        assertEquals("30001", record.get("newStyleIds").getAsString());
    }

    @Test
    public void pushWithoutGoodsIsRefused() throws Exception {
        openPushFromTheTab();
        device.step("click push_style_confirm");
        device.waitIdle();
        assertEquals("请选择需要推送的新款！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.state().list("massMessages").size());
    }

    /** The push screen from the customer tab's add menu, after the grade page has loaded the grades. */
    /** The customers of the push the server keeps, once it has one. */
    private String pushedCustomers() throws Exception {
        for (int i = 0; i < 20 && server.state().list("massMessages").size() == 0; i++) {
            device.waitIdle();
        }
        return server.state().list("massMessages").get(0).getAsJsonObject().getAsJsonArray("customerIds").toString();
    }

    private void openPushFromTheTab() throws Exception {
        openCustomerTab();
        device.step("click customer_manager_grade");
        device.waitIdle();
        device.step("click customer_manager_all");
        device.step("click customer_top_right_layout");
        device.step("click 推送新款");
        device.waitIdle();
    }

    @Test
    public void customersOfAChosenGradeGetThePush() throws Exception {
        openPushFromTheTab();
        Activity push = device.current();
        device.step("click push_style_show_customers_layout");
        device.step("click select_customer_layout");
        assertEquals("SelectGradeActivity", device.current().getClass().getSimpleName());
        device.step("click topbar_right_textview");
        assertEquals("请选择等级!", ShadowToast.getTextOfLatestToast());
        device.step("click VIP客户");
        device.step("click topbar_right_textview");
        device.step("click topbar_right_textview");
        assertEquals(push, device.current());
        chooseGoods("针织开衫");
        device.step("click push_style_confirm");
        assertEquals("[50001]", pushedCustomers());
    }

    @Test
    public void aGradeOfMoreThanTwentyCustomersIsNotTakenWhole() throws Exception {
        // 21 more platform customers of the grade VIP客户, which then holds 22
        for (int i = 1; i <= 21; i++) {
            server.state().list("customers").add(com.google.gson.JsonParser.parseString("{\"customerId\":" + (41000 + i)
                    + ",\"storeId\":\"20001\",\"uid\":" + (51000 + i) + ",\"customerName\":\"客户" + i
                    + "\",\"mobile\":\"1370000" + (1000 + i) + "\",\"customerLevelId\":2,\"tagIds\":[],\"customerSource\":1,\"ago\":3600}"));
        }
        openPushFromTheTab();
        waitForLocalCustomers(23);
        device.step("click push_style_show_customers_layout");
        device.step("click select_customer_layout");
        device.step("click VIP客户");
        device.step("click topbar_right_textview");
        device.step("click topbar_right_textview");
        assertEquals("最多只能推送给20个客户!", ShadowToast.getTextOfLatestToast());
        assertEquals("SelectCustomerActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void gradeChosenWhileASearchIsTypedGetsThePush() throws Exception {
        openPushFromTheTab();
        device.step("click push_style_show_customers_layout");
        // The search shows 赵六 only; the grade VIP客户 holds 李四.
        device.step("type search_customer_input 赵六");
        device.step("click select_customer_layout");
        device.step("click VIP客户");
        device.step("click topbar_right_textview");
        device.step("click topbar_right_textview");
        assertEquals("PushNewStyleActivity", device.current().getClass().getSimpleName());
        chooseGoods("针织开衫");
        device.step("click push_style_confirm");
        assertEquals("[50001]", pushedCustomers());
    }

    @Test
    public void gradeUntickedOnASecondVisitLeavesTheSelectionAndTheChoiceIsKept() throws Exception {
        openPushFromTheTab();
        device.step("click push_style_show_customers_layout");
        device.step("click select_customer_layout");
        device.step("click VIP客户");
        device.step("click topbar_right_textview");
        // VIP客户 holds 李四, 普通客户 赵六
        device.step("click select_customer_layout");
        device.step("click VIP客户");
        device.step("click 普通客户（默认等级）");
        device.step("click topbar_right_textview");
        device.step("click topbar_right_textview");
        // opened again, the list starts from the choice made
        device.step("click push_style_show_customers_layout");
        device.step("click topbar_right_textview");
        chooseGoods("针织开衫");
        device.step("click push_style_confirm");
        assertEquals("[50002]", pushedCustomers());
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
