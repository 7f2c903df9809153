package app.measurement.internal;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import javax.annotation.Nullable;

import androidx.core.content.ContextCompat;

public final class GservicesLoader {

	public static GservicesLoader instance;

	@Nullable
	public final ContentObserver observer;

	@Nullable
	public final Context context;

	public GservicesLoader(Context ctx) {
		context = ctx;
		observer = new GservicesObserver();
		ctx.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, observer);
	}

	/**
	 * Default constructor for when we don't have a Context.
	 */
	public GservicesLoader() {
		context = null;
		observer = null;
	}

	/**
	 * Gets the single instance of this GservicesLoader, creating it if necessary.
	 *
	 * @param ctx The current context.
	 * @return The GservicesLoader instance.
	 */
	public static GservicesLoader getInstance(Context ctx) {
		GservicesLoader gLoader;
		synchronized (GservicesLoader.class) {
			GservicesLoader localInstance = instance;
			if (localInstance == null) {
				// Without READ_GSERVICES a loader without a context is created;
				// getGservicesValue(name) will behave as a no-op,
				// returning null, if READ_GSERVICES is not granted.
				gLoader = ContextCompat.checkSelfPermission(ctx, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0 ? new GservicesLoader(ctx) : new GservicesLoader();
				instance = gLoader;
			} else {
				gLoader = localInstance;
			}
			gLoader = instance;
		}

		return gLoader;
	}

	/**
	 * Attempts to read the specified string, null if it can't be read.
	 */
	public final String getGservicesValue(String name) {
		// Context may be null, return early to avoid NullPointerException.
		if (context == null) {
			return null;
		}

		try {
			return (String) Providers.execute(new androidx.appcompat.widget.l_2(this, name));
		} catch(IllegalStateException | SecurityException exc) {
			// Both failures are logged and treated as a missing value.
			String nameString = String.valueOf(name);
			Log.e("GservicesLoader", nameString.length() != 0 ? "Unable to read GServices for: ".concat(nameString) : new String("Unable to read GServices for: "), exc);
		}
		return null;
	}

}
