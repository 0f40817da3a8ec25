package com.brivaza.seller.business.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.message.fetch.MessageApi;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.sellerbuyer.common.MessageCounter;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心-商品消息页面
 */
@PageAnalytics
public class GoodsMessageActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// 商品消息列表
	RefreshListView listView;

	// 消息列表数据
	ArrayList<GoodsMessage> goodsMessages;
	// 消息列表adapter
	GoodsMessageAdapter adapter;
	// 消息网络请求
	private MessageApi messageRequest;
	// 状态页面
	LoadingView2 pageLayout;

	private HashMap<Integer, ArrayList<GoodsMessage>> goodsCache;
	private UserSession userManager = UserSession.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		setContentView(pageLayout.createContentView(R.layout.activity_goods_message_layout));
		getTopBarHelper().setTitle("商品消息");
		goodsMessages = new ArrayList<GoodsMessage>();
		addBackButton();
		goodsCache = new HashMap<Integer, ArrayList<GoodsMessage>>();
		messageRequest = new MessageApi(this);
		// The "goods" unread count is reset only when a user is logged in. With no user, the
		// counter is left untouched.
		if (userManager.getUser() != null) {
			// 清空消息计数
			MessageCounter.getInstance(this,
					userManager.getUser().getUid()).setCount("goods", 0);
		}
		// The full-page loading view shows before the first request. A null status with id 0 asks
		// for the first page.
		pageLayout.showLoading();
		loadMessages(null, 0L);

	}

	@Override
	public void onClick(View v) {
		// Every view wired to this listener must carry its GoodsMessage as the tag, or the cast
		// fails. The tapped view is hidden after expanding, so the same message cannot be expanded
		// twice.
		GoodsMessage message = (GoodsMessage) v.getTag();
		message.setShowAll(true);
		adapter.notifyDataSetChanged();
		v.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled after the cached and listed data are dropped.
		goodsCache.clear();
		goodsMessages.clear();
		messageRequest.cancelAll();
	}

	/**
	 * 加载消息列表
	 */
	void loadMessages(String status, long id) {
		messageRequest.getGoodsMessages(status, id, new GoodsMessageCallback(
				this, status));
	}

	/**
	 * 初始化消息列表
	 */
	private void addBackButton() {
		listView = (RefreshListView) findViewById(R.id.goods_message_listView);
		listView.setOnItemClickListener(this);
		listView.attachHeader(ListItemFactory.createHeader(),
				new GoodsMessageReloadListener(this), false);
		listView.attachFooter(ListItemFactory.createFooter(),
				new GoodsMessageLoadMoreListener(this));
		adapter = new GoodsMessageAdapter(this);
		listView.setAdapter(adapter);
		pageLayout.setReloadListener(new GoodsMessageRetryListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of goodsMessages. Position 1 maps to index 0, and position
		// 0 has no message.
		GoodsMessage message = goodsMessages.get(position - 1);
		// The status change is local to the item. notifyDataSetChanged redraws the row before the
		// goods page opens.
		message.setStatus(GoodsMessage.STATUS_READ);
		adapter.notifyDataSetChanged();
		Intent intent = MainActivity.createGoodsIntent(this,
				R.id.goods_manager_tab_offshelf_cb, message.getId());
		startActivity(intent);
	}

}
