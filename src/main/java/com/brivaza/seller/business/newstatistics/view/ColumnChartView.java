/*
 * Draws a horizontally scrollable bar chart. setData stores the items, finds the scale maximum and
 * requests a redraw. onDraw measures the content against the view width and paints each bar
 * shifted by scrollOffset. onTouchEvent drags that offset, starts a ChartFlingRunnable on release
 * and treats a short tap as a click.
 */
package com.brivaza.seller.business.newstatistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.business.newstatistics.callback.RefreshListener;
import com.brivaza.seller.model.statistics.newStatistics.ColumnChartItemBean;

import java.util.List;

/**
 * 柱状图(单组数据)，可左右滑动，点击时回调
 */
public class ColumnChartView extends View {

    /** 柱子宽度(dp) */
    public static final int COLUMN_WIDTH = 12;

    /** 柱子间距(dp) */
    public static final int COLUMN_SPACING = 8;

    private List<ColumnChartItemBean> items;//数据

    private float maxValue;//item中最大的值

    /** 滚动的距离，由触摸和ChartFlingRunnable修改，clampScroll限制范围 */
    float scrollOffset;

    private int barWidth;
    private int barGap;
    private int contentWidth;// 实际有多长
    private int viewportWidth;// 能看到的部分

    private boolean scrollInitialized = false;

    private final Paint barPaint = new Paint();
    private final Rect barRect = new Rect();

    private RefreshListener clickListener;

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bar width and gap are converted from dp once here; at density 2 they are 24px and 16px,
        // the figures used in the examples below.
        barWidth = DensityUtil2.dip2px(context, COLUMN_WIDTH);
        barGap = DensityUtil2.dip2px(context, COLUMN_SPACING);
        barPaint.setColor(Color.parseColor("#4286f5"));
    }

    /**
     * 外部设置数据
     */
    public void setData(List<ColumnChartItemBean> items, RefreshListener listener) {
        // The list is kept by reference, not copied, and must not be null, since the loop below
        // iterates it.
        this.items = items;
        this.clickListener = listener;
        maxValue = 0;
        for (ColumnChartItemBean item : items) {
            if (item.itemValue > maxValue) {
                maxValue = item.itemValue;
            }
        }
        // 最大值至少为6，避免数值很小时柱子占满高度
        if (maxValue < 6) {
            maxValue = 6;
        }
        // Resetting the flag makes the next onDraw jump to the right end again for the new data.
        scrollInitialized = false;
        invalidate();
    }

    /**
     * 如果能滚动的话，要控制不要滚出界。
     */
    final void clampScroll() {
        // When the content is narrower than the view, the first check gives a negative offset and
        // the second raises it to 0, so short charts stay left-aligned. For example, 384px of
        // content in a 300px view caps the offset at 84.
        if (scrollOffset > contentWidth - viewportWidth) {
            scrollOffset = contentWidth - viewportWidth;
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null || items.isEmpty()) {
            return;
        }
        viewportWidth = getWidth();
        // With 10 items, 24px bars and 16px gaps, the content is 240 + 144 = 384px.
        contentWidth = barWidth * items.size() + barGap * (items.size() - 1);
        // 首次绘制时滚动到最右面，显示最近的数据
        if (!scrollInitialized) {
            scrollOffset = contentWidth - viewportWidth;
            scrollInitialized = true;
        }
        clampScroll();
        int chartHeight = getHeight();
        for (int i = 0; i < items.size(); i++) {
            barRect.left = (barWidth + barGap) * i - (int) scrollOffset;
            barRect.right = barRect.left + barWidth;
            // Height scales against maxValue. With maxValue 6 and a 200px view, a value of 3 gives
            // top = (1 - 0.5) * 200 = 100, so the bar fills the lower half.
            barRect.top = (int) ((1 - items.get(i).itemValue / maxValue) * chartHeight);
            barRect.bottom = chartHeight;
            canvas.drawRect(barRect, barPaint);
        }
    }

    //这里记录上一次MotionEvent的rawX轴
    private float lastRawX;
    private float downX = 0;
    private float lastDelta = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                downX = event.getX();
                lastDelta = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                // A fling thread starts on every release, taps included, and is passed the delta
                // of the last move.
                new Thread(new ChartFlingRunnable(this, lastDelta)).start();
                // 水平移动小于20px视为点击
                if (Math.abs(event.getX() - downX) < 20 && clickListener != null) {
                    clickListener.onRefresh();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                // Moving the finger left lowers rawX, which gives a positive delta; that raises
                // the offset and brings later bars into view. The parent is then stopped from
                // intercepting, so the drag stays with this view.
                lastDelta = lastRawX - rawX;
                scrollOffset += lastDelta;
                lastRawX = rawX;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }
}
