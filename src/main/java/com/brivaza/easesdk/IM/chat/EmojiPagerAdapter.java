/*
 * Serves the grids EmojiLayout built ahead of time: each page adds or removes the prebuilt
 * GridView at that index. The count comes from layout.pages, which matches gridViews after
 * buildPages.
 */
package com.brivaza.easesdk.IM.chat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

class EmojiPagerAdapter extends PagerAdapter {

    final EmojiLayout layout;

    EmojiPagerAdapter(EmojiLayout layout) {
        this.layout = layout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView view = layout.gridViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(layout.gridViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity decides the match.
        return view == object;
    }

    @Override
    public int getCount() {
        return layout.pages.size();
    }
}
