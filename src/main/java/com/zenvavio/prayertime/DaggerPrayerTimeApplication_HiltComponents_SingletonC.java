/*
 * Wires the prayer-time app's object graph. builder() with an ApplicationContextModule yields
 * SingletonCImpl, whose cached providers hold the app-wide services, databases, Retrofit backends
 * and worker factories. Child components for retained activities, activities, fragments, views,
 * view models and services are made through builders that pass their parents down, so each child
 * reaches singleton bindings through its singletonCImpl reference. Each component builds objects
 * in a SwitchingProvider that switches on an integer id. Wrapping that provider in DoubleCheck or
 * SingleCheck caches one instance per component, while bare factory methods build a fresh object
 * on every call.
 */
package com.zenvavio.prayertime;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity;
import com.zenvavio.prayertime.broadcastreceiver.BootReceiver;
import com.zenvavio.prayertime.database.NotificationSettingsRepository;
import com.zenvavio.prayertime.di.RetrofitModule_Companion_ProvideBackendRetrofitFactory;
import com.zenvavio.prayertime.fragment.PrayerTimeNotificationFragment;
import com.zenvavio.prayertime.fragment.PrayerTimeNotificationFragment_MembersInjector;
import com.zenvavio.prayertime.module.ad.service.AdChooserService;
import com.zenvavio.prayertime.module.ad.service.impl.AdChooserServiceImpl;
import com.zenvavio.prayertime.module.campaign.CampaignModule_Companion_ProvidesCampaignBackendFactory;
import com.zenvavio.prayertime.module.campaign.backend.CampaignBackend;
import com.zenvavio.prayertime.module.campaign.service.CampaignManager;
import com.zenvavio.prayertime.module.generalsetting.service.AppSettingsService;
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;
import com.zenvavio.prayertime.module.generalsetting.service.impl.AppSettingsServiceImpl;
import com.zenvavio.prayertime.module.generalsetting.service.impl.DisplaySettingsServiceImpl;
import com.zenvavio.prayertime.module.hijri.HijriModule_Companion_ProvidesHijriCorrectionBackendFactory;
import com.zenvavio.prayertime.module.hijri.backend.HijriCorrectionBackend;
import com.zenvavio.prayertime.module.hijri.service.HijriCorrectionService;
import com.zenvavio.prayertime.module.hijri.service.HijriDateCalculatorService;
import com.zenvavio.prayertime.module.hijri.service.HijriSettingsRepository;
import com.zenvavio.prayertime.module.hijri.service.MoonPhaseService;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriCorrectionServiceImpl;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriDateCalculatorServiceImpl;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSettingServiceImpl;
import com.zenvavio.prayertime.module.hijri.service.impl.MoonPhaseServiceImpl;
import com.zenvavio.prayertime.module.location.service.CurrentLocationService;
import com.zenvavio.prayertime.module.location.service.LocationCacheService;
import com.zenvavio.prayertime.module.location.service.LocationNameCacheService;
import com.zenvavio.prayertime.module.location.service.ReverseGeocodeService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl;
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl;
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl;
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl;
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl;
import com.zenvavio.prayertime.module.notification.repository.AzaanSettingsRepository;
import com.zenvavio.prayertime.module.notification.repository.ImsakNotificationRepository;
import com.zenvavio.prayertime.module.notification.repository.impl.AzaanSettingsRepositoryImpl;
import com.zenvavio.prayertime.module.notification.repository.impl.ImsakNotificationRepositoryImpl;
import com.zenvavio.prayertime.module.notification.service.PrayerAlarmManager;
import com.zenvavio.prayertime.module.notification.service.PrayerNotificationSettingsService;
import com.zenvavio.prayertime.module.notification.service.impl.PrayerNotificationSettingsServiceImpl;
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService;
import com.zenvavio.prayertime.module.permission.service.impl.ExactAlarmPermissionServiceImpl;
import com.zenvavio.prayertime.module.permission.service.impl.RequestLocationPermissionServiceImpl;
import com.zenvavio.prayertime.module.permission.service.impl.RequestNotificationPermissionServiceImpl;
import com.zenvavio.prayertime.module.prayerschedule.PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory;
import com.zenvavio.prayertime.module.prayerschedule.PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory;
import com.zenvavio.prayertime.module.prayerschedule.PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory;
import com.zenvavio.prayertime.module.prayerschedule.backend.PrayerOffsetsBackend;
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerOffsetDao;
import com.zenvavio.prayertime.module.prayerschedule.database.PrayerScheduleDatabase;
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository;
import com.zenvavio.prayertime.module.prayerschedule.repository.impl.PrayerCalculationSettingsRepositoryImpl;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerCalculationSettingsService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerOffsetsService;
import com.zenvavio.prayertime.module.prayerschedule.service.PrayerScheduleService;
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationServiceImpl;
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerCalculationSettingsServiceImpl;
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerOffetsServiceImpl;
import com.zenvavio.prayertime.module.prayerschedule.service.impl.PrayerScheduleServiceImpl;
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker;
import com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker_AssistedFactory;
import com.zenvavio.prayertime.module.premiumupgrade.repository.PremiumUpgradeRepository;
import com.zenvavio.prayertime.module.premiumupgrade.repository.impl.PremiumUpgradeRepositoryImpl;
import com.zenvavio.prayertime.module.premiumupgrade.service.PremiumUpgradeService;
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PremiumUpgradeServiceImpl;
import com.zenvavio.prayertime.module.quote.QuoteModule_Companion_ProvideQuoteDaoFactory;
import com.zenvavio.prayertime.module.quote.QuoteModule_Companion_ProvideQuoteDatabaseFactory;
import com.zenvavio.prayertime.module.quote.database.QuoteRoomDatabase;
import com.zenvavio.prayertime.module.quote.repository.QuoteDao;
import com.zenvavio.prayertime.module.quote.service.QuoteService;
import com.zenvavio.prayertime.module.quote.service.impl.QuoteServiceImpl;
import com.zenvavio.prayertime.module.quranpromo.service.impls.QuranPromoServiceImpl;
import com.zenvavio.prayertime.module.stats.StatsModule_Companion_ProvideAppEventBackendFactory;
import com.zenvavio.prayertime.module.stats.backend.AppEventBackend;
import com.zenvavio.prayertime.module.stats.repository.impl.UsageStatsRepositoryImpl;
import com.zenvavio.prayertime.module.stats.service.LogEventServiceImpl;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;
import com.zenvavio.prayertime.module.theme.service.ThemeSettingsService;
import com.zenvavio.prayertime.module.tips.TipRepository;
import com.zenvavio.prayertime.module.tips.TipRepositoryImpl;
import com.zenvavio.prayertime.module.tips.TipService;
import com.zenvavio.prayertime.module.tips.TipServiceImpl;
import com.zenvavio.prayertime.module.widgetmanagement.service.WidgetsManager;
import com.zenvavio.prayertime.module.widgetmanagement.service.WidgetsManagerImpl;
import com.zenvavio.prayertime.scene.calendar.Calendar2Fragment;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel_HiltModules;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.calendar.viewmodel.Calendar2ViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.scene.home.HomeDataStore;
import com.zenvavio.prayertime.scene.home.HomeInteractor;
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideActivityFactory;
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideDataStoreFactory;
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideHomeViewModelFactory;
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideImsakViewModelFactory;
import com.zenvavio.prayertime.scene.home.HomeModule_ProvideScheduleViewModelFactory;
import com.zenvavio.prayertime.scene.home.HomeNavigator;
import com.zenvavio.prayertime.scene.home.HomePresenter;
import com.zenvavio.prayertime.scene.home.HomeViewModel;
import com.zenvavio.prayertime.scene.home.HomeViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.scene.home.SharedVitaViewModel;
import com.zenvavio.prayertime.scene.home.SharedVitaViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.SharedVitaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.home.SharedVitaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.scene.home.ad.AdCardItem;
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem;
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem;
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor;
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor_Factory;
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor_MembersInjector;
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter;
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter_Factory;
import com.zenvavio.prayertime.scene.home.imsak.ImsakPresenter_MembersInjector;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem;
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor_Factory;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor_MembersInjector;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleNavigator;
import com.zenvavio.prayertime.scene.home.schedule.SchedulePresenter;
import com.zenvavio.prayertime.scene.home.schedule.SchedulePresenter_Factory;
import com.zenvavio.prayertime.scene.home.schedule.SchedulePresenter_MembersInjector;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel_HiltModules;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.scene.home.tips.TipCardItem;
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem;
import com.zenvavio.prayertime.scene.home.view.HomeActivity;
import com.zenvavio.prayertime.scene.home.view.HomeActivity_MembersInjector;
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipDialogFragment;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel_HiltModules;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zenvavio.prayertime.scene.notificationtip.NotificationTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService;
import com.zenvavio.prayertime.service.CreateNextPrayerAlarmService_MembersInjector;
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker;
import com.zenvavio.prayertime.service.CreatePrayerAlarmWorker_AssistedFactory;
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService;
import com.zenvavio.prayertime.service.TriggerOnPrayerTimeNotificationService_MembersInjector;
import com.zenvavio.prayertime.settings.SettingsActivity;
import com.zenvavio.prayertime.settings.SettingsFragment;
import com.zenvavio.prayertime.settings.SettingsFragment_MembersInjector;
import com.zenvavio.prayertime.widget.NextPrayerWidget;
import com.zenvavio.prayertime.widget.NextPrayerWidget_MembersInjector;
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget;
import com.zenvavio.prayertime.widget.SmallNextPrayerWidget_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

