/*
 * Produces a new ScheduleInteractor on each get by drawing one value from each of the seven
 * providers stored at create time. Six of those values feed the constructor through newInstance.
 * The seventh, the HomeUiState, is written onto the built object by
 * ScheduleInteractor_MembersInjector before the object is returned. Callers therefore receive an
 * interactor with every dependency in place, but code inside the ScheduleInteractor constructor
 * runs before the HomeUiState field is set.
 */
package com.zenvavio.prayertime.scene.home.schedule;

import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService;
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl;
import com.zenvavio.prayertime.scene.home.HomeUiState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a ScheduleInteractor. Six dependencies go through the constructor, and the
 * HomeUiState is set on a field afterwards.
 */
public final class ScheduleInteractor_Factory implements Factory<ScheduleInteractor> {
  private final Provider<PrayerTimeRowMapper> presenterProvider;

  private final Provider<ContextHolder> navigatorProvider;

  private final Provider<PrayerNotificationSettingsService> notificationSettingsServiceProvider;

  private final Provider<AppSettingsService> appSettingsServiceProvider;

  private final Provider<DisplaySettingsService> displaySettingsServiceProvider;

  private final Provider<PrayerCalculationSettingsServiceImpl> prayerCalculationSettingsServiceProvider;

  /**
   * Kept apart from the other six providers because its value goes to a field rather than to the
   * constructor.
   */
  private final Provider<HomeUiState> dataStoreViewModelProvider;

  private ScheduleInteractor_Factory(Provider<PrayerTimeRowMapper> presenterProvider,
      Provider<ContextHolder> navigatorProvider,
      Provider<PrayerNotificationSettingsService> notificationSettingsServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider,
      Provider<PrayerCalculationSettingsServiceImpl> prayerCalculationSettingsServiceProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    this.presenterProvider = presenterProvider;
    this.navigatorProvider = navigatorProvider;
    this.notificationSettingsServiceProvider = notificationSettingsServiceProvider;
    this.appSettingsServiceProvider = appSettingsServiceProvider;
    this.displaySettingsServiceProvider = displaySettingsServiceProvider;
    this.prayerCalculationSettingsServiceProvider = prayerCalculationSettingsServiceProvider;
    this.dataStoreViewModelProvider = dataStoreViewModelProvider;
  }

  @Override
  public ScheduleInteractor get() {
    // Constructor dependencies are fetched left to right in the order newInstance declares them.
    // The HomeUiState provider is queried only after construction succeeds, so if the constructor
    // throws, that provider is never asked.
    ScheduleInteractor instance = newInstance(presenterProvider.get(), navigatorProvider.get(), notificationSettingsServiceProvider.get(), appSettingsServiceProvider.get(), displaySettingsServiceProvider.get(), prayerCalculationSettingsServiceProvider.get());
    // Must come after construction, since the field can only be set on an existing object.
    // Returning before this line would hand out an interactor whose dataStoreViewModel this
    // factory has not set.
    ScheduleInteractor_MembersInjector.injectDataStoreViewModel(instance, dataStoreViewModelProvider.get());
    return instance;
  }

  public static ScheduleInteractor_Factory create(Provider<PrayerTimeRowMapper> presenterProvider,
      Provider<ContextHolder> navigatorProvider,
      Provider<PrayerNotificationSettingsService> notificationSettingsServiceProvider,
      Provider<AppSettingsService> appSettingsServiceProvider,
      Provider<DisplaySettingsService> displaySettingsServiceProvider,
      Provider<PrayerCalculationSettingsServiceImpl> prayerCalculationSettingsServiceProvider,
      Provider<HomeUiState> dataStoreViewModelProvider) {
    return new ScheduleInteractor_Factory(presenterProvider, navigatorProvider, notificationSettingsServiceProvider, appSettingsServiceProvider, displaySettingsServiceProvider, prayerCalculationSettingsServiceProvider, dataStoreViewModelProvider);
  }

  /**
   * Builds the interactor without the HomeUiState. A caller using this method directly must set
   * that field itself, for example through
   * ScheduleInteractor_MembersInjector.injectDataStoreViewModel.
   */
  public static ScheduleInteractor newInstance(PrayerTimeRowMapper presenter,
      ContextHolder navigator,
      PrayerNotificationSettingsService notificationSettingsService,
      AppSettingsService appSettingsService, DisplaySettingsService displaySettingsService,
      PrayerCalculationSettingsServiceImpl prayerCalculationSettingsService) {
    return new ScheduleInteractor(presenter, navigator, notificationSettingsService, appSettingsService, displaySettingsService, prayerCalculationSettingsService);
  }
}
