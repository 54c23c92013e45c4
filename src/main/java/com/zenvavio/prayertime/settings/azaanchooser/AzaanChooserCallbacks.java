/*
 * Empty marker interface for the azaan chooser package; it declares no methods.
 */
package com.zenvavio.prayertime.settings.azaanchooser;

public interface AzaanChooserCallbacks {}
