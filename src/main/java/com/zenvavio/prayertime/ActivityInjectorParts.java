package com.zenvavio.prayertime;

/**
 * The ActivityInjector case of MainActivity, which stays out of the build (its RootBinding,
 * ColorResolver and ViewUtils are not in the sources; nothing starts it). The other cases are in
 * ActivityInjector (kinds 8 and 9 inject no fields). The first commit's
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
}
