/*
 * Wraps one boolean entry of the owner's SharedPreferences, reading it lazily on first get and
 * caching it afterwards.
 */
package app.measurement;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final PreferenceStore owner;
    public boolean value;
    /**
     * Stays false until the first getValue, so a value written by another path before then is
     * still picked up.
     */
    public boolean loaded;

    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.owner = store;
        com.google.android.gms.common.internal.i0_2.f(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.owner.getPreferences().edit();
        edit.putBoolean(this.key, value);
        // apply() returns without waiting for the disk write, so the cached value below is the one
        // callers see at once.
        edit.apply();
        this.value = value;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.owner.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
