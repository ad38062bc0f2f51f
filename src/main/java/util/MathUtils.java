/*
 * Linear interpolation for floats and ints.
 */
package util;

public abstract class MathUtils {
    /**
     * A fraction of 0 gives start and 1 gives stop; lerp(10, 20, 0.25) is 12.5.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return fraction * stop + (1 - fraction) * start;
    }

    /**
     * The offset is clamped to the int range and rounded before it is added to start; lerpInt(10,
     * 20, 0.25) gives 2.5, which rounds to 3, so the result is 13.
     */
    public static final int lerpInt(int start, int stop, float fraction) {
        double rounded = (double) (stop - start) * fraction;
        if (Double.isNaN(rounded)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return start + (rounded > 2.147483647E9d ? Integer.MAX_VALUE : rounded < -2.147483648E9d ? Integer.MIN_VALUE : (int) Math.round(rounded));
    }
}
