/*
 * A view that draws a circle whose diameter is the view height, filled with a colour given as a
 * string. Two sentinel strings select a transparent or a multicolour icon, which is cropped to a
 * circle instead. A stroke ring is drawn when a stroke width is set, or when an auto width is set
 * and the colour is opaque and very bright. Attributes come from the ColorView styleable, and each
 * setter redraws.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.framework.util.BitmapUtils;
import com.brivaza.sellerbuyer.DrawableRes;
import com.brivaza.sellerbuyer.Styleable;

public class ColorView extends View{
	
	private Context context;
	/**
	 * Falls back to white when the XML attribute is missing or empty, so parseColor never gets
	 * null from the constructor.
	 */
	private String color = "#FFFFFF";
	private int finalColor = Color.WHITE;
	private int strokeWidth = 0;
	private int strokeWidthAuto = 0;
	private int strokeColor = Color.GRAY;
	
	public ColorView(Context context) {
		super(context);
		this.context = context; 
	}

	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.ColorView, 0, 0);  
		color = a.getString(Styleable.ColorView_content_color);
		strokeWidth = a.getDimensionPixelSize(Styleable.ColorView_stroke_width, 0);
		strokeColor = a.getColor(Styleable.ColorView_stroke_color, Color.GRAY);
		strokeWidthAuto = a.getDimensionPixelSize(Styleable.ColorView_stroke_width_auto, 0);
		if(TextUtils.isEmpty(color)){
			color = "#FFFFFF";
		}
		a.recycle();
	}
	
	/**
	 * Maps the two sentinel strings to Integer.MAX_VALUE and Integer.MIN_VALUE so onDraw can tell
	 * them apart from real colours. Blank input gives white. Any other string goes to
	 * Color.parseColor, which throws IllegalArgumentException for formats it does not recognise.
	 */
	public static int parseColor(String color){
		if("#######".equals(color)){
			return Integer.MAX_VALUE;
		}
		if("#@@@@@@".equals(color)){
			return Integer.MIN_VALUE;
		}
		if(!TextUtils.isEmpty(color.trim())){
			return Color.parseColor(color);
		}
		return Color.parseColor("#FFFFFF");
	}
	
	private void drawCircleImage(Canvas canvas, int height, Drawable drawable){
		Bitmap bit = BitmapUtils.drawableToBitmap(drawable);
		if(bit != null){
			// A copy is passed because toCircle recycles the bitmap it receives.
			canvas.drawBitmap(toCircle(bit.copy(Bitmap.Config.ARGB_8888, true), height/2), 0, 0, null);
		}
	}
	
	/**
	 * Crops the centre square, scales it to the diameter, then masks it with an anti-aliased
	 * circle using SRC_IN. For example, a 300x200 bitmap with radius 50 is cropped at x offset 50
	 * to 200x200 and then scaled to 100x100.
	 */
	public Bitmap toCircle(Bitmap bitmap,int radius) {
		int diameter = radius * 2;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap temp = null;
		if (height > width) {
			temp = Bitmap.createBitmap(bitmap, 0, (height - width) / 2, width, width);
		} else if (height < width) {
			temp = Bitmap.createBitmap(bitmap, (width - height) / 2, 0, height,height);
		} else {
			temp = bitmap;
		}
		Bitmap result = null;
		if (temp.getWidth() != diameter || temp.getHeight() != diameter) {
			result = Bitmap.createScaledBitmap(temp, diameter, diameter, true);
		} else {
			result = temp;
		}
		Bitmap out = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, result.getWidth(), result.getHeight());
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(result.getWidth() / 2, result.getHeight() / 2,result.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(result, rect, rect, paint);
		// The input bitmap and the intermediate bitmaps are recycled, so callers must not use the
		// argument afterwards. When no crop or scale happened, temp and result are the same object
		// as bitmap.
		bitmap.recycle();
		temp.recycle();
		result.recycle();
		return out;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		finalColor = parseColor(color);
		if(finalColor == Integer.MIN_VALUE){
			//透明
			drawCircleImage(canvas, height, context.getResources().getDrawable(DrawableRes.icon_color_transparent));
		}else if(finalColor == Integer.MAX_VALUE){
			//多彩
			drawCircleImage(canvas, height, context.getResources().getDrawable(DrawableRes.icon_color_multicolor));
		}else{
			ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());
			mDrawable.setBounds(0, 0, height, height);
			// Auto stroke uses weighted luminance, and only for fully opaque colours; other
			// colours keep colorSum at 0. For example, #FAFAFA gives 250 and gets the ring, while
			// #F0F0F0 gives 240 and does not. The width is stored in strokeWidth, so later draws
			// keep the ring until setStrokeWidth changes it.
			if(strokeWidth == 0 && strokeWidthAuto > 0){
				int colorSum = 0;
				if(finalColor >>> 24 == 255){//透明度为255
					int rValue = (finalColor >> 16) & 0xFF;
					int gValue = (finalColor >> 8) & 0xFF;
					int bValue = (finalColor) & 0xFF;
					colorSum = (int) (rValue*0.299f+gValue*0.587f+bValue*0.114f);
				}
				if(colorSum > 247){
					strokeWidth = strokeWidthAuto;
				}
			}
			// Draws the full oval in the stroke colour, then shrinks the bounds by strokeWidth on
			// each side for the fill. With height 40 and stroke 2, the fill spans 2 to 38, which
			// leaves a 2 px ring.
			if(strokeWidth > 0){
				mDrawable.getPaint().setColor(strokeColor);
				mDrawable.draw(canvas); 
				mDrawable.setBounds(strokeWidth, strokeWidth, height-strokeWidth, height-strokeWidth);
			}
			mDrawable.getPaint().setColor(finalColor);
			mDrawable.draw(canvas); 
		}
	}
	
	public void setColor(String color){
		// Only colour is read in onDraw, which recomputes finalColor on every draw.
		this.finalColor = 0;
		this.color = color;
		invalidate();
	}
	
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setStrokeWidthAuto(int strokeWidthAuto) {
		this.strokeWidthAuto = strokeWidthAuto;
		invalidate();
	}

}
