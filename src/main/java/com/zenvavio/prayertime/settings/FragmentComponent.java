package com.zenvavio.prayertime.settings;

// Component that supplies the dependencies of HijriSettingsFragment.
public interface FragmentComponent {
}