public final class DaggerPrayerTimeApplication_HiltComponents_SingletonC {
/**
 * Collects the one required module before creating the root component. Each build() makes a
 * separate SingletonCImpl with its own cached singletons, so calling build() twice gives two
 * independent graphs that share nothing.
 */
public static final class Builder {
    /**
     * Stays null until the setter runs, and build() rejects that null state.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException on a null argument. The only way to reach build()
     * without a module is therefore never to call this setter.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
        return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when the module was never set.
     * Otherwise SingletonCImpl is constructed, which creates every provider wrapper at once but
     * none of the services behind them.
     */
    public PrayerTimeApplication_HiltComponents.SingletonC build() {
        Preconditions.checkBuilderRequirement(this.applicationContextModule, ApplicationContextModule.class);
        return new SingletonCImpl(this.applicationContextModule);
    }
}

/**
 * Private and empty, so the outer class is never instantiated and serves only as the enclosing
 * scope for the builder and the nested components.
 */
private DaggerPrayerTimeApplication_HiltComponents_SingletonC() {
}

/**
 * Entry point for the whole graph. Callers must chain applicationContextModule(...) before
 * build(), or build() fails.
 */
public static Builder builder() {
    return new Builder();
}

/**
 * Root component that owns every app-wide cached binding and is passed as the parent reference to
 * each child builder and component. Its provider fields are package-private, and its private
 * applicationContextModule is still readable by the nested SwitchingProvider classes because they
 * sit inside the same outer class.
 */
private static final class SingletonCImpl extends PrayerTimeApplication_HiltComponents.SingletonC {
    /**
     * These fields fall into three groups. The bind*, binds* and provide* fields, plus
     * campaignManagerProvider, themeManagerProvider and themeSettingsServiceProvider, are
     * DoubleCheck wrappers: consumers call them, and each creates its object on the first get()
     * and reuses it afterwards. Each *ImplProvider field is the bare SwitchingProvider that the
     * matching bind field wraps; calling get() on it directly would build a new, uncached
     * instance.
     */
    Provider<AdChooserServiceImpl> adChooserServiceImplProvider;
    Provider<AppSettingsServiceImpl> appSettingsServiceImplProvider;
    Provider<AzaanSettingsRepositoryImpl> azaanSettingsRepositoryImplProvider;
    Provider<AzaanSettingsRepository> bindAzaanRepositoryProvider;
    Provider<CurrentLocationService> bindCurrentLocationServiceProvider;
    Provider<ImsakNotificationRepository> bindImsakNotificationRepositoryProvider;
    Provider<LocationCacheService> bindLocationCacheServiceProvider;
    Provider<LocationNameCacheService> bindLocationNameCacheServiceProvider;
    Provider<PrayerNotificationSettingsService> bindNotificationSettingsServiceProvider;
    Provider<PrayerCalculationService> bindPrayerCalculationServiceProvider;
    Provider<PrayerCalculationSettingsRepository> bindPrayerCalculationSettingsRepositoryProvider;
    Provider<PrayerCalculationSettingsService> bindPrayerCalculationSettingsServiceProvider;
    Provider<PrayerOffsetsService> bindPrayerOffsetsServiceProvider;
    Provider<ReverseGeocodeService> bindReverseGeocodeServiceProvider;
    Provider<ScheduleLocationService> bindScheduleLocationServiceProvider;
    Provider<PrayerScheduleService> bindScheduleServiceProvider;
    Provider<TipRepository> bindTipRepositoryProvider;
    Provider<TipService> bindTipServiceProvider;
    Provider<AdChooserService> bindsAdChooserServiceProvider;
    Provider<AppSettingsService> bindsAppSettingsServiceProvider;
    Provider<DisplaySettingsService> bindsDisplaySettingsServiceProvider;
    Provider<HijriDateCalculatorService> bindsHijriCalculatorServiceProvider;
    Provider<HijriCorrectionService> bindsHijriCorrectionServiceProvider;
    Provider<HijriSettingsRepository> bindsHijriSettingServiceProvider;
    Provider<MoonPhaseService> bindsMoonPhaseServiceProvider;
    Provider<PremiumUpgradeRepository> bindsPremiumUpgradeRepositoryProvider;
    Provider<PremiumUpgradeService> bindsPremiumUpgradeServiceProvider;
    Provider<QuoteService> bindsQuoteServiceProvider;
    Provider<WidgetsManager> bindsWidgetsManagerProvider;
    Provider<CampaignManager> campaignManagerProvider;
    /**
     * Both assisted-factory providers use SingleCheck. The factory object is cached, but every
     * create() call on it still builds a new worker from that run's Context and WorkerParameters.
     */
    Provider<CreatePrayerAlarmWorker_AssistedFactory> createPrayerAlarmWorker_AssistedFactoryProvider;
    Provider<CurrentLocationServiceImpl> currentLocationServiceImplProvider;
    Provider<DisplaySettingsServiceImpl> displaySettingsServiceImplProvider;
    Provider<HijriCorrectionServiceImpl> hijriCorrectionServiceImplProvider;
    Provider<HijriDateCalculatorServiceImpl> hijriDateCalculatorServiceImplProvider;
    Provider<HijriSettingServiceImpl> hijriSettingServiceImplProvider;
    Provider<ImsakNotificationRepositoryImpl> imsakNotificationRepositoryImplProvider;
    Provider<LocationCacheServiceImpl> locationCacheServiceImplProvider;
    Provider<LocationNameCacheServiceImpl> locationNameCacheServiceImplProvider;
    Provider<MoonPhaseServiceImpl> moonPhaseServiceImplProvider;
    Provider<PrayerCalculationServiceImpl> prayerCalculationServiceImplProvider;
    Provider<PrayerCalculationSettingsRepositoryImpl> prayerCalculationSettingsRepositoryImplProvider;
    Provider<PrayerCalculationSettingsServiceImpl> prayerCalculationSettingsServiceImplProvider;
    Provider<PrayerNotificationSettingsServiceImpl> prayerNotificationSettingsServiceImplProvider;
    Provider<PrayerOffetsServiceImpl> prayerOffetsServiceImplProvider;
    Provider<PrayerScheduleServiceImpl> prayerScheduleServiceImplProvider;
    Provider<PremiumUpgradeRepositoryImpl> premiumUpgradeRepositoryImplProvider;
    Provider<PremiumUpgradeServiceImpl> premiumUpgradeServiceImplProvider;
    Provider<AppEventBackend> provideAppEventBackendProvider;
    /**
     * One Retrofit instance backs four backends: prayer offsets, app events, Hijri correction and
     * campaign (switch ids 2, 25, 30 and 38). All four read it through this cached provider, so
     * whichever is requested first triggers the Retrofit build.
     */
    Provider<Retrofit> provideBackendRetrofitProvider;
    Provider<PrayerOffsetDao> providePrayerOffsetDaoProvider;
    Provider<PrayerOffsetsBackend> providePrayerOffsetsBackendProvider;
    Provider<PrayerScheduleDatabase> providePrayerScheduleDatabaseProvider;
    Provider<QuoteDao> provideQuoteDaoProvider;
    Provider<QuoteRoomDatabase> provideQuoteDatabaseProvider;
    Provider<CampaignBackend> providesCampaignBackendProvider;
    Provider<HijriCorrectionBackend> providesHijriCorrectionBackendProvider;
    Provider<QuoteServiceImpl> quoteServiceImplProvider;
    Provider<ReverseGeocodeServiceImpl> reverseGeocodeServiceImplProvider;
    Provider<ScheduleLocationServiceImpl> scheduleLocationServiceImplProvider;
    /**
     * Set to this in the constructor and handed to every SwitchingProvider, which reads sibling
     * provider fields through it when get() runs.
     */
    private final SingletonCImpl singletonCImpl;
    /**
     * The source of the application Context, and of the Application for SharedVitaViewModel, at
     * every provideContext and provideApplication call in this component and the child components.
     */
    private final ApplicationContextModule applicationContextModule;
    Provider<ThemeManager> themeManagerProvider;
    Provider<ThemeSettingsService> themeSettingsServiceProvider;
    Provider<TipRepositoryImpl> tipRepositoryImplProvider;
    Provider<TipServiceImpl> tipServiceImplProvider;
    Provider<UpdatePrayerOffsetsWorker_AssistedFactory> updatePrayerOffsetsWorker_AssistedFactoryProvider;
    Provider<WidgetsManagerImpl> widgetsManagerImplProvider;

