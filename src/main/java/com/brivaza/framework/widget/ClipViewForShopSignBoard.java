/*
 * Draws a dimming overlay with a centered window of width - 2*horizontalMargin by clipHeight, then
 * outlines the window in white. Both sizes come from DensityUtil2.dip2px with the same 16 and 130
 * that ClipImageViewForShopSignBoard uses, so when the two views share a size the window lines up
 * with that view's crop area. Example: for a 1080x1920 view with a margin of 48 and a clipHeight
 * of 390, the window spans x 48 to 1032 and y 765 to 1155.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.framework.util.DensityUtil2;

public class ClipViewForShopSignBoard extends View {

	private Paint paint;

	/**
	 * Static, so every construction overwrites it and all instances draw with the value computed
	 * from the latest context.
	 */
	private static int horizontalMargin = 32;

	/**
	 * Static and overwritten in each constructor, the same as horizontalMargin.
	 */
	private static int clipHeight = 260;

	public ClipViewForShopSignBoard(Context context) {
		this(context, null);
	}

	public ClipViewForShopSignBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipViewForShopSignBoard(Context context, AttributeSet attrs,
			int style) {
		super(context, attrs, style);
		this.paint = new Paint();
		horizontalMargin = DensityUtil2.dip2px(context, 16f);
		clipHeight = DensityUtil2.dip2px(context, 130f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int clipWidth = width - horizontalMargin * 2;
		paint.setColor(0xAA000000);
		// Integer division: for an odd height - clipHeight the top band loses a pixel to rounding.
		canvas.drawRect(0, 0, width, (height - clipHeight) / 2, paint);
		canvas.drawRect(0, (height + clipHeight) / 2, width, height, paint);
		canvas.drawRect(0, (height - clipHeight) / 2, horizontalMargin,
				(height + clipHeight) / 2, paint);
		// clipWidth + horizontalMargin is width - horizontalMargin, the window's right edge.
		canvas.drawRect(clipWidth + horizontalMargin,
				(height - clipHeight) / 2, width, (height + clipHeight) / 2,
				paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawLine(horizontalMargin, (height - clipHeight) / 2, width
				- horizontalMargin, (height - clipHeight) / 2, paint);
		canvas.drawLine(horizontalMargin, (height + clipHeight) / 2, width
				- horizontalMargin, (height + clipHeight) / 2, paint);
		canvas.drawLine(horizontalMargin, (height - clipHeight) / 2,
				horizontalMargin, (height + clipHeight) / 2, paint);
		canvas.drawLine(width - horizontalMargin, (height - clipHeight) / 2,
				width - horizontalMargin, (height + clipHeight) / 2, paint);
	}

}
