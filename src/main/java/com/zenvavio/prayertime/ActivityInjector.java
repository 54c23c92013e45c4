/*
 * Injects dependencies into activities once their context becomes available. An instance holds one
 * activity and an integer kind, and onContextAvailable switches on that kind to a static inject
 * method for the matching activity class. Each inject method first checks and sets a flag on the
 * activity, so repeated callbacks do nothing, then casts the activity's generatedComponent() and
 * either copies provider values and newly built objects into its fields or only performs the cast.
 * Kind 12 sets up the AppCompat delegate instead of injecting. Every cast assumes the kind matches
 * the activity's real class; a mismatch throws ClassCastException.
 */
package com.zenvavio.prayertime;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import com.zenvavio.prayertime.settings.HijriAdjustmentFragmentInjector;
import com.zenvavio.prayertime.settings.HijriSettingsActivity;
import com.zenvavio.prayertime.settings.HijriSettingsInjector;
import com.zenvavio.prayertime.settings.SettingsActivity;

import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.scene.home.HomeMarker;
import com.zenvavio.prayertime.scene.home.HomeViewModel;
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem;
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleInteractor;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;
import com.zenvavio.prayertime.scene.home.tips.TipCardItem;
import com.zenvavio.prayertime.scene.home.ad.AdCardItem;
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem;
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem;
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem;
import com.zenvavio.prayertime.scene.home.view.HomeActivity;
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem;
import com.zenvavio.quran.module.user.repository.impl.UserRepositoryImpl;
import app.settings.SettingsReader;
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;
import com.zenvavio.quran.module.donation.DonationPromptChecker;
import com.zenvavio.quran.module.setting.service.impl.LocaleInitServiceImpl;
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl;
import com.zenvavio.quran.scene.home.QuranHomeActivity;
import com.zenvavio.quran.scene.signin.SignInActivity;
import com.zenvavio.quran.scene.signin.SignInMarker;

/**
 * As an OnContextAvailableListener, the work runs when the activity dispatches its
 * context-available event, not when this object is built.
 */
public final class ActivityInjector implements OnContextAvailableListener {

  /**
   * The activity to inject; each switch case casts it to the class its kind stands for.
   */
  public final AppCompatActivity target;
  /**
   * Chooses the switch branch; final, so one listener always injects the same way.
   */
  public final int kind;

  public ActivityInjector(AppCompatActivity target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public final void onContextAvailable(@NonNull Context context) {
    // Kinds 0 to 11 map to fixed activity classes, kind 12 to the AppCompat delegate; the case
    // of MainActivity, which stays out of the build, is in ActivityInjectorParts.
    switch (kind) {
      case 1:
        injectHomeActivity((HomeActivity) target);
        break;
      case 2:
        injectHijriSettingsActivity((HijriSettingsActivity) target);
        break;
      case 3:
        injectSettingsActivity((SettingsActivity) target);
        break;
      case 4:
        // Widgets.
        injectWidgetSettingsActivity((com.zenvavio.prayertime.widget.WidgetSettingsActivity) target);
        break;
      case 5:
        injectQuranHomeActivity((QuranHomeActivity) target);
        break;
      // Sign-in only sets its flag and checks that the component implements SignInMarker;
      // getClass() on the cast result forces the cast to run without using the value.
      case 11:
        SignInActivity signInActivity = (SignInActivity) target;
        if (!signInActivity.injected) {
          signInActivity.injected = true;
          ((SignInMarker) signInActivity.generatedComponent()).getClass();
        }
        break;
      case 10:
        injectQuranSettingsActivity((com.zenvavio.quran.scene.setting.SettingsActivity) target);
        break;
      case 6:
        // Quran readers.
        injectReadJuzActivity((com.zenvavio.quran.scene.readjuz.ReadJuzActivity) target);
        break;
      case 7:
        injectReadSuratActivity((com.zenvavio.quran.scene.readsurat.ReadSuratActivity) target);
        break;
      // The view factory is installed before delegate.onCreate so later inflation goes through the
      // delegate. The restored bundle under "androidx:appcompat" is consumed, so it is null on a
      // fresh start and on any later consume.
      case 12:
        AppCompatActivity activity = target;
        AppCompatDelegate delegate = activity.getDelegate();
        delegate.installViewFactory();
        delegate.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
        break;
      // Kinds 8 and 9 break here rather than reach default, which would cast them to
      // PrayerNotificationSettingActivity and throw.
      case 8:
      case 9:
        break;
      default:
        // Kind 0 (MainActivity, out of the build) is in ActivityInjectorParts; 8 ReciterDetailActivity and
        // 9 ReciterListActivity inject no fields. Any other kind is PrayerNotificationSettingActivity.
        injectPrayerNotificationSettingActivity(
            (com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity) target);
        break;
    }
  }

  /**
   * Sets the injected flag before doing any work, so a second call on the same activity returns at
   * once and fields are assigned at most once.
   */
  static void injectHomeActivity(HomeActivity activity) {
    if (activity.getInjected()) {
      return;
    }
    activity.setInjected(true);
    // The screen-level objects come from the activity component's numbered providers; each cast
    // must match what that provider returns, or injection throws.
    ActivityComponent activityComponent = (ActivityComponent) activity.generatedComponent();
    activity.interactor = (HomeMarker) activityComponent.provider8.get();
    activity.viewModel = (HomeViewModel) activityComponent.provider1.get();
    // App-wide services come from the singleton component that the activity component holds.
    DependencyContainer singletonComponent = activityComponent.singletonComponent;
    activity.displaySettingsService = (DisplaySettingsService) singletonComponent.getDisplaySettingsServiceProvider().get();
    // Fetched from its provider and then dropped.
    ScheduleLocationService scheduleLocationService = (ScheduleLocationService) singletonComponent.getScheduleLocationServiceProvider().get();
    activity.scheduleHelper = (ScheduleInteractor) activityComponent.provider12.get();
    activity.scheduleFormatter = (ScheduleViewModel) activityComponent.provider9.get();
    activity.imsakCard = (ImsakInteractor) activityComponent.provider15.get();
    activity.imsakTimer = (ImsakViewModel) activityComponent.provider13.get();
    // The card factories, one per feed card.
    activity.prayerTimeRepo = (TipCardItem.Factory) activityComponent.provider16.get();
    activity.prayerSettings = (UpgradePromoRvItem.Factory) activityComponent.provider17.get();
    activity.prayerTimer = (WidgetPromoRvItem.Factory) activityComponent.provider21.get();
    activity.prayerSound = (FastingProgressCardItem.Factory) activityComponent.provider22.get();
    activity.prayerNotifier = (ProductPromoCardItem.Factory) activityComponent.provider23.get();
    // s2-home: the ad, quote and alarm-permission card factories.
    activity.prayerCalendar = (AdCardItem.Factory) activityComponent.provider18.get();
    activity.prayerLocation = (QuoteCardItem.Factory) activityComponent.provider19.get();
    activity.prayerAlarm = (AlarmPermissionCardItem.Factory) activityComponent.provider20.get();
    // The user repository is built with new from the application context rather than taken from a
    // provider, so this activity gets its own instance.
    activity.userRepository = new UserRepositoryImpl(
        dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.getComponent()));
  }

