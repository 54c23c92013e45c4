/*
 * Declares an empty interface with no methods or constants.
 */
package com.zenvavio.prayertime.settings;

public interface SettingsFragmentComponent {
}
