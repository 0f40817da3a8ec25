/*
 * Serves a fixed list of prebuilt guide page views to a ViewPager, adding and removing those views
 * directly.
 */
package com.brivaza.seller.entry.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    private ArrayList<View> pages;

    public GuidePagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }
    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(pages.get(position), 0);
        // The page view itself is the item key, which isViewFromObject compares by identity.
        return pages.get(position);
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return pages != null ? pages.size() : 0;
    }
}
