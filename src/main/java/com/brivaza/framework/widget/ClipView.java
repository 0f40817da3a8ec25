/*
 * Draws a translucent dark overlay with a square window and a white border. The window's side is
 * clipWidth = width - 100, which leaves 50 px on the left and right, and the window is vertically
 * centered. Example: for a 600x1000 view the window spans x 50 to 550 and y 250 to 750, the four
 * rectangles darken everything else, and the four lines outline the window.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {

	private Paint paint = null;
	
	
	public ClipView(Context context) {
		this(context, null);
	}
	
	public ClipView(Context context,AttributeSet attrs){
		this(context, attrs,0);
	}
	
	public ClipView(Context context, AttributeSet attrs,int style) {
		super(context, attrs, style);
		paint = new Paint();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int clipWidth = width - 100;
		 // Semi-transparent black for the area outside the window.
		 paint.setColor(0xAA000000);
		canvas.drawRect(0, 0, width, (height - clipWidth) / 2, paint);
		canvas.drawRect(0, (height + clipWidth) / 2, width, height, paint);
		canvas.drawRect(0, (height - clipWidth) / 2, 50,
				(height + clipWidth) / 2, paint);
		// Starts at clipWidth + 50, which equals width - 50, the window's right edge.
		canvas.drawRect(clipWidth + 50, (height - clipWidth) / 2, width,
				(height + clipWidth) / 2, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		canvas.drawLine(50, (height - clipWidth) / 2, width - 50, (height - clipWidth) / 2, paint);
		canvas.drawLine(50, (height + clipWidth) / 2, width - 50, (height + clipWidth) / 2, paint);
		// Lines are drawn after the rectangles, so the border sits on top of the shading.
		canvas.drawLine(50, (height - clipWidth) / 2, 50, (height + clipWidth) / 2, paint);
		canvas.drawLine(width - 50, (height - clipWidth) / 2, width - 50, (height + clipWidth) / 2, paint);
	}

}
