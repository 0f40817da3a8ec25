/*
 * Handles the image strip on the return-apply message screen: tapping add opens the album picker,
 * and tapping an image asks for confirmation before removal, which ApplyMsgImageRemoveListener
 * carries out on the activity's shared imagePaths list and imageAdapter.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.business.returns.adapter.OnImageActionListener;

class ApplyMsgImageListener implements OnImageActionListener {
    final ReturnsApplyMsgActivity activity;

    ApplyMsgImageListener(ReturnsApplyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // Passes a cap of 3 and the current selection to the picker under its extra keys.
        intent.putExtra("max_select", 3);
        intent.putExtra("selected_item", activity.imagePaths);
        // The picked images come back in the activity's onActivityResult with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onImageClick(String imagePath) {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose; the
        // cancel button does nothing.
        new AlertDialog.Builder(activity)
                .setTitle("移除")
                .setMessage("确定移除这张图片?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ApplyMsgImageRemoveListener(this, imagePath))
                .setCancelable(false)
                .show();
    }
}
