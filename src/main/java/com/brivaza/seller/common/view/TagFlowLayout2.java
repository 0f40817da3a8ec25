/*
 * Flow layout that measures its children, breaks them into lines by accumulated width, and stacks
 * the lines top to bottom. onMeasure resets the shared line state (mLines, flowLine, mLineWidth)
 * and measureLines rebuilds it on every pass; onLayout then walks mLines, giving each FlowLine its
 * left and top offsets and moving down by the line height plus verticalSpacing. Placement within a
 * line is left to FlowLine, which receives this layout.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.brivaza.seller.AppStyleables;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局标签流式布局
 */
public class TagFlowLayout2 extends ViewGroup {

    /**
     * Lines from the last measure pass; onLayout reads them, so layout depends on a measure having
     * run first.
     */
    private List<FlowLine> mLines = new ArrayList<>();

    /**
     * Width accumulated in the current line; reset at the start of each pass and for each new
     * line.
     */
    private int mLineWidth;
    /**
     * Content width (measured width minus horizontal padding) from the last onMeasure.
     */
    int maxLineWidth;
    private FlowLine flowLine;
    /**
     * 行距
     */
    private int verticalSpacing;
    /**
     * 列距
     */
    int horizontalSpacing;
    /**
     * 是否均分，默认是
     */
    boolean isAssaginSpace = true;

    private int totalHeight;


    /**
     * Spacings stay 0 here; only the attribute constructor sets the 5dp defaults.
     */
    public TagFlowLayout2(Context context) {
        super(context, null);
    }

    public TagFlowLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpacing = dpToPx(5);
        horizontalSpacing = dpToPx(5);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, AppStyleables.TagFlowLayout2);
            readAttributes(context, typedArray);
        }  finally {
            typedArray.recycle();
        }

    }

    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel: 5dp at density 2.75 gives 13.75 + 0.5, truncated to 14.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Builds the lines, then sets the measured size: width is the content width plus padding
     * whatever the mode, height is the stacked lines resolved against the parent spec, so an exact
     * parent height wins and an at-most height caps it.
     */
    private void measureContent(int heightMeasureSpec, int selfWidth, int childwidthMeasureSpec, int childheightMeasureSpec) {

        measureLines(selfWidth, childwidthMeasureSpec, childheightMeasureSpec);
        int linesHeight = 0;
        for (FlowLine line : mLines) {
            linesHeight += line.getLineHeight();
        }
        final int linesCount = mLines.size();
        // Every line is counted at its own height, and spacing is added once per line. Three
        // lines of 40 with spacing 5 and padding 10 give 120 + 15 + 10 = 145.
        totalHeight = linesHeight + verticalSpacing * linesCount + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(selfWidth + getPaddingLeft() + getPaddingRight(), resolveSize(totalHeight, heightMeasureSpec));

    }

    /**
     * 测量
     *
     * @param selfWidth              宽度
     */
    private void measureLines(int selfWidth, int childwidthMeasureSpec, int childheightMeasureSpec) {
        int childCount = getChildCount();
        // A fresh line per pass; it is added to mLines at the end unless startNewLine already
        // added it.
        flowLine = new FlowLine(this);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.measure(childwidthMeasureSpec, childheightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Each child adds its width plus half the spacing. With width 300 and spacing 10,
            // children of 140 and 140 reach 145 then 290 and fit; a third of 20 reaches 315 and
            // wraps, the new line starting at 20.
            mLineWidth += childWidth + horizontalSpacing / 2;
            if (mLineWidth <= selfWidth) {
                // Keeps the tallest child height in the line.
                flowLine.lineHeight = Math.max(flowLine.lineHeight, childHeight);
                flowLine.addChild(child);
            } else {
                startNewLine(child);
            }
        }

        // 在所有的view都测量完毕后,把最后一行的flowLine放入List
        if (!mLines.contains(flowLine)) {
            mLines.add(flowLine);
        }
    }


    /**
     * Only index 0 is read, as the equal-distribution flag; other indices are ignored, and the
     * current value is kept when the attribute is absent.
     */
    private void readAttributes(Context context, TypedArray typedArray) {
        int attrCounts = typedArray.getIndexCount();
        for (int i=0; i<attrCounts; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {

                case 0:
                    isAssaginSpace = typedArray.getBoolean(attr, isAssaginSpace);
                    break;
            }
        }
    }

    /**
     * 换新行添加元素
     *
     * @param child 要添加的子view
     */
    private void startNewLine(View child) {
        // Closes the current line into mLines and opens one holding the child; its width restarts
        // without the half spacing measureLines adds.
        mLines.add(flowLine);
        flowLine = new FlowLine(this);
        flowLine.addChild(child);
        mLineWidth = 0;
        mLineWidth += child.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child positions are relative to this view, so lines start at the padding corner rather
        // than at the passed bounds.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (FlowLine line : mLines) {
            line.layoutChildren(left, top);
            top = top + line.getLineHeight() + verticalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Reset each pass because measureLines only appends.
        mLineWidth = 0;
        flowLine = null;
        mLines.clear();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        maxLineWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int selfHeight = heightSize - getPaddingTop() - getPaddingBottom();

        // Exact sizes go to children as at-most limits, so they wrap their content within the
        // space; other modes pass through.
        int specHeight = (heightMode == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : heightMode;
        int specWidth = (widthMode == MeasureSpec.EXACTLY) ? MeasureSpec.AT_MOST : widthMode;

        int childwidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxLineWidth, specWidth);
        int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(selfHeight, specHeight);

        // 测量本身和子view的大小与位置
        measureContent(heightMeasureSpec, maxLineWidth, childwidthMeasureSpec, childheightMeasureSpec);


    }

    /**
     * postInvalidate only schedules a redraw, not a new measure or layout.
     */
    public void setIsAssaginSpace(boolean assaginSpace){
        this.isAssaginSpace = assaginSpace;
        this.postInvalidate();
    }
}
