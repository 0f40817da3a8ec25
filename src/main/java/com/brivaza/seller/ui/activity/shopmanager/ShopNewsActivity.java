/*
 * Shows the shop's news page. onCreate writes today's date and weekday into a header line, then
 * sets up a pinned-header list with a refresh header, an item click listener and a
 * ShopNewsAdapter. It then calls addLeftBackButton, which requests news page pageIndex through
 * ShopService with a NewsLoadCallback. The static markDataLoaded and showLastChildOnly take the
 * activity as a parameter: one flags loading as done, the other leaves only the last sibling of
 * the list visible.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.lib.util.DateUtils;
import com.brivaza.lib.widget.PinnedHeaderListView;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.adapter.shop.ShopNewsAdapter;
import com.brivaza.sellerbuyer.ui.ChatRefreshHeader;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

import java.util.Calendar;

/**
 * 店铺动态
 */
@PageAnalytics
public class ShopNewsActivity extends BaseActivity {

	private ShopService newsRequest;
	//显示访问量和粉丝查总量
	TextView visitorsView, fansView;
	//显示动态列表
	PinnedHeaderListView newsList;
	// 分页加载页码
	int pageIndex = 0;
	//数据是否已经加载完成
	boolean dataLoaded = false;
	ShopNewsAdapter newsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		newsRequest = new ShopService(this);
		setContentView(R.layout.activity_shop_news);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("店铺动态");
		visitorsView = (TextView) findViewById(R.id.shop_news_visitors_textview);
		fansView = (TextView) findViewById(R.id.shop_news_fans_textview);
		TextView dayTextView = (TextView) findViewById(R.id.shop_news_date_textview);
		// The date uses the pattern yyyy年MM月dd日 followed by a space, and the weekday name chosen
		// by the switch below is appended after it.
		StringBuilder builder = new StringBuilder("今天是")
				.append(DateUtils.format(System.currentTimeMillis(), "yyyy年MM月dd日"))
				.append(" ");

		java.util.Calendar calendar = Calendar.getInstance();

		String dayOfWeek = "";
		// The switch maps each of the seven DAY_OF_WEEK constants of the default calendar to a
		// Chinese weekday name. The empty initial value stays only for a value outside those
		// constants.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			dayOfWeek = "星期天";
			break;
		case Calendar.MONDAY:
			dayOfWeek = "星期一";
			break;
		case Calendar.TUESDAY:
			dayOfWeek = "星期二";
			break;
		case Calendar.WEDNESDAY:
			dayOfWeek = "星期三";
			break;
		case Calendar.THURSDAY:
			dayOfWeek = "星期四";
			break;
		case Calendar.FRIDAY:
			dayOfWeek = "星期五";
			break;
		case Calendar.SATURDAY:
			dayOfWeek = "星期六";
			break;
		}
		builder.append(dayOfWeek);
		dayTextView.setText(builder.toString());
		newsList = (PinnedHeaderListView) findViewById(R.id.shop_news_list_layout);
		newsList.setup(ChatRefreshHeader.create(), new NewsItemClickListener(this));

		newsList.setRefreshEnabled(true);
		ImageLoader2.pauseOnScroll(newsList);
		newsAdapter = new ShopNewsAdapter(this, new NewsAdapterCallback(this));

		newsList.setAdapter(newsAdapter);
		// The header is inflated with the list as parent but not attached (false), so its layout
		// params suit the list while setPinnedHeader places it.
		View header = android.view.LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.view_pinned_header, newsList, false);
		newsList.setPinnedHeader(header);
		// The first news request starts only after the adapter and pinned header are in place.
		addLeftBackButton();
	}
	
	/**
	 * 获取店铺动态数据
	 */
	final void addLeftBackButton() {
		// Requests one page of news for the current pageIndex, which starts at 0.
		newsRequest.loadShopNews(pageIndex, new NewsLoadCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Cancels requests pending on this ShopService before the activity is destroyed.
		newsRequest.cancelRequests();
		super.onDestroy();
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is forwarded unchanged to the adapter after the base class handles it.
		newsAdapter.onActivityResult(
				requestCode, resultCode, data);
	};

	static void markDataLoaded(ShopNewsActivity activity) {
		activity.dataLoaded = true;
	}

	/**
	 * 列表所在布局中只显示最后一个子视图
	 */
	static void showLastChildOnly(ShopNewsActivity activity) {
		// Loops over the list's parent's children. With three children, indexes 0 and 1 become
		// GONE and index 2 becomes VISIBLE, so the list itself shows only if it is the last child.
		ViewGroup parent = (ViewGroup) activity.newsList.getParent();
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			parent.getChildAt(i).setVisibility(i == childCount - 1 ? View.VISIBLE : View.GONE);
		}
	}

}
