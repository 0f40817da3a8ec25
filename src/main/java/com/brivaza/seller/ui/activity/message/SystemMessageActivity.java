package com.brivaza.seller.ui.activity.message;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.SystemMessage;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.common.MessageCountStore;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 系统消息
 * 
 */
@PageAnalytics
public class SystemMessageActivity extends BaseActivity {

    private TitleBar titleBar;
    private SystemItemClickListener itemClickListener;
    PageLayout pageLayout;
    ChatService messageLoader = null;
    SystemMessageAdapter adapter = null;
    RefreshListView listView = null;
    ArrayList<SystemMessage> messages = null;
    Resources resources;
    String userId;

    // 加载系统消息，回调中保留 direction 以区分加载方向
    static void loadMessages(SystemMessageActivity activity, String direction, long time) {
        activity.messageLoader.loadSystemMessages(direction, time, new SystemMessageCallback(activity, direction));
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        // Only request code 1 with RESULT_OK refreshes the list. Any other result leaves it as it
        // is.
        if (arg1 == RESULT_OK) {
            switch (arg0) {
                case 1:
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
        setContentView(pageLayout.createContentView(R.layout.activity_message_system));
        // Both the session's system-message flag and the stored "systemMsgCount" are cleared as
        // soon as the screen opens, before any data loads.
        AppSession.getInstance().clearSystemMessageFlag();
        titleBar = getTitleBar();
        titleBar.setTitle(R.string.system_message);
        messageLoader = new ChatService(this);
        messages = new ArrayList<SystemMessage>();
        itemClickListener = new SystemItemClickListener(this, (byte) 0);
        resources = getResources();
        if (session.getUser() != null) {
            MessageCountStore.get(this, session.getUser()
                    .getUid()).clearCount("systemMsgCount");
        }
        pageLayout.setOnRetryListener(new PageRetryListener(this));
        pageLayout.startLoading();
        listView = (RefreshListView) findViewById(R.id.system_message_list);
        // Item clicks go to itemClickListener rather than the activity itself.
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(ChatRefreshHeader.pullDown(),
                new SystemRefreshListener(this), true);
        listView.setOnLoadMoreListener(ChatRefreshHeader.pullUp(),
                new SystemLoadMoreListener(this));
        adapter = new SystemMessageAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * As a field initialiser this runs before onCreate, so session is usable there.
     */
    private AppSession session = AppSession.getInstance();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        messageLoader.cancelRequests();
    }

}
