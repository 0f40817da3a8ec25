/*
 * Runs a one-to-one chat screen over the Hyphenate client. Extras name the peer and the local
 * buyer/seller role. refreshConversation caches the peer's nick and avatar in the local user
 * table, then reloads the conversation's messages into the shared messages list that the adapter
 * shows. Every outgoing message passes through dispatchMessage, which tags it with role, ids and a
 * seconds timestamp, sends it, then reloads the list after a short delay. A left drawer lists the
 * other conversations, and EventBus events from elsewhere trigger resend prompts, attachment
 * actions and delayed reloads.
 */
package com.brivaza.easesdk.IM.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.easesdk.IM.adapter.ChatMessageAdapter;
import com.brivaza.easesdk.IM.adapter.ConversationAdapter;
import com.brivaza.easesdk.IM.chat.ChatPanel;
import com.brivaza.easesdk.IM.chat.ExtendItem;
import com.brivaza.easesdk.IM.util.IntObjectPair;
import com.brivaza.easesdk.IM.util.ProductBean;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.ColorResources;
import com.brivaza.easesdk.EaseStrings;
import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.sdk.manager.ChatManager;
import com.brivaza.easesdk.sdk.chat.EaseVoiceRecorderView;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.constant.UiHelper;
import com.brivaza.easesdk.sdk.db.IMDatabaseHelper;
import com.brivaza.easesdk.sdk.db.UserDao;
import com.brivaza.easesdk.sdk.media.CommonUtils;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class ChatActivity extends BrivazaBaseActivity {


    /**
     * Stays set until the first dispatched message posts the from/to id pair on EventBus;
     * MessagesLoadTask sets it back to true whenever the reloaded list holds fewer than pageSize
     * messages.
     */
    public boolean firstMessagePending = true;


    /**
     * 给谁发送消息
     */
    String userId;

    /**
     * 与环信对话
     */
    EMConversation conversation;

    /**
     * 消息列表
     */
    ListView messageListView;

    /**
     * 底部栏，文本输入，图片等
     */
    ChatPanel chatPanel;

    /**
     * 消息适配器
     */
    ChatMessageAdapter messageAdapter;
    /**
     * 录音
     */
    EaseVoiceRecorderView voiceRecorderView;

    ProductBean product;
    private TextView productTitleView;
    private TextView nickView;
    private TextView priceView;
    private TextView linkView;
    private ImageView goodsImage;

    private LinearLayout productHeadLayout;
    /**
     * 上下拉刷新
     */
    SwipeRefreshLayout refreshLayout;

    protected boolean autoScroll = true;

    /**
     * 分页大小
     */
    protected int pageSize = 10;


    /**
     * Single list shared with messageAdapter; reloads clear and refill it in place instead of
     * replacing it, so the adapter keeps working on the same instance.
     */
    ArrayList<EMMessage> messages = new ArrayList<>();

    boolean videoCallEnabled = false;
    boolean isLoading = false;

    Handler messageHandler = new ChatHandler(this);
    /**
     * Both ids start as empty strings, but onCreate overwrites them with whatever the extras hold,
     * which can be null; dispatchMessage checks for both cases.
     */
    String fromId = "";
    String toId = "";

    private String identity = "";

    String avatarUrl;
    String nickName;

    private ListView conversationListView;
    private List<EMConversation> conversations;
    private ConversationAdapter conversationAdapter;

    DrawerLayout drawerLayout;
    private ImageView messageButton;
    private ImageView backButton;
    Context context;
    LinearLayout bottomLayout;
    RelativeLayout contentLayout;

    /**
     * The photo file.
     */
    protected File photoFile;
    private ImageView unreadDot;

    protected boolean loaded;


    /**
     * The Constant REQUEST_CODE_CAMERA.
     */
    private static final int REQUEST_CODE_CAMERA = 2;

    /**
     * The Constant REQUEST_CODE_IMAGE.
     */
    private static final int REQUEST_CODE_IMAGE = 3;

    /**
     * Added to the chat manager in onStart and removed only in onDestroy.
     */
    private EMMessageListener messageListener = new ChatEmListener(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sorts the list in place; the resulting order comes entirely from ConversationComparator,
     * which receives this activity.
     */
    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationComparator(this));
    }

    /**
     * Packs the extras that onCreate reads back under the same keys. It adds no "bean" extra, so
     * the product header stays hidden unless a caller puts a ProductBean there itself.
     */
    public static Intent newIntent(Context context, String otherId, String nick, String avatar, String from, String to, String identify) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", otherId);
        intent.putExtra("nick", nick);
        intent.putExtra("avatar", avatar);
        intent.putExtra("from_id", from);
        intent.putExtra("to_id", to);
        intent.putExtra("identity", identify);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_chat);
        context = getBaseContext();
        // Pairs with the unregister in onDestroy; EventBus delivers the onEventMainThread methods
        // below on the main thread.
        EventBus.getDefault().register(this);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            userId = bd.getString("userId");
            nickName = bd.getString("nick");
            avatarUrl = bd.getString("avatar");
            fromId = bd.getString("from_id");
            toId = bd.getString("to_id");
            identity = bd.getString("identity");
            product = (ProductBean) bd.getSerializable("bean");
        }
        getTopBarHelper().setActionBarVisible(false);
        // Must run before initViews: it sets conversation, which loadMessages needs, and writes
        // the peer's t_user row, which initViews reads back for the header nick. messageAdapter is
        // still null here, so only the list contents change.
        refreshConversation();


        initViews();
        initConversationList();
        // Runs after refreshConversation has already marked this conversation read, so the dot
        // reflects unread messages left in other conversations.
        updateUnreadDot();


    }


    /**
     * Builds the drawer's list. Only conversations holding at least one message are kept, each
     * paired with its last message time for the comparator; the pairs are then stripped back to
     * plain conversations.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> maps = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's lock while walking its values.
        synchronized (maps) {
            for (EMConversation conversation : maps.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failing comparator is only logged; the list then keeps whatever order the sort left it
        // in.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Creates a fresh adapter on every call, so reopening the drawer rebuilds the list from the
     * current SDK state.
     */
    final void initConversationList() {
        conversationListView = (ListView) findViewById(ViewIdResources.lv_conversation);
        conversations = loadConversationList();
        conversationAdapter = new ConversationAdapter(this, conversations);
        conversationListView.setAdapter(conversationAdapter);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIdResources.chat_swipe_layout);
        goodsImage = (ImageView) findViewById(ViewIdResources.iv_goods);
        unreadDot = (ImageView) findViewById(ViewIdResources.iv_hot);
        bottomLayout = (LinearLayout) findViewById(ViewIdResources.ll_yi);
        productHeadLayout = (LinearLayout) findViewById(ViewIdResources.ll_head);
        conversationListView = (ListView) findViewById(ViewIdResources.lv_conversation);
        drawerLayout = (DrawerLayout) findViewById(ViewIdResources.drawer_layout);
        backButton = (ImageView) findViewById(ViewIdResources.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageButton = (ImageView) findViewById(ViewIdResources.iv_message);
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer; only opening it reloads the current conversation and the
                // drawer list.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                    refreshConversation();
                    initConversationList();
                }
            }
        });
        productTitleView = (TextView) findViewById(ViewIdResources.tv_head);
        nickView = (TextView) findViewById(ViewIdResources.tv_title);
        // t_user rows are keyed by peer id plus the peer's role digit. With identity "0" (buyer)
        // and toId "42", the lookup name is "421"; any other identity uses suffix "0". This
        // matches the names refreshConversation writes.
        String id = toId;
        String to;
        //0 买家  1卖家
        if (identity.equals("0")) {
            to = id + "1";
        } else {
            to = id + "0";
        }
        // Columns 2 and 3 of each matching row replace avatarUrl and nickName. With no row, the
        // values from the extras stay; with several rows, the last one wins.
        Cursor cursor = new IMDatabaseHelper(context).getReadableDatabase().query("t_user", null, "name=?", new String[]{to}, null, null, null);
        while (cursor.moveToNext()) {
            avatarUrl = cursor.getString(2);
            nickName = cursor.getString(3);
        }
        nickView.setText(nickName);

        priceView = (TextView) findViewById(ViewIdResources.tv_rmb);
        linkView = (TextView) findViewById(ViewIdResources.tv_link);
        linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendProductMessage();
            }
        });
        refreshLayout.setColorSchemeResources(
                ColorResources.holo_blue_bright,
                ColorResources.holo_green_light,
                ColorResources.holo_orange_light,
                ColorResources.holo_red_light);
        // Pull-to-refresh reloads the whole conversation rather than an older page.
        refreshLayout.setOnRefreshListener(new Refresh());
        voiceRecorderView = (EaseVoiceRecorderView) findViewById(ViewIdResources.voice_recorder);
        messageListView = (ListView) findViewById(ViewIdResources.lv_chatting);
        messageAdapter = new ChatMessageAdapter(this, messages);
        messageListView.setAdapter(messageAdapter);
        messageListView.setOnItemClickListener(new ItemClickListener());

        chatPanel = (ChatPanel) findViewById(ViewIdResources.cm_chat_menu);
        chatPanel.setActivity(this);
        // Typed and recorded content reaches the send methods through these two listener objects.
        chatPanel.setOnMessageSendListener(new TextSendListener(this));
        chatPanel.setChatInputMenuListener(new ChatTouchListener(this));
        // The product header shows image, title and price only when a ProductBean came in the
        // extras.
        if (product != null) {
            productHeadLayout.setVisibility(View.VISIBLE);
            ImageLoader2.displayImage(product.getImageUrl(), goodsImage);
            productTitleView.setText(product.getTitle());
            priceView.setText(product.getPrice());
        } else {
            productHeadLayout.setVisibility(View.GONE);
        }
        // Posted to the main handler, so the jump to the last row runs after onCreate returns.
        scrollToLatest();
    }

    final void updateUnreadDot() {
        if (EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
            unreadDot.setVisibility(View.VISIBLE);
        } else {
            unreadDot.setVisibility(View.GONE);
        }

    }


    /**
     * Upserts the peer's t_user row only when both nick and avatar are known. It then gets or
     * creates the conversation with userId and replaces messages with its full history, which
     * loadMessages also marks read.
     */
    final void refreshConversation() {
        if (avatarUrl != null && nickName != null) {
            UserDao dao = new UserDao(context);
            ContentValues values = new ContentValues();
            /**
             * 判断用户身份，买家or卖家
             */
            if (identity.equals("1")) {                                                                //0 买家  1卖家
                values.put("name", toId + "0");
                values.put("avatar", avatarUrl);
                values.put("nick", nickName);

                // Inserts when no row has that name, otherwise updates avatar and nick, so a later
                // visit changes the existing row instead of adding another.
                if (dao.queryByName(toId + "0") == null) {
                    dao.insert(values);
                } else {
                    dao.update(toId + "0", avatarUrl, nickName);
                }
            } else if (identity.equals("0")) {
                values.put("name", toId + "1");
                values.put("avatar", avatarUrl);
                values.put("nick", nickName);

                if (dao.queryByName(toId + "1") == null) {
                    dao.insert(values);
                } else {
                    dao.update(toId + "1", avatarUrl, nickName);
                }
            }
        }
        // The true flag creates the conversation when none exists, so loadMessages has one to
        // read.
        conversation = EMClient.getInstance().chatManager().getConversation(userId,
                EMConversation.EMConversationType.Chat, true);
        /**
         * 加载在他俩之间加载数据
         */
        messages.clear();
        messages.addAll(loadMessages());
        // Null during the first call from onCreate, before initViews builds the adapter.
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the messages on the calling thread but swaps them into the list on the UI thread
     * through MessagesLoadTask.
     */
    final void refreshMessages() {
        List<EMMessage> msgs = loadMessages();
        UiHelper.runOnUiThread(new MessagesLoadTask(msgs));
    }
    /**
     * send video chat invite message
     */
    private void sendVideoInvite() {
        // The fixed body marks the invite. Unlike dispatchMessage, it carries the real avatarUrl,
        // has no time attribute and skips the first-message EventBus post.
        EMMessage message = EMMessage.createTxtSendMessage("[视频语音]", userId);
        /**
         * 判断用户身份，买家or卖家
         */
        if (identity.equals("1")) {
            message.setAttribute("nick", ChatConstants.SELLER_NICK);
        } else {
            message.setAttribute("nick", ChatConstants.BUYER_NICK);
        }
        message.setAttribute("avatar", avatarUrl);
        message.setAttribute("from_id", fromId);
        message.setAttribute("to_id", toId);
        message.setAttribute("isSeller", identity);
        // Replaces the SDK-assigned id with a random UUID before sending.
        message.setMsgId(UUID.randomUUID().toString());
        EMClient.getInstance().chatManager().sendMessage(message);
        // Reloads after one second so the sent invite appears in the list.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshConversation();
            }
        }, 1000);
    }

    /**
     * Resolves a picked content URI to a file path through the DATA column. When the resolver
     * returns no cursor, the URI's own path is treated as a file path.
     */
    protected void sendImageFromUri(final Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = ChatActivity.this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        /**
         * 通过URI找到path
         */
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            // Both a null column value and the literal text "null" count as a missing image; a
            // centered toast shows instead of a send.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(ChatActivity.this, EaseStrings.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(ChatActivity.this, EaseStrings.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * Common send path for text, voice, image and product messages. The first call posts a
     * two-element list of fromId and toId on EventBus, and only when both are non-empty; the flag
     * is cleared either way.
     */
    protected void dispatchMessage(EMMessage message) {
        if (firstMessagePending) {
            firstMessagePending = false;
            if (fromId != null && toId != null && !fromId.equals("") && !toId.equals("")) {
                ArrayList<String> ids = new ArrayList<String>();
                ids.add(fromId);
                ids.add(toId);
                EventBus.getDefault().post(ids);
            }
        }
        /**
         * 判断用户身份，买家or卖家
         */
        if (identity.equals("0")) {
            message.setAttribute("nick", ChatConstants.BUYER_NICK);
        } else if (identity.equals("1")) {
            message.setAttribute("nick", ChatConstants.SELLER_NICK);
        }
        message.setAttribute("avatar", ChatConstants.DEFAULT_AVATAR);
        message.setAttribute("from_id", fromId);
        message.setAttribute("to_id", toId);
        message.setAttribute("isSeller", identity);
        // Keeps the first ten digits of the millisecond clock, which is whole seconds:
        // 1234567890123 becomes "1234567890".
        message.setAttribute("time", (System.currentTimeMillis()+"").substring(0,10));    //时间戳
        EMClient.getInstance().chatManager().sendMessage(message);
        // After 300 ms the conversation is reloaded and the list scrolls to its end so the new
        // message shows.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshConversation();
                scrollToLatest();
            }
        }, 300);

    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    protected void sendTextMessage(String content) {
        dispatchMessage(EMMessage.createTxtSendMessage(content, userId));
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    protected void sendVoiceMessage(String filePath, int length) {
        dispatchMessage(EMMessage.createVoiceSendMessage(filePath, length, userId));
    }


    /**
     * 重新发送消息
     *
     * @param message
     */
    public void resendMessage(EMMessage message) {
        // Status is reset to CREATE before sending again, then the list reloads through the
        // UI-thread path; unlike dispatchMessage, the existing attributes are left as they are.
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    protected void sendImageMessage(String imagePath) {

        // The false argument is the SDK's send-original-image flag.
        dispatchMessage(EMMessage.createImageSendMessage(imagePath, false, userId));
    }


    /**
     * Returns what getAllMessages yields and marks every message in the conversation read as a
     * side effect; conversation must already be set by refreshConversation.
     */
    public List<EMMessage> loadMessages() {
        List<EMMessage> messages = conversation.getAllMessages();
        int msgCount = messages.size();

        /** 将msg标记为已读 */
        conversation.markAllMessagesAsRead();
        return messages;
    }

    /**
     * product message
     */
    protected void sendProductMessage() {
        // The fixed body is only a label; the product travels in the "json" attribute under title,
        // price, img_url and id, and an empty object is sent when product is null.
        EMMessage message = EMMessage.createTxtSendMessage("客服图文混排消息", userId);
        JSONObject object = new JSONObject();
        try {
            if (product != null) {
                object.put("title", product.getTitle());
                object.put("price", product.getPrice());
                object.put("img_url", product.getImageUrl());
                object.put("id", product.getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("json", object);
        dispatchMessage(message);

    }


    /**
     * Applies a list that was loaded elsewhere; it runs on the UI thread.
     */
    class MessagesLoadTask implements Runnable {
        private List<EMMessage> msgsList;

        public MessagesLoadTask(List<EMMessage> msgsList) {
            this.msgsList = msgsList;
        }

        @Override
        public void run() {
            // With pageSize 10, a history of 7 messages sets the flag back to true, so the next
            // dispatched message posts the id pair again; 12 messages set it to false.
            firstMessagePending = pageSize > msgsList.size();
            messages.clear();
            messages.addAll(msgsList);
            messageAdapter.updateMessages(messages);
        }
    }

    /**
     * Posts to the main handler so callers on any thread can use it; it refreshes the adapter and
     * selects the last row, index size minus one.
     */
    public void scrollToLatest() {
        UiHelper.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                messageAdapter.notifyDataSetChanged();
                messageListView.setSelection(messages.size() - 1);
            }
        });
    }

    class Refresh implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The spinner stops at once because the reload below runs synchronously.
            refreshLayout.setRefreshing(false);
            refreshConversation();
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No header views are added to this list, so position indexes messages directly.
            EMMessage message = messages.get(position);
            if (message.getType() == EMMessage.Type.VIDEO) {
                Toast.makeText(ChatActivity.this, "不能与手机通话", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Forwards text and voice callbacks to the send methods; big expressions are ignored.
     */
    class MessageSendListener implements ChatPanel.OnMessageSendCallBack {

        @Override
        public void onTextMessageSend(String content) {
            sendTextMessage(content);
        }

        @Override
        public void onBigExpressionMessageSend(BigExpressionBean expressionBean) {

        }

        @Override
        public void onVoiceMessageSend(String filePath, int voiceTimeLength) {
            sendVoiceMessage(filePath, voiceTimeLength);
        }
    }

    /**
     * Only onSendMessage acts, by sending the text; the typing, big expression and extend-menu
     * callbacks do nothing.
     */
    class ChatInputMenuListener implements ChatPanel.ChatInputMenuListener {

        @Override
        public void onTyping(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onSendMessage(String content) {
            sendTextMessage(content);

        }

        @Override
        public void onBigExpressionClicked(Object obj) {

        }

        @Override
        public void onExtendMenuItemClick(ExtendItem item) {

        }
    }


    /**
     * Code 3 carries the EMMessage to resend as its payload; resendMessage runs only when the
     * positive button of the confirmation dialog is pressed.
     */
    public void onEventMainThread(IntObjectPair pair) {
        /**
         * 消息重发消息，
         */
        if (pair.code == 3) {
            final EMMessage message = (EMMessage) pair.payload;
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("确定要重新发送该消息吗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    resendMessage(message);
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    /**
     * Extend-menu picks arrive by EventBus; types 1, 2 and 3 open camera, gallery and video call,
     * and other types are ignored.
     */
    public void onEventMainThread(ExtendItem extendItem) {
        switch (extendItem.type) {
            case 1:
                /**
                 * select image from camera
                 */
                takePhoto();
                break;
            case 2:
                /**
                 * select picture
                 */
                pickImage();
                break;
            case 3:
                /**
                 * video call
                 */
                startVideoCall();
                break;
        }
    }

    /**
     * Every string event is logged first. Two specific strings schedule a full reload, after 400
     * ms and 500 ms respectively; all others are ignored.
     */
    public void onEventMainThread(String event) {
        LogUtil.log("kkk", event);
        if (event.equals("刷新")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshConversation();
                }
            }, 400);
        } else if (event.equals("刷新视频通话")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshConversation();
                }
            }, 500);
        }
    }

    /**
     * video call
     */
    protected void startVideoCall() {
        // Without a server connection only a toast shows. Otherwise the invite message is sent
        // before the call screen starts with peer, nick, avatar, ids and role as extras.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(context, EaseStrings.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            sendVideoInvite();
            startActivity(new Intent(context, VideoCallActivity.class).putExtra("username", userId).putExtra("isComingCall", false).
                    putExtra("nick", nickName).putExtra("avatar", avatarUrl).
                    putExtra("from_id", fromId).
                    putExtra("to_id", toId).
                    putExtra("isSeller", identity));
            chatPanel.hideEmojiPanel();
        }
    }

    /**
     * The capture target is kept in photoFile because onActivityResult reads the image back from
     * that file, not from the result intent; the name joins the current user and the millisecond
     * clock.
     */
    protected void takePhoto() {
        if (CommonUtils.isSdCardMounted()) {
            photoFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                    + System.currentTimeMillis() + ".jpg");
            photoFile.getParentFile().mkdirs();
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)),
                    REQUEST_CODE_CAMERA);
        } else {
            ToastUtil.show(context, "sdcard不存在");

        }
    }

    protected void pickImage() {
        Intent intent;
        // Below API 19 a generic image content picker is used; from 19 on, the picker opens the
        // media store's external image collection directly.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // Sends only if photoFile is still set and the camera actually wrote the file.
                    if (photoFile != null && photoFile.exists()) {
                        sendImageMessage(photoFile.getAbsolutePath());
                    }
                    break;
                case REQUEST_CODE_IMAGE:
                    if (data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            sendImageFromUri(selectedImage);
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from onCreate and the message listener added in
        // onStart.
        EventBus.getDefault().unregister(this);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back posts false on EventBus and onResume posts true; the boolean is the event's
            // only content.
            EventBus.getDefault().post(false);
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // For the same peer the intent is handled normally; for a different peer this screen
        // finishes and a new one starts with the new intent.
        String username = intent.getStringExtra("userId");
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ChatManager.getInstance().onChatResume();
        EventBus.getDefault().post(true);


        // onResume adds this activity to UiHelper and onStart removes it. The line below cancels
        // the notification whose id is the peer id's hash code.
        UiHelper.addActivity(this);
        // 清除该用户的消息通知
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(userId.hashCode());

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is added on every start but removed only in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        UiHelper.removeActivity(this);
    }

}
