/*
 * Shows a spinner of fasting-alarm day options for imsak and saves each choice at once.
 * onCreateView fills the spinner labels from string resources and loads the stored ImsakTime
 * through ImsakTimeRepository. It then selects the stored option and only after that attaches the
 * listener. Each selection turns the spinner position into a FastingAlarmDaysEnum, saves it and
 * calls ServiceUtil.startCreatePrayerAlarmService.
 */
package com.zenvavio.prayertime.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.database.ImsakTimeRepository;
import com.zenvavio.prayertime.model.FastingAlarmDaysEnum;
import com.zenvavio.prayertime.model.ImsakTime;
import com.zenvavio.prayertime.util.ServiceUtil;

public class ImsakNotificationSettingFragment extends Fragment {

    private Spinner daysChoiceSpinner;
    private ImsakTimeRepository imsakTimeRepository;
    private ImsakTime imsakTime;

    public static final String IMSAK_SEL_DAY = "IMSAK_SEL_DAY";
    public static final String BEFORE_IMSAK_VALUE = "BEFORE_IMSAK_VALUE";

    private static final String BEFORE_IMSAK_ALARM_TITLE = "BEFORE_IMSAK_ALARM_TITLE";
    public static final String BEFORE_IMSAK_VALUE_ALARM = "BEFORE_IMSAK_VALUE_ALARM";
    public int selectedMinuteItem;

    private static int ALARM_SUHOOR_REQUEST_CODE = 126;
    /**
     * The first entries are only placeholders: onCreateView overwrites all three with string
     * resources before the adapter is filled.
     */
    private String[] days = {"None", "Senin-Kamis", "Tiap hari"};

    public AdapterView.OnItemSelectedListener dayChoicesOnClick = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            // Spinner position is passed as the enum's int value, so the order of the days array
            // must match the int values that getAlarmDaysEnum accepts.
            imsakTime.setFastingAlarmDaysEnum(FastingAlarmDaysEnum.getAlarmDaysEnum(pos));
            imsakTimeRepository.saveNotificationSettings(imsakTime);
            ServiceUtil.startCreatePrayerAlarmService(getActivity());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prayer_time_imsak_notification_fragment, container, false);

        // Uses the same view id as the before-prayer time spinner. It is looked up in this
        // fragment's own layout.
        daysChoiceSpinner = (Spinner) view.findViewById(R.id.prayer_time_before_prayer_select_time_spinner);

        days[0] =getString(R.string.suhoor_day_1);
        days[1] =getString(R.string.suhoor_day_2);;
        days[2] =getString(R.string.suhoor_day_3);;

        ArrayAdapter<String> dayChoiceAdapter = new ArrayAdapter<String>(getActivity(), R.layout.bigger_spinner);

        for (int i = 0; i < days.length; i++) {
            dayChoiceAdapter.add(days[i]);
        }
        dayChoiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daysChoiceSpinner.setAdapter(dayChoiceAdapter);

        imsakTimeRepository = new ImsakTimeRepository(getActivity());
        // The repository fills a fresh ImsakTime in place rather than returning a stored instance.
        imsakTime = new ImsakTime();
        imsakTimeRepository.fillNotificationSetting(imsakTime);
        int selectedVal = imsakTime.getFastingAlarmDaysEnum().getIntValue();
        // The stored enum's int value is used as the position directly. This is the reverse of the
        // mapping in dayChoicesOnClick.
        daysChoiceSpinner.setSelection(selectedVal);
        daysChoiceSpinner.setOnItemSelectedListener(dayChoicesOnClick);

        return view;
    }

}
