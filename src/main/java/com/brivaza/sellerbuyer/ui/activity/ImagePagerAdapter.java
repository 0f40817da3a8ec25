/*
 * Pager adapter backed by the activity's imageList. Each page is a new PhotoView filled by
 * ImageLoader2, added to the pager and removed again when the pager drops it, and a tap on any
 * image finishes the activity.
 */
package com.brivaza.sellerbuyer.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.util.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One zoomable PhotoView per image of the ImageBrowseActivity; a tap closes the viewer.
 */
class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener {

    final ImageBrowseActivity browser;

    ImagePagerAdapter(ImageBrowseActivity browser) {
        this.browser = browser;
    }

    @Override
    public int getCount() {
        // A null list shows no pages.
        return browser.imageList == null ? 0 : browser.imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // Each page loads its image afresh; page views are never reused.
        ImageLoader2.displayImage(browser.imageList.get(position), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnViewTapListener(this);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object, so an identity check is enough.
        return view == object;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        browser.finish();
    }
}
