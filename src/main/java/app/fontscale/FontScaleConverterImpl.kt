/*
 * Converts font sizes between sp and dp by piecewise-linear lookup in a table of paired sample
 * points, with a straight line through the origin past the last point. Both directions use the
 * same interpolate routine and only swap which array serves as the input axis. Negative inputs are
 * mirrored, so the result takes the sign of the input. Equality, hashing and text output go by
 * array contents.
 */
package app.fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Defines the logic to go from an SP value to a DP value. The input values
 * (fromSp) must match with the output values (toDp) in index.
 */
class FontScaleConverterImpl(
        @JvmField val fromSpValues: FloatArray,
        @JvmField val toDpValues: FloatArray
) : FontScaleConverter {

    init {
        // The routine reads matching indices from both arrays and the last element of each, so
        // mismatched or empty tables are refused here.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverterImpl) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = 31 * fromSpValues.contentHashCode()
        result += toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }

    private companion object {
        private fun interpolate(x: Float, xs: FloatArray, ys: FloatArray): Float {
            val absX = abs(x)
            val signX = sign(x)

            // The binary search assumes xs is sorted ascending, and a miss returns minus the
            // insertion point minus one.
            val index = xs.binarySearch(absX)

            if (index >= 0) {
                // The exact value was found in the table.
                return signX * ys[index]
            }

            // For example, index -3 gives insertPosition 2 and intervalIndex 1, so absX lies
            // between xs[1] and xs[2].
            val insertPosition = -(index + 1)
            val intervalIndex = insertPosition - 1

            return if (intervalIndex >= xs.size - 1) {
                // Off the end of the interpolation table, use the last section to
                // extrapolate.
                val x1 = xs[xs.size - 1]
                val y1 = ys[ys.size - 1]
                if (x1 == 0f) {
                    return 0f
                }
                // The signed x keeps the sign, so with a last point of (100, 200), an input of 150
                // gives 300 and -150 gives -300.
                y1 / x1 * x
            } else {
                // Within the interpolation table.
                val xLeft: Float
                val xRight: Float
                val yLeft: Float
                val yRight: Float
                // Below the first sample, the code interpolates from the origin (0, 0).
                if (intervalIndex == -1) {
                    xRight = xs[0]
                    yRight = ys[0]
                    xLeft = 0f
                    yLeft = 0f
                } else {
                    xLeft = xs[intervalIndex]
                    xRight = xs[insertPosition]
                    yLeft = ys[intervalIndex]
                    yRight = ys[insertPosition]
                }
                // Equal neighbouring samples would divide by zero, so the weight falls back to the
                // left value.
                val deltaXWeight = if (xLeft == xRight) {
                    0f
                } else {
                    (absX - xLeft) / (xRight - xLeft)
                }
                val clampedDeltaXWeight = max(0f, min(1f, deltaXWeight))
                (yLeft + clampedDeltaXWeight * (yRight - yLeft)) * signX
            }
        }
    }
}
