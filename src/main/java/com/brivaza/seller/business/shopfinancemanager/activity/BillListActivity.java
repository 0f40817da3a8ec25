/*
 * Lists the shop's bills in three tabs (all, income and outgoings) and loads them in pages.
 * onCreate builds the views, then simulates a click on the all tab. onClick maps the tapped tab to
 * a bill type string, and changeBillType restarts paging for that type. loadBills sends each page
 * request through FinanceApi with the current type, maxId and infoId, and hands the result to
 * BillListCallback. The footer listener asks for more pages, and item clicks go to
 * BillItemClickListener. Pending requests are cancelled when the type changes and in onDestroy.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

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
 * 我的账单列表，按全部、收入、支出分类加载
 */
@PageAnalytics
public class BillListActivity extends BaseActivity implements View.OnClickListener {

	private FinanceApi billApiClient;
	private String billType;
	/**
	 * Holds the tab that onClick last handled. It starts null, so the first call always goes
	 * through.
	 */
	private View currentTabView;
	
	ArrayList<Bill> bills;
	/**
	 * maxId is the paging cursor sent with each request and is reset to 0 on a type change. infoId
	 * comes from the intent extra param_info_id and is 0 when that extra is absent.
	 */
	int infoId, maxId;
	RefreshListView listView;
	BillListAdapter adapter;
	CustomProgressDialog loadingDialog;
	
	/**
	 * Switching type restarts paging: the old type's pending pages are cancelled, maxId goes back to
	 * 0 and the old rows are cleared before the first page of the new type is requested.
	 */
	private void changeBillType(String billType) {
		this.billType = billType;
		billApiClient.cancelAll();
		maxId = 0;
		bills.clear();
		adapter.notifyDataSetChanged();
		loadBills(true);
	}
	
	/**
	 * When isRefresh is true the blocking loading dialog is shown; either way the flag goes to the
	 * callback together with the same params object. Load-more calls pass false and fetch without
	 * the dialog. The time range is always all.
	 */
	void loadBills(boolean isRefresh) {
		Bill.ApiParams params = new Bill.ApiParams(billType, "all");
		params.maxId = maxId;
		if (isRefresh) {
			loadingDialog.show();
		}
		billApiClient.getBills(params, infoId, new BillListCallback(this, isRefresh, params));
	}
	
	private void initViews() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("我的账单");
		
		ImageView rightImageView = new ImageView(this);
		rightImageView.setImageResource(R.drawable.icon_more_white);
		rightImageView.setOnClickListener(new WithdrawMenuClickListener(this));
		topBarHelper.setRightView(rightImageView);
		
        listView = (RefreshListView) findViewById(R.id.shop_finance_billlist_listview);
        adapter = new BillListAdapter(this);
        listView.setAdapter(adapter);
        listView.setDivider(new DividerDrawable(this, 12));
        listView.setDividerHeight(1);
        listView.attachFooter(ListItemFactory.createFooter(), new BillLoadMoreListener(this));
        // The footer starts in the no-more state before any data arrives.
        listView.setNoMore(true);
        listView.setOnItemClickListener(new BillItemClickListener(this));
        
		//tab
		findViewById(R.id.shop_finance_billlist_tab_all_button).setOnClickListener(this);
		findViewById(R.id.shop_finance_billlist_tab_income_button).setOnClickListener(this);
		findViewById(R.id.shop_finance_billlist_tab_outgoings_button).setOnClickListener(this);
		
		loadingDialog = CustomProgressDialog.create(this, "", getString(R.string.general_wait));
	}
	
	final void showWithdrawMenu() {
		new MenuDialog(this)
		.setItemsFromStrings(new String[]{"余额提现"})
		.setListener(new WithdrawMenuItemListener(this))
		.show();
	}
	
	@Override
	public void onClick(View v) {
		// Tapping the tab that is already selected is ignored, so the list does not reload.
		if(v != currentTabView) {
			currentTabView = v;
			((RadioButton) currentTabView).setChecked(true);
			switch (v.getId()) {
			case R.id.shop_finance_billlist_tab_all_button:
				// The all tab requests type payments, the income tab requests income and the
				// outgoings tab requests outcome.
				changeBillType("payments");
				break;
				
			case R.id.shop_finance_billlist_tab_income_button:
				changeBillType("income");
				break;
				
			case R.id.shop_finance_billlist_tab_outgoings_button:
				changeBillType("outcome");
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_finance_billlist);

		initViews();
		infoId = getIntent().getIntExtra("param_info_id", 0);
		billApiClient = new FinanceApi(this);
		bills = new ArrayList<Bill>();
		// Must come last: changeBillType needs the adapter and dialog from initViews, plus
		// billApiClient and bills.
		onClick(findViewById(R.id.shop_finance_billlist_tab_all_button));
	}

	@Override
	protected void onDestroy() {
		// Pending bill requests are cancelled while the activity is still intact.
		billApiClient.cancelAll();
		super.onDestroy();
	}
}
