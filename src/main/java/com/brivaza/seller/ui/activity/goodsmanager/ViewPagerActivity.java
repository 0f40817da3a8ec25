/*
 * Full-screen image viewer. The URL list from the "image_url" extra backs ImagePagerAdapter on a
 * HackyViewPager, and the pager's locked state is kept across recreation through the saved
 * instance state.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

import java.util.ArrayList;

import uk.co.senab.photoview.HackyViewPager;

/**
 * 此类描述的是：看大图活动类
 */
public class ViewPagerActivity extends BaseActivity {
	
    private ViewPager pager;
    private TopBarHelper actionBarHelper2 = null;
    ArrayList<String> imageUrls = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		actionBarHelper2 = getActionBarHelper();
		actionBarHelper2.setTitle("");
        setContentView(R.layout.activity_view_pager);
        pager = (HackyViewPager) findViewById(R.id.view_pager);
        setContentView(pager);
        imageUrls = getIntent().getStringArrayListExtra("image_url");
        pager.setAdapter(new ImagePagerAdapter(this));
        
        if (savedInstanceState != null) {
            // Restores the lock saved in onSaveInstanceState; it defaults to unlocked.
            boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
            ((HackyViewPager) pager).setLocked(isLocked);
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The type check guards the cast, so the lock is saved only when the pager is a
        // HackyViewPager.
        boolean isViewPagerActive = (pager != null && pager instanceof HackyViewPager);
        if (isViewPagerActive) {
            outState.putBoolean("isLocked", ((HackyViewPager) pager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }
}
