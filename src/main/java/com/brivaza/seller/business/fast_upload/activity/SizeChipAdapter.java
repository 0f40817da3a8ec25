/*
 * Supplies a second size grid of ChooseSizeActivity through SelectableListAdapter, which receives
 * the items, selected names and context; this subclass only sets each row's text.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.SelectableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private adapter used by a second size grid of ChooseSizeActivity.
 */
class SizeChipAdapter extends SelectableListAdapter<String> {

    final ChooseSizeActivity activity;

    SizeChipAdapter(ChooseSizeActivity activity, List<String> items, ArrayList<String> selected, Context context) {
        super(items, selected, context);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(TextView textView, ImageView imageView, int position, String item) {
        // The item string is shown as is; the image view and position are not used here.
        textView.setText(item);
    }
}
