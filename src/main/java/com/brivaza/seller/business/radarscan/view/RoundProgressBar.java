/*
 * Custom view that draws either a 270-degree ring gauge with end dots or a filled disc, plus
 * centre text, styled from RoundProgressBar attributes read once in the constructor. setProgress
 * clamps the value to max and schedules a redraw. addRank, addRadaNum, vitality and the style
 * setters only take effect on the next draw. onDraw reuses two paints: textPaint draws the text
 * and then the progress arc or disc, and arcPaint draws the unfilled track and the right end dot.
 * textMode chooses the centre text and end labels: a lead count with labels 0 and addRadaNum, or a
 * percentage with labels 0 and 100%.
 */
package com.brivaza.seller.business.radarscan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brivaza.seller.AppStyleables;
import com.brivaza.seller.R;

/**
 * 圆形进度条
 * 
 */
public class RoundProgressBar extends View {
	/**
	 * After drawing the text, onDraw resets this paint's stroke width, colour and style so the
	 * same object can draw the progress part.
	 */
	private Paint textPaint = new Paint(); // 画笔对象
	private Paint arcPaint = new Paint();
	private int roundColor; // 圆环的颜色
	private int cricleProgressColor; // 圆环进度的颜色
	private int textColor; // 中间进度百分比的字符串的颜色
	private float textSize; // 中间进度百分比的字符串的字体
	private float roundWidth; // 圆环的宽度
	/**
	 * Defaults to 360, which matches the fixed 360 divisor in the arc math, so full progress
	 * sweeps the whole 270 degrees.
	 */
	private int max; // 最大进度
	private int progress; // 当前进度
	private boolean showText; // 话否显示中间的进度百分比
	private int drawStyle;// 绘制样式
	private int textMode;// 文本模式
	private int primaryColor;// 带点模式坐标主颜色
	private float smallTextSize; // 中间进度百分比的字符串的字体
	private int secondaryColor;// 带点模式坐标次颜色

