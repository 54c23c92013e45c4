/*
 * Empty interface; BaseSettingsFragment casts its generated component to this type.
 */
package com.zenvavio.prayertime.settings;

public interface HijriSettingsActivityEntryPoint {}
