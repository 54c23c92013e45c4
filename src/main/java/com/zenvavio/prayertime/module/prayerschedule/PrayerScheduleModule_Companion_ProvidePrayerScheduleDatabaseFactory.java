/*
 * Turns an Android Context into a PrayerScheduleDatabase. get fetches the context, passes it to
 * the module's companion method and null-checks what comes back.
 */
package com.zenvavio.prayertime.module.prayerschedule;

import android.content.Context;

import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory implements Factory<PrayerScheduleDatabase> {
  private final Provider<Context> contextProvider;

  private PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PrayerScheduleDatabase get() {
    // No instance is held here, so each call runs the companion method again. Keeping one shared
    // database relies on scoping outside this class.
    return providePrayerScheduleDatabase(contextProvider.get());
  }

  public static PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory(contextProvider);
  }

  public static PrayerScheduleDatabase providePrayerScheduleDatabase(Context context) {
    // Throws instead of returning null if the companion method yields no database.
    return Preconditions.checkNotNullFromProvides(PrayerScheduleModule.Companion.providePrayerScheduleDatabase(context));
  }
}
