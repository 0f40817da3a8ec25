/*
 * Handles the image strip on the arbitration screen: add opens the album picker capped at 3 images
 * with the current paths, and tapping an image shows a ConfirmDialog whose confirm removes that
 * path.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;

import com.brivaza.seller.basefunction.picture.activity.AlbumActivity;
import com.brivaza.seller.business.returns.adapter.OnImageActionListener;
import com.brivaza.seller.common.dialog.ConfirmDialog;

class ArbitrationImageListener implements OnImageActionListener {
  final ReturnsArbitrationActivity activity;

  ArbitrationImageListener(ReturnsArbitrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddClick() {
    Intent intent = new Intent(activity, AlbumActivity.class);
    intent.putExtra("max_select", 3);
    intent.putExtra("selected_item", activity.imagePaths);
    // Results return to the activity's onActivityResult with request code 1.
    activity.startActivityForResult(intent, 1);
  }

  @Override
  public void onImageClick(String imagePath) {
    ConfirmDialog dialog = new ConfirmDialog(activity, "确定移除这张图片?");

    // The listener keeps the tapped path so confirm removes exactly that image.
    dialog.setListener(new ArbitrationImageRemoveListener(this, imagePath));
    dialog.show();
  }

}
