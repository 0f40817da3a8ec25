/*
 * Moves a view by a pure translation. The start and end points are fixed in initialize from the
 * view's and parent's sizes, chosen by the mode number, and applyTransformation interpolates
 * between them linearly on each frame. LoadingBeeView builds one of these for each phase of its
 * sequence.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// 加载图片移动动画
public class BeeTransformAnimation extends Animation {
    // 111：从左侧移到中间；112：中间上下振动；113：从中间移到右侧
    protected float mode;
    final LoadingBeeView view;
    protected float startX, endX;
    protected float startY, endY;

    public BeeTransformAnimation(LoadingBeeView view, int mode) {
        super();
        this.view = view;
        this.mode = mode;
        this.setFillAfter(true);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float dx = startX;
        float dy = startY;
        if (startX != endX)
            dx = startX + (endX - startX) * interpolatedTime;
        if (startY != endY)
            dy = startY + (endY - startY) * interpolatedTime;
        Matrix matrix = transformation.getMatrix();
        // setTranslate replaces whatever the matrix held with just this offset.
        matrix.setTranslate(dx, dy);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Example with width 100 and parentWidth 500: mode 111 runs x from -100 to 200, and mode
        // 112 holds x at 200 while y goes 0 to 30. Mode 113 runs x from 200 to 450, leaving half
        // the image past the right edge. Any other mode leaves all four values at 0.
        if (mode == 111) {
            startX = -width;
            endX = parentWidth / 2 - width / 2;
            startY = 0;
            endY = 0;
        }
        if (mode == 112) {
            startX = parentWidth / 2 - width / 2;
            endX = parentWidth / 2 - width / 2;
            startY = 0;
            endY = 30;
        }
        if (mode == 113) {
            startX = parentWidth / 2 - width / 2;
            endX = parentWidth - width / 2;
            startY = 0;
            endY = 0;
        }
    }
}
