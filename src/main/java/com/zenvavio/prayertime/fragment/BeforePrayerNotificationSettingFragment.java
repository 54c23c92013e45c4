/*
 * Lets the user set, for one prayer kind, how many minutes before the prayer a reminder fires and
 * how that reminder is delivered. onCreate reads the prayer kind from the activity's intent and
 * loads its BeforePrayerTime record. The spinner listener, the list listener and onActivityResult
 * all change that one record, save it through the repository and then call
 * ServiceUtil.startCreatePrayerAlarmService. An ALARM choice is not saved on click: it first goes
 * through the system ringtone picker, and selectedItem carries the choice until the result
 * returns.
 */
package com.zenvavio.prayertime.fragment;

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
import com.zenvavio.prayertime.database.BeforePrayerTimeRepository;
import com.zenvavio.prayertime.model.BeforePrayerTime;
import com.zenvavio.prayertime.model.NotificationItem;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.util.ServiceUtil;

import java.util.Locale;

public class BeforePrayerNotificationSettingFragment extends Fragment {

	private ListView notificationChoiceListView;

	private PrayerTimeNotificationSettingAdapter notificationSettingAdapter;

	private Spinner timeChoiceSpinner;

	/**
	 * Lets onActivityResult pick out the ringtone picker's reply from other results delivered to
	 * this fragment.
	 */
	private static int RINGTONE_REQUEST_CODE = 124;

	protected BeforePrayerTimeRepository beforePrayerTimeRepository;

	/**
	 * Loaded once in onCreate and then changed in place by every listener, so minutes, type and
	 * sound URI are saved together on each write.
	 */
	protected BeforePrayerTime beforePrayerTime;

	protected PrayerTime prayerTime;

	protected boolean isJumahMode = false;

	/**
	 * Index i of this array matches spinner position i. Position 0 holds the "none" label and
	 * stands for 0 minutes.
	 */
	private int[] minutesChoiceArr = new int[]{0, 2, 5, 10, 15, 30, 45, 60};

	/**
	 * Holds the clicked list item while the ringtone picker is open, so onActivityResult knows
	 * which type to store.
	 */
	private NotificationItem selectedItem;

	public AdapterView.OnItemSelectedListener timeChoicesOnClick = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

