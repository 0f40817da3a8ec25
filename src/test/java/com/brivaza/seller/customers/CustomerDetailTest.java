/*
 * Checks the customer detail screen against the fake server's customers list; each test signs in
 * and opens the screen with a customerid extra. The top bar's right text first switches to editing
 * and then saves. Results are read back from server state and, for the name, from the local
 * database, which is written asynchronously. Grade and region are chosen by setting the wheel
 * dialog's current item directly and submitting. The off-platform case adds its own customer to
 * server state before signing in.
 */
package com.brivaza.seller.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.common.db.SellerDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Customer detail: the contact data and grade as the server has them; editing saves on the server and in the local copy; chat
 * with a customer who is a platform user opens the chat screen, a customer off the platform cannot be messaged; the
 * customer's grade is chosen from the store's grades; the customer's address is picked by region (a province without
 * a city is refused).
 */
public class CustomerDetailTest extends CustomersTestBase {

    /** A detail opened before the customer tab has stored any grade. */
    private void openDetail() throws Exception {
        signInToMain();
        // With no grades stored, the grade label can only be filled from what the detail loads.
        SellerDao.saveGrades(null);
        device.open(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40001));
        device.waitIdle();
    }

    private String serverName() {
        // Throws NullPointerException if customer 40001 or its name field is missing from server
        // state.
        return server.state().find("customers", "customerId", "40001").get("customerName").getAsString();
    }

    @Test
    public void editedNameIsSavedOnTheServerAndLocally() throws Exception {
        openDetail();
        assertNotNull(device.find("13900000002"));
        assertEquals("VIP客户", ((android.widget.TextView) device.find("customer_detail_grade")).getText().toString());
        // The first click opens editing, and the second, after the name is typed, saves.
        device.step("click topbar_right_textview");
        device.step("type custom_contact_name 李四新");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("李四新", serverName());
        // The local copy is written on a thread of its own.
        for (int i = 0; i < 100 && SellerDao.getCustomerById(40001) == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("李四新", SellerDao.getCustomerById(40001).getCustomerName());
    }

    @Test
    public void nameLongerThanTwelveCharactersIsRefused() throws Exception {
        openDetail();
        device.step("click topbar_right_textview");
        // Seven Chinese characters count as 14 under the two-per-character rule, which is over the
        // limit of 12.
        device.step("type custom_contact_name 一二三四五六七");
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("备注名称不能超过12个字符(汉字算2个字符)", ShadowToast.getTextOfLatestToast());
        // The server still holds the old name, so the refusal happened before any request was
        // sent.
        assertEquals("李四", serverName());
    }

    @Test
    public void chatWithTheCustomerOpensTheChatScreen() throws Exception {
        openDetail();
        device.step("click customer_detail_sendmsg");
        device.waitIdle();
        assertEquals(ChatActivity.class, device.current().getClass());
        // The chat is addressed by the customer's uid 50001, both raw and with the buyer prefix.
        assertEquals("buyer50001", device.current().getIntent().getStringExtra("userId"));
        assertEquals("50001", device.current().getIntent().getStringExtra("to_id"));
    }

    @Test
    public void customerOffThePlatformCannotBeMessaged() throws Exception {
        // A deep copy leaves 40001's record untouched. The copy gets uid 0, its own id and its own
        // mobile, and it is added before sign-in so the detail load finds it.
        com.google.gson.JsonObject offline = server.state().find("customers", "customerId", "40001").deepCopy();
        offline.addProperty("customerId", 40009);
        offline.addProperty("uid", 0);
        offline.addProperty("mobile", "13700000009");
        server.state().list("customers").add(offline);
        signInToMain();
        device.open(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40009));
        device.waitIdle();
        device.step("click customer_detail_sendmsg");
        device.waitIdle();
        // The screen is still the detail, so no chat was opened.
        assertEquals(CustomerDetailActivity.class, device.current().getClass());
        assertEquals("您的客户为线下用户，不支持对其发送消息!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gradeChosenForTheCustomerIsSavedOnTheServer() throws Exception {
        signInToMain();
        device.open(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40002));
        device.waitIdle();
        device.step("click customer_contact_grade_layout");
        // The wheel is turned from 普通客户 (row 0) to VIP客户 (row 1), as a finger would.
        ((com.brivaza.seller.common.dialog.SingleWheelDialog2<?>) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getWheelView().setCurrentItem(1);
        // Submitting the wheel saves at once, and row 1 is stored as level id 2.
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.waitIdle();
        assertEquals(2, server.state().find("customers", "customerId", "40002").get("customerLevelId").getAsInt());
    }

    @Test
    public void addressPickedByRegionIsSavedOnTheServer() throws Exception {
        openDetail();
        device.step("click topbar_right_textview");
        device.step("click item_add_address_content");
        // Editing the address leaves the contact screen for the address editor.
        assertEquals("EditAddressActivity", device.current().getClass().getSimpleName());
        device.step("click edit_address_province");
        // The wheel lists 北京市, 广东省, 浙江省; it is turned to 浙江省 as a finger would.
        ((com.brivaza.seller.common.dialog.SingleWheelDialog2<?>) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getWheelView().setCurrentItem(2);
        device.step("click dialog_single_verticalwheel_submit_textview");
        device.step("click edit_address_submit");
        // A province with no city is refused, and the editor stays open.
        assertEquals("请选择城市!", ShadowToast.getTextOfLatestToast());
        device.step("click edit_address_city");
        // The city wheel is submitted at its default, which for this province gives the region
        // asserted below.
        device.step("click dialog_double_verticalwheel_submit_textview");
        device.step("type edit_address_street 西湖路 1 号");
        device.step("click edit_address_submit");
        // A valid address returns to the contact screen, and its save sends the address with the
        // rest of the contact.
        assertEquals("CustomAddContactActivity", device.current().getClass().getSimpleName());
        device.step("click topbar_right_textview");
        device.waitIdle();
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject customer = server.state().find("customers", "customerId", "40001");
        assertEquals("西湖路 1 号", customer.get("address").getAsString());
        assertEquals("330102", customer.get("regionId").getAsString());
        assertEquals("浙江省 杭州市 上城区", customer.get("regionName").getAsString());
    }
}
