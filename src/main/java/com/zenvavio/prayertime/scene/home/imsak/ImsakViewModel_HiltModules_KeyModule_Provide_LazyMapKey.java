/*
 * Holds the same key string for KeyModule's entry, so both map entries share one key.
 */
package com.zenvavio.prayertime.scene.home.imsak;

public final class ImsakViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ImsakViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel";
}
