/*
 * Drives the seller's message screens on a simulated device against a fake server, and checks each
 * screen's text and the server's stored state after clicks. Each test signs in and opens a screen
 * by class name. It then moves with step, which waits for the device to go idle after every action
 * so the next assertion sees the loaded screen. Unread state is read from two places: the badge
 * totals on the centre's rows, and the status field of the server's message list, where 0 counts
 * as unread. Some tests change server state mid-run or read it back to confirm what the app sent.
 */
package com.brivaza.seller.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.model.message.MessageRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The message centre's kinds (transaction, refund, goods, system and its notice), each opened from the
 * centre's row and showing the server's messages. The screen is tall enough to show all five rows.
 */
@Config(qualifiers = "h1000dp")
public class MessageCentreTest extends AppTestBase {

    /**
     * Screens are opened by class name as a string, so this prefix plus the simple name must match
     * the activity's package exactly, or the intent resolves to no screen.
     */
    private static final String MESSAGE_SCREENS = "com.brivaza.seller.business.message.activity.";

    private void openCentre() throws Exception {
        signIn();
        // The centre needs a signed-in session, so signIn runs before the open; waitIdle then lets
        // its rows load before any lookup.
        device.open(new Intent().setClassName(app(), MESSAGE_SCREENS + "MyMessageActivity"));
        device.waitIdle();
    }

    /**
     * Every action is followed by waitIdle, so a click that starts a load or opens a screen has
     * settled before the next action or assertion runs, including between the actions of one call.
     */
    private void step(String... steps) throws Exception {
        for (String step : steps) {
            device.step(step);
            device.waitIdle();
        }
    }

    private String screen() {
        // Screens are compared by simple name, so they can be checked without importing their
        // classes.
        return device.current().getClass().getSimpleName();
    }

    private String text(String key) {
        // Throws ClassCastException if the key finds a view that is not a TextView, and
        // NullPointerException if nothing is found.
        return ((TextView) device.find(key)).getText().toString();
    }

