/*
 * Gives HomeViewModel's fully qualified class name as the lazy map key for the BindsModule entry.
 */
package com.zenvavio.prayertime.scene.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.home.HomeViewModel";
}
