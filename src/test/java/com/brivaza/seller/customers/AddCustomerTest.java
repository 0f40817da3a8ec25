/*
 * Exercises the routes to a new customer against the fake server: the platform-user search, the
 * add screen's own search box and manual entry, plus the friend-request screen. Each test signs in
 * to the main screen. It then acts through device steps, or opens a screen with extras, and reads
 * the server's customers or friendRequests list to see what was stored. The server decides
 * duplicates, so for that case the test checks the toast the app shows in reply and that nothing
 * was stored.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.brivaza.seller.business.customermanager.activity.AddUserActivity;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a customer found by searching the platform's users online (from the search page, or from the add screen's
 * own search box, which lists only users not yet added), or by hand; a user already added is refused by the server.
 * A friend request with its message is sent to a platform user.
 */
public class AddCustomerTest extends CustomersTestBase {

    @Test
    public void userFoundOnlineIsAddedAsCustomer() throws Exception {
        signInToMain();
        device.step("click 添加客户");
        device.step("click 搜索平台用户");
        device.waitIdle();
        device.step("type search_customer_input 13900000004");
        // The search runs on the enter key, and waitIdle lets its results arrive.
        device.step("enter search_customer_input");
        device.waitIdle();
        assertNotNull(device.find("找到1个结果"));
        // User 50003 is not yet a customer, so the later lookup proves that the save created the
        // record.
        assertNull(server.state().find("customers", "uid", "50003"));
        device.step("click 钱七");
        device.waitIdle();
        // The top bar's right text is the save action of the contact screen.
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("钱七", server.state().find("customers", "uid", "50003").get("customerName").getAsString());
        // A customer added from an online search is stored with source 4, while a hand-added one
        // gets 2 below.
        assertEquals(4, server.state().find("customers", "uid", "50003").get("customerSource").getAsInt());
    }

    @Test
    public void userAlreadyACustomerIsReportedByTheServer() throws Exception {
        signInToMain();
        int before = server.state().list("customers").size();
        // Opens the contact screen the way a search would, with addtype as a string and the user
        // id and source as ints; user 50001 is already a customer in the server's data.
        device.open(new Intent(app(), CustomAddContactActivity.class).putExtra("addtype", "4")
                .putExtra("user_id", 50001).putExtra("customer_source", 4));
        device.waitIdle();
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("该用户已经是您的客户", ShadowToast.getTextOfLatestToast());
        // The list size is unchanged, so the refusal stored nothing.
        assertEquals(before, server.state().list("customers").size());
    }

    @Test
    public void addressIsAddedWhenTheUsersDataCannotBeHad() throws Exception {
        signInToMain();
        device.open(new Intent(app(), CustomAddContactActivity.class).putExtra("addtype", "4")
                .putExtra("user_id", 59999).putExtra("customer_source", 4));
        // The failed fetch for an unknown user id reaches the screen after an unpredictable number
        // of idle passes. This loop polls up to 20 times for the toast, and the assertion below
        // fails if it never came.
        for (int i = 0; i < 20 && !"获取客户信息失败!".equals(ShadowToast.getTextOfLatestToast()); i++) {
            device.waitIdle();
        }
        assertEquals("获取客户信息失败!", ShadowToast.getTextOfLatestToast());
        // The address row still opens its page even after the fetch failed.
        device.step("click custom_contact_add_address_layout");
        assertNotNull(device.find("客户地址"));
    }

    @Test
    public void customerIsAddedByHand() throws Exception {
        signInToMain();
        device.open(new Intent(app(), AddUserActivity.class));
        device.step("click 手动添加");
        device.step("type custom_contact_add_edittext 小王");
        device.step("type item_add_phone_number 13711112222");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("小王", server.state().find("customers", "mobile", "13711112222").get("customerName").getAsString());
        assertEquals(2, server.state().find("customers", "mobile", "13711112222").get("customerSource").getAsInt());
    }

    @Test
    public void userFoundByTheAddScreensSearchBoxIsAdded() throws Exception {
        signInToMain();
        device.open(new Intent(app(), AddUserActivity.class));
        device.step("click customer_adduser_btnsearch");
        // While the box is still empty, the search is refused at once.
        assertEquals("请输入搜索关键字!", ShadowToast.getTextOfLatestToast());
        // This prefix matches several users' phone numbers, so the results show which of them the
        // box filters out.
        device.step("type customer_adduser_search_content 1390000000");
        device.step("click customer_adduser_btnsearch");
        device.waitIdle();
        // 李四 and 赵六 are customers already; 钱七, 孙八 and 周九 can be added.
        assertNull(device.find("李四"));
        assertNotNull(device.find("孙八"));
        device.step("click 钱七");
        device.waitIdle();
        device.step("click customer_search_addcontact_button");
        device.waitIdle();
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("钱七", server.state().find("customers", "uid", "50003").get("customerName").getAsString());
    }

    @Test
    public void friendRequestWithItsMessageIsSent() throws Exception {
        signInToMain();
        // The intent is built by the activity's own factory from the target user id given as a
        // string.
        device.open(com.brivaza.seller.business.customermanager.activity.SendRequestMessageActicity.createIntent(app(), "50003"));
        device.step("type input_message 我是小明服饰");
        device.step("click send_request");
        device.waitIdle();
        assertEquals("请求已发送", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject request = server.state().find("friendRequests", "to", "50003");
        assertEquals("我是小明服饰", request.get("message").getAsString());
        // The stored request holds the sender id 10001 beside the recipient and the message.
        assertEquals("10001", request.get("from").getAsString());
    }
}
