/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderF {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderF(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
