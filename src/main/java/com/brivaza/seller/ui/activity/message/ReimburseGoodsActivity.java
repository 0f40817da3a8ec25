package com.brivaza.seller.ui.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ChatService;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.dealmanager.OrderDetailActicity;
import com.brivaza.seller.ui.activity.dealmanager.TrackLogisticsActivity;
import com.brivaza.seller.ui.activity.returns.ReturnsDetailActivity;
import com.brivaza.sellerbuyer.common.MessageCountStore;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.PageLayout;
import com.brivaza.sellerbuyer.ui.PageLayoutBuilder;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 申请退款信息
 * 
 */
@PageAnalytics
public class ReimburseGoodsActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ChatService messageLoader;
	ReimburseAdapter adapter;
	RefreshListView listView;
	ArrayList<Reimburse> reimburses;
	PageLayout pageLayout;
	Resources resources;

	// 加载退货退款消息，回调中保留 direction 以区分加载方向
	static void loadMessages(ReimburseGoodsActivity activity, String direction, long time) {
		activity.messageLoader.loadReimburseMessages(direction, time, new ReimburseMessageCallback(activity, direction));
	}

	@Override
	public void finish() {
		// Every exit sets result code 2, which MessageActivity uses to hide the refunds badge,
		// however this screen is left.
		setResult(2);
		super.finish();
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Request code 2 matches the startActivityForResult calls in onItemClick. Other codes, and
		// results that are not OK, leave the list as it is.
		if (arg1 == RESULT_OK) {
			switch (arg0) {
			case 2:
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.look_reimburse_logistics:
			Reimburse reimburse = (com.brivaza.seller.model.message.Reimburse) v
					.getTag();
			Intent intent = new Intent(this, TrackLogisticsActivity.class);
			intent.putExtra("order_data", Integer.valueOf(reimburse.getOrderId()));
			intent.putExtra("order_sn", reimburse.getOrderNumber());
			intent.putExtra("logistics_type", 2);
			startActivity(intent);
			break;
		}
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		setContentView(pageLayout.createContentView(R.layout.activity_reimburse_money_goods));
		getTitleBar().setTitle("退货退款消息");
		messageLoader = new ChatService(this);
		reimburses = new ArrayList<Reimburse>();
		pageLayout.startLoading();
		pageLayout.setOnRetryListener(new CertificateImageAdapter(this));
		listView = (RefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(ChatRefreshHeader.pullDown(),
				new ReimburseRefreshListener(this), true);
		listView.setOnLoadMoreListener(ChatRefreshHeader.pullUp(),
				new ReimburseLoadMoreListener(this));
		listView.setOnItemClickListener(this);
		adapter = new ReimburseAdapter(this, (byte) 0);
		listView.setAdapter(adapter);
		resources = getResources();
		// Clears the stored "returnMsgGoods" count for the current user. It is skipped when no
		// user is logged in.
		if (session.getUser() != null) {
			MessageCountStore.get(this, session.getUser()
					.getUid()).clearCount("returnMsgGoods");
		}
	}

	@Override
	protected void onDestroy() {
		messageLoader.cancelRequests();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 because the list has one row ahead of the data. Status 20 is set before the
		// branches, so it applies even when no return type matches.
		Reimburse message = reimburses.get(position - 1);
		message.setStatus(20);
		// getReturnType() must not be null. "refundInfo" opens the returns detail with type 3 and
		// "salesReturnInfo" with type 2, and both are skipped when isShow() is true.
		if (message.getReturnType().equals("refundInfo")) {
			if (!message.isShow()) {
				Intent intent = ReturnsDetailActivity.newIntent(this,
						message.getOrderIdInt(), message.getId(),
						-1,
						3, false);
				startActivityForResult(intent, 2);
			}
		} 
		if (message.getReturnType().equals("salesReturnInfo")) {
			if (!message.isShow()) {
				Intent intent = ReturnsDetailActivity.newIntent(this,
						message.getOrderIdInt(), message.getId(),
						-1,
						2, false);
				startActivityForResult(intent, 2);
			}
		}
		// "orderInfo" opens the order detail whatever isShow() returns.
		if (message.getReturnType().equals("orderInfo")) {
			Intent intent = OrderDetailActicity.newIntent(this, message.getOrderIdInt(), message.getId());
			startActivityForResult(intent, 2);
		}
	}


	/**
	 * As a field initialiser this runs before onCreate, so session is set by the time onCreate
	 * reads it.
	 */
	private AppSession session = AppSession.getInstance();

}
