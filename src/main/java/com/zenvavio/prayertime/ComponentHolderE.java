/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderE {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderE(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
