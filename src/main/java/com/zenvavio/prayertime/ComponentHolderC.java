/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderC {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderC(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
