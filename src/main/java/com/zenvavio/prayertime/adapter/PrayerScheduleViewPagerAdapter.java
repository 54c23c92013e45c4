/*
 * Supplies a ViewPager with one or two prayer-schedule pages, today at position 0 and tomorrow
 * after it, each built from the same PrayerSchedule and reference time. getItem creates fresh
 * PrayerScheduleFragment instances when the pager asks for them. updatePrayerScheduleData stores
 * new data and pushes it into the fragments at each current position instead of rebuilding them.
 * The displayTodayOnly flag cuts the page count to one.
 */
package com.zenvavio.prayertime.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvavio.prayertime.fragment.PrayerScheduleFragment;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerDailySchedule;
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerSchedule;

import org.joda.time.DateTime;

public class PrayerScheduleViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "PrayerDailySchedule";
    private FragmentManager fragmentManager;
    private ViewPager container;

    private PrayerSchedule prayerSchedule;
    private DateTime now;
    private boolean displayTodayOnly = false;

    public PrayerScheduleViewPagerAdapter(FragmentManager fm, ViewPager container, PrayerSchedule prayerSchedule, DateTime now) {
        super(fm);
        fragmentManager = fm;
        this.container = container;
        this.prayerSchedule = prayerSchedule;
        this.now = now;
    }

    /**
     * Position 0 maps to today; every other position, including any out-of-range value, maps to
     * tomorrow.
     */
    private PrayerDailySchedule getDailySchoolByPosition(int position) {
        if (position == 0) {
            return prayerSchedule.getTodaySchedule();
        }
        return prayerSchedule.getTomorrowSchedule();
    }

    private static String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public int getCount() {
        // The flag is read on each call, so a change through setDisplayTodayOnly shows up the next
        // time the pager asks for the count; the setter does not refresh the pager itself.
        if (displayTodayOnly)
            return 1;
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        PrayerDailySchedule dailySchedule = getDailySchoolByPosition(position);
        // Each page gets the whole schedule plus its own day's slice and the shared reference
        // time.
        return PrayerScheduleFragment.newInstance(prayerSchedule, dailySchedule, now);
    }

    public void setDisplayTodayOnly(boolean displayTodayOnly) {
        this.displayTodayOnly = displayTodayOnly;
    }

    public void updatePrayerScheduleData(PrayerSchedule prayerSchedule, DateTime now) {
        // Stored before the loop so that any fragment created inside instantiateItem through
        // getItem is built with the new data.
        this.prayerSchedule = prayerSchedule;
        this.now = now;

        int fragmentCount = getCount();
        for (int i = 0; i < fragmentCount; i++) {
            // instantiateItem returns the fragment already held for this position, or creates one
            // through getItem, so existing pages are updated in place.
            PrayerScheduleFragment prayerScheduleFragment = (PrayerScheduleFragment)instantiateItem(container, i);
            PrayerDailySchedule dailySchedule = getDailySchoolByPosition(i);
            // Guards against a null result before the update call.
            if (prayerScheduleFragment != null)
                prayerScheduleFragment.update(prayerSchedule, dailySchedule, now);
        }
    }

}