    /**
     * The three initialize steps must all finish before any get(), because get() reads provider
     * fields when it runs. For example, id 15 reads bindsWidgetsManagerProvider, which is assigned
     * in initialize2, and id 33 reads provideQuoteDaoProvider from initialize3. The initialize
     * methods only create wrappers and call no get(), so no half-filled state is observed during
     * construction.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
        this.singletonCImpl = this;
        this.applicationContextModule = applicationContextModule;
        initialize(applicationContextModule);
        initialize2(applicationContextModule);
        initialize3(applicationContextModule);
    }

    // Creates the singleton-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Chooses the binding that get() builds. It is fixed at construction and lies between 0
         * and 39 for every provider made in the initialize methods; any other value makes get()
         * throw AssertionError.
         */
        private final int id;
        private final SingletonCImpl singletonCImpl;

        SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // Every call builds a new object; caching is done by whatever DoubleCheck or
            // SingleCheck wraps this provider. Dependencies are fetched through singletonCImpl's
            // providers at call time, so the first get() for id 1 also runs ids 2, 3, 4 and 5: the
            // offsets backend needs Retrofit, and the DAO needs the prayer-schedule database. The
            // cast to T is unchecked and holds only because each id is paired in the initialize
            // methods with a field of the matching type.
            switch (this.id) {
                case 0:
                    // Returns a factory, not a worker. Each create() builds a
                    // CreatePrayerAlarmWorker and gives it a new PrayerAlarmManager from
                    // prayerAlarmManager(), which is not cached.
                    return (T) new CreatePrayerAlarmWorker_AssistedFactory() {
                        @Override
                        public CreatePrayerAlarmWorker create(Context appContext, WorkerParameters params) {
                            return new CreatePrayerAlarmWorker(appContext, params, SwitchingProvider.this.singletonCImpl.prayerAlarmManager());
                        }
                    };
                case 1:
                    // The offsets service takes the cached backend and DAO. Every holder of
                    // bindPrayerOffsetsServiceProvider therefore shares one service, and that
                    // service holds the same backend and DAO instances as the rest of the graph.
                    return (T) new PrayerOffetsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.providePrayerOffsetsBackendProvider.get(), this.singletonCImpl.providePrayerOffsetDaoProvider.get());
                case 2:
                    return (T) PrayerScheduleModule_Companion_ProvidePrayerOffsetsBackendFactory.providePrayerOffsetsBackend(this.singletonCImpl.provideBackendRetrofitProvider.get());
                case 3:
                    // Retrofit is built from the application Context alone, and
                    // provideBackendRetrofitProvider caches the result.
                    return (T) RetrofitModule_Companion_ProvideBackendRetrofitFactory.provideBackendRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 4:
                    // The DAO comes from the cached PrayerScheduleDatabase (id 5), so each DAO
                    // request reuses one database instance.
                    return (T) PrayerScheduleModule_Companion_ProvidePrayerOffsetDaoFactory.providePrayerOffsetDao(this.singletonCImpl.providePrayerScheduleDatabaseProvider.get());
                case 5:
                    return (T) PrayerScheduleModule_Companion_ProvidePrayerScheduleDatabaseFactory.providePrayerScheduleDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 6:
                    return (T) new LocationCacheServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 7:
                    // The calculation service combines the settings service, the offsets service,
                    // the settings repository and the Hijri calculator. The settings repository
                    // (id 9) is also handed to the settings service (id 8). Both reads go through
                    // the same DoubleCheck field, so both receive the same repository instance.
                    return (T) new PrayerCalculationServiceImpl(this.singletonCImpl.bindPrayerCalculationSettingsServiceProvider.get(), this.singletonCImpl.bindPrayerOffsetsServiceProvider.get(), this.singletonCImpl.bindPrayerCalculationSettingsRepositoryProvider.get(), this.singletonCImpl.bindsHijriCalculatorServiceProvider.get());
                case 8:
                    return (T) new PrayerCalculationSettingsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindPrayerCalculationSettingsRepositoryProvider.get());
                case 9:
                    return (T) new PrayerCalculationSettingsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 10:
                    return (T) new HijriDateCalculatorServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 11:
                    // The schedule location service combines four location services, each cached
                    // on its own, so its first get() also builds ids 12, 13, 14 and 6. Workers,
                    // widgets, services, fragments and the home activity all depend on it, which
                    // makes it one of the most widely shared objects in the graph.
                    return (T) new ScheduleLocationServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindCurrentLocationServiceProvider.get(), this.singletonCImpl.bindLocationNameCacheServiceProvider.get(), this.singletonCImpl.bindReverseGeocodeServiceProvider.get(), this.singletonCImpl.bindLocationCacheServiceProvider.get());
                case 12:
                    return (T) new CurrentLocationServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 13:
                    return (T) new LocationNameCacheServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 14:
                    return (T) new ReverseGeocodeServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 15:
                    // Each create() on this factory reads the cached offsets service, schedule
                    // location service and widgets manager, and builds a new PrayerAlarmManager
                    // for the worker.
                    return (T) new UpdatePrayerOffsetsWorker_AssistedFactory() {
                        @Override
                        public UpdatePrayerOffsetsWorker create(Context appContext, WorkerParameters params) {
                            return new UpdatePrayerOffsetsWorker(appContext, params, SwitchingProvider.this.singletonCImpl.bindPrayerOffsetsServiceProvider.get(), SwitchingProvider.this.singletonCImpl.bindScheduleLocationServiceProvider.get(), SwitchingProvider.this.singletonCImpl.prayerAlarmManager(), SwitchingProvider.this.singletonCImpl.bindsWidgetsManagerProvider.get());
                        }
                    };
                case 16:
                    return (T) new WidgetsManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 17:
                    // The NotificationSettingsRepository comes from
                    // notificationSettingsRepository(), which is not cached, while the azaan and
                    // imsak repositories are. This service is itself cached, so only the one
                    // repository made on its first build is held here.
                    return (T) new PrayerNotificationSettingsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.notificationSettingsRepository(), this.singletonCImpl.bindAzaanRepositoryProvider.get(), this.singletonCImpl.bindImsakNotificationRepositoryProvider.get());
                case 18:
                    return (T) new AzaanSettingsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 19:
                    return (T) new ImsakNotificationRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 20:
                    // ThemeManager receives the cached ThemeSettingsService from id 21. Both are
                    // wrapped in DoubleCheck directly, with no separate impl provider field.
                    return (T) new ThemeManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.themeSettingsServiceProvider.get());
                case 21:
                    return (T) new ThemeSettingsService(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 22:
                    // The prayer schedule service shares the cached Hijri calculator, offsets
                    // service and calculation service with the rest of the graph. Its first build
                    // can therefore trigger ids 10, 1 and 7 along with their own dependency
                    // chains.
                    return (T) new PrayerScheduleServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindsHijriCalculatorServiceProvider.get(), this.singletonCImpl.bindPrayerOffsetsServiceProvider.get(), this.singletonCImpl.bindPrayerCalculationServiceProvider.get());
                case 23:
                    return (T) new PremiumUpgradeServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindsPremiumUpgradeRepositoryProvider.get());
                case 24:
                    return (T) new PremiumUpgradeRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 25:
                    // The app-event backend is built on the shared Retrofit. logEventServiceImpl()
                    // wraps this one cached backend in a new LogEventServiceImpl on each call.
                    return (T) StatsModule_Companion_ProvideAppEventBackendFactory.provideAppEventBackend(this.singletonCImpl.provideBackendRetrofitProvider.get());
                case 26:
                    return (T) new TipRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 27:
                    return (T) new DisplaySettingsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 28:
                    return (T) new AppSettingsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 29:
                    // The Hijri correction service combines the remote backend (id 30) with the
                    // local Hijri settings repository (id 31), and both of those are cached.
                    return (T) new HijriCorrectionServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.providesHijriCorrectionBackendProvider.get(), this.singletonCImpl.bindsHijriSettingServiceProvider.get());
                case 30:
                    return (T) HijriModule_Companion_ProvidesHijriCorrectionBackendFactory.providesHijriCorrectionBackend(this.singletonCImpl.provideBackendRetrofitProvider.get());
                case 31:
                    return (T) new HijriSettingServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 32:
                    return (T) new AdChooserServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 33:
                    // The quote service depends on the quote DAO, the schedule location service
                    // and the app settings service. The DAO in turn needs the cached
                    // QuoteRoomDatabase from id 35, so the first quote-service build reaches the
                    // database as well.
                    return (T) new QuoteServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.provideQuoteDaoProvider.get(), this.singletonCImpl.bindScheduleLocationServiceProvider.get(), this.singletonCImpl.bindsAppSettingsServiceProvider.get());
                case 34:
                    return (T) QuoteModule_Companion_ProvideQuoteDaoFactory.provideQuoteDao(this.singletonCImpl.provideQuoteDatabaseProvider.get());
                case 35:
                    return (T) QuoteModule_Companion_ProvideQuoteDatabaseFactory.provideQuoteDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 36:
                    // The moon phase service takes no constructor arguments, but
                    // bindsMoonPhaseServiceProvider still caches it, so every caller shares one
                    // instance.
                    return (T) new MoonPhaseServiceImpl();
                case 37:
                    // The campaign manager wraps the campaign backend that is built on the shared
                    // Retrofit. It is handed to HomeActivity and to each ad card item and
                    // product-promo card item.
                    return (T) new CampaignManager(this.singletonCImpl.providesCampaignBackendProvider.get());
                case 38:
                    return (T) CampaignModule_Companion_ProvidesCampaignBackendFactory.providesCampaignBackend(this.singletonCImpl.provideBackendRetrofitProvider.get());
                case 39:
                    // This singleton TipServiceImpl serves the notification-tip view model and the
                    // tip card items. ActivityCImpl.tipServiceImpl() builds a separate instance
                    // for HomeInteractor.
                    return (T) new TipServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindTipRepositoryProvider.get());
                default:
                    // Reached only for an id with no case. The providers created in the initialize
                    // methods use exactly ids 0 to 39, each once.
                    throw new AssertionError(this.id);
            }
        }
    }

    /**
     * First third of provider setup: Retrofit, the prayer-offsets chain, the calculation and
     * location services, and the alarm-worker factory. Each *ImplProvider is created bare and then
     * wrapped, so consumers only ever call the cached wrapper.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
        // Retrofit and the offsets backend are wrapped directly, without a separate bare field,
        // because no binding interface sits in front of them.
        this.provideBackendRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 3));
        this.providePrayerOffsetsBackendProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 2));
        this.providePrayerScheduleDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 5));
        this.providePrayerOffsetDaoProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 4));
        this.prayerOffetsServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 1);
        this.bindPrayerOffsetsServiceProvider = DoubleCheck.provider(this.prayerOffetsServiceImplProvider);
        this.locationCacheServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 6);
        this.bindLocationCacheServiceProvider = DoubleCheck.provider(this.locationCacheServiceImplProvider);
        this.prayerCalculationSettingsRepositoryImplProvider = new SwitchingProvider(this.singletonCImpl, 9);
        this.bindPrayerCalculationSettingsRepositoryProvider = DoubleCheck.provider(this.prayerCalculationSettingsRepositoryImplProvider);
        this.prayerCalculationSettingsServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 8);
        this.bindPrayerCalculationSettingsServiceProvider = DoubleCheck.provider(this.prayerCalculationSettingsServiceImplProvider);
        this.hijriDateCalculatorServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 10);
        this.bindsHijriCalculatorServiceProvider = DoubleCheck.provider(this.hijriDateCalculatorServiceImplProvider);
        this.prayerCalculationServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 7);
        this.bindPrayerCalculationServiceProvider = DoubleCheck.provider(this.prayerCalculationServiceImplProvider);
        this.currentLocationServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 12);
        this.bindCurrentLocationServiceProvider = DoubleCheck.provider(this.currentLocationServiceImplProvider);
        this.locationNameCacheServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 13);
        this.bindLocationNameCacheServiceProvider = DoubleCheck.provider(this.locationNameCacheServiceImplProvider);
        this.reverseGeocodeServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 14);
        this.bindReverseGeocodeServiceProvider = DoubleCheck.provider(this.reverseGeocodeServiceImplProvider);
        this.scheduleLocationServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 11);
        this.bindScheduleLocationServiceProvider = DoubleCheck.provider(this.scheduleLocationServiceImplProvider);
        // SingleCheck caches without locking, so a race on the first get() could build two
        // factories. Each factory holds only the outer provider reference, so either copy behaves
        // the same.
        this.createPrayerAlarmWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 0));
    }

    /**
     * Second third of provider setup: the widget manager, the offsets-worker factory, the
     * notification settings chain, the theme objects, the schedule service, premium upgrade, the
     * stats backend, the tip repository, display and app settings, and the Hijri-correction
     * backend.
     */
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
        this.widgetsManagerImplProvider = new SwitchingProvider(this.singletonCImpl, 16);
        this.bindsWidgetsManagerProvider = DoubleCheck.provider(this.widgetsManagerImplProvider);
        this.updatePrayerOffsetsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, 15));
        this.azaanSettingsRepositoryImplProvider = new SwitchingProvider(this.singletonCImpl, 18);
        this.bindAzaanRepositoryProvider = DoubleCheck.provider(this.azaanSettingsRepositoryImplProvider);
        this.imsakNotificationRepositoryImplProvider = new SwitchingProvider(this.singletonCImpl, 19);
        this.bindImsakNotificationRepositoryProvider = DoubleCheck.provider(this.imsakNotificationRepositoryImplProvider);
        this.prayerNotificationSettingsServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 17);
        this.bindNotificationSettingsServiceProvider = DoubleCheck.provider(this.prayerNotificationSettingsServiceImplProvider);
        this.themeSettingsServiceProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 21));
        this.themeManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 20));
        this.prayerScheduleServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 22);
        this.bindScheduleServiceProvider = DoubleCheck.provider(this.prayerScheduleServiceImplProvider);
        this.premiumUpgradeRepositoryImplProvider = new SwitchingProvider(this.singletonCImpl, 24);
        this.bindsPremiumUpgradeRepositoryProvider = DoubleCheck.provider(this.premiumUpgradeRepositoryImplProvider);
        this.premiumUpgradeServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 23);
        this.bindsPremiumUpgradeServiceProvider = DoubleCheck.provider(this.premiumUpgradeServiceImplProvider);
        this.provideAppEventBackendProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 25));
        this.tipRepositoryImplProvider = new SwitchingProvider(this.singletonCImpl, 26);
        this.bindTipRepositoryProvider = DoubleCheck.provider(this.tipRepositoryImplProvider);
        this.displaySettingsServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 27);
        this.bindsDisplaySettingsServiceProvider = DoubleCheck.provider(this.displaySettingsServiceImplProvider);
        this.appSettingsServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 28);
        this.bindsAppSettingsServiceProvider = DoubleCheck.provider(this.appSettingsServiceImplProvider);
        this.providesHijriCorrectionBackendProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 30));
    }

    /**
     * Last third of provider setup: Hijri settings and correction, the ad chooser, the quote
     * database chain, moon phase, the campaign backend and manager, and the tip service.
     */
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
        this.hijriSettingServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 31);
        this.bindsHijriSettingServiceProvider = DoubleCheck.provider(this.hijriSettingServiceImplProvider);
        this.hijriCorrectionServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 29);
        this.bindsHijriCorrectionServiceProvider = DoubleCheck.provider(this.hijriCorrectionServiceImplProvider);
        this.adChooserServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 32);
        this.bindsAdChooserServiceProvider = DoubleCheck.provider(this.adChooserServiceImplProvider);
        this.provideQuoteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 35));
        this.provideQuoteDaoProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 34));
        this.quoteServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 33);
        this.bindsQuoteServiceProvider = DoubleCheck.provider(this.quoteServiceImplProvider);
        this.moonPhaseServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 36);
        this.bindsMoonPhaseServiceProvider = DoubleCheck.provider(this.moonPhaseServiceImplProvider);
        this.providesCampaignBackendProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 38));
        this.campaignManagerProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, 37));
        this.tipServiceImplProvider = new SwitchingProvider(this.singletonCImpl, 39);
        this.bindTipServiceProvider = DoubleCheck.provider(this.tipServiceImplProvider);
    }

    @Override
    public void injectPrayerTimeApplication(PrayerTimeApplication prayerTimeApplication) {
        // Field-injects the application through injectPrayerTimeApplication2 below.
        injectPrayerTimeApplication2(prayerTimeApplication);
    }

    @Override
    public void injectNextPrayerWidget(NextPrayerWidget nextPrayerWidget) {
        injectNextPrayerWidget2(nextPrayerWidget);
    }

    @Override
    public void injectSmallNextPrayerWidget(SmallNextPrayerWidget smallNextPrayerWidget) {
        injectSmallNextPrayerWidget2(smallNextPrayerWidget);
    }

    /**
     * Returns an empty set, so no binding contributes a value to this flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call makes a new retained-component builder tied to this root component.
        return new ActivityRetainedCBuilder(this.singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Each call makes a new service-component builder, and every service component built from
        // it reads its dependencies from this root.
        return new ServiceCBuilder(this.singletonCImpl);
    }

    /**
     * Injects the worker factory first, then the notification settings service, then the theme
     * manager. The worker map holds providers rather than factories, so the first step builds no
     * worker factory. The next two steps force creation of their cached services and of everything
     * those depend on, such as the azaan and imsak repositories and the theme settings service.
     */
    private PrayerTimeApplication injectPrayerTimeApplication2(PrayerTimeApplication instance) {
        PrayerTimeApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
        PrayerTimeApplication_MembersInjector.injectPrayerNotificationSettingsService(instance, this.bindNotificationSettingsServiceProvider.get());
        PrayerTimeApplication_MembersInjector.injectThemeManager(instance, this.themeManagerProvider.get());
        return instance;
    }

    /**
     * Both widget types receive the same four cached objects. The large and small widgets
     * therefore share one schedule location service, one prayer schedule service, one widgets
     * manager and one premium upgrade service.
     */
    private NextPrayerWidget injectNextPrayerWidget2(NextPrayerWidget instance) {
        NextPrayerWidget_MembersInjector.injectScheduleLocationService(instance, this.bindScheduleLocationServiceProvider.get());
        NextPrayerWidget_MembersInjector.injectPrayerScheduleService(instance, this.bindScheduleServiceProvider.get());
        NextPrayerWidget_MembersInjector.injectWidgetsManager(instance, this.bindsWidgetsManagerProvider.get());
        NextPrayerWidget_MembersInjector.injectPremiumUpgradeService(instance, this.bindsPremiumUpgradeServiceProvider.get());
        return instance;
    }

    private SmallNextPrayerWidget injectSmallNextPrayerWidget2(SmallNextPrayerWidget instance) {
        SmallNextPrayerWidget_MembersInjector.injectScheduleLocationService(instance, this.bindScheduleLocationServiceProvider.get());
        SmallNextPrayerWidget_MembersInjector.injectPrayerScheduleService(instance, this.bindScheduleServiceProvider.get());
        SmallNextPrayerWidget_MembersInjector.injectWidgetsManager(instance, this.bindsWidgetsManagerProvider.get());
        SmallNextPrayerWidget_MembersInjector.injectPremiumUpgradeService(instance, this.bindsPremiumUpgradeServiceProvider.get());
        return instance;
    }

    /**
     * The body is empty, so the boot receiver gets nothing injected from this component.
     */
    @Override
    public void injectBootReceiver(BootReceiver bootReceiver) {
    }

    /**
     * Not cached: each call returns a new PrayerAlarmManager, although every manager shares the
     * cached offsets, location cache, calculation and schedule location services. Callers include
     * both worker factories, CreateNextPrayerAlarmService and PrayerTimeNotificationFragment, so
     * fields set on one manager are not visible through another.
     */
    PrayerAlarmManager prayerAlarmManager() {
        return new PrayerAlarmManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule), this.bindPrayerOffsetsServiceProvider.get(), this.bindLocationCacheServiceProvider.get(), this.bindPrayerCalculationServiceProvider.get(), this.bindScheduleLocationServiceProvider.get());
    }

    /**
     * The keys are fully qualified worker class names stored as strings. If either worker class is
     * renamed or moved and its key here stays the same, that worker gets no assisted factory from
     * this map. The values are the providers themselves, so building the map creates no factory.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
        return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.zenvavio.prayertime.service.CreatePrayerAlarmWorker", (Provider) this.createPrayerAlarmWorker_AssistedFactoryProvider, "com.zenvavio.prayertime.module.prayerschedule.worker.UpdatePrayerOffsetsWorker", (Provider) this.updatePrayerOffsetsWorker_AssistedFactoryProvider);
    }

    /**
     * Builds a new HiltWorkerFactory around a fresh map on each call. Within this component only
     * injectPrayerTimeApplication2 calls it, once per application injection.
     */
    HiltWorkerFactory hiltWorkerFactory() {
        return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Not cached: each call constructs a new repository from the application Context. Its only
     * caller here is switch id 17, which runs once because that binding is cached.
     */
    NotificationSettingsRepository notificationSettingsRepository() {
        return new NotificationSettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
    }

    /**
     * Not cached; the call in HomeInteractor's construction builds a new repository, once per
     * activity component.
     */
    UsageStatsRepositoryImpl usageStatsRepositoryImpl() {
        return new UsageStatsRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
    }

    /**
     * Not cached: each call wraps the one cached app-event backend in a new LogEventServiceImpl.
     * HomeInteractor, HomeNavigator and every ProductPromoCardItem therefore each hold their own
     * service over a shared backend.
     */
    LogEventServiceImpl logEventServiceImpl() {
        return new LogEventServiceImpl(this.provideAppEventBackendProvider.get());
    }

    /**
     * Not cached; within the shown code only HomeInteractor's construction calls it.
     */
    QuranPromoServiceImpl quranPromoServiceImpl() {
        return new QuranPromoServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule));
    }
}

