/*
 * Shows the notification settings for one prayer kind as tabs in a ViewPager. The prayer kind
 * comes from the "prayer_kind" intent extra. onCreate picks a set of tab titles from that kind;
 * for Fajr it also uses the country code of the chosen calculation method and the Ramadan imsak
 * check. It hands the titles to NotificationSettingPagerAdapter and then links a TabLayout to the
 * pager. The home button finishes the activity, and the ActionBar tab callbacks map tab tags onto
 * pager pages.
 */
package com.zenvavio.prayertime.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;

import com.zenvavio.prayertime.PrayerTimeConstants;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.adapter.NotificationSettingPagerAdapter;
import com.zenvavio.prayertime.fragment.PrayerTimeScheduleFragment;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.util.AppUtil;
import com.zenvavio.prayertime.util.PrayerTimeUtil;
import com.zenvavio.prayertime.util.RamadanUtil;

public class PrayerTimeNotificationActivity extends AppCompatActivity implements ActionBar.TabListener {
    private ViewPager settingViewPager;
    private SharedPreferences notificationPreferences;
    private String TAG = "PrayerTimeNotificationActivity";

    private PrayerKindEnum prayerKind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS only exists from Lollipop (API 21) on, so older
        // devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Runs before super.onCreate and setContentView, so whatever it changes on the activity is
        // already in place when the layout is inflated.
        AppUtil.updateThemeBasedOnNextPrayerDistance(this);
        super.onCreate(savedInstanceState);

        AppUtil.setAppLanguage(this);
        setContentView(R.layout.prayer_time_notification_activity);


        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException when the extra is missing, so callers must always pass a valid
        // PrayerKindEnum name.
        this.prayerKind = PrayerKindEnum.valueOf(getIntent().getStringExtra("prayer_kind"));

        setTitle(String.format(getString(R.string.prayer_time_notification_page_title), PrayerTimeUtil.resolvePrayerName(this, prayerKind)));

        String[] tabTitles;
        // DHUHR and JUMAH share one three-tab set, with a before-Jumah tab between the on-time and
        // before-time tabs.
        if (isDuhr()) {
            tabTitles = new String[]{
                    getString(R.string.prayer_time_on_prayer_time),
                    getString(R.string.prayer_times_before_jumah),
                    getString(R.string.prayer_time_before_prayer_time),
            };
        } else if (isFajr()) {
            String countryCode = PrayerTimeScheduleFragment.getCountryCodeFromChoosenMethod(getApplicationContext());

            // Fajr gets only three tabs when the country code is missing from
            // IMSAAK_COUNTRY_CODE_LIST and shouldShowImsak is true; any other case gets a fourth
            // imsak tab. For example, a country in the list short-circuits the check, so
            // shouldShowImsak is never called and four tabs are shown.
            if (!PrayerTimeConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode) && RamadanUtil.shouldShowImsak(this)) {
                Log.d("PrayerTimeNotif", "is MALAY INDO = FALSE");
                tabTitles = new String[]{
                        getString(R.string.prayer_time_on_prayer_time),
                        getString(R.string.prayer_time_before_prayer_time),
                        getString(R.string.prayer_time_suhoor_alarm),
                };
            } else {
                Log.d("PrayerTimeNotif", "is MALAY INDO = TRUE");
                tabTitles = new String[]{
                        getString(R.string.prayer_time_on_prayer_time),
                        getString(R.string.prayer_time_before_prayer_time),
                        getString(R.string.prayer_time_suhoor_alarm),
                        getString(R.string.prayer_time_imsak),
                };

            }
        }else if(isImsak()){
            // An IMSAK prayer kind gets only the imsak and suhoor tabs, with imsak first.
            tabTitles = new String[]{
                    getString(R.string.prayer_time_imsak),
                    getString(R.string.prayer_time_suhoor_alarm)
            };
        } else {
            // Every other prayer kind gets just the on-time and before-time tabs.
            tabTitles = new String[]{
                    getString(R.string.prayer_time_on_prayer_time),
                    getString(R.string.prayer_time_before_prayer_time)
            };
        }

        settingViewPager = (ViewPager) findViewById(R.id.prayer_time_notif_setting_viewpager);
        // The title array is the only per-kind input given to the pager adapter here, so the tab
        // sets above define what the pager is built from.
        settingViewPager.setAdapter(new NotificationSettingPagerAdapter(this, getSupportFragmentManager(), tabTitles));

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager fills the tabs from the pager adapter's page titles and keeps the
        // selection in sync with swipes.
        tabs.setupWithViewPager(settingViewPager);
        getSupportActionBar().setElevation(0);

    }

    /**
     * Reports a manual location when a non-zero "selected_location" id is stored; the default of 0
     * stands for no selection.
     */
    private boolean isUsingManualLocation() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        long selectedLocationId = sharedPreferences.getLong("selected_location", 0);
        return selectedLocationId != 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up or home button closes this screen instead of navigating to a parent activity.
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Only the "on_prayer_time" and "before_prayer_time" tags move the pager, to pages 0 and
        // 1; any other tag leaves the current page unchanged.
        if (tab.getTag().equals("on_prayer_time")) {
            settingViewPager.setCurrentItem(0, true);
        } else if (tab.getTag().equals("before_prayer_time")) {
            settingViewPager.setCurrentItem(1, true);
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }


    /**
     * Friday's JUMAH is handled as Dhuhr, so both get the same tab set.
     */
    private boolean isDuhr() {
        return prayerKind == PrayerKindEnum.DHUHR
                || prayerKind == PrayerKindEnum.JUMAH;
    }

    private boolean isFajr(){
        return prayerKind == PrayerKindEnum.FAJR;
    }

    private boolean isImsak() { return prayerKind == PrayerKindEnum.IMSAK; }
}
