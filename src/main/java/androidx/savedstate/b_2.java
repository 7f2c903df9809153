/*
 * Restores and saves a SavedStateRegistry's state for its owner, nested in a Bundle under one
 * fixed key. a must run once, while the owner's lifecycle is still INITIALIZED. It adds a
 * Recreator and a registry observer to that lifecycle, copies the nested bundle into the registry,
 * and then sets the registry's c flag so that a second call throws. b starts a fresh bundle from
 * any state still held in the registry's b, adds each provider's output, and writes the result
 * back under the same key.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;
import java.util.Objects;

public final class b_2 {
    public final SavedStateRegistryOwner a;
    public final SavedStateRegistry b;

    public void a(Bundle savedState) {
        Lifecycle lifecycle = a.a();
        if (((LifecycleRegistry) lifecycle).b != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        lifecycle.a(new Recreator(a));
        SavedStateRegistry registry = b;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        registry.c = true;
    }

    public void b(Bundle outBundle) {
        SavedStateRegistry registry = b;
        Objects.requireNonNull(registry);
        Bundle bundle = new Bundle();
        Bundle bundle2 = registry.b;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        k.b_2.d_2 iterator = registry.a.i();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            // A provider whose key matches leftover restored state replaces that entry, because
            // putBundle overwrites.
            bundle.putBundle((String) next.getKey(), ((SavedStateRegistry.SavedStateProvider) next.getValue()).a());
        }
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
    }

    public b_2(SavedStateRegistryOwner owner) {
        a = owner;
        b = new SavedStateRegistry();
    }
}
