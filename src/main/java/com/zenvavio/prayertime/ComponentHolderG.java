/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderG {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderG(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
