/*
 * Draws the view's drawable clipped to a circle, optionally ringed by one or two stroked borders
 * whose width and colours come from layout attributes. Each constructor calls readAttributes,
 * which sets the border fields that onDraw later reads. onDraw turns the drawable into a mutable
 * bitmap and crops it to a centred square. It then scales the square to the diameter left inside
 * the rings, masks it to a circle with SRC_IN and draws it at the view's centre.
 */
package com.brivaza.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brivaza.lib.WidgetAttrs;
import com.brivaza.framework.util.BitmapUtils;

/**
 * 带边框的圆形图片显示控件
 */
@Deprecated
public class RoundImageView extends ImageView
{
    /**
     * Kept only so readAttributes can resolve the styled attributes.
     */
    private Context context;

    /** 
     * 图片边框宽度
     */
    private int     borderWidth = 0;

    /** 
     * 未设置颜色时的默认颜色 
     */
    private int     unsetColor  = -1;

    /** 
     * 内边框颜色 
     */
    private int     innerBorderColor = 0;

    /** 
     * 外边框颜色 
     */
    private int     outerBorderColor = 0;

    /** 
     * 是否设置了内边框颜色 
     */
    private boolean hasInnerBorderColor = false;

    /** 
     * 是否设置了外边框颜色 
     */
    private boolean hasOuterBorderColor = false;

    /** 
     * 视图宽度 
     */
    private int     viewWidth = 0;

    /** 
     * 视图高度 
     */
    private int     viewHeight = 0;

    public RoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * 画边框
     * @param canvas 画布
     * @param radius 圆形半径
     * @param color 颜色
     */
    private void drawBorder(Canvas canvas, int radius, int color)
    {
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setFilterBitmap(true);
        circlePaint.setDither(true);
        circlePaint.setColor(color);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(borderWidth);
        // A stroke is centred on its radius, so half of borderWidth falls on each side; callers
        // add borderWidth / 2 to place the whole ring outside a given radius.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, circlePaint);
    }

    /**
     * 读取属性
     */
    private void readAttributes(AttributeSet attrs)
    {
        // A missing colour falls back to unsetColor; whether each colour is present decides in
        // onDraw how many rings to draw. A missing width gives 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, WidgetAttrs.ROUND_IMAGE_VIEW);
        borderWidth = typedArray.getDimensionPixelSize(WidgetAttrs.ROUND_IMAGE_VIEW_BORDER_WIDTH, 0);
        innerBorderColor = typedArray.getColor(WidgetAttrs.ROUND_IMAGE_VIEW_INNER_BORDER_COLOR, unsetColor);
        outerBorderColor = typedArray.getColor(WidgetAttrs.ROUND_IMAGE_VIEW_OUTER_BORDER_COLOR, unsetColor);
        hasInnerBorderColor = typedArray.hasValue(WidgetAttrs.ROUND_IMAGE_VIEW_INNER_BORDER_COLOR);
        hasOuterBorderColor = typedArray.hasValue(WidgetAttrs.ROUND_IMAGE_VIEW_OUTER_BORDER_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // Nothing is drawn until layout has given the view a real size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        this.measure(0, 0);
        // Only the exact NinePatchDrawable class is skipped, so the view draws nothing for it;
        // subclasses still go through.
        if (drawable.getClass() == NinePatchDrawable.class) {
            return;
        }

        Bitmap b = BitmapUtils.drawableToBitmap(drawable);
        if (b == null) {
            return;
        }
        else
        {
            // The copy is a mutable ARGB_8888 bitmap, whatever config the converted bitmap had.
            b = b.copy(Bitmap.Config.ARGB_8888, true);
        }

        if (viewWidth == 0) {
            viewWidth = getWidth();
        }

        if (viewHeight == 0) {
            viewHeight = getHeight();
        }

        int radius = 0;

        if (hasOuterBorderColor && hasInnerBorderColor) {
            // Example: a 200x300 view with borderWidth 10 gives radius 100 - 20 = 80. The
            // outerBorderColor ring is centred at 85 and spans 80 to 90, and the innerBorderColor
            // ring is centred at 95 and spans 90 to 100.
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth * 2;
            drawBorder(canvas, radius + borderWidth / 2, outerBorderColor);
            drawBorder(canvas, radius + borderWidth + borderWidth / 2, innerBorderColor);
        }
        else if (hasOuterBorderColor && !hasInnerBorderColor) {
            // With one colour, one ring spans radius to radius + borderWidth, e.g. 90 to 100 for
            // the same view.
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, outerBorderColor);
        }
        else if (!hasOuterBorderColor && hasInnerBorderColor) {
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
            drawBorder(canvas, radius + borderWidth / 2, innerBorderColor);
        }
        else {
            // With no colours set, the image fills the smaller half-dimension and no ring is
            // drawn.
            radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
        }

        int smallsize = 2 * radius;
        int w = b.getWidth();
        int h = b.getHeight();
        if (h > w) {
            // Crops the centre square. For a 100x160 bitmap this takes rows 30 to 129, giving
            // 100x100.
            b = Bitmap.createBitmap(b, 0, (h - w) / 2, w, w);
        }
        else if (h < w) {
            b = Bitmap.createBitmap(b, (w - h) / 2, 0, h, h);
        }

        if (b.getWidth() != smallsize || b.getHeight() != smallsize) {
            // Scales the square to the circle's diameter, 2 * radius.
            b = Bitmap.createScaledBitmap(b, smallsize, smallsize, true);
        }

        Bitmap circleImage = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(circleImage);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, b.getWidth(), b.getHeight());

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        // Starts from fully transparent pixels so that everything outside the circle stays
        // transparent.
        maskCanvas.drawARGB(0, 0, 0, 0);
        maskCanvas.drawCircle(b.getWidth() / 2, b.getHeight() / 2, b.getWidth() / 2, paint);

        // SRC_IN keeps bitmap pixels only where the opaque circle was just painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskCanvas.drawBitmap(b, rect, rect, paint);
        // Offsets the top-left corner by radius from the centre so that the circle is centred.
        canvas.drawBitmap(circleImage, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
    }

}
