/*
 * Draws a grid of straight lines over its whole canvas. The number of horizontal and vertical
 * lines and the line colour come from XML attributes. The Paint is built after the attributes are
 * read so the chosen colour is used. The line width is a fixed 0.25 dp.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

/**
 * 自定义网格视图类
 * 
 */
public class NetWorkView extends View {
    // 行列数
    private int rowCount = 4, columnCount = 3;
    // 线的宽度
    private int lineWidth = dpToPx(0.25);
    // 画笔颜色
    private int lineColor = Color.GRAY;
    private Paint paint;

    public NetWorkView(Context context) {
        super(context);
        initPaint();
    }

    public NetWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // The paint must be created after readAttributes, or lineColor would keep its default.
        initPaint();
    }

    /**
     * Rounds to the nearest pixel; for example, at density 2.0, 0.25 dp gives 0.5 + 0.5 = 1.0,
     * which is 1 px.
     */
    private int dpToPx(double dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) (metrics.density * dp + 0.5);
    }

    /**
     * 画笔准备
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 读取参数
     * 
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.obtainStyledAttributes(attrs, AppStyleables.NetWorkView);
        final int count = typeArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typeArray.getIndex(i);
            switch (attr) {
                case R.styleable.NetWorkView_nwv_lineColor:
                    // Each default applies only if the value set in XML cannot be read.
                    lineColor = typeArray.getColor(attr, Color.WHITE);
                    break;
                case R.styleable.NetWorkView_nwv_rowCount:
                    rowCount = typeArray.getInteger(attr, 4);
                    break;
                case R.styleable.NetWorkView_nwv_columnCount:
                    columnCount = typeArray.getInteger(attr, 4);
                    break;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // 画横线
        int linewid = height / rowCount + 1;
        for (int i = 0; i < rowCount; i++) {
            canvas.drawLine(0, linewid * (i + 1), width, linewid * (i + 1), paint);
        }

        // 画竖线
        linewid = width / columnCount + 1;
        for (int i = 0; i < columnCount; i++) {
            canvas.drawLine(linewid * (i + 1), 0, linewid * (i + 1), height, paint);
        }

    }
}
