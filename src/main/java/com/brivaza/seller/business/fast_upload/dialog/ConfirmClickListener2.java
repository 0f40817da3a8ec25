/*
 * Forwards a click on the dialog's confirm button to StyleChooseDialog.confirm, which gathers the
 * selection and dismisses the dialog.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

/**
 * 点击确认选择按钮
 *
 */
class ConfirmClickListener2 implements View.OnClickListener {

    final StyleChooseDialog dialog;

    ConfirmClickListener2(final StyleChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.confirm();
    }
}
