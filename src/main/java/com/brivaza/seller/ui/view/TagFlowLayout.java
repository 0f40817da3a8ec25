/*
 * Flow layout for tags: a vertical LinearLayout whose children are horizontal rows holding the
 * adapter's tag views. populateViews first puts each tag in its own TagRowLayout and resets
 * layoutState to 0. scheduleRearrange moves layoutState to 1 and posts RearrangeTask once every
 * tag has a measured width; rearrangeRows then pulls later tags up into rows with free width and
 * assigns final layout params, and finishRearrange marks state 2. Clicks give single selection,
 * and an optional click listener can veto them.
 */
package com.brivaza.seller.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.seller.FormFieldStyleables;

import java.util.ArrayList;

/**
 * 流式标签布局
 */
public class TagFlowLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Key under which each tag view stores its adapter index for onClick.
     */
    private static final int tagKey = TagFlowLayout.class.hashCode();
    private TagAdapter adapter;

    /*
     * 0=未测量，1=已测量待重排，2=已重排
     */
    int layoutState = 0;

    private int selectedPosition = -1;

    boolean equalWidth = false;

    private boolean clickable = false;

    private boolean selectionDisabled = false;

    int horizontalSpacing = 0;

    int verticalSpacing = 0;

    private ViewGroup.LayoutParams childLayoutParams;

    /**
     * Tag views in adapter order; an index here is the position reported to listeners.
     */
    ArrayList<View> tagViews;

    private OnTagClickListener clickListener;

    private OnTagSelectedListener selectedListener;

    /**
     * 启用均分
     */
    public final void enableWeight() {
        // With equal width, each tag in a row gets a weight proportional to its measured width.
        equalWidth = true;
    }

    public final void setOnTagClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    public final void setOnTagSelectedListener(OnTagSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * The adapter gets a reference back to this layout and the views are rebuilt at once, so
     * enableClick or disableSelection must come before this call for click listeners to be
     * attached.
     */
    public final void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (this.adapter != null) {
            adapter.flowLayout = this;
            populateViews();
        }
    }

    /**
     * 开启点击设置
     */
    public final void enableClick() {
        clickable = true;
    }

    /**
     * 禁用选择功能
     */
    public final void disableSelection() {
        selectionDisabled = true;
        // Clicks still reach the click listener and each tag still toggles its own selected state,
        // but no single selection is tracked.
        clickable = true;
    }

    public final TagAdapter getAdapter() {
        return adapter;
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, FormFieldStyleables.tag_flow_layout);
        // Index 1 is the horizontal and index 0 the vertical spacing, each 24 px when unset.
        horizontalSpacing = a.getDimensionPixelSize(1, 24);
        verticalSpacing = a.getDimensionPixelSize(0, 24);
        a.recycle();
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // remove all child views
        removeAllViews();

        tagViews = new ArrayList<View>();
        // set default layout params of views
        childLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 所有标签都已测量后，安排重新排列
     */
    static void scheduleRearrange(TagFlowLayout layout) {
        // Runs at most once per population: it returns once rearranging has started or finished,
        // or while any tag still has zero width.
        if (layout.layoutState > 0) {
            return;
        }
        for (View view : layout.tagViews) {
            if (view.getMeasuredWidth() <= 0) {
                return;
            }
        }
        layout.layoutState = 1;
        layout.post(new RearrangeTask(layout));
    }

    /**
     * 把后面行的首个标签移到还有空间的行，再设置各标签的布局参数
     */
    static void rearrangeRows(TagFlowLayout layout) {
        if (layout.layoutState != 1 || layout.tagViews.size() < 2) {
            return;
        }
        int row = 0;
        // Each pass tries to move the first tag of the nearest non-empty later row into this row
        // and only moves to the next row when it does not fit.
        while (row < layout.getChildCount() - 1) {
            LinearLayout rowLayout = (LinearLayout) layout.getChildAt(row);
            View next = null;
            for (int i = row + 1; i < layout.getChildCount(); i++) {
                LinearLayout nextRow = (LinearLayout) layout.getChildAt(i);
                if (nextRow.getChildCount() > 0) {
                    next = nextRow.getChildAt(0);
                    break;
                }
            }
            if (next == null) {
                break;
            }
            int usedWidth = 0;
            for (int i = 0; i < rowLayout.getChildCount(); i++) {
                // Free width is the row width minus each child's width plus spacing: row 600, one
                // tag of 200 uses 224, so a 300 tag fits (300 < 376).
                usedWidth += rowLayout.getChildAt(i).getMeasuredWidth() + layout.horizontalSpacing;
            }
            if (next.getMeasuredWidth() < rowLayout.getMeasuredWidth() - usedWidth) {
                ((LinearLayout) next.getParent()).removeView(next);
                rowLayout.addView(next);
            } else {
                row++;
            }
        }

        int viewCount = 0;
        int rowWidth = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            LinearLayout rowLayout = (LinearLayout) layout.getChildAt(i);
            int childCount = rowLayout.getChildCount();
            viewCount += childCount;
            if (childCount > 0) {
                // 最后一行只有一个标签时不均分
                boolean lastSingle = viewCount == layout.tagViews.size() && childCount == 1;
                if (!lastSingle) {
                    // rowWidth is the spacing plus the sum of widths; tags of 200 and 300 with
                    // spacing 24 give 524 and weights of about 0.38 and 0.57.
                    rowWidth = layout.horizontalSpacing;
                    for (int j = 0; j < childCount; j++) {
                        rowWidth += rowLayout.getChildAt(j).getMeasuredWidth();
                    }
                }
                for (int j = 0; j < childCount; j++) {
                    LinearLayout.LayoutParams params;
                    if (layout.equalWidth && !lastSingle) {
                        params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                                (float) rowLayout.getChildAt(j).getMeasuredWidth() / rowWidth);
                    } else {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                    }
                    // Half the vertical spacing above and below each tag adds up to the full
                    // spacing between rows.
                    params.topMargin = layout.verticalSpacing / 2;
                    params.bottomMargin = layout.verticalSpacing / 2;
                    // Only the last tag in a row gets no right margin.
                    if (j < childCount - 1) {
                        params.rightMargin = layout.horizontalSpacing;
                    }
                    rowLayout.getChildAt(j).setLayoutParams(params);
                }
            } else {
                // Rows emptied by the moves are removed.
                layout.removeView(rowLayout);
            }
        }
    }

    static void finishRearrange(TagFlowLayout layout) {
        layout.layoutState = 2;
    }

    /**
     * 填充视图
     */
    final void populateViews() {
        if (adapter != null) {
            removeAllViews();
            tagViews.clear();
            // A new population clears the selection and resets layoutState so rearranging can run
            // again.
            selectedPosition = -1;
            layoutState = 0;
            int size = adapter.getCount();
            for (int i = 0; i < size; i++) {
                TagRowLayout childView = new TagRowLayout(this, getContext());
                addView(childView, childLayoutParams);
                final View view = adapter.getView(i);
                view.setTag(tagKey, i);
                if (clickable) {
                    view.setOnClickListener(this);
                }
                childView.addView(view);
                tagViews.add(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The new selected state is the opposite of the current one; it is applied only after the
        // checks below.
        boolean selected = !v.isSelected();
        //判断是否可点击
        int position = Integer.parseInt(v.getTag(tagKey).toString());
        if (clickListener != null) {
            v.isSelected();
            // A click listener returning false vetoes the click: nothing is selected and no
            // selection event is sent.
            if (!clickListener.onTagClick(position)) {
                return;
            }
        }

        if (!selectionDisabled) {
            // Selecting a tag first deselects the previous one and reports it: with tag 2
            // selected, clicking tag 5 sends (2, false) and then (5, true).
            if (selected) {
                if (selectedPosition >= 0) {
                    tagViews.get(selectedPosition).setSelected(false);
                    if (null != selectedListener) {
                        selectedListener.onTagSelected(tagViews.get(selectedPosition), selectedPosition, false);
                    }
                }
                //设置当前点击条目是否被选中
                selectedPosition = position;
            } else {
                // Clicking the selected tag again clears the selection to -1.
                selectedPosition = -1;
            }
        }
        v.setSelected(selected);
        if (null != selectedListener) {
            selectedListener.onTagSelected(v, position, selected);
        }
    }
}
