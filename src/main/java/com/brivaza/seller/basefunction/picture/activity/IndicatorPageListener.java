/*
 * Keeps ImageBrowseActivity's indicator dots in step with the ViewPager. On each page selection
 * every dot is reset, and only the one at the selected position is shown as selected. Dot order
 * matches image order, because createContentView adds one dot per image; scroll callbacks are
 * ignored.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brivaza.seller.R;

class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final ImageBrowseActivity indicatorActivity;
    
    IndicatorPageListener(ImageBrowseActivity activity) {
        this.indicatorActivity = activity;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int position) {}

    @Override
    public void onPageSelected(int position) {
        int count = indicatorActivity.indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView dotView = (ImageView) indicatorActivity.indicatorLayout.getChildAt(i);
            dotView.setImageResource(i == position ? R.drawable.icon_progress : R.drawable.icon_progress_01);
        }
    }
}
