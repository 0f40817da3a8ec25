/*
 * PagerAdapter that builds one zoomable PhotoView per URL in the browser activity's imageList and
 * loads each image through ImageLoader2. It also handles taps to zoom or close the browser.
 */
package com.brivaza.sellerbuyer.ui.activity.base;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.sellerbuyer.util.ImageLoader2;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnViewTapListener,
        PhotoViewAttacher.OnPhotoTapListener {

    final BaseImageBrowseActivity browser;

    ImagePagerAdapter(BaseImageBrowseActivity browser) {
        super();
        this.browser = browser;
    }

    /**
     * One flag for the whole adapter, shared by all pages, and nothing in the adapter resets it
     * after it is set.
     */
    private boolean exitArmed = false;

    @Override
    public int getCount() {
        // Reads the activity's list on each call, so the page count follows imageList.
        return browser.imageList == null ? 0 : browser.imageList.size();
    }

    public View createPage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        ImageLoader2.displayImage(browser.imageList.get(position), photoView);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnViewTapListener(this);
        photoView.setOnPhotoTapListener(this);
        return photoView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view itself is the key object, which is why isViewFromObject compares identity
        // and destroyItem casts it back to a View.
        return createPage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // A tap on the view but outside the photo closes the browser.
        browser.finish();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        try {
            PhotoView photoView = (PhotoView) view;
            float scale = photoView.getScale();
            // The first tap below medium zooms to medium and arms exit. Later taps cycle medium to
            // maximum to minimum, and a tap below medium then closes. Example with min 1, medium
            // 2, max 3: 1 goes to 2, 2 goes to 3, 3 goes to 1, and the tap at 1 finishes.
            if (scale < photoView.getMediumScale()) {
                if (exitArmed) {
                    browser.finish();
                } else {
                    photoView.setScale(photoView.getMediumScale(), true);
                    exitArmed = true;
                }
            } else if (scale >= photoView.getMediumScale()
                    && scale < photoView.getMaximumScale()) {
                photoView.setScale(photoView.getMaximumScale(), true);
            } else {
                photoView.setScale(photoView.getMinimumScale(), true);
            }
        } catch (Exception e) {

        }
    }

}
