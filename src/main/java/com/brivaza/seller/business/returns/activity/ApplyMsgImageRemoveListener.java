/*
 * Runs when the remove dialog is confirmed and drops the tapped image from the activity's list.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.DialogInterface;

class ApplyMsgImageRemoveListener implements DialogInterface.OnClickListener {
    final ApplyMsgImageListener outer;
    final String imagePath;

    ApplyMsgImageRemoveListener(ApplyMsgImageListener outer, String imagePath) {
        this.outer = outer;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes one matching path; the adapter must be notified afterwards so the shown images
        // match the list.
        this.outer.activity.imagePaths.remove(imagePath);
        this.outer.activity.imageAdapter.notifyDataSetChanged();
    }
}
