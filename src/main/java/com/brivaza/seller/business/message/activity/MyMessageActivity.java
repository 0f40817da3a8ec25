package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.brivaza.easesdk.sdk.constant.ChatConstants;
import com.brivaza.easesdk.sdk.db.IMDatabaseHelper;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.seller.business.login.api.ImUserApi;
import com.brivaza.seller.business.message.adapter.MessageRecordAdapter;
import com.brivaza.seller.business.message.fetch.NewMessageRecordApi;
import com.brivaza.seller.common.view.SimpleDialog;
import com.brivaza.seller.common.view.swipemenulistview.SwipeMenuListView;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.message.MessageRecord;
import com.brivaza.seller.model.message.NewMessageRecord;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.framework.widget.PullRefreshHeader;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 */
@PageAnalytics
public class MyMessageActivity extends BaseActivity implements
        View.OnClickListener {
    LoadingView2 pageController;
    SwipeMenuListView messageListView;
    private TopBarHelper titleBar;
    IMBinder imBinder;
    UserSession session;
    String userId;
    MessageRecordAdapter adapter;
    SimpleDialog dialog;
    /**
     * Rows shown by the adapter: the five fixed category rows first, in the order set by
     * initDefaultRecords, then one type-4 row per IM conversation.
     */
    ArrayList<MessageRecord> records = new ArrayList<MessageRecord>();
    /**
     * Holds the same five category row objects as records. refreshRecords copies them back, so
     * unread totals and data set on them survive a refresh.
     */
    ArrayList<MessageRecord> backupRecords = new ArrayList<MessageRecord>();
    private NewMessageRecordApi messageService;
    private ImUserApi loginService;
    /**
     * onCreate already loads the list and counts, so the first onResume skips reloading.
     */
    private boolean firstResume = true;
    private EMMessageListener messageListener;
    private BroadcastReceiver dataReceiver = new DataReceiver(this);
    private BroadcastReceiver countReceiver = new MyMessageCountReceiver(this);

    /**
     * Only one delete dialog is shown at a time: any visible one is dismissed before a new one is
     * built. The row position goes to the OK listener. An exception from show() is only logged.
     */
    void showDeleteDialog(int position) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new SimpleDialog(this, 0);
        dialog.setMessageText(getString(R.string.my_message_del_chat_msg_tip));
        dialog.setOkText(getString(R.string.general_confirm))
                .setCancelText(getString(R.string.general_cancel))
                .setOkListener(new MyMessageActionClickListener(this, position))
                .setCancelListener(new DismissDialogClickListener(this));
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds unmatchCount to the first row of the given type and stops there. If no row has that
     * type, nothing changes.
     */
    private void addUnreadCount(int type, int total, int unmatchCount) {
        if (records != null) {
            synchronized (records) {
                for (MessageRecord object : records) {
                    if (object != null && object.getType() == type) {
                        int saveCount = object.getTotal();
                        object.setTotal(saveCount + unmatchCount);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Type codes: 1 transaction, 2 refund, 3 message board, 4 IM conversation, 5 goods, 6 system.
     * Only type 3 clears its unread total here. The other category rows are cleared in
     * onActivityResult from the child's result code.
     */
    void openRecord(int position, MessageRecord record) {
        if (record == null) {
            return;
        }
        switch (record.getType()) {
            case MessageRecord.TYPE_BUSINESS:
                startActivityForResult(new Intent(this,
                        TransactionMessageAcivity.class), 1);
                break;
            case MessageRecord.TYPE_REFUND:
                startActivityForResult(new Intent(this,
                        ReimburseGoodsActivity.class), 1);
                break;
            case MessageRecord.TYPE_BOARD:
                record.setTotal(0);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                startActivityForResult(new Intent(this,
                        MessageBoardActivity.class), 10);
                break;
            case MessageRecord.TYPE_CHAT:
                EMConversation currentConversation = record.getConversation();
                String name = "";
                String ac_name = "";
                // 根据最后一条消息区分自己与对方的账号
                try {
                    // If neither from_id nor to_id on the last message equals the login name, name
                    // and ac_name stay empty strings.
                    if (ChatConstants.currentUserId.equals(currentConversation.getLastMessage().getStringAttribute("from_id"))) {
                        name = currentConversation.getLastMessage().getStringAttribute("from_id");
                        ac_name = currentConversation.getLastMessage().getStringAttribute("to_id");
                    } else if (ChatConstants.currentUserId.equals(currentConversation.getLastMessage().getStringAttribute("to_id"))) {
                        name = currentConversation.getLastMessage().getStringAttribute("to_id");
                        ac_name = currentConversation.getLastMessage().getStringAttribute("from_id");
                    }
                } catch (HyphenateException e) {

                }
                IMDatabaseHelper imDatabaseHelper = new IMDatabaseHelper(getBaseContext());
                SQLiteDatabase sqLiteDatabase = imDatabaseHelper.getReadableDatabase();
                // Looks up the peer as ac_name plus the name suffix. Columns 2 and 3 are read as
                // nickname and avatar. If several rows match, the last one wins. With no match,
                // both stay empty.
                Cursor cursor = sqLiteDatabase.query("t_user", null, "name=?", new String[]{ac_name + ChatConstants.nameSuffix}, null, null, null);
                String nickname = "";
                String avatar = "";
                while (cursor.moveToNext()) {
                    nickname = cursor.getString(2);
                    avatar = cursor.getString(3);
                }
                startActivity(ChatActivity.newIntent(this, currentConversation.getUserName(), avatar, nickname, name, "" + ac_name, ChatConstants.chatType));
                break;
            case MessageRecord.TYPE_GOODS:
                startActivityForResult(new Intent(this,
                        GoodsMessageActivity.class), 1);
                break;
            case MessageRecord.TYPE_NOTICE:
                startActivityForResult(new Intent(this,
                        SystemMessageActivity.class), 1);
                break;
            default:
                break;
        }
    }

    /**
     * 更新对应的消息记录。
     */
    void updateRecordData(NewMessageRecord newRecord) {
        if (newRecord == null) {
            return;
        }
        synchronized (this.records) {
            for (MessageRecord object : this.records) {
                if (object == null) {
                    continue;
                }
                switch (object.getType()) {
                    case MessageRecord.TYPE_BUSINESS:
                        object.setData(newRecord.getTransaction());
                        break;
                    case MessageRecord.TYPE_REFUND:
                        object.setData(newRecord.getRefunds());
                        break;
                    case MessageRecord.TYPE_BOARD:
                        object.setData(newRecord.getBoard());
                        break;
                    case MessageRecord.TYPE_GOODS:
                        object.setData(newRecord.getGoods());
                        break;
                    case MessageRecord.TYPE_NOTICE:
                        object.setData(newRecord.getSystem());
                        break;
                    default:
                        break;
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void sortConversations(List<Pair<Long, EMConversation>> sortList) {
        Collections.sort(sortList, new ConversationComparator(this));
    }

    /**
     * Positions past the end, and rows without a conversation, are ignored. The row is removed
     * from the list only when the SDK reports the delete succeeded.
     */
    void deleteConversation(int position) {
        if (records == null || position >= records.size()) {
            return;
        }
        MessageRecord record = records.get(position);
        if (record == null || record.getConversation() == null) {
            return;
        }
        EMConversation currentConversation = record.getConversation();
        if (EMClient.getInstance().chatManager().deleteConversation(currentConversation.getUserName(), false)) {
            showToast(getString(R.string.my_message_delete_success_tip));
            records.remove(position);
            adapter.notifyDataSetChanged();
        } else {
            showToast(getString(R.string.my_message_delete_fail_tip));
        }

    }

    /**
     * An empty list counts as having unread messages, so onBackPressed then sets no result. Null
     * rows are skipped.
     */
    private boolean hasNoUnread() {
        if (records == null || records.size() < 1) {
            return false;
        }
        for (MessageRecord record : records) {
            if (record == null) {
                continue;
            }
            if (record.getTotal() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置默认的值
     */
    private void initDefaultRecords() {
        records.clear();
        MessageRecord msgReturn = new MessageRecord();
        msgReturn.setType(MessageRecord.TYPE_REFUND);
        MessageRecord msgTrade = new MessageRecord();
        msgTrade.setType(MessageRecord.TYPE_BUSINESS);
        MessageRecord msgBoard = new MessageRecord();
        msgBoard.setType(MessageRecord.TYPE_BOARD);
        MessageRecord msgGoods = new MessageRecord();
        msgGoods.setType(MessageRecord.TYPE_GOODS);
        MessageRecord msgSystem = new MessageRecord();
        msgSystem.setType(MessageRecord.TYPE_NOTICE);
        records.add(msgReturn);
        records.add(msgTrade);
        records.add(msgBoard);
        records.add(msgGoods);
        records.add(msgSystem);
        // Only called from onCreate. A second call would duplicate the backup rows.
        backupRecords.addAll(records);
        loadConversationRecords();
    }


    /**
     * Rebuilds the list under its lock from the saved category rows plus fresh conversation rows.
     * Unread totals on the category rows carry over because the same objects are reused.
     */
    final void refreshRecords() {
        synchronized (records) {
            LogUtil.e("test", "refreshIMConversations().....");
            records.clear();
            records.addAll(backupRecords);
            loadConversationRecords();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 刷新IM的会话列表
     */
    final void loadConversationRecords() {
        // Appends without clearing. Callers must reset records first, as refreshRecords does, or
        // conversation rows are duplicated.
        List<EMConversation> eMConversations = getConversations();
        if (eMConversations != null && eMConversations.size() > 0) {
            for (EMConversation conversation : eMConversations) {
                if (conversation == null) {
                    continue;
                }
                MessageRecord record = new MessageRecord();
                record.setType(MessageRecord.TYPE_CHAT);
                record.setTotal(conversation.getUnreadMsgCount());
                record.setConversationId(conversation.conversationId());
                record.setConversation(conversation);
                records.add(record);
            }
        }

    }

    /**
     * The pull-down header is wired to MyMessageRefreshListener. Swipe menus and item clicks use
     * helper classes that receive this activity.
     */
    private void initListView() {
        messageListView = (SwipeMenuListView) findViewById(R.id.my_message_listview);
        messageListView.setNoMore(true);
        PullRefreshHeader header = ListItemFactory.createHeader();
        messageListView.attachHeader(header, new MyMessageRefreshListener(this));
        header.getView().setBackgroundResource(0);
        adapter = new MessageRecordAdapter(this, records);
        messageListView.setAdapter(adapter);
        messageListView.setNoMore(true);
        messageListView.setDivider(null);
        ImageLoader2.pauseOnScroll(messageListView);
        //设置按钮列表
        MyMessageSwipeMenuCreator creator = new MyMessageSwipeMenuCreator(this);
        messageListView.setMenuCreator(creator);
        messageListView.setOnMenuItemClickListener(new MyMessageMenuItemClickListener(this));
        messageListView.setOnItemClickListener(new MyMessageItemClickListener(this));
    }


    final void loadMessageCount() {
        messageService.getNewMessageRecord(new MyMessageNetCallback(this));
    }

    /**
     * The action strings must match exactly what the senders broadcast. Both receivers are
     * unregistered in onDestroy.
     */
    private void registerDataReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.revice.data");
        registerReceiver(dataReceiver, filter);
    }

    private void registerCountReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.message.count");
        registerReceiver(countReceiver, filter);
    }

    /**
     * 获取所有会话
     */
    protected List<EMConversation> getConversations() {
        // The map is iterated while holding its own monitor. Conversations with no messages are
        // skipped, so getLastMessage is only read for non-empty ones. The pair key is that
        // message's time.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the exception is logged and the conversations stay in map order.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens report their category through the result code. For example,
        // ReimburseGoodsActivity always finishes with 2, which clears row 0, the refund row.
        // Unknown codes leave every total as it is.
        int index = -1;
        switch (resultCode) {
            case 2:
                //售后维权
                index = 0;
                break;
            case 3:
                index = 4;
                break;
            case 4:
                index = 3;
                break;
            case 5:
                //最新交易
                index = 1;
                break;
            default:
                break;
        }

        if (index != -1 && records.size() > index) {
            MessageRecord model = records.get(index);
            model.setTotal(0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when the list is non-empty and every row's total is zero.
        if (hasNoUnread()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageController = new PageLayoutBuilder(this).build();
        pageController.setReloadListener(new MyMessageRefreshListener2(this));
        setContentView(pageController.createContentView(R.layout.activity_my_message));
        titleBar = getTopBarHelper();
        titleBar.setTitle(getString(R.string.my_message_title));
        messageService = new NewMessageRecordApi(this);
        loginService = new ImUserApi(this);
        imBinder = new IMBinder(this);
        session = UserSession.getInstance();
        User mUser = session.getUser();
        if (mUser != null) {
            userId = mUser.getUid();
        }
        de.greenrobot.event.EventBus.getDefault().register(this);
        registerDataReceiver();
        registerCountReceiver();
        initDefaultRecords();
        initListView();
        // The loading view stays up until the count request answers.
        pageController.showLoading();
        loadMessageCount();
        NotificationHelper.getInstance(getApplicationContext()).cancelNotification(NotificationHelper.LIMIT_ID);
        // initDefaultRecords has already appended conversation rows. This call clears them and
        // loads them again.
        refreshRecords();
    }


    @Override
    protected void onDestroy() {
        messageService.cancelAll();
        unregisterReceiver(dataReceiver);
        unregisterReceiver(countReceiver);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        if (messageListener != null) {
        }
        super.onDestroy();
    }

    /**
     * Only this exact string triggers a refresh; any other value is ignored.
     */
    public void onEventMainThread(String event) {
        if (event.equals("消息列表环信刷新")) {
            refreshRecords();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新列表信息
        if (!firstResume) {
            refreshRecords();
            loadMessageCount();
        }
        firstResume = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
