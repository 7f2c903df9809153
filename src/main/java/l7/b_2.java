/*
 * Encodes a String value by casting it and passing it unchanged to the context's a method; one
 * shared instance is kept in the static field a.
 */
package l7;

import j7.g_2;
import j7.h_2;

import java.io.IOException;

public final class b_2 implements g_2 {
    public static final b_2 a;

    static {
        b_2 stringEncoder = new b_2();
        a = stringEncoder;
    }

    @Override
    public final void a(Object value, Object contextObject) throws IOException {
        String str = (String) value;
        h_2 context = (h_2) contextObject;
        e_2.a_2 dateEncoder = e_2.e;
        context.a(str);
    }
}
