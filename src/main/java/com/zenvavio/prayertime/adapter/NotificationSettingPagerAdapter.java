/*
 * Supplies the fragments and tab titles for a notification-settings pager. The page count and
 * titles come straight from the titles array given at construction, and getItem picks a fragment
 * by comparing that page's title with localized string resources. The titles must therefore be
 * built from the same resources in the same locale as this context, or no branch matches.
 */
package com.zenvavio.prayertime.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.fragment.JumahPrayerFragment;
import com.zenvavio.prayertime.fragment.PrayerTimeNotificationFragment;
import com.zenvavio.prayertime.fragment.SuhoorNotificationSettingFragment;
import com.zenvavio.prayertime.scene.notificationsetting.BeforePrayerNotificationSettingFragment;
import com.zenvavio.prayertime.scene.notificationsetting.ImsakNotificationSettingFragment;

import timber.log.Timber;

public class NotificationSettingPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private Context context;

    public NotificationSettingPagerAdapter(Context context, FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Branches are checked in order and the first title equal to a resource string decides the
        // fragment.
        if (titles[position].equals(context.getString(R.string.prayer_time_on_prayer_time))) {
            Timber.d("prayertime ON PRAYER TIME");
            return new PrayerTimeNotificationFragment();
        }
        if (titles[position].equals(context.getString(R.string.prayer_times_before_jumah))) {
            Timber.d("prayertime BEFORE JUMAH PRAYER PAGER ADAPTER");
            return new JumahPrayerFragment();
        }
        if (titles[position].equals(context.getString(R.string.prayer_time_before_prayer_time))) {
            Timber.d("prayertime BEFORE PRAYER PAGER ADAPTER");
            return new BeforePrayerNotificationSettingFragment();
        }
        if (titles[position].equals(context.getString(R.string.prayer_time_suhoor_alarm))) {
            return new SuhoorNotificationSettingFragment();
        }
        if (titles[position].equals(context.getString(R.string.prayer_time_imsak))) {
            return new ImsakNotificationSettingFragment();
        }
        // The sunrise pages reuse the prayer fragment classes: before-sunrise gets
        // BeforePrayerNotificationSettingFragment and on-sunrise gets
        // PrayerTimeNotificationFragment.
        if (titles[position].equals(context.getString(R.string.prayer_time_before_sunrise))) {
            return new BeforePrayerNotificationSettingFragment();
        }
        if (titles[position].equals(context.getString(R.string.prayer_time_on_sunrise))) {
            return new PrayerTimeNotificationFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes the titles array directly, so it must lie between 0 and getCount()
        // - 1.
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
