package com.brivaza.seller.ui.activity.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.MessageRecordLoader;
import com.brivaza.seller.SessionManager;
import com.brivaza.seller.db.ChatDatabase;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.message.GoodsMessageActivity;
import com.brivaza.seller.ui.activity.message.ReimburseGoodsActivity;
import com.brivaza.seller.ui.activity.message.SystemMessageActivity;
import com.brivaza.seller.ui.activity.message.TransactionMessageAcivity;
import com.brivaza.seller.ui.model.MessageSummary;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

/**
 * 消息界面
 * 
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private View systemMessageView;
    /** 聊天消息 */
    private View chatMessageView;

    /** 聊天消息的各个条目 */
    private TextView chatNumText, chatContentText;

    /** 交易消息 */
    private View transactionMessageView;

    /** 交易消息消息的各个条目 */
    TextView transactionRecordText, transactionNumText, transactionTimeText;

    /** 商品消息 */
    private View goodsMessageView;

    /** 商品消息消息的各个条目 */
    TextView goodsContentText, goodsTimeText, goodsNumText;

    /** 商品图片 */
    private ImageView goodsImageView;

    /** 退款售后条目 */
    private View reimburseMessageView;

    /** 退款售后消息内容 */
    TextView reimburseContentText;

    /** 退款售后消息时间和数量 */
    TextView reimburseDataText, reimburseNumText;

    /**
     * Texts of the system notice row: content, unread count and time.
     */
    TextView systemRecordText, systemNumText, systemTimeText;

    /** 下拉刷新的列表 */
    PullToRefreshView pullRefreshView;

    /** 消息记录加载器 */
    MessageRecordLoader recordLoader;

    /** 接收数据成功的广播接收者 */
    private BroadcastReceiver dataReceiver = new ChatReceiver(MessageActivity.this);

    /** 获取未读消息数量发生改变的广播 */
    private BroadcastReceiver messageCountReceiver = new MessageCountReceiver(MessageActivity.this);

    /** 顶部条 */
    private TopBarHelper titleBar;

    /** 用户管理 */
    SessionManager userManager;

    /** 获取消息数量的类 */
    MessageCounter messageCounter;

    /**
     * 把各类消息的摘要显示到对应条目上
     * 
     * @param activity
     * @param summary
     */
    static void showMessageSummary(MessageActivity activity, MessageSummary summary) {
        // Needs the views bound in onCreate. Each count's visibility comes from the summary, so a
        // row badge shows or hides with its data.
        activity.transactionRecordText.setText(summary.getTransactionContent());
        activity.transactionNumText.setText(summary.getTransactionCount());
        activity.transactionNumText.setVisibility(summary.getTransactionCountVisibility());
        activity.transactionTimeText.setText(summary.getTransactionTime());
        activity.goodsTimeText.setText(summary.getGoodsTime());
        activity.goodsContentText.setText(summary.getGoodsContent());
        activity.goodsNumText.setText(summary.getGoodsCount());
        activity.goodsNumText.setVisibility(summary.getGoodsCountVisibility());
        activity.reimburseContentText.setText(summary.getReimburseContent());
        activity.reimburseDataText.setText(summary.getReimburseDate());
        activity.reimburseNumText.setText(summary.getReimburseCount());
        activity.reimburseNumText.setVisibility(summary.getReimburseCountVisibility());
        activity.systemRecordText.setText(summary.getSystemContent());
        activity.systemNumText.setText(summary.getSystemCount());
        activity.systemTimeText.setText(summary.getSystemTime());
        activity.systemNumText.setVisibility(summary.getSystemCountVisibility());
    }

    /**
     * 得到没有回复的聊天的数量
     * 
     * @param uid
     */
    final void showUnreadChatCount(String uid) {
        // With no user id, hide the badge and skip the database query.
        if (uid == null) {
            chatNumText.setVisibility(View.GONE);
            return;
        }
        int unreads = ChatDatabase.getUnreadCount(uid);
        // A count of zero or below hides the badge.
        if (unreads > 0) {
            chatNumText.setText(String.valueOf(unreads));
            chatNumText.setVisibility(View.VISIBLE);
        } else {
            // 没有未读聊天
            chatNumText.setVisibility(View.GONE);
        }
    }

    /**
     * 显示聊天条目的内容
     * 
     * @param uid
     */
    final void showLastChatContent(String uid) {
        FriendMessageItem friendMessageItem = ChatDatabase.getLastMessageItem(uid);
        // With no stored item, the previous text stays.
        if (friendMessageItem != null) {
            chatContentText.setText(friendMessageItem.getContent());
        }
    }

    /**
     * 加载消息记录
     * 
     * @param activity
     */
    static void loadMessageRecords(MessageActivity activity) {
        // recordLoader is created in onCreate, so this must not run before it. The callback holds
        // the activity.
        activity.recordLoader.loadRecords(new RecordLoadCallback(activity));
    }

    /**
     * 第二个Activity 回传的消息反应
     * 
     * @param itemType 请求码
     * @param reponseCode 响应码, 对应条目类别
     */
    @Override
    protected void onActivityResult(final int itemType, int reponseCode, Intent data) {
        super.onActivityResult(itemType, reponseCode, data);
        // Switches on the result code, not the request code, because every child screen is started
        // with request code 1. Codes 2 to 5 clear the reimburse, system, goods and transaction
        // badges. Any other code, such as RESULT_OK or RESULT_CANCELED, changes nothing.
        switch (reponseCode) {
            case 2:
                reimburseNumText.setVisibility(View.GONE);
                break;
            case 3:
                systemNumText.setVisibility(View.GONE);
                break;
            case 4:
                goodsNumText.setVisibility(View.GONE);
                break;
            case 5:
                transactionNumText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 退出Activity
     */
    @Override
    public void onBackPressed() {
        // 是否响应
        boolean hasNotice = chatNumText.getVisibility() != View.VISIBLE
                && transactionNumText.getVisibility() != View.VISIBLE
                && goodsNumText.getVisibility() != View.VISIBLE
                && reimburseNumText.getVisibility() != View.VISIBLE
                && systemNumText.getVisibility() != View.VISIBLE;
        // RESULT_OK is reported only when no badge is visible; otherwise the result stays at its
        // default. setResult must come before super.onBackPressed, which finishes the activity.
        if (hasNotice) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The four notice rows start for a result so onActivityResult can clear their badges. The
        // chat row does not; its badge is refreshed in onResume instead.
        switch (v.getId()) {
            case R.id.reimburseMessage:
                intent = new Intent(MessageActivity.this, ReimburseGoodsActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.transactionMessage:
                intent = new Intent(MessageActivity.this, TransactionMessageAcivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.goodsMessage:
                intent = new Intent(MessageActivity.this, GoodsMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.systemMessage:
                intent = new Intent(MessageActivity.this, SystemMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.chatMessage:
                intent = new Intent(MessageActivity.this, ChatMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        // 顶部设置
        titleBar = getTopBar();
        titleBar.setTitle("消息记录");

        // 初始化消息加载器
        recordLoader = new MessageRecordLoader(this);
        // 动态得到用户的账号
        userManager = SessionManager.getInstance();
        // 获取消息数量
        messageCounter = new MessageCounter(this);

        // 注册动态的广播
        IntentFilter filter = new IntentFilter();
        // Receivers are registered before the views are found. Since broadcasts arrive on the main
        // thread, none can run before onCreate returns. The action strings must match the senders
        // exactly.
        filter.addAction("com.brivaza.seller.revice.data");
        registerReceiver(dataReceiver, filter);
        // 第二个广播
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.brivaza.seller.receiver.message.count");
        registerReceiver(messageCountReceiver, filter2);
        
        // 聊天信息的布局
        chatMessageView = findViewById(R.id.chatMessage);
        // Several rows reuse the same child ids, such as chat_message_num and look_chat_record, so
        // each lookup goes through its own row view rather than the activity.
        chatNumText = (TextView) chatMessageView.findViewById(R.id.chat_message_num);
        chatContentText = (TextView) chatMessageView.findViewById(R.id.look_chat_record);
        chatMessageView.setOnClickListener(this);

        // 交易信息
        transactionMessageView = findViewById(R.id.transactionMessage);
        transactionRecordText = (TextView) transactionMessageView.findViewById(R.id.look_chat_record);
        transactionNumText = (TextView) transactionMessageView.findViewById(R.id.chat_message_num);
        transactionTimeText = (TextView) transactionMessageView.findViewById(R.id.chat_message_time);
        transactionMessageView.setOnClickListener(this);

        // 商品信息
        goodsMessageView = findViewById(R.id.goodsMessage);
        goodsTimeText = (TextView) goodsMessageView.findViewById(R.id.goods_message_time);
        goodsContentText = (TextView) goodsMessageView.findViewById(R.id.goods_content);
        goodsImageView = (ImageView) goodsMessageView.findViewById(R.id.goods_image);
        goodsNumText = (TextView) goodsMessageView.findViewById(R.id.goods_message_num);
        goodsMessageView.setOnClickListener(this);

        // 退款售后
        reimburseMessageView = findViewById(R.id.reimburseMessage);
        reimburseContentText = (TextView) reimburseMessageView.findViewById(R.id.reimburse_content);
        reimburseDataText = (TextView) reimburseMessageView.findViewById(R.id.reimburse_data);
        reimburseNumText = (TextView) reimburseMessageView.findViewById(R.id.reimburse_num);
        reimburseMessageView.setOnClickListener(this);

        // 系统公告
        systemMessageView = findViewById(R.id.systemMessage);
        systemRecordText = (TextView) systemMessageView.findViewById(R.id.look_system_record);
        systemNumText = (TextView) systemMessageView.findViewById(R.id.system_num);
        systemTimeText = (TextView) systemMessageView.findViewById(R.id.system_time);
        systemMessageView.setOnClickListener(this);

        // 初始化下拉刷新
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_scorll_view);
        pullRefreshView.setOnRefreshListener(new PullRefreshListener(this), true);

        // 显示聊天记录
        showLastChatContent(userManager.getCurrentUser().getUid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what onCreate created and unregisters both receivers, each registered once. A
        // second unregister of the same receiver throws IllegalArgumentException.
        recordLoader.release();
        messageCounter.release();
        unregisterReceiver(dataReceiver);
        unregisterReceiver(messageCountReceiver);
    }

    @Override
    protected void onResume() {
        // Runs on every return, so the chat badge reflects chats read in ChatMessageActivity. With
        // no current user, the badge keeps its last state.
        super.onResume();
        // 显示未读聊天数量
        if (userManager.getCurrentUser() != null)
            showUnreadChatCount(userManager.getCurrentUser().getUid());
    }
}
