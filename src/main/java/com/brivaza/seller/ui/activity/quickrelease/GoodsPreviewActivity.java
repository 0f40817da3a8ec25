/*
 * Loads one goods item by the "goods_id" extra and shows its image carousel, attributes and
 * bulk-price rows. onCreate binds the views, then calls loadGoodsDetail, whose callback is handed
 * this activity. addPriceRangeRows turns each BookGoods into both a stored PriceRange and a table
 * row, and needs goodsPreview set first because each row uses its unit name. Tapping the
 * properties label opens GoodsPropertiesPreviewActivity with that same goodsPreview.
 */
package com.brivaza.seller.ui.activity.quickrelease;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.api.RequestManager;
import com.brivaza.seller.model.goods.GoodsDetail;
import com.brivaza.seller.model.quickrelease.GoodsPreview;
import com.brivaza.seller.model.quickrelease.PriceRange;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.goodsmanager.GoodsBooksLayout;
import com.brivaza.sellerbuyer.HostResolver;
import com.brivaza.sellerbuyer.ui.ContentLayout;
import com.brivaza.sellerbuyer.ui.ContentLayoutBuilder;
import com.brivaza.sellerbuyer.ui.activity.view.ImageCycleView;

import java.util.ArrayList;

/**
 * 货品预览
 */
public class GoodsPreviewActivity extends BaseActivity implements
		View.OnClickListener {

	public static String GOODS_ID = "goods_id";
	/** 服务器请求类 **/
	private RequestManager requestManager;
	private String goodsId;
	ContentLayout contentLayout;
	// 起批量批发价布局
	TableLayout priceRangeTable;
	// 图片轮播
	ImageCycleView imageCycleView;
	// 商品名称
	TextView nameTextView;
	// 商品颜色
	TextView colorTextView;
	// 商品尺码
	TextView sizeTextView;
	// 商品批发方式
	TextView wholesaleWayTextView;
	// 货号
	TextView modelTextView;
	// 重量
	TextView weightTextView;
	// 分类
	TextView classifyTextView;
	// 吊牌
	TextView dropTagTextView;
	// 品牌
	TextView brandTextView;
	// 风格
	TextView styleTextView;
	// 材质
	TextView materialTextView;
	// 型号
	TextView model2TextView;
	// 设计
	TextView designTextView;
	// 详细属性
	GoodsPreview goodsPreview;
	// 图片列表
	ArrayList<String> imagePaths = new ArrayList<String>();
	// 起批量批发价列表
	ArrayList<PriceRange> priceRanges = new ArrayList<PriceRange>();

	public static void openGoodsWebPage(Context context, String goodsId) {
		// The host is picked from the configured server type: release, test, or anything else
		// treated as local.
		String host = HostResolver.getServerType(context);
		if (HostResolver.isRelease(host)) {
			host = "";
		} else if (HostResolver.isTest(host)) {
			host = "m.test.example";
		} else {
			host = "m.local.example";
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// For goods id "123" the path after the chosen host becomes /goods/123.html.
		intent.setData(Uri.parse(String.format("http://%s/goods/%s.html", host,
				goodsId)));
		context.startActivity(intent);

	}

	/**
	 * 添加起批量批发价
	 */
	void addPriceRangeRows(ArrayList<GoodsDetail.BookGoods> bookGoodsList) {
		// A null list adds nothing. Each entry is appended to priceRanges, which is never cleared
		// here, so a second call keeps the rows of the first.
		if (bookGoodsList != null) {
			for (int i = 0; i < bookGoodsList.size(); i++) {
				GoodsDetail.BookGoods bookGoods = bookGoodsList.get(i);
				PriceRange priceRange = new PriceRange(
						String.valueOf(bookGoods.getLowerLimit()),
						bookGoods.getPrice());
				priceRanges.add(priceRange);
				GoodsBooksLayout booksLayout = new GoodsBooksLayout(this);
				// The price row reads as the price, a slash and the unit name. The range text
				// comes from BookGoods for that unit name.
				booksLayout.setPriceText("" + bookGoods.getPrice() + "/"
						+ goodsPreview.getUnitName());
				booksLayout.setRangeText(bookGoods.getPrivce(goodsPreview
						.getUnitName()));
				priceRangeTable.addView(booksLayout);
			}
		}
	}

	/**
	 * 装载货品详情
	 */
	final void loadGoodsDetail() {
		requestManager.getGoodsDetail(goodsId, new GoodsLoadCallback(this));
	}

	@Override
	public void onClick(View view) {
		// Taps before the detail has loaded are ignored. At that point goodsPreview is still null,
		// and the next screen reads it without a check.
		if (goodsPreview != null) {
			Intent intent = new Intent(GoodsPreviewActivity.this,
					GoodsPropertiesPreviewActivity.class);
			intent.putExtra("goodsPreview", goodsPreview);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_push_up_in,
					R.anim.my_alpha_action);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestManager = new RequestManager(this);
		contentLayout = new ContentLayoutBuilder(this).build();
		setContentView(contentLayout.wrapContent(R.layout.activity_goods_preview));
		contentLayout.setClickListener(new BackClickListener(this));
		goodsId = getIntent().getStringExtra(GOODS_ID);
		getActionBarHelper().setTitle("");

		priceRangeTable = (TableLayout) findViewById(R.id.goods_price_range_tablelayout);
		imageCycleView = (ImageCycleView) findViewById(R.id.viewpager);
		imageCycleView.init();
		nameTextView = (TextView) findViewById(R.id.goods_name_textview);
		colorTextView = (TextView) findViewById(R.id.goods_color_textview);
		sizeTextView = (TextView) findViewById(R.id.goods_size_textview);
		wholesaleWayTextView = (TextView) findViewById(R.id.goods_wholesale_way_textview);
		modelTextView = (TextView) findViewById(R.id.goods_preview_model);
		weightTextView = (TextView) findViewById(R.id.goods_previcew_weight);
		dropTagTextView = (TextView) findViewById(R.id.goods_preview_droptag);
		brandTextView = (TextView) findViewById(R.id.goods_preview_brand);
		styleTextView = (TextView) findViewById(R.id.goods_preview_style);
		materialTextView = (TextView) findViewById(R.id.goods_preview_material);
		model2TextView = (TextView) findViewById(R.id.goods_preview_model2);
		designTextView = (TextView) findViewById(R.id.goods_preview_design);
		classifyTextView = (TextView) findViewById(R.id.goods_preview_classify);
		findViewById(R.id.goods_properties_textview).setOnClickListener(this);
		// Runs last, so every view field is bound before the load callback can fill them.
		loadGoodsDetail();
	}

	@Override
	protected void onDestroy() {
		// Requests made through requestManager are cancelled before the activity itself is torn
		// down.
		requestManager.cancelRequests();
		super.onDestroy();
	}
}