/**
 * Component for views inside fragments. It keeps references to all four ancestor components but
 * declares no bindings of its own.
 */
private static final class ViewWithFragmentCImpl extends PrayerTimeApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl;

    /**
     * The View argument is accepted but not stored, since nothing in this component reads it.
     */
    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
    }
}

/**
 * Builder for the view-with-fragment component. The fragment component supplies the ancestors, and
 * the caller must supply the View before build().
 */
private static final class ViewWithFragmentCBuilder implements PrayerTimeApplication_HiltComponents.ViewWithFragmentC.Builder {
    private View view;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;
    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
        // checkNotNull throws NullPointerException on a null View. build() throws
        // IllegalStateException if this setter was never called, and every child builder in this
        // file follows the same pair of checks.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ViewWithFragmentC build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewWithFragmentCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl, this.view);
    }
}

/**
 * View-model component. Its six providers are bare SwitchingProviders, so each get() builds a new
 * view model and this component caches none of them.
 */
private static final class ViewModelCImpl extends PrayerTimeApplication_HiltComponents.ViewModelC {
    Provider<Calendar2ViewModel> calendar2ViewModelProvider;
    Provider<HomeViewModel> homeViewModelProvider;
    Provider<ImsakViewModel> imsakViewModelProvider;
    Provider<NotificationTipViewModel> notificationTipViewModelProvider;
    Provider<ScheduleViewModel> scheduleViewModelProvider;
    Provider<SharedVitaViewModel> sharedVitaViewModelProvider;
    private final ViewModelCImpl viewModelCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The SavedStateHandle and ViewModelLifecycle are passed to initialize, which ignores them,
     * because none of the six view models here takes either one.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private void initialize(final SavedStateHandle savedStateHandleParam, final ViewModelLifecycle viewModelLifecycleParam) {
        this.calendar2ViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 0);
        this.homeViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 1);
        this.imsakViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 2);
        this.notificationTipViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 3);
        this.scheduleViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 4);
        this.sharedVitaViewModelProvider = new SwitchingProvider<>(this.singletonCImpl, this.activityRetainedCImpl, this.viewModelCImpl, 5);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // Maps each view-model class name to its provider. LazyClassKeyMap looks a Class up by its
        // name in this string-keyed map. The expected size of six matches the six entries that
        // follow.
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(6)
                .put(Calendar2ViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.calendar2ViewModelProvider)
                .put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.homeViewModelProvider)
                .put(ImsakViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.imsakViewModelProvider)
                .put(NotificationTipViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.notificationTipViewModelProvider)
                .put(ScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.scheduleViewModelProvider)
                .put(SharedVitaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (Provider) this.sharedVitaViewModelProvider)
                .build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Empty, because no view model here is built with assisted arguments.
        return ImmutableMap.of();
    }

    // Creates the view model selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * References to the ancestors are kept so that any case can read singleton bindings and
         * the application module.
         */
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ViewModelCImpl viewModelCImpl;
        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // Ids 1, 2 and 4 build view models with no-argument constructors. The activity
            // component instead gets its HomeViewModel, ScheduleViewModel and ImsakViewModel
            // through HomeModule provider methods that are given the activity.
            switch (this.id) {
                case 0:
                    // The calendar view model shares the singleton Hijri calculator with the
                    // schedule and calculation services.
                    return (T) new Calendar2ViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindsHijriCalculatorServiceProvider.get());
                case 1:
                    return (T) new HomeViewModel();
                case 2:
                    return (T) new ImsakViewModel();
                case 3:
                    // Uses the singleton tip service from singleton id 39, not the separate
                    // instance that HomeInteractor receives.
                    return (T) new NotificationTipViewModel(this.singletonCImpl.bindTipServiceProvider.get());
                case 4:
                    return (T) new ScheduleViewModel();
                case 5:
                    // SharedVitaViewModel receives the Application object rather than a Context,
                    // obtained through provideApplication.
                    return (T) new SharedVitaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.singletonCImpl.applicationContextModule));
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}

