/*
 * Supplies a PrayerOffsetDao to the dependency graph. It pulls a PrayerScheduleDatabase from its
 * provider, passes it to the module's companion method and null-checks the result.
 */
package com.zenvavio.prayertime.module.prayerschedule;

import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao;
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory implements Factory<PrayerOffsetDao> {
  private final Provider<PrayerScheduleDatabase> databaseProvider;

  private PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory(
      Provider<PrayerScheduleDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public PrayerOffsetDao get() {
    // The database is fetched again on each call and nothing is kept here, so any reuse of the DAO
    // depends on the provider's own scoping.
    return providePrayerOffsetDao(databaseProvider.get());
  }

  public static PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory create(
      Provider<PrayerScheduleDatabase> databaseProvider) {
    return new PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory(databaseProvider);
  }

  public static PrayerOffsetDao providePrayerOffsetDao(PrayerScheduleDatabase database) {
    // checkNotNullFromProvides throws if the companion method returns null, rather than passing
    // the null on to the caller.
    return Preconditions.checkNotNullFromProvides(PrayerScheduleModule.Companion.providePrayerOffsetDao(database));
  }
}
