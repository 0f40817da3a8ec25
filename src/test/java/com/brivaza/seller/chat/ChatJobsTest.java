/*
 * Drives the app's chat screens end to end under Robolectric, signed in as the seed seller, and
 * checks each outcome against the server state that server.state() exposes. Two channels are
 * covered. One is the IM relay, reached through the process-wide EMClient singleton; tests that
 * chat set it up through signInToChat, and signOutOfChat logs it out after every test. The other
 * is the socket used by the one-to-one chat, group message and message-list screens; their stored
 * and pushed messages are read or injected on the server side. Helpers build buyer messages in the
 * shape each channel carries. Delivery happens off the main thread, so tests poll with
 * device.waitIdle or Thread.sleep until the relay inbox, the unread count or the stored send
 * status changes.
 */
package com.brivaza.seller.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.easesdk.IM.util.ProductBean;
import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.chat.activity.ChatOneToOneActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.business.customermanager.activity.GroupMessageActivity;
import com.brivaza.seller.business.returns.activity.ReturnsDetailActivity;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.chatmodel.MessageContent;
import com.google.gson.JsonElement;
import com.brivaza.seller.init.UserSession;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The messages and chat part's jobs, signed in as the seed seller: screens are opened with the intents
 * the app uses and checked against what the replacement server holds.
 */
public class ChatJobsTest extends AppTestBase {

    /**
     * Package prefix for the message screens. They are opened by class name string and compared
     * with the current activity's class name, so each suffix must match a real class name exactly.
     */
    private static final String MESSAGE_SCREENS = "com.brivaza.seller.business.message.activity.";

