/*
 * Recycles byte arrays within a budget on their total length. bufferList holds the buffers in
 * arrival order for eviction, and sizeSortedBuffers holds them by ascending length for lookup.
 * Both lists and currentSize must change together. An array longer than the limit is never pooled.
 */
package net.rentarex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class ByteArrayPool {

    public static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {

        @Override
        public int compare(byte[] first, byte[] second) {
            return first.length - second.length;
        }
    };
    public final List<byte[]> bufferList = new LinkedList<>();
    public int currentSize;
    public final int sizeLimit;
    public final List<byte[]> sizeSortedBuffers = new ArrayList<>(64);

    public ByteArrayPool(int sizeLimit) {
        currentSize = 0;
        this.sizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < sizeSortedBuffers.size(); i++) {
            byte[] buf = sizeSortedBuffers.get(i);
            // The list is ascending, so the first fit is the smallest array of at least len bytes;
            // it may be longer than requested.
            if (buf.length >= len) {
                currentSize -= buf.length;
                sizeSortedBuffers.remove(i);
                bufferList.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void put(byte[] bArr) {
        synchronized (this) {
            if (bArr != null) {
                if (bArr.length <= sizeLimit) {
                    bufferList.add(bArr);
                    int binarySearch = Collections.binarySearch(sizeSortedBuffers, bArr, SIZE_COMPARATOR);
                    if (binarySearch < 0) {
                        // A negative result encodes -(insertion point) - 1. A match means an array
                        // of equal length already exists, and inserting beside it keeps the order.
                        binarySearch = (-binarySearch) - 1;
                    }

                    sizeSortedBuffers.add(binarySearch, bArr);
                    currentSize += bArr.length;
                    synchronized (this) {
                        // Evict the oldest buffers until the pool fits its size limit again.
                        while (currentSize > sizeLimit) {
                            // Example: with a limit of 10 holding 4 then 5, putting 3 brings the
                            // total to 12, so the 4 is removed first, leaving 8.
                            byte[] buf = bufferList.remove(0);
                            sizeSortedBuffers.remove(buf);
                            currentSize -= buf.length;
                        }
                    }
                }
            }
        }
    }


}