			// Choosing "none" (0 minutes) hides the delivery list, because a delivery type means
			// nothing without a reminder.
			if (pos == 0) {
				notificationChoiceListView.setVisibility(View.INVISIBLE);
			} else {
				notificationChoiceListView.setVisibility(View.VISIBLE);
			}
			// Position maps straight to minutes, for example position 3 stores 10 and position 7
			// stores 60.
			beforePrayerTime.setMinutes(minutesChoiceArr[pos]);
			beforePrayerTimeRepository.saveNotificationSettings(beforePrayerTime);
			ServiceUtil.startCreatePrayerAlarmService(getActivity());
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// do nothing
		}
	};

	private AdapterView.OnItemClickListener notificationListListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectedItem = (NotificationItem) notificationSettingAdapter.getItem(position);

			// ALARM needs a sound, so the preference is saved only after the picker returns. Every
			// other type is saved right away.
			if (selectedItem.getNotificationType() == NotificationType.ALARM) {
				final Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
				// Pre-selects the stored tone in the picker, or the system default alarm tone when
				// none is stored yet.
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						Uri.parse(beforePrayerTime.getSoundUri() != null ? beforePrayerTime.getSoundUri() : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString()));
				startActivityForResult(intent, RINGTONE_REQUEST_CODE);
			} else {
				// A null URI clears any tone stored for an earlier ALARM choice.
				updatePreference(selectedItem, null);
			}


		}
	};

	private void updatePreference(NotificationItem item, String alarmUri) {

		beforePrayerTime.setNotificationType(item.getNotificationType());
		beforePrayerTime.setSoundUri(alarmUri);
		beforePrayerTimeRepository.saveNotificationSettings(beforePrayerTime);
		ServiceUtil.startCreatePrayerAlarmService(getActivity());
		Log.d("prayertime", "UPDATE PREFERENCE" + item.getNotificationType().getValue());
		// Clears every item's activated flag before marking the new one, so only one type appears
		// active at a time.
		notificationSettingAdapter.resetActivatedStatus();
		notificationSettingAdapter.setAsActive(item.getNotificationType());
		notificationSettingAdapter.notifyDataSetChanged();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a "prayer_kind" string extra that names a PrayerKindEnum constant. valueOf
		// throws when it is missing or unknown.
		final PrayerKindEnum prayerKind = PrayerKindEnum.valueOf(getActivity().getIntent().getStringExtra("prayer_kind"));
		prayerTime = new PrayerTime();
		prayerTime.setPrayerKind(prayerKind);

		beforePrayerTimeRepository = new BeforePrayerTimeRepository(getActivity());
		beforePrayerTime = beforePrayerTimeRepository.getBeforePrayerTime(prayerTime);
		// Keeps this instance, with beforePrayerTime and selectedItem, across configuration
		// changes instead of rebuilding it.
		setRetainInstance(true);
		Log.d("prayertime", "onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.prayer_time_before_prayer_notification_fragment, container, false);

		timeChoiceSpinner = (Spinner) view.findViewById(R.id.prayer_time_before_prayer_select_time_spinner);

		notificationChoiceListView = (ListView) view.findViewById(R.id.prayer_time_before_prayer_notif_choice_listview);

		Log.d("prayertime", "Prayer Kind " + prayerTime.getPrayerKind().getValue());

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getActivity(), R.layout.bigger_spinner);

		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		spinnerArrayAdapter.add(getString(R.string.prayer_time_notification_none));

		// Starts at 1 because position 0 already holds the "none" label, which keeps labels
		// aligned with minutesChoiceArr.
		for (int i = 1; i < minutesChoiceArr.length; i++) {

			String content = String.format(Locale.getDefault(), "%1$d " + getString(R.string.prayer_time_minutes), minutesChoiceArr[i]);

			spinnerArrayAdapter.add(content);
		}


		timeChoiceSpinner.setAdapter(spinnerArrayAdapter);

		// Restores the saved minutes. The listener is attached only after this call.
		int selectedIndex = getSelectedSpinnerIndex(beforePrayerTime.getMinutes());

		timeChoiceSpinner.setSelection(selectedIndex);

		timeChoiceSpinner.setOnItemSelectedListener(timeChoicesOnClick);

		notificationSettingAdapter = new PrayerTimeNotificationSettingAdapter(getActivity());

		// NONE is left out of the list, because "no reminder" is chosen through the spinner's
		// 0-minute entry instead.
		for (NotificationType notificationType : NotificationType.values()) {
			if (notificationType != NotificationType.NONE) {
				final NotificationItem notificationItem = new NotificationItem();
				notificationItem.setNotificationType(notificationType);
				if (notificationType == beforePrayerTime.getNotificationType()) {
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
	 * Returns the position of the first entry equal to minutes. A value not in the array, such as
	 * 20, falls back to 0, the "none" entry.
	 */
	private int getSelectedSpinnerIndex(int minutes) {
		int selectedIndex = 0;

		for (int i = 0; i < minutesChoiceArr.length; i++) {
			if (minutesChoiceArr[i] == minutes) {
				selectedIndex = i;
				break;
			}
		}

		return selectedIndex;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker or a different request code leaves the settings unchanged.
		if (requestCode == RINGTONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			final Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null picked URI is ignored, so the stored type and tone stay as they were.
			if (pickedUri != null) {
				// With no held item, for example in a new instance receiving the result, an ALARM
				// item is built so the picked tone is still saved as an alarm.
				if (selectedItem == null) {
					selectedItem = new NotificationItem();
					selectedItem.setNotificationType(NotificationType.ALARM);
				}
				updatePreference(selectedItem, pickedUri.toString());
			}
		}
	}
}
