package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.OnCountChangeListener;

/**
 * Package-private count listener attached to the custom size adapter in
 * ChooseSizeActivity.
 */
class SizeEditStateListener implements OnCountChangeListener {

    final ChooseSizeActivity activity;

    SizeEditStateListener(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    /**
     * Nonzero counts are ignored. At zero, the custom size grid is set to GONE and the label
     * returns to the finish text.
     */
    @Override
    public void onCountChanged(int count) {
        if (count == 0) {
            activity.customSizeView.setVisibility(View.GONE);
            ((TextView) activity.getTopBarHelper().getRightView()).setText("完成");
        }
    }
}
