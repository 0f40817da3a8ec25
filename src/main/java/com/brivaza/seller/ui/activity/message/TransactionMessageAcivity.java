package com.brivaza.seller.ui.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.message.TransactionMessage;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.dealmanager.OrderDetailActicity;
import com.brivaza.seller.ui.activity.dealmanager.OrderSortActivity;
import com.brivaza.seller.ui.activity.shopmanager.finance.BillListActivity;
import com.brivaza.sellerbuyer.common.MessageCountStore;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 交易动态
 * 
 */
@PageAnalytics
public class TransactionMessageAcivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ChatService messageLoader = null;
    TransactionDetailAdapter detailAdapter;
    TransactionAdapter adapter;
    TransactionMessage selectedMessage;
    ArrayList<TransactionMessage> messages;
    ArrayList<TransactionMessage> otherMessages;
    RefreshListView listView;
    private TitleBar titleBar = null;
    PageLayout pageLayout;

    // 加载交易消息，回调中保留 direction 以区分加载方向
    static void loadMessages(TransactionMessageAcivity activity, String time, String direction) {
        // The argument order here is (time, direction), the reverse of the other message screens'
        // loadMessages(direction, time).
        activity.messageLoader.loadTransactionMessages(time, direction, new TransactionMessageCallback(activity, direction));
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        if (arg1 == RESULT_OK) {
            switch (arg0) {
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new PageLayoutBuilder(this).build();
        setContentView(pageLayout.createContentView(R.layout.activity_transaction_message));
        titleBar = getTitleBar();
        titleBar.setTitle(R.string.transaction_message);
        messageLoader = new ChatService(this);
        messages = new ArrayList<TransactionMessage>();
        // Clears the stored "transaction" count for the current user. It is skipped when no user
        // is logged in.
        if (session.getUser() != null) {
            MessageCountStore.get(this, session.getUser()
                    .getUid()).clearCount("transaction");
        }
        pageLayout.startLoading();
        pageLayout.setOnRetryListener(new PictureItem(this));
        adapter = new TransactionAdapter(this);
        listView = (RefreshListView) findViewById(R.id.transaction_message);
        listView.setOnRefreshListener(ChatRefreshHeader.pullDown(),
                new TransactionRefreshListener(this), true);
        listView.setOnLoadMoreListener(ChatRefreshHeader.pullUp(),
                new TransactionLoadMoreListener(this));
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    private AppSession session = AppSession.getInstance();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageLoader.cancelRequests();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // position - 1 because the list has one row ahead of the data. The status is set before
        // branching, so it changes even when the return type matches no branch.
        TransactionMessage message = messages.get(arg2 - 1);
        message.setStatus(20);
        messages.get(arg2 - 1).setStatus(20);
        Intent intent = null;
        // getReturnType() must not be null. "orderInfo" opens the order detail, "account" opens
        // the bill list, and "shipments" opens accepted orders. Any other type opens nothing.
        if (message.getReturnType().equals("orderInfo")) {
            intent = OrderDetailActicity.newIntent(this, message.getOrderId(), message.getInfoId());
            // Request code 3 matches the case in onActivityResult that refreshes the adapter.
            startActivityForResult(intent, 3);
        } else if (message.getReturnType().equals("account")) {
            intent = new Intent(this, BillListActivity.class);
            intent.putExtra("param_info_id", message.getInfoId());
            startActivityForResult(intent, 3);
        } else if (message.getReturnType().equals("shipments")) {//订单 待发货
            intent = OrderSortActivity.createIntent(this, OrderType.getAcceptedOrderType(), Integer.valueOf(message.getInfoId()));
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onResume() {
        // The adapter is refreshed on every resume, so statuses changed in onItemClick are visible
        // on return. resetState is then called on the list before super.onResume.
        adapter.notifyDataSetChanged();
        listView.resetState();
        super.onResume();
    }

}
