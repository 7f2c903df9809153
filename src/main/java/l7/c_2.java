/*
 * Encodes a Boolean value by casting it and handing it to the context's b method; a single shared
 * instance is kept in the static field a.
 */
package l7;

import j7.g_2;
import j7.h_2;

import java.io.IOException;

public final class c_2 implements g_2 {
    public static final c_2 a;

    static {
        c_2 booleanEncoder = new c_2();
        a = booleanEncoder;
    }

    @Override
    public final void a(Object value, Object contextObject) throws IOException {
        Boolean bool = (Boolean) value;
        h_2 context = (h_2) contextObject;
        e_2.a_2 dateEncoder = e_2.e;
        context.b(bool);
    }
}
