/*
 * Keeps the selection counter label of GoodsFastUploadActivity current; only the picture-selected
 * event acts, while list changes and item actions do nothing.
 */
package com.brivaza.seller.business.fast_upload.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.business.fast_upload.queue.UploadItem;
import com.brivaza.seller.business.fast_upload.view.PictureActionListener;

/**
 * Package-private listener that keeps the selection counter label of
 * GoodsFastUploadActivity in sync.
 */
class SelectCountListener implements PictureActionListener {

    final GoodsFastUploadActivity activity;

    SelectCountListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureListChanged() {
        // intentionally empty
    }

    @Override
    public void onPictureSelected(String path, int count) {
        // The label uses the grid's own select count rather than the count argument, over a fixed
        // 10, e.g. "3/10".
        activity.setViewText(R.id.tv_fast_select_count, activity.pictureGrid.getSelectCount() + "/10");
    }

    @Override
    public void onPictureItemAction(UploadItem uploadItem) {
        // intentionally empty
    }
}
