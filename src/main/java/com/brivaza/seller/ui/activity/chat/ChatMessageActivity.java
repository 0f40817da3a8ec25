/*
 * Lists the logged-in user's chat conversations from the local database and opens a one-to-one
 * chat for the tapped row. The list is reloaded in onResume, so it reflects the database each time
 * the screen becomes visible. A receiver for the data action is registered in onCreate and
 * unregistered in onDestroy, and a PageLayout wrapper switches between the list and an empty view.
 */
package com.brivaza.seller.ui.activity.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppManager;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.adapter.ChatMessageAdapter;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.PageTracker;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 聊天消息列表
 */
@PageAnalytics
public class ChatMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    RefreshListView listView = null;
    PageLayout pageLayout;

    private ChatMessageAdapter messageAdapter = null;
    private AppSession userSession = AppSession.getInstance();
    private BroadcastReceiver messageReceiver = new MessageReceiver(this);

    /**
     * Reads every message box stored for the current user's uid and replaces the adapter contents
     * with them; when none are found the adapter keeps its previous items and only the page layout
     * switches to the empty state.
     */
    final void loadMessages() {
        ArrayList<FriendMessageItem> messageRecords = FriendMessageItem.findAllMessageBox(AppManager.getDatabaseHelper(), userSession.getUser().getUid());
        if (messageRecords != null && !messageRecords.isEmpty()) {
            messageAdapter.clear();
            messageAdapter.addAll(messageRecords);
            messageAdapter.notifyDataSetChanged();
            pageLayout.showContent();
        } else {
            pageLayout.showEmpty("没有数据");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n().a("聊天消息");
        pageLayout = new PageLayoutBuilder(this).build();
        pageLayout.setOnRetryListener(new ChatItemClickListener(this));
        // The list layout is wrapped so pageLayout can swap it for its empty view.
        setContentView(pageLayout.wrap(R.layout.fragment_chat_message_listview));
        messageAdapter = new ChatMessageAdapter(this);
        listView = (RefreshListView) findViewById(R.id.chat_message_listview);
        listView.setOnItemClickListener(this);
        listView.setRefreshListener(ChatRefreshHeader.create(), new ChatRefreshListener(this));
        listView.setAdapter(messageAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brivaza.seller.revice.data");
        registerReceiver(messageReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows are the FriendMessageItem entries from loadMessages; the row's fid names the friend
        // for the chat screen.
        FriendMessageItem item = (FriendMessageItem) listView.getItemAtPosition(i);
        startActivity(ChatOneToOneActivity.createIntent(this, item.getFid()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up unread counts that the chat screen writes to zero in its
        // onResume and finish.
        loadMessages();
        PageTracker.getInstance(this).record(PageTracker.TYPE_CHAT);
    }
}
