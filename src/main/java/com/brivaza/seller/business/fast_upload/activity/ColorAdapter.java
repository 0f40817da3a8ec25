/*
 * Supplies ChooseColorActivity's colors to SelectableListAdapter, which receives the items, the
 * selected names and a context, while this subclass only decides what text each row shows.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.business.fast_upload.adapter.SelectableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private adapter that renders color names for ChooseColorActivity.
 */
class ColorAdapter extends SelectableListAdapter<String> {

    final ChooseColorActivity activity;

    ColorAdapter(ChooseColorActivity activity, List<String> items, ArrayList<String> selected, Context context) {
        super(items, selected, context);
        this.activity = activity;
    }

    @Override
    protected void onBindItem(TextView textView, ImageView imageView, int position, String item) {
        // The item string is shown as is; the image view and position are not used here.
        textView.setText(item);
    }
}
