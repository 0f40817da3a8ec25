/*
 * Lists the shop's fans page by page. Each request asks for 20 fans added before lastAddTime, and
 * FansInfoCallback fills the adapter, sets the total summary and moves the cursor. Tapping a fan
 * opens the customer detail screen (request 1) or the add-contact form (request 0).
 * onActivityResult then updates the tapped fan in place. Footer paging and the state view's reload
 * both call loadFans, so every request reuses the current cursor.
 */
package com.brivaza.seller.business.worktable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brivaza.framework.widget.RefreshListView;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.business.shopmanager.adapter.FansAdapter;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.view.DividerDrawable;
import com.brivaza.seller.model.shop.Fans;
import com.brivaza.sellerbuyer.ui.base.ListItemFactory;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.umeng.analytics.PageAnalytics;

/**
 * 店铺粉丝列表
 *
 */
@PageAnalytics
public class ShopFansActivity extends BaseActivity {

    private ShopManagerApi presenter;

    TextView summaryView;
    RefreshListView listView;
    FansAdapter adapter;
    LoadingView2 stateView;
    private Fans selectedFans;
    /**
     * -1 means the summary has not been set yet; the callback fills it from the first page and
     * resets it when network data replaces cached items.
     */
    int totalCount = -1;
    /**
     * The paging cursor is 0 for the first request, then the add time of the last fan received.
     */
    long lastAddTime = 0;
    /**
     * Stays false until the first network result arrives; until then a tap only shows a refreshing
     * toast.
     */
    boolean loading = false;

    void onFansClick(int position, Fans fans) {
        if (!loading) {
            showLongToastResource(R.string.general_refreshing);
        } else {
            selectedFans = fans;
            // A fan already linked to a customer with a positive id opens its details; any other
            // fan opens the add-contact form with user id and source 1.
            if (fans.isCustomer() && fans.getCustomerId() > 0) {
                Intent intent = new Intent(this, CustomerDetailActivity.class);
                intent.putExtra("customerid", fans.getCustomerId());
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(this, CustomAddContactActivity.class);
                intent.putExtra("addtype", "4");
                intent.putExtra("user_id", fans.getUserId());
                intent.putExtra("customer_source", 1);
                startActivityForResult(intent, 0);
            }
        }
    }

    private void initList() {
        summaryView = (TextView) findViewById(R.id.shop_fans_summary_textview);
        listView = (RefreshListView) findViewById(R.id.shop_fans_listview);

        listView.setAdapter(adapter);
        listView.attachFooter(ListItemFactory.createFooter(), new FansRefreshListener(this));
        // Paging starts switched off; the first loaded page decides whether it continues.
        listView.setNoMore(true);
        listView.setDivider(new DividerDrawable(this, 60));
        listView.setDividerHeight(1);
        ImageLoader2.pauseOnScroll(listView);
    }

    final void loadFans() {
        presenter.getStoreCollect(20, "before", lastAddTime, new FansInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches edit the fan tapped last, so the change shows without reloading the list.
        if (resultCode == Activity.RESULT_OK && data != null && selectedFans != null) {
            if (requestCode == 0) {
                int customerId = data.getIntExtra("customerid", 0);
                // For request 0, a positive new customer id links the fan as type 1.
                if (customerId > 0) {
                    selectedFans.setType(1);
                    selectedFans.setCustomerId(customerId);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 1) {
                String editstate = data.getStringExtra("edit_state");
                // For request 1, a deletion unlinks the fan, setting type 0 and id 0.
                if ("deleted".equals(editstate)) {
                    selectedFans.setType(0);
                    selectedFans.setCustomerId(0);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        stateView = new PageLayoutBuilder(this).build();
        stateView.setReloadListener(new ShopFansRetryListener(this));
        setContentView(stateView.createContentView(R.layout.activity_shop_fans));
        stateView.showContent();

        presenter = new ShopManagerApi(this);
        adapter = new FansAdapter(this, new FansItemClickListener(this));

        getTopBarHelper().setTitleRes(R.string.shop_manager_fans);

        // Runs after setContentView and after the adapter exists, because it looks up views and
        // attaches the adapter.
        initList();
        stateView.showLoading();
        loadFans();
    }

    @Override
    protected void onDestroy() {
        // Cancels the presenter's pending requests before the activity goes away.
        presenter.cancelAll();
        super.onDestroy();
    }
}
