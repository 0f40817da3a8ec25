/*
 * Vertical flow of tags built from a TagAdapter. populateTags first puts each tag in its own
 * TagRowLayout; as rows are measured they call awaitMeasurement, which, once every tag has a
 * width, posts LayoutTagRowsRunnable to pack tags into as few rows as fit and to set gaps and
 * optional stretching. layoutState records that progress and is shared with the row and runnable
 * classes. Clicks toggle a tag's selected flag in single- or multi-select mode, with one listener
 * able to veto a change and another told of each change.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

import java.util.ArrayList;

public class TagFlowLayout extends LinearLayout implements View.OnClickListener {
    private TagAdapter adapter;
    /**
     * Key under which each tag view stores its adapter index; View.setTag with a key needs an id
     * declared in the app's resources, which this attribute id is.
     */
    private final static int tagKey = R.attr.tfl_gapVertical;
    private ArrayList<View> tagViews;
    private ViewGroup.LayoutParams childLayoutParams;
    /**
     * 0 while tags are not all measured, 1 once packing is posted, 2 once it has run; populateTags
     * resets it to 0.
     */
    int layoutState = 0;
    private BeforeTagSelectListener beforeSelectListener;
    private TagSelectionListener selectionListener;
    /**
     * Index of the single selected tag, or -1; kept only in single-select mode, while multi-select
     * keeps state in each view's selected flag.
     */
    private int selectedIndex = -1;
    private boolean extendable = false;
    /**
     * The setters keep these two consistent: multi-select turns selectable on, and turning
     * selectable off clears multi-select.
     */
    private boolean selectable = false;
    private boolean multiSelect = false;
    private int gapHorizontal = 0;
    private int gapVertical = 0;

    public TagFlowLayout(Context context) {
        super(context);
        tagViews = new ArrayList<>();
        childLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both gaps fall back to 24px; this constructor leaves tagViews and the row params to
        // onFinishInflate.
        int defaultGap = 24;
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.TagFlowLayout);
        gapHorizontal = a.getDimensionPixelSize(1, defaultGap);
        gapVertical = a.getDimensionPixelSize(0, defaultGap);
        a.recycle();
    }

    /**
     * Free width in a row: its measured width minus each child's width plus one gap per child. A
     * 300px row holding tags of 80 and 100 with a 24px gap leaves 300 - 104 - 124 = 72.
     */
    private int getRemainingWidth(LinearLayout tagRow) {
        int itemsWidth = 0;
        for (int index = 0; index < tagRow.getChildCount(); index++) {
            itemsWidth += tagRow.getChildAt(index).getMeasuredWidth() + gapHorizontal;
        }
        return tagRow.getMeasuredWidth() - itemsWidth;
    }

    /**
     * First tag of the first non-empty row at or after position, or null when every such row is
     * empty; packing uses it to pull the next tag forward.
     */
    private View findFirstChildFrom(int position) {
        for (int index=position; index < getChildCount(); index++) {
            LinearLayout row = (LinearLayout) getChildAt(index);
            if (row.getChildCount() > 0) {
                return row.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Clears rows, tags, selection and layout state, so a repopulate loses any earlier selection.
     */
    private void reset() {
        removeAllViews();
        tagViews.clear();
        selectedIndex = -1;
        layoutState = 0;
    }

    /**
     * Rebuilds the tags from the adapter with one row per tag; layoutTagRows merges them into
     * fuller rows once every tag has been measured. Without an adapter it does nothing.
     */
    final void populateTags() {
        if (adapter == null)
            return;
        reset();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TagRowLayout tagRow = new TagRowLayout(this, getContext());
            addView(tagRow, childLayoutParams);
            View view = adapter.getView(i);
            // Stored on the view so onClick can recover the position after packing moves views
            // between rows.
            view.setTag(tagKey, i);
            // Listeners are attached only if selectable is already set, so setSelectable or
            // setMultiSelect must come before setTagAdapter or notifyDataChanged.
            if (selectable) view.setOnClickListener(this);

            tagRow.addView(view);
            tagViews.add(view);
        }
    }

    /**
     * Called from row measurement while layoutState is 0. Once every tag has a positive measured
     * width it sets state 1 and posts the packing step, which runs after the current pass; if any
     * tag is still 0 wide it waits for a later call.
     */
    final void awaitMeasurement() {
        boolean measured = true;
        if (layoutState > 0) return;
        for (int i = 0; i < tagViews.size(); i++) {
            View view = tagViews.get(i);
            measured = view.getMeasuredWidth() > 0;
            if (!measured) {
                break;
            }
        }
        if (measured) {
            layoutState = 1;
            post(new LayoutTagRowsRunnable(this));
        }
    }

    /**
     * Runs only in state 1, and with fewer than two tags it leaves the single row and its params
     * as added.
     */
    final void layoutTagRows() {
        if (layoutState != 1)
            return;
        if (tagViews.size() < 2)
            return;
        // first calculate maximum number of tags each row
        for (int rowIndex = 0; rowIndex < getChildCount() - 1; ) {
            LinearLayout tagRow = (LinearLayout) getChildAt(rowIndex);
            View nextTag = findFirstChildFrom(rowIndex + 1);
            if (nextTag == null)
                break;
            int nextTagWidth = nextTag.getMeasuredWidth();
            if (nextTagWidth < getRemainingWidth(tagRow)) {
                ((LinearLayout)nextTag.getParent()).removeView(nextTag);
                tagRow.addView(nextTag);
            } else {
                rowIndex++;
            }
        }

        // Running count of tags in the rows seen so far; it reaches the total only from the last
        // non-empty row on.
        int itemsLeft = 0;
        int itemsWidth = 0;
        for (int rowIndex = 0; rowIndex < getChildCount(); rowIndex++) {
            LinearLayout tagRow = (LinearLayout) getChildAt(rowIndex);
            int childCount = tagRow.getChildCount();
            itemsLeft += childCount;
            if (childCount > 0) {
                boolean rowFull = false;
                // A last row holding one tag keeps its natural width instead of stretching across
                // the whole row, even when extendable.
                if (itemsLeft == tagViews.size() && tagRow.getChildCount() == 1) {
                    rowFull = true;
                }
                if (!rowFull) {
                    // Each tag's weight is its share of the tag widths plus one gap: tags of 80
                    // and 100 with a 24px gap get 80/204 and 100/204, so they split the row in an
                    // 80 to 100 ratio.
                    itemsWidth = gapHorizontal;
                    for (int tagIndex = 0; tagIndex < childCount; tagIndex++) {
                        itemsWidth += tagRow.getChildAt(tagIndex).getMeasuredWidth();
                    }
                }
                for (int tagIndex = 0; tagIndex < childCount; tagIndex++) {
                    LinearLayout.LayoutParams layoutParams;
                    if (extendable && !rowFull)
                        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, (float) tagRow.getChildAt(tagIndex).getMeasuredWidth() / itemsWidth);
                    else
                        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                    // Half the vertical gap above and below each tag puts a full gap between
                    // adjacent rows.
                    layoutParams.topMargin = gapVertical / 2;
                    layoutParams.bottomMargin = gapVertical / 2;
                    // Only tags before the last in a row get the horizontal gap as right margin.
                    if (tagIndex < childCount - 1) {
                        layoutParams.rightMargin = gapHorizontal;
                    }
                    tagRow.getChildAt(tagIndex).setLayoutParams(layoutParams);
                }
            } else {
                // A row left empty by packing is removed from the layout here.
                removeView(tagRow);
            }
        }
    }

    /**
     * Single-select only: returns -1 unless selectable and not multi-select.
     */
    public int getSelectedTag() {
        if (!(selectable && !multiSelect)) return -1;
        return selectedIndex;
    }

    /**
     * Multi-select only: null otherwise, else the ascending indices of selected views, possibly
     * empty.
     */
    public int[] getSelectedTags() {
        if (!(selectable && multiSelect)) return null;
        ArrayList<Integer> temp = new ArrayList<>();
        for (int i = 0; i < tagViews.size(); i++) {
            if (tagViews.get(i).isSelected())
                temp.add(i);
        }
        int[] result = new int[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            result[i] = temp.get(i);
        }
        return result;
    }

    public TagAdapter getTagAdapter() {
        return adapter;
    }

    /**
     * The veto listener sees the state before the toggle. In single-select mode, selecting a tag
     * first deselects the previous one and reports that as its own false callback before the new
     * one; clicking the selected tag clears selectedIndex to -1.
     */
    @Override
    public void onClick(View v) {
        boolean selected = !v.isSelected();
        int position = Integer.parseInt(v.getTag(tagKey).toString());
        if (beforeSelectListener != null &&
                !beforeSelectListener.onBeforeSelect(this, v, position, v.isSelected()))
            return;
        if (!multiSelect) {
            if (selected && selectedIndex > -1) {
                tagViews.get(selectedIndex).setSelected(false);
                if (selectionListener != null)
                    selectionListener.onTagSelected(this, tagViews.get(selectedIndex), selectedIndex, false);
            }
            selectedIndex = selected ? position : -1;
        }
        v.setSelected(selected);
        if (selectionListener != null) {
            selectionListener.onTagSelected(this, v, position, selected);
        }
    }

    /**
     * Inflated layouts get their tag list, row params and vertical orientation here, since the
     * attribute constructor does not set them; any children declared in XML are removed.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        tagViews = new ArrayList<>();
        childLayoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setBeforeTagSelectionChangeTrigger(BeforeTagSelectListener listener) {
        this.beforeSelectListener = listener;
    }

    public void setExtendable(boolean extendable) {
        this.extendable = extendable;
    }

    public void setGapHorizontal(int gapHorizontal) {
        // Negative gaps are rejected; new gaps apply only from the next packing pass.
        if (gapHorizontal < 0) throw new IllegalArgumentException();
        this.gapHorizontal = gapHorizontal;
    }

    public void setGapVertical(int gapVertical) {
        if (gapVertical < 0) throw new IllegalArgumentException();
        this.gapVertical = gapVertical;
    }

    public void setMultiSelect(boolean multiSelectable) {
        this.multiSelect = multiSelectable;
        if (multiSelectable) selectable = true;
    }

    public void setOnTagSelectionChangedListener(TagSelectionListener listener) {
        selectionListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (!selectable) multiSelect = false;
    }

    /**
     * Links the adapter back to this layout so notifyDataChanged can repopulate, then builds tags
     * at once; a null adapter is stored but current tags are left in place.
     */
    public void setTagAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        if (adapter == null)
            return;
        adapter.layout = this;
        populateTags();
    }
}
