package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.activity.ChatMessageActivity;
import com.brivaza.seller.business.chat.util.IMBinder;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.seller.model.message.MessageHomeData;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.brivaza.sellerbuyer.util.ExpressionUtil;
import com.umeng.analytics.PageAnalytics;

import java.util.Date;

/**
 * 消息界面
 */
@PageAnalytics
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    private View chatMessageView;
    private TextView chatNumView;
    private TextView chatRecordView;
    private TextView chatTimeView;

    private View transactionMessageView;
    TextView transactionNumView;
    private TextView transactionRecordView;
    private TextView transactionTimeView;

    private View goodsMessageView;
    TextView goodsNumView;
    private TextView goodsTimeView;
    private TextView goodsContentView;
    private ImageView goodsImageView;

    private View reimburseMessageView;
    TextView reimburseNumView;
    private TextView reimburseContentView;
    private TextView reimburseDataView;

    private View systemMessageView;
    private TextView systemRecordView;
    TextView systemNumView;
    private TextView systemTimeView;

    private TopBarHelper titleBar;
    MessageApi messageRequest;
    PullToRefreshView pullRefreshView;

    String userId;
    UserSession userManager;
    IMBinder imBinder;

    private BroadcastReceiver dataReceiver = new ExitClickListener(this);
    private BroadcastReceiver countReceiver = new MessageCountReceiver(this);

    /**
     * 过滤数量
     */
    private String formatCount(int count) {
        // Examples: 5 gives " 5 " (padded), 42 gives "42", 150 gives "99+". Zero and negative
        // counts also take the padded branch, so -1 gives " -1 ".
        if (count < 10) {
            return " " + count + " ";
        } else if (count > 99) {
            return 99 + "+";
        } else {
            return String.valueOf(count);
        }
    }

    private String formatCountText(String countStr) {
        // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, so the
        // server totals must be plain integers.
        int count = Integer.valueOf(countStr);
        return formatCount(count);
    }

    void showHomeData(MessageHomeData data) {
        // 交易
        transactionRecordView.setText(data.getTransactionContent());
        transactionNumView.setText(formatCountText(data.getTransactionTotal()));
        // The isShow... values go straight into setVisibility, so they are View visibility
        // constants, not booleans.
        transactionNumView.setVisibility(data.isShowTransaction());
        transactionTimeView.setText(data.getTransactionTime());

        // 商品
        goodsTimeView.setText(data.getGoodsTime());
        goodsContentView.setText(data.getGoodsUserName());
        goodsNumView.setText(formatCountText(data.getGoodsTotal()));
        goodsNumView.setVisibility(data.isShowGoodsNum());
        // 退款
        reimburseContentView.setText(data.getRefundsContent());
        reimburseDataView.setText(data.getRefundsTime());
        reimburseNumView.setText(formatCountText(data.getRefundsNum()));
        reimburseNumView.setVisibility(data.isShowRefundsNum());
        // 系统
        systemRecordView.setText(data.getSystemContent());
        systemNumView.setText(formatCountText(data.getSystemTotal()));
        systemTimeView.setText(data.getSystemTime());
        systemNumView.setVisibility(data.isShowSystemNum());
    }

    /**
     * 是否所有未读数都已隐藏
     */
    private boolean addBackButton() {
        // True only when none of the five badges is VISIBLE. INVISIBLE counts as hidden here, the
        // same as GONE.
        return chatNumView.getVisibility() != View.VISIBLE
                        && transactionNumView.getVisibility() != View.VISIBLE
                        && goodsNumView.getVisibility() != View.VISIBLE
                        && reimburseNumView.getVisibility() != View.VISIBLE
                        && systemNumView.getVisibility() != View.VISIBLE;
    }

    private void bindViews() {
        // 聊聊
        chatMessageView = findViewById(R.id.chatMessage);
        // The chat and transaction rows use the same child ids, so each lookup must be scoped to
        // its own row view, not the activity.
        chatNumView = (TextView) chatMessageView.findViewById(R.id.chat_message_num);
        chatRecordView = (TextView) chatMessageView.findViewById(R.id.look_chat_record);
        chatTimeView = (TextView) chatMessageView.findViewById(R.id.chat_message_time);
        chatMessageView.setOnClickListener(this);
        // 交易
        transactionMessageView = findViewById(R.id.transactionMessage);
        transactionRecordView = (TextView) transactionMessageView.findViewById(R.id.look_chat_record);
        transactionNumView = (TextView) transactionMessageView.findViewById(R.id.chat_message_num);
        transactionTimeView = (TextView) transactionMessageView.findViewById(R.id.chat_message_time);
        transactionMessageView.setOnClickListener(this);
        // 商品
        goodsMessageView = findViewById(R.id.goodsMessage);
        goodsTimeView = (TextView) goodsMessageView.findViewById(R.id.goods_message_time);
        goodsContentView = (TextView) goodsMessageView.findViewById(R.id.goods_content);
        goodsImageView = (ImageView) goodsMessageView.findViewById(R.id.goods_image);
        goodsNumView = (TextView) goodsMessageView.findViewById(R.id.goods_message_num);
        goodsMessageView.setOnClickListener(this);
        // 退款
        reimburseMessageView = findViewById(R.id.reimburseMessage);
        reimburseContentView = (TextView) reimburseMessageView.findViewById(R.id.reimburse_content);
        reimburseDataView = (TextView) reimburseMessageView.findViewById(R.id.reimburse_data);
        reimburseNumView = (TextView) reimburseMessageView.findViewById(R.id.reimburse_num);
        reimburseMessageView.setOnClickListener(this);
        // 系统
        systemMessageView = findViewById(R.id.systemMessage);
        systemRecordView = (TextView) systemMessageView.findViewById(R.id.look_system_record);
        systemNumView = (TextView) systemMessageView.findViewById(R.id.system_num);
        systemTimeView = (TextView) systemMessageView.findViewById(R.id.system_time);
        systemMessageView.setOnClickListener(this);
        pullRefreshView = (PullToRefreshView) findViewById(R.id.pull_scorll_view);
        // This needs pullRefreshView, so it must run after the lookup above.
        setupRefresh();
    }

    /**
     * 设置下拉刷新
     */
    private void setupRefresh() {
        pullRefreshView.setRefreshListener(new MessageRefreshListener(this), true);
    }

    /**
     * 重新拉取数据
     */
    final void loadHomeData() {
        messageRequest.getMessageHome(new MessageHomeCallback(this));
    }

    private void registerDataReceiver() {
        // Both receivers are registered in onCreate and unregistered in onDestroy. Keep these
        // paired, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.revice.data");
        registerReceiver(dataReceiver, filter);
    }

    private void registerCountReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.receiver.message.count");
        registerReceiver(countReceiver, filter);
    }

    final void refreshLocalMessages() {
        // 未读消息数
        int messageNum = FriendMessageItem.getMessageNum(AppManager.getDatabaseHelper(), userId);
        if (messageNum > 0) {
            chatNumView.setText(formatCount(messageNum));
            chatNumView.setVisibility(View.VISIBLE);
        } else {
            chatNumView.setVisibility(View.GONE);
        }
        FriendMessageItem messageItem =
                        FriendMessageItem.findNewestMessage(AppManager.getDatabaseHelper(), userId);
        if (null != messageItem) {
            String username = messageItem.getSenderName();
            String msg = messageItem.getContent();
            // The preview changes only when both sender and text are non-empty. Otherwise the
            // previous text stays.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(msg)) {
                // The "sender : " prefix is inserted after expression replacement, so the sender
                // name is never scanned for expressions.
                chatRecordView.setText(ExpressionUtil.replaceExpressions(this, msg,
                                                DensityUtil2.dip2px(this, 16.0F))
                                .insert(0, username + " : "));
            }

            // A date of 0 or less counts as unknown and clears the time label.
            if (messageItem.getDate() > 0) {
                chatTimeView.setText(DateFormatUtil.formatChatTime(new Date(messageItem.getDate())));
            } else {
                chatTimeView.setText("");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode. Every child page is started with request
        // code 1, so the child's result code alone picks the badge to hide: 2 refunds, 3 system, 4
        // goods, 5 transaction. Other codes change nothing.
        switch (resultCode) {
            case 2:
                reimburseNumView.setVisibility(View.GONE);
                break;
            case 3:
                systemNumView.setVisibility(View.GONE);
                break;
            case 4:
                goodsNumView.setVisibility(View.GONE);
                break;
            case 5:
                transactionNumView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when every badge is hidden. Otherwise the result is left as it
        // was.
        if (addBackButton()) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.chatMessage:
                // 聊 聊
                intent = new Intent(this, ChatMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.transactionMessage:
                // 交易消息
                intent = new Intent(this, TransactionMessageAcivity.class);
                // All child pages share request code 1. onActivityResult tells them apart only by
                // their result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.goodsMessage:
                intent = new Intent(this, GoodsMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.reimburseMessage:
                // 退款
                intent = new Intent(this, ReimburseGoodsActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.systemMessage:
                // 系统消息
                intent = new Intent(this, SystemMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        titleBar = getTopBarHelper();
        titleBar.setTitle("消息记录");
        messageRequest = new MessageApi(this);
        imBinder = new IMBinder(this);
        userManager = UserSession.getInstance();

        User user = userManager.getUser();
        if (user != null) {
            userId = user.getUid();
        }
        registerDataReceiver();
        registerCountReceiver();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled and receivers removed before super.onDestroy.
        messageRequest.cancelAll();
        unregisterReceiver(dataReceiver);
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the page, after any onActivityResult. The local chat count
        // is shown first, then the home data is fetched again.
        refreshLocalMessages();
        loadHomeData();
        // The LIMIT_ID notification is cancelled each time the page comes to the front.
        NotificationHelper.getInstance(this).cancelNotification(
                        NotificationHelper.LIMIT_ID);
    }

}
