/*
 * Keeps the guide's page indicators in step with the ViewPager. It leaves the guide shortly after
 * the last page is selected.
 */
package com.brivaza.seller.entry.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.brivaza.seller.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;
    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Only the indicator at the selected position gets the highlighted drawable. For example,
        // selecting position 1 of 3 highlights the second indicator and resets the other two.
        for (int i = 0; i < activity.indicators.size(); i++) {
            ((ImageView) activity.indicators.get(i)).setImageResource(
                    i == position ? R.drawable.icon_yindao_print : R.drawable.icon_yindao_line);
        }
        if (position == activity.pageViews.size() - 1) {
            // The last page stays visible for 300 ms before GuideFinishTask runs. With 4 pages,
            // this fires when position 3 is selected.
            activity.pager.postDelayed(new GuideFinishTask(this), 300);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
