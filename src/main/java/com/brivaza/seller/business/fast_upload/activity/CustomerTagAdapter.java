/*
 * Feeds customer tags to VisibilityAdapter for the tag grid of CustomerVisibleSettingActivity; the
 * base class receives the list and context, and this subclass only chooses each cell's text.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.VisibilityAdapter;
import com.brivaza.seller.model.goods.CustomerLevelAndTags;

import java.util.ArrayList;

/**
 * Package-private adapter used by the tag grid of CustomerVisibleSettingActivity.
 */
class CustomerTagAdapter extends VisibilityAdapter<CustomerLevelAndTags.Tags> {

    final CustomerVisibleSettingActivity activity;

    CustomerTagAdapter(CustomerVisibleSettingActivity activity, ArrayList<CustomerLevelAndTags.Tags> items, Context context) {
        super(items, context);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(TextView textView, CustomerLevelAndTags.Tags tag, int position) {
        // Each cell shows the tag's name from getTag_namel; position is not used.
        textView.setText(tag.getTag_namel());
    }
}
