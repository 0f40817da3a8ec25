package com.brivaza.seller.ui.activity.message;

import android.os.Bundle;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.Comstomer.ComstomerContent;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.ArrayList;

/**
 * 客服消息
 * 
 */
@Deprecated
public class ComstomerMessageActivity extends BaseActivity {
	private TitleBar titleBar;
	RefreshListView listView = null;
	ComstomerMessageAdapter messageAdapter = null;
	ArrayList<ComstomerContent> messages = null;
	ChatBuyerAdapter adapter = null;
	ChatService messageLoader = null;

	// 加载最后一条消息之前的消息
	static void loadOlderMessages(ComstomerMessageActivity activity) {
		// Uses the time of the last item in messages as the "before" cursor, so messages must hold
		// at least one item; on an empty list get(-1) throws IndexOutOfBoundsException.
		activity.messageLoader.loadCustomerMessages(new ComstomerLoadMoreCallback(activity),
				String.valueOf(activity.messages.get(activity.messages.size() - 1).getTime()), "before");
	}

	// 加载最新的消息
	static void loadNewerMessages(ComstomerMessageActivity activity) {
		// Passes no time cursor, only the "after" direction, so this call does not depend on what
		// messages already holds.
		activity.messageLoader.loadCustomerMessages(new ComstomerRefreshCallback(activity), null, "after");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comstomer_system);
		titleBar = getTitleBar();
		titleBar.setTitle(R.string.comstomer_message);
		messageLoader = new ChatService(this);
		messages = new ArrayList<ComstomerContent>();
		messageAdapter = new ComstomerMessageAdapter(this, (byte) 0);
		adapter = new ChatBuyerAdapter(this);
		listView = (RefreshListView) findViewById(R.id.comstomer_message);
		listView.setOnLoadMoreListener(ChatRefreshHeader.pullUp(),
				new ApplyUploadCallback(this));
		listView.setOnRefreshListener(ChatRefreshHeader.pullDown(),
				new EntTypeSelectListener(this), true);
		listView.setAdapter(adapter);
	}

}
