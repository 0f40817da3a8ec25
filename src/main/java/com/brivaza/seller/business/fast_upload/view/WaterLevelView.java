/*
 * Draws a circle outline with a fill that rises from the bottom in proportion to a ratio.
 * setWaterLevelRatio clamps the ratio and redraws. onDraw clips to the circle, so the fill
 * rectangle takes its round shape.
 */
package com.brivaza.seller.business.fast_upload.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形的水位进度：按比例(0~1)从底部填充
 */
public class WaterLevelView extends View {

    private float waterLevelRatio;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circlePath = new Path();

    public WaterLevelView(Context context) {
        this(context, null);
    }

    public WaterLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        // The fill below uses the same RGB with an alpha prefix, in the #AARRGGBB form parseColor
        // accepts, so the water is partly transparent.
        borderPaint.setColor(Color.parseColor("#4286f5"));
        waterPaint.setColor(Color.parseColor("#804286f5"));
    }

    public void setWaterLevelRatio(float ratio) {
        // Out-of-range values are pinned, e.g. 1.5 becomes 1 and -0.2 becomes 0.
        waterLevelRatio = Math.max(0f, Math.min(1f, ratio));
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 4 px inset keeps the border's stroke, which straddles the path, inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - 4;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        // For a 200x100 view the radius is 46 and cy is 50. Ratio 0.25 puts the top at 96 - 23 =
        // 73, ratio 0 at the bottom edge 96 and ratio 1 at the top edge 4.
        float waterTop = cy + radius - 2 * radius * waterLevelRatio;
        canvas.drawRect(cx - radius, waterTop, cx + radius, cy + radius, waterPaint);
        canvas.restore();
        // The outline is drawn after restore, so it is not clipped and lies over the fill.
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
