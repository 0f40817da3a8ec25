/*
 * Lists the shop's fans in a pull-to-refresh list and links each fan to a customer record.
 * onCreate sets up a FansAdapter with a FansItemListener, a refresh header with a
 * FansRefreshListener, and load-more, then calls addLeftBackButton to ask ShopService for fans
 * before lastFansId. openFan shows a toast until markDataLoaded has set dataLoaded. After that it
 * opens the customer detail screen (request 1) for a fan who is already a customer with a positive
 * id, and otherwise the add-contact screen (request 0). onActivityResult then updates the
 * remembered fan's type and customer id and refreshes the adapter.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.Fans;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.customermanager.CustomAddContactActivity;
import com.brivaza.seller.ui.activity.customermanager.CustomerDetailActivity;
import com.brivaza.seller.ui.adapter.shop.FansAdapter;
import com.brivaza.seller.ui.view.CustomerListDivider;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopFansActivity extends BaseActivity {

    private ShopService shopService;
	TextView summaryView;
	RefreshListView fansListView;
	FansAdapter fansAdapter;
	/**
	 * The fan last opened by openFan, which is the only object onActivityResult changes.
	 */
	Fans selectedFan;
	int selectedIndex = -1;
	/**
	 * Cursor passed to getFans along with "before", starting at 0.
	 */
	long lastFansId = 0;
	boolean dataLoaded = false;

	static void openFan(ShopFansActivity activity, Fans fans) {
		if (!activity.dataLoaded) {
			activity.showToastById(R.string.general_refreshing);
		} else {
			activity.selectedFan = fans;
			if (fans.isCustomer() && fans.getCustomerId() > 0) {
				Intent intent = new Intent(activity, CustomerDetailActivity.class);
				intent.putExtra("customerid", fans.getCustomerId());
				activity.startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(activity, CustomAddContactActivity.class);
				intent.putExtra("addtype", "4");
				intent.putExtra("user_id", fans.getUserId());
				intent.putExtra("customer_source", 1);
				activity.startActivityForResult(intent, 0);
			}
		}
	}

	static void markDataLoaded(ShopFansActivity activity) {
		activity.dataLoaded = true;
	}

	final void addLeftBackButton() {
        shopService.getFans("before", lastFansId, new FansLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null selectedFan means no fan has been opened yet, so the result is ignored.
		if (resultCode == RESULT_OK && data != null && selectedFan != null) {
			// For request 0, a positive customerid turns the fan into type 1 with that id. For
			// request 1, an edit_state of "deleted" resets it to type 0 and customer id 0.
			if (requestCode == 0) {
				int customerId = data.getIntExtra("customerid", 0);
				if (customerId > 0) {
					selectedFan.setType(1);
					selectedFan.setCustomerId(customerId);
					fansAdapter.notifyDataSetChanged();
				}
			} else if (requestCode == 1) {
				String editState = data.getStringExtra("edit_state");
				if ("deleted".equals(editState)) {
					selectedFan.setType(0);
					selectedFan.setCustomerId(0);
					fansAdapter.notifyDataSetChanged();
				}
			}
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        shopService = new ShopService(this);
        fansAdapter = new FansAdapter(this, new FansItemListener(this));

		TitleBar titleBar = getCustomTitle();
		titleBar.setTitle(R.string.shop_manager_fans);

		setContentView(R.layout.activity_shop_fans);
		summaryView = (TextView) findViewById(R.id.shop_fans_summary_textview);
		fansListView = (RefreshListView) findViewById(R.id.shop_fans_listview);
		fansListView.setAdapter(fansAdapter);
		fansListView.setRefreshHeader(ChatRefreshHeader.create(), new FansRefreshListener(this));
		fansListView.setLoadMoreEnabled(true);
		fansListView.setDivider(new CustomerListDivider(this, 60, (byte) 0));
		fansListView.setDividerHeight(1);

		ImageLoader2.pauseOnScroll(fansListView);
		addLeftBackButton();
	}

	@Override
	protected void onDestroy() {
        shopService.cancelRequests();
		super.onDestroy();
	}
}
