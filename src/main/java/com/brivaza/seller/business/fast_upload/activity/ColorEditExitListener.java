package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.OnItemLongClickListener;

/**
 * Package-private listener installed on the custom color grid.
 * Switches the top-bar button to the edit-exit label.
 */
class ColorEditExitListener implements OnItemLongClickListener {

    /**
     * Needed to reach the top bar button that is relabelled.
     */
    final ChooseColorActivity activity;

    ColorEditExitListener(ChooseColorActivity activity) {
        this.activity = activity;
    }

    /**
     * A long press switches the label only. The adapter's editing flag is not changed here.
     */
    @Override
    public void onItemLongClick(View view) {
        ((TextView) activity.getTopBarHelper().getRightView()).setText("退出编辑");
    }
}
