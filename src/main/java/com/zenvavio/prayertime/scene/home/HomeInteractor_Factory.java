/*
 * Turns thirty providers into a HomeInteractor. create() stores the providers, and each get()
 * resolves twenty-nine of them in declaration order, then hands the results to newInstance, which
 * calls the HomeInteractor constructor. The QuoteService provider is forwarded unresolved, so
 * HomeInteractor decides when to ask for that service. Nothing is cached here, so each get()
 * yields a new HomeInteractor. Whether its dependencies are shared between instances depends on
 * how each provider was built.
 */
package com.zenvavio.prayertime.scene.home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvavio.prayertime.module.ad.service.AdChooserService;
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService;
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore;
import com.zenvavio.prayertime.module.hijri.service.MoonPhaseService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService;
import com.zenvavio.prayertime.module.permission.service.RequestLocationPermissionService;
import com.zenvavio.prayertime.module.permission.service.RequestNotificationPermissionService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService;
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService;
import com.zenvavio.prayertime.module.quote.service.QuoteService;
import com.zenvavio.prayertime.module.quranpromo.service.QuranPromoService;
import com.zenvavio.prayertime.module.stats.repository.UsageStatsRepository;
import com.zenvavio.prayertime.module.stats.service.LogEventService;
import com.zenvavio.prayertime.module.tips.TipServiceImpl;
import com.zenvavio.quran.module.bookmark.service.impl.LastReadServiceImpl;
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl;
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl;
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl;

import app.settings.SettingsReader;

import dagger.internal.Factory;
import dagger.internal.Provider;

import widget.WidgetsManager;

/**
 * Builds a HomeInteractor from thirty dependencies. The fields, the constructor, create() and
 * newInstance() list them in one order, and that order must match HomeInteractor's constructor.
 * Activity and context share a supertype, so swapping them can still compile and pass the wrong
 * object.
 */
