/*
 * Shows one visitor detail screen by placing a VisitorListFragment into the layout's fragment
 * container, with request type 0 and its total label as arguments.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.oldstatistics.fragment.VisitorListFragment;
import com.umeng.analytics.PageAnalytics;

/**
 * 店铺访问量
 */
@PageAnalytics
public class ShopVisitorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("店铺访问量");
        // The layout must be set before showListFragment, because the transaction targets
        // R.id.fragment inside it.
        setContentView(R.layout.activity_shop_visitor_layout);
        showListFragment();
    }

    private void showListFragment() {
        VisitorListFragment visitorListFragment = new VisitorListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads request_type in its onCreate and passes it to fetchVisitorDetails;
        // req_text_type becomes the label beside the total.
        bundle.putInt("request_type", 0);
        bundle.putString("req_text_type", "访问总量");
        visitorListFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, visitorListFragment);
        transaction.commit();
    }
}
