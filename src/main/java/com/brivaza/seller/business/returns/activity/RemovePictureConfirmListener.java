/*
 * Runs when the user confirms removing an image on the reject screen.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class RemovePictureConfirmListener implements ConfirmListener {
    final RejectPictureListener outer;

    final String imagePath;

    RemovePictureConfirmListener(RejectPictureListener outer, String imagePath) {
        this.outer = outer;
        this.imagePath = imagePath;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // Only the confirmed path is removed. The adapter is then notified so the grid redraws
        // without it.
        outer.activity.imagePaths.remove(imagePath);
        outer.activity.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel() {
        // ignore
    }
}