	/**
	 * vitality feeds the percentage in text mode 1, and addRadaNum - addRank gives the mode-0
	 * count; scanRadaNum is only stored and returned.
	 */
	private int vitality;
	private int scanRadaNum;
	private int addRank;
	private int addRadaNum;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		/**
		 * 获取自定义属性和样式
		 */
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				AppStyleables.RoundProgressBar);

		// 获取自定义属性和默认值
		roundColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_roundColor, context.getResources().getColor(R.color.line_color));
		cricleProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_progressColor, context.getResources().getColor(R.color.main_style_color));
		textColor = typedArray.getColor(R.styleable.RoundProgressBar_rpb_textColor, Color.GRAY);
		// The fallback dimensions 15, 5 and 11 are used as raw pixels, with no density scaling.
		textSize = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_textSize, 15);
		roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_roundWidth, 5);
		max = typedArray.getInteger(R.styleable.RoundProgressBar_rpb_max, 360);
		showText = typedArray.getBoolean(R.styleable.RoundProgressBar_rpb_showText, true);
		drawStyle = typedArray.getInt(R.styleable.RoundProgressBar_rpb_style, 0);
		textMode = typedArray.getInt(R.styleable.RoundProgressBar_rpb_textMode, 0);
		primaryColor = typedArray.getInt(R.styleable.RoundProgressBar_rpb_primaryColor, context.getResources().getColor(R.color.main_style_color));
		smallTextSize = typedArray.getDimension(R.styleable.RoundProgressBar_rpb_smallTextSize, 11);
		secondaryColor = typedArray.getInt(R.styleable.RoundProgressBar_rpb_secondaryColor, context.getResources().getColor(R.color.sec_style_color));
		
		// Every attribute is read before this call, since the TypedArray can't be used after it is
		// recycled.
		typedArray.recycle();
	}

	public int getAddRadaNum() {
		return addRadaNum;
	}

	public int getAddRank() {
		return addRank;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getScanRadaNum() {
		return scanRadaNum;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public int getVitality() {
		return vitality;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Only the width sets the centre, for x and y alike, so the geometry assumes a square
		// view. Half the stroke is subtracted so the ring fits inside it: width 200 with
		// roundWidth 10 gives centre 100 and radius 95.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setAntiAlias(true);
		arcPaint.setColor(roundColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(0);
		// 设置字体颜色
		textPaint.setColor(textColor);
		// 设置字体大小
		textPaint.setTextSize(textSize);
		// 设置字体类型
		textPaint.setTypeface(Typeface.DEFAULT);

		int addRank = getAddRank();
		int addRadaNum = getAddRadaNum();
		int vitality = getVitality();
		// The measured width centres the text horizontally, and adding textSize / 2 to the
		// baseline roughly centres it vertically.
		float center = textPaint.measureText("领先" + (addRadaNum - addRank) + "人");
		// Both equal centre * 0.707, so with centre 100 they are about 70.7. They place the end
		// labels below the ring's lower-left and lower-right ends, and 3 * textSize / 4 pushes the
		// labels further down.
		float x1 = (float) (centre * Math.sin(Math.toRadians(45)));
		float y1 = (float) (centre * Math.cos(Math.toRadians(45)));
		switch (textMode) {
		case 0:
			if (showText == true && drawStyle == 0) {
				canvas.drawText("领先" + (addRadaNum - addRank) + "人", centre - center / 2,
						centre + textSize / 2, textPaint);

			}
			// The end labels use the smaller size and the mode's accent colour; these paint
			// changes carry on into the ring code below.
			textPaint.setColor(primaryColor);
			textPaint.setTextSize(smallTextSize);
			float s0 = textPaint.measureText("0");
			float smax = textPaint.measureText("" + getAddRadaNum());
			float left0 = centre - y1 - s0 / 2;
			float height0 = centre + x1 + 3 * textSize / 4;
			float rightMax = centre + y1 - smax / 2;
			float heightMax = centre + x1 + 3 * textSize / 4;
			if (showText == true && drawStyle == 0) {

				// 文字间距
				canvas.drawText("0", left0, height0, textPaint);

				canvas.drawText("" + getAddRadaNum(), rightMax, heightMax, textPaint);
			}
			break;
		case 1:
			float center1 = textPaint.measureText("打败" + vitality + "%");
			if (showText == true && drawStyle == 0) {
				canvas.drawText("打败" + vitality + "%", centre - center1 / 2,
						centre + textSize / 2, textPaint);
			}
			textPaint.setColor(secondaryColor);
			textPaint.setTextSize(smallTextSize);
			float f0 = textPaint.measureText("0");
			float f100 = textPaint.measureText("100%");
			float left01 = centre - y1 - f0 / 2;
			float height01 = centre + x1 + 3 * textSize / 4;
			// Shifting by three quarters of the label width, not half, sets "100%" slightly left
			// of the right end.
			float right100 = centre + y1 - f100 * 3 / 4;
			float height100 = centre + x1 + 3 * textSize / 4;
			if (showText == true && drawStyle == 0) {

				// 文字间距
				canvas.drawText("0", left01, height01, textPaint);

				canvas.drawText("100%", right100, height100, textPaint);
			}
			break;
		default:
			break;
		}

		// 设置圆环的宽度
		textPaint.setStrokeWidth(roundWidth);
		textPaint.setColor(cricleProgressColor);

		arcPaint.setStrokeWidth(roundWidth);
		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		switch (drawStyle) {
		
		case 0: // 带点模式
			textPaint.setStyle(Paint.Style.STROKE);
			if (textMode == 0) {
				textPaint.setColor(primaryColor);
			} else {
				textPaint.setColor(secondaryColor);
			}
			// The ring starts at 135 degrees (lower left) and the sweep uses integer math:
			// progress 180 gives 270 * 180 / 360 = 135 degrees, and progress 1 gives 0.
			canvas.drawArc(oval, 135, 270 * progress / 360, false, textPaint);

			// The track starts where progress ends and reuses the same expression, so the two
			// sweeps always add up to 270 degrees.
			canvas.drawArc(oval, 135 + 270 * progress / 360, 270 - 270 * progress / 360, false,
					arcPaint);
			// These offsets use the ring's centreline radius, so dots of radius roundWidth / 2
			// round off both ends of the stroke.
			float x = (float) (radius * Math.sin(Math.toRadians(45)));
			float y = (float) (radius * Math.cos(Math.toRadians(45)));
			float leftX = centre - y;// 坐标
			float leftY = centre + x;
			float rightX = centre + y;
			float rightY = centre + x;
			textPaint.setStyle(Paint.Style.FILL);
			arcPaint.setStyle(Paint.Style.FILL);
			// At zero progress the left dot takes the track colour, so no progress colour shows.
			if (progress == 0) {
				textPaint.setColor(roundColor);
			}
			canvas.drawCircle(leftX, leftY, roundWidth / 2, textPaint);
			canvas.drawCircle(rightX, rightY, roundWidth / 2, arcPaint);
			break;
		case 1:
			// The full pie is drawn only when progress is non-zero. The stroke adds roundWidth / 2
			// beyond the radius, which reaches the view's edge.
			textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(oval, 0, 360, true, textPaint); // 画出整圆
			break;
		default:
			break;
		}
	}

	public void setAddRadaNum(int addRadaNum) {
		this.addRadaNum = addRadaNum;
	}

	public void setAddRank(int addRank) {
		this.addRank = addRank;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}

	/**
	 * 设置最大进度
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// The current progress is neither re-clamped nor redrawn when max changes.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置进度，刷新界面
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		// Negative values throw, and larger ones clamp to max. The check below therefore always
		// holds, so every valid call stores the value and posts a redraw, which is usable off the
		// UI thread.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			this.postInvalidate();
		}

	}

	/**
	 * 设置圆环的宽度
	 * 
	 * @param roundWidth
	 */
	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setScanRadaNum(int scanRadaNum) {
		this.scanRadaNum = scanRadaNum;
	}

	/**
	 * 设置进度的字体颜色
	 * 
	 * @param textColor
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * 设置进度的字体大小
	 * 
	 * @param textSize
	 */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setVitality(int vitality) {
		this.vitality = vitality;
	}

}
