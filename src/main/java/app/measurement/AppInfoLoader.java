/*
 * Produces the value for an app id key from the owner's per-app configuration: ids with no config,
 * or whose config reports zza() of zero, yield null. Otherwise the owner applies that config, or
 * loads it when the map has none, and the result is the owner's rule cache entry for the id. The
 * value 20 is passed to the parent constructor.
 */
package app.measurement;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzfx;

public final class AppInfoLoader extends w.i_2 {
    public final ConfigManager owner;

    public AppInfoLoader(ConfigManager owner) {
        super(20);
        this.owner = owner;
    }

    @Override
    public final Object create(Object key) {
        // The cast assumes keys are strings; any other key type throws ClassCastException.
        String appId = (String) key;
        com.google.android.gms.common.internal.i0_2.f(appId);
        ConfigManager configManager = this.owner;
        configManager.ensureInitialized();
        w.j_2 configs = configManager.configsByApp;
        com.google.android.gms.common.internal.i0_2.f(appId);
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        // A missing config or one whose zza() is zero returns null before anything is applied or
        // loaded.
        zzfx.zzd config = (zzfx.zzd) configs.get(appId);
        if (config == null || config.zza() == 0) {
            return null;
        }
        if (configs.containsKey(appId) && configs.get(appId) != null) {
            configManager.applyConfig(appId, (zzfx.zzd) configs.get(appId));
        } else {
            configManager.loadConfig(appId);
        }
        // Reads from a snapshot of the owner's ruleCache, so the result is null when it holds no
        // entry for the id.
        return (zzb) configManager.ruleCache.snapshot().get(appId);
    }
}
