/*
 * Holds one row of a TagFlowLayout2: each added child grows the row's total width and its height
 * from its measured size, and layoutChildren then places the children left to right,
 * horizontalSpacing apart, optionally stretched to fill maxLineWidth.
 */
package com.brivaza.seller.common.view;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout2 的一行：保存该行的子视图，并把它们从左到右排列
 */
class FlowLine {

    final TagFlowLayout2 layout;
    final List<View> children = new ArrayList<>();
    /** 行高 */
    int lineHeight;
    /** 子视图宽度之和 */
    private int childrenWidth;

    FlowLine(TagFlowLayout2 layout) {
        this.layout = layout;
    }

    void addChild(View child) {
        // Children must already be measured when added, since the width sum and row height come
        // from their measured sizes.
        children.add(child);
        childrenWidth += child.getMeasuredWidth();
        lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
    }

    int getLineHeight() {
        return lineHeight;
    }

    /**
     * 从 (left, top) 开始排列；均分时把剩余宽度平均加到每个子视图上
     */
    void layoutChildren(int left, int top) {
        int count = children.size();
        // An empty row lays out nothing, which also avoids dividing by zero below.
        if (count == 0) {
            return;
        }
        int extra = 0;
        if (layout.isAssaginSpace) {
            // Leftover width is shared evenly; with maxLineWidth 300, three children of 80 and
            // spacing 10, 300 - 240 - 20 = 40 gives each child 13 px more, and integer division
            // drops the last 1 px.
            int free = layout.maxLineWidth - childrenWidth - layout.horizontalSpacing * (count - 1);
            extra = free > 0 ? free / count : 0;
        }
        int x = left;
        for (View child : children) {
            int width = child.getMeasuredWidth() + extra;
            int height = child.getMeasuredHeight();
            if (extra > 0) {
                // Widened children are measured again at exactly the new size so their content
                // fits it; children with no extra keep their earlier measurement.
                child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            }
            child.layout(x, top, x + width, top + height);
            x += width + layout.horizontalSpacing;
        }
    }
}
