/*
 * Shows one purchase record: its date, price, quantity and goods. onCreate reads the record and
 * customer id from the intent and builds the page inside a LoadingView2 with a reload listener. It
 * then binds PurchaseRecordAdapter2 to the goods list, draws the record fields, and calls
 * deleteRecord to request the record's goods from CustomerRequests with a GoodsListCallback. When
 * a result comes back with request code 600, onActivityResult copies the edited fields and goods
 * into the current record and list, redraws, and sets this activity's own result to RESULT_OK.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.adapter.PurchaseRecordAdapter2;
import com.brivaza.seller.business.customermanager.customer.CustomerRequests;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EditPurchaseRecordActivity extends BaseActivity {

	private TopBarHelper topBar = null;
	private CustomerRequests customerManager = null;
	private ListView listView = null;
	PurchaseRecordAdapter2 goodsAdapter = null;
	/**
	 * The adapter is built on this list, and onActivityResult clears and refills it instead of
	 * assigning a new list.
	 */
	List<Goods> goods = null;
	LoadingView2 pageHelper = null;
	/**
	 * Replaced in onCreate by the intent's "record" extra when present. Otherwise an empty
	 * PurchaseRecord is used.
	 */
	PurchaseRecord purchaseRecord = null;
	int customerId;

	TextView styleNumView = null;
	private TextView timeView = null;
	private TextView priceView = null;
	private TextView numView = null;

	/**
	 * 初始化标题栏和视图
	 */
	private void addBackButton() {
		topBar = getTopBarHelper();
		topBar.setTitle("进货记录");
		// This runs after onCreate has set purchaseRecord. A record whose order number equals ""
		// gets an edit icon in the top bar; any other record shows the order-number row instead.
		if (purchaseRecord.getOrderNumber().equals("")) {
			View view = LayoutInflater.from(this).inflate(R.layout.topbar_right_imageview, null);
			ImageView menuAddTag = (ImageView) view.findViewById(R.id.topbar_right_imageview);
			menuAddTag.setImageResource(R.drawable.icon_customer_edit);
			menuAddTag.setOnClickListener(new AddPurchaseRecordClickListener(this));
			topBar.setRightView(view);
		} else {
			findViewById(R.id.edit_purchase_record_brivaza_order_layout).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.edit_purchase_record_order_number)).setText("订单号: " + purchaseRecord.getOrderNumber());
		}
		// These views must be found before refreshRecordInfo runs, and listView before onCreate
		// sets its adapter.
		timeView = (TextView) findViewById(R.id.edit_purchase_record_time);
		priceView = (TextView) findViewById(R.id.edit_purchase_record_price);
		numView = (TextView) findViewById(R.id.edit_purchase_record_num);
		styleNumView = (TextView) findViewById(R.id.edit_purchase_record_style_num);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void refreshRecordInfo() {
		// The stored purchase time is in seconds, and multiplying by 1000L as a long gives
		// milliseconds for Date. For example, 1,700,000,000 becomes 1,700,000,000,000.
		timeView.setText("日期: " + DateFormatUtil.format(new Date(purchaseRecord.getPurchaseTime() * 1000L), "yyyy-MM-dd"));
		String format = getString(R.string.purchase_record_price, purchaseRecord.getPurchasePrice2());
		// The formatted string is passed through TextColorUtil.colorize with the single colour
		// textColor_1.
		priceView.setText(TextColorUtil.colorize(format, this, new int[] { R.color.textColor_1 }));
		format = getString(R.string.purchase_record_num, purchaseRecord.getPurchaseNum());
		numView.setText(TextColorUtil.colorize(format, this, new int[] { R.color.textColor_1 }));
		
		// The adapter is notified as well, so goods replaced in onActivityResult are redrawn
		// together with the fields.
		goodsAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载商品列表
	 */
	final void deleteRecord() {
		// Sends both the record id and its order number, and GoodsListCallback receives the
		// response.
		customerManager.getPurchaseRecordGoods(purchaseRecord.getId(), purchaseRecord.getOrderNumber(), new GoodsListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == 600) {
				PurchaseRecord newRecord = (PurchaseRecord) data.getSerializableExtra("record");
				// The setters used below take strings, so the numeric time and quantity are
				// converted with String.valueOf.
				long mDate = newRecord.getPurchaseTime();
				int nums = newRecord.getPurchaseNum();
				String remark = newRecord.getPurchaseRemark();
				purchaseRecord.setPurchaseTime(String.valueOf(mDate));
				purchaseRecord.setPurchasePrice(newRecord.getPurchasePrice());
				purchaseRecord.setPurchaseNum(String.valueOf(nums));
				// An empty returned remark keeps the current remark instead of overwriting it.
				if (!remark.equals("")) {
					purchaseRecord.setPurchaseRemark(remark);
				}
				List<Goods> returnGoods = (List<Goods>) data.getSerializableExtra("goodsList");
				// A null goods extra leaves the current goods list unchanged.
				if (returnGoods != null) {
					goods.clear();
					goods.addAll(returnGoods);
				}
				refreshRecordInfo();
				setResult(RESULT_OK);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageHelper = new PageLayoutBuilder(this).build();
		setContentView(pageHelper.createContentView(R.layout.activity_edit_purchase_record));
		pageHelper.setReloadListener(new EditPurchaseRecordListener(this));
		Intent intent = this.getIntent();
		customerId = intent.getIntExtra("customerid", 0);
		purchaseRecord = new PurchaseRecord();
		if (this.getIntent().getSerializableExtra("record") != null) {
			purchaseRecord = (PurchaseRecord) this.getIntent().getSerializableExtra("record");

		}
		customerManager = new CustomerRequests(this);
		goods = new ArrayList<Goods>();
		// addBackButton needs purchaseRecord, which was set above, and finds listView, which the
		// next lines use. goods must exist before the adapter is created.
		addBackButton();
		goodsAdapter = new PurchaseRecordAdapter2(this, "3", goods, new GoodsSelectionListener(this));
		listView.setAdapter(goodsAdapter);
		// Draws the record fields immediately, before the goods request below returns.
		refreshRecordInfo();
		deleteRecord();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		customerManager.cancelAll();
	}

}
