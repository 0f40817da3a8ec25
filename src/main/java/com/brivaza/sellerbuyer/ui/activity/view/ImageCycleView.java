/*
 * An image carousel built on a ViewPager inflated from ad_cycle_view, with a dot group for page
 * markers. Its package-private fields are shared with the page, touch and auto-scroll helpers,
 * each of which receives this view. Auto-scroll runs as a task posted on a Handler 3000 ms after
 * startAutoScroll.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ViewIds;

public class ImageCycleView extends LinearLayout{

    ViewPager adPager = null;
    int pageCount = 0;
    int currentPage = 0;
    private ImageView selectedDot = null;
    private Context context;
    private float density;
    private ViewGroup dotGroup;
    ImageView[] dots = null;
    int currentDot = 0;
    private Handler handler = new Handler();
	/**
	 * Built in a field initializer, so the task holds this view from construction on.
	 */
	private Runnable autoScrollTask = new ImageCycleAutoScrollTask(this);
    
    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(LayoutRes.ad_cycle_view, this);
        adPager = (ViewPager) findViewById(ViewIds.adv_pager);
        adPager.setOnPageChangeListener(new ImageCyclePageListener(this));
        adPager.setOnTouchListener(new ImageCycleTouchListener(this));
        dotGroup = (ViewGroup) findViewById(ViewIds.viewGroup);
    }

    final void startAutoScroll() {  
        // Removing first keeps at most one pending task, so repeated starts only push the next
        // scroll back.
        stopAutoScroll();  
        handler.postDelayed(autoScrollTask, 3000);  
    }  
      
    final void stopAutoScroll() {  
        handler.removeCallbacks(autoScrollTask);  
    }       
}
