/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderH {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderH(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
