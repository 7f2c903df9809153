/*
 * Provides one shared Subscriber whose subscribe call always throws.
 */
package app.events;

import java.util.Objects;

import subscription.Emitter;
import subscription.Subscriber;

public final class NullSink implements Subscriber {

    public static final Subscriber instance;

    static {
        instance = new NullSink();
    }

    // Always fails: the required instance is never supplied.
    @Override
    public final void subscribe(Emitter completion) {
        // A null completion fails on this check; any other argument fails on the next line with
        // NullPointerException.
        Objects.requireNonNull(completion);
        Objects.requireNonNull(null);
        throw null;
    }
}
