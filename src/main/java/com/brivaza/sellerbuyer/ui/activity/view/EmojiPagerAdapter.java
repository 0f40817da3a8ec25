/*
 * Pages through emojiView.pageViews, reporting zero pages while that list is null, and adds or
 * removes each page view in the ViewPager by position.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
* EmojiPager适配器
 */
class EmojiPagerAdapter extends PagerAdapter {
    final EmojiView emojiView;
    EmojiPagerAdapter(EmojiView emojiView) {
        this.emojiView = emojiView;
    }

    @Override
    public int getCount() {
        return emojiView.pageViews == null ? 0 : emojiView.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches a
        // page to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(emojiView.pageViews.get(position), 0);
        return emojiView.pageViews.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(emojiView.pageViews.get(position));
    }
}
