/*
 * Draws a divider in two rectangles: the background colour over the left margin, then the line
 * colour from there to the right edge of the bounds.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 列表分隔线：1像素高的线，左边留出 leftMargin（dp）的空白
 */
public class DividerDrawable extends Drawable {

    private static final int LINE_COLOR = 0xffe5e5e5;
    private static final int BACKGROUND_COLOR = 0xffffffff;

    private final Paint paint = new Paint();
    private final int leftMarginPx;

    public DividerDrawable(Context context, int leftMargin) {
        // Converts dp to pixels rounded to the nearest pixel; 15 dp at density 1.5 gives 22.5 +
        // 0.5 = 23 px.
        this.leftMarginPx = (int) (leftMargin * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(BACKGROUND_COLOR);
        // Both rectangles span the full bounds height, so bounds taller than the 1 px intrinsic
        // height draw a thicker divider.
        canvas.drawRect(bounds.left, bounds.top, bounds.left + leftMarginPx, bounds.bottom, paint);
        paint.setColor(LINE_COLOR);
        canvas.drawRect(bounds.left + leftMarginPx, bounds.top, bounds.right, bounds.bottom, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return 1;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Every pixel within the bounds is painted by one of the two rectangles.
        return PixelFormat.OPAQUE;
    }
}
