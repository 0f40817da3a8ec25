package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.OnCountChangeListener;

/**
 * Package-private count listener attached to the custom color adapter in
 * ChooseColorActivity. Hides the custom color view and resets the finish
 * label once the count drops to zero.
 */
class ColorEditStateListener implements OnCountChangeListener {

    final ChooseColorActivity activity;

    ColorEditStateListener(ChooseColorActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a count of exactly zero acts. View.GONE means the empty custom grid takes no space.
     */
    @Override
    public void onCountChanged(int count) {
        if (count == 0) {
            activity.customColorView.setVisibility(View.GONE);
            ((TextView) activity.getTopBarHelper().getRightView()).setText("完成");
        }
    }
}