/**
 * Builder for the view-model component. Both the SavedStateHandle and the ViewModelLifecycle must
 * be set, each non-null, before build() succeeds.
 */
private static final class ViewModelCBuilder implements PrayerTimeApplication_HiltComponents.ViewModelC.Builder {
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.savedStateHandle, this.viewModelLifecycle);
    }
}

/**
 * Component for views attached directly to an activity. It holds references to its ancestors only
 * and contributes no bindings.
 */
private static final class ViewCImpl extends PrayerTimeApplication_HiltComponents.ViewC {
    private final ViewCImpl viewCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    /**
     * The View argument is not stored, because no binding in this component reads it.
     */
    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }
}

/**
 * Builder that passes the activity component's ancestry on to each view component it makes.
 */
private static final class ViewCBuilder implements PrayerTimeApplication_HiltComponents.ViewC.Builder {
    private View view;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.view);
    }
}

/**
 * Service component. It exposes two inject methods and reaches every dependency through the
 * singleton component.
 */
private static final class ServiceCImpl extends PrayerTimeApplication_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;
    private final SingletonCImpl singletonCImpl;

    /**
     * The Service argument is accepted but not kept, since neither inject method needs it.
     */
    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectCreateNextPrayerAlarmService(CreateNextPrayerAlarmService createNextPrayerAlarmService) {
        injectCreateNextPrayerAlarmService2(createNextPrayerAlarmService);
    }

    @Override
    public void injectTriggerOnPrayerTimeNotificationService(TriggerOnPrayerTimeNotificationService triggerOnPrayerTimeNotificationService) {
        injectTriggerOnPrayerTimeNotificationService2(triggerOnPrayerTimeNotificationService);
    }

    /**
     * Each injected CreateNextPrayerAlarmService gets its own PrayerAlarmManager, because
     * prayerAlarmManager() is not cached.
     */
    private CreateNextPrayerAlarmService injectCreateNextPrayerAlarmService2(CreateNextPrayerAlarmService instance) {
        CreateNextPrayerAlarmService_MembersInjector.injectPrayerAlarmManager(instance, this.singletonCImpl.prayerAlarmManager());
        return instance;
    }

    /**
     * Receives the cached schedule location service and widgets manager, which are the same
     * instances the widgets and the home activity receive.
     */
    private TriggerOnPrayerTimeNotificationService injectTriggerOnPrayerTimeNotificationService2(TriggerOnPrayerTimeNotificationService instance) {
        TriggerOnPrayerTimeNotificationService_MembersInjector.injectScheduleLocationService(instance, this.singletonCImpl.bindScheduleLocationServiceProvider.get());
        TriggerOnPrayerTimeNotificationService_MembersInjector.injectWidgetsManager(instance, this.singletonCImpl.bindsWidgetsManagerProvider.get());
        return instance;
    }
}

