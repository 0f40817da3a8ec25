/*
 * Lists income bills either for today or in total, chosen by the income_type extra. It builds a
 * RefreshListView in code and makes it the whole content view. loadBills then requests pages of
 * type income, with range today or all, through FinanceApi and passes them to
 * IncomeListLoadCallback. The footer listener loads further pages, item clicks go to
 * IncomeBillItemClickListener, and the top-bar icon opens a menu with a single withdraw entry.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.view.DividerDrawable;
import com.brivaza.seller.model.shop.finance.Bill;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 今日收入或累计收入列表
 */
@PageAnalytics
public class IncomeListActivity extends BaseActivity {

	private FinanceApi billApiClient;
	/**
	 * Overwritten in onCreate before initViews reads it for the title.
	 */
	boolean isToday = true;
	ArrayList<Bill> bills;
	/**
	 * Paging cursor that starts at 0 and is sent as params.maxId with each request.
	 */
	int maxId;
	RefreshListView listView;
	IncomeListAdapter adapter;
	CustomProgressDialog loadingDialog;
	View emptyView, noNetworkView;
	
	void loadBills(boolean isRefresh) {
		Bill.ApiParams params = new Bill.ApiParams("income", isToday ? "today" : "all");
		params.maxId = maxId;
		if (isRefresh) {
			loadingDialog.show();
		}
		// The info id is always 0 here, while the bill list takes it from an intent extra.
		billApiClient.getBills(params, 0, new IncomeListLoadCallback(this, isRefresh, params));
	}
	
	private void initViews() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle(isToday ? "今日收入" : "累计收入");
		
		ImageView rightImageView = new ImageView(this);
		rightImageView.setImageResource(R.drawable.icon_more_white);
		rightImageView.setOnClickListener(new IncomeListClickListener(this));
		topBarHelper.setRightView(rightImageView);

		// Both views are inflated with a null parent, so they are not attached to the layout here.
		emptyView = getLayoutInflater().inflate(R.layout.activity_empty_data_view, null);
		noNetworkView = getLayoutInflater().inflate(R.layout.activity_no_network_view, null);

        listView = new RefreshListView(this);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setDivider(new DividerDrawable(this, 50));
        listView.setDividerHeight(1);
        adapter = new IncomeListAdapter(this);
        listView.setAdapter(adapter);
        listView.attachFooter(ListItemFactory.createFooter(), new IncomeListRefreshListener(this));
        listView.setNoMore(true);
        listView.setOnItemClickListener(new IncomeBillItemClickListener(this));
        // Replaces any content view, so this screen uses no layout resource.
        setContentView(listView);
		
		loadingDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
	}
	
	final void showWithdrawMenu() {
		new MenuDialog(this)
		.setItemsFromStrings(new String[]{"余额提现"})
		.setListener(new WithdrawNavigateListener(this))
		.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only income_type 2 means cumulative; 1, a missing extra or any other value means today.
		// Set before initViews, whose title depends on it.
		isToday = getIntent().getIntExtra("income_type", 1) == 2 ? false : true;
		initViews();
		billApiClient = new FinanceApi(this);
		bills = new ArrayList<Bill>();
		loadBills(true);
	}

	@Override
	protected void onDestroy() {
		// Pending requests are cancelled before the activity is torn down.
		billApiClient.cancelAll();
		super.onDestroy();
	}
}
