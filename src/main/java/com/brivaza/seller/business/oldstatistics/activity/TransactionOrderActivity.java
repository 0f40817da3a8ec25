/*
 * Shows the order detail screen by placing a VisitorListFragment into the fragment container, with
 * request type 1 and its total label as arguments.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.oldstatistics.fragment.VisitorListFragment;
import com.umeng.analytics.PageAnalytics;

/**
 * 交易订单
 */
@PageAnalytics
public class TransactionOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarHelper().setTitle("交易订单");
        // Reuses the transaction money layout, which supplies the R.id.fragment container that the
        // replace call below needs.
        setContentView(R.layout.activity_transaction_money_layout);
        showListFragment();
    }

    private void showListFragment() {
        VisitorListFragment visitorListFragment = new VisitorListFragment();
        Bundle bundle = new Bundle();
        // Type 1 is forwarded unchanged to fetchVisitorDetails by the fragment; the string is
        // shown as the heading of the total figure.
        bundle.putInt("request_type", 1);
        bundle.putString("req_text_type", "订单总数");
        visitorListFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, visitorListFragment);
        transaction.commit();
    }
}
