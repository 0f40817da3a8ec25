/*
 * One row of TagFlowLayout. After each child is measured, while the owner's state is 0, it calls
 * awaitMeasurement, so packing is triggered from inside the measure pass once every tag has a
 * width. Both measure hooks do this, covering either path a LinearLayout may use; the state check
 * stops repeat calls once packing is posted.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

class TagRowLayout extends LinearLayout {
    final TagFlowLayout layout;

    public TagRowLayout(TagFlowLayout layout, Context context) {
        super(context);
        this.layout = layout;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        if (layout.layoutState == 0) {
            layout.awaitMeasurement();
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        if (layout.layoutState == 0) {
            layout.awaitMeasurement();
        }
    }
}
