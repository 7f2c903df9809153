/*
 * Receives logged events as an event key, a parameter key and a value, which is either any object
 * or a Bundle.
 */
package app.events;

import android.os.Bundle;

public interface EventSink {
    void logEvent(String firebaseEventKey, String paramKey, Object value);
    void logBundleEvent(String firebaseEventKey, String paramKey, Bundle value);
}
