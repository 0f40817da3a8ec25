/*
 * Validates and forwards the area dialog's selection when its create button is tapped. With a
 * listener set, an empty trimmed address shows a toast and stops; otherwise the three wheel
 * indices and the trimmed address go to onAddressConfirmed. The dialog is not dismissed here.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;
import android.widget.Toast;

/**
 * 确定
 */
class AreaConfirmClickListener implements View.OnClickListener {

    final AreaSelectDialog dialog;

    AreaConfirmClickListener(AreaSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            String address = dialog.addressEdit.getText().toString().trim();

            if (address.length() == 0) {
                Toast.makeText(dialog.context, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            dialog.listener.onAddressConfirmed(dialog.provinceWheel.getCurrentItem(), dialog.cityWheel.getCurrentItem(), dialog.areaWheel.getCurrentItem(), dialog.addressEdit.getText().toString().trim());
        }
    }
}
