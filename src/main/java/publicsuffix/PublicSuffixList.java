/*
 * Loads the gzipped public suffix data into two byte arrays and searches them for a domain.
 * readTheList fills rules and exceptions from the resource, publishes them under the instance
 * lock, then releases loadedLatch so that waiting readers see both arrays. binarySearch is static
 * and works on either array: it treats the bytes as sorted, newline-terminated entries and matches
 * the caller's labels against them. The labels are joined by dots without any joined string being
 * built. If the resource is missing or reading throws, the latch is never released and both arrays
 * stay null.
 */
package publicsuffix;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.Util;

import okio.GzipSource;
import okio.Okio;
import okio.RealBufferedSource;

/**
 * Public suffix rules and exception rules read from the bundled {@code publicsuffixes.gz} resource.
 */
public final class PublicSuffixList {
    public static final byte[] WILDCARD_RULE = {'*'};
    public static final String[] EMPTY_ARRAY = new String[0];
    public static final String[] WILDCARD_ARRAY = new String[] {"*"};

    /**
     * One shared instance is built when the class loads, and its lists are filled by readTheList.
     */
    public static final PublicSuffixList INSTANCE = new PublicSuffixList();

    /**
     * Both arrays stay null until readTheList completes.
     */
    public byte[] rules;
    public byte[] exceptions;

    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * The count is one, so a single countDown releases every thread waiting on it.
     */
    public final CountDownLatch loadedLatch = new CountDownLatch(1);

    public final void readTheList() throws IOException {
        InputStream is = PublicSuffixList.class.getResourceAsStream("publicsuffixes.gz");
        if (is == null) {
            return;
        }
        byte[] rules;
        byte[] exceptions;
        // The stream is a 4-byte big-endian length followed by that many rule bytes, then a length
        // and the exception bytes.
        RealBufferedSource bufferedSource
                = new RealBufferedSource(new GzipSource(Okio.source(is)));
        try {
            rules = new byte[bufferedSource.readInt()];
            bufferedSource.readFully(rules);
            exceptions = new byte[bufferedSource.readInt()];
            bufferedSource.readFully(exceptions);
        } finally {
            // Closing sits in finally so the stream is released even when a read fails partway
            // through.
            Util.closeQuietly(bufferedSource);
        }

        // Both arrays are assigned under one lock so that a reader holding the lock never sees one
        // list without the other.
        synchronized (this) {
            this.rules = rules;
            this.exceptions = exceptions;
        }
        // The latch is counted down only after the arrays are set, so any thread that passes await
        // sees them.
        loadedLatch.countDown();
    }

    /**
     * Binary search over the newline-separated entries in {@code bytes} for the domain made of
     * {@code labels} from {@code labelIndex} on, joined with dots. Returns the matching entry, or
     * null if there is none.
     */
    public static String binarySearch(byte[] bytes, byte[][] labels, int labelIndex) {
        int high = bytes.length;
        int low = 0;
        while (low < high) {
            int mid;
            // Back up to the start of the entry the midpoint falls in.
            for (mid = (low + high) / 2; mid > -1 && bytes[mid] != '\n'; mid--) {}
            // If the scan runs back past index 0, mid becomes -1, and the increment puts it at 0,
            // the first entry.
            mid++;

            // Find the newline that ends this entry.
            int offset = 1;
            int end;
            while (true) {
                end = mid + offset;
                if (bytes[end] == '\n') {
                    break;
                }
                offset++;
            }
            int entryLength = end - mid;

            // Compare the labels, joined by '.', with the entry byte by byte.
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByte = 0;
            int entryByte = 0;
            int compareResult;
            while (true) {
                int domainByte;
                if (expectDot) {
                    domainByte = '.';
                    expectDot = false;
                } else {
                    // The mask compares bytes as unsigned values 0 to 255, matching the sort
                    // order.
                    domainByte = labels[currentLabel][labelByte] & 0xff;
                }
                compareResult = domainByte - (bytes[mid + entryByte] & 0xff);
                if (compareResult != 0) {
                    break;
                }
                entryByte++;
                labelByte++;
                if (entryByte == entryLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByte) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                currentLabel++;
                // It is set to -1 because the dot step below still runs labelByte++, which brings
                // it to 0 for the next label's first byte.
                labelByte = -1;
                expectDot = true;
            }

            // A positive result means the domain sorts after this entry, so the search continues
            // right after its newline.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // Every compared byte was equal, so the lengths decide. The entry matches only
                // when nothing is left on either side, and extra domain bytes mean the domain
                // sorts later.
                int entryBytesLeft = entryLength - entryByte;
                int labelBytesLeft = labels[currentLabel].length - labelByte;
                while (true) {
                    currentLabel++;
                    if (currentLabel >= labels.length) {
                        break;
                    }
                    labelBytesLeft += labels[currentLabel].length;
                }
                if (labelBytesLeft >= entryBytesLeft) {
                    if (labelBytesLeft <= entryBytesLeft) {
                        return new String(bytes, mid, entryLength, Util.UTF_8);
                    }
                    low = end + 1;
                    continue;
                }
            }
            // This is reached when the domain sorts before the entry, so the upper bound moves to
            // just before the entry's start.
            high = mid - 1;
        }
        return null;
    }
}
