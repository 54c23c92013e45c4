/*
 * Settings screen for one prayer's pre-prayer reminder, chosen by the "prayer_kind" string extra
 * on the hosting activity's intent. onCreate loads the current settings through
 * BeforePrayerNotificationRepository, and onCreateView fills a spinner of lead times and a list of
 * notification types from them. Changing the spinner saves only the minutes, while picking a type
 * saves type and sound; the alarm type first goes through the system ringtone picker and finishes
 * in onActivityResult. Every save restarts the prayer alarm service through ServiceUtil so the
 * schedule follows the new settings.
 */
package com.zenvavio.prayertime.notification;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.adapter.PrayerTimeNotificationSettingAdapter;
import com.zenvavio.prayertime.model.NotificationItem;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.util.ServiceUtil;

import java.util.Locale;

public class BeforePrayerNotificationSettingFragment extends Fragment {

    protected PrayerTime prayerTime;
    protected BeforePrayerNotification beforePrayerNotification;
    protected BeforePrayerNotificationRepository beforePrayerNotificationRepository;

    private static int RINGTONE_REQUEST_CODE = 124;

    protected boolean isJumahMode = false;

    /**
     * Lead times offered, in minutes; a spinner position is an index into this array, and index 0
     * (0 minutes) means no reminder.
     */
    private int[] minutesChoiceArr = {0, 2,5,10,15,30,45,60};
    private Spinner timeChoiceSpinner;
    private ListView notificationChoiceListView;
    private PrayerTimeNotificationSettingAdapter notificationSettingAdapter;
    private NotificationItem selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrayerKindEnum.valueOf throws if the extra is missing or is not an exact constant name,
        // so the launching intent must carry one.
        PrayerKindEnum prayerKind = PrayerKindEnum.valueOf(getActivity().getIntent().getStringExtra("prayer_kind"));

        // Only the kind is set, since the repository needs nothing else to look up the saved
        // settings.
        prayerTime = new PrayerTime();
        prayerTime.setPrayerKind(prayerKind);


        beforePrayerNotificationRepository = new BeforePrayerNotificationRepository(getActivity());
        beforePrayerNotification = beforePrayerNotificationRepository.getBeforePrayerTime(prayerTime);

        // The instance is retained across configuration changes, so the loaded settings and
        // selectedItem survive rotation without being read again.
        setRetainInstance(true);
        Log.d("prayertime", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.prayer_time_before_prayer_notification_fragment, container, false);

        timeChoiceSpinner = ((Spinner) view.findViewById(R.id.prayer_time_before_prayer_select_time_spinner));
        notificationChoiceListView = ((ListView) view.findViewById(R.id.prayer_time_before_prayer_notif_choice_listview));
        Log.d("prayertime", "Prayer Kind " + prayerTime.getPrayerKind().getValue());
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.bigger_spinner);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Position 0 gets the none label and the loop starts at 1, so spinner positions line up
        // one-to-one with minutesChoiceArr.
        spinnerArrayAdapter.add(getString(R.string.prayer_time_notification_none));
        for (int i = 1; i < minutesChoiceArr.length; i++) {
            String content = String.format(Locale.getDefault(), "%1$d " + getString(R.string.prayer_time_minutes), minutesChoiceArr[i]);
            spinnerArrayAdapter.add(content);
        }
        timeChoiceSpinner.setAdapter(spinnerArrayAdapter);
        int selectedIndex = getSelectedSpinnerIndex(beforePrayerNotification.getMinutes());

        timeChoiceSpinner.setSelection(selectedIndex);

        timeChoiceSpinner.setOnItemSelectedListener(timeChoicesOnClick);

        notificationSettingAdapter = new PrayerTimeNotificationSettingAdapter(getActivity());

        // One list row per type except NONE, which the spinner's none entry stands for; the row
        // matching the current type starts activated, so no row is highlighted when the type is
        // NONE.
        for (NotificationType notificationType : NotificationType.values()) {
            if (notificationType != NotificationType.NONE) {
                NotificationItem notificationItem = new NotificationItem();
                notificationItem.setNotificationType(notificationType);
                if (notificationType == beforePrayerNotification.getNotificationType()) {
                    notificationItem.setActivated(true);
                }
                notificationSettingAdapter.add(notificationItem);
            }
        }

        notificationChoiceListView.setAdapter(notificationSettingAdapter);
        notificationChoiceListView.setOnItemClickListener(notificationListListener);
        notificationSettingAdapter.notifyDataSetChanged();

        return view;
    }


    /**
     * Linear search of minutesChoiceArr: 15 gives index 4, and any value not listed, such as 20,
     * gives 0, the none entry.
     */
    private int getSelectedSpinnerIndex(int minutes) {
        for (int i = 0; i < minutesChoiceArr.length; i++) {
            if (minutesChoiceArr[i] == minutes) {
                return i;
            }
        }
        return 0;
    }

    public AdapterView.OnItemSelectedListener timeChoicesOnClick = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // INVISIBLE rather than GONE hides the type list without shifting the layout while no
            // lead time is chosen.
            if (position == 0) {
                notificationChoiceListView.setVisibility(View.INVISIBLE);
            } else {
                notificationChoiceListView.setVisibility(View.VISIBLE);
            }
            // Saves the minutes alone, then reschedules so the new lead time applies.
            beforePrayerNotification.setMinutes(minutesChoiceArr[position]);
            beforePrayerNotificationRepository.saveMinutes(beforePrayerNotification);
            ServiceUtil.startCreatePrayerAlarmService(getActivity());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * Stores the chosen type and sound together and restarts alarm scheduling. It then clears
     * every row's activated flag and sets it on the chosen type, so exactly one row is
     * highlighted.
     */
    private void updatePreference(NotificationItem notificationItem, String ringtoneUri) {
        beforePrayerNotification.setNotificationType(notificationItem.getNotificationType());
        beforePrayerNotification.setSoundUri(ringtoneUri);
        beforePrayerNotificationRepository.saveNotificationSettings(beforePrayerNotification);

        ServiceUtil.startCreatePrayerAlarmService(getActivity());
        Log.d("prayertime", "UPDATE PREFERENCE" + notificationItem.getNotificationType().getValue());

        notificationSettingAdapter.resetActivatedStatus();
        notificationSettingAdapter.setAsActive(notificationItem.getNotificationType());
        notificationSettingAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener notificationListListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Kept in a field so onActivityResult knows which item to save once the picker
            // returns.
            selectedItem = notificationSettingAdapter.getItem(position);
            if (selectedItem.getNotificationType() == NotificationType.ALARM) {
                // Alarm needs a sound first: the ringtone picker opens preselected on the current
                // sound, or on the system default alarm when none is stored, and nothing is saved
                // until a result arrives.
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(
                        beforePrayerNotification.getSoundUri() != null ? beforePrayerNotification.getSoundUri() : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()));
                startActivityForResult(intent, RINGTONE_REQUEST_CODE);
            } else {
                // Other types are saved at once with a null sound; the repository resolves their
                // sound when the settings are read back.
                updatePreference(selectedItem, null);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a null picked URI leaves the saved settings untouched.
        if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (ringtone != null) {
                // If selectedItem is null here, it is rebuilt as ALARM, the only type that opens
                // the picker.
                if (selectedItem == null) {
                    selectedItem = new NotificationItem();
                    selectedItem.setNotificationType(NotificationType.ALARM);
                }
                updatePreference(selectedItem, ringtone.toString());
            }
        }
    }
}
