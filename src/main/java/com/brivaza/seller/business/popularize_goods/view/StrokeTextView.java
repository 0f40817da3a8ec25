/*
 * Outlines text by drawing a second TextView behind this one. The copy is built from the same
 * attributes, its paint is switched to a 1 px black stroke, and it is kept in step with this
 * view's text, layout params, measure and layout. onDraw draws the copy first so the normal text
 * fills over the stroke.
 */
package com.brivaza.seller.business.popularize_goods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * 带描边的TextView
 */
public class StrokeTextView extends TextView {
	private TextView shadowView = null;

	public StrokeTextView(Context context) {
		super(context);
		shadowView = new TextView(context);
		updateShadow();
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadowView = new TextView(context, attrs);
		updateShadow();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		shadowView = new TextView(context, attrs, defStyle);
		updateShadow();
	}

	/**
	 * Called by each constructor; gravity is copied only then, so a later setGravity on this view
	 * does not reach the copy.
	 */
	public void updateShadow() {
		TextPaint tp = shadowView.getPaint();
		tp.setStrokeWidth(1);
		tp.setStyle(Paint.Style.STROKE);
		shadowView.setTextColor(getResources().getColor(R.color.black));
		shadowView.setGravity(getGravity());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		shadowView.draw(canvas);
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		shadowView.layout(left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		CharSequence txt = shadowView.getText();
		CharSequence source = getText();
		// Text is copied during measure and only when it differs, so setText on this view reaches
		// the copy at the next measure pass.
		if (txt == null || !txt.equals(source)) {
			shadowView.setText(getText());
			postInvalidate();
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		shadowView.measure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		shadowView.setLayoutParams(params);
	}
}
