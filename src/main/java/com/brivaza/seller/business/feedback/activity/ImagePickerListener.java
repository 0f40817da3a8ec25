/*
 * Maps the picker menu's choices to the activity: position 0 opens the camera and position 1 the
 * album. Any other position does nothing.
 */
package com.brivaza.seller.business.feedback.activity;

import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

class ImagePickerListener implements MenuItemListener {
    final FeedbackActivity activity;

    ImagePickerListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(MenuDialog menu, int position) {
        if (position == 0) {
            activity.openCamera();
        } else if (position == 1) {
            activity.openAlbum();
        }
    }
}
