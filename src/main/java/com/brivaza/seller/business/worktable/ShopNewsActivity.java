/*
 * Shows the shop's activity feed. It has a header with today's date and weekday, visitor and fan
 * text views, and a pinned-header list filled ten entries per request. Paging goes through
 * ShopNewsRefreshListener, which sets page before calling loadNews, and ShopNewsCallback handles
 * each response. The adapter consults ShopNewsLoadingChecker, which reads the loading flag at call
 * time. Activity results are passed on to the adapter.
 */
package com.brivaza.seller.business.worktable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.widget.PinnedHeaderListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopmanager.adapter.ShopNewsAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopNewsActivity extends BaseActivity {

    private ShopManagerApi presenter;

    TextView visitorsView;
    TextView fansView;
    PinnedHeaderListView listView;
    ShopNewsAdapter adapter;

    /**
     * The value loadNews sends; 0 for the first request, later taken from the adapter's last add
     * time.
     */
    int page = 0;
    boolean loading = false;

    private void initViews() {
        getTopBarHelper().setTitle("店铺动态");
        visitorsView = (TextView) findViewById(R.id.shop_news_visitors_textview);
        fansView = (TextView) findViewById(R.id.shop_news_fans_textview);
        TextView dateView = (TextView) findViewById(R.id.shop_news_date_textview);
        // Uses a year-month-day pattern with Chinese unit characters, then a space and the weekday
        // from DateFormatUtil.
        String text = "今天是" + DateFormatUtil.format(System.currentTimeMillis(), "yyyy年MM月dd日")
                + " " + DateFormatUtil.getWeekDay();
        dateView.setText(text);

        listView = (PinnedHeaderListView) findViewById(R.id.shop_news_list_layout);
        listView.attachFooter(ListItemFactory.createFooter(),
                new ShopNewsRefreshListener(this));
        // Footer paging starts switched off.
        listView.setNoMore(true);
        ImageLoader2.pauseOnScroll(listView);

        adapter = new ShopNewsAdapter(this, new ShopNewsLoadingChecker(this));
        listView.setAdapter(adapter);
        listView.setPinnedHeaderView(LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.view_pinned_header,
                listView, false));
        // Runs last, after the list and adapter are ready, with page still 0.
        loadNews();
    }

    final void loadNews() {
        presenter.getStoreDynamic(page, 10, new ShopNewsCallback(this));
    }

    /**
     * Hides every child of the list's parent except the last one; with three children, children 0
     * and 1 become GONE and child 2 stays VISIBLE.
     */
    final void showOnlyHeader() {
        ViewGroup parent = (ViewGroup) listView.getParent();
        int count = parent.getChildCount();
        // 只显示父布局中的最后一个子视图
        for (int i = 0; i < count; i++) {
            View v = parent.getChildAt(i);
            if (i == count - 1) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter receives every result, whatever the request code.
        adapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShopManagerApi(this);
        // The layout must be set before initViews looks up views.
        setContentView(R.layout.activity_shop_news);
        initViews();
    }

    @Override
    protected void onDestroy() {
        presenter.cancelAll();
        super.onDestroy();
    }
}
