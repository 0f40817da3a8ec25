/*
 * Supplies the three pages of PasswordResetActivity to its pager. It asks the activity to build
 * each page once and caches the result in pageViews.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PasswordResetPagerAdapter extends PagerAdapter {
    final PasswordResetActivity activity;

    PasswordResetPagerAdapter(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Fixed at three, so pageViews needs at least three slots.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup pageView = activity.pageViews[position];
        // A page is built and added only on its first request. Later requests return the cached
        // view.
        if (pageView == null) {
            pageView = activity.createPage(position);
            activity.pageViews[position] = pageView;
            container.addView(pageView);
        }
        return pageView;
    }

    /**
     * Pages are never removed from the container, so the cached views stay attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
