package com.brivaza.seller.business.fast_upload.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * Package-private click listener that handles the finish action of
 * ChooseColorActivity. Leaves the edit state of the custom color adapter
 * when it is active; otherwise returns the custom and selected colors to
 * the caller.
 */
class ColorFinishClickListener implements View.OnClickListener {

    final ChooseColorActivity activity;
    final TextView button;

    ColorFinishClickListener(ChooseColorActivity activity, TextView finishButton) {
        this.activity = activity;
        this.button = finishButton;
    }

    /**
     * A null adapter counts as not editing. The first click in edit mode only leaves edit mode; a
     * second click returns the result.
     */
    @Override
    public void onClick(View view) {
        if (activity.customColorAdapter == null || !activity.customColorAdapter.isEditing()) {
            // The launching intent is reused, so its original extras go back to the caller as
            // well.
            Intent intent = activity.getIntent();
            Bundle args = new Bundle();
            args.putSerializable("customer_color", activity.customerColors);
            // The colors are stored in preferences before saveColors runs.
            activity.preference.putAllCustomeColor(activity.customerColors);
            activity.saveColors();
            args.putSerializable("select_color", activity.selectedColorNames);
            intent.putExtras(args);
            // The caller must check for result code 2116 to read "customer_color" and
            // "select_color".
            activity.activity.setResult(2116, intent);
            activity.activity.finish();
            return;
        }
        activity.customColorAdapter.setEditing(false);
        button.setText(R.string.upload_fast_finish);
    }
}
