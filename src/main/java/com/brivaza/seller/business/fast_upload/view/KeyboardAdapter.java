/*
 * Supplies one centered text view per key string for the keypad grid, reusing views the grid hands
 * back.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 数字键盘的按键
 */
class KeyboardAdapter extends BaseAdapter {

    final InputView inputView;
    /**
     * Keys in display order; a key's index here is the position KeyItemClickListener reports.
     */
    private final List<String> keys;
    private final Context context;

    KeyboardAdapter(InputView inputView, List<String> keys, Context context) {
        this.inputView = inputView;
        this.keys = keys;
        this.context = context;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come from this method, so they are TextViews and the cast holds.
        TextView keyView = (TextView) convertView;
        if (keyView == null) {
            keyView = new TextView(context);
            keyView.setGravity(Gravity.CENTER);
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            // This is 50 dp in pixels: at density 2.0 a key is 100 px tall. The cast drops any
            // fraction.
            int height = (int) (context.getResources().getDisplayMetrics().density * 50);
            keyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Text is set on every bind, so a recycled view shows the key at its new position.
        keyView.setText(keys.get(position));
        return keyView;
    }
}
