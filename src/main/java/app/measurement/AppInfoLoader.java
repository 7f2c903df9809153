/*
 * A SizedCache built with 20 whose create computes AppInfo for an app id key. create validates the
 * id, then returns null while the app-info caching flag is off or the id isn't cacheable.
 * Otherwise it loads or reapplies the app's raw config in the AppInfoCache and reads the resulting
 * entry from that cache's map.
 */
package app.measurement;

import java.util.LinkedHashMap;

import app.measurement.internal.AppInfo;
import app.measurement.internal.FeatureGate;
import cache.SizedCache;

public final class AppInfoLoader extends SizedCache {
    public final AppInfoCache store;

    public AppInfoLoader(AppInfoCache store) {
        super(20);
        this.store = store;
    }

    @Override
    public final Object create(Object obj) {
        String appId = (String) obj;
        com.google.android.gms.common.internal.f_2.e(appId);
        AppInfoCache appInfoCache = this.store;
        appInfoCache.checkOnWorker();
        com.google.android.gms.common.internal.f_2.e(appId);
        FeatureGate.ensureInitialized();
        AppConfig config = appInfoCache.runtime.config;
        FlagDefinition<Boolean> flag = Flags.cacheAppInfo;
        if (config.getFlag(null, flag)) {
            if (!appInfoCache.isCacheable(appId)) {
                return null;
            }
            // A missing key and a key mapped to null both trigger a fresh load; only a non-null
            // stored config is reapplied.
            if (!appInfoCache.rawConfigs.containsKey(appId) || appInfoCache.rawConfigs.get(appId) == null) {
                appInfoCache.loadConfig(appId);
            } else {
                appInfoCache.applyConfig(appId, appInfoCache.rawConfigs.get(appId));
            }
            SizedCache<String, AppInfo> cache = appInfoCache.cache;
            LinkedHashMap snapshot;
            // copy under the cache lock, then read outside it
            synchronized (cache) {
                snapshot = new LinkedHashMap<>(cache.map);
            }
            // Returns null when the load or apply step left no entry for this app id.
            return (AppInfo) snapshot.get(appId);
        }
        return null;
    }
}
