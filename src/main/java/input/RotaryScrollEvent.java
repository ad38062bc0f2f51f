/*
 * Immutable value holding one rotary scroll input: vertical and horizontal pixel amounts, the
 * uptime in milliseconds and the device id. Two events are equal only when all four fields match,
 * and hashCode and toString are built from the same four fields.
 */
package input;

import androidx.room.BuilderOutlines;

import hashing.HashCodes;

public final class RotaryScrollEvent {
    public final int deviceId;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final float verticalScrollPixels;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis, int deviceId) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof RotaryScrollEvent) {
            RotaryScrollEvent otherEvent = (RotaryScrollEvent) other;
            // Floats are compared with primitive ==, so a NaN pixel amount never equals itself,
            // while 0.0 and -0.0 count as equal.
            return otherEvent.verticalScrollPixels == this.verticalScrollPixels && otherEvent.horizontalScrollPixels == this.horizontalScrollPixels && otherEvent.uptimeMillis == this.uptimeMillis && otherEvent.deviceId == this.deviceId;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded from the vertical amount times 31, mixed with the horizontal amount
        // and then the uptime, and deviceId's hash, which is the int itself, is added last.
        return Integer.hashCode(this.deviceId) + HashCodes.mixLong(HashCodes.mixFloat(Float.hashCode(this.verticalScrollPixels) * 31, 31, this.horizontalScrollPixels), 31, this.uptimeMillis);
    }

    @Override
    public String toString() {
        // The text lists the fields in declaration order, and the final helper call gets deviceId
        // and the closing ')'.
        return BuilderOutlines.appendIntAndChar(new StringBuilder("RotaryScrollEvent(verticalScrollPixels=").append(this.verticalScrollPixels).append(",horizontalScrollPixels=").append(this.horizontalScrollPixels).append(",uptimeMillis=").append(this.uptimeMillis).append(",deviceId="), this.deviceId, ')');
    }
}
