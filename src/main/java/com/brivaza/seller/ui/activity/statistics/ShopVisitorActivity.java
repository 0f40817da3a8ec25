/*
 * Shows shop visitor statistics by placing one StatisticsFragment into the R.id.fragment
 * container, with a Bundle carrying request_type 0 and the label 访问总量.
 */
package com.brivaza.seller.ui.activity.statistics;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class ShopVisitorActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBar().setTitle("店铺访问量"); //标题

        setContentView(R.layout.activity_shop_visitor_layout);

        
        StatisticsFragment fragment = new StatisticsFragment();
        
        Bundle param = new Bundle();
        // The transaction activities reuse the same fragment class with request_type 2 and 1 and
        // their own labels.
        param.putInt("request_type", 0);
        param.putString("req_text_type", "访问总量");
        fragment.a(param);
        
        FragmentTransaction manager = c().a();
        manager.b(R.id.fragment, fragment);
        manager.c();
    }
}
