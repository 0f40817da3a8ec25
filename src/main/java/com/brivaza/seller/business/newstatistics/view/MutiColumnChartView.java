/*
 * Draws a horizontally scrollable two-series bar chart, in which each item index gets one slot
 * with a bar from the first list on the left and one from the second on the right, each scaled to
 * its own maximum. setData stores both lists through setItems and setSecondItems, which compute
 * the rounded maxima, and resets scrollInitialized so that the next onDraw scrolls to the right
 * end. onDraw measures the content, sets up the bar area on its first pass, clamps scrollOffset
 * and paints the bars and labels. A drag changes scrollOffset directly; on release a FlingRunnable
 * thread goes on scrolling, and a short tap calls the RefreshListener.
 */
package com.brivaza.seller.business.newstatistics.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.business.newstatistics.callback.RefreshListener;
import com.brivaza.seller.business.newstatistics.chart.ScaleUtils;
import com.brivaza.seller.model.statistics.newStatistics.ColumnChartItemBean;

import java.util.List;

/**
 * 柱状图双轴
 *
 */
public class MutiColumnChartView extends View {

    private List<ColumnChartItemBean> firstItems;//数据
    private List<ColumnChartItemBean> secondItems;//数据

    private static final int DIVIDER_COLOR = Color.parseColor("#E5E5E5");

    /**
     * Subtracted from every bar's left edge. Both onTouchEvent and the FlingRunnable thread write
     * it, and clampScroll keeps it in range.
     */
    float scrollOffset;//滚动的距离

    private Paint barPaint;//柱子的画笔
    private Paint axisPaint;//坐标轴的画笔
    private Paint textPaint;//文字的画笔
    private Paint currentDotPaint;

    private float firstMaxValue;//item中最大的值，向上取到6的倍数，与y轴标签的顶端相同
    private float secondMaxValue;//item中最大的值，向上取到6的倍数，与y轴标签的顶端相同

    private float firstAxisMax;//坐标轴最大值，比maxValue稍大
    private float secondAxisMax;//坐标轴最大值，比maxValue稍大

    private int edgePadding;//什么都不画的边界
    private int smallPadding;//在柱子上方有点空间展示文字
    private int labelGap;//下面图标之间的空隙
    private int barWidth;
    private int barGap;
    private int strokeWidth;//坐标轴线宽

    private int viewWidth;
    private int viewHeight;//整个view的高
    private Path path;
    private Rect barRect;//代表柱状图在canvas上的位置
    private Rect leftRect;
    private Rect rightRect;

    private float bottomY;//底部x轴的y值
    private RefreshListener clickListener;
    private int viewportWidth;// 能看到的部分。
    private int contentWidth;// 实际有多长

    private boolean layoutInitialized;

    /**
     * Left edge of the first slot. updateFirstAxis sets it to 0, and onDraw adds it to every bar
     * position.
     */
    private float originX;
    private Rect dotRect;
    private Rect touchRect;

    private boolean scrollInitialized = false;
    private boolean showCurrentDatePoint = true;
    private int chartHeight;

    /**
     * Distance of the last ACTION_MOVE, used as the starting fling speed on ACTION_UP. ACTION_DOWN
     * resets it to 0, so a tap starts a fling that stops at once.
     */
    private float lastDelta = 0;

    private Context context;

