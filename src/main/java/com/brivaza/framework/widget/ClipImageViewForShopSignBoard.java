/*
 * Shows a drawable behind a fixed, centered clip rectangle, lets touch gestures move and scale it,
 * and crops a bitmap of whatever lies inside that rectangle. The image matrix is always baseMatrix
 * followed by suppMatrix. baseMatrix is computed once, on the first global layout that finds a
 * drawable, so the image covers the clip rectangle and is centered in the view. suppMatrix holds
 * the user's changes, and touches go to a GestureHandler that is given this view. fixTranslation
 * shifts suppMatrix so the image edges never move inside the clip rectangle before
 * applyDisplayMatrix installs the result.
 */
package com.brivaza.framework.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.brivaza.framework.util.DensityUtil2;

public class ClipImageViewForShopSignBoard extends ImageView implements
		View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Replaced in the constructor by the value DensityUtil2.dip2px returns for 16, so this default
	 * is never used for layout.
	 */
	private int horizontalPadding = 32; // 剪切区域左右空出的部分
	private int clipWidth; // 剪切的宽度
	/**
	 * Replaced in the constructor by the value DensityUtil2.dip2px returns for 130.
	 */
	private int clipHeight = 260; // 剪切高度
	float minScale = 1.0F;
	float midScale = 2.0F;

	/**
	 * Copied from the static maxScale when each instance is built, so later changes to maxScale do
	 * not reach views that already exist.
	 */
	float currentMaxScale = maxScale;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Post-concatenated after baseMatrix, so its translations are in view pixels and its scale is
	 * relative to the fitted image.
	 */
	final Matrix suppMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	/**
	 * Scratch buffer reused by getScale, which avoids allocating on every call.
	 */
	private final float[] matrixValues = new float[9];

	private GestureHandler gestureHandler; // 处理手势事件

	private boolean initialized;

	public ClipImageViewForShopSignBoard(Context context) {
		this(context, null);
	}

	public ClipImageViewForShopSignBoard(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageViewForShopSignBoard(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// The MATRIX scale type is required for setImageMatrix to have any effect.
		super.setScaleType(ScaleType.MATRIX);
		// The view is its own touch listener, and onTouch hands every event to gestureHandler.
		this.setOnTouchListener(this);
		gestureHandler = new GestureHandler(this, context);
		clipHeight = DensityUtil2.dip2px(context, 130f);
		horizontalPadding = DensityUtil2.dip2px(context, 16f);
	}

	/**
	 * Maps the drawable's intrinsic bounds through the matrix into the shared displayRect. The
	 * same object is returned on every call, so callers must not keep it. Returns null when there
	 * is no drawable.
	 */
	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = getDrawable();
		if (d != null) {
			displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(this.displayRect);
			return displayRect;
		}

		return null;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	final void postOnAnimationCompat(View view, Runnable runnable) {
		// Before API 16 a 16 ms delay stands in for the next animation frame.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			view.postOnAnimation(runnable);
		else
			view.postDelayed(runnable, 16L);
	}

	/**
	 * Picks one uniform scale so the image covers the clip rectangle. With a 1000x400 clip:
	 * 2000x300 gets 400/300=1.33, 2000x1000 gets max(0.5,0.4)=0.5, 500x800 gets 1000/500=2, and
	 * 500x200 gets max(2,2)=2. Each result is at least 1000 wide and 400 tall.
	 */
	private void initBaseMatrix() {
		super.setScaleType(ScaleType.MATRIX);
		Drawable d = getDrawable();
		if (d != null) {
			float viewWidth = getWidth();
			float viewHeight = getHeight();
			float scale = 1.0f;
			int d_IntrinsicWidth = d.getIntrinsicWidth();
			int d_IntrinsicHeight = d.getIntrinsicHeight();
			// The clip width depends on the view width, so it can only be computed after layout.
			clipWidth = (int) (viewWidth - horizontalPadding * 2);
			if (d_IntrinsicWidth > clipWidth && d_IntrinsicHeight <= clipHeight) {
				baseMatrix.reset();
				scale = clipHeight * 1.0f / (float) d_IntrinsicHeight;
				baseMatrix.postScale(scale, scale);
			}
			if (d_IntrinsicWidth > clipWidth && d_IntrinsicHeight > clipHeight) {
				baseMatrix.reset();
				scale = Math.max(clipWidth * 1.0f / (float) d_IntrinsicWidth,
						clipHeight * 1.0f / (float) d_IntrinsicHeight);
				baseMatrix.postScale(scale, scale);
			}
			if (d_IntrinsicHeight > clipHeight
					&& d_IntrinsicWidth <= clipWidth) {
				baseMatrix.reset();
				scale = clipWidth * 1.0f / (float) d_IntrinsicWidth;
				baseMatrix.postScale(scale, scale);
			}
			if (d_IntrinsicHeight < clipHeight
					&& d_IntrinsicWidth <= clipWidth) {
				baseMatrix.reset();
				scale = Math.max(clipWidth * 1.0f / (float) d_IntrinsicWidth,
						clipHeight * 1.0f / (float) d_IntrinsicHeight);
				baseMatrix.postScale(scale, scale);
			}
			// Centers the scaled image in the view. Because the clip rectangle is centered too,
			// their centers coincide.
			float deltaX = (viewWidth - d_IntrinsicWidth * scale) / 2.0f;
			float deltaY = (viewHeight - d_IntrinsicHeight * scale) / 2.0f;
			baseMatrix.postTranslate(deltaX, deltaY);
			// For 2000x300 at scale 1.33 the shorter side is 400, so fitScale = 1000/400 = 2.5.
			// minScale is lowered only when fitScale is under 1.
			float fitScale = 1.0f * clipWidth
					/ (Math.min(d_IntrinsicHeight, d_IntrinsicWidth) * scale);
			if (minScale > fitScale) {
				minScale = fitScale;
			}
			resetSuppMatrix();
			// Set only when a drawable was present, so a later layout retries if the image arrives
			// afterwards.
			initialized = true;
		}
	}

	final void applyDisplayMatrix() {
		// Runs before the matrix is installed so the displayed image already covers the clip
		// rectangle.
		fixTranslation();
		this.setImageMatrix(getDisplayMatrix());
	}

	private void fixTranslation() {
		Matrix matrix = getDisplayMatrix();
		RectF rect = getDisplayRect(matrix);

		if (rect != null) {
			float viewWidth = getWidth();
			float viewHeight = getHeight();
			float deltaX = 0.0f;
			float deltaY = 0.0f;

			// Example: with a view height of 800 and a clipHeight of 400, the clip top is at 200.
			// An image top at 250 gives deltaY = -50, which pulls the image up.
			if (rect.top > (viewHeight - clipHeight) / 2) {
				deltaY = (viewHeight - clipHeight) / 2 - rect.top;
			}

			// This check runs after the top check, so when both apply, aligning the bottom edges
			// wins.
			if (rect.bottom < (viewHeight + clipHeight) / 2) {
				deltaY = (viewHeight + clipHeight) / 2 - rect.bottom;
			}

			if (rect.left > (viewWidth - clipWidth) / 2) {
				deltaX = (viewWidth - clipWidth) / 2 - rect.left;
			}

			if (rect.right < (viewWidth + clipWidth) / 2) {
				deltaX = (viewWidth + clipWidth) / 2 - rect.right;
			}

			// Applied to suppMatrix rather than baseMatrix so the fitted base survives and only
			// the user offset changes.
			suppMatrix.postTranslate(deltaX, deltaY);
		}
	}

	/**
	 * Drops all user zoom and pan and shows the image with baseMatrix alone.
	 */
	private void resetSuppMatrix() {
		if (suppMatrix != null) {
			suppMatrix.reset();
			this.setImageMatrix(getDisplayMatrix());
		}
	}

	// 获取剪切得到的图片
	public Bitmap getClippedBitmap() {
		// Renders the whole view, background included, then crops the centered clipWidth x
		// clipHeight area. Call only after layout and initBaseMatrix, because Bitmap.createBitmap
		// rejects a zero width or height.
		Bitmap source = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(source);
		draw(canvas);
		source = Bitmap.createBitmap(source, (getWidth() - clipWidth) / 2,
				(getHeight() - clipHeight) / 2, clipWidth, clipHeight);
		return source;
	}

	protected Matrix getDisplayMatrix() {
		// Returns the same drawMatrix instance on every call, so each call overwrites the previous
		// result.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	public final float getScale() {
		// Reads only suppMatrix, so 1 means no user zoom, whatever scale baseMatrix applies.
		suppMatrix.getValues(matrixValues);
		return matrixValues[Matrix.MSCALE_X];
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and removed on detach, so the listener does not outlive the window.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Runs on each layout until initBaseMatrix has found a drawable.
		if (!initialized) {
			initBaseMatrix();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureHandler.onTouchEvent(event);
	}

	/**
	 * Shared by every instance and read at construction through currentMaxScale.
	 */
	public static float maxScale = 4.0f;

}
