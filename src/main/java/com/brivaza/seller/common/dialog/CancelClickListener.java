/*
 * Cancel button of the update dialog. It cancels the dialog without calling the update listener.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
