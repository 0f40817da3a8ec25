package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;

/**
 * Package-private click listener that handles the add-size button of
 * ChooseSizeActivity. Validates the input and either appends the new size
 * to the custom size grid or surfaces an explanatory toast.
 */
class SizeAddClickListener implements View.OnClickListener {

    final ChooseSizeActivity activity;

    SizeAddClickListener(ChooseSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String size = activity.sizeInput.getText().toString().trim();
        // A true result from validateSize stops the add with no further feedback here.
        if (activity.validateSize(size)) {
            return;
        }
        // the first count weighs double; the weighted length is limited to 18
        int[] counts = TextLengthUtil.countChars(size);
        // For example, 9 first-type characters weigh 18 and pass, but one more character of either
        // type fails.
        if ((counts[0] * 2) + counts[1] > 18) {
            activity.showToastResource(R.string.upload_input_size_limit);
            return;
        }
        // The custom size grid is made visible only when the first custom size is added.
        if (activity.customSizes.size() == 0) {
            activity.customSizeView.setVisibility(View.VISIBLE);
        }
        // The same text is added to customSizes and the adapter, so the returned list and the grid
        // stay in step.
        activity.customSizes.add(size);
        // Adding always leaves edit mode and resets the top bar label.
        activity.sizeAdapter.setEditing(false);
        ((TextView) activity.getTopBarHelper().getRightView()).setText("完成");
        activity.sizeAdapter.addItem(size);
        activity.sizeAdapter.notifyDataSetChanged();
        activity.sizeInput.setText("");
        DensityUtil2.hideSoftInput(activity.activity);
    }
}
