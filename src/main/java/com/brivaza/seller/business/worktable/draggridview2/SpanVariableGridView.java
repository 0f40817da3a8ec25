/*
 * GridView that measures to the full height of its content, so it can sit inside an outer
 * scrolling view without scrolling itself.
 */
package com.brivaza.seller.business.worktable.draggridview2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 平铺显示的网格，按内容高度完全展开(放在外层滚动控件里使用)
 */
public class SpanVariableGridView extends GridView {

    public SpanVariableGridView(Context context) {
        super(context);
    }

    public SpanVariableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanVariableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets GridView lay out every row; the size is shifted
        // right by 2 because MeasureSpec keeps its mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * 网格项的布局参数
     */
    public static class LayoutParams extends AbsListView.LayoutParams {

        public LayoutParams(ViewGroup.LayoutParams source) {
            // A null source falls back to match-parent width and wrap-content height.
            super(source == null ? new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT) : source);
        }
    }
}