    /** Unread total of the centre's row of that type (1 transaction, 2 refund, 6 system), as its badge counts it. */
    private int unreadOnCentreRow(int type) {
        ListView list = (ListView) device.find("my_message_listview");
        // Walks every adapter item, skips items that are not MessageRecord, and returns the total
        // of the first row whose type matches.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MessageRecord && ((MessageRecord) item).getType() == type) {
                return ((MessageRecord) item).getTotal();
            }
        }
        // A missing row fails the test outright instead of returning a zero that could pass an
        // unread check.
        throw new AssertionError("no row of type " + type);
    }

    private int unreadOnServer() {
        int count = 0;
        for (JsonElement message : server.state().list("messages")) {
            // Only status 0 counts as unread and any other value counts as read; the starting data
            // gives 3.
            count += message.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void eachKindOpensFromTheCentreWithTheServersMessagesAndIsReadThen() throws Exception {
        openCentre();
        // The test starts with one unread on the transaction row and three on the server, so the
        // zeros at the end show that reading changed both.
        assertEquals(1, unreadOnCentreRow(1));
        assertEquals(3, unreadOnServer());

        step("click 交易消息");
        assertEquals("TransactionMessageAcivity", screen());
        // While the list is first shown, its row still carries the unread label.
        assertEquals("未读", text("reveive_message_status"));
        step("click 李四 下了新订单 SO2026120100001");
        assertEquals("OrderDetailActicity", screen());
        // The first back leaves the detail and the second leaves the list, so the next click finds
        // the centre's row.
        step("back", "back");

        step("click 退货退款消息");
        assertEquals("ReimburseGoodsActivity", screen());
        assertEquals("共1款，2件商品", text("revice_buyer_goods_describe"));
        step("click 李四 申请退货 SO2026120500005");
        assertEquals("ReturnsDetailActivity", screen());
        // The detail shows the clicked message's order number, which ties the row to its record.
        assertEquals("SO2026120500005", text("returns_detail_order_number"));
        step("back", "back");

        step("click 公告");
        assertEquals("SystemMessageActivity", screen());
        step("click 平台将于本周日凌晨维护");
        assertEquals("NoticeActivity", screen());
        assertEquals("平台将于本周日凌晨维护", text("notice_content"));
        step("back", "back");

        // each list the seller saw is read now: the server counts none, and the centre's rows neither
        assertEquals(0, unreadOnServer());
        // The back steps must have returned to the centre, or the row lookups below would search
        // the wrong list.
        assertEquals("MyMessageActivity", screen());
        assertEquals(0, unreadOnCentreRow(1));
        assertEquals(0, unreadOnCentreRow(2));
        assertEquals(0, unreadOnCentreRow(6));
        step("click 交易消息");
        // After reopening, no row of the transaction list shows the unread label.
        assertNull(device.find("未读"));
        step("back");

        step("click 商品消息");
        assertEquals("GoodsMessageActivity", screen());
        assertEquals("阔腿裤", text("goods_message_list_goodsName"));
        assertEquals("共2种颜色,3个码数", text("goods_message_list_size_color"));
        step("click 阔腿裤 库存为 0，已下架");
        // The goods message leads to MainActivity rather than to a detail screen of its own.
        assertEquals("MainActivity", screen());
    }

    @Test
    public void noticeTheServerNoLongerHoldsIsRefused() throws Exception {
        openCentre();
        step("click 公告");
        // The test relies on index 3 of the server's list being the notice. Removing it after the
        // system list has loaded keeps its row on screen while the detail fetch finds nothing.
        server.state().list("messages").remove(3);
        step("click 平台将于本周日凌晨维护");
        assertEquals("NoticeActivity", screen());
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        // The notice screen still opens, but it shows the refusal toast and not the notice's text.
        assertNotEquals("平台将于本周日凌晨维护", text("notice_content"));
    }

    private JsonObject board() {
        // Reads the first board entry straight from server state, so the assertions see what the
        // app sent rather than what it displays.
        return server.state().list("boards").get(0).getAsJsonObject();
    }

    @Test
    public void boardMessageIsAnsweredFromItsReplyScreenAndABlankReplyIsRefused() throws Exception {
        openCentre();
        step("click 留言板", "click 回复");
        assertEquals("RespondMessageActivity", screen());
        assertEquals("这款有没有 XL？", text("user_msg_tv"));
        // The typed text is only spaces, so a whitespace reply counts as blank and is refused
        // before anything reaches the server.
        step("type response_content_et    ", "click 发送");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        // The reply array is still empty, which proves nothing was sent.
        assertEquals(0, board().getAsJsonArray("a_content").size());

        step("type response_content_et 有的，XL 有货", "click 发送");
        assertEquals("MessageBoardActivity", screen());
        assertEquals("有的，XL 有货", board().getAsJsonArray("a_content").get(0).getAsString());
        assertNotNull(device.find("我的回复：有的，XL 有货"));
    }

    @Test
    public void boardMessageIsDeletedAfterTheConfirm() throws Exception {
        openCentre();
        step("click 留言板", "click 删除", "click 确定");
        // Deleting sets the entry's status to 1 on the server, and the board then stops showing
        // it.
        assertEquals(1, board().get("status").getAsInt());
        assertNull(device.find("这款有没有 XL？"));
    }

    /** The message record WorkTableFragment opens: each row shows the newest message of its kind and opens its list. */
    @Test
    public void messageRecordShowsTheNewestOfEachKindAndOpensItsList() throws Exception {
        signIn();
        // The record screen is opened directly by class name, not through the centre.
        device.open(new Intent().setClassName(app(), MESSAGE_SCREENS + "MessageActivity"));
        device.waitIdle();
        assertEquals("平台将于本周日凌晨维护", text("look_system_record"));
        assertEquals("李四 申请退货 SO2026120500005", text("reimburse_content"));
        step("click 退款消息");
        assertEquals("ReimburseGoodsActivity", screen());
        step("back");
        assertEquals("MessageActivity", screen());
        // Once the refund list has been visited, the refund count badge is hidden.
        assertFalse(device.find("reimburse_num").isShown());
    }

    /** Customer news (nothing in the app starts it): the shop's followers, each added as a customer from its row. */
    @Test
    public void customerNewsListsTheFollowersAndAddsOneAsACustomer() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), MESSAGE_SCREENS + "ComstomerMessageActivity"));
        device.waitIdle();
        assertNotNull(device.find("李四 关注了你的店铺"));
        step("click 添加");
        assertEquals("用户名：钱七", text("custom_contact_nick_name"));
        step("click 完成");
        // Stays null when no customer has uid 50003; the assertion below then fails with
        // NullPointerException.
        JsonObject added = null;
        for (JsonElement customer : server.state().list("customers")) {
            if (customer.getAsJsonObject().get("uid").getAsString().equals("50003")) {
                added = customer.getAsJsonObject();
            }
        }
        assertEquals("钱七", added.get("customerName").getAsString());
    }

    /** Shop news (only WorkTableFragment opens it): the shop's visitors from the server, one row each. */
    @Test
    public void shopNewsListsTheShopsVisitors() throws Exception {
        signIn();
        // This screen lives outside the message package, so its full class name is written out.
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.worktable.ShopNewsActivity"));
        device.waitIdle();
        assertNotNull(device.find("李四"));
        assertNotNull(device.find("钱七"));
    }
}
