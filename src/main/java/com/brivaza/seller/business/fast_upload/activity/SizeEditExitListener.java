package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.OnItemLongClickListener;

/**
 * Package-private listener installed on the custom size grid.
 * Switches the top-bar button to the edit-exit label.
 */
class SizeEditExitListener implements OnItemLongClickListener {

    final ChooseSizeActivity activity;

    SizeEditExitListener(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    /**
     * This only relabels the button. The adapter's editing state is not touched.
     */
    @Override
    public void onItemLongClick(View view) {
        ((TextView) activity.getTopBarHelper().getRightView()).setText("退出编辑");
    }
}
