package com.zenvavio.prayertime;

import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity;
import com.zenvavio.prayertime.module.campaign.service.CampaignManager;
import com.zenvavio.prayertime.module.quransetting.service.impl.PrayerLocationLocaleCountryProvider;
import com.zenvavio.prayertime.scene.home.HomeMarker;
import com.zenvavio.prayertime.scene.home.HomeViewModel;
import com.zenvavio.prayertime.scene.home.imsak.ImsakInteractor;
import com.zenvavio.prayertime.scene.home.imsak.ImsakViewModel;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleContract;
import com.zenvavio.prayertime.scene.home.schedule.ScheduleViewModel;
import com.zenvavio.prayertime.scene.home.view.HomeActivity;
import com.zenvavio.prayertime.scene.home.view.HomeViewContract;
import com.zenvavio.prayertime.widget.WidgetActionListener;
import com.zenvavio.prayertime.widget.WidgetSettingsActivity;
import com.zenvavio.quran.module.donation.DonationPromptChecker;
import com.zenvavio.quran.module.setting.service.impl.LocaleInitServiceImpl;
import com.zenvavio.quran.module.stats.service.impl.UsageCounterServiceImpl;
import com.zenvavio.quran.scene.home.HomeCallbacks;
import com.zenvavio.quran.scene.home.QuranHomeActivity;
import com.zenvavio.quran.scene.readjuz.ReadJuzActivity;
import com.zenvavio.quran.scene.readjuz.ReadJuzCallbacks;
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity;
import com.zenvavio.quran.scene.readsurat.ReadSuratCallbacks;
import com.zenvavio.quran.scene.reciterlist.ReciterDetailActivity;
import com.zenvavio.quran.scene.reciterlist.ReciterDetailListener;
import com.zenvavio.quran.scene.reciterlist.ReciterListActivity;
import com.zenvavio.quran.scene.reciterlist.ReciterListListener;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.zenvavio.prayertime.activity.PrayerNotificationSettingActivity_GeneratedInjector;
import com.zenvavio.prayertime.module.generalsetting.service.DisplaySettingsService;
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.theme.service.ThemeManager;
import com.zenvavio.prayertime.module.widgetmanagement.service.WidgetsManager;
import com.zenvavio.prayertime.scene.home.ad.AdCardItem;
import com.zenvavio.prayertime.scene.home.alarmpermission.AlarmPermissionCardItem;
import com.zenvavio.prayertime.scene.home.fastingprogress.FastingProgressCardItem;
import com.zenvavio.prayertime.scene.home.productpromo.ProductPromoCardItem;
import com.zenvavio.prayertime.scene.home.quote.QuoteCardItem;
import com.zenvavio.prayertime.scene.home.tips.TipCardItem;
import com.zenvavio.prayertime.scene.home.upgradepromo.UpgradePromoRvItem;
import com.zenvavio.prayertime.scene.home.widgetpromo.WidgetPromoRvItem;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The ActivityInjector cases of the activities not in the build yet. Each method moves back into
 * ActivityInjector, with its case under its kind, when its activity compiles. The first commit's
 * switch: 0 MainActivity, 1 HomeActivity, 2 HijriSettingsActivity, 3 SettingsActivity,
 * 4 WidgetSettingsActivity, 5 QuranHomeActivity, 6 ReadJuzActivity, 7 ReadSuratActivity,
 * 8 ReciterDetailActivity, 9 ReciterListActivity, 10 the Quran SettingsActivity,
 * 12 the AppCompat delegate, any other kind PrayerNotificationSettingActivity.
 */
final class ActivityInjectorParts {

  /**
   * Each inject method sets its flag before doing any work, so a second call on the same activity
   * returns at once and fields are assigned at most once.
   */
  static void injectMainActivity(MainActivity activity) {
    if (activity.injected) {
      return;
    }
    // The cast below only checks the generated component's type. A mismatch throws
    // ClassCastException, and no field is set.
    activity.injected = true;
    ((MainActivityComponent) activity.generatedComponent()).getClass();
  }
  static void injectReadJuzActivity(ReadJuzActivity activity) {
    if (activity.componentInjected) {
      return;
    }
    activity.componentInjected = true;
    activity.userRepository = DependencyContainerParts.createUserRepository(((ActivityComponent) (ReadJuzCallbacks) activity.generatedComponent()).singletonComponent);
  }
  static void injectReadSuratActivity(ReadSuratActivity activity) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    activity.userRepository = DependencyContainerParts.createUserRepository(((ActivityComponent) (ReadSuratCallbacks) activity.generatedComponent()).singletonComponent);
  }
  static void injectPrayerNotificationSettingActivity(PrayerNotificationSettingActivity activity) {
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    ((PrayerNotificationSettingActivity_GeneratedInjector) activity.generatedComponent()).getClass();
  }
  // ReciterDetailActivity (8) and ReciterListActivity (9) inject no fields: their view models come
  // from the view model component (recitation, issue 14).
}
