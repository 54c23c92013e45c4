/*
 * Shows one day's prayer schedule: a day label, the Gregorian and Hijri dates, and six prayer
 * rows, each with a name, a time and a notification on/off icon. The day, date and prayer list
 * come from newInstance arguments, or from saved state, in onCreate. onCreateView binds the views
 * and calls updateView, which reads list entries 0 to 5 by position, and update() swaps in a new
 * schedule and redraws. updatePrayerName gives a row's name and time the same colour and weight,
 * highlighting the upcoming prayer or one that began under 30 minutes ago. Tapping a row opens the
 * notification settings for that row's prayer kind.
 */
package com.zenvavio.prayertime.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.activity.PrayerTimeNotificationActivity;
import com.zenvavio.prayertime.database.AddedLocationDao;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.lib.hijri.HijriUtil;
import com.zenvavio.prayertime.model.AddedLocation;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.model.PrayerTimeSchedule;
import com.zenvavio.prayertime.util.DateUtil;
import com.zenvavio.prayertime.util.PrayerTimeUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PrayerTimeScheduleFragment extends Fragment {

    private String TAG = "PrayerTimeScheduleFragment";

    @BindView(R.id.imageview_time) ImageView timeImageView;
    @BindView(R.id.textview_date_time) TextView dateTimeTextView;
    @BindView(R.id.textview_day_time) TextView dayTimeTextView;

    @BindView(R.id.textview_prayer_name_subuh) TextView prayerNameSubuhTextView;
    @BindView(R.id.textview_prayer_name_sunrise) TextView prayerNameSunriseTextView;
    @BindView(R.id.textview_prayer_name_dhuha) TextView prayerNameDhuhaTextView;
    @BindView(R.id.textview_prayer_name_dzuhur) TextView prayerNameDzuhurTextView;
    @BindView(R.id.textview_prayer_name_ashar) TextView prayerNameAsharTextView;
    @BindView(R.id.textview_prayer_name_maghrib) TextView prayerNameMaghribTextView;
    @BindView(R.id.textview_prayer_name_isya) TextView prayerNameIsyaTextView;

    @BindView(R.id.textview_prayer_time_subuh) TextView prayerTimeSubuhTextView;
    @BindView(R.id.textview_prayer_time_sunrise) TextView prayerTimeSunrise;
    @BindView(R.id.textview_prayer_time_dhuha) TextView prayerTimeDhuhaTextView;
    @BindView(R.id.textview_prayer_time_dzuhur) TextView prayerTimeDzuhurTextView;
    @BindView(R.id.textview_prayer_time_ashar) TextView prayerTimeAsharTextView;
    @BindView(R.id.textview_prayer_time_maghrib) TextView prayerTimeMaghribTextView;
    @BindView(R.id.textview_prayer_time_isya) TextView prayerTimeIsyaTextView;

    @BindView(R.id.imageview_prayer_notif_subuh) ImageView prayerNotifSubuhImageView;
    @BindView(R.id.imageview_prayer_notif_sunrise) ImageView prayerNotifSunriseImageView;
    @BindView(R.id.imageview_prayer_notif_dhuha) ImageView prayerNotifDhuhaImageView;
    @BindView(R.id.imageview_prayer_notif_dzuhur) ImageView prayerNotifDzuhurImageView;
    @BindView(R.id.imageview_prayer_notif_ashar) ImageView prayerNotifAsharImageView;
    @BindView(R.id.imageview_prayer_notif_maghrib) ImageView prayerNotifMaghribImageView;
    @BindView(R.id.imageview_prayer_notif_isya) ImageView prayerNotifIsyaImageView;

    private String day;
    private DateTime scheduleDate;
    private String hijriDate;
    /**
     * Must hold at least six entries, because updateView and the click handlers index positions 0
     * to 5 directly.
     */
    private List<PrayerTime> prayerTimeList;
    private Unbinder unbinder;

    /**
     * The list is cast to Serializable, so the List implementation passed in must implement it or
     * the cast throws ClassCastException.
     */
    public static PrayerTimeScheduleFragment newInstance(String day, DateTime scheduleDate, List<PrayerTime> prayerTimeList) {
        PrayerTimeScheduleFragment prayerTimeScheduleFragment = new PrayerTimeScheduleFragment();
        Bundle args = new Bundle();
        args.putString("day", day);
        args.putSerializable("schedule_date", scheduleDate);
        args.putSerializable("prayer_time_list", (Serializable) prayerTimeList);
        prayerTimeScheduleFragment.setArguments(args);
        return prayerTimeScheduleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Saved state takes precedence over the creation arguments because update() can replace
        // the fields after creation, and onSaveInstanceState writes the current values under the
        // same keys.
        Bundle usedBundle = getArguments();
        if (savedInstanceState != null) {
            usedBundle = savedInstanceState;
        }
        day = usedBundle.getString("day");
        scheduleDate = (DateTime) usedBundle.getSerializable("schedule_date");
        // Computed here because onCreateView calls updateView, which needs hijriDate before
        // onStart runs.
        hijriDate = HijriUtil.getHijriDateString(getActivity(), scheduleDate);

        prayerTimeList = (List<PrayerTime>) usedBundle.getSerializable("prayer_time_list");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("day", day);
        outState.putSerializable("schedule_date", scheduleDate);
        outState.putSerializable("prayer_time_list", (Serializable) prayerTimeList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.prayer_time_schedule_fragment, container, false);

        // Binding must come before updateView, which writes to the bound views; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        updateView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d(TAG, "onStart: ");

        // Recomputed on every start from scheduleDate, but the shown text only changes at the next
        // updateView call.
        hijriDate = HijriUtil.getHijriDateString(getActivity(), scheduleDate);

    }

    private void updateView() {

        // "EEEE" prints the full weekday name in the default locale, so a Friday date with day
        // "Today" gives "Today / Friday".
        DateTimeFormatter fmt = DateTimeFormat.forPattern("EEEE");
        String dayTimeString = fmt.print(scheduleDate);
        String dayTime = day + " / " + dayTimeString;
        String dateTime = DateUtil.formatDateInLocale(getActivity(), scheduleDate) + " / " + hijriDate;
        dayTimeTextView.setText(dayTime);
        dateTimeTextView.setText(dateTime);

        // Positions map to rows as 0 subuh, 1 sunrise, 2 dzuhur, 3 ashar, 4 maghrib, 5 isya. Each
        // row calls updatePrayerName twice, taking index 0 (styled name) for the name view and
        // index 1 (styled time) for the time view.
        prayerNameSubuhTextView.setText(updatePrayerName(prayerTimeList.get(0))[0]);
        prayerNameSunriseTextView.setText(updatePrayerName(prayerTimeList.get(1))[0]);
        prayerNameDzuhurTextView.setText(updatePrayerName(prayerTimeList.get(2))[0]);
        prayerNameAsharTextView.setText(updatePrayerName(prayerTimeList.get(3))[0]);
        prayerNameMaghribTextView.setText(updatePrayerName(prayerTimeList.get(4))[0]);
        prayerNameIsyaTextView.setText(updatePrayerName(prayerTimeList.get(5))[0]);

        prayerTimeSubuhTextView.setText(updatePrayerName(prayerTimeList.get(0))[1]);
        prayerTimeSunrise.setText(updatePrayerName(prayerTimeList.get(1))[1]);
        prayerTimeDzuhurTextView.setText(updatePrayerName(prayerTimeList.get(2))[1]);
        prayerTimeAsharTextView.setText(updatePrayerName(prayerTimeList.get(3))[1]);
        prayerTimeMaghribTextView.setText(updatePrayerName(prayerTimeList.get(4))[1]);
        prayerTimeIsyaTextView.setText(updatePrayerName(prayerTimeList.get(5))[1]);

        // updateNotification returns a drawable resource id, which is resolved against the
        // activity here.
        prayerNotifSubuhImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(0))));
        prayerNotifSunriseImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(1))));
        prayerNotifDzuhurImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(2))));
        prayerNotifAsharImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(3))));
        prayerNotifMaghribImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(4))));
        prayerNotifIsyaImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),updateNotification(prayerTimeList.get(5))));

    }

    /**
     * Returns a two-element array {name, time}; both spans get the same colour and typeface style,
     * so a row is always highlighted as a whole.
     */
    private Spannable [] updatePrayerName(PrayerTime prayerTime) {

        String prayerName    = PrayerTimeUtil.resolvePrayerName(getContext(), prayerTime.getPrayerKind());
        Spannable prayerNameSpan     = new SpannableString(prayerName);

        DateFormat dateFormat = android.text.format.DateFormat.getTimeFormat(getContext());
        // Formats with the device's 12/24-hour time format. toLocalDateTime drops the zone and
        // toDate reads the fields in the default zone, so the clock time shown matches the stored
        // local time.
        Spannable prayerHour = new SpannableString(dateFormat.format(prayerTime.getTime().toLocalDateTime().toDate()));

        int color;
        int typefaceStyle;

        if (prayerTime.isNextPrayerTime()) {
            color           = PrayerTimeUtil.getNextPrayerTimeColor(prayerTime.getNextPrayerTime().getDistanceCategory());
            typefaceStyle   = Typeface.BOLD;

            // When the next prayer is in the green distance category, the row is still shown plain
            // if the previous prayer began 1 to 29 whole minutes ago.
            if (color == R.color.primary_color_green) {
                // Within 30 minutes after the previous prayer, the next prayer is not highlighted
                for(int i=0;i<prayerTimeList.size();i++) {
                    // Locates this entry by reference identity; the previous index wraps from 0 to
                    // 5, so the first row compares against the last row's time.
                    if (prayerTimeList.get(i) == prayerTime){
                        int prevIndex = i - 1;
                        if (prevIndex < 0) prevIndex = 5;
                        // Elapsed milliseconds since the previous prayer; integer division
                        // truncates, so 12 minutes 40 seconds gives 12 and falls back to black,
                        // while anything under one minute gives 0 and keeps the green highlight.
                        long prevTime = System.currentTimeMillis() - prayerTimeList.get(prevIndex).getTime().getMillis();
                        long prevMinute = prevTime / (60 * 1000);
                        if (prevMinute > 0 && prevMinute < 30) {
                            color = R.color.black;
                            typefaceStyle = Typeface.NORMAL;
                        }
                    }
                }

            }
        } else if (prayerTime.isCurrentPrayerTime()) {
            // A current prayer is highlighted only for 1 to 29 whole minutes after its time, e.g.
            // 10 minutes gives the current_prayer colour in bold and 45 minutes gives plain black.
            // Under one minute truncates to 0 and also shows plain.
            long diffTime = System.currentTimeMillis() - prayerTime.getTime().getMillis();
            long minutes = diffTime / (60 * 1000);
            if (minutes > 0 && minutes < 30) {
                color           = R.color.current_prayer;
                typefaceStyle   = Typeface.BOLD;
            } else {
                color = R.color.black;
                typefaceStyle = Typeface.NORMAL;
            }


        } else {
            color = R.color.black;
            typefaceStyle = Typeface.NORMAL;
        }
        // Spans cover the whole string from 0 to its length; the colour argument is a resource id
        // and is resolved to an ARGB value here.
        prayerNameSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(color)),
                0,
                prayerName.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        prayerNameSpan.setSpan(new StyleSpan(typefaceStyle), 0, prayerName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        prayerHour.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(color)),
                0,
                prayerHour.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        prayerHour.setSpan(new StyleSpan(typefaceStyle), 0, prayerHour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Spannable [] prayerTimeArr = {prayerNameSpan, prayerHour};
        return prayerTimeArr;
    }

    /**
     * The global "turn off all" preference forces NONE first. The IMSAK branch runs afterwards and
     * replaces the type, so imsak rows depend only on the sahoor and imsak settings.
     */
    private int updateNotification(PrayerTime prayerTime) {

        NotificationType notificationType = prayerTime.getNotificationType();

        boolean disableNotification = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getContext().getString(R.string.prayer_time_turn_off_all_notification_pref_key), false);

        if (disableNotification) {
            notificationType = NotificationType.NONE;
        }


        if (prayerTime.getPrayerKind() ==  PrayerKindEnum.IMSAK) {
            SharedPreferences sharedPrefSahoor = getContext().getSharedPreferences(
                    "sahoor_minutes", Context.MODE_PRIVATE);

            SharedPreferences sharedPrefImsak = getContext().getSharedPreferences(
                    "imsak_minutes", Context.MODE_PRIVATE);

            // Both values default to 0 when unset, which counts as off.
            int beforeSahoor = sharedPrefSahoor.getInt("BEFORE_SAHOOR_SEL_DAY", 0);
            int imsak = sharedPrefImsak.getInt("IMSAK_SEL_DAY", 0);

            // If either the sahoor or the imsak setting is nonzero, the row shows the on icon as
            // NOTIFICATION_ONLY.
            if (beforeSahoor == 0 && imsak == 0) {
                notificationType = NotificationType.NONE;
            } else {
                notificationType = NotificationType.NOTIFICATION_ONLY;
            }

        }

        // Every type other than NONE shows the "on" icon.
        return  (notificationType == NotificationType.NONE) ? R.drawable.ic_notifications_off : R.drawable.ic_notifications_on;
    }

    /**
     * Registers a click listener with an empty body on the container, so taps on it that miss a
     * row do nothing.
     */
    @OnClick(R.id.layout_prayer_time_schedule)
    public void onClick() {
    }

    /**
     * Row handlers pass the same positions updateView uses, so a tap opens settings for the entry
     * shown in that row.
     */
    @OnClick(R.id.relative_layout_subuh)
    public void onClickSubuh() {
        startIntent(0);
    }

    @OnClick(R.id.relative_layout_sunrise)
    public void onClickSunrise() {
        startIntent(1);
    }

    @OnClick(R.id.relative_layout_dzuhur)
    public void onClickDzuhur() {
        startIntent(2);
    }

    @OnClick(R.id.relative_layout_ashar)
    public void onClickAshar() {
        startIntent(3);
    }

    @OnClick(R.id.relative_layout_maghrib)
    public void onClickMaghrib() {
        startIntent(4);
    }

    @OnClick(R.id.relative_layout_isya)
    public void onClickIsya() {
        startIntent(5);
    }

    private void startIntent(int position){
        Intent intent = new Intent(getActivity(), PrayerTimeNotificationActivity.class);
        PrayerKindEnum prayerKindEnum = prayerTimeList.get(position).getPrayerKind();
        // A Jumah entry opens the Dhuhr settings, since the notification screen is keyed by prayer
        // kind.
        if (prayerKindEnum == PrayerKindEnum.JUMAH) {
            prayerKindEnum = PrayerKindEnum.DHUHR;
        }
        intent.putExtra("prayer_kind", prayerKindEnum.getValue());
        // Started through the activity, so the result with request code 4345 goes to the
        // activity's onActivityResult, not the fragment's.
        getActivity().startActivityForResult(intent, 4345);
    }


    /**
     * Replaces every piece of schedule state and redraws at once, so the views must be bound,
     * between onCreateView and onDestroyView.
     */
    public void update(PrayerTimeSchedule prayerTimeSchedule) {

        day = prayerTimeSchedule.getDay();
        scheduleDate = prayerTimeSchedule.getDate();
        hijriDate = HijriUtil.getHijriDateString(getActivity(), scheduleDate);
        prayerTimeList = prayerTimeSchedule.getPrayerTimeList();

        updateView();

    }


    /**
     * A nonzero "selected_location" means a manually added location, and its country code is read
     * from that database row. Otherwise the stored "country_code" preference is used.
     */
    public static String getCountryCodeFromChoosenMethod(Context context) {

        boolean isUsingManualLocation =
                PreferenceManager.getDefaultSharedPreferences(context).getLong("selected_location", 0) != 0;
        String countryCode = "";
        if (isUsingManualLocation) {
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
            AddedLocationDao addedLocationDao = new AddedLocationDao(dbHelper);
            long selectedLocation = PreferenceManager.getDefaultSharedPreferences(context).getLong("selected_location", 0);
            AddedLocation addedLocation = addedLocationDao.get(selectedLocation);
            if (addedLocation != null) {
                // Stays "" when the selected id has no matching row.
                countryCode = addedLocation.getCountryCode();
            }
        } else {
            // Returns null when no country code has been stored.
            countryCode = PreferenceManager.getDefaultSharedPreferences(context).getString("country_code", null);
        }

        return countryCode;

    }
}
