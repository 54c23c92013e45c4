/*
 * Copies six dependencies into fields of a SettingsFragment. Each one is held as a Provider, and
 * injectMembers asks every Provider for a value once per call and assigns it to the matching field
 * in the order listed. Instances are made only through create, since the constructor is private.
 * The static inject methods each assign one field directly and can be called on their own; their
 * InjectedFieldSignature names the field written. Because the fields are assigned directly,
 * SettingsFragment must keep them visible to this package.
 */
package com.zenvavio.prayertime.settings;

import com.zenvavio.prayertime.module.hijri.service.HijriSettingsRepository;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository;
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService;
import com.zenvavio.prayertime.module.quote.service.QuoteService;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Provider fields are final, set once by the constructor, and read only in injectMembers.
   */
  private final Provider<HijriSettingsRepository> hijriSettingsRepositoryProvider;

  private final Provider<PremiumUpgradeService> premiumUpgradeServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private final Provider<ThemeManager> themeManagerProvider;

  private final Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider;

  /**
   * Private, so callers go through create; each Provider is stored as given, with no null checks.
   */
  private SettingsFragment_MembersInjector(
      Provider<HijriSettingsRepository> hijriSettingsRepositoryProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider) {
    this.hijriSettingsRepositoryProvider = hijriSettingsRepositoryProvider;
    this.premiumUpgradeServiceProvider = premiumUpgradeServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.prayerCalculationSettingsRepositoryProvider = prayerCalculationSettingsRepositoryProvider;
  }

  /**
   * Returns a new injector on every call, wrapping the six Providers passed in.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<HijriSettingsRepository> hijriSettingsRepositoryProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<PrayerCalculationSettingsRepository> prayerCalculationSettingsRepositoryProvider) {
    return new SettingsFragment_MembersInjector(hijriSettingsRepositoryProvider, premiumUpgradeServiceProvider, quoteServiceProvider, scheduleLocationServiceProvider, themeManagerProvider, prayerCalculationSettingsRepositoryProvider);
  }

  /**
   * Calls get on each Provider at every injection, so whether the fragment receives a new or a
   * shared instance depends on how that Provider is bound; injecting the same fragment again
   * overwrites all six fields.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectHijriSettingsRepository(instance, hijriSettingsRepositoryProvider.get());
    injectPremiumUpgradeService(instance, premiumUpgradeServiceProvider.get());
    injectQuoteService(instance, quoteServiceProvider.get());
    injectScheduleLocationService(instance, scheduleLocationServiceProvider.get());
    injectThemeManager(instance, themeManagerProvider.get());
    injectPrayerCalculationSettingsRepository(instance, prayerCalculationSettingsRepositoryProvider.get());
  }

  /**
   * Writes the field without any check, so a null argument leaves the field null.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.hijriSettingsRepository")
  public static void injectHijriSettingsRepository(SettingsFragment instance,
      HijriSettingsRepository hijriSettingsRepository) {
    instance.hijriSettingsRepository = hijriSettingsRepository;
  }

  /**
   * Assigns the premium upgrade service field directly, under the same rule as the method above.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.premiumUpgradeService")
  public static void injectPremiumUpgradeService(SettingsFragment instance,
      PremiumUpgradeService premiumUpgradeService) {
    instance.premiumUpgradeService = premiumUpgradeService;
  }

  /**
   * Assigns the quote service field directly.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.quoteService")
  public static void injectQuoteService(SettingsFragment instance, QuoteService quoteService) {
    instance.quoteService = quoteService;
  }

  /**
   * Assigns the schedule location service field directly.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.scheduleLocationService")
  public static void injectScheduleLocationService(SettingsFragment instance,
      ScheduleLocationService scheduleLocationService) {
    instance.scheduleLocationService = scheduleLocationService;
  }

  /**
   * Assigns the theme manager field directly.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.themeManager")
  public static void injectThemeManager(SettingsFragment instance, ThemeManager themeManager) {
    instance.themeManager = themeManager;
  }

  /**
   * Assigns the prayer calculation settings repository field; it is the last one set in
   * injectMembers.
   */
  @InjectedFieldSignature("com.zenvavio.prayertime.settings.SettingsFragment.prayerCalculationSettingsRepository")
  public static void injectPrayerCalculationSettingsRepository(SettingsFragment instance,
      PrayerCalculationSettingsRepository prayerCalculationSettingsRepository) {
    instance.prayerCalculationSettingsRepository = prayerCalculationSettingsRepository;
  }
}
