/*
 * Forwards a list tap to the dialog's listener with the row's selection state as read before the
 * call. It redraws all rows only when the listener returns true.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击
 */
class BusinessModelItemClickListener implements AdapterView.OnItemClickListener {

    final BusinessModelDialog dialog;

    BusinessModelItemClickListener(BusinessModelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            if (dialog.listener.onItemToggled(dialog, view, position, dialog.adapter.isItemSelected(position))) {
                dialog.adapter.notifyDataSetChanged();
            }
        }
    }
}
