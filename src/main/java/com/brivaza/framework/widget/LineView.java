/*
 * Draws a dashed line across the canvas clip bounds: horizontal through the vertical center when
 * orientation is 0, vertical through the horizontal center when it is 1. Color, thickness and dash
 * lengths come from the LineView styleable attributes. All of them are read once in the
 * constructor into a single reused Paint.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.framework.R;

public class LineView extends View {
	private Paint paint;
	private Path path;
	private Rect clipBounds;
	private int orientation = 0;
	private int lineColor = 0xFFFF0000;
	private float lineWidth = 1;
	private float dashGap = 1;
	private float dashWidth = 1;

	/**
	 * Only the attribute-set constructor exists, so the view is built from XML or with explicit
	 * attributes.
	 */
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.LineView, 0, 0);
		try {
			orientation = array.getInt(R.styleable.LineView_orientation, 0);
			lineColor = array.getColor(R.styleable.LineView_lineColor, 0xFFFF0000);
			// dashGap and dashWidth default to 0 when the attribute is missing, and lineWidth
			// defaults to 1.
			dashGap = array.getDimension(R.styleable.LineView_dashGap, 0);
			dashWidth = array.getDimension(R.styleable.LineView_dashWidth, 0);
			lineWidth = array.getDimension(R.styleable.LineView_lineWidth, 1);
		} finally {
			array.recycle();
		}

		// DashPathEffect alternates drawn and skipped lengths in array order, so dashGap is the
		// drawn length and dashWidth the skipped length. The phase of 1 shifts where the pattern
		// starts.
		DashPathEffect effect = new DashPathEffect(new float[] { dashGap,
				dashWidth }, 1);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(lineColor);
		paint.setPathEffect(effect);
		paint.setStrokeWidth(lineWidth);
		path = new Path();
		clipBounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Skipped in edit mode, so the view is blank in layout previews.
		if (!isInEditMode()) {
			// The clip bounds are normally the whole view but can be smaller during a partial
			// redraw, which shortens the line to the redrawn area.
			canvas.getClipBounds(clipBounds);
			int startX = 0, startY = 0;
			int stopX = 0, stopY = 0;
			// Any other orientation value leaves every coordinate at 0, which draws an empty path.
			switch (orientation) {
			case 0: // 水平
				startX = clipBounds.left;
				startY = stopY = clipBounds.centerY();
				stopX = clipBounds.right;
				break;
			case 1: // 垂直
				startX = stopX = clipBounds.centerX();
				startY = clipBounds.top;
				stopY = clipBounds.bottom;
				break;
			}

			// path is reused, so it must be cleared before each draw.
			path.reset();
			path.moveTo(startX, startY);
			path.lineTo(stopX, stopY);
			canvas.drawPath(path, paint);
		}
	}
}
