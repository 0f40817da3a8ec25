/*
 * Holds the title, radio button and container of VisibilityAdapter's select-all header row,
 * together with the adapter that made it; getView stores it as the row view's tag so reused rows
 * skip the lookups.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

@SuppressWarnings("rawtypes")
class HeaderViewHolder {

    // 文字
    TextView titleText;

    // 是否选中
    RadioButton checkBox;

    // 条目布局
    RelativeLayout container;
    final VisibilityAdapter adapter;

    public HeaderViewHolder(VisibilityAdapter adapt, View view) {
        adapter = adapt;
        titleText = (TextView) view.findViewById(R.id.tv_header);
        checkBox = (RadioButton) view.findViewById(R.id.rb_customer_level);
        container = (RelativeLayout) view.findViewById(R.id.rly_header);
    }
}