/**
 * Builder that requires the Service instance before build().
 */
private static final class ServiceCBuilder implements PrayerTimeApplication_HiltComponents.ServiceC.Builder {
    private Service service;
    private final SingletonCImpl singletonCImpl;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ServiceC build() {
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new ServiceCImpl(this.singletonCImpl, this.service);
    }
}

/**
 * Fragment component. It stores its ancestors, injects two fragment types, and passes view-model
 * factory requests up to the activity component and view requests down to view-with-fragment
 * components.
 */
private static final class FragmentCImpl extends PrayerTimeApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectPrayerTimeNotificationFragment(PrayerTimeNotificationFragment prayerTimeNotificationFragment) {
        injectPrayerTimeNotificationFragment2(prayerTimeNotificationFragment);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
        injectSettingsFragment2(settingsFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates to the activity, so a fragment sees the same view-model keys as its host
        // activity, and a view-model builder tied to the same retained component.
        return this.activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call makes a new builder carrying all four ancestor references, including this
        // fragment component.
        return new ViewWithFragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragmentCImpl);
    }

    /**
     * Receives a new PrayerAlarmManager and the cached azaan repository. That repository is the
     * same instance the notification settings service holds.
     */
    private PrayerTimeNotificationFragment injectPrayerTimeNotificationFragment2(PrayerTimeNotificationFragment instance) {
        PrayerTimeNotificationFragment_MembersInjector.injectPrayerAlarmManager(instance, this.singletonCImpl.prayerAlarmManager());
        PrayerTimeNotificationFragment_MembersInjector.injectAzaanSettingsRepository(instance, this.singletonCImpl.bindAzaanRepositoryProvider.get());
        return instance;
    }

    /**
     * Injects six cached singletons. The theme manager here is the same one injected into the
     * application, so both refer to one theme state.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectHijriSettingsRepository(instance, this.singletonCImpl.bindsHijriSettingServiceProvider.get());
        SettingsFragment_MembersInjector.injectPremiumUpgradeService(instance, this.singletonCImpl.bindsPremiumUpgradeServiceProvider.get());
        SettingsFragment_MembersInjector.injectQuoteService(instance, this.singletonCImpl.bindsQuoteServiceProvider.get());
        SettingsFragment_MembersInjector.injectScheduleLocationService(instance, this.singletonCImpl.bindScheduleLocationServiceProvider.get());
        SettingsFragment_MembersInjector.injectThemeManager(instance, this.singletonCImpl.themeManagerProvider.get());
        SettingsFragment_MembersInjector.injectPrayerCalculationSettingsRepository(instance, this.singletonCImpl.bindPrayerCalculationSettingsRepositoryProvider.get());
        return instance;
    }

    /**
     * The body is empty, as is the one for NotificationTipDialogFragment below, so neither
     * fragment gets members from this component.
     */
    @Override
    public void injectCalendar2Fragment(Calendar2Fragment calendar2Fragment) {
    }

    @Override
    public void injectNotificationTipDialogFragment(NotificationTipDialogFragment notificationTipDialogFragment) {
    }
}

/**
 * Builder for the fragment component, which requires the Fragment before build().
 */
private static final class FragmentCBuilder implements PrayerTimeApplication_HiltComponents.FragmentC.Builder {
    private Fragment fragment;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    private final ActivityCImpl activityCImpl;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.FragmentC build() {
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, this.fragment);
    }
}

/**
 * Sits between the singleton component and each activity. It caches one ActivityRetainedLifecycle
 * and is the parent passed to activity components and view-model builders.
 */
private static final class ActivityRetainedCImpl extends PrayerTimeApplication_HiltComponents.ActivityRetainedC {
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;
    private final ActivityRetainedCImpl activityRetainedCImpl = this;
    private final SingletonCImpl singletonCImpl;

    /**
     * The SavedStateHandleHolder is accepted but not kept, since no binding here uses it.
     */
    ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
        this.singletonCImpl = singletonCImpl;
        initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
        // DoubleCheck keeps one lifecycle object per retained component, so
        // getActivityRetainedLifecycle() returns the same object on every call.
        this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new activity builder under this retained component, so all activities
        // built through it share the same lifecycle object.
        return new ActivityCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return this.provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // Only id 0 exists, and it asks the lifecycle module for a new lifecycle object, which
            // the DoubleCheck wrapper then caches.
            switch (this.id) {
                case 0:
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                default:
                    throw new AssertionError(this.id);
            }
        }
    }
}

/**
 * Builder for the retained component, which requires a non-null SavedStateHandleHolder before
 * build().
 */
private static final class ActivityRetainedCBuilder implements PrayerTimeApplication_HiltComponents.ActivityRetainedC.Builder {
    private SavedStateHandleHolder savedStateHandleHolder;
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ActivityRetainedC build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedCImpl(this.singletonCImpl, this.savedStateHandleHolder);
    }
}

/**
 * Activity component, built once per activity. It caches the home scene's interactors, presenters,
 * navigators, view models, data store, permission services and card-item factories, and it injects
 * HomeActivity.
 */
