/*
 * Image view that paints an optional string centered on top of its image. Text, color and size
 * come from the android text, textColor and textSize attributes when inflated, from fixed
 * resources when built in code, and from the setters afterwards; onDraw adds nothing while the
 * text is null or empty.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivaza.seller.R;

public class TextImageView extends ImageView {

    private String text;
    private Paint paint;

    /**
     * A view built in code starts with no text, only the default color and size.
     */
    public TextImageView(Context context) {
        super(context);
        initPaint();
        paint.setColor(context.getResources().getColor(R.color.main_color));
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.textSize_30));
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // Each attribute is read from its own TypedArray, each recycled before the next is
        // obtained.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.text
        });
        text = a.getString(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textColor
        });
        paint.setColor(a.getColor(0, context.getResources().getColor(R.color.main_color)));
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize
        });
        paint.setTextSize(a.getDimensionPixelSize(0, context.getResources().getDimensionPixelSize(R.dimen.textSize_30)));
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Center alignment makes the x passed to drawText the middle of the text, so half the view
        // width centers it.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null || text.length() == 0) {
            return;
        }
        int x = getWidth() / 2;
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Baseline that centers the font box vertically; top is negative. With height 100, top -28
        // and bottom 8 the box is 36 tall and y = (100 - 36) / 2 + 28 = 60.
        int y = (getHeight() - metrics.bottom + metrics.top) /2 - metrics.top;
        canvas.drawText(text, x, y ,paint);
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    /**
     * Color and size setters do not invalidate; changes show on the next draw.
     */
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size);
    }
}
