/*
 * Gives SharedVitaViewModel's fully qualified class name as the lazy map key for the KeyModule
 * entry.
 */
package com.zenvavio.prayertime.scene.home;

public final class SharedVitaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SharedVitaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.home.SharedVitaViewModel";
}
