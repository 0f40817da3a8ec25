/*
 * Serves the three step pages of ShopInfoMobileActivity to its ViewPager. Each page is created
 * lazily through createPage and cached in the activity's pages array.
 */
package com.brivaza.seller.business.shopinfomation;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ShopMobilePagerAdapter extends PagerAdapter {

    final ShopInfoMobileActivity activity;
    
    ShopMobilePagerAdapter(ShopInfoMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = activity.pages[position];
        // A page is built and added to the container only on first request; destroyItem removes
        // nothing, so cached pages stay attached and are returned as they are afterwards.
        if (view == null) {
            view = activity.createPage(position);
            activity.pages[position] = view;
            container.addView(view);

        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
