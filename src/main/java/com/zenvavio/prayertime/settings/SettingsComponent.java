package com.zenvavio.prayertime.settings;

// Component that supplies the dependencies of SettingsFragment.
public interface SettingsComponent {
}