private static final class ActivityCImpl extends PrayerTimeApplication_HiltComponents.ActivityC {
    Provider<ExactAlarmPermissionService> bindExactAlarmPermissionProvider;
    Provider<ExactAlarmPermissionServiceImpl> exactAlarmPermissionServiceImplProvider;
    /**
     * factoryProvider through factoryProvider8 cache the card-item factories for ids 16 to 23.
     * Each factory's create() builds a new item.
     */
    Provider<TipCardItem.Factory> factoryProvider;
    Provider<UpgradePromoRvItem.Factory> factoryProvider2;
    Provider<AdCardItem.Factory> factoryProvider3;
    Provider<QuoteCardItem.Factory> factoryProvider4;
    Provider<AlarmPermissionCardItem.Factory> factoryProvider5;
    Provider<WidgetPromoRvItem.Factory> factoryProvider6;
    Provider<FastingProgressCardItem.Factory> factoryProvider7;
    Provider<ProductPromoCardItem.Factory> factoryProvider8;
    Provider<HomeInteractor> homeInteractorProvider;
    Provider<HomeNavigator> homeNavigatorProvider;
    Provider<HomePresenter> homePresenterProvider;
    Provider<ImsakInteractor> imsakInteractorProvider;
    Provider<ImsakPresenter> imsakPresenterProvider;
    Provider<AppCompatActivity> provideActivityProvider;
    Provider<HomeDataStore> provideDataStoreProvider;
    Provider<HomeViewModel> provideHomeViewModelProvider;
    Provider<ImsakViewModel> provideImsakViewModelProvider;
    Provider<ScheduleViewModel> provideScheduleViewModelProvider;
    Provider<RequestLocationPermissionServiceImpl> requestLocationPermissionServiceImplProvider;
    Provider<RequestNotificationPermissionServiceImpl> requestNotificationPermissionServiceImplProvider;
    Provider<ScheduleInteractor> scheduleInteractorProvider;
    Provider<ScheduleNavigator> scheduleNavigatorProvider;
    Provider<SchedulePresenter> schedulePresenterProvider;
    private final ActivityCImpl activityCImpl = this;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * Kept because ids 1, 10, 12 and 20 build objects from the raw Activity.
     */
    private final Activity activity;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activity = activityParam;
        initialize(activityParam);
    }

    /**
     * Builds a TipServiceImpl that is distinct from the singleton one at id 39. HomeInteractor
     * receives one of these each time it is built, which happens once per activity component
     * because homeInteractorProvider is cached.
     */
    TipServiceImpl tipServiceImpl() {
        return new TipServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.singletonCImpl.bindTipRepositoryProvider.get());
    }

    /**
     * Fields are assigned roughly in dependency order, for example home view model (3) before
     * presenter (2) and schedule view model (11) before presenter (10). Since no get() runs here,
     * only completion before HomeActivity injection actually matters.
     */
    private void initialize(final Activity activityParam) {
        this.provideActivityProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 1));
        this.provideHomeViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 3));
        this.homePresenterProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 2));
        this.homeNavigatorProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 4));
        this.provideDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 5));
        this.requestLocationPermissionServiceImplProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 6));
        this.exactAlarmPermissionServiceImplProvider = new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 7);
        // The exact-alarm permission service is the one activity binding with a separate bare
        // provider field. Both the home interactor and AlarmPermissionCardItem read it through
        // this cached wrapper.
        this.bindExactAlarmPermissionProvider = DoubleCheck.provider(this.exactAlarmPermissionServiceImplProvider);
        this.requestNotificationPermissionServiceImplProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 8));
        this.homeInteractorProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 0));
        this.provideScheduleViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 11));
        this.schedulePresenterProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 10));
        this.scheduleNavigatorProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 12));
        this.scheduleInteractorProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 9));
        this.provideImsakViewModelProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 15));
        this.imsakPresenterProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 14));
        this.imsakInteractorProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 13));
        // SingleCheck caches each card-item factory. A duplicate made by a race on the first call
        // would behave the same, since each factory only reads the components it refers to.
        this.factoryProvider = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 16));
        this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 17));
        this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 18));
        this.factoryProvider4 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 19));
        this.factoryProvider5 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 20));
        this.factoryProvider6 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 21));
        this.factoryProvider7 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 22));
        this.factoryProvider8 = SingleCheck.provider(new SwitchingProvider(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl, 23));
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
        injectHomeActivity2(homeActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Creates a new internal factory on each call, built from this activity's view-model keys
        // and a fresh ViewModelCBuilder tied to this retained component.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Values come from each view model's KeyModule.provide(). The map lists the same six
        // classes as ViewModelCImpl.getHiltViewModelMap, keyed by class-name string.
        return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(6)
                .put(Calendar2ViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Calendar2ViewModel_HiltModules.KeyModule.provide())
                .put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide())
                .put(ImsakViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImsakViewModel_HiltModules.KeyModule.provide())
                .put(NotificationTipViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationTipViewModel_HiltModules.KeyModule.provide())
                .put(ScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ScheduleViewModel_HiltModules.KeyModule.provide())
                .put(SharedVitaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SharedVitaViewModel_HiltModules.KeyModule.provide())
                .build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Each call makes a new view-model builder that shares this activity's singleton and
        // retained ancestors.
        return new ViewModelCBuilder(this.singletonCImpl, this.activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder(this.singletonCImpl, this.activityRetainedCImpl, this.activityCImpl);
    }

    /**
     * SchedulePresenter gets its view model assigned after construction, so inside the presenter's
     * constructor that field is not yet set. The same holds for the interactor and presenter
     * helpers below.
     */
    private SchedulePresenter injectSchedulePresenter(SchedulePresenter instance) {
        SchedulePresenter_MembersInjector.injectViewModel(instance, this.provideScheduleViewModelProvider.get());
        return instance;
    }

    private ScheduleInteractor injectScheduleInteractor(ScheduleInteractor instance) {
        ScheduleInteractor_MembersInjector.injectDataStoreViewModel(instance, this.provideDataStoreProvider.get());
        return instance;
    }

    private ImsakPresenter injectImsakPresenter(ImsakPresenter instance) {
        ImsakPresenter_MembersInjector.injectImsakViewModel(instance, this.provideImsakViewModelProvider.get());
        return instance;
    }

    private ImsakInteractor injectImsakInteractor(ImsakInteractor instance) {
        ImsakInteractor_MembersInjector.injectDataStoreViewModel(instance, this.provideDataStoreProvider.get());
        return instance;
    }

    /**
     * Injects sixteen members in a fixed order. The first get() of homeInteractorProvider builds
     * the activity, home view model, presenter, navigator, data store and permission services it
     * needs, and later lines reuse those cached objects. For example, the ScheduleViewModel
     * injected here is the same instance held inside SchedulePresenter.
     */
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
        HomeActivity_MembersInjector.injectInteractor(instance, this.homeInteractorProvider.get());
        HomeActivity_MembersInjector.injectViewModel(instance, this.provideHomeViewModelProvider.get());
        HomeActivity_MembersInjector.injectCampaignManager(instance, this.singletonCImpl.campaignManagerProvider.get());
        HomeActivity_MembersInjector.injectScheduleLocationService(instance, this.singletonCImpl.bindScheduleLocationServiceProvider.get());
        HomeActivity_MembersInjector.injectScheduleInteractor(instance, this.scheduleInteractorProvider.get());
        HomeActivity_MembersInjector.injectScheduleViewModel(instance, this.provideScheduleViewModelProvider.get());
        HomeActivity_MembersInjector.injectImsakInteractor(instance, this.imsakInteractorProvider.get());
        HomeActivity_MembersInjector.injectImsakViewModel(instance, this.provideImsakViewModelProvider.get());
        HomeActivity_MembersInjector.injectTipCardItemFactory(instance, this.factoryProvider.get());
        HomeActivity_MembersInjector.injectUpgradePromoItemFactory(instance, this.factoryProvider2.get());
        HomeActivity_MembersInjector.injectAdCardItemFactory(instance, this.factoryProvider3.get());
        HomeActivity_MembersInjector.injectQuoteItemFactory(instance, this.factoryProvider4.get());
        HomeActivity_MembersInjector.injectAlarmPermissionItemFactory(instance, this.factoryProvider5.get());
        HomeActivity_MembersInjector.injectWidgetPromoItemFactory(instance, this.factoryProvider6.get());
        HomeActivity_MembersInjector.injectFastingProgressItemFactory(instance, this.factoryProvider7.get());
        HomeActivity_MembersInjector.injectProductPromoItemFactory(instance, this.factoryProvider8.get());
        return instance;
    }

    /**
     * The body is empty, as are the two below, so MainActivity, PrayerNotificationSettingActivity
     * and SettingsActivity get no members from this component.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectPrayerNotificationSettingActivity(PrayerNotificationSettingActivity prayerNotificationSettingActivity) {
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
    }

    // Creates the activity-scoped binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.id = id;
        }

        @Override
        public T get() {
            // Every call builds a new object. Ids 0 to 15 are wrapped in DoubleCheck and so are
            // built once per activity, while ids 16 to 23 are card-item factories wrapped in
            // SingleCheck.
            switch (this.id) {
                case 0:
                    // HomeInteractor takes 25 arguments that mix activity-cached objects,
                    // singleton-cached services and fresh ones: tipServiceImpl,
                    // quranPromoServiceImpl, usageStatsRepositoryImpl and logEventServiceImpl. The
                    // quote service is passed as its Provider rather than an instance, so the
                    // interactor decides when QuoteService, and with it the quote database, is
                    // first created.
                    return (T) new HomeInteractor(this.activityCImpl.provideActivityProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule), this.activityCImpl.homePresenterProvider.get(), this.activityCImpl.homeNavigatorProvider.get(), this.activityCImpl.provideDataStoreProvider.get(), this.activityCImpl.requestLocationPermissionServiceImplProvider.get(), this.singletonCImpl.bindScheduleLocationServiceProvider.get(), this.singletonCImpl.bindScheduleServiceProvider.get(), this.activityCImpl.tipServiceImpl(), this.singletonCImpl.bindsDisplaySettingsServiceProvider.get(), this.singletonCImpl.bindsPremiumUpgradeServiceProvider.get(), this.singletonCImpl.bindsAppSettingsServiceProvider.get(), this.singletonCImpl.bindPrayerOffsetsServiceProvider.get(), this.singletonCImpl.bindsHijriCalculatorServiceProvider.get(), this.singletonCImpl.quranPromoServiceImpl(), this.singletonCImpl.usageStatsRepositoryImpl(), this.singletonCImpl.bindsHijriCorrectionServiceProvider.get(), this.singletonCImpl.bindsHijriSettingServiceProvider.get(), this.singletonCImpl.bindsAdChooserServiceProvider.get(), this.activityCImpl.bindExactAlarmPermissionProvider.get(), this.activityCImpl.requestNotificationPermissionServiceImplProvider.get(), this.singletonCImpl.bindsWidgetsManagerProvider.get(), this.singletonCImpl.logEventServiceImpl(), this.singletonCImpl.bindsQuoteServiceProvider, this.singletonCImpl.bindsMoonPhaseServiceProvider.get());
                case 1:
                    // HomeModule derives the AppCompatActivity from the stored Activity. The
                    // activity-scoped objects below all use this cached result.
                    return (T) HomeModule_ProvideActivityFactory.provideActivity(this.activityCImpl.activity);
                case 2:
                    return (T) new HomePresenter(this.activityCImpl.provideHomeViewModelProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 3:
                    // The home, schedule and imsak view models (ids 3, 11 and 15) each come from
                    // HomeModule with the cached AppCompatActivity, and are then cached per
                    // activity component.
                    return (T) HomeModule_ProvideHomeViewModelFactory.provideHomeViewModel(this.activityCImpl.provideActivityProvider.get());
                case 4:
                    return (T) new HomeNavigator(this.activityCImpl.provideActivityProvider.get(), this.singletonCImpl.logEventServiceImpl());
                case 5:
                    return (T) HomeModule_ProvideDataStoreFactory.provideDataStore(this.activityCImpl.provideActivityProvider.get());
                case 6:
                    return (T) new RequestLocationPermissionServiceImpl(this.activityCImpl.provideActivityProvider.get());
                case 7:
                    return (T) new ExactAlarmPermissionServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
                case 8:
                    return (T) new RequestNotificationPermissionServiceImpl(this.activityCImpl.provideActivityProvider.get());
                case 9:
                    // The interactor's presenter and navigator come from ids 10 and 12, and its
                    // notification, app, display and calculation settings come from the singleton
                    // component. The data store is injected after construction.
                    return (T) this.activityCImpl.injectScheduleInteractor(ScheduleInteractor_Factory.newInstance(this.activityCImpl.schedulePresenterProvider.get(), this.activityCImpl.scheduleNavigatorProvider.get(), this.singletonCImpl.bindNotificationSettingsServiceProvider.get(), this.singletonCImpl.bindsAppSettingsServiceProvider.get(), this.singletonCImpl.bindsDisplaySettingsServiceProvider.get(), this.singletonCImpl.bindPrayerCalculationSettingsServiceProvider.get()));
                case 10:
                    // SchedulePresenter is built from the raw Activity rather than the
                    // AppCompatActivity of id 1.
                    return (T) this.activityCImpl.injectSchedulePresenter(SchedulePresenter_Factory.newInstance(this.activityCImpl.activity));
                case 11:
                    return (T) HomeModule_ProvideScheduleViewModelFactory.provideScheduleViewModel(this.activityCImpl.provideActivityProvider.get());
                case 12:
                    return (T) new ScheduleNavigator(this.activityCImpl.activity);
                case 13:
                    // In the imsak chain, the interactor (13) needs the presenter (14), which gets
                    // the imsak view model (15) injected after construction. The interactor then
                    // has the shared data store (5) injected.
                    return (T) this.activityCImpl.injectImsakInteractor(ImsakInteractor_Factory.newInstance(this.activityCImpl.imsakPresenterProvider.get()));
                case 14:
                    return (T) this.activityCImpl.injectImsakPresenter(ImsakPresenter_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule)));
                case 15:
                    return (T) HomeModule_ProvideImsakViewModelFactory.provideImsakViewModel(this.activityCImpl.provideActivityProvider.get());
                case 16:
                    // Each card-item factory returns a new item per create() call and reads its
                    // services from the singleton or activity component at that moment.
                    return (T) new TipCardItem.Factory() {
                        @Override
                        public TipCardItem create(FragmentManager fragmentManager) {
                            return new TipCardItem(ApplicationContextModule_ProvideContextFactory.provideContext(SwitchingProvider.this.singletonCImpl.applicationContextModule), fragmentManager, SwitchingProvider.this.singletonCImpl.bindTipServiceProvider.get());
                        }
                    };
                case 17:
                    return (T) new UpgradePromoRvItem.Factory() {
                        @Override
                        public UpgradePromoRvItem create() {
                            return new UpgradePromoRvItem(ApplicationContextModule_ProvideContextFactory.provideContext(SwitchingProvider.this.singletonCImpl.applicationContextModule), SwitchingProvider.this.singletonCImpl.bindsPremiumUpgradeServiceProvider.get());
                        }
                    };
                case 18:
                    return (T) new AdCardItem.Factory() {
                        @Override
                        public AdCardItem create(AppCompatActivity activity) {
                            // Uses the activity passed to create(), not this component's stored
                            // activity. AlarmPermissionCardItem (id 20) uses the stored Activity
                            // instead.
                            return new AdCardItem(activity, SwitchingProvider.this.singletonCImpl.campaignManagerProvider.get());
                        }
                    };
                case 19:
                    return (T) new QuoteCardItem.Factory() {
                        @Override
                        public QuoteCardItem create(Context context) {
                            return new QuoteCardItem(context, SwitchingProvider.this.singletonCImpl.bindsQuoteServiceProvider.get());
                        }
                    };
                case 20:
                    return (T) new AlarmPermissionCardItem.Factory() {
                        @Override
                        public AlarmPermissionCardItem create() {
                            return new AlarmPermissionCardItem(SwitchingProvider.this.activityCImpl.activity, SwitchingProvider.this.activityCImpl.bindExactAlarmPermissionProvider.get());
                        }
                    };
                case 21:
                    return (T) new WidgetPromoRvItem.Factory() {
                        @Override
                        public WidgetPromoRvItem create() {
                            return new WidgetPromoRvItem(ApplicationContextModule_ProvideContextFactory.provideContext(SwitchingProvider.this.singletonCImpl.applicationContextModule), SwitchingProvider.this.singletonCImpl.bindsPremiumUpgradeServiceProvider.get());
                        }
                    };
                case 22:
                    return (T) new FastingProgressCardItem.Factory() {
                        @Override
                        public FastingProgressCardItem create(AppCompatActivity activity) {
                            // Shares the activity-cached HomeDataStore with the home, schedule and
                            // imsak interactors, so all of them and these cards see one data
                            // store.
                            return new FastingProgressCardItem(SwitchingProvider.this.activityCImpl.provideDataStoreProvider.get(), activity);
                        }
                    };
                case 23:
                    return (T) new ProductPromoCardItem.Factory() {
                        @Override
                        public ProductPromoCardItem create(AppCompatActivity activity) {
                            // Each product-promo item gets its own LogEventServiceImpl, but the
                            // singleton campaign manager and schedule location service.
                            return new ProductPromoCardItem(activity, SwitchingProvider.this.singletonCImpl.logEventServiceImpl(), SwitchingProvider.this.singletonCImpl.campaignManagerProvider.get(), SwitchingProvider.this.singletonCImpl.bindScheduleLocationServiceProvider.get());
                        }
                    };
                default:
                    // Not reached for the ids assigned in initialize, which cover exactly 0 to 23.
                    throw new AssertionError(this.id);
            }
        }
    }
}

/**
 * Builder for the activity component, which requires the Activity. The ancestor components come
 * from the retained component that created this builder.
 */
private static final class ActivityCBuilder implements PrayerTimeApplication_HiltComponents.ActivityC.Builder {
    private Activity activity;
    private final SingletonCImpl singletonCImpl;
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public PrayerTimeApplication_HiltComponents.ActivityC build() {
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new ActivityCImpl(this.singletonCImpl, this.activityRetainedCImpl, this.activity);
    }
}
}