  /** Runs once per activity; the component only has to be the activity's own. */
  static void injectHijriSettingsActivity(HijriSettingsActivity activity) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((HijriAdjustmentFragmentInjector) activity.generatedComponent()).getClass();
  }

  // settings
  static void injectSettingsActivity(SettingsActivity activity) {
    // Same once-only guard as the others; the cast only verifies that the component implements
    // HijriSettingsInjector.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((HijriSettingsInjector) activity.generatedComponent()).getClass();
  }

  // Quran settings.
  static void injectQuranSettingsActivity(com.zenvavio.quran.scene.setting.SettingsActivity activity) {
    // This activity exposes its flag through getInjected/setInjected instead of a public field.
    if (activity.getInjected()) {
      return;
    }
    activity.setInjected(true);
    ((com.zenvavio.quran.scene.setting.SettingsListener) activity.generatedComponent()).getClass();
  }

  // Quran readers.
  static void injectReadJuzActivity(com.zenvavio.quran.scene.readjuz.ReadJuzActivity activity) {
    // The guard here is componentInjected; the component is cast through ReadJuzCallbacks and then
    // to ActivityComponent, and both casts are checked at run time.
    if (activity.componentInjected) {
      return;
    }
    activity.componentInjected = true;
    activity.userRepository = ((ActivityComponent) (com.zenvavio.quran.scene.readjuz.ReadJuzCallbacks) activity.generatedComponent()).singletonComponent.createUserRepository();
  }

  /**
   * Mirrors injectReadJuzActivity: a once-only guard, then a user repository created by the
   * singleton component.
   */
  static void injectReadSuratActivity(com.zenvavio.quran.scene.readsurat.ReadSuratActivity activity) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    activity.userRepository = ((ActivityComponent) (com.zenvavio.quran.scene.readsurat.ReadSuratCallbacks) activity.generatedComponent()).singletonComponent.createUserRepository();
  }

  // Quran home: the home's services from the graph and the application context.
  static void injectQuranHomeActivity(QuranHomeActivity activity) {
    // The guard flag for this activity is named initialized.
    if (activity.initialized) {
      return;
    }
    activity.initialized = true;
    ActivityComponent activityComponent = (ActivityComponent) activity.generatedComponent();
    DependencyContainer singletonComponent = activityComponent.singletonComponent;
    // Fetched once and shared by the three objects built with new below.
    Context applicationContext = DependencyContainerKt.getContext(singletonComponent.getComponent());
    activity.userRepository = singletonComponent.createUserRepository();
    activity.donationPromptChecker = (DonationPromptChecker) singletonComponent.getDonationPromptCheckerProvider().get();
    activity.themeManager = (ThemeManager) singletonComponent.getThemeManagerProvider().get();
    // Must be assigned before the next statement, which passes activity.settingsRepository into
    // LocaleInitServiceImpl; reordering would pass null.
    activity.settingsRepository = new SettingsReader(applicationContext, 0);
    activity.localeInitService = new LocaleInitServiceImpl(applicationContext, activity.settingsRepository,
        (PrayerLocationLocaleCountryProvider) singletonComponent.getAnalyticsSink().get());
    activity.usageCounterService = new UsageCounterServiceImpl(applicationContext);
    activity.reciterManager = singletonComponent.createReciterManager();
  }

  // Widgets: the settings screen edits the looks that the widget providers draw with.
  static void injectWidgetSettingsActivity(com.zenvavio.prayertime.widget.WidgetSettingsActivity activity) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    // The widgets manager is taken from a provider on the singleton component, reached through the
    // activity component after two checked casts.
    activity.widgetsManager = (widget.WidgetsManager) ((ActivityComponent) (com.zenvavio.prayertime.widget.WidgetActionListener) activity.generatedComponent()).singletonComponent.getWidgetsManager().get();
  }

  // s3-graph: the notification settings tabs' activity (the default kind), from ActivityInjectorParts.
  static void injectPrayerNotificationSettingActivity(
      com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity activity) {
    if (activity.injected) {
      return;
    }
    // Only the flag is set; the cast checks the component type and injects no fields.
    activity.injected = true;
    ((com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity_GeneratedInjector) activity.generatedComponent()).getClass();
  }
}
