package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextLengthUtil;
import com.brivaza.seller.R;

/**
 * Package-private click listener that handles the add-color button of
 * ChooseColorActivity. Validates the input, updates the grid and exits edit
 * mode.
 */
class ColorAddClickListener implements View.OnClickListener {

    final ChooseColorActivity activity;

    ColorAddClickListener(ChooseColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String color = activity.colorInput.getText().toString().trim();
        // Duplicates of a custom or default color are dropped silently here, with no toast.
        if (activity.isCustomerColorDuplicate(color) || activity.isDefaultColorDuplicate(color)) {
            return;
        }
        // the first count weighs double; the weighted length is limited to 18
        int[] counts = TextLengthUtil.countChars(color);
        // For example, 9 first-type characters weigh 18 and pass, but 9 first-type plus 1
        // second-type weigh 19 and are rejected.
        if ((counts[0] * 2) + counts[1] > 18) {
            activity.showToastResource(R.string.upload_input_color_limit);
            return;
        }
        // The custom grid is shown when the first custom color is added.
        if (activity.customerColors.size() == 0) {
            activity.customColorView.setVisibility(View.VISIBLE);
        }
        // The same text is added to both customerColors and the adapter, so the returned list and
        // the grid stay in step.
        activity.customerColors.add(color);
        // Adding a color always ends edit mode and resets the label to the finish text.
        activity.customColorAdapter.setEditing(false);
        ((TextView) activity.getTopBarHelper().getRightView()).setText("完成");
        activity.customColorAdapter.addItem(color);
        activity.customColorAdapter.notifyDataSetChanged();
        activity.colorInput.setText("");
        DensityUtil2.hideSoftInput(activity.activity);
    }
}
