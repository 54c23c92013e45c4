/*
 * Holds one SwitchingProvider, set in the constructor and never replaced.
 */
package com.zenvavio.prayertime;

public final class ComponentHolderD {

    public final SwitchingProvider switchingProvider;

    public ComponentHolderD(SwitchingProvider switchingProvider) {

        this.switchingProvider = switchingProvider;
    }
}
