/*
 * Shows the seller's conversation list from the local database and opens a one-to-one chat when an
 * item is tapped. onCreate builds the page and a FriendManager. Each onResume reloads the list,
 * asks the socket service for friends and clears the chat notification. FriendManager and
 * RefreshListener both call back into loadMessages, so the list is re-read on every incoming
 * socket message and on every pull-to-refresh. The state view switches between the empty text and
 * the list.
 */
package com.brivaza.seller.business.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.chat.adapter.ChatMessageAdapter;
import com.brivaza.seller.init.AppManager;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.chatmodel.FriendMessageItem;
import com.brivaza.sellerbuyer.common.NotificationHelper;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 会话消息列表
 */
@PageAnalytics
public class ChatMessageActivity extends BaseActivity implements OnItemClickListener {

	RefreshListView listView = null;

	private ChatMessageAdapter adapter = null;

	private FriendManager friendManager;
	UserSession userManager = UserSession.getInstance();
	LoadingView2 stateView;

	/**
	 * Builds the whole page, not only a back button: the title, the state view wrapping the list
	 * layout, the adapter, item clicks and the pull header. stateView and adapter must exist
	 * before loadMessages runs in onResume.
	 */
	private void addBackButton() {
		getTopBarHelper().setTitle("聊天消息");
		stateView = new PageLayoutBuilder(this).build();
		stateView.setReloadListener(new EmptyDataListener(this));
		View contentView = stateView.createContentView(R.layout.fragment_chat_message_listview);
		setContentView(contentView);

		adapter = new ChatMessageAdapter(this);
		listView = (RefreshListView) findViewById(R.id.chat_message_listview);
		listView.setOnItemClickListener(this);
		listView.attachHeader(ListItemFactory.createHeader(), new RefreshListener(this));
		listView.setAdapter(adapter);
	}

	/**
	 * Replaces the adapter's items with every message box stored for the logged-in uid. On a null
	 * or empty result only the empty state is shown, and the adapter is left untouched.
	 */
	final void loadMessages() {
		ArrayList<FriendMessageItem> list = FriendMessageItem.findAllMessageBox(
				AppManager.getDatabaseHelper(), userManager.getUid());
		if (list == null || list.isEmpty()) {
			stateView.showEmpty("没有数据");
			return;
		}
		adapter.clear();
		adapter.addItems(list);
		adapter.notifyDataSetChanged();
		stateView.showContent();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FriendManager is created here because onResume, which runs after onCreate, calls
		// requestFriends on it.
		friendManager = new FriendManager(this, this);
		addBackButton();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FriendMessageItem item = (FriendMessageItem) listView
				.getItemAtPosition(position);
		// Opens the chat with the fid of the tapped message box. No phone number is passed, so the
		// chat page gets it from its friend-info request.
		startActivity(ChatOneToOneActivity.createIntent(this, item.getFid()));
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMessages();
		// requestFriends sends nothing until the socket service is bound, and onServiceConnected
		// sends it at that point.
		friendManager.requestFriends();
		NotificationHelper.getInstance(this).cancelNotification(NotificationHelper.FIRST_ID);
	}
}
