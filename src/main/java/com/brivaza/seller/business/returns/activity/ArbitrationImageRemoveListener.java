/*
 * Confirm handler for removing one arbitration image; cancel leaves the list untouched.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class ArbitrationImageRemoveListener implements ConfirmListener {
  final ArbitrationImageListener outer;
  final String imagePath;

  ArbitrationImageRemoveListener(ArbitrationImageListener outer, String imagePath) {
    this.outer = outer;
    this.imagePath = imagePath;
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onConfirm(ConfirmDialog dialog) {
    // Drops one matching path from the shared imagePaths, then notifies the adapter so the shown
    // images match the list.
    this.outer.activity.imagePaths.remove(imagePath);
    this.outer.activity.imageAdapter.notifyDataSetChanged();
  }

}
