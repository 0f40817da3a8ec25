/*
 * Row container for the swipe list. The constructor builds one centered TextView per menu item in
 * a horizontal strip, and setContentView puts the row's content at child index 0. onMeasure gives
 * the content the full width and gives the strip the content's height. onLayout places the strip
 * just past the right edge, so scrolling right by the strip's width brings it into view. Opening,
 * closing and swiping all work only through scrollX, which isOpen reads back.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表项容器：内容视图占满宽度，菜单排在右侧，横向滚动露出菜单
 */
class SwipeMenuLayout extends ViewGroup {

    final SwipeMenu menu;
    View contentView;
    final LinearLayout menuView;
    /**
     * Row position handed to the item click listener and used by the list to ask the adapter
     * whether swiping is enabled; nothing in this class sets it.
     */
    int position;

    SwipeMenuLayout(Context context, SwipeMenu menu, SwipeMenuListView listView) {
        super(context);
        this.menu = menu;
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(item.getTitle());
            itemView.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            itemView.setBackground(item.getBackground());
            // Each item view gets its own listener holding its index, so item i reports index i
            // whatever its title.
            itemView.setOnClickListener(new SwipeMenuItemViewClickListener(listView, this, i));
            menuView.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
    }

    void setContentView(View view) {
        // Removes the previous content first, so repeated calls keep exactly one content view
        // ahead of the menu strip.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0);
    }

    /**
     * Reads the measured width, so it is 0 until the row has been measured; open() before that
     * leaves the row at scroll 0.
     */
    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void open() {
        scrollTo(getMenuWidth(), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /** 按手指横向移动的距离滚动（向左为正） */
    void swipeTo(int offset) {
        // Clamps the offset to the menu range: with a menu 200 wide, offset 250 scrolls to 200 and
        // offset -30 scrolls to 0, so the row never scrolls past either edge.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), offset)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            // Only an explicit positive height is forced; MATCH_PARENT and WRAP_CONTENT are
            // negative, so they fall to UNSPECIFIED and the content takes its natural height.
            int childHeightSpec = (lp != null && lp.height > 0)
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            height = contentView.getMeasuredHeight();
        }
        // Unspecified width lets the strip become the sum of the item widths; the exact height
        // makes the items fill the row, and it is 0 when there is no content.
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        // The strip sits at width..width+menuWidth; for a 720-wide row and a 200-wide menu it
        // spans 720 to 920, and scrollX 200 shows all of it.
        menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
    }
}
