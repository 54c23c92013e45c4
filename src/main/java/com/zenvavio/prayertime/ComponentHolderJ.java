/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderJ {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderJ(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
