/*
 * Shows the shop's finance home: balance, today's and total income, and the bank card list with an
 * add-card footer. Each onResume compares the instance's lastRefreshCount with the static
 * refreshCount and, when behind, shows the waiting dialog and requests the index through
 * FinanceApi. updateViews then formats the three amounts, refreshes the card list and caches the
 * cards and password flag in ShopPreferences. Clicks routed to onClick are refused until
 * dataLoaded is true, after which they open the bill, income, withdraw, add-card or settings
 * screens. Other screens call refreshIndexData to force the next reload.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.helper.ListViewHelper;
import com.brivaza.seller.model.shop.finance.BankCard;
import com.brivaza.seller.model.shop.finance.IndexData;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopFinanceActivity extends BaseActivity implements View.OnClickListener {
	private BankCardAdapter bankCardAdapter;
	private TextView balanceTextView;
	private TextView todayIncomeTextView;
	private TextView totalIncomeTextView;
	private ListView bankCardListView;
	private FinanceApi financeApi;

	/**
	 * Starts false, so taps before the first index response only show the refreshing toast.
	 */
	boolean dataLoaded = false;

	CustomProgressDialog waitingDialog;

	LoadingView2 pageView;

	/**
	 * 显示银行卡图片
	 * 
	 * @param card
	 */
	public static View getBankCardView(Context context, View view, BankCard card) {
		BankCardViewHolder holder;
		// A null view means inflate a new row and cache its holder in the tag; a non-null view
		// must come from this method, because its tag is cast to BankCardViewHolder.
		if (view == null) {
			view = LinearLayout.inflate(context, R.layout.item_shop_finance_bankcard, null);
			holder = new BankCardViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.shop_finance_card_logo_imageview);
			holder.titleView = (TextView) view.findViewById(R.id.shop_finance_card_bankname_textview);
			holder.subtitleView = (TextView) view.findViewById(R.id.shop_finance_card_account_textview);
			view.setTag(holder);
		} else {
			holder = (BankCardViewHolder) view.getTag();
		}
		// Binding runs on both paths, so a reused view shows the new card.
		holder.icon.setImageBitmap(card.getBankImage(context));
		holder.titleView.setText(card.getBankName());
		holder.subtitleView.setText(maskCardNumber(card.getCardNumber()));
		return view;
	}

	/**
	 * Keeps only the last four digits, e.g. "6222001234567890" becomes "尾号 7890"; null or strings
	 * under four characters come back unchanged.
	 */
	private static String maskCardNumber(String cardNum) {
		if (cardNum != null && cardNum.length() >= 4) {
			cardNum = "尾号 " + cardNum.substring(cardNum.length() - 4);
		}
		return cardNum;
	}

	/**
	 * 打开进账列表
	 * 
	 * @param type 1表示今日进账，2表示总进账
	 */
	private void openIncomeList(int type) {
		Intent intent = new Intent(this, IncomeListActivity.class);
		intent.putExtra("income_type", type);
		startActivity(intent);
	}

	/**
	 * 增加刷新计数，使本页面下次显示时重新加载数据
	 */
	public static void refreshIndexData() {
		// Static, so another screen such as WithdrawActivity.showResult can bump it without a
		// reference to this activity.
		++refreshCount;
	}

	/**
	 * Starts at 0 in each instance, one behind refreshCount's initial 1, so every instance loads
	 * on its first onResume.
	 */
	private int lastRefreshCount = 0;

	private void initViews() {
		//顶部bar
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.setTitle("资金管理");
		TextView settings = new TextView(this);
		settings.setText("设置");
		settings.setTextAppearance(this, R.style.TopBar_Menu);
		settings.setGravity(Gravity.CENTER);
		// Reuses the top-bar id so onClick's switch routes this view to showSettingsMenu.
		settings.setId(R.id.topbar_right_imageview);
		settings.setOnClickListener(this);
		topBarHelper.setRightView(settings);
		//上部资金流水区
		findViewById(R.id.shop_finance_index_balance_layout).setOnClickListener(this);
		findViewById(R.id.shop_finance_index_todayincome_layout).setOnClickListener(this);
		findViewById(R.id.shop_finance_index_totalincome_layout).setOnClickListener(this);
		this.findViewById(R.id.shop_finance_index_withdraw_button).setOnClickListener(this);
		this.balanceTextView = (TextView) findViewById(R.id.shop_finance_index_balance_textview);
		this.todayIncomeTextView = (TextView) findViewById(R.id.shop_finance_index_todayincome_textview);
		this.totalIncomeTextView = (TextView) findViewById(R.id.shop_finance_index_totalincome_textview);
		//银行卡ListView
		this.bankCardListView = (ListView) findViewById(R.id.shop_finance_index_bankcard_listview);
		LinearLayout addCard = (LinearLayout) LinearLayout.inflate(this, R.layout.view_shop_finance_addcard, null);
		addCard.findViewById(R.id.shop_finance_addcard_button).setOnClickListener(this);
		// The footer is not selectable, so taps on it don't reach the item click listener; its
		// button goes to onClick instead. It is added before setAdapter, which older ListView
		// versions require.
		bankCardListView.addFooterView(addCard, null, false);
		bankCardAdapter = new BankCardAdapter(this);
		this.bankCardListView.setAdapter(this.bankCardAdapter);
		bankCardListView.setOnItemClickListener(new BankCardItemClickListener(this));
	}

	/**
	 * 加载页面信息
	 */
	final void loadIndexData() {
		// The dialog comes from onCreate, which runs before the onResume that calls this.
		this.waitingDialog.show();
		this.financeApi.getIndex(new ShopFinanceIndexCallback(this));
	}

	/**
	 * Must be assigned before updateViews, which dereferences it without a null check.
	 */
	IndexData indexData;

	/**
	 * 更新界面信息
	 */
	final void updateViews() {
		// Two-decimal format, e.g. a balance of 1234.5 shows as "1234.50".
		this.balanceTextView.setText(String.format("%.2f", indexData.getBalance()));
		this.todayIncomeTextView.setText(String.format("%.2f", indexData.getTodayIncome()));
		this.totalIncomeTextView.setText(String.format("%.2f", indexData.getTotalIncome()));
		this.bankCardAdapter.notifyDataSetChanged();
		// Height is recomputed after the adapter refresh so it matches the new card count.
		ListViewHelper.setListViewHeight(this.bankCardListView);
		// WithdrawActivity reads these cached cards and the password state instead of calling the
		// API.
		ShopPreferences.saveBankCards(this, indexData.getBankCards());
		ShopPreferences.setPasswordSet(this, indexData.isPasswordSet());
	}

	/**
	 * 显示顶部右侧设置菜单
	 */
	private void showSettingsMenu() {
		MenuDialog menudialog;

		if (ShopPreferences.getPasswordSetState(this) == 1) {
		}
		String[] setingsMenu;
		setingsMenu = new String[] { "我的账单" };
		// A one-entry menu; openBillList is package-visible so the listener built with this
		// activity can call it.
		menudialog = new MenuDialog(this);
		menudialog.setItemsFromStrings(setingsMenu);
		menudialog.setListener(new ShopFinanceDialogListener(this)).show();
	}

	/**
	 * 打开我的账单界面
	 */
	final void openBillList() {
		startActivity(new Intent(this, BillListActivity.class));
	}

	@Override
	public void onClick(View v) {
		if (!this.dataLoaded) {
			showLongToastResource(R.string.general_refreshing);
			return;
		}
		switch (v.getId()) {
			case R.id.shop_finance_index_balance_layout:
				openBillList();
				break;
			case R.id.shop_finance_index_todayincome_layout:
				openIncomeList(1);
				break;
			case R.id.shop_finance_index_totalincome_layout:
				openIncomeList(2);
				break;
			case R.id.shop_finance_index_withdraw_button:
				startActivity(new Intent(this, WithdrawActivity.class));
				break;
			case R.id.shop_finance_addcard_button:
				startActivity(new Intent(this, BankCardAddActivity.class));
				break;
			case R.id.topbar_right_imageview:
				showSettingsMenu();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pageView=new PageLayoutBuilder(this).build();
		//设置重试监听
		pageView.setReloadListener(new ShopFinanceRetryListener(this));
		
		// initViews must follow setContentView, because it looks up views in this layout.
		setContentView(pageView.createContentView(R.layout.activity_shop_finance_index));
		pageView.showContent();
        initViews();
        
        // loadIndexData needs financeApi and waitingDialog; it is first called from onResume,
        // which runs after onCreate.
        financeApi = new FinanceApi(this);
        waitingDialog = CustomProgressDialog.create(this, null, getString(R.string.general_wait));
	}

	@Override
	protected void onDestroy() {
		this.financeApi.cancelAll();
		super.onDestroy();
	}

	/**
	 * Starts at 1 so it is ahead of every new instance's lastRefreshCount.
	 */
	private static int refreshCount = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// After the first load, returning from a child screen refetches only if refreshIndexData was
		// called in the meantime.
		if (this.lastRefreshCount < refreshCount) {
			loadIndexData();
			this.lastRefreshCount = refreshCount;
		}
	}
}
