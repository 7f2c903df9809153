/*
 * Maps an animation fraction onto evenly spaced sample values and passes the chosen segment's
 * endpoints and local position to Interpolations.interpolate. Fractions at or beyond 0 and 1
 * return exactly 0 and 1. It needs at least two values.
 */
package ui.animation;

import android.view.animation.Interpolator;

import interpolation.Interpolations;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / ((float) (values.length - 1));
    }

    @Override
    public float getInterpolation(float fraction) {
        if (fraction >= 1.0f) {
            return 1.0f;
        }
        if (fraction <= 0.0f) {
            return 0.0f;
        }
        // Example: with five values the step is 0.25, so fraction 0.6 gives segment 2 and local
        // position 0.4. The cap keeps min + 1 in range.
        int min = Math.min((int) (((float) (this.values.length - 1)) * fraction), this.values.length - 2);
        float step = this.step;
        float[] values = this.values;
        float start = values[min];
        return Interpolations.interpolate(values[min + 1], start, (fraction - (((float) min) * step)) / step, start);
    }
}
