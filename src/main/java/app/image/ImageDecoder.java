/*
 * Bundles what an image decode needs into one object with final fields: the header parsers, a
 * bitmap query pool, a byte array pool and a content resolver, all passed in by the caller. The
 * PoolProvider is not passed in. Each instance takes the single static one, which is created once
 * with argument 1.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import cache.ArrayPool;
import pools.PoolProvider;

public class ImageDecoder {
    public static final PoolProvider defaultPool =
            new PoolProvider(1);
    public final ArrayPool arrayPool;
    public final ImageQuery bitmapPool;
    public final List<ImageHeaderParser> parsers;
    public final PoolProvider pool;
    public final ContentResolver resolver;
    public ImageDecoder(
            List<ImageHeaderParser> parsers,
            ImageQuery bitmapPool,
            ArrayPool arrayPool,
            ContentResolver contentResolver) {
        // Not taken from the caller, so every decoder points at the same shared pool object.
        this.pool = defaultPool;
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.resolver = contentResolver;
        this.parsers = parsers;
    }
}