    /**
     * Opens the screen, then waits for the device to go idle, so the screen's first layout and any
     * work it posted have run before the caller looks for views.
     */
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
        // Tapping the board entry must make MessageBoardActivity the current activity, and its
        // first message_content view must hold the board message the server holds.
        device.step("click 留言板");
        device.waitIdle();
        assertEquals(MESSAGE_SCREENS + "MessageBoardActivity", device.current().getClass().getName());
        assertEquals("这款有没有 XL？", ((TextView) device.find("message_content")).getText().toString());
    }

    /**
     * Chat accounts of the seed seller and the seed buyer on the relay. The relay inboxes are
     * keyed by these names, and the buyer's name is the chat target that the intents pass as
     * userId.
     */
    private static final String SELLER_IM = "seller10001";
    private static final String BUYER_IM = "buyer50001";

    /**
     * Runs after every test, including tests that never signed in to chat, so that the singleton's
     * session does not carry over into the next test.
     */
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
        // Signs the session in to the relay with the seller's chat account; the connection comes
        // up asynchronously.
        UserSession.getInstance().login2(SELLER_IM, "im10001");
        // Polls for at most 20 idle cycles. The assert after the loop fails the test if the
        // connection never came up, rather than letting later steps fail in less clear ways.
        for (int i = 0; i < 20 && !EMClient.getInstance().isConnected(); i++) {
            device.waitIdle();
        }
        assertTrue(EMClient.getInstance().isConnected());
    }

    /** The chat with the seed buyer, opened as customer detail opens it. */
    private void openChatWithBuyer() throws Exception {
        // The intent carries the buyer's chat account and nickname, then from_id 10001 (the
        // seller) and to_id 50001 (the buyer), the same values assertChatWithBuyerOpened checks.
        openScreen(ChatActivity.newIntent(app(), BUYER_IM, "阿四", "", "10001", "50001", "1"));
    }

    @Test
    public void textSentFromTheChatReachesTheBuyerThroughTheRelay() throws Exception {
        signInToChat();
        openChatWithBuyer();
        device.step("type et_chatting_input 您好，已发货");
        device.step("click 发送");
        JsonObject message = relayedToBuyer();
        // The relay's copy of a text the seller sends names the seller as sender and carries
        // isSeller "1", the counterpart of the "0" that fromBuyer puts on buyer messages.
        assertEquals(SELLER_IM, message.get("from").getAsString());
        assertEquals("您好，已发货", message.getAsJsonObject("body").get("message").getAsString());
        assertEquals("1", message.getAsJsonObject("attributes").get("isSeller").getAsString());
    }

    /** The one message the relay holds for the buyer, once the app's send has reached it. */
    private JsonObject relayedToBuyer() throws Exception {
        // Polls for up to 20 idle cycles until the buyer's relay inbox yields anything. It then
        // requires exactly one message, so an extra or a duplicate send fails the calling test.
        JsonArray inbox = new JsonArray();
        for (int i = 0; i < 20 && inbox.size() == 0; i++) {
            device.waitIdle();
            inbox.addAll(server.state().imTake(BUYER_IM));
        }
        assertEquals(1, inbox.size());
        return inbox.get(0).getAsJsonObject();
    }

    /** A message from the buyer, as the buyer's app sends it to the relay (ChatActivity.dispatchMessage). */
    private JsonObject fromBuyer(String type, JsonObject body) {
        // Builds a message in the relay shape the app's own sends have: from and to chat accounts,
        // a type such as TXT or IMAGE, a millisecond timestamp and the given body. The attributes
        // identify the buyer (from_id 50001) writing to the seller (to_id 10001).
        JsonObject message = new JsonObject();
        // nanoTime gives each message built in one test a different msgId.
        message.addProperty("msgId", "b" + System.nanoTime());
        message.addProperty("from", BUYER_IM);
        message.addProperty("to", SELLER_IM);
        message.addProperty("type", type);
        message.addProperty("time", System.currentTimeMillis());
        message.add("body", body);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("nick", "阿四");
        attributes.addProperty("avatar", "");
        attributes.addProperty("from_id", "50001");
        attributes.addProperty("to_id", "10001");
        attributes.addProperty("isSeller", "0");
        message.add("attributes", attributes);
        return message;
    }

    /** Picks a photo in the gallery the chat's extend panel opens; the gallery hands it back. */
    private File pickPicture() throws Exception {
        // Writes a 64x48 solid blue JPEG into the cache directory, so the picked file exists and
        // decodes. buyersPictureOpensBigFromTheChat later checks the width of 64 on the decoded
        // bitmap.
        File picture = new File(app().getCacheDir(), "shirt.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return pickPicture(picture);
    }

    /**
     * Taps the extend panel's + entry and then its image entry, and takes the activity-for-result
     * request the chat started. It checks that the request is an ACTION_PICK and answers RESULT_OK
     * with a file URI. The file does not have to exist, which is how the missing-picture case is
     * driven.
     */
    private File pickPicture(File picture) throws Exception {
        device.step("click +");
        device.step("click image");
        ShadowActivity chat = shadowOf(device.current());
        ShadowActivity.IntentForResult gallery = chat.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // receiveResult hands the result to the chat activity's onActivityResult, as if the
        // gallery had returned it.
        chat.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }

    @Test
    public void videoCallSendsTheInviteAndOpensTheCallScreen() throws Exception {
        signInToChat();
        openChatWithBuyer();
        device.step("click +");
        // the panel's third icon (图片, 拍照, 视频通话)
        View videoCall = (View) device.find("视频通话").getParent();
        // The icon is looked up by resource name at run time and clicked inside the parent of the
        // video-call label. A plain "click image" step, as pickPicture uses, lands on the picture
        // entry instead.
        videoCall.findViewById(app().getResources().getIdentifier("image", "id", app().getPackageName())).performClick();
        device.waitIdle();
        assertEquals("com.brivaza.easesdk.IM.activity.VideoCallActivity", device.current().getClass().getName());
        assertNotNull(device.find("阿四"));
        // The call invite is also relayed to the buyer as a text with a fixed body, so the buyer's
        // inbox holds exactly one message.
        JsonObject message = relayedToBuyer();
        assertEquals("[视频语音]", message.getAsJsonObject("body").get("message").getAsString());
        // Hanging up finishes the call screen and brings the chat back to the front.
        device.step("click 挂断");
        assertEquals(ChatActivity.class, device.current().getClass());
        // the call's record stays in the chat
        device.waitFor("已取消");
        assertTrue(device.find("已取消") instanceof TextView);
    }

    @Test
    public void pictureFromTheGalleryReachesTheBuyerAndShowsInTheChat() throws Exception {
        signInToChat();
        openChatWithBuyer();
        // A URI to a file that was never written must raise the not-found toast. relayedToBuyer's
        // count of one after the real pick proves that nothing was sent for it.
        pickPicture(new File(app().getCacheDir(), "gone.jpg"));
        assertEquals("找不到图片", ShadowToast.getTextOfLatestToast());
        File picture = pickPicture();
        JsonObject message = relayedToBuyer();
        assertEquals("IMAGE", message.get("type").getAsString());
        // remoteUrl is a full URL. Its path from /files/ onward is the key of the server's file
        // store, and the stored upload must be exactly as long as the JPEG on disk.
        String remoteUrl = message.getAsJsonObject("body").get("remoteUrl").getAsString();
        assertEquals(picture.length(), server.state().file(remoteUrl.substring(remoteUrl.indexOf("/files/"))).data.length);
        device.waitIdle();
        // The sent row's image view must end up holding a decoded bitmap.
        assertTrue(((ImageView) device.find("image")).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void buyersPictureOpensBigFromTheChat() throws Exception {
        signInToChat();
        openChatWithBuyer();
        pickPicture();
        // The buyer sends the same picture back: the relay already serves it.
        JsonObject body = relayedToBuyer().getAsJsonObject("body");
        server.state().imDeliver(fromBuyer("IMAGE", body));
        // Waits until the list holds the seller's row and the buyer's row. With fewer rows, the
        // last row would be the seller's own picture.
        ListView list = (ListView) device.find("lv_chatting");
        for (int i = 0; i < 20 && list.getChildCount() < 2; i++) {
            device.waitIdle();
        }
        // The buyer's picture is the last row; a tap on it opens the viewer.
        list.getChildAt(list.getChildCount() - 1).findViewById(com.brivaza.easesdk.ViewIdResources.bubble).performClick();
        device.waitIdle();
        // The viewer must show the same 64-pixel-wide picture that pickPicture wrote.
        assertEquals("com.brivaza.easesdk.sdk.activity.EaseShowBigImageActivity", device.current().getClass().getName());
        ImageView big = (ImageView) device.find("image");
        assertEquals(64, ((BitmapDrawable) big.getDrawable()).getBitmap().getWidth());
    }

    /** Holds the voice button for the given time and lets it go, as a finger does. */
    private void holdToTalk(long millis) throws Exception {
        // Dispatches a down event and an up event at the same point, with the up event's time set
        // to millis. Between them, the main looper's clock moves on by millis, so the recorder's
        // timers see the length of the hold.
        View button = device.find("btn_record_voice");
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // idleFor moves Robolectric's main looper clock forward and runs the tasks that fall due
        // in that span, with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10, 10, 0));
        device.waitIdle();
    }

    /**
     * Installs RecordingMicrophone as a Robolectric shadow for this test only.
     */
    @Test
    @Config(shadows = RecordingMicrophone.class)
    public void voiceNoteHeldTwoSecondsReachesTheBuyerAndATapIsTooShort() throws Exception {
        signInToChat();
        openChatWithBuyer();
        device.step("click 语音");
        // The 300 ms hold must be rejected with the too-short toast. Because the later 2500 ms
        // hold is the only message in the relay, relayedToBuyer's count of one also proves that
        // the short hold sent nothing.
        holdToTalk(300);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        holdToTalk(2500);
        JsonObject message = relayedToBuyer();
        assertEquals("VOICE", message.get("type").getAsString());
        // A 2500 ms hold is reported as a length of 2, in whole seconds, and the row shows it as 2
        // followed by a double quote.
        assertEquals(2, message.getAsJsonObject("body").get("length").getAsInt());
        assertEquals("2\"", ((TextView) device.find("tv_length")).getText().toString());
    }

    @Test
    public void emojiChosenInThePanelGoesOutAsItsTokenAndBlankTextDoesNot() throws Exception {
        signInToChat();
        openChatWithBuyer();
        // The typed text is only spaces, and no send button may be found, so whitespace-only input
        // offers no send.
        device.step("type et_chatting_input    ");
        assertNull(device.find("发送"));
        device.step("click 表情");
        // Picks the first emoji icon. It goes out as its token text, and the chat row shows that
        // same token text.
        device.step("click iv_icon");
        device.step("click 发送");
        assertEquals("[smiley_0]", relayedToBuyer().getAsJsonObject("body").get("message").getAsString());
        assertEquals("[smiley_0]", ((TextView) device.find("tv_chatcontent")).getText().toString());
    }

    @Test
    public void buyersGoodsCardShowsItsTitleAndPriceAndOpensTheGoodsPage() throws Exception {
        signInToChat();
        // A buyer TXT message becomes a goods card when its attributes carry a json object with a
        // title, a price, an image URL and an id.
        JsonObject body = new JsonObject();
        body.addProperty("message", "客服图文混排消息");
        JsonObject card = fromBuyer("TXT", body);
        JsonObject goods = new JsonObject();
        goods.addProperty("title", "纯棉短袖T恤");
        goods.addProperty("price", "39.00");
        goods.addProperty("img_url", "");
        goods.addProperty("id", "20001");
        card.getAsJsonObject("attributes").add("json", goods);
        server.state().imDeliver(card);
        // Waits for the card to reach the client before the chat opens, so it is loaded with the
        // conversation and becomes the list's first row.
        for (int i = 0; i < 20 && EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0; i++) {
            device.waitIdle();
        }
        openChatWithBuyer();
        View row = ((ListView) device.find("lv_chatting")).getChildAt(0);
        assertEquals("纯棉短袖T恤", ((TextView) row.findViewById(com.brivaza.easesdk.ViewIdResources.tv_title)).getText().toString());
        assertEquals("39.00", ((TextView) row.findViewById(com.brivaza.easesdk.ViewIdResources.tv_price)).getText().toString());
        row.findViewById(com.brivaza.easesdk.ViewIdResources.bubble).performClick();
        device.waitIdle();
        assertEquals("com.brivaza.seller.basefunction.webview.WebViewActivity", device.current().getClass().getName());
        // Tapping the card opens the web view on a goods page URL built from the card's id, 20001.
        assertTrue(device.current().getIntent().getStringExtra("url").contains("/goods/20001.html"));
    }

    /** A chat opened about a goods item (the buyer's goods page hands it in) shows it on top and sends it as a card. */
    @Test
    public void goodsHandedToTheChatGoToTheBuyerAsACard() throws Exception {
        signInToChat();
        // The product extra makes the chat show the item's title in its header. The send-link
        // action relays the item in attributes.json with the same id and price.
        openScreen(ChatActivity.newIntent(app(), BUYER_IM, "阿四", "", "10001", "50001", "1")
                .putExtra("bean", new ProductBean("20001", "纯棉短袖T恤", "39.00", "")));
        assertEquals("纯棉短袖T恤", ((TextView) device.find("tv_head")).getText().toString());
        device.step("click 发送链接");
        JsonObject goods = relayedToBuyer().getAsJsonObject("attributes").getAsJsonObject("json");
        assertEquals("20001", goods.get("id").getAsString());
        assertEquals("39.00", goods.get("price").getAsString());
    }

    @Test
    public void messageTheRelayRefusedIsResentFromItsFailedMark() throws Exception {
        signInToChat();
        openChatWithBuyer();
        // Marking the seller's account as muted on the server makes the relay refuse the send, and
        // the chat shows a failed mark on the row.
        server.state().setAccountField("10001", "imMuted", 1);
        device.step("type et_chatting_input 包邮吗");
        device.step("click 发送");
        // find can return null before the row is laid out, so the loop waits until the mark exists
        // and is visible.
        for (int i = 0; i < 20 && (device.find("msg_status") == null || !device.find("msg_status").isShown()); i++) {
            device.waitIdle();
        }
        assertTrue(device.find("msg_status").isShown());
        // The refused message must not have reached the buyer's inbox.
        assertEquals(0, server.state().imTake(BUYER_IM).size());
        // The mute is lifted before the mark is tapped, so the resend goes through. Tapping the
        // mark asks for confirmation before it resends.
        server.state().setAccountField("10001", "imMuted", 0);
        device.step("click msg_status");
        device.step("click 确定");
        assertEquals("包邮吗", relayedToBuyer().getAsJsonObject("body").get("message").getAsString());
        device.waitIdle();
        // A successful resend hides the failed mark again.
        assertTrue(!device.find("msg_status").isShown());
    }

    @Test
    public void buyersMessageArrivesCountsUnreadAndShowsUntilRead() throws Exception {
        signInToChat();
        JsonObject body = new JsonObject();
        body.addProperty("message", "这件还有货吗？");
        // The message is built by hand with the same fields that fromBuyer fills, but with the
        // fixed id b1.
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
        // Waits for the relay to push the message into the client's unread count, then requires
        // exactly one unread message.
        for (int i = 0; i < 20 && EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0; i++) {
            device.waitIdle();
        }
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        openChatWithBuyer();
        assertTrue(device.find("这件还有货吗？") instanceof TextView);
        // Opening the conversation marks it read, which brings the count back to zero.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());
    }

    @Test
    public void conversationRowInTheDrawerOpensItsChat() throws Exception {
        signInToChat();
        JsonObject body = new JsonObject();
        body.addProperty("message", "这件还有货吗？");
        server.state().imDeliver(fromBuyer("TXT", body));
        for (int i = 0; i < 20 && EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0; i++) {
            device.waitIdle();
        }
        openChatWithBuyer();
        // Kept so the test can prove that the drawer tap opened a new chat activity rather than
        // leaving this one on top.
        Activity first = device.current();
        device.step("click iv_message");
        // Robolectric draws no frames, so the drawer's slide that the tap started is finished here
        ((android.support.v4.widget.DrawerLayout) device.find("drawer_layout")).openDrawer(android.view.Gravity.LEFT, false);
        device.waitIdle();
        // the buyer's last message in the conversation row (the first is the chat's own row)
        device.step("click 这件还有货吗？#2");
        device.waitIdle();
        assertNotSame(first, device.current());
        // The new activity must be a ChatActivity for the same buyer and ids.
        assertChatWithBuyerOpened();
    }

    /** Signs in and opens the one-to-one chat with the seed buyer, bound to the socket service. */
    private void openLegacyChatWithBuyer() throws Exception {
        signIn();
        openScreen(ChatOneToOneActivity.createIntent(app(), "50001"));
        // The socket service the screen binds to connects, then signs in two seconds later on its own thread; a
        // message sent before that is not sent.
        for (int i = 0; i < 20 && !server.state().isOnline("10001"); i++) {
            device.waitIdle();
        }
        // The extra three seconds cover the sign-in that the service runs two seconds after
        // connecting, on its own thread; idle cycles on the main looper do not move that thread
        // along.
        Thread.sleep(3000);
        device.waitIdle();
        assertTrue(server.state().isOnline("10001"));
    }

    @Test
    public void legacyChatSendsATextToTheBuyerThroughTheSocket() throws Exception {
        openLegacyChatWithBuyer();
        device.step("type content_view 老用户专享九折");
        // A tap, then time passes: the row spins its sending mark until the server answers.
        device.find("button_send").performClick();
        // The server's stored copy must carry the seller's uid, 10001, and the typed text.
        JsonObject sent = socketMessageToBuyer();
        assertEquals("10001", sent.get("uid").getAsString());
        assertEquals("老用户专享九折", sent.get("content").getAsString());
    }

    @Test
    public void legacyChatShowsTheBuyersMessageFromTheSocket() throws Exception {
        openLegacyChatWithBuyer();
        textFromBuyer("b7", "明天能发货吗");
        // The push reaches the screen through the socket's thread, so the test waits for the text
        // to appear.
        device.waitFor("明天能发货吗");
        assertTrue(device.find("明天能发货吗") instanceof TextView);
    }

    /** A struct message of a kind the app has no class for still arrives, as an unknown message. */
    @Test
    public void legacyChatShowsTheBuyersStructMessageOfAnUnknownKind() throws Exception {
        openLegacyChatWithBuyer();
        JsonObject content = new JsonObject();
        content.addProperty("type", "coupon");
        JsonObject message = new JsonObject();
        message.addProperty("uid", "50001");
        message.addProperty("fid", "10001");
        message.add("content", content);
        message.addProperty("msg_id", "s1");
        // Socket timestamps are in seconds, unlike the millisecond times that fromBuyer puts on
        // relay messages.
        message.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        // socketPush reports whether the seller's socket took the push. openLegacyChatWithBuyer
        // has already seen the socket online, so the single attempt must succeed.
        assertTrue(server.state().socketPush("10001", "RECEIVE_STRUCT_MSG_RESP", message));
        device.waitFor("<未知消息>");
        assertNotNull(device.find("<未知消息>"));
    }

    /** A text of the buyer pushed on the seller's socket, as the relay pushes one. */
    private void textFromBuyer(String msgId, String content) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("uid", "50001");
        message.addProperty("fid", "10001");
        message.addProperty("content", content);
        // msg_type 1 is a plain text;
        // offlinePicturesKeepTheirLinkAndATapOnTheirRowsLeavesTheChatOpen uses 3 and 4 for a JPG
        // and a PNG.
        message.addProperty("msg_type", 1);
        message.addProperty("msg_id", msgId);
        message.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        boolean delivered = false;
        // Retries the push for up to 20 idle cycles, because the seller's socket can still be
        // connecting when the caller pushes. The assert fails the test if no attempt was taken.
        for (int i = 0; i < 20 && !delivered; i++) {
            device.waitIdle();
            delivered = server.state().socketPush("10001", "RECEIVE_MESSAGE_RESP", message);
        }
        assertTrue(delivered);
    }

    /** The server sends the buyer's message again (a resend): the list counts it once. */
    @Test
    public void buyersMessageSentAgainCountsOnceInTheList() throws Exception {
        signIn();
        openScreen(new Intent().setClassName(app(), "com.brivaza.seller.business.chat.activity.ChatMessageActivity"));
        textFromBuyer("r1", "明天能发货吗");
        device.waitFor("明天能发货吗");
        // The count is read after r1 has arrived, so before already includes r1.
        int before = Integer.parseInt(((TextView) device.find("messageCount")).getText().toString());
        // Pushes r1 again and then a new r2. Waiting for r2's text makes sure both pushes were
        // handled, and the count must rise by exactly one, so the repeated msg_id is not counted
        // again.
        textFromBuyer("r1", "明天能发货吗");
        textFromBuyer("r2", "发顺丰吧");
        device.waitFor("发顺丰吧");
        assertEquals(String.valueOf(before + 1), ((TextView) device.find("messageCount")).getText().toString());
    }

    /**
     * The socket's stored message to the buyer, once the app's send has reached the server and the app has
     * marked its copy sent (6) on the server's answer. Both happen on the socket's threads; the screen is left
     * alone meanwhile (its row spins a sending mark until then).
     */
    private JsonObject socketMessageToBuyer() throws Exception {
        JsonObject sent = null;
        // Polls the server's stored chatMessages every 100 ms, for about ten seconds at most, and
        // keeps the last entry whose fid is the buyer's 50001. The test uses Thread.sleep here
        // instead of idle cycles.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(100);
            for (JsonElement element : server.state().list("chatMessages")) {
                if ("50001".equals(element.getAsJsonObject().get("fid").getAsString())) {
                    sent = element.getAsJsonObject();
                }
            }
        }
        assertNotNull(sent);
        String msgId = sent.get("msg_id").getAsString();
        // Then waits for up to about ten more seconds for the local database copy with the same
        // msg_id to reach status 6.
        for (int i = 0; i < 100 && MessageContent.findByMsgId(AppManager.getDatabaseHelper(), msgId).getSendStatus() != 6; i++) {
            Thread.sleep(100);
        }
        assertEquals(6, MessageContent.findByMsgId(AppManager.getDatabaseHelper(), msgId).getSendStatus());
        return sent;
    }

    @Test
    public void groupMessageGoesToEachCustomerThroughTheSocketAndAnEmptyOneIsRefused() throws Exception {
        signIn();
        // The screen gets its recipients as a list of Customer objects with only the user id set;
        // 50001 is the seed buyer whom the socket message must reach.
        ArrayList<Customer> customers = new ArrayList<Customer>();
        Customer buyer = new Customer();
        buyer.setUserId(50001);
        customers.add(buyer);
        openScreen(new Intent(app(), GroupMessageActivity.class).putExtra("customerlist", customers));
        // Tapping the top-bar action with no message typed must show the fill-in toast and send
        // nothing.
        device.step("click topbar_right_textview");
        assertEquals("请填写要群发的消息!", ShadowToast.getTextOfLatestToast());
        device.step("type group_message 新品周末八折");
        device.step("click topbar_right_textview");
        device.waitIdle();
        JsonObject sent = socketMessageToBuyer();
        assertEquals("10001", sent.get("uid").getAsString());
        assertEquals("新品周末八折", sent.get("content").getAsString());
        // Besides the per-customer chat message, the server records exactly one mass-message entry
        // for the send.
        assertEquals(1, server.state().list("massMessages").size());
    }

    /** A text the buyer sent the seller on the socket earlier, as the server keeps it (delivered 0: still waiting). */
    private void keptOnTheServer(String msgId, String content, long secondsAgo, int delivered) {
        // delivered 1 marks a message that was already handed to the seller. The timestamp is in
        // seconds, secondsAgo before now.
        JsonObject kept = new JsonObject();
        kept.addProperty("uid", "50001");
        kept.addProperty("fid", "10001");
        kept.addProperty("content", content);
        kept.addProperty("msg_type", 1);
        kept.addProperty("msg_id", msgId);
        kept.addProperty("kind", "text");
        kept.addProperty("time_stamp", System.currentTimeMillis() / 1000 - secondsAgo);
        kept.addProperty("delivered", delivered);
        // Appends straight to the server's stored list, so callers run it before the app signs in.
        server.state().list("chatMessages").add(kept);
    }

    @Test
    public void legacyChatShowsTheHistoryTheServerKeeps() throws Exception {
        // The message is placed 86400 seconds (a day) back and marked delivered, so it reaches the
        // chat as history, not as a pending offline message.
        keptOnTheServer("h1", "上次那批货收到了", 86400, 1);
        openLegacyChatWithBuyer();
        device.waitFor("上次那批货收到了");
        assertTrue(device.find("上次那批货收到了") instanceof TextView);
    }

    @Test
    public void offlineMessageArrivesOnLoginAndListsTheBuyer() throws Exception {
        keptOnTheServer("o1", "在吗？想拿货", 600, 0);
        signIn();
        openScreen(new Intent().setClassName(app(), "com.brivaza.seller.business.chat.activity.ChatMessageActivity"));
        device.waitFor("在吗？想拿货");
        assertTrue(device.find("在吗？想拿货") instanceof TextView);
        // Once the app has received the offline message, the server must have set its delivered
        // flag to 1.
        assertEquals(1, server.state().list("chatMessages").get(0).getAsJsonObject().get("delivered").getAsInt());
    }

    /** A JPG (3) and a PNG (4) the buyer sent while the seller was away, kept as the server keeps file messages. */
    @Test
    public void offlinePicturesKeepTheirLinkAndATapOnTheirRowsLeavesTheChatOpen() throws Exception {
        keptOnTheServer("o3", "", 600, 0);
        keptOnTheServer("o4", "", 500, 0);
        // Rewrites the two kept messages, in list order, as url kind with msg_type 3 and then 4.
        // Both name the same file and link.
        int type = 3;
        for (JsonElement kept : server.state().list("chatMessages")) {
            kept.getAsJsonObject().addProperty("kind", "url");
            kept.getAsJsonObject().addProperty("msg_type", type++);
            kept.getAsJsonObject().addProperty("fname", "shirt.jpg");
            kept.getAsJsonObject().addProperty("url", "http://127.0.0.1/files/shirt.jpg");
        }
        signIn();
        openScreen(new Intent().setClassName(app(), "com.brivaza.seller.business.chat.activity.ChatMessageActivity"));
        device.waitFor("<图片>");
        openScreen(ChatOneToOneActivity.createIntent(app(), "50001"));
        // The chat keeps the message's link as the image view's tag.
        assertEquals("http://127.0.0.1/files/shirt.jpg", device.find("chat_content_image").getTag());
        // Tapping the row's text view must leave ChatOneToOneActivity as the current screen.
        device.step("click chat_content_text");
        assertEquals(ChatOneToOneActivity.class, device.current().getClass());
    }

    /** A file message of the buyer pushed on the seller's socket, as the relay pushes an uploaded picture or voice. */
    private void pushedFromBuyer(String msgId, int fileType, String fileName, String ext0) throws Exception {
        JsonObject message = new JsonObject();
        message.addProperty("uid", "50001");
        message.addProperty("fid", "10001");
        // ftype is the file kind; the calling test passes 3 for a picture and 102 for a voice
        // note. ext0 carries the voice note's length in seconds.
        message.addProperty("ftype", fileType);
        message.addProperty("fname", fileName);
        message.addProperty("url", "http://127.0.0.1/files/" + fileName);
        message.addProperty("ext0", ext0);
        message.addProperty("msg_id", msgId);
        message.addProperty("time_stamp", System.currentTimeMillis() / 1000);
        boolean delivered = false;
        for (int i = 0; i < 20 && !delivered; i++) {
            device.waitIdle();
            delivered = server.state().socketPush("10001", "RECEIVE_URL_RESP", message);
        }
        assertTrue(delivered);
    }

    @Test
    public void legacyChatShowsTheBuyersPictureAndVoiceRows() throws Exception {
        openLegacyChatWithBuyer();
        pushedFromBuyer("u1", 3, "shirt.jpg", "");
        pushedFromBuyer("u2", 102, "voice.spx", "3");
        device.waitFor("chat_voice_length");
        // The voice row shows ext0's value of 3 with a space before the quote mark, unlike the
        // relay chat's 2" form.
        assertEquals("3 \"", ((TextView) device.find("chat_voice_length")).getText().toString());
        assertTrue(device.find("chat_content_image").isShown());
    }

    /** The chat screen the app opened, with the buyer's chat account and ids. */
    private void assertChatWithBuyerOpened() {
        // Checks that the current activity is ChatActivity and that its intent extras carry the
        // buyer's chat account, from_id 10001 and to_id 50001.
        assertEquals(ChatActivity.class, device.current().getClass());
        Intent chat = device.current().getIntent();
        assertEquals(BUYER_IM, chat.getStringExtra("userId"));
        assertEquals("10001", chat.getStringExtra("from_id"));
        assertEquals("50001", chat.getStringExtra("to_id"));
    }

    @Test
    public void customerDetailsSendMessageButtonOpensTheChat() throws Exception {
        signInToChat();
        // Customer record 40001 must lead to a chat with buyer user 50001, so customer ids and
        // user ids differ.
        openScreen(new Intent(app(), CustomerDetailActivity.class).putExtra("customerid", 40001));
        device.step("click customer_detail_sendmsg");
        device.waitIdle();
        assertChatWithBuyerOpened();
    }

    @Test
    public void returnDetailsContactButtonOpensTheChat() throws Exception {
        signInToChat();
        // Return 60005 must likewise lead to the seed buyer's chat.
        openScreen(ReturnsDetailActivity.newIntent(app(), 60005, null, 0, 2, true));
        device.step("click returns_detail_im");
        device.waitIdle();
        assertChatWithBuyerOpened();
    }
}
