/*
 * Lets the user pick on which days the imsak (suhoor) reminder is active and how it notifies.
 * onCreateView loads the stored ImsakNotification and fills a day spinner and a list of
 * notification types, marking the stored type as active. Picking a day, or any type other than
 * alarm, saves the setting and starts the prayer alarm service. Picking the alarm type first opens
 * the system ringtone picker, and onActivityResult saves the chosen tone together with the ALARM
 * type. The repository and the loaded setting are set in onCreateView and shared by both listeners
 * and onActivityResult.
 */
package com.zenvavio.prayertime.notification;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.adapter.PrayerTimeNotificationSettingAdapter;
import com.zenvavio.prayertime.model.AlarmActiveDaysEnum;
import com.zenvavio.prayertime.model.NotificationItem;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.util.ServiceUtil;

public class ImsakNotificationSettingFragment extends Fragment {


    private static int ALARM_SUHOOR_REQUEST_CODE = 126;
    /**
     * Checked in onActivityResult to recognise the ringtone picker's reply.
     */
    private static int RINGTONE_REQUEST_CODE = 124;
    private static final String BEFORE_IMSAK_ALARM_TITLE = "BEFORE_IMSAK_ALARM_TITLE";
    public static final String BEFORE_IMSAK_VALUE = "BEFORE_IMSAK_VALUE";
    public static final String BEFORE_IMSAK_VALUE_ALARM = "BEFORE_IMSAK_VALUE_ALARM";

    public int selectedMinuteItem;
    /**
     * Each spinner position is turned into an AlarmActiveDaysEnum by getAlarmDaysEnum and back by
     * getIntValue, so the label order must follow the enum's int values.
     */
    private String[] days = {"None", "Senin-Kamis", "Tiap hari"};
    private PrayerTimeNotificationSettingAdapter notificationSettingAdapter;
    private ImsakNotificationRepository imsakNotificationRepository;
    private ImsakNotification imsakNotification;
    /**
     * The row clicked most recently, set in the list click listener.
     */
    private NotificationItem selectedItem;

    @BindView(R.id.spinnerDayChoices)
    Spinner spinnerDayChoices;
    @BindView(R.id.listViewNotificationChoices)
    ListView listViewNotificationChoices;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prayer_time_imsak_notification_fragment, container, false);
        ButterKnife.bind(this, view);
        // The English defaults are replaced by localized labels each time the view is built,
        // before the adapter copies them.
        days[0] = getString(R.string.suhoor_day_1);
        days[1] = getString(R.string.suhoor_day_2);
        days[2] = getString(R.string.suhoor_day_3);
        ArrayAdapter<String> dayChoiceAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.bigger_spinner);
        for (int i = 0; i < days.length; i++) {
            dayChoiceAdapter.add(days[i]);
        }
        dayChoiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDayChoices.setAdapter(dayChoiceAdapter);

        imsakNotificationRepository = new ImsakNotificationRepository(getActivity());
        imsakNotification = imsakNotificationRepository.getNotificationSetting();

        // Restores the stored day choice by its int value, which is used directly as the spinner
        // position.
        int selectedVal = imsakNotification.getAlarmActiveDays().getIntValue();
        spinnerDayChoices.setSelection(selectedVal);
        spinnerDayChoices.setOnItemSelectedListener(dayChoicesOnClick);

        notificationSettingAdapter = new PrayerTimeNotificationSettingAdapter(getActivity());

        // NONE and FULL_ADZAN get no row, so a row's position is not the enum ordinal and rows are
        // looked up by item instead.
        NotificationType[] types = NotificationType.values();
        for (NotificationType notificationType : types) {
            if (notificationType != NotificationType.NONE && notificationType != NotificationType.FULL_ADZAN) {
                NotificationItem notificationItem = new NotificationItem();
                notificationItem.setNotificationType(notificationType);
                // Only the row matching the stored type starts activated, so a stored NONE or
                // FULL_ADZAN leaves every row unmarked.
                if (notificationType == imsakNotification.getNotificationType()) {
                    notificationItem.setActivated(true);
                }
                notificationSettingAdapter.add(notificationItem);
            }
        }

        listViewNotificationChoices.setAdapter(notificationSettingAdapter);

        listViewNotificationChoices.setOnItemClickListener((parent, itemView, position, id) -> {
            selectedItem = notificationSettingAdapter.getItem(position);
            // Alarm is not saved on click: the type changes only once a tone comes back, so
            // cancelling the picker keeps the previous choice.
            if (selectedItem.getNotificationType() == NotificationType.ALARM) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");

                // Preselects the stored tone, or the system default alarm tone when none is
                // stored.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                        Uri.parse(imsakNotification.getSoundUri() != null ? imsakNotification.getSoundUri() : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()));
                startActivityForResult(intent, RINGTONE_REQUEST_CODE);
            } else {
                imsakNotification.setNotificationType(selectedItem.getNotificationType());
                updatePreference(imsakNotification);

            }
        });
        notificationSettingAdapter.notifyDataSetChanged();
        return view;
    }

    /**
     * Saves first, so that the alarm service started next schedules with the new values, then
     * moves the adapter's single active mark to the saved type.
     */
    private void updatePreference(final ImsakNotification imsakNotification) {
        imsakNotificationRepository.save(imsakNotification);
        ServiceUtil.startCreatePrayerAlarmService(getActivity());
        notificationSettingAdapter.resetActivatedStatus();
        notificationSettingAdapter.setAsActive(imsakNotification.getNotificationType());
        notificationSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or any other request code leaves the setting unchanged.
        if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri alarmUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null picked URI is ignored as well, so the type is not switched to ALARM without a
            // tone.
            if (alarmUri != null) {
                imsakNotification.setSoundUri(alarmUri.toString());
                // Only the alarm row opens the picker.
                imsakNotification.setNotificationType(NotificationType.ALARM);
                updatePreference(imsakNotification);
            }
        }
    }

    /**
     * Writes only the active days and keeps the chosen type, and it restarts the alarm service so
     * the schedule follows the new days.
     */
    public AdapterView.OnItemSelectedListener dayChoicesOnClick = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AlarmActiveDaysEnum alarmActiveDays = AlarmActiveDaysEnum.getAlarmDaysEnum(position);
            imsakNotification.setAlarmActiveDays(alarmActiveDays);
            imsakNotificationRepository.save(imsakNotification);
            // With no active days the type list is hidden, because a type has no effect then.
            if (alarmActiveDays != AlarmActiveDaysEnum.NONE) {
                listViewNotificationChoices.setVisibility(View.VISIBLE);
            } else {
                listViewNotificationChoices.setVisibility(View.GONE);
            }
            ServiceUtil.startCreatePrayerAlarmService(getActivity());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
}
