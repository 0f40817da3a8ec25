/*
 * Builds the shop statistics screen: a radio group with week and month buttons above a ViewPager
 * with two fragments. onCreate sets the layout and title and looks up the views. It then attaches
 * a CheckChangeListener to the group and a PageChangeListener to the pager, both holding this
 * activity. Last, it fills the fragment list and creates the StatisticsPagerAdapter.
 */
package com.brivaza.seller.ui.activity.statistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

import java.util.ArrayList;

/**
 * 店铺数据统计页面
 */
@PageAnalytics
public class ShopStatisticsActivity extends BaseActivity {

    
    //Fragment管理
    private RadioGroup managerGroup;
    
    //最近一周,一月
    RadioButton weekButton;
    RadioButton monthButton;
    
    ViewPager viewPager;
    /**
     * Holds FirstStatFragment at index 0 and SecondStatFragment at index 1, added in that order in
     * onCreate.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private StatisticsPagerAdapter pagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are looked up only after this call, because findViewById searches the inflated
        // layout and returns null before it exists.
        setContentView(R.layout.activity_shop_statistucs_layout);

        getTopBar().setTitle("数据统计"); //标题
        
        //标题选项
        weekButton = (RadioButton) findViewById(R.id.shop_total_recently_week);
        monthButton = (RadioButton) findViewById(R.id.shop_total_recently_month);
        
        managerGroup = (RadioGroup) findViewById(R.id.shop_total_manager_select);
        managerGroup.setOnCheckedChangeListener(new CheckChangeListener(this));
        
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.a(new PageChangeListener(this));
                
       
        
        FirstStatFragment fragment = new FirstStatFragment();
        SecondStatFragment secondFragment = new SecondStatFragment();
        fragments.add(fragment);
        fragments.add(secondFragment);
        pagerAdapter = new StatisticsPagerAdapter(this, c());
        viewPager.a(pagerAdapter);
        
    }

}
