/*
 * Returns a linear tween plus a sine term that is zero at both ends, so the animation still starts
 * at start and finishes at end.
 */
package com.animation;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Moves a float value from its start to its end and swings past the end by up to offset on the
 * way, so a sliding view overshoots a little before it settles.
 */
public class OffsetEvaluator implements TypeEvaluator<Number> {

    private int offset;

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public Number evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float end = endValue.floatValue();
        // signum gives +1, -1 or 0, so when start equals end no swing is added; with offset left
        // at 0 the result is plain linear.
        float direction = Math.signum(end - start);
        // With offset 20 at fraction 0.5 the swing is 1 * 20 * 0.5 = 10, so from 0 to 100 the
        // value is 50 + 10 = 60.
        float swing = (float) Math.sin(Math.PI * fraction) * offset * fraction;
        return start + (end - start) * fraction + direction * swing;
    }
}
