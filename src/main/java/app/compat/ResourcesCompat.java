/*
 * Resolves a ColorStateList for a context, keeping inflated results in a shared cache looked up by
 * a resources-and-theme key and then by resource id. getColorStateList checks the cache while
 * holding e_2.c. On a miss it inflates the XML outside the lock, then stores the result under the
 * lock again. Anything it cannot inflate is handed to Resources.getColorStateList, and getDrawable
 * only delegates to q0_2.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.q0_2;

import java.util.WeakHashMap;

import z.c_2;
import z.e_2;

public final class ResourcesCompat {
    public static ColorStateList getColorStateList(Context context, int id) {
        ColorStateList wrapper;
        Object obj = y.a_2.a;
        ColorStateList colorStateList = null;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The cache is looked up first by this key, built from the context's Resources and Theme,
        // and then by id.
        e_2.b_2 key = new e_2.b_2(resources, theme);
        Object obj2 = e_2.c;
        synchronized (obj2) {
            wrapper = null;
            SparseArray<e_2.a_2> sparseArray = e_2.b.get(key);
            if (sparseArray != null && sparseArray.size() > 0) {
                e_2.a_2 entry = sparseArray.get(id);
                if (entry != null) {
                    // A cached entry is only valid for the configuration it was inflated with
                    if (entry.b.equals(resources.getConfiguration())) {
                        wrapper = entry.a;
                    } else {
                        // Removing the stale entry makes the code below inflate afresh and append
                        // an entry for the current configuration.
                        sparseArray.remove(id);
                    }
                }
            }
        }
        if (wrapper == null) {
            ThreadLocal<TypedValue> threadLocal = e_2.a;
            // The TypedValue is kept per thread, so calls on different threads never share one.
            TypedValue typedValue = threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            // resolveRefs is true, so the type checked next belongs to the final value a reference
            // chain leads to.
            resources.getValue(id, typedValue, true);
            int i = typedValue.type;
            // Plain color values are left to the framework; only XML resources are inflated here
            if (i >= 28 && i <= 31) {
                colorStateList = null;
            } else {
                XmlResourceParser xml = resources.getXml(id);
                try {
                    // If inflation throws, colorStateList stays null and the call falls through to
                    // the framework below.
                    colorStateList = c_2.a(resources, xml, theme);
                } catch (Exception e) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
                }
            }
            if (colorStateList != null) {
                wrapper = colorStateList;
                synchronized (obj2) {
                    WeakHashMap<e_2.b_2, SparseArray<e_2.a_2>> weakHashMap2 = e_2.b;
                    SparseArray<e_2.a_2> sparseArray2 = weakHashMap2.get(key);
                    if (sparseArray2 == null) {
                        sparseArray2 = new SparseArray<>();
                        weakHashMap2.put(key, sparseArray2);
                    }
                    // The entry records the configuration read from key.a now; later lookups
                    // compare against it above.
                    sparseArray2.append(id, new e_2.a_2(colorStateList, key.a.getConfiguration()));
                }
            } else {
                // Framework results are returned directly and never cached, so each such call
                // resolves the resource again.
                return resources.getColorStateList(id, theme);
            }
        }
        return wrapper;
    }

    public static Drawable getDrawable(Context context, int id) {
        return q0_2.c().e(context, id);
    }
}
