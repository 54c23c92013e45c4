/*
 * Names Calendar2ViewModel as a string key for BindsModule's lazy class-keyed binding. It must
 * match the class's full name.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel;

public final class Calendar2ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel";

  static Calendar2ViewModel keepFieldType;
}
