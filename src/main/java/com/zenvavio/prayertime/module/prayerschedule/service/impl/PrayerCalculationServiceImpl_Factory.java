/*
 * Builds PrayerCalculationServiceImpl objects for dependency injection from four providers: the
 * calculation settings service, the offsets service, the settings repository and the Hijri date
 * calculator service. create stores the providers in a new factory. Each later get() takes one
 * value from every provider and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with ready objects, which skips the providers.
 */
package com.zenvavio.prayertime.module.prayerschedule.service.impl;

import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrayerCalculationServiceImpl_Factory implements Factory<PrayerCalculationServiceImpl> {
  /**
   * All four provider fields are set once in the private constructor and never reassigned.
   */
  private final Provider<PrayerCalculationSettingsService> prayerCalculationSettingsServiceProvider;

  private final Provider<PrayerOffsetsService> prayerOffsetsServiceProvider;

  private final Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider;

  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  /**
   * Private, so callers obtain a factory only through create.
   */
  private PrayerCalculationServiceImpl_Factory(
      Provider<PrayerCalculationSettingsService> prayerCalculationSettingsServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    this.prayerCalculationSettingsServiceProvider = prayerCalculationSettingsServiceProvider;
    this.prayerOffsetsServiceProvider = prayerOffsetsServiceProvider;
    this.prayerCalculationSettingsRepositoryProvider = prayerCalculationSettingsRepositoryProvider;
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
  }

  /**
   * Every call builds a new PrayerCalculationServiceImpl, because newInstance always uses new. The
   * providers are read in a fixed order: settings service, offsets service, repository, then Hijri
   * service.
   */
  @Override
  public PrayerCalculationServiceImpl get() {
    return newInstance(prayerCalculationSettingsServiceProvider.get(), prayerOffsetsServiceProvider.get(), prayerCalculationSettingsRepositoryProvider.get(), hijriDateCalculatorServiceProvider.get());
  }

  public static PrayerCalculationServiceImpl_Factory create(
      Provider<PrayerCalculationSettingsService> prayerCalculationSettingsServiceProvider,
      Provider<PrayerOffsetsService> prayerOffsetsServiceProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider) {
    return new PrayerCalculationServiceImpl_Factory(prayerCalculationSettingsServiceProvider, prayerOffsetsServiceProvider, prayerCalculationSettingsRepositoryProvider, hijriDateCalculatorServiceProvider);
  }

  /**
   * Forwards its arguments unchanged to the constructor, in the same order in which get() reads
   * the providers.
   */
  public static PrayerCalculationServiceImpl newInstance(
      PrayerCalculationSettingsService prayerCalculationSettingsService,
      PrayerOffsetsService prayerOffsetsService,
      PrayerCalculationSettingsRepository prayerCalculationSettingsRepository,
      HijriDateCalculatorService hijriDateCalculatorService) {
    return new PrayerCalculationServiceImpl(prayerCalculationSettingsService, prayerOffsetsService, prayerCalculationSettingsRepository, hijriDateCalculatorService);
  }
}
