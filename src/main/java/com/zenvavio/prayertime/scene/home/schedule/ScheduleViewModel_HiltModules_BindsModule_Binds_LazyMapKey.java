package com.zenvavio.prayertime.scene.home.schedule;

/**
 * This string has to change whenever ScheduleViewModel is renamed or moved.
 */
public final class ScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Fully qualified name of the class used as the lazy map key.
  public static String lazyClassKeyName = "com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel";

  // Keeps the key type referenced.
  static ScheduleViewModel keepFieldType;
}
