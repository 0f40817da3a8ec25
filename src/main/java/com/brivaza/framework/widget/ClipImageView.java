/*
 * Image view for cropping a square: the drawable is placed by a Matrix that fitToClip sets up and
 * the two gesture detectors change, a drag translating it and a pinch scaling it. The square's
 * side is the view width less two margins, centered vertically, and clip() renders the view and
 * cuts that square out. fitToClip runs once per bitmap, after the view has a width, and also sets
 * minScale, which bounds pinch zoom.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture the user drags and pinches under the centered square that ClipView frames (50 px side
 * margins); clip() returns what lies inside the square.
 */
public class ClipImageView extends ImageView {

    private static final int MARGIN = 50;

    /**
     * Pinch zoom stops at four times the fitted scale.
     */
    private static final float MAX_SCALE = 4.0F;

    private final Matrix matrix = new Matrix();

    /**
     * Scratch array for reading the matrix, reused on every pinch step.
     */
    private final float[] values = new float[9];

    /**
     * The scale at which the picture just covers the square; pinch never goes below it.
     */
    private float minScale = 1.0F;

    /**
     * Set once the matrix has been fitted, so later layouts leave the user's pan and zoom alone; a
     * new bitmap clears it.
     */
    private boolean fitted;

    private final GestureDetector gestureDetector;

    private final ScaleGestureDetector scaleDetector;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                // Example: minScale 0.5 and scale 1.8 with factor 1.5 gives 2.7, clamped to 2.0,
                // so the matrix is multiplied by 2.0 / 1.8 around the pinch focus.
                float target = Math.max(minScale, Math.min(minScale * MAX_SCALE, scale * detector.getScaleFactor()));
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fitted = false;
        fitToClip();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fitting can only happen once the view has a size, so it is retried here after each
        // layout.
        fitToClip();
    }

    /** Scales the picture so it just covers the square, centered in the view. */
    private void fitToClip() {
        // Before the first layout the width is 0; the fit then waits for onLayout.
        if (fitted || getDrawable() == null || getWidth() == 0) {
            return;
        }
        int side = getClipSide();
        int w = getDrawable().getIntrinsicWidth();
        int h = getDrawable().getIntrinsicHeight();
        // The larger ratio makes both sides cover the square: with width 1080 the side is 980, and
        // a 2000x1000 picture gets max(0.49, 0.98) = 0.98, becoming 1960x980.
        minScale = Math.max(side / (float) w, side / (float) h);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled picture; in the example above x moves by (1080 - 1960) / 2 = -440.
        matrix.postTranslate((getWidth() - w * minScale) / 2, (getHeight() - h * minScale) / 2);
        setImageMatrix(matrix);
        fitted = true;
    }

    private int getClipSide() {
        return getWidth() - 2 * MARGIN;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Dragging is fed only while no pinch is running, so a two-finger gesture does not also
        // pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so that the view keeps getting the rest of the gesture.
        return true;
    }

    /** The part of the picture inside the square, as shown. */
    public Bitmap clip() {
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view as it stands, matrix included, so the result matches the screen.
        draw(new Canvas(whole));
        int side = getClipSide();
        // A 1080x1920 view gives a 980-pixel square from x 50, y 470.
        return Bitmap.createBitmap(whole, MARGIN, (getHeight() - side) / 2, side, side);
    }
}
