/*
 * Lists bills one page at a time under three tabs, each tied to a type string. onCreate sets up
 * the list, refresh handling, tabs, loading dialog, infoId, api and bill list, then simulates a
 * click on the "all" tab to load the first page. A tab switch cancels pending requests, resets
 * maxId to 0, clears the list and reloads with the dialog. loadBills sends the current type, maxId
 * and infoId, and BillListCallback gets this activity, the dialog flag and the same params.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.brivaza.lib.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.dialog.ListMenuDialog;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.view.CustomerListDivider;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

@PageAnalytics
public class BillListActivity extends BaseActivity implements View.OnClickListener {
	RefreshListView listView;
	BillListAdapter adapter;
	/**
	 * Null until the first click, so the simulated click from onCreate always passes the guard in
	 * onClick.
	 */
	private View selectedTab;

	LoadingDialog loadingDialog;
	private FinanceApi api;
	ArrayList<Bill> bills;
	private String currentType;
	/**
	 * Sent as params.maxId; it is 0 for the first page of each type and is reset by every tab
	 * switch.
	 */
	int maxId = 0;
	int infoId;

	/**
	 * The menu has a single item, and BillMenuItemListener handles the choice.
	 */
	void showMoreMenu() {
		new ListMenuDialog(this).setItems(new String[]{""})
				.setOnItemClickListener(new BillMenuItemListener(this)).show();
	}

	/**
	 * The flag decides whether the loading dialog shows and is also given to BillListCallback
	 * along with the params it sent.
	 */
	private void loadBills(boolean dialog) {
		Bill.ApiParams params = new Bill.ApiParams(currentType, "all");
		params.maxId = maxId;
		if (dialog) {
			loadingDialog.show();
		}
		api.getBills(params, infoId,
				new BillListCallback(this, dialog, params));
	}

	private void switchType(String type) {
		currentType = type;
		// Cancelling before clearing keeps a response for the previous type from landing in the
		// new type's list.
		api.cancelRequests();
		maxId = 0;

		bills.clear();
		adapter.notifyDataSetChanged();

		loadBills(true);
	}

	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected does not reload the list.
		if (v == selectedTab) {
			return;
		}

		selectedTab = v;
		((RadioButton) selectedTab).setChecked(true);

		switch (v.getId()) {
		case R.id.shop_finance_billlist_tab_all_button:
			// Tab to type: all gives "payments", income gives "income", outgoings gives "outcome".
			switchType("payments");
			break;
		case R.id.shop_finance_billlist_tab_income_button:
			switchType("income");
			break;
		case R.id.shop_finance_billlist_tab_outgoings_button:
			switchType("outcome");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_shop_finance_billlist);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.icon_more_white);
		imageView.setOnClickListener(new BillListMoreListener(this));
		titleBar.setRightView(imageView);

		listView = (RefreshListView) findViewById(R.id.shop_finance_billlist_listview);
		adapter = new BillListAdapter(this);
		listView.setAdapter(adapter);
		listView.setDivider(new CustomerListDivider(this, 12, (byte) 0));
		listView.setDividerHeight(1);
		listView.setRefreshListener(ChatRefreshHeader
				.create(), new BillListRefreshListener(this));
		listView.setLoadMoreEnabled(true);
		listView.setOnItemClickListener(new CertificateImageAdapter(this));

		findViewById(R.id.shop_finance_billlist_tab_all_button)
				.setOnClickListener(this);
		findViewById(R.id.shop_finance_billlist_tab_income_button)
				.setOnClickListener(this);
		findViewById(R.id.shop_finance_billlist_tab_outgoings_button)
				.setOnClickListener(this);

		loadingDialog = LoadingDialog.create(this,
				"", getString(R.string.general_wait));
		
		// Becomes 0 when no "param_info_id" extra is passed; it goes with every getBills call.
		infoId = getIntent().getIntExtra("param_info_id", 0);
		
		api = new FinanceApi(this);
		// api and bills must exist before the initial tab click below, since switchType cancels
		// requests and clears this list.
		bills = new ArrayList<Bill>();

		// get data
		onClick(findViewById(R.id.shop_finance_billlist_tab_all_button));
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the base teardown runs.
		api.cancelRequests();
		super.onDestroy();
	}

}