public final class HomeInteractor_Factory implements Factory<HomeInteractor> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies a HomeAction under the name presenterProvider. Slots three and four, HomeAction and
   * HomeNavigator, are distinct types, so the compiler catches a swap between them.
   */
  private final Provider<HomeAction> presenterProvider;

  private final Provider<HomeNavigator> navigatorProvider;

  /**
   * Supplies a HomeUiState, although the field is named for a data-store view model.
   */
  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private final Provider<RequestLocationPermissionService> requestLocationPermissionServiceProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private final Provider<PrayerScheduleService> prayerScheduleServiceProvider;

  /**
   * The provider must yield exactly a TipServiceImpl; a provider of any other type would not fit
   * this field.
   */
  private final Provider<TipServiceImpl> tipServiceProvider;

  private final Provider<DisplaySettingsService> displaySettingsServiceProvider;

  private final Provider<PremiumUpgradeService> premiumUpgradeServiceProvider;

  private final Provider<AppSettingsService> appSettingsServiceProvider;

  /**
   * Passed in slot thirteen. PrayerOffsetsService and HijriDateCalculatorService next to it are
   * different types, so a swap between them would not compile, unlike the Context and
   * AppCompatActivity pair.
   */
  private final Provider<PrayerOffsetsService> offsetsServiceProvider;

  private final Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider;

  private final Provider<QuranPromoService> quranPromoServiceProvider;

  private final Provider<UsageStatsRepository> usageStatsRepositoryProvider;

  private final Provider<HijriCorrectionService> hijriCorrectionServiceProvider;

  /**
   * Supplies a HijriSyncSettingStore under a repository name.
   */
  private final Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider;

  private final Provider<AdChooserService> adChooserServiceProvider;

  private final Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider;

  private final Provider<RequestNotificationPermissionService> requestNotificationPermissionServiceProvider;

  private final Provider<WidgetsManager> widgetsManagerProvider;

  private final Provider<LogEventService> logEventServiceProvider;

  /**
   * This is the only field that get() does not resolve. It goes into slot twenty-four as a
   * provider, so QuoteService is looked up only when HomeInteractor asks, which may be several
   * times or never.
   */
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<MoonPhaseService> moonPhaseServiceProvider;

  /**
   * The last five fields hold LastReadServiceImpl, AyatRepositoryImpl, JuzRepositoryImpl,
   * SettingsReader and UserRepositoryImpl. Several have names that differ from their types, such
   * as surahRepositoryProvider holding a JuzRepositoryImpl provider, so match entries by type and
   * position when editing.
   */
  private final Provider<LastReadServiceImpl> bookmarkServiceProvider;

  private final Provider<AyatRepositoryImpl> quranRepositoryProvider;

  private final Provider<JuzRepositoryImpl> surahRepositoryProvider;

  private final Provider<SettingsReader> quranSettingsProvider;

  private final Provider<UserRepositoryImpl> userRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create(). It stores the providers
   * without calling any of them, so nothing is resolved until get().
   */
  private HomeInteractor_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Context> contextProvider, Provider<HomeAction> presenterProvider,
      Provider<HomeNavigator> navigatorProvider,
      Provider<HomeUiState> dataStoreViewModelProvider,
      Provider<RequestLocationPermissionService> requestLocationPermissionServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<PrayerScheduleService> prayerScheduleServiceProvider,
      Provider<TipServiceImpl> tipServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider,
      Provider<PrayerOffsetsService> offsetsServiceProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<QuranPromoService> quranPromoServiceProvider,
      Provider<UsageStatsRepository> usageStatsRepositoryProvider,
      Provider<HijriCorrectionService> hijriCorrectionServiceProvider,
      Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider,
      Provider<AdChooserService> adChooserServiceProvider,
      Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider,
      Provider<RequestNotificationPermissionService> requestNotificationPermissionServiceProvider,
      Provider<WidgetsManager> widgetsManagerProvider,
      Provider<LogEventService> logEventServiceProvider, Provider<QuoteService> quoteServiceProvider,
      Provider<MoonPhaseService> moonPhaseServiceProvider,
      Provider<LastReadServiceImpl> bookmarkServiceProvider,
      Provider<AyatRepositoryImpl> quranRepositoryProvider,
      Provider<JuzRepositoryImpl> surahRepositoryProvider,
      Provider<SettingsReader> quranSettingsProvider,
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
    this.requestLocationPermissionServiceProvider = requestLocationPermissionServiceProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
    this.prayerScheduleServiceProvider = prayerScheduleServiceProvider;
    this.tipServiceProvider = tipServiceProvider;
    this.displaySettingsServiceProvider = displaySettingsServiceProvider;
    this.premiumUpgradeServiceProvider = premiumUpgradeServiceProvider;
    this.appSettingsServiceProvider = appSettingsServiceProvider;
    this.offsetsServiceProvider = offsetsServiceProvider;
    this.hijriDateCalculatorServiceProvider = hijriDateCalculatorServiceProvider;
    this.quranPromoServiceProvider = quranPromoServiceProvider;
    this.usageStatsRepositoryProvider = usageStatsRepositoryProvider;
    this.hijriCorrectionServiceProvider = hijriCorrectionServiceProvider;
    this.hijriSettingsRepositoryProvider = hijriSettingsRepositoryProvider;
    this.adChooserServiceProvider = adChooserServiceProvider;
    this.exactAlarmPermissionServiceProvider = exactAlarmPermissionServiceProvider;
    this.requestNotificationPermissionServiceProvider = requestNotificationPermissionServiceProvider;
    this.widgetsManagerProvider = widgetsManagerProvider;
    this.logEventServiceProvider = logEventServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.moonPhaseServiceProvider = moonPhaseServiceProvider;
    this.bookmarkServiceProvider = bookmarkServiceProvider;
    this.quranRepositoryProvider = quranRepositoryProvider;
    this.surahRepositoryProvider = surahRepositoryProvider;
    this.quranSettingsProvider = quranSettingsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call returns a new HomeInteractor. A null provider passed to create() surfaces here as a
   * NullPointerException, except quoteServiceProvider, which is forwarded to HomeInteractor as
   * null instead of failing here.
   */
  @Override
  public HomeInteractor get() {
    // Java evaluates arguments left to right, so activityProvider is resolved first and
    // userRepositoryProvider last. If any get() throws, the providers after it are not called and
    // no HomeInteractor is built. For example, a failure in slot five, dataStoreViewModelProvider,
    // leaves the last twenty-five slots unreached.
    return newInstance(activityProvider.get(), contextProvider.get(), presenterProvider.get(), navigatorProvider.get(), dataStoreViewModelProvider.get(), requestLocationPermissionServiceProvider.get(), scheduleLocationServiceProvider.get(), prayerScheduleServiceProvider.get(), tipServiceProvider.get(), displaySettingsServiceProvider.get(), premiumUpgradeServiceProvider.get(), appSettingsServiceProvider.get(), offsetsServiceProvider.get(), hijriDateCalculatorServiceProvider.get(), quranPromoServiceProvider.get(), usageStatsRepositoryProvider.get(), hijriCorrectionServiceProvider.get(), hijriSettingsRepositoryProvider.get(), adChooserServiceProvider.get(), exactAlarmPermissionServiceProvider.get(), requestNotificationPermissionServiceProvider.get(), widgetsManagerProvider.get(), logEventServiceProvider.get(), quoteServiceProvider, moonPhaseServiceProvider.get(), bookmarkServiceProvider.get(), quranRepositoryProvider.get(), surahRepositoryProvider.get(), quranSettingsProvider.get(), userRepositoryProvider.get());
  }

  /**
   * This is the only way to build the factory. It performs no checks, so problems with any
   * provider appear only when get() runs.
   */
  public static HomeInteractor_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Context> contextProvider, Provider<HomeAction> presenterProvider,
      Provider<HomeNavigator> navigatorProvider,
      Provider<HomeUiState> dataStoreViewModelProvider,
      Provider<RequestLocationPermissionService> requestLocationPermissionServiceProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider,
      Provider<PrayerScheduleService> prayerScheduleServiceProvider,
      Provider<TipServiceImpl> tipServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider,
      Provider<PremiumUpgradeService> premiumUpgradeServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider,
      Provider<PrayerOffsetsService> offsetsServiceProvider,
      Provider<HijriDateCalculatorService> hijriDateCalculatorServiceProvider,
      Provider<QuranPromoService> quranPromoServiceProvider,
      Provider<UsageStatsRepository> usageStatsRepositoryProvider,
      Provider<HijriCorrectionService> hijriCorrectionServiceProvider,
      Provider<HijriSyncSettingStore> hijriSettingsRepositoryProvider,
      Provider<AdChooserService> adChooserServiceProvider,
      Provider<ExactAlarmPermissionService> exactAlarmPermissionServiceProvider,
      Provider<RequestNotificationPermissionService> requestNotificationPermissionServiceProvider,
      Provider<WidgetsManager> widgetsManagerProvider,
      Provider<LogEventService> logEventServiceProvider, Provider<QuoteService> quoteServiceProvider,
      Provider<MoonPhaseService> moonPhaseServiceProvider,
      Provider<LastReadServiceImpl> bookmarkServiceProvider,
      Provider<AyatRepositoryImpl> quranRepositoryProvider,
      Provider<JuzRepositoryImpl> surahRepositoryProvider,
      Provider<SettingsReader> quranSettingsProvider,
      Provider<UserRepositoryImpl> userRepositoryProvider) {
    return new HomeInteractor_Factory(activityProvider, contextProvider, presenterProvider, navigatorProvider, dataStoreViewModelProvider, requestLocationPermissionServiceProvider, scheduleLocationServiceProvider, prayerScheduleServiceProvider, tipServiceProvider, displaySettingsServiceProvider, premiumUpgradeServiceProvider, appSettingsServiceProvider, offsetsServiceProvider, hijriDateCalculatorServiceProvider, quranPromoServiceProvider, usageStatsRepositoryProvider, hijriCorrectionServiceProvider, hijriSettingsRepositoryProvider, adChooserServiceProvider, exactAlarmPermissionServiceProvider, requestNotificationPermissionServiceProvider, widgetsManagerProvider, logEventServiceProvider, quoteServiceProvider, moonPhaseServiceProvider, bookmarkServiceProvider, quranRepositoryProvider, surahRepositoryProvider, quranSettingsProvider, userRepositoryProvider);
  }

  /**
   * Builds a HomeInteractor from objects that are already resolved, except QuoteService, which is
   * still passed as a javax.inject.Provider. get() passes its dagger.internal.Provider field in
   * that slot, which compiles only while that type can be used as a javax.inject.Provider.
   */
  public static HomeInteractor newInstance(AppCompatActivity activity, Context context,
      HomeAction presenter, HomeNavigator navigator,
      HomeUiState dataStoreViewModel,
      RequestLocationPermissionService requestLocationPermissionService,
      ScheduleLocationService scheduleLocationService,
      PrayerScheduleService prayerScheduleService, TipServiceImpl tipService,
      DisplaySettingsService displaySettingsService, PremiumUpgradeService premiumUpgradeService,
      AppSettingsService appSettingsService, PrayerOffsetsService offsetsService,
      HijriDateCalculatorService hijriDateCalculatorService, QuranPromoService quranPromoService,
      UsageStatsRepository usageStatsRepository, HijriCorrectionService hijriCorrectionService,
      HijriSyncSettingStore hijriSettingsRepository, AdChooserService adChooserService,
      ExactAlarmPermissionService exactAlarmPermissionService,
      RequestNotificationPermissionService requestNotificationPermissionService,
      WidgetsManager widgetsManager, LogEventService logEventService,
      javax.inject.Provider<QuoteService> quoteServiceProvider,
      MoonPhaseService moonPhaseService, LastReadServiceImpl bookmarkService,
      AyatRepositoryImpl quranRepository, JuzRepositoryImpl surahRepository,
      SettingsReader quranSettings, UserRepositoryImpl userRepository) {
    // Passes every argument straight through without null checks, so nulls reach the
    // HomeInteractor constructor unchanged.
    return new HomeInteractor(activity, context, presenter, navigator, dataStoreViewModel, requestLocationPermissionService, scheduleLocationService, prayerScheduleService, tipService, displaySettingsService, premiumUpgradeService, appSettingsService, offsetsService, hijriDateCalculatorService, quranPromoService, usageStatsRepository, hijriCorrectionService, hijriSettingsRepository, adChooserService, exactAlarmPermissionService, requestNotificationPermissionService, widgetsManager, logEventService, quoteServiceProvider, moonPhaseService, bookmarkService, quranRepository, surahRepository, quranSettings, userRepository);
  }
}
