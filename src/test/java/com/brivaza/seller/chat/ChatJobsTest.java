package com.brivaza.seller.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.chat.activity.ChatOneToOneActivity;
import com.brivaza.seller.service.SocketService;
import com.google.gson.JsonElement;
import com.brivaza.seller.init.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The messages and chat part's jobs, signed in as the seed seller: screens are opened with the intents
 * the app uses and checked against what the replacement server holds.
 */
public class ChatJobsTest extends AppTestBase {

    private static final String MESSAGE_SCREENS = "com.brivaza.seller.business.message.activity.";

    private void openScreen(Intent intent) throws Exception {
        device.open(intent);
        device.waitIdle();
    }

    @Test
    public void messageCentreShowsTheServersMessagesAndOpensTheBoard() throws Exception {
        signIn();
        openScreen(new Intent().setClassName(app(), MESSAGE_SCREENS + "MyMessageActivity"));
        assertTrue(device.find("留言板") instanceof TextView);
        assertTrue(device.find("交易消息") instanceof TextView);
        device.step("click 留言板");
        device.waitIdle();
        assertEquals(MESSAGE_SCREENS + "MessageBoardActivity", device.current().getClass().getName());
        assertEquals("这款有没有 XL？", ((TextView) device.find("message_content")).getText().toString());
    }

    private static final String SELLER_IM = "seller10001";
    private static final String BUYER_IM = "buyer50001";

    @After
    public void signOutOfChat() {
        EMClient.getInstance().logout(true);
    }

    /** Signs in, then in to the IM relay with the seller's chat account as the app does after login. */
    private void signInToChat() throws Exception {
        signIn();
        // The IM client is a process-wide singleton that the first test's Application set up; each
        // test has a new Application (its own preferences, its own server address), as a new process
        // would, so the client is set up on this one.
        EMClient.getInstance().init(app(), new EMOptions());
        UserSession.getInstance().login2(SELLER_IM, "im10001");
        for (int i = 0; i < 20 && !EMClient.getInstance().isConnected(); i++) {
            device.waitIdle();
        }
        assertTrue(EMClient.getInstance().isConnected());
    }

    /** The chat with the seed buyer, opened as customer detail opens it. */
    private void openChatWithBuyer() throws Exception {
        openScreen(ChatActivity.newIntent(app(), BUYER_IM, "阿四", "", "10001", "50001", "1"));
    }

    @Test
    public void textSentFromTheChatReachesTheBuyerThroughTheRelay() throws Exception {
        signInToChat();
        openChatWithBuyer();
        device.step("type et_chatting_input 您好，已发货");
        device.step("click btn_send");
        JsonArray inbox = new JsonArray();
        for (int i = 0; i < 20 && inbox.size() == 0; i++) {
            device.waitIdle();
            inbox.addAll(server.state().imTake(BUYER_IM));
        }
        assertEquals(1, inbox.size());
        JsonObject message = inbox.get(0).getAsJsonObject();
        assertEquals(SELLER_IM, message.get("from").getAsString());
        assertEquals("您好，已发货", message.getAsJsonObject("body").get("message").getAsString());
        assertEquals("1", message.getAsJsonObject("attributes").get("isSeller").getAsString());
    }

    @Test
    public void buyersMessageArrivesCountsUnreadAndShowsUntilRead() throws Exception {
        signInToChat();
        JsonObject body = new JsonObject();
        body.addProperty("message", "这件还有货吗？");
        JsonObject message = new JsonObject();
        message.addProperty("msgId", "b1");
        message.addProperty("from", BUYER_IM);
        message.addProperty("to", SELLER_IM);
        message.addProperty("type", "TXT");
        message.addProperty("time", System.currentTimeMillis());
        message.add("body", body);
        // What the buyer's app attaches to each message (ChatActivity.dispatchMessage, buyer side).
        JsonObject attributes = new JsonObject();
        attributes.addProperty("nick", "阿四");
        attributes.addProperty("avatar", "");
        attributes.addProperty("from_id", "50001");
        attributes.addProperty("to_id", "10001");
        attributes.addProperty("isSeller", "0");
        message.add("attributes", attributes);
        server.state().imDeliver(message);
        for (int i = 0; i < 20 && EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0; i++) {
            device.waitIdle();
        }
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        openChatWithBuyer();
        assertTrue(device.find("这件还有货吗？") instanceof TextView);
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());
    }

    /** Signs in and opens the one-to-one chat with the seed buyer, bound to the socket service. */
    private void openLegacyChatWithBuyer() throws Exception {
        signIn();
        // The socket service the chat screen binds to, as the system would start and bind it.
        SocketService service = Robolectric.setupService(SocketService.class);
        Intent bind = new Intent(app(), SocketService.class);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), SocketService.class), service.onBind(bind));
        openScreen(ChatOneToOneActivity.createIntent(app(), "50001"));
    }

    @Test
    public void legacyChatSendsATextToTheBuyerThroughTheSocket() throws Exception {
        openLegacyChatWithBuyer();
        device.step("type content_view 老用户专享九折");
        device.step("click button_send");
        JsonObject sent = null;
        for (int i = 0; i < 20 && sent == null; i++) {
            device.waitIdle();
            for (JsonElement element : server.state().list("chatMessages")) {
                if ("50001".equals(element.getAsJsonObject().get("fid").getAsString())) {
                    sent = element.getAsJsonObject();
                }
            }
        }
        assertEquals("10001", sent.get("uid").getAsString());
        assertEquals("老用户专享九折", sent.get("content").getAsString());
    }

    @Test
    public void legacyChatShowsTheBuyersMessageFromTheSocket() throws Exception {
        openLegacyChatWithBuyer();
        JsonObject message = new JsonObject();
        message.addProperty("uid", "50001");
        message.addProperty("fid", "10001");
        message.addProperty("content", "明天能发货吗");
        message.addProperty("msg_type", 1);
        message.addProperty("msg_id", "b7");
        message.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        boolean delivered = false;
        for (int i = 0; i < 20 && !delivered; i++) {
            device.waitIdle();
            delivered = server.state().socketPush("10001", "RECEIVE_MESSAGE_RESP", message);
        }
        assertTrue(delivered);
        for (int i = 0; i < 20 && device.find("明天能发货吗") == null; i++) {
            device.waitIdle();
        }
        assertTrue(device.find("明天能发货吗") instanceof TextView);
    }
}
