/*
 * Makes the view square, using the larger of the measured width and height for both sides.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitImageView extends ImageView {

	public FitImageView(Context context) {
		super(context);
		
	}

	public FitImageView(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	
	public FitImageView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Example: a measured 300x200 becomes 300x300. This may exceed what the parent's measure
		// spec allowed.
		int size = Math.max(w, h);
		setMeasuredDimension(size, size);
	}

}
