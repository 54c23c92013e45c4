/*
 * Shows today's and tomorrow's prayer times as two pages of a ViewPager, with two dot indicators
 * and a checkbox that turns all notifications off. bindView resets the dots and swaps the page
 * listener kept on the holder. It also builds a new pager adapter from the schedule and `now`, and
 * wires the checkbox to SettingsRepository and the alarm service. update stores new data and
 * passes it to the adapter from the latest bind. In right-to-left layouts the page order is
 * reversed: tomorrow comes first, and the dot logic mirrors that.
 */
package com.zenvavio.prayertime.home;

import android.graphics.BitmapFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.adapter.PrayerScheduleViewPagerAdapter;
import com.zenvavio.prayertime.database.SettingsRepository;
import com.zenvavio.prayertime.event.UpdateImsakEvent;
import com.zenvavio.prayertime.model.PrayerDailySchedule;
import com.zenvavio.prayertime.model.PrayerSchedule;
import com.zenvavio.prayertime.util.AppUtil;
import com.zenvavio.prayertime.util.ServiceUtil;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class PrayerScheduleItem extends AbstractItem<PrayerScheduleItem.ViewHolder> {

    private static final String TAG = "PrayerScheduleItem";
    private AppCompatActivity activity;
    private PrayerSchedule prayerSchedule;
    private DateTime now;
    /**
     * Adapter from the most recent bindView; it is null before the first bind, in which case
     * update only stores the data.
     */
    private PrayerScheduleViewPagerAdapter prayerScheduleViewPagerAdapter;

    public PrayerScheduleItem(AppCompatActivity activity, PrayerSchedule prayerSchedule, DateTime now) {
        this.activity = activity;
        this.prayerSchedule = prayerSchedule;
        this.now = now;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getType() {
        return R.id.layouts_prayer_time;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_prayer_time;
    }

    @Override
    public void bindView(ViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        Log.d(TAG, "bind view");

        // Starting state assumes left-to-right order, with the first dot filled; the right-to-left
        // case is corrected after the adapter is set.
        holder.firstPageDotImageView.setImageBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.dot));
        holder.secondPageDotImageView.setImageBitmap(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.empty_dot));

        // Holders are recycled, so the listener from an earlier bind is removed first; otherwise
        // every past listener would keep firing on page changes.
        if (holder.pageChangeListener != null) {
            holder.prayerTimeScheduleViewPager.removeOnPageChangeListener(holder.pageChangeListener);
        }
        holder.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // In right-to-left order page 1 is the first (today) dot. For example, position 1
                // fills the first dot and empties the second, and position 0 does the opposite. In
                // left-to-right order position 0 fills the first dot.
                if (AppUtil.isRTL()) {
                    holder.firstPageDotImageView.setImageBitmap(
                            BitmapFactory.decodeResource(activity.getResources(),
                                    position == 1 ? R.drawable.dot : R.drawable.empty_dot));

                    holder.secondPageDotImageView.setImageBitmap(
                            BitmapFactory.decodeResource(activity.getResources(),
                                    position == 1 ? R.drawable.empty_dot : R.drawable.dot));
                } else {
                    holder.firstPageDotImageView.setImageBitmap(
                            BitmapFactory.decodeResource(activity.getResources(),
                                    position == 0 ? R.drawable.dot : R.drawable.empty_dot));

                    holder.secondPageDotImageView.setImageBitmap(
                            BitmapFactory.decodeResource(activity.getResources(),
                                    position == 0 ? R.drawable.empty_dot : R.drawable.dot));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        holder.prayerTimeScheduleViewPager.addOnPageChangeListener(holder.pageChangeListener);

        final SettingsRepository settingsRepository = new SettingsRepository(activity);
        // Setting the box before the change listener below is attached keeps this starting state
        // from being written back on the first bind.
        if (settingsRepository.isAllNotificationsDisabled()) {
            holder.disableNotificationCheckBox.setChecked(true);
        }

        FragmentManager manager = activity.getSupportFragmentManager();
        // A new adapter is made on every bind with the current schedule and time, and it is kept
        // so update can reach it.
        prayerScheduleViewPagerAdapter = new PrayerScheduleViewPagerAdapter(manager, holder.prayerTimeScheduleViewPager, prayerSchedule, now);
        holder.prayerTimeScheduleViewPager.setAdapter(prayerScheduleViewPagerAdapter);
        // Calling the listener with page 0 redraws the dots for right-to-left order, filling the
        // second dot and emptying the first.
        if (AppUtil.isRTL()) {
            holder.pageChangeListener.onPageSelected(0);
        }


        // A toggle saves the new flag, asks ServiceUtil to rebuild the prayer alarms, and then
        // pushes the unchanged schedule into the adapter so the pages redraw.
        holder.disableNotificationCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                settingsRepository.setAllNotificationsDisabled();
            } else {
                settingsRepository.setAllNotificationsEnable();
            }

            ServiceUtil.startCreatePrayerAlarmService(activity);
            update(prayerSchedule, now);
        });
    }

    /**
     * Replaces the schedule and time, then forwards both to the adapter if one exists.
     */
    public void update(PrayerSchedule prayer, DateTime now) {
        this.prayerSchedule = prayer;
        this.now = now;
        if (this.prayerScheduleViewPagerAdapter != null) {
            this.prayerScheduleViewPagerAdapter.updatePrayerScheduleData(this.prayerSchedule, now);
        }
    }

    /**
     * Returns two schedules in the order the pages appear: today then tomorrow for left-to-right,
     * and tomorrow then today for right-to-left.
     */
    public List<PrayerDailySchedule> getPrayerTimeScheduleList() {
        List<PrayerDailySchedule> prayerDailyScheduleList = new ArrayList<>();
        if (AppUtil.isRTL()) {
            prayerDailyScheduleList.add(prayerSchedule.getTomorrowSchedule());
            prayerDailyScheduleList.add(prayerSchedule.getTodaySchedule());
        } else {
            prayerDailyScheduleList.add(prayerSchedule.getTodaySchedule());
            prayerDailyScheduleList.add(prayerSchedule.getTomorrowSchedule());
        }
        return prayerDailyScheduleList;
    }

    /**
     * Unlike update, this only stores the schedule and does not reach the current adapter.
     */
    public void setPrayerSchedule(PrayerSchedule prayer) {
        this.prayerSchedule = prayer;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "PrayerViewHolder";

        @BindView(R.id.prayer_time_schedule_viewpager)
        ViewPager prayerTimeScheduleViewPager;

        @BindView(R.id.first_page_dot_imageview)
        ImageView firstPageDotImageView;

        @BindView(R.id.second_page_dot_imageview)
        ImageView secondPageDotImageView;

        @BindView(R.id.schedule_page_indicator_wrapper)
        LinearLayout schedulePageIndicatorWrapper;

        @BindView(R.id.disableNotificationCheckBox)
        CheckBox disableNotificationCheckBox;

        /**
         * Kept on the holder so the next bind can detach it before attaching a new one.
         */
        ViewPager.OnPageChangeListener pageChangeListener;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Subscribe
        public void onAutoLocationEvent(UpdateImsakEvent updateImsakEvent) {

        }
    }
}
