/*
 * Keeps encoders per class in two maps, seeded with value encoders for String, Boolean and Date.
 * The constructor and a(type, encoder) each add a type to one map and remove it from the other, so
 * these calls leave a type in one map at a time. a(type, encoder) returns the registry so calls
 * can be chained.
 */
package l7;

import j7.g_2;
import j7.h_2;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class e_2 implements k7.a_2<e_2> {
    public static final a_2 e = new a_2(null);
    public final Map<Class<?>, j7.e_2<?>> a = new HashMap<>();
    public final Map<Class<?>, g_2<?>> b = new HashMap<>();
    /**
     * Starts as the shared encoder that throws for any type with no registered encoder.
     */
    public j7.e_2<Object> c = l7.a_2.a;
    public boolean d = false;

    public e_2() {
        this.b.put(String.class, b_2.a);
        this.a.remove(String.class);
        this.b.put(Boolean.class, c_2.a);
        this.a.remove(Boolean.class);
        this.b.put(Date.class, e);
        this.a.remove(Date.class);
    }

    public k7.a_2 a(Class type, j7.e_2 encoder) {
        this.a.put(type, encoder);
        this.b.remove(type);
        return this;
    }

    public static final class a_2 implements g_2 {
        public static final DateFormat a;

        static {
            // Uses UTC with milliseconds and a literal Z, so the epoch instant formats as
            // 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public a_2(d_2 dataEncoder) {
        }

        @Override
        public void a(Object value, Object contextObject) throws IOException {
            ((h_2) contextObject).a(a.format((Date) value));
        }
    }
}
