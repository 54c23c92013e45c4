/*
 * ArrayAdapter that shows one row per PrayerTime: the localized prayer name, its time in the
 * device's time format, a color and weight marking the next or current prayer, and an alarm on or
 * off icon. getItem remaps positions for Arabic locales on every screen except large ones in
 * portrait, and getView reads its item through that remap. The alarm icon combines the item's
 * notification type, a global turn-off preference and, for Imsak rows, two separate preference
 * files.
 */
package com.zenvavio.prayertime.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.util.PrayerTimeUtil;

import java.text.DateFormat;
import java.util.Locale;

public class PrayerTimeListAdapter extends ArrayAdapter<PrayerTime> {

    public PrayerTimeListAdapter(Context context) {
        // No layout resource is passed to the superclass because getView inflates prayer_time_item
        // itself.
        super(context, 0);
    }

    @Override
    public PrayerTime getItem(int position) {


       int orientation = getContext().getResources().getConfiguration().orientation;
       // Masking screenLayout leaves only the size class, so it can be compared against
       // SCREENLAYOUT_SIZE_LARGE.
       int screenSize = getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The swap applies when the default language starts with "ar" and the device is not both
        // portrait and at least large. An Arabic phone in portrait swaps, an Arabic large tablet
        // in portrait does not, and the same tablet in landscape swaps.
        if(Locale.getDefault().getLanguage().startsWith("ar") && !(orientation == Configuration.ORIENTATION_PORTRAIT && screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE )) { //Anything except a large screen in portrait orientation

        // Positions 0 and 2 trade places, and so do 3 and 5; 1, 4 and higher pass through
        // unchanged. For example, asking for position 3 returns the item stored at index 5.
        if(position == 0){
                position = 2;
            }else if(position == 2){
                position = 0;
            }else if( position == 3){
                position = 5;
            }else if(position == 5){
                position = 3;
            }

        }
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // A new row is inflated only when the list view offers no recycled one.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // If there's no view to re-use, inflate a brand new view for row
            convertView = inflater.inflate(R.layout.prayer_time_item, parent, false);

        }
        // Populate the data into the template view using the data object
        PrayerTime prayerTime = getItem(position);
        TextView prayerNameTextView = (TextView) convertView.findViewById(R.id.prayer_name_textview);
        TextView prayerTimeTextView = (TextView) convertView.findViewById(R.id.prayer_time_textview);

        String prayer = PrayerTimeUtil.resolvePrayerName(getContext(), prayerTime.getPrayerKind());

        Spannable prayerNameSpan = new SpannableString(prayer);

        // getTimeFormat follows the user's 12 or 24 hour setting, and the prayer time is turned
        // into a java.util.Date for this java.text.DateFormat.
        DateFormat formatter = android.text.format.DateFormat.getTimeFormat(getContext());
        Spannable prayerHour = new SpannableString(formatter.format(prayerTime.getTime().toLocalDateTime().toDate()));

        // Rows start black and normal weight. A next prayer takes its color from its distance
        // category and a current prayer takes current_prayer, both in bold. Next is checked first,
        // so a row flagged as both next and current shows as next.
        int prayerColor = R.color.black;
        int prayerStyle = Typeface.NORMAL;
        if(prayerTime.isNextPrayerTime()) {
            prayerColor = PrayerTimeUtil.getNextPrayerTimeColor(prayerTime.getNextPrayerTime().getDistanceCategory());
            prayerStyle = Typeface.BOLD;
        }else if(prayerTime.isCurrentPrayerTime()) {
            prayerColor = R.color.current_prayer;
            prayerStyle = Typeface.BOLD;
        }
        // The same color and style spans cover the whole name and the whole time text, so both
        // columns always look alike.
        prayerNameSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(prayerColor)), 0, prayer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        prayerNameSpan.setSpan(new StyleSpan(prayerStyle), 0, prayer.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        prayerHour.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(prayerColor)), 0, prayerHour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        prayerHour.setSpan(new StyleSpan(prayerStyle), 0, prayerHour.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        prayerTimeTextView.setText(prayerHour);
        prayerNameTextView.setText(prayerNameSpan);

        prayerTimeTextView.setText(prayerHour);

        ImageView alarmStatusImageView = (ImageView) convertView.findViewById(R.id.prayer_time_alarm_imageview);
        NotificationType notificationType = prayerTime.getNotificationType();

        // When the global turn-off switch is on, the icon ignores the item's own notification
        // type.
        if(PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getContext().getString(R.string.prayer_time_turn_off_all_notification_pref_key), false)) {
            notificationType = NotificationType.NONE;
        }
        // Runs after the global switch, so for Imsak rows this branch alone decides the icon.
        if(prayerTime.getPrayerKind()== PrayerKindEnum.IMSAK ){
            SharedPreferences suhoorPreference = getContext().getSharedPreferences("sahoor_minutes",Context.MODE_PRIVATE);
            SharedPreferences imsakPreference = getContext().getSharedPreferences("imsak_minutes",Context.MODE_PRIVATE);
            // Each stored value defaults to 0 when absent. Both at 0 gives NONE; if either is
            // non-zero the result is NOTIFICATION_ONLY.
            int suhoorNotifying = suhoorPreference.getInt("BEFORE_SAHOOR_SEL_DAY", 0);
            int imsakNotifying = imsakPreference.getInt("IMSAK_SEL_DAY", 0);
            if(suhoorNotifying ==0 && imsakNotifying == 0){
                notificationType = NotificationType.NONE;
            }else{
                notificationType = NotificationType.NOTIFICATION_ONLY;
            }
        }

        // Only NONE shows the alarm-off icon; every other notification type shows alarm-on.
        if (notificationType == NotificationType.NONE) {
            alarmStatusImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_prayer_time_alarm_off));
        } else {
            alarmStatusImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_prayer_time_alarm_on));
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
