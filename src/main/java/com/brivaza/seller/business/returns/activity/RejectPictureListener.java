/*
 * Manages the reject screen's evidence images. Tapping add opens the album picker; tapping an
 * image asks for confirmation, then RemovePictureConfirmListener removes it.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;

import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.business.returns.adapter.OnImageActionListener;
import com.brivaza.seller.common.dialog.ConfirmDialog;

class RejectPictureListener implements OnImageActionListener {
    final ReturnsRejectActivity activity;

    RejectPictureListener(ReturnsRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // At most three images can be picked. The current paths are passed so the picker starts
        // with them selected.
        intent.putExtra("max_select", 3);
        intent.putExtra("selected_item", activity.imagePaths);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onImageClick(String path) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "确定移除这张图片?");
        // Removal happens only on confirm, so an accidental tap cannot drop an image.
        dialog.setListener(new RemovePictureConfirmListener(this, path));
        dialog.show();
    }
}
