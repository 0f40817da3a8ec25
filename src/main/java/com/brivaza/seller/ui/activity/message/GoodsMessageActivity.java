package com.brivaza.seller.ui.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.MainActivity;
import com.brivaza.sellerbuyer.common.MessageCountStore;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品消息
 * 
 */
@PageAnalytics
public class GoodsMessageActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	ChatService messageLoader;
	AddressSubmitCallback adapter;
	ArrayList<GoodsMessage> goodsList;
	RefreshListView listView;
	private HashMap<Integer, ArrayList<GoodsMessage>> messageCache;
	PageLayout pageLayout;

	// 加载商品消息，回调中保留 direction 以区分加载方向
	static void loadMessages(GoodsMessageActivity activity, String direction, long time) {
		// time is the cursor the direction is measured from. The same direction string goes to
		// both the service and the callback.
		activity.messageLoader.loadGoodsMessages(direction, time, new GoodsMessageCallback(activity, direction));
	}

	@Override
	public void onClick(View arg0) {
		// Each clickable view's tag must be the GoodsMessage it belongs to. A missing tag gives a
		// NullPointerException on the next line.
		GoodsMessage postion = (GoodsMessage) arg0.getTag();
		postion.setShowAll(true);
		adapter.notifyDataSetChanged();
		// The clicked view is hidden after expanding, so each message can be expanded from it only
		// once.
		arg0.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		setContentView(pageLayout.createContentView(R.layout.activity_goods_message_layout));
		pageLayout.startLoading();
		getTitleBar().setTitle("商品消息");
		goodsList = new ArrayList<GoodsMessage>();
		listView = (RefreshListView) findViewById(R.id.goods_message_listView);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(ChatRefreshHeader.pullDown(),
				new GoodsRefreshListener(this), true);
		listView.setOnLoadMoreListener(ChatRefreshHeader.pullUp(),
				new GoodsLoadMoreListener(this));
		adapter = new AddressSubmitCallback(this, (byte) 0);
		listView.setAdapter(adapter);		
		pageLayout.setOnRetryListener(new AddressLayoutListener(this));
		messageCache = new HashMap<Integer, ArrayList<GoodsMessage>>();
		messageLoader = new ChatService(this);
		// Clears the stored "goods" count for the current user. The step is skipped when no user
		// is logged in.
		if (session.getUser() != null) {
			MessageCountStore.get(this, session.getUser()
					.getUid()).clearCount("goods");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		messageCache.clear();
		goodsList.clear();
		messageLoader.cancelRequests();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list view has one row ahead of the data, so item positions start at 1. position - 1
		// maps back into goodsList.
		GoodsMessage goodsMessage = goodsList.get(position -1);
		// Sets status 20 and refreshes the adapter before opening the goods tab, so the row
		// already shows the new status when the user comes back.
		goodsMessage.setStatus(20);
		adapter.notifyDataSetChanged();
		startActivity(MainActivity.createGoodsIntent(this, R.id.goods_manager_tab_offshelf_cb, goodsMessage.getId()));
	}

	/**
	 * As a field initialiser this runs before onCreate, even though it is declared last, so
	 * session is already set when onCreate reads it.
	 */
	private AppSession session = AppSession.getInstance();

}
