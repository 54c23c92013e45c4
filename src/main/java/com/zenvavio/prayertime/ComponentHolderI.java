/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderI {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderI(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
