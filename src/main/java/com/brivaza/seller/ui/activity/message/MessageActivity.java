package com.brivaza.seller.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.seller.AppManager;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.MessageHomeData;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.chat.ChatManager;
import com.brivaza.seller.ui.activity.chat.ChatMessageActivity;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.PageTracker;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;
import com.brivaza.sellerbuyer.util.SmileyUtil;
import com.umeng.analytics.PageAnalytics;

import java.util.Date;

/**
 * 消息主页
 * 
 * 
 */
@PageAnalytics
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    private View transactionItemView;
    TextView transactionNumView;
    TextView transactionContentView;
    TextView transactionTimeView;
    private View chatItemView;
    private TextView chatNumView;
    private TextView chatContentView;
    private TextView chatTimeView;
    private View goodsItemView;
    private ImageView goodsImageView;
    TextView goodsContentView;
    TextView goodsNumView;
    TextView goodsTimeView;
    private View reimburseItemView;
    TextView refundsNumView;
    TextView refundsContentView;
    TextView refundsTimeView;
    private View systemItemView;
    TextView systemNumView;
    TextView systemContentView;
    TextView systemTimeView;
    private TitleBar actionBar;
    ChatManager chatManager;
    AppSession session;
    String userId;
    private ChatService messageLoader;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy. The two calls must
     * stay paired.
     */
    private BroadcastReceiver transactionReceiver = new TransactionReceiver(this);
    private BroadcastReceiver countReceiver = new CountReceiver(this);
    PullToRefreshView pullView;

    /**
     * 显示各类消息的摘要、数量和时间
     */
    static void showHomeData(MessageActivity activity, MessageHomeData data) {
        activity.transactionContentView.setText(data.getTransactionContent());
        activity.transactionNumView.setText(formatCountText(data.getTransactionTotal()));
        // setVisibility takes an int, so each isShow* getter must return a View visibility
        // constant such as VISIBLE or GONE.
        activity.transactionNumView.setVisibility(data.isShowTransaction());
        activity.transactionTimeView.setText(data.getTransactionTime());
        activity.goodsTimeView.setText(data.getGoodsTime());
        activity.goodsContentView.setText(data.getGoodsUserName());
        activity.goodsNumView.setText(formatCountText(data.getGoodsTotal()));
        activity.goodsNumView.setVisibility(data.isShowGoodsNum());
        activity.refundsContentView.setText(data.getRefundsContent());
        activity.refundsTimeView.setText(data.getRefundsTime());
        activity.refundsNumView.setText(formatCountText(data.getRefundsNum()));
        activity.refundsNumView.setVisibility(data.isShowRefundsNum());
        activity.systemContentView.setText(data.getSystemContent());
        activity.systemNumView.setText(formatCountText(data.getSystemTotal()));
        activity.systemTimeView.setText(data.getSystemTime());
        activity.systemNumView.setVisibility(data.isShowSystemNum());
    }

    /**
     * Requests the summary for every message type. It is called from onResume, so the summary
     * reloads each time the screen comes back to the front.
     */
    final void addLeftBackButton() {
        messageLoader.loadMessageHome(new ArbitrationImageListener(this));
    }

    /**
     * count must be a decimal integer string. Null or non-numeric text throws
     * NumberFormatException.
     */
    static String formatCountText(final String count) {
        return formatBadgeCount(Integer.valueOf(count).intValue());
    }

    /**
     * Counts below 10 get a space on each side, e.g. 5 -> " 5 ". Counts 10..99 are shown as they
     * are, and anything above 99 becomes "99+". Negative values also take the first branch: -1 ->
     * " -1 ".
     */
    static String formatBadgeCount(final int count) {
        return count < 10 ? " " + count + " " : count > 99 ? "99+" : String
                .valueOf(count);
    }

    /**
     * 刷新聊天消息的数量和最新记录
     */
    final void refreshChatMessages() {
        // The chat count and the newest message come from the local database for userId, not from
        // the server summary.
        int count = FriendMessageItem.getMessageNum(
                AppManager.getDatabaseHelper(), userId);
        if (count > 0) {
            chatNumView.setText(formatBadgeCount(count));
            chatNumView.setVisibility(View.VISIBLE);
        } else {
            chatNumView.setVisibility(View.GONE);
        }

        FriendMessageItem item = FriendMessageItem.findNewestMessage(
                AppManager.getDatabaseHelper(), userId);
        // If there is no stored message, the chat row keeps whatever it showed before.
        if (item != null) {
            String name = item.getSenderName();
            String chatContent = item.getContent();
            // The preview changes only when both the name and the content are non-empty. Smileys
            // are converted in the content alone at 16dp, and the "name : " prefix is inserted
            // afterwards, so the name is never parsed for smileys.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(chatContent)) {
                chatContentView.setText(SmileyUtil.toSpannable(MessageActivity.this,
                        chatContent, KeyboardUtil.dipToPx(this, 16.0F))
                        .insert(0, name + " : "));
            }
            // A date of 0 or less clears the time, so the 1970 epoch is never shown.
            if (item.getDate() > 0L) {
                chatTimeView.setText(DateUtils.format(new Date(item
                        .getDate())));
            } else {
                chatTimeView.setText("");
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The switch is on resultCode, not requestCode, because every child is started with
        // request code 1. Each child reports itself by its own result code: 2 refunds, 3 system, 4
        // goods, 5 transaction.
        switch (resultCode) {
            case 4:
                goodsNumView.setVisibility(View.GONE);
                break;
            case 2:
                refundsNumView.setVisibility(View.GONE);
                break;
            case 3:
                systemNumView.setVisibility(View.GONE);
                break;
            case 5:
                transactionNumView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when every badge is hidden. Otherwise the result stays at the
        // default RESULT_CANCELED.
        boolean bool = chatNumView.getVisibility() != View.VISIBLE
                && transactionNumView.getVisibility() != View.VISIBLE
                && goodsNumView.getVisibility() != View.VISIBLE
                && refundsNumView.getVisibility() != View.VISIBLE
                && systemNumView.getVisibility() != View.VISIBLE;
        if (bool) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.chatMessage: // 聊天信息
                // Chat is not started for a result. Its badge is refreshed instead by
                // refreshChatMessages in onResume.
                intent = new Intent(this, ChatMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.transactionMessage: // 交易消息
                intent = new Intent(this, TransactionMessageAcivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.goodsMessage: // 商品消息
                intent = new Intent(this, GoodsMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.reimburseMessage: // 退款退货
                intent = new Intent(this, ReimburseGoodsActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.systemMessage: // 系统消息
                intent = new Intent(this, SystemMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        actionBar = getTitleBar();
        actionBar.setTitle("消息记录");
        messageLoader = new ChatService(this);
        chatManager = new ChatManager(this);
        session = AppSession.getInstance();
        // Requires a logged-in user, since getUser() is dereferenced here.
        userId = session.getUser().getUid();
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match the senders' broadcast actions exactly, or the receivers
        // never fire.
        intentFilter.addAction("com.brivaza.seller.revice.data");
        registerReceiver(transactionReceiver, intentFilter);
        IntentFilter countIntentFilter = new IntentFilter();
        countIntentFilter.addAction("com.brivaza.seller.receiver.message.count");
        registerReceiver(countReceiver, countIntentFilter);
        chatItemView = findViewById(R.id.chatMessage);
        // The chat and transaction items use the same child ids, such as look_chat_record. Each
        // lookup is therefore scoped to its item view, not the whole activity.
        chatNumView = (TextView) chatItemView.findViewById(R.id.chat_message_num);
        chatContentView = (TextView) chatItemView
                .findViewById(R.id.look_chat_record);
        chatTimeView = (TextView) chatItemView.findViewById(R.id.chat_message_time);
        chatItemView.setOnClickListener(this);

        transactionItemView = findViewById(R.id.transactionMessage);
        transactionContentView = (TextView) transactionItemView
                .findViewById(R.id.look_chat_record);
        transactionNumView = (TextView) transactionItemView
                .findViewById(R.id.chat_message_num);
        transactionTimeView = (TextView) transactionItemView
                .findViewById(R.id.chat_message_time);
        transactionItemView.setOnClickListener(this);

        goodsItemView = findViewById(R.id.goodsMessage);
        goodsTimeView = (TextView) goodsItemView.findViewById(R.id.goods_message_time);
        goodsContentView = (TextView) goodsItemView.findViewById(R.id.goods_content);
        goodsImageView = (ImageView) goodsItemView.findViewById(R.id.goods_image);
        goodsNumView = (TextView) goodsItemView.findViewById(R.id.goods_message_num);
        goodsItemView.setOnClickListener(this);

        reimburseItemView = findViewById(R.id.reimburseMessage);
        refundsContentView = (TextView) reimburseItemView
                .findViewById(R.id.reimburse_content);
        refundsTimeView = (TextView) reimburseItemView
                .findViewById(R.id.reimburse_data);
        refundsNumView = (TextView) reimburseItemView
                .findViewById(R.id.reimburse_num);
        reimburseItemView.setOnClickListener(this);

        systemItemView = findViewById(R.id.systemMessage);
        systemContentView = (TextView) systemItemView
                .findViewById(R.id.look_system_record);
        systemNumView = (TextView) systemItemView.findViewById(R.id.system_num);
        systemTimeView = (TextView) systemItemView.findViewById(R.id.system_time);
        systemItemView.setOnClickListener(this);
        pullView = (PullToRefreshView) findViewById(R.id.pull_scorll_view);
        pullView.setOnRefreshListener(new ArbitrationTextWatcher(this),
                true);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled and the receivers unregistered before super.onDestroy,
        // while the activity is still valid.
        messageLoader.cancelRequests();
        chatManager.release();
        unregisterReceiver(transactionReceiver);
        unregisterReceiver(countReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so counts cleared in child screens show up on return.
        refreshChatMessages();
        addLeftBackButton();
        PageTracker.getInstance(this).track(PageTracker.MESSAGE);
    }

}
