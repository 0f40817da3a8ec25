/*
 * Draws a horizontal dashed line across the view's width, with colour, dash period and gap taken
 * from XML attributes (defaults #666666, 6 and 3). onSizeChanged stores the size, sets the stroke
 * width to the view height and requests a redraw, and onDraw then repeats short segments along the
 * top edge.
 */
package com.brivaza.seller.business.dealmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.seller.AppStyleables;

/**
 * 虚线
 *
 */
public class DashedView extends View {

	private Paint paint;
	private int width;
	private int height;
	private float dashLength;
	private float gapLength;
	private int dashColor;

	public DashedView(Context context, AttributeSet attr) {
		super(context, attr);
		dashLength = 6f;
		gapLength = 3f;
		initAttributes(context, attr);
	}

	public DashedView(Context context, AttributeSet attr, int style) {
		super(context, attr, style);
		dashLength = 6f;
		gapLength = 3f;
		initAttributes(context, attr);
	}

	private void initAttributes(Context context, AttributeSet attr) {
		dashColor = Color.parseColor("#666666");
		if (attr != null) {
			final TypedArray ta = context.obtainStyledAttributes(attr, AppStyleables.DashedView);
			// Index 2 feeds the colour, 1 the dash period and 0 the gap; without an attribute set
			// the constructor defaults stay.
			dashColor = ta.getColor(2, Color.parseColor("#666666"));
			dashLength = ta.getDimension(1, 6f);
			gapLength = ta.getDimension(0, 3f);
			ta.recycle();
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(dashColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (width > 10) {
			// Each step of dashLength pixels draws its first dashLength - gapLength pixels, so
			// with 6 and 3 on a 20 px view the segments are 0–3, 6–9, 12–15 and 18–21. Because i
			// is an int, each step is truncated to whole pixels.
			for (int i = 0; i < width; i += dashLength) {
				float startX = i;
				float stopX = startX + dashLength - gapLength;
				float startY = 0;
				float stopY = 0;
				canvas.drawLine(startX, startY, stopX, stopY, paint);
			}

		}
		super.onDraw(canvas);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldW, int oldH) {
		super.onSizeChanged(w, h, oldW, oldH);
		width = w;
		height = h;
		paint.setStrokeWidth(height);
		postInvalidate();
	}

}
