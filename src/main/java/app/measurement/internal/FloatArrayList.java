/*
 * A growable list of primitive floats that boxes values only at the List boundary. Elements live
 * in the first size slots of array, and the rest is spare capacity. Each mutator checks
 * ensureMutable first, and the structural changes other than addFloat bump modCount.
 */
package app.measurement.internal;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;
import text.MessageFormatter;
import util.CapacityCalculator;

public final class FloatArrayList extends AbstractFloatList implements RandomAccess, MutableList {

  static {
    FloatArrayList floatArray =
        new FloatArrayList(new float[0], 0);
    floatArray.isMutable = false;
  }

  /**
   * Backing storage; only indices below size hold live elements.
   */
  public float[] array;

  public int size;

  /**
   * Starts empty with room for ten elements.
   */
  public FloatArrayList() {
    this(new float[10], 0);
  }

  /**
   * Uses the given array directly, so size must not exceed array.length.
   */
  public FloatArrayList(float[] array, int size) {
    this.array = array;
    this.size = size;
  }

  @Override
  public final boolean addAll(Collection c) {
    ensureMutable();
    Charset charset = Utf8Constants.UTF_8;
    Objects.requireNonNull(c);
    if (!(c instanceof FloatArrayList)) {
      return super.addAll(c);
    }
    FloatArrayList list = (FloatArrayList)c;
    int oSize = list.size;
    if (oSize == 0) {
      return false;
    }
    int newSize = this.size;
    // Tests for int overflow without forming the sum. With size Integer.MAX_VALUE - 1 and 2 more
    // elements, the check sees 1 < 2 and throws.
    if (Integer.MAX_VALUE - newSize < oSize) {
      throw new OutOfMemoryError();
    }
    int newSize2 = newSize + oSize;
    float[] otherArray = this.array;
    // Grows to exactly the combined size, leaving no spare room.
    if (newSize2 > otherArray.length) {
        this.array = Arrays.copyOf(otherArray, newSize2);
    }
    System.arraycopy(list.array, 0, this.array, this.size, list.size);
    this.size = newSize2;
    this.modCount++;
    return true;
  }

  @Override
  public final ResizableList mutableCopyWithCapacity(int capacity) {
    // The capacity must cover every live element; the copy's extra slots start at 0.0f.
    if (capacity < this.size) {
      throw new IllegalArgumentException();
    }
    return new FloatArrayList(Arrays.copyOf(this.array, capacity), this.size);
  }

  @Override
  public final void add(int index, Object element) {
    // Unboxing comes first, so a null or non-Float element throws before the mutability and index
    // checks.
    float floatValue = ((Float) element).floatValue();
    ensureMutable();
    if (index >= 0) {
      int i = this.size;
      // Valid positions run from 0 to size inclusive; index equal to size appends.
      if (index <= i) {
        float[] fArr = this.array;
        if (i < fArr.length) {
          // When there is room, the tail shifts right by one in place to open a slot at index.
          System.arraycopy(fArr, index, fArr, index + 1, i - index);
        } else {
          // When full, a larger array is sized by CapacityCalculator, and the head and tail are
          // copied around the gap at index.
          float[] fArr2 = new float[CapacityCalculator.calculate(i, 3, 2, 1)];
          System.arraycopy(fArr, 0, fArr2, 0, index);
          System.arraycopy(this.array, index, fArr2, index + 1, this.size - index);
          this.array = fArr2;
        }
        this.array[index] = floatValue;
        this.size++;
        this.modCount++;
        return;
      }
    }
    throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
  }

  @Override
  public final boolean add(Object f) {
    addFloat(((Float) f).floatValue());
    return true;
  }

  @Override
  public final boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FloatArrayList)) {
      return super.equals(o);
    }
    FloatArrayList list = (FloatArrayList)o;
    if (this.size != list.size) {
      return false;
    }
    float[] otherArray = list.array;
    for (int i = 0; i < this.size; i++) {
      if (Float.floatToIntBits(this.array[i]) != Float.floatToIntBits(otherArray[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final Object get(int index) {
    ensureIndexInRange(index);
    return Float.valueOf(this.array[index]);
  }

  @Override
  public final int hashCode() {
    int h = 1;
    for (int i = 0; i < this.size; i++) {
      h = h * 31 + Float.floatToIntBits(this.array[i]);
    }
    return h;
  }

  public final void addFloat(float f) {
    ensureMutable();
    int i = this.size;
    float[] fArr = this.array;
    if (i == fArr.length) {
      float[] fArr2 = new float[CapacityCalculator.calculate(i, 3, 2, 1)];
      System.arraycopy(fArr, 0, fArr2, 0, i);
      this.array = fArr2;
    }
    this.array[this.size++] = f;
  }

  @Override
  public final int indexOf(Object obj) {
    if (!(obj instanceof Float)) {
      return -1;
    }
    // Uses primitive ==, so NaN is never found and 0.0f matches -0.0f, unlike equals.
    float floatValue = ((Float)obj).floatValue();
    int n = this.size;
    for (int i = 0; i < n; i++) {
      if (this.array[i] == floatValue) {
        return i;
      }
    }
    return -1;
  }

  public final void ensureIndexInRange(int i) {
    if (i < 0 || i >= this.size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(i));
    }
  }

  public final String makeOutOfBoundsMessage(int index) {
    return MessageFormatter.format(35, "Index:", index, ", Size:", this.size);
  }

  @Override
  public final Object remove(int index) {
    ensureMutable();
    ensureIndexInRange(index);
    float[] fArr = this.array;
    float value = fArr[index];
    int i = this.size;
    // Shifts the tail left only when the removed element is not the last one.
    if (index < i - 1) {
      System.arraycopy(fArr, index + 1, fArr, index, i - index - 1);
    }
    this.size--;
    this.modCount++;
    return Float.valueOf(value);
  }

  @Override
  public final void removeRange(int i, int i2) {
    ensureMutable();
    if (i2 < i) {
      throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }
    float[] fArr = this.array;
    System.arraycopy(fArr, i2, fArr, i, this.size - i2);
    this.size -= i2 - i;
    this.modCount++;
  }

  @Override
  public final Object set(int i, Object obj) {
    // Replaces in place and returns the old value; size and modCount stay unchanged.
    float floatValue = ((Float) obj).floatValue();
    ensureMutable();
    ensureIndexInRange(i);
    float[] fArr = this.array;
    float v = fArr[i];
    fArr[i] = floatValue;
    return Float.valueOf(v);
  }

  @Override
  public final int size() {
    return this.size;
  }
}
