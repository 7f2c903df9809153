/*
 * Immutable pair of float width and height compared by value, printed as width, "x", height, so 3
 * by 4.5 prints 3.0x4.5.
 */
package geometry;

public class FloatSize {
    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public boolean equals(Object object) {
        boolean equal = false;
        if (object == null) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (object instanceof FloatSize) {
            FloatSize other = (FloatSize)object;
            equal = this.width == other.width && this.height == other.height;
        }
        return equal;
    }

    public int hashCode() {
        // XOR of the raw bit patterns makes the hash symmetric, so 2x3 and 3x2 share a hash.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    public String toString() {
        return "" + this.width + "x" + this.height;
    }

    public final float width;
    public final float height;
}
