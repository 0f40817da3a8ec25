package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * System message list page. The first page loads with a null load type and date 0. Older pages
 * load with "before" and the created time of the last message held.
 */
@PageAnalytics
public class SystemMessageActivity extends BaseActivity {

    /**
     * 消息服务
     */
    private MessageApi messageService = null;

    /**
     * 消息列表适配器
     */
    SystemMessageAdapter adapter = null;

    /**
     * 系统消息列表视图
     */
    RefreshListView listView = null;

    /**
     * 系统消息列表
     */
    ArrayList<SystemMessage> messages = null;

    /**
     * Accessing the session and login information
     */
    private UserSession accountManager = UserSession.getInstance();
    /**
     * 标题栏工具对象
     */
    private TopBarHelper titleBar;

    private SystemMessageItemClickListener itemClickListener;

    /**
     * Null for the first load or a refresh, "before" while loading older messages. The refresh and
     * load-more listeners set it.
     */
    String loadType;

    Resources resources;

    LoadingView2 statusView;

    /**
     * 加载系统消息列表
     *
     * @param loadType 加载类型
     */
    void loadMessages(String loadType, long date) {
        // The callback keeps its own copy of loadType, so it can merge the result as a first page
        // or append it as an older page.
        messageService.getSystemMessages(loadType, date,
                new SystemMessageListCallback(SystemMessageActivity.this, loadType));
    }

    /**
     * 初始化消息列表
     */
    private void addBackButton() {
        listView = (RefreshListView) findViewById(R.id.system_message_list);
        listView.setOnItemClickListener(itemClickListener);
        listView.attachHeader(ListItemFactory.createHeader(), new SystemMessageRefreshListener(this), false);
        listView.attachFooter(ListItemFactory.createFooter(), new SystemMessageLoadMoreListener(this));
        // The adapter reads from the activity's messages list, which onCreate creates before this
        // method runs.
        adapter = new SystemMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 如果有修改过
            switch (requestCode) {
                // Only request code 1 is handled. A RESULT_OK for it redraws the rows so status
                // changes made on the opened screen show.
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 创建消息到页面并加载布局
     *
     * @param savedInstanceState the old saved instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new PageLayoutBuilder(this).build();
        setContentView(statusView.createContentView(R.layout.activity_message_system));
        // Opening the page clears pending notifications for the session.
        UserSession.getInstance().cancelNotifications();
        titleBar = getTopBarHelper();
        titleBar.setTitleRes(R.string.system_message);
        messageService = new MessageApi(this);
        messages = new ArrayList<SystemMessage>();
        itemClickListener = new SystemMessageItemClickListener(this);
        resources = getResources();
        // 如果有用户信息
        if (accountManager.getUser() != null) {
            // Sets this user's stored system message count to zero. It is skipped when no user is
            // logged in.
            MessageCounter.getInstance(this, accountManager.getUser().getUid()).setCount("systemMsgCount", 0);
        }
        statusView.setReloadListener(new SystemMessageRetryListener(this));
        // Must run after itemClickListener is created above, because the list takes that listener
        // here.
        addBackButton();
        statusView.showLoading();
        // Null type with date 0 requests the first page. loadType is kept null to match.
        loadType = null;
        loadMessages(null, 0);
    }

    /**
     * 释放消息
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the message service created in onCreate.
        messageService.release();
    }
}
