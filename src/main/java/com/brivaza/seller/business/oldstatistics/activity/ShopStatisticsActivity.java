/*
 * Hosts a two-page swipe screen with the week statistics fragment at index 0 and the month
 * statistics fragment at index 1, kept in step with a two-button radio group. The radio group
 * listener moves the pager, and the page listener checks the matching button. The pager adapter
 * reads its pages from the shared fragments list. onCreate wires the views and both listeners
 * first; initPages then fills that list and attaches the adapter.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.oldstatistics.fragment.MonthStatisticsFragment;
import com.brivaza.seller.business.oldstatistics.fragment.WeekStatisticsFragment;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 店铺经营数据入口
 */
@PageAnalytics
public class ShopStatisticsActivity extends BaseActivity {

    /**
     * Page list read by ShopStatisticsPagerAdapter; its order fixes the page indexes both
     * listeners rely on, with week at 0 and month at 1.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    ViewPager pager;

    RadioButton weekRadio;

    RadioButton monthRadio;

    private RadioGroup rangeGroup;

    private ShopStatisticsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_statistucs_layout);
        getTopBarHelper().setTitle("数据统计");
        weekRadio = (RadioButton) findViewById(R.id.shop_total_recently_week);
        monthRadio = (RadioButton) findViewById(R.id.shop_total_recently_month);
        rangeGroup = (RadioGroup) findViewById(R.id.shop_total_manager_select);
        rangeGroup.setOnCheckedChangeListener(new ShopStatisticsCheckListener(this));
        pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setOnPageChangeListener(new ShopStatisticsPageListener(this));
        initPages();
    }

    private void initPages() {
        WeekStatisticsFragment weekFragment = new WeekStatisticsFragment();
        MonthStatisticsFragment monthFragment = new MonthStatisticsFragment();
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The adapter is attached only after both fragments are added, because it reports the list
        // size as the page count.
        pagerAdapter = new ShopStatisticsPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }
}