    public MutiColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints(context);
    }

    /**
     * 将数值转换为一定范围内的值
     *
     * @param rawVal
     * @return
     */
    private float roundUpScale(float rawVal) {
        // Returns the smallest step of 1.2, 1.5, 2, 3, 4, 5, 6 or 8 that is strictly above rawVal,
        // else 10: 2.4 gives 3 and 6 gives 8.
        if (rawVal < 1.2) {
            return 1.2F;
        }
        if (rawVal < 1.5) {
            return 1.5F;
        }
        if (rawVal < 2D) {
            return 2;
        }
        if (rawVal < 3) {
            return 3F;
        }
        if (rawVal < 4) {
            return 4F;
        }
        if (rawVal < 5) {
            return 5F;
        }
        if (rawVal < 6) {
            return 6F;
        }

        if (rawVal < 8) {
            return 8F;
        }
        return 10F;
    }

    /**
     * 如果能滚动的话，要控制不要滚出界。
     */
    final void clampScroll() {
        // The upper check runs last, so when contentWidth is less than viewportWidth, scrollOffset
        // ends up negative and the bars shift right.
        if (scrollOffset < 0) {
            scrollOffset = 0;
        }

        if (scrollOffset > contentWidth - viewportWidth) {
            scrollOffset = contentWidth - viewportWidth;
        }
    }

    private void updateFirstAxis(float maxVal, float bottomVal) {

        // Divides maxVal by ten to its order and rounds the result up through roundUpScale, then
        // scales it back; if the order is 1, 12 becomes 1.2, then 1.5, giving 15.
        int maxValueOrder = ScaleUtils.getOrderOfMagnitude(maxVal);
        float maxValueInScale = (float) (maxVal / (Math.pow(10, maxValueOrder)));
        double scaleOfMax = roundUpScale(maxValueInScale);//目标坐标轴的最大值=第一位非零数的标准值*原最大值阶数
        firstAxisMax = (float) (scaleOfMax * (Math.pow(10, maxValueOrder)));
        originX = 0;

        // A 10-pixel-wide box centred on originX, ending at half of smallPadding.
        touchRect = new Rect((int) (originX - 5), smallPadding / 2 - 20, (int) (originX + 5), smallPadding / 2);
    }

    /**
     * 按新的数据刷新一次barWidth和barGap的值。此函数不对firstItems.size()=0做检查。
     *
     */
    private void measureBars(int maxHeight, int size) {


        barWidth = DensityUtil2.dip2px(getContext(), 30f);
        barGap = DensityUtil2.dip2px(getContext(), 20f);

        // Total width of all slots: 5 bars of 90 px with 60 px gaps take 5*90 + 4*60 = 690 px.
        contentWidth = barWidth * firstItems.size() + barGap * (firstItems.size() - 1);
        // Holds the width that onDraw passes in.
        viewportWidth = maxHeight;
    }

    private void initPaints(Context context) {
        edgePadding = DensityUtil2.dip2px(context, 16f);
        smallPadding = DensityUtil2.dip2px(context, 8f);
        labelGap = DensityUtil2.dip2px(context, 6f);

        barPaint = new Paint();
        axisPaint = new Paint();
        strokeWidth = DensityUtil2.dip2px(context, 1f);
        axisPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        currentDotPaint = new Paint();
        currentDotPaint.setAntiAlias(true);
        currentDotPaint.setColor(Color.parseColor("#4286f5"));
        barRect = new Rect(0, 0, 0, 0);
        path = new Path();
    }

    /**
     * 在viewHeight确定以后，初始化barRect的上下边界和dotRect
     */
    private void layoutRects() {
        // The bar area starts two small paddings below the top and ends 25 dp above the bottom,
        // which leaves room for the labels. This runs only on the first draw that has data.
        barRect.top = smallPadding * 2;
        barRect.bottom = viewHeight - DensityUtil2.dip2px(context, 25);

        chartHeight = barRect.bottom - barRect.top;

        bottomY = barRect.bottom;

        dotRect = new Rect(viewWidth - edgePadding, (int) (bottomY - 10), viewWidth
                - edgePadding + 10, (int) (bottomY + 10));
    }

    /**
     * 更新第二条坐标轴范围
     *
     * @param maxVal
     * @param bottomVal
     */
    private void updateSecondAxis(float maxVal, float bottomVal) {
        int maxValueOrder = ScaleUtils.getOrderOfMagnitude(maxVal);
        float maxValueInScale = (float) (maxVal / (Math.pow(10, maxValueOrder)));
        double scaleOfMax = roundUpScale(maxValueInScale);//目标坐标轴的最大值=第一位非零数的标准值*原最大值阶数
        secondAxisMax = (float) (scaleOfMax * (Math.pow(10, maxValueOrder)));
    }

    /**
     * 外部设置数据
     *
     * @param firstItems
     */
    public void setData(List<ColumnChartItemBean> firstItems, List<ColumnChartItemBean> secondItems, RefreshListener listener) {
        // setItems and setSecondItems throw on null and ignore empty lists, which keep the
        // previous data.
        setItems(firstItems);
        setSecondItems(secondItems);
        this.clickListener = listener;
        // Makes the next onDraw jump to the right end of the new data.
        scrollInitialized = false;
        invalidate();
    }

    public List<ColumnChartItemBean> getFirstItems() {
        return firstItems;
    }

    private List<ColumnChartItemBean> getSecondItems() {
        return secondItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v("mxs", "onDraw");
        // Reads the size on every draw, so leftRect and rightRect are rebuilt each time.
        viewWidth = getWidth();
        viewHeight = getHeight();

        leftRect = new Rect(0, 0, 0, viewHeight);
        rightRect = new Rect(viewWidth - edgePadding, 0, viewWidth, viewHeight);

        // Nothing is drawn until both setters have stored a non-empty list.
        if (firstItems == null || secondItems == null) {
            return;
        }
        measureBars(viewWidth, firstItems.size());


        if (!layoutInitialized) {
            layoutRects();
            layoutInitialized = true;
        }

        // A drag or the fling thread may have left scrollOffset out of range since the last draw.
        clampScroll();

        // 滚动到最右面。
        if (!scrollInitialized) {
            // With 10 bars of 90 px, 60 px gaps and a 1080 px view, the total is 1440, so the
            // offset is 360 and the last bar ends at 1350 - 360 + 90 = 1080.
            float totalWidth = barWidth * firstItems.size() + barGap * (firstItems.size() - 1);
            if (totalWidth > viewWidth) {
                scrollOffset = totalWidth - viewWidth;
            }
            scrollInitialized = true;
        }

        textPaint.setTextSize(DensityUtil2.dip2px(getContext(), 12));
        // Set again on each draw because the last label turns textPaint blue.
        textPaint.setColor(Color.parseColor("#444D5C"));


        for (int i = 0; i < firstItems.size(); i++) {

            int mbarWidth = barWidth;

            //竖柱
            mbarWidth = mbarWidth / 2;
            // Each slot is barWidth wide plus a gap; the first series uses its left half.
            barRect.left = (int) (originX) + barWidth * i + barGap * i - (int) scrollOffset;
            // Height follows value/max: with a value of 3, a maximum of 6 and a chartHeight of
            // 400, the top sits 200 px into the area. barRect.bottom keeps the value from
            // layoutRects.
            barRect.top = (int) ((1 - firstItems.get(i).itemValue / firstMaxValue) * chartHeight) + smallPadding * 2;
            barRect.right = barRect.left + mbarWidth;
            barPaint.setColor(Color.parseColor("#e9ba49"));
            canvas.drawRect(barRect, barPaint);
            //x轴文字
            String text = firstItems.get(i).itemLab;
            //底部x轴数值
            float textLeft = barRect.left - (textPaint.measureText(text) - barWidth) / 2;
            // Uses the width of "2" as a rough text height to place the baseline below the bars.
            float textBottom = barRect.bottom + textPaint.measureText("2") + labelGap;
            // Only the last item gets the dot at its slot centre and a blue label.
            if (i == firstItems.size() - 1) {
                if (showCurrentDatePoint) {
                    canvas.drawCircle(mbarWidth + barRect.left, textBottom + labelGap, 10, currentDotPaint);
                }

                textPaint.setColor(Color.parseColor("#4286f5"));
            }
            canvas.drawText(text, textLeft, textBottom, textPaint);
        }

        for (int i = 0; i < secondItems.size(); i++) {
            int mbarWidth = barWidth / 2;
            // Shifted by half a slot to sit beside the first-series bar.
            barRect.left = (int) (originX) + barWidth * i + barGap * i - (int) scrollOffset + mbarWidth;
            // Scaled by secondMaxValue, so the two series have independent vertical scales.
            barRect.top = (int) ((1 - secondItems.get(i).itemValue / secondMaxValue) * chartHeight) + smallPadding * 2;
            barRect.right = barRect.left + mbarWidth;
            barPaint.setColor(Color.parseColor("#4286f5"));
            canvas.drawRect(barRect, barPaint);
        }
    }

    //这里记录上一次MotionEvent的rawX轴
    private float lastRawX;
    private float downX = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen x drives the drag deltas, while the view-relative downX is kept to
                // tell a tap from a drag on release.
                lastRawX = event.getRawX();
                downX = event.getX();
                lastDelta = 0;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // Lets the parent intercept touches again after a drag ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP: {
                // Starts a new fling thread on every release, seeded with the last move delta.
                new Thread(new FlingRunnable(this,lastDelta)).start();
                float upX = event.getX();
                // Under 20 px of total travel counts as a tap.
                if (Math.abs(upX - downX) < 20) {
                    //模拟点击
                    if (clickListener != null) {
                        clickListener.onRefresh();
                    }
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float rawX = event.getRawX();
                // Moving the finger left gives a positive delta, which raises scrollOffset and
                // reveals later bars.
                float deltaX = lastRawX - rawX;
                this.lastDelta = deltaX;
                scrollOffset += deltaX;
                this.lastRawX = rawX;
                invalidate();

                // Stops the parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            default:
                return super.onTouchEvent(event);
        }
        return true;
    }

    public void setItems(List<ColumnChartItemBean> items) {
        if (items == null) {
            throw new RuntimeException(
                    "BarChartView.setItems(): the param items cannot be null.");
        }
        if (items.size() == 0) {
            return;
        }
        this.firstItems = items;
        // Finds the largest itemValue, starting from the first item.
        firstMaxValue = items.get(0).itemValue;
        for (ColumnChartItemBean item : items) {
            if (item.itemValue > firstMaxValue) {
                firstMaxValue = item.itemValue;
            }
        }

        // Rounds the maximum up to a multiple of 6, at least 6: 13 gives ceil(13/6)*6 = 18.
        if (firstMaxValue < 6) {
            firstMaxValue = 6;
        }
        firstMaxValue = (float) Math.ceil(firstMaxValue / 6) * 6;
        updateFirstAxis(firstMaxValue, 0);
    }

    public void setSecondItems(List<ColumnChartItemBean> items) {
        if (items == null) {
            throw new RuntimeException(
                    "BarChartView.setItems(): the param items cannot be null.");
        }
        if (items.size() == 0) {
            return;
        }
        // Mirrors setItems for the second series, with its own maximum.
        this.secondItems = items;
        secondMaxValue = items.get(0).itemValue;
        for (ColumnChartItemBean item : items) {
            if (item.itemValue > secondMaxValue) {
                secondMaxValue = item.itemValue;
            }
        }

        if (secondMaxValue < 6) {
            secondMaxValue = 6;
        }
        secondMaxValue = (float) Math.ceil(secondMaxValue / 6) * 6;
        updateSecondAxis(secondMaxValue, 0);
    }

    public void setShowCurrentDatePoint(boolean showCurrentDatePoint) {
        // Takes effect on the next redraw, since no invalidate is called here.
        this.showCurrentDatePoint = showCurrentDatePoint;
    }
}
