package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * Package-private click listener that handles the finish action of
 * ChooseSizeActivity. Leaves edit mode when it is active, otherwise
 * returns the final size selection back to the caller.
 */
class SizeFinishClickListener implements View.OnClickListener {

    final ChooseSizeActivity activity;
    final TextView button;

    SizeFinishClickListener(ChooseSizeActivity activity, TextView finishButton) {
        this.activity = activity;
        this.button = finishButton;
    }

    @Override
    public void onClick(View view) {
        // In edit mode a click only ends edit mode. A null adapter falls through to returning the
        // result.
        if (activity.sizeAdapter != null && activity.sizeAdapter.isEditing()) {
            activity.sizeAdapter.setEditing(false);
            button.setText(R.string.upload_fast_finish);
            return;
        }
        // The launching intent is reused, so its extras go back together with the size lists.
        Intent intent = activity.getIntent();
        Bundle args = new Bundle();
        args.putStringArrayList("customer_size", activity.customSizes);
        // The sizes are stored in preferences before saveSizes runs.
        activity.preference.putAllCustomeSize(activity.customSizes);
        activity.saveSizes();
        args.putStringArrayList("select_size", activity.selectedSizes);
        intent.putExtras(args);
        // The caller must check for result code 2117 to read "customer_size" and "select_size".
        activity.activity.setResult(2117, intent);
        activity.activity.finish();
    }
}
