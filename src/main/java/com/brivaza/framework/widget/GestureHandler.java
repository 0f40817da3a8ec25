/*
 * Gesture listener that owns the detectors for one view and changes only the view's suppMatrix,
 * asking the view to apply it after each change. The view reads its scale through getScale and its
 * bounds through minScale, midScale and currentMaxScale. A view forwards its touches to
 * onTouchEvent, which feeds the scale detector first and the gesture detector only when no pinch
 * is running.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches on a ClipImageViewForShopSignBoard into its user matrix: drag pans, pinch zooms
 * between minScale and the view's maximum, double tap switches between minScale and midScale.
 */
class GestureHandler extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {

    final ClipImageViewForShopSignBoard view;

    private final GestureDetector gestureDetector;

    private final ScaleGestureDetector scaleDetector;

    GestureHandler(ClipImageViewForShopSignBoard view, Context context) {
        this.view = view;
        gestureDetector = new GestureDetector(context, this);
        // Without this, GestureDetector never reports double taps to this listener.
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consumes every event so the view keeps receiving the gesture.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down is needed for the detector to go on to report scrolls and double
        // taps.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        view.suppMatrix.postTranslate(-distanceX, -distanceY);
        view.applyDisplayMatrix();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = view.getScale();
        // With midScale 2 and minScale 1, a double tap at scale 1.5 zooms to 2; at 2 or above it
        // goes back to 1.
        float target = scale < view.midScale ? view.midScale : view.minScale;
        zoom(target / scale, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = view.getScale();
        float factor = detector.getScaleFactor();
        // Keep the result within minScale..currentMaxScale.
        float target = Math.max(view.minScale, Math.min(view.currentMaxScale, scale * factor));
        zoom(target / scale, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Accepting the start is what lets onScale be called for this pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private void zoom(float factor, float focusX, float focusY) {
        // Scaling about the focus keeps the point under the fingers or tap in place.
        view.suppMatrix.postScale(factor, factor, focusX, focusY);
        view.applyDisplayMatrix();
    }
}
