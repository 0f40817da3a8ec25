/*
 * Paints one filled circle in a color read from the sci_paintColor XML attribute or set with
 * setPaintColor. The circle is centred in the view with a radius of half the smaller side, so it
 * fits a non-square view.
 */
package com.brivaza.seller.business.newstatistics.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

public class StatisticCircle extends View {

    private Context context;
    private Paint paint;
    private int paintColor;

    public StatisticCircle(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public StatisticCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);

        if (attrs != null) {
            TypedArray a = this.context.obtainStyledAttributes(attrs, AppStyleables.StatisticCircleIcon);
            int count = a.getIndexCount();
            // Loops only over attributes present in the XML; without sci_paintColor, paintColor
            // stays 0, which is fully transparent.
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case R.styleable.StatisticCircleIcon_sci_paintColor:
                        paintColor = a.getColor(attr, Color.parseColor("#cccccc"));
                        break;
                }
            }
            a.recycle();
        }
    }

    public int getPaintColor() {
        return paintColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(paintColor);
        // For a 40x30 view, r = min(20, 15) = 15, centred at (20, 15).
        int r = Math.min(getWidth() / 2, getHeight() / 2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, r, paint);
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        // Redraws at once with the new color.
        invalidate();
    }
}
