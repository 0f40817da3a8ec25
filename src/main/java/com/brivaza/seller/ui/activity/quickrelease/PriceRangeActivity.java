/*
 * Lists the bulk-price tiers, lets the user add up to three through AddPriceRangeActivity, and
 * returns the whole list under "object" when the top-bar text is tapped. Initial tiers come from
 * the "object" extra and the full-order quantity from "param1". loadPriceRanges also starts a
 * server request whose callback receives this activity. Each new tier is checked against the last
 * one, so the list keeps rising quantities and falling prices.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestManager;
import com.brivaza.seller.model.quickrelease.PriceRange;
import com.brivaza.seller.ui.view.SwipeListView;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;

/**
 * 批量报价主界面
 * 
 */
public class PriceRangeActivity extends BaseActivity implements
		View.OnClickListener {

	// 显示批量批发价的list
	SwipeListView listView;
	// 批量批发价的list的adapter
	PriceRangeAdapter priceRangeAdapter;
	// 批量报价主界面的封装好的 带loading效果的布局
	ContentLayout contentLayout;
	// 整个界面上方的完全起批量显示的内容
	private TextView quantityTextView;
	// 封装好的priceRange类的List
	ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>();
	// 一个缓存将上一个界面的数据(起批量数量)进行保存
	String quantityText;
	// 访问服务器的类
	private RequestManager requestManager = new RequestManager(this);
	// 一个接口类
	PriceRangeListener rangeListener;
	// 是否参与免费看样
	boolean isFreeSample;
	// 默认可以添加3个批发价
	private static int MAX_RANGE_COUNT = 3;
	// listView的偏移量
	int listOffset = 0;

	public PriceRangeActivity() {
		// Created in the constructor, before onCreate, so the listener exists before any view or
		// adapter is set up.
		rangeListener = new PriceRangeListenerImpl(this);
	}

	/**
	 * 程序入口
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentLayout = new ContentLayoutBuilder(this).build();
		setContentView(contentLayout
				.wrapContent(R.layout.activity_quick_release_price_range));
		contentLayout.setClickListener(new TitleBarClickListener(this));
		listView = (SwipeListView) findViewById(R.id.quick_release_price_range_listview);
		findViewById(R.id.quick_release_add_price_range_layout)
				.setOnClickListener(this);
		quantityTextView = (TextView) findViewById(R.id.quick_full_order_quantity);
		priceRanges = (ArrayList<PriceRange>) getIntent()
				.getSerializableExtra("object");
		quantityText = getIntent().getStringExtra("param1");
		if (TextUtils.isEmpty(quantityText)) {
			quantityText = "";
		}
		quantityTextView.setText("" + quantityText + "");
		// A missing extra leaves an empty list, so adding and returning still work.
		if (priceRanges == null) {
			priceRanges = new ArrayList<PriceRange>();
		}
		// listOffset keeps the swipe offset reported by the list view.
		listOffset = listView.getSwipeOffset();
		priceRangeAdapter = new PriceRangeAdapter(this);
		listView.setAdapter(priceRangeAdapter);
		TopBarHelper topBarHelper = getActionBarHelper();
		topBarHelper.setTitle("");
		TextView rightTextView = new TextView(this);
		rightTextView.setTextAppearance(this, R.style.TopBar_Menu);
		rightTextView.setGravity(Gravity.CENTER);
		rightTextView.setText("");
		rightTextView.setOnClickListener(this);
		topBarHelper.setRightView(rightTextView);
		loadPriceRanges();
	}

	/**
	 * 覆写父类的点击方法
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.quick_release_add_price_range_layout) {
			// Example: with three tiers already present, a fourth tap only shows a toast.
			if (priceRanges.size() >= MAX_RANGE_COUNT) {
				Toast.makeText(PriceRangeActivity.this, "最多只能输入3个区间！",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, AddPriceRangeActivity.class);
				// Only the last tier is passed on, since the new tier is validated against it
				// alone. With no tiers, nothing is passed, and only the free-sample rule limits
				// the first tier.
				if (priceRanges.size() > 0) {
					intent.putExtra("object",
							priceRanges.get(priceRanges.size() - 1));
				}
				intent.putExtra("flag", isFreeSample);
				startActivityForResult(intent, 1);
			}
		} else {
			// Any other click, here the top-bar text, returns the current list and closes.
			Intent intent = new Intent();
			intent.putExtra("object", priceRanges);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 覆写返回值方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// AddPriceRangeActivity is the only screen started for a result here, so any RESULT_OK is
		// read as a new tier and appended at the end.
		if (resultCode == RESULT_OK) {
			PriceRange priceRange = (PriceRange) data
					.getSerializableExtra("object");
			priceRanges.add(priceRange);
			priceRangeAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 装载批量报价信息
	 */
	final void loadPriceRanges() {
		// The loading state is shown before the request is sent.
		contentLayout.showLoading();
		requestManager.getPriceRanges(new PriceRangeLoadCallback(this));
	}

	/**
	 * 销毁相关内存
	 */
	@Override
	protected void onDestroy() {
		requestManager.cancelRequests();
		super.onDestroy();
	}
}
