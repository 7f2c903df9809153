/*
 * Rejects every value it is asked to encode by throwing an exception that carries the value's
 * canonical class name; one shared instance is kept in the static field a.
 */
package l7;

// Fallback used when no encoder is registered for a type.
public final class a_2 implements j7.e_2 {
    public static final a_2 a;

    static {
        a_2 fallbackEncoder = new a_2();
        a = fallbackEncoder;
    }

    @Override
    public final void a(Object value, Object contextObject) {
        j7.f_2 context = (j7.f_2) contextObject;
        e_2.a_2 dateEncoder = e_2.e;
        StringBuilder message = new StringBuilder("Couldn't find encoder for type ");
        message.append(value.getClass().getCanonicalName());
        throw new j7.c_2(message.toString());
    }
}
