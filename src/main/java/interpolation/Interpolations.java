package interpolation;

/** Linear interpolation between two table values, as ui.animation.PiecewiseInterpolator calls it. */
public final class Interpolations {
    private Interpolations() {
    }

    /** Returns base + fraction * (end - start); the caller passes the start value as base too. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
