/*
 * Grid view that paints separator lines between its cells after the children are drawn. Colour and
 * width come from the lgv_lineColor and lgv_lineWidth attributes, defaulting to a light grey and
 * 10 px. onMeasure records the width from the measure spec, and drawGridLines uses it to space the
 * vertical lines.
 */
package com.brivaza.seller.business.popularize_goods.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

public class LineGridView extends GridView {
	private Paint linePaint;

	private int lineColor;

	private int lineWidth;

	private int measuredHeight = 0;
	private int measuredWidth = 0;

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public LineGridView(Context context) {
		super(context);
		initAttributes(context, null);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		lineColor = Color.parseColor("#cccccc");
		lineWidth = 10;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					AppStyleables.LineGridView);
			// Only attributes actually set in the layout are listed, so a missing one keeps the
			// default assigned above.
			final int n = a.getIndexCount();
			for (int i = 0; i < n; i++) {
				int attr = a.getIndex(i);
				switch (attr) {
				case R.styleable.LineGridView_lgv_lineWidth:
					lineWidth = a.getDimensionPixelSize(attr, 10);
					break;

				case R.styleable.LineGridView_lgv_lineColor:
					lineColor = a.getColor(attr,
							Color.parseColor("#cccccc"));
					break;

				default:
					break;
				}
			}
			a.recycle();
		}
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(lineColor);
		linePaint.setStrokeWidth(lineWidth);
	}

	/**
	 * Draws the gird lines.
	 */
	private void drawGridLines(Canvas canvas) {
		int childCount = getChildCount();
		if (getChildCount() == 0) {
			return;
		}

		View v = getChildAt(0);

		// Column count is the grid width divided by the first child's width, and rows are the
		// child count over columns, rounded up. Example: width 720 and child width 240 give 3
		// columns; 7 children give 2 full rows plus a remainder, so 3 rows.
		int width = getWidth();
		// number of columns
		int cellWidth = width / v.getWidth();

		int lines = (childCount / cellWidth);

		if (cellWidth != 0) {

			if (childCount % cellWidth != 0) {
				lines++;
			}

			int cellV = measuredWidth / cellWidth;
			int cellH = v.getHeight();

			// Both loops start at 1, so only inner lines are drawn: with 3 columns and 3 rows that
			// is two vertical and two horizontal lines, each spanning the full view.
			for (int i = 1; i < cellWidth; i++) {
				canvas.drawLine(cellV * i, 0, cellV * i,
						getHeight(), linePaint);
			}

			for (int i = 1; i < lines; i++) {
				canvas.drawLine(0, cellH * i, getWidth(), cellH * i, linePaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The lines are drawn after the children so they sit on top of them.
		super.dispatchDraw(canvas);
		drawGridLines(canvas);
	}

}
