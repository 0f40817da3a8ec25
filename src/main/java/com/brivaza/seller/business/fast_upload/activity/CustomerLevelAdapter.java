/*
 * Feeds customer levels to VisibilityAdapter for the level grid of CustomerVisibleSettingActivity;
 * the base class receives the list and context, and this subclass only chooses each cell's text.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.VisibilityAdapter;
import com.brivaza.seller.model.goods.CustomerLevelAndTags;

import java.util.ArrayList;

/**
 * Package-private adapter used by the level grid of CustomerVisibleSettingActivity.
 */
class CustomerLevelAdapter extends VisibilityAdapter<CustomerLevelAndTags.Levels> {

    final CustomerVisibleSettingActivity activity;

    CustomerLevelAdapter(CustomerVisibleSettingActivity activity, ArrayList<CustomerLevelAndTags.Levels> items, Context context) {
        super(items, context);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(TextView textView, CustomerLevelAndTags.Levels level, int position) {
        // Each cell shows the level's name; the position argument is not used.
        textView.setText(level.getLevel_name());
    }
}
