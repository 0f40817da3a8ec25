/*
 * Submit handler for an AddressPickerDialog. It dismisses the dialog, then, if a listener is set,
 * fills the dialog's region from its address wheel when the region is still null and passes the
 * dialog title and region to onRegionPicked.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 确定
 */
class AreaSubmitClickListener implements View.OnClickListener {

    final AddressPickerDialog dialog;

    AreaSubmitClickListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            if (dialog.region == null) {
                dialog.region = dialog.addressWheel.getAreaRegionLocation();
            }
            dialog.listener.onRegionPicked(dialog.title, dialog.region);
        }
    }
}
