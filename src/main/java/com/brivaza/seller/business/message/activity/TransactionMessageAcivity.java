/*
 * Screen listing transaction messages with pull-to-refresh and load-more. onCreate wraps the
 * layout in a status view, zeroes the user's transaction counter, wires up the list and requests
 * the first page with a null load type and type id. Each response goes to a
 * TransactionMessageCallback built with this activity and that request's load type. Tapping a row
 * marks it read and, depending on its return type, opens the order detail, the bill list or the
 * accepted-orders list under request code 3. Coming back redraws the list in onResume, and again
 * in onActivityResult when the result is OK.
 */
package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.business.dealmanager.activity.OrderSortActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.business.shopfinancemanager.activity.BillListActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.dealmanage.OrderType;
import com.brivaza.seller.model.message.TransactionMessage;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 交易消息
 */
@PageAnalytics
public class TransactionMessageAcivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * 消息服务
     */
    private MessageApi messageService = null;
    /**
     * 标题栏工具对象
     */
    private TopBarHelper titleBar = null;

    /**
     * 消息列表适配器
     */
    TransactionMessageAdapter adapter;

    TransactionMessageViewHolder footerAdapter;

    /**
     * 交易消息列表视图
     */
    RefreshListView listView;

    /**
     * 交易消息列表
     */
    ArrayList<TransactionMessage> messages;

    /**
     * Accessing the session and login information
     */
    private UserSession accountManager = UserSession.getInstance();

    ArrayList<TransactionMessage> messageCache;

    /**
     * 加载交易消息列表
     *
     * @param loadType 加载类型
     */
    void loadMessages(String loadType, String typeId) {
        // A new callback per request carries its load type, so a late response is still handled as
        // the kind of load that sent it.
        messageService.getTransactionMessages(loadType, typeId,
                new TransactionMessageCallback(this, loadType));
    }

    /**
     * 初始化消息列表
     */
    private void addBackButton() {
        adapter = new TransactionMessageAdapter(this);
        listView = (RefreshListView) findViewById(R.id.transaction_message);
        // Header pulls go to TransactionMessageReloadListener and footer loads to
        // TransactionMessageLoadMoreListener, while item taps come back to onItemClick here.
        listView.attachHeader(ListItemFactory.createHeader(), new TransactionMessageReloadListener(this), false);
        listView.attachFooter(ListItemFactory.createFooter(), new TransactionMessageLoadMoreListener(this));
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the screens opened with request code 3 trigger this redraw, which
        // shows the read status set before they were opened.
        if (resultCode == RESULT_OK
                && requestCode == 3) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned in onCreate, this wrapper switches the page between loading, error, empty and
     * content states.
     */
    LoadingView2 statusView;
    /**
     * 创建交易消息页面并加载布局
     *
     * @param savedInstanceState the old saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new PageLayoutBuilder(this).build();
        setContentView(statusView.createContentView(R.layout.activity_transaction_message));
        titleBar = getTopBarHelper();
        titleBar.setTitleRes(R.string.transaction_message);
        messageService = new MessageApi(this);
        messages = new ArrayList<TransactionMessage>();
        // 如果有用户信息
        if (accountManager.getUser() != null) {
            // The count is cleared only when a user is present, because the counter is looked up
            // by that user's uid.
            MessageCounter.getInstance(this, accountManager.getUser().getUid()).setCount("transaction", 0);
        }

        statusView.setReloadListener(new TransactionMessageRetryListener(this));
        addBackButton();
        statusView.showLoading();
        // A null load type and null type id request the first page.
        loadMessages(null, null);
    }

    /**
     * 释放消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageService.cancelAll();
    }

    TransactionMessage transactionMessage;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Subtracting 1 skips the single header attached in addBackButton, so list position 1 maps
        // to messages index 0.
        TransactionMessage transactionMessage = messages.get(position - 1);
        // The message is marked read before navigating, so its row redraws as read on return.
        transactionMessage.setStatus(TransactionMessage.STATUS_READ);
        messages.get(position - 1).setStatus(TransactionMessage.STATUS_READ);

        // The return type picks the target: orderInfo opens the order detail, account opens the
        // bill list and shipments opens the accepted-order list. Any other value opens nothing but
        // still leaves the message marked read.
        if (transactionMessage.getReturnType().equals(
                "orderInfo")) {
            startActivityForResult(OrderDetailActicity.newIntent(this, transactionMessage.getOrderId(),
                    Integer.valueOf(transactionMessage.getInfoId()), null),
                    3);
        } else if (transactionMessage.getReturnType().equals(
                "account")) {
            Intent intent = new Intent(this, BillListActivity.class);
            intent.putExtra("param_info_id", transactionMessage.getInfoId());
            startActivityForResult(intent, 3);
        } else if (transactionMessage.getReturnType().equals("shipments")) {
            startActivityForResult(OrderSortActivity.newIntent(this, OrderType
                            .getAcceptedOrderType(),
                    Integer.valueOf(transactionMessage.getInfoId())),
                    3);
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, including the first resume after onCreate has
        // created adapter and listView, so rows redraw and any refresh left running is ended.
        adapter.notifyDataSetChanged();
        listView.finishRefresh();
        super.onResume();
    }
}
