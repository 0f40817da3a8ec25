/*
 * Callbacks for the left and right buttons of SettingPriceDialog, each given the clicked view.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

public interface PriceDialogListener {
    void onLeftClick(View v);

    void onRightClick(View v);
}
