/*
 * Holds one named flag with a default and an optional FlagSource, and resolves it through
 * getValue. A non-null override wins, and with no FlagRuntime instance the default is returned.
 * Main-thread callers get the last cached value, or the default while it is null. Other threads
 * first refresh cachedValue on every flag in Flags.allFlags from its source under the shared
 * staticLock, then read this flag afresh from its own source.
 */
package app.measurement;

import java.util.List;

public final class CachedFlag {
    public static final Object staticLock = new Object();
    public final Object defaultValue;
    public final Object lock = new Object();
    /**
     * Last value stored by a refresh; null covers never refreshed, no source, a source that threw
     * IllegalStateException, or a source that returned null, and each reads back as the default.
     */
    public volatile Object cachedValue = null;
    public final FlagSource source;
    public final String flagName;

    public CachedFlag(String flagName, Object defaultValue, FlagSource source) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.source = source;
    }

    public final Object getValue(Object overrideValue) {
        // Empty block: only acquires and releases the instance lock.
        synchronized (this.lock) {
        }
        if (overrideValue != null) {
            return overrideValue;
        }
        if (FlagRuntime.instance == null) {
            return this.defaultValue;
        }
        synchronized (staticLock) {
            // Main-thread callers never start a refresh; they only see what a worker-thread call
            // stored earlier.
            if (util.ThreadCheck.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // Each flag's source is read in turn; an IllegalStateException stores null for that
            // flag and the loop goes on.
            for (CachedFlag cachedFlag : (List<CachedFlag>) Flags.allFlags) {
                if (util.ThreadCheck.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object value = null;
                try {
                    FlagSource flagSource = cachedFlag.source;
                    if (flagSource != null) {
                        value = flagSource.read();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (staticLock) {
                    cachedFlag.cachedValue = value;
                }
            }
        } catch (SecurityException e) {
        }
        FlagSource flagSource = this.source;
        if (flagSource == null) {
            return this.defaultValue;
        }
        try {
            // Returns the source's value directly, not the cached one, so a worker-thread caller
            // always gets a fresh read.
            return flagSource.read();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}
