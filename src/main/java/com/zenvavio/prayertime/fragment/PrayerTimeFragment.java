/*
 * Shows today's and tomorrow's prayer schedule for either the device's location or a saved manual
 * location, with a countdown to the next prayer, the current prayer, an imsak alert and the
 * location's local time. initCalculation, run from onStart, picks the location source: a manual
 * location from the database, the Google Play Services fused client, a LocationManager fallback
 * when the client fails to connect, or coordinates cached in the default SharedPreferences. A new
 * fix goes through onAfterLocationObtained, which may start a name lookup thread whose handler
 * stores the name and country code and calls updatePage. updatePage and
 * doUpdatePrayerTimesDataAndView rebuild both schedules from the shared fields currentLocation,
 * countryCode, dateTimeZone and now, then refresh every view. A worker thread posts to
 * UpdatePageThreadHandler to repeat that rebuild while validLocation is true.
 */
package com.zenvavio.prayertime.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.zenvavio.prayertime.PrayerTimeActivity;
import com.zenvavio.prayertime.PrayerTimeConstants;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.activity.AddedLocationListActivity;
import com.zenvavio.prayertime.activity.PrayerCalculationSettingActivity;
import com.zenvavio.prayertime.activity.QiblaActivity;
import com.zenvavio.prayertime.adapter.PrayerScheduleViewPagerAdapter;
import com.zenvavio.prayertime.database.AddedLocationDao;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.database.PrayerTimeRepository;
import com.zenvavio.prayertime.lib.hijri.Hijri;
import com.zenvavio.prayertime.lib.hijri.HijriAdjusted;
import com.zenvavio.prayertime.lib.hijri.HijriAdjustment;
import com.zenvavio.prayertime.lib.hijri.HijriAdjustmentFromDb;
import com.zenvavio.prayertime.model.AddedLocation;
import com.zenvavio.prayertime.model.AsrCalculationEnum;
import com.zenvavio.prayertime.model.CalculationMethodEnum;
import com.zenvavio.prayertime.model.NextPrayerDistanceCategory;
import com.zenvavio.prayertime.model.NextPrayerTime;
import com.zenvavio.prayertime.model.NotificationType;
import com.zenvavio.prayertime.model.PrayerKindEnum;
import com.zenvavio.prayertime.model.PrayerTime;
import com.zenvavio.prayertime.model.PrayerTimeSchedule;
import com.zenvavio.prayertime.service.GetLocationNameThread;
import com.zenvavio.prayertime.service.PrayerTimeCalculator;
import com.zenvavio.prayertime.service.ShowNotificationService;
import com.zenvavio.prayertime.service.StopNotificationSoundBinder;
import com.zenvavio.prayertime.service.TriggerPrayNotificationService;
import com.zenvavio.prayertime.service.UpdateCountrySpecificSettingsTask;
import com.zenvavio.prayertime.service.UpdateEmptyTimezoneIdThread;
import com.zenvavio.prayertime.service.UpdatePrayerTimePageThread;
import com.zenvavio.prayertime.util.AppUtil;
import com.zenvavio.prayertime.util.DateUtil;
import com.zenvavio.prayertime.util.LocationUtil;
import com.zenvavio.prayertime.util.PrayerTimeUtil;
import com.zenvavio.prayertime.util.RamadanUtil;
import com.zenvavio.prayertime.util.ServiceUtil;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.Period;

import tk.braririx.HDate;
import tk.braririx.IllegalDateException;

/**
 * Implements the Play Services LocationListener, so fused single updates requested in
 * requestNewLocation arrive at onLocationChanged below. The android.location listener for the
 * native fallback is a separate field.
 */
public class PrayerTimeFragment extends Fragment implements LocationListener {

    /**
     * Log tag, also used by the static nested handler classes, which cannot reach instance fields
     * without a fragment reference.
     */
    public static final String TAG = "prayertimes";

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     * onRefresh tells that callback which flow asked.
     */
    public static final int ASK_LOCATION_PERMISSION_REQUEST_CODE = 232;
    /**
     * Distance in metres, compared with Location.distanceTo. A new fix closer than this to the
     * cached point reuses the cached name instead of starting a lookup.
     */
    public static final int MINIMUM_DISTANCE = 8000;
    /**
     * 25,000 ms that TimeoutCheckerThread sleeps before dismissing a progress dialog that is still
     * showing and switching to the location-unavailable layout.
     */
    public static final int TIMEOUT_WAITING_TIME = 1000 * 25;
    /**
     * Request codes that onActivityResult dispatches on. The settings code triggers a full
     * recompute and may restart the activity.
     */
    public static final int SETTING_PAGE_REQUEST_CODE = 9567;
    public static final int NOTIFICATION_SETTING_REQUEST_CODE = 4345;
    public static final int MANUAL_SETTING_REQUEST_CODE = 4674;

    /**
     * Request code given to the Play Services error dialog in checkGooglePlayServices.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    private SharedPreferences defaultSharedPreferences;

    private View prayerTimeView;

    private TextView locationNameTextView;
    private TextView upcomingPrayerTextView;
    private TextView currentPrayerTextView;
    private ViewPager prayerTimeScheduleViewPager;
    private RelativeLayout currentPrayerWrapper;
    private ViewGroup upcomingPrayerWrapper;
    private ImageButton locationImageButton;

    private ViewGroup locationUnavailableButtonsWrapper;
    private Button setLocationManuallyButton;

    private ViewGroup schedulePageIndicatorWrapper;
    private TextView imsakAlertTextView;
    private ViewGroup imsakAlertWrapper;
    private ViewGroup localTimeWrapper;
    private TextView localTimeTextView;

    private RelativeLayout upcomingAndCurrentPrayerWrapper;

    private ImageView firstPageDot;
    private ImageView secondPageDot;
    private Bitmap dotBitmap;
    private Bitmap emptyDotBitmap;

    /**
     * Rebuilt on each recompute by updatePrayerTimeSchedule. Both stay null until a location has
     * been computed once, which onActivityResult checks before touching them.
     */
    private PrayerTimeSchedule todaySchedule;
    private PrayerTimeSchedule tomorrowSchedule;

    private PrayerScheduleViewPagerAdapter prayerScheduleViewPagerAdapter;

    /**
     * Produced by PrayerTimeCalculator.findNextPrayerTime from both days' lists. It is read
     * without a null check by updateUpcomingPrayerTime and updateCurrentPrayerTime, so those must
     * run after updatePrayerTimeSchedule.
     */
    private NextPrayerTime nextPrayerTime = null;
    private int selectedDatePosition = 0;

    /**
     * Comes from a fused or native fix, from the cached prefs (provider "from_cache") or from a
     * manual location (provider "manual"). A null value makes doUpdatePrayerTimesDataAndView skip
     * all calculation.
     */
    private Location currentLocation;
    private GoogleApiClient googleApiClient;
    /**
     * Non-null means the native LocationManager fallback is in use. Only onConnectionFailed and
     * updateLocationUsingAndroidNative assign it, and nothing here sets it back to null.
     */
    private LocationManager locationManager;
    /**
     * Set when the manual-location screen returns, so the next needUpdatePage reports true even
     * within the same minute. updatePage clears it.
     */
    private boolean locationChanged = false;

    /**
     * Millis of the last recompute. needUpdatePage compares it at minute granularity, and setting
     * it to 0 forces the next onStart to recompute.
     */
    private long lastUpdate = 0;
    /**
     * Zone all prayer times are computed in: the device default for automatic locations, or the
     * manual location's zone ID or fixed offset.
     */
    private DateTimeZone dateTimeZone;

    private UpdatePrayerTimePageThread updatePrayerTimePageThread;
    /**
     * Snapshot taken once per recompute, so the schedules, imsak window, countdown and local time
     * all refer to the same instant.
     */
    private DateTime now;
    /**
     * True when the device's current UTC offset differs from dateTimeZone's, which shows the
     * local-time row.
     */
    private boolean displayLocalTime = false;
    /**
     * These three are reset at the start of each recompute and set by updateImsakAlert.
     * updateUpcomingPrayerTime reads beforeImsak and toImsakPeriod to count down to imsak instead
     * of the next prayer.
     */
    private boolean beforeImsak = false;
    private boolean nowIsImsak = false;
    private Period toImsakPeriod;

    /**
     * Keeps updatePage from stacking a second language dialog while one is open. Each dialog
     * button clears it.
     */
    private boolean changeLanguageDialogShowing = false;

    private String locationName = null;
    /**
     * Starts as an empty string but can become null when read from prefs before any lookup stored
     * a country. A null value makes onAfterLocationObtained wait for the name handler.
     */
    private String countryCode = "";

    /**
     * Set from bindService's return value in onStart, and cleared by onStop only after
     * unbindService succeeds.
     */
    private boolean notificationServiceBounded = false;
    private boolean showNotificationServiceBounded = false;
    /**
     * True when onCreate found no calculation-method preference. It drives the setup dialog,
     * default seeding and the first-use branches of the name handler. updatePage clears it after
     * the first render.
     */
    private boolean firstUse = false;
    /**
     * True while a user-requested refresh is running. It makes onConnected skip the last known
     * location, makes onAfterLocationObtained skip the cached name, and tells the permission
     * callback to call refreshLocation again.
     */
    private boolean onRefresh = false;

    /**
     * Visibility of the refresh menu item, read in onCreateOptionsMenu. Each change is followed by
     * invalidateOptionsMenu so the menu is rebuilt.
     */
    private boolean showRefresh = true;
    /**
     * Written only by updateLayoutBasedOnLocationAvailability. The periodic page handler and the
     * country-offset listener recompute only while it is true.
     */
    private boolean validLocation = false;
    /**
     * Which wrapper is currently on top: the upcoming-prayer wrapper when true, the current-prayer
     * wrapper when false. The views are re-added only when the newly computed order differs.
     */
    private boolean nextPrayerFirst = true;

    /**
     * Set by showWaitingLocationDialog and reset to null by the dialog's own dismiss listener. A
     * TimeoutCheckerThread keeps its own reference to the dialog it was given.
     */
    private ProgressDialog progressDialog = null;
    private ProgressDialog firstSetupProgressDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps the location, schedules, bitmaps and Play Services client
        // across configuration changes. onCreateView rebuilds the views and replaces the client.
        setRetainInstance(true);

        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        // The calculation-method key being absent is the only first-use test. The default AUTO
        // written here makes later starts non-first-use.
        if (!defaultSharedPreferences.contains(getString(R.string.prayer_time_calculation_method_pref_key))) {
            firstUse = true;
            editor.putString(getString(R.string.prayer_time_calculation_method_pref_key), CalculationMethodEnum.AUTO.getValue());
        }
        // Default country offsets as a JSON object keyed by country code, each value a list of
        // seven integers. It is written only when the key is absent; the fetch task started below
        // may replace it.
        String defaultCountrySpecific = "{\"MY\":\"-1, -1, 1, -1, 0, 0, 0\",\"TR\":\"-2, -7, 7, 4, 0, 9, 2\",\"KW\":\"3, 0, 0, 0, 0, 0, 2\"}";
        if (!defaultSharedPreferences.contains("country_specific_offsets")) {
            editor.putString("country_specific_offsets", defaultCountrySpecific);
        }
        // The explicit values are applied first. setDefaultValues never overwrites existing keys;
        // the main defaults are filled once, the manual correction defaults every time.
        editor.apply();
        PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);
        PreferenceManager.setDefaultValues(getActivity(),R.xml.manual_correction_preferences, true );
        // Must follow the firstUse assignment above, because the swipe-to-dismiss default it
        // writes depends on that flag.
        initNotificationPreferences();

        // Fetches country offsets in the background. The listener below stores the result only
        // when it differs and then recomputes the page if a location is valid.
        UpdateCountrySpecificSettingsTask updateCountrySpecificSettingsTask = new UpdateCountrySpecificSettingsTask(updateCountrySettingsListener);
        updateCountrySpecificSettingsTask.execute();


    }

    /**
     * Logs the database-adjusted Hijri date next to the tk.braririx conversion for each of the
     * next 200 days. A conversion that throws leaves hdate null, and the line is logged with null.
     */
    private void testingHijri() {
        HijriAdjustment hijriAdjustment = new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getActivity()));
        Log.d("HIJRIADJUSTED", hijriAdjustment.getCorrection(1435, 8) + " " + hijriAdjustment.getCorrection(1435, 9));

        HijriAdjusted hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getActivity())));
        Log.d("HIJRIADJUSTED", "============================");
        for (int i = 0; i < 200; i++) {
            LocalDate date = LocalDate.now().plusDays(i);
            Hijri hijri = hijriAdjusted.getHijri(date);
            HDate hdate = null;
            try {
                hdate = tk.braririx.Hijri.toHijri(date.toDate());
            } catch (IllegalDateException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.d("HIJRIADJUSTED", "Hijri " + hijri + " === " + hdate);
        }
    }

    /**
     * Keeps the root visible and toggles content against the try-again/manual buttons. Content is
     * made INVISIBLE, not GONE, so the layout keeps its space, while the local-time row is GONE
     * unless both flags hold. This is the only writer of validLocation.
     */
    private void updateLayoutBasedOnLocationAvailability(boolean locationAvailable) {
        int itemVisibility = locationAvailable ? View.VISIBLE : View.INVISIBLE;
        validLocation = locationAvailable;
        prayerTimeView.setVisibility(View.VISIBLE);
        currentPrayerWrapper.setVisibility(itemVisibility);
        upcomingPrayerWrapper.setVisibility(itemVisibility);
        prayerTimeScheduleViewPager.setVisibility(itemVisibility);
        if (displayLocalTime && locationAvailable) {
            localTimeWrapper.setVisibility(View.VISIBLE);
        } else {
            localTimeWrapper.setVisibility(View.GONE);
        }
        schedulePageIndicatorWrapper.setVisibility(itemVisibility);
        locationUnavailableButtonsWrapper.setVisibility(locationAvailable ? View.INVISIBLE : View.VISIBLE);
        if (!locationAvailable) {
            // Fragment.getString throws when the fragment is not attached. This path is also
            // reached from the delayed TimeoutCheckerThread runnable, which can run after
            // detachment.
            if (isAdded()) {
                locationNameTextView.setText(getString(R.string.cant_get_location));
            }
        }
    }

    /**
     * Seeds the separate "pray_notification" file once. The FAJR key being present is taken to
     * mean every prayer and its "_ALARM" entry has already been written.
     */
    private void initNotificationPreferences() {

        SharedPreferences notificationPreferences = getActivity().getSharedPreferences("pray_notification", Context.MODE_PRIVATE);
        if (!notificationPreferences.contains(PrayerKindEnum.FAJR.getValue())) {
            SharedPreferences.Editor editor = notificationPreferences.edit();
            editor.putString(PrayerKindEnum.FAJR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.SUNRISE.getValue(), NotificationType.NONE.getValue());
            editor.putString(PrayerKindEnum.DHUHR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.ASR.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.MAGHRIB.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.ISHAA.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.JUMAH.getValue(), NotificationType.NOTIFICATION_ONLY.getValue());
            editor.putString(PrayerKindEnum.FAJR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.SUNRISE.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.DHUHR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.ASR.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.MAGHRIB.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.ISHAA.getValue() + "_ALARM", "");
            editor.putString(PrayerKindEnum.JUMAH + "_ALARM", "");
            editor.apply();
        }
        // When the key is absent, a first install gets false while an install that already had a
        // calculation method gets true. This relies on firstUse having been computed in onCreate.
        if (!defaultSharedPreferences.contains(getString(R.string.prayer_time_swipe_to_dismiss_pref_key))) {
            if (firstUse) {
                defaultSharedPreferences.edit()
                        .putBoolean(getString(R.string.prayer_time_swipe_to_dismiss_pref_key), false)
                        .apply();
            } else {
                defaultSharedPreferences.edit()
                        .putBoolean(getString(R.string.prayer_time_swipe_to_dismiss_pref_key), true)
                        .apply();
            }
        }
    }

    /**
     * Its result comes back in onActivityResult under MANUAL_SETTING_REQUEST_CODE, which only sets
     * locationChanged. The actual reload happens in the next onStart.
     */
    private void startManualLocationActivity() {
        Intent intent = new Intent(getActivity(), AddedLocationListActivity.class);
        startActivityForResult(intent, MANUAL_SETTING_REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        prayerTimeView = inflater.inflate(R.layout.prayer_time_fragment, container, false);
        setHasOptionsMenu(true);

        locationNameTextView = (TextView) prayerTimeView.findViewById(R.id.location_name_textview);
        upcomingPrayerTextView = (TextView) prayerTimeView.findViewById(R.id.time_to_next_prayer_textview);
        currentPrayerTextView = (TextView) prayerTimeView.findViewById(R.id.current_prayer_textview);
        prayerTimeScheduleViewPager = (ViewPager) prayerTimeView.findViewById(R.id.prayer_time_schedule_viewpager);
        currentPrayerWrapper = (RelativeLayout) prayerTimeView.findViewById(R.id.current_prayer_wrapper);
        locationImageButton = (ImageButton) prayerTimeView.findViewById(R.id.location_setting_imagebutton);
        ViewGroup locationWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.location_wrapper);
        upcomingPrayerWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.upcoming_prayer_wrapper);
        schedulePageIndicatorWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.schedule_page_indicator_wrapper);
        imsakAlertTextView = (TextView) prayerTimeView.findViewById(R.id.imsak_alert_textview);
        imsakAlertWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.prayer_time_imsak_reminder_wrapper);

        localTimeWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.prayer_time_local_time_wrapper);
        localTimeTextView = (TextView) prayerTimeView.findViewById(R.id.local_time_textview);
        locationUnavailableButtonsWrapper = (ViewGroup) prayerTimeView.findViewById(R.id.prayer_time_location_unavailable_buttons_wrapper);
        Button tryAgainButton = (Button) prayerTimeView.findViewById(R.id.prayer_time_try_again_button);
        setLocationManuallyButton = (Button) prayerTimeView.findViewById(R.id.prayer_time_set_location_manually_button);
        upcomingAndCurrentPrayerWrapper = (RelativeLayout) prayerTimeView.findViewById(R.id.upcoming_and_current_prayer_wrapper);

        firstPageDot = (ImageView) prayerTimeView.findViewById(R.id.first_page_dot_imageview);
        secondPageDot = (ImageView) prayerTimeView.findViewById(R.id.second_page_dot_imageview);

        // Decoded once per retained instance and reused across view recreations. onPageSelected
        // decodes them again if they are null.
        if (emptyDotBitmap == null) {
            emptyDotBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empty_dot);
        }
        if (dotBitmap == null) {
            dotBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.dot);
        }
        firstPageDot.setImageBitmap(dotBitmap);
        secondPageDot.setImageBitmap(emptyDotBitmap);
        // Placeholder shown until a name arrives from the cache, a manual location or the lookup
        // handler.
        locationNameTextView.setText(getString(R.string.prayer_time_waiting_for_location));

        locationImageButton.setOnClickListener(locationSettingClickListener);


        // A retained instance reaching onCreateView again still holds the previous client. It is
        // disconnected so its callbacks stop before a new client is built with the same callbacks.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(gApiConnectionCallBack)
                .addOnConnectionFailedListener(gApiConnectionFailed)
                .build();

        // First use hides the content behind a blocking setup dialog. The name handler dismisses
        // it once a location resolves; otherwise the timeout thread dismisses it after 25 s and
        // shows the unavailable layout.
        if (firstUse) {
            prayerTimeView.setVisibility(View.INVISIBLE);
            firstSetupProgressDialog = ProgressDialog.show(getActivity(), null, "Setup prayer schedule...");
            new TimeoutCheckerThread(firstSetupProgressDialog).start();
        }
        // this code is required to support devices below sdk 11
        if  (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Older platforms lack PopupMenu, so the location button opens a context menu instead.
            // locationSettingClickListener opens it with openContextMenu.
            registerForContextMenu(locationImageButton);
        }
        imsakAlertTextView.setSelected(true);

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts automatic location, which also clears any selected manual location.
                refreshLocation();
            }
        });
        setLocationManuallyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startManualLocationActivity();
            }
        });
        prayerTimeScheduleViewPager.setOnPageChangeListener(onSchedulePageChangeListener);

        // Runs on every global layout pass, so each pass resets the adapter to show both days and
        // notifies it of the change.
        prayerTimeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (prayerScheduleViewPagerAdapter != null)  {
                    prayerScheduleViewPagerAdapter.setDisplayTodayOnly(false);
                    prayerScheduleViewPagerAdapter.notifyDataSetChanged();
                }
            }
        });
        return prayerTimeView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Used only by the pre-Honeycomb path; the items are handled in onContextItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.location_setting_menu, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // Same handling as the popup menu: switching to automatic location shows the refresh
            // item again and starts a refresh.
            case R.id.automatic_location_menuitem:
                showRefresh = true;
                ((ActionBarActivity) getActivity()).invalidateOptionsMenu();
                refreshLocation();
                returnValue = true;
                break;
            case R.id.manual_location_menuitem:
                startManualLocationActivity();
                returnValue = true;
                break;
            default:
                returnValue = super.onContextItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The task may finish after the fragment has left its activity, hence the null check. Writing
     * only changed values avoids a needless recompute; updatePage runs only when a location is
     * already valid.
     */
    private UpdateCountrySpecificSettingsTask.ResultListener updateCountrySettingsListener = new UpdateCountrySpecificSettingsTask.ResultListener() {
        @Override
        public void onResultFetched(String v) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            String previousRawCorrection = preferences.getString("country_specific_offsets", "");
            if (!previousRawCorrection.equals(v)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("country_specific_offsets", v);
                editor.apply();
                if (validLocation) {
                    updatePage();
                }
            }

        }

        // On failure the stored offsets, whether the defaults from onCreate or an earlier fetch,
        // stay in use.
        @Override
        public void onError() {

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // On the first start lastUpdate is 0, so this is true. Returning from the background in
        // the same minute skips the reload unless the manual location changed.
        if (needUpdatePage()) {
            initCalculation();
            // Existing installs get show_imsak from whatever countryCode initCalculation just
            // read. First installs are seeded in the name handler once the country is known.
            if (!firstUse && !defaultSharedPreferences.contains("show_imsak")) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                if (PrayerTimeConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode)) {
                    editor.putBoolean("show_imsak", true).apply();
                } else {
                    editor.putBoolean("show_imsak", false).apply();
                }
            }
        }

        // At most one refresher thread; onStop interrupts it and sets the field to null so the
        // next onStart creates a new one. Its messages reach the fragment only through the weak
        // reference in UpdatePageThreadHandler.
        if (updatePrayerTimePageThread == null) {
            updatePrayerTimePageThread = new UpdatePrayerTimePageThread(new UpdatePageThreadHandler(this));
            updatePrayerTimePageThread.start();
        }

        // Binding both notification services lets each ServiceConnection call stop() on the
        // returned binder, silencing notification sound once this screen starts. The extra travels
        // in the bind intent.
        Intent prayerNotificationService = new Intent(getActivity(), TriggerPrayNotificationService.class);
        prayerNotificationService.putExtra("to_stop_audio", true);
        notificationServiceBounded = getActivity().bindService(prayerNotificationService, notificationServiceConnection, Context.BIND_AUTO_CREATE);

        Intent showNotificationService = new Intent(getActivity(), ShowNotificationService.class);
        showNotificationService.putExtra("to_stop_audio", true);
        showNotificationServiceBounded = getActivity().bindService(showNotificationService, showNotificationServiceConnection, Context.BIND_AUTO_CREATE);

        // Replaces the activity's intent with an empty one, so later getIntent calls see none of
        // the launch extras.
        getActivity().setIntent(new Intent());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, because a single permission was requested. Denial, or
        // an empty result from a cancelled request, shows the unavailable layout.
        if (requestCode == ASK_LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!onRefresh) {
                    initCalculation();
                } else {
                    refreshLocation();
                }
            } else {
                // permission denied
                // Disable the functionality that depends on this permission.
                updateLayoutBasedOnLocationAvailability(false);
            }
        }
    }

    /**
     * Compares whole epoch minutes, not elapsed time. For example, a last update at 10:15:59.900
     * and now at 10:16:00.100 gives different minute numbers, so it returns true after 200 ms;
     * 10:16:00.100 and 10:16:59.900 give the same number, so it returns false unless
     * locationChanged is set.
     */
    private boolean needUpdatePage() {
        long now = System.currentTimeMillis();
        if (now / DateUtils.MINUTE_IN_MILLIS != lastUpdate / DateUtils.MINUTE_IN_MILLIS) {
            return true;
        }
        if (locationChanged) {
            return true;
        }
        return false;
    }

    /**
     * Chooses the location source for a (re)computation. In the automatic branch, a retained
     * location and name lead straight to updatePage; otherwise it connects to Play Services or
     * asks for permission. Location services being off falls back to cached coordinates. The
     * manual branch loads the selected location and its zone from the database.
     */
    private void initCalculation() {
        if (!isUsingManualLocation()) {
            // Country from the last successful name lookup. It is null when none has been stored
            // yet, which makes onAfterLocationObtained defer updatePage to the name handler.
            countryCode = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("country_code", null);
            dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
            localTimeWrapper.setVisibility(View.GONE);
            if (LocationUtil.isLocationEnabled(getActivity())) {
                // Location and name survive in the retained instance, so a later start with both
                // known skips the location lookup.
                if (locationName == null || currentLocation == null) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // The work continues in gApiConnectionCallBack.onConnected on success, or
                        // in gApiConnectionFailed, which switches to LocationManager.
                        googleApiClient.connect();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ASK_LOCATION_PERMISSION_REQUEST_CODE);
                    }
                } else {
                    updatePage();
                }
            } else {
                // With location services off, the coordinates stored by the name handler are used.
                // "last_location" stands for the whole cached set because the three keys are
                // written together.
                if (defaultSharedPreferences.contains("last_location")) {
                    currentLocation = new Location("from_cache");
                    // Coordinates are stored as raw long bits, since SharedPreferences has no
                    // double type; longBitsToDouble reverses doubleToRawLongBits exactly.
                    double lastLatitude = Double.longBitsToDouble(defaultSharedPreferences.getLong("last_latitude", 0));
                    double lastLongitude = Double.longBitsToDouble(defaultSharedPreferences.getLong("last_longitude", 0));
                    currentLocation.setLatitude(lastLatitude);
                    currentLocation.setLongitude(lastLongitude);

                    locationName = defaultSharedPreferences.getString("last_location", null);
                    updatePage();
                } else {
                    // No live or cached location: buttons are shown and any first-use setup dialog
                    // is dismissed, so it does not wait for the 25 s timeout.
                    updateLayoutBasedOnLocationAvailability(false);
                    if (firstUse && firstSetupProgressDialog != null) {
                        firstSetupProgressDialog.dismiss();
                    }
                }
            }
            showRefresh = true;
            ((ActionBarActivity) getActivity()).invalidateOptionsMenu();
        } else {

            // A non-zero "selected_location" id picks a row from the added-location table.
            // refreshLocation writes 0 to return to automatic mode.
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(getActivity());
            AddedLocationDao addedLocationDao = new AddedLocationDao(dbHelper);
            long selectedLocationId = PreferenceManager
                    .getDefaultSharedPreferences(getActivity())
                    .getLong("selected_location", 0l);
            AddedLocation addedLocation = addedLocationDao.get(selectedLocationId);
            if (addedLocation != null) {
                currentLocation = new Location("manual");
                currentLocation.setLatitude(addedLocation.getLatitude());
                currentLocation.setLongitude(addedLocation.getLongitude());
                locationName = addedLocation.getName();
                countryCode = addedLocation.getCountryCode();
                boolean timeZoneFound = false;
                // DateTimeZone.forID throws IllegalArgumentException for an ID Joda does not know.
                // That is caught and left to the fixed-offset fallback below.
                if (addedLocation.getTimezoneId() != null && !addedLocation.getTimezoneId().equals("")) {
                    try {
                        dateTimeZone = DateTimeZone.forID(addedLocation.getTimezoneId());
                        timeZoneFound = true;
                        Log.d(TAG, "USE TIMEZONE ID " + addedLocation.getTimezoneId());
                    }catch (IllegalArgumentException e) {

                    }

                }
                if (!timeZoneFound) {
                    // Stored offsets are seconds, scaled to milliseconds. For example, a 25200 s
                    // zone offset with 0 DST gives 25,200,000 ms, a fixed +07:00. A fixed zone
                    // does not follow later DST changes.
                    dateTimeZone = DateTimeZone.forOffsetMillis((addedLocation.getTimezoneOffset() + addedLocation.getDstOffset()) * 1000);
                    // The missing ID is looked up in the background only when it is null or empty,
                    // not when a stored ID failed to parse. This start still uses the fixed
                    // offset.
                    if (addedLocation.getTimezoneId() == null || addedLocation.getTimezoneId().equals("")) {
                        UpdateEmptyTimezoneIdThread updateEmptyTimezoneIdThread =
                                new UpdateEmptyTimezoneIdThread(addedLocation, dbHelper);
                        updateEmptyTimezoneIdThread.start();
                    }

                }
                // Refresh is hidden for a manual location, since it would switch back to automatic
                // mode.
                showRefresh = false;
                ((ActionBarActivity) getActivity()).invalidateOptionsMenu();
                updatePage();
            } else {
                // The selected id has no matching row, so the unavailable layout is shown.
                updateLayoutBasedOnLocationAvailability(false);
            }

        }
    }

    /**
     * A stored id of 0, or no key at all, means automatic location.
     */
    private boolean isUsingManualLocation() {
        long selectedLocationId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getLong("selected_location", 0l);
        return selectedLocationId != 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is built in onCreateView and reused across connections, so it is disconnected
        // only here.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("prayertime", "ON STOP PRAYER TIME FRAGMENT");

        // interrupt() stops the worker thread, and nulling the field lets onStart start a new one.
        if (updatePrayerTimePageThread != null) {
            updatePrayerTimePageThread.interrupt();
            updatePrayerTimePageThread = null;
        }

        if (locationManager != null) {
            // Native updates are removed only while the permission is still granted.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(androidLocationListener);
            }
        }

        // The bound flags are set when bindService succeeds, so a bind that has not connected yet is
        // also unbound here, and unbind failures are ignored.
        if (notificationServiceBounded) {
            try {
                getActivity().unbindService(notificationServiceConnection);
                notificationServiceBounded = false;
            } catch (Exception e) {

            }
        }
        if (showNotificationServiceBounded) {
            try {
                getActivity().unbindService(showNotificationServiceConnection);
                showNotificationServiceBounded = false;
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The app language is applied again on every resume, so a language chosen elsewhere takes
        // effect when this screen returns.
        AppUtil.setAppLanguage(getActivity());
        Log.d("prayertime", "ON RESUME");

    }

    private void requestNewLocation() {
        // Play Services path: one high-accuracy fused update delivered to this fragment's
        // onLocationChanged. Once the fallback manager exists, the native single-update path is
        // used instead.
        if (isUsingGooglePlayServices()) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setNumUpdates(1);
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient,
                    locationRequest,
                    this);
        } else {
            updateLocationUsingAndroidNative();
        }

    }

    private boolean isUsingGooglePlayServices() {
        // Play Services counts as in use until a fallback assigns locationManager; after that the
        // choice stays native for this fragment instance.
        return locationManager == null;
    }

    /**
     * Common sink for every fix. It stores the fix, decides whether the cached name can be reused,
     * starts a name lookup when it cannot, and recomputes the page when a country code is already
     * known.
     */
    private void onAfterLocationObtained(Location location) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        currentLocation = location;
        double currentLatitude = currentLocation.getLatitude();
        double currentLongitude = currentLocation.getLongitude();

        boolean shouldGetLocationName = true;
        // A user refresh always does a fresh lookup; otherwise a fix near the cached point reuses
        // the cached name.
        if (!onRefresh) {
            if (defaultSharedPreferences.contains("last_latitude")) {
                String cachedLocationName = defaultSharedPreferences.getString("last_location", "");
                // A cached "unknown location" name is never reused, so a fix at the same place
                // tries the lookup again.
                if (!cachedLocationName.equals(getString(R.string.prayer_time_unknown_location))) {
                    double lastLatitude = Double.longBitsToDouble(defaultSharedPreferences.getLong("last_latitude", 0));
                    double lastLongitude = Double.longBitsToDouble(defaultSharedPreferences.getLong("last_longitude", 0));
                    Location lastLocation = new Location("gps");
                    lastLocation.setLatitude(lastLatitude);
                    lastLocation.setLongitude(lastLongitude);
                    // For example, a fix 5,000 m from the cached point reuses the cached name with
                    // no lookup thread, while one 12,000 m away starts a lookup.
                    float differenceDistance = lastLocation.distanceTo(currentLocation);
                    if (differenceDistance < MINIMUM_DISTANCE && (cachedLocationName != null)) {
                        shouldGetLocationName = false;
                        locationName = cachedLocationName;
                    }
                }
            }
        }

        // Cleared after its one use, so later fixes in this fragment's life may reuse the cache
        // again.
        onRefresh = false;

        if (shouldGetLocationName) {
            // The thread reports back through GetLocationNameHandler, which sets locationName and
            // countryCode and may call updatePage again.
            GetLocationNameThread getLocationNameThread = new GetLocationNameThread(getActivity(), new GetLocationNameHandler(this), currentLatitude, currentLongitude);
            getLocationNameThread.start();
        }
        // A null country code means no country has ever been stored. The page is computed only
        // after the name handler provides one.
        if (countryCode != null) {
            updatePage();
        }
    }

    /**
     * Shows the location name, marks the location valid, recomputes everything and clears the
     * first-use and location-changed flags. It then schedules service and alarm setup, and on
     * first run in Indonesia with an English locale offers to switch the language.
     */
    private void updatePage() {

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (locationName != null) {
            locationNameTextView.setText(locationName);
        }
        TimeZone tz = TimeZone.getDefault();

        // For example, a device on UTC+7 viewing a manual location in a UTC+3 zone has different
        // offsets, so the local-time row is shown.
        displayLocalTime = (tz.getOffset(System.currentTimeMillis()) != dateTimeZone.getOffset(System.currentTimeMillis()));

        // Must precede the recompute because it sets validLocation, which gates the periodic
        // refresh, and shows the content views that doUpdatePrayerTimesDataAndView fills.
        updateLayoutBasedOnLocationAvailability(true);
        doUpdatePrayerTimesDataAndView();

        prayerTimeView.setVisibility(View.VISIBLE);

        firstUse = false;
        locationChanged = false;

        // Service and alarm setup is posted 2 s later on the main looper, using whatever activity
        // the fragment holds at that moment.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceUtil.initServicesAndAlarm(getActivity());
            }
        }, 2000);

        try {
            // Asked only while the language preference has never been set. Either answer writes
            // that key, "id" or "AUTO", so the dialog does not appear again. Any exception in this
            // block is caught and ignored after the views have been updated.
            if (!defaultSharedPreferences.contains(getString(R.string.language_setting_key))) {
                if (countryCode.equals("ID") && Locale.getDefault().getLanguage().equals("en") && !changeLanguageDialogShowing) {

                    changeLanguageDialogShowing = true;
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.change_language_message)
                            .setPositiveButton(R.string.change_language_response_yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    defaultSharedPreferences.edit()
                                            .putString(getString(R.string.language_setting_key), "id")
                                            .apply();
                                    ((PrayerTimeActivity) getActivity()).doRestart();
                                    changeLanguageDialogShowing = false;
                                }
                            })
                            .setNegativeButton(R.string.change_language_response_no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    defaultSharedPreferences.edit()
                                            .putString(getString(R.string.language_setting_key), "AUTO")
                                            .apply();
                                    changeLanguageDialogShowing = false;
                                    dialogInterface.dismiss();
                                }
                            })
                            .create().show();
                }
            }
        } catch (Exception e) {

        }


    }

    /**
     * Recomputes from the current instant. The order matters: schedules come first because later
     * steps read them and nextPrayerTime, and the imsak step must precede the countdown and
     * current-prayer steps, which read beforeImsak, toImsakPeriod and the imsak wrapper's
     * visibility.
     */
    private void doUpdatePrayerTimesDataAndView() {
        // Recorded before any work, so needUpdatePage sees this minute even if a later step
        // throws.
        lastUpdate = System.currentTimeMillis();
        if (dateTimeZone == null) {
            dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        }
        now = new DateTime(dateTimeZone);
        beforeImsak = false;
        nowIsImsak = false;
        // Without a location nothing is recomputed, and the views keep their last contents.
        if (currentLocation != null) {
            updatePrayerTimeSchedule();

            // Shown for countries in the imsak list, or whenever RamadanUtil says imsak applies.
            // Otherwise the alert is hidden and both imsak flags stay false.
            if (PrayerTimeConstants.IMSAAK_COUNTRY_CODE_LIST.contains(countryCode) ||
                    RamadanUtil.shouldShowImsak(getActivity())) {
                updateImsakAlert();
            } else {
                imsakAlertWrapper.setVisibility(View.GONE);
            }

            updateUpcomingPrayerTime();

            updatePrayerTimeScheduleViewPager();
            updateLocalTime();
            updateCurrentPrayerTime();
        }
    }

    /**
     * Takes index 0 of today's list as Fajr and imsak as 10 minutes before it. For example, with
     * Fajr at 04:30 imsak is 04:20: at 03:00, which is after 02:30, the countdown shows a period
     * to 04:21 of 1 h 21 min; at 04:25 "imsak has arrived" shows; at 02:00, at 04:20 exactly and
     * from 04:30 on, the alert is hidden.
     */
    private void updateImsakAlert() {

        // Index 0 is read as Fajr because nothing here inserts an entry ahead of it before this
        // runs.
        PrayerTime fajrPrayerTime = todaySchedule.getPrayerTimeList().get(0);
        DateTime imsakTime = fajrPrayerTime.getTime().minusMinutes(10);
        if (now.isAfter(fajrPrayerTime.getTime().minusHours(2)) && now.isBefore(imsakTime)) {
            beforeImsak = true;
            toImsakPeriod = new Interval(now, imsakTime.plusMinutes(1)).toPeriod();
            String imsakTimeString = DateUtil.formatTimeInLocale(getActivity(), imsakTime.toLocalDateTime());
            String imsakAlertContent = String.format(getString(R.string.imsak_alert), imsakTimeString);
            Spannable imsakItemText = new SpannableString(imsakAlertContent);
            // The countdown colour uses the same distance categories as the next-prayer countdown,
            // so both texts colour alike for the same number of minutes.
            NextPrayerDistanceCategory nextPrayerDistanceCategory = PrayerTimeUtil.getNextPrayerDistanceCategory(toImsakPeriod.toStandardMinutes().getMinutes());
            int nextPrayerColor = PrayerTimeUtil.getNextPrayerTimeColor(nextPrayerDistanceCategory);
            decoratePartOfText(imsakItemText, getString(R.string.imsak), nextPrayerColor);
            decoratePartOfText(imsakItemText, imsakTimeString , nextPrayerColor);


            imsakAlertTextView.setText(imsakItemText);
            imsakAlertWrapper.setVisibility(View.VISIBLE);
        } else if (now.isAfter(imsakTime) && now.isBefore(fajrPrayerTime.getTime())) {
            nowIsImsak = true;
            Spannable imsakItemText = new SpannableString(getString(R.string.imsak_has_arrived));
            // A colour resource id is passed; decoratePartOfText resolves it to a colour.
            decoratePartOfText(imsakItemText, getString(R.string.imsak), R.color.primary_color);
            imsakAlertWrapper.setVisibility(View.VISIBLE);
            imsakAlertTextView.setText(imsakItemText);

        } else {
            imsakAlertWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Computes both days with the same method, Asr rule, corrections, country offsets and the
     * database-adjusted Hijri date, then finds the next prayer across both lists. Dhuhr entries
     * are then relabelled JUMAH when the Juma setting applies, and notification settings are
     * filled again.
     */
    private void updatePrayerTimeSchedule() {
        double currentLatitude = currentLocation.getLatitude();
        double currentLongitude = currentLocation.getLongitude();

        CalculationMethodEnum calculationMethodEnum = PrayerTimeUtil.getCalculationMethodEnum(getActivity(), countryCode);
        AsrCalculationEnum asrCalculationEnum = PrayerTimeUtil.getAsrCalculationEnum(getActivity());
        int[] corrections = PrayerTimeUtil.getCorrections(getActivity());

        HashMap<String, int[]> offsets = PrayerTimeUtil.generateCountrySpecificOffsets(getActivity());
        HijriAdjusted hijriAdjusted = new HijriAdjusted(new HijriAdjustmentFromDb(DatabaseHelper.getInstance(getActivity())));

        // Both dates come from now in dateTimeZone, so "today" is the location's date, not
        // necessarily the device's.
        LocalDate today = now.toLocalDate();
        Hijri hijriDate = hijriAdjusted.getHijri(today);

        LocalDate tomorrow = now.plusDays(1).toLocalDate();
        Hijri hijriTomorrow = hijriAdjusted.getHijri(tomorrow);

        List<PrayerTime> todayPrayerTimeList = PrayerTimeCalculator.getPrayerTimesInADay(today,
                currentLatitude, currentLongitude, dateTimeZone,
                calculationMethodEnum, asrCalculationEnum,
                corrections, countryCode, offsets, hijriDate, locationName);

        updatePrayerTimeListNotificationData(todayPrayerTimeList);
        todaySchedule = new PrayerTimeSchedule();
        todaySchedule.setDay(getString(R.string.prayer_time_today));
        todaySchedule.setDate(now);
        todaySchedule.setPrayerTimeList(todayPrayerTimeList);


        List<PrayerTime> tomorrowPrayerTimeList = PrayerTimeCalculator.getPrayerTimesInADay(tomorrow,
                currentLatitude, currentLongitude, dateTimeZone,
                calculationMethodEnum, asrCalculationEnum,
                corrections, countryCode, offsets, hijriTomorrow, locationName);

        updatePrayerTimeListNotificationData(tomorrowPrayerTimeList);
        tomorrowSchedule = new PrayerTimeSchedule();
        tomorrowSchedule.setDay(getString(R.string.prayer_time_tomorrow));
        tomorrowSchedule.setDate(now.plusDays(1));
        tomorrowSchedule.setPrayerTimeList(tomorrowPrayerTimeList);

        // Passing both days lets a time after today's last prayer resolve to a prayer in
        // tomorrow's list.
        nextPrayerTime = PrayerTimeCalculator.findNextPrayerTime(todaySchedule.getPrayerTimeList(),
                tomorrowSchedule.getPrayerTimeList(), true);

        int counter = 0;
        for (PrayerTime p : todayPrayerTimeList) {
            if (p.getPrayerKind() == PrayerKindEnum.DHUHR) {
                // getJumaValue returns its third or fourth argument; here those are false and
                // true, so the result says whether this Dhuhr entry counts as Juma.
                boolean useJumaSetting = (boolean) PrayerTimeUtil.getJumaValue(getActivity(),
                        p, false, true);
                if (useJumaSetting) {
                    todayPrayerTimeList.get(counter).setPrayerKind(PrayerKindEnum.JUMAH);
                }
            }
            counter++;
        }
        counter = 0;
        for (PrayerTime p : tomorrowPrayerTimeList) {
            if (p.getPrayerKind() == PrayerKindEnum.DHUHR) {
                boolean useJumaSetting = (boolean) PrayerTimeUtil.getJumaValue(getActivity(),
                        p, false, true);
                if (useJumaSetting) {
                    tomorrowPrayerTimeList.get(counter).setPrayerKind(PrayerKindEnum.JUMAH);
                }
            }
            counter++;
        }
        // The notification lookup runs again after relabelling, so it sees each entry's final
        // prayer kind.
        updatePrayerTimeListNotificationData(todayPrayerTimeList);
        todaySchedule.setPrayerTimeList(todayPrayerTimeList);
        updatePrayerTimeListNotificationData(tomorrowPrayerTimeList);
        tomorrowSchedule.setPrayerTimeList(tomorrowPrayerTimeList);

    }

    /**
     * When RamadanUtil says imsak applies, prepends an IMSAK entry 10 minutes before the entry at
     * index 0, shifting every other index up by one.
     */
    private void insertImsak(List<PrayerTime> todayPrayerTimeList) {
        if (RamadanUtil.shouldShowImsak(getActivity())) {
            PrayerTime fajrPrayerTime = todayPrayerTimeList.get(0);
            PrayerTime imsakPrayerTime = new PrayerTime();
            imsakPrayerTime.setPrayerKind(PrayerKindEnum.IMSAK);
            imsakPrayerTime.setTime(fajrPrayerTime.getTime().minusMinutes(10));
            todayPrayerTimeList.add(0, imsakPrayerTime);
        }

    }

    /**
     * When imsak applies, removes the entry at index 2. After insertImsak has prepended an entry,
     * that is the one that was at index 1.
     */
    private void removeSunrise(List<PrayerTime> todayPrayerTimeList) {
        if (RamadanUtil.shouldShowImsak(getActivity())) {
            todayPrayerTimeList.remove(2);
        }
    }

    /**
     * Uses a new repository on each call and fills notification settings into the given list's
     * entries.
     */
    private void updatePrayerTimeListNotificationData(List<PrayerTime> todayPrayerTimeList) {
        PrayerTimeRepository prayerTimeRepository = new PrayerTimeRepository(getActivity());
        prayerTimeRepository.fillListNotificationSetttings(todayPrayerTimeList);
    }

    /**
     * now is in the location's zone. Taking its wall-clock fields through
     * toLocalDateTime().toDate() and formatting in the device zone prints the location's time in
     * the device's 12/24-hour style; for example, 15:00 at the location prints as 15:00 or 3:00 PM
     * even on a device two zones away.
     */
    private void updateLocalTime() {
        if (displayLocalTime) {
            DateFormat df = android.text.format.DateFormat.getTimeFormat(getActivity());
            localTimeTextView.setText(df.format(now.toLocalDateTime().toDate()));
        }

    }

    /**
     * The pager always has two pages, today then tomorrow. The adapter is created once and
     * afterwards only receives new data, so the pager keeps its current page.
     */
    private void updatePrayerTimeScheduleViewPager() {


        List<PrayerTimeSchedule> prayerTimeScheduleList = new ArrayList<>();
        prayerTimeScheduleList.add(todaySchedule);
        prayerTimeScheduleList.add(tomorrowSchedule);

        if (prayerScheduleViewPagerAdapter == null) {
            prayerScheduleViewPagerAdapter = new PrayerScheduleViewPagerAdapter(getChildFragmentManager(), prayerTimeScheduleViewPager, prayerTimeScheduleList);
            prayerTimeScheduleViewPager.setAdapter(prayerScheduleViewPagerAdapter);
        } else {
            prayerScheduleViewPagerAdapter.updatePrayerScheduleData(prayerTimeScheduleList);
        }
    }

    private void updateUpcomingPrayerTime() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String prayerName;
        int hour;
        int minute;
        NextPrayerDistanceCategory nextPrayerDistanceCategory;
        // Before imsak the countdown targets imsak rather than the next prayer, using the period
        // computed in updateImsakAlert.
        if (beforeImsak) {
            prayerName = getString(R.string.imsak);
            hour = toImsakPeriod.getHours();
            minute = toImsakPeriod.getMinutes();
            nextPrayerDistanceCategory = PrayerTimeUtil.getNextPrayerDistanceCategory(toImsakPeriod.toStandardMinutes().getMinutes());
        } else {
            hour = nextPrayerTime.getTimeRemaining().getHours();
            minute = nextPrayerTime.getTimeRemaining().getMinutes();
            String prayerNameTemp = PrayerTimeUtil.resolvePrayerName(activity, nextPrayerTime.getPrayerTime().getPrayerKind());
            String prayerNameJUMAH = PrayerTimeUtil.resolvePrayerName(activity, PrayerKindEnum.JUMAH);
            // getJumaValue picks the Juma name when the prayer counts as Juma, and the ordinary
            // name otherwise.
            prayerName = (String) PrayerTimeUtil.getJumaValue(getActivity(), nextPrayerTime.getPrayerTime(), prayerNameTemp, prayerNameJUMAH);
            nextPrayerDistanceCategory = nextPrayerTime.getDistanceCategory();
        }

        String hourAndMinute = DateUtil.formatTimeRemaining(getActivity(), hour, minute);
        String nextPrayerText = String.format(getString(R.string.prayer_time_upcoming), hourAndMinute, prayerName);
        // The distance category yields one colour resource for the countdown text and action bar,
        // and a darker one for the status bar.
        int newNextPrayerTimeColor = PrayerTimeUtil.getNextPrayerTimeColor(nextPrayerDistanceCategory);
        Spannable upcomingPrayerTimeText = new SpannableString(nextPrayerText);

        decoratePartOfText(upcomingPrayerTimeText, hourAndMinute, newNextPrayerTimeColor);
        decoratePartOfText(upcomingPrayerTimeText, prayerName, newNextPrayerTimeColor);

        ActionBarActivity activity1 = (ActionBarActivity) getActivity();

        int actionBarColor = getResources().getColor(newNextPrayerTimeColor);
        int statusBarColor = getResources().getColor(PrayerTimeUtil.getDarkNextPrayerTimeColor(nextPrayerDistanceCategory));
        // Colours and distance are saved so that other screens reading these keys can match the
        // app colour.
        defaultSharedPreferences.edit()
                .putInt("action_bar_color", actionBarColor)
                .putInt("status_bar_color", statusBarColor)
                .putInt("next_prayer_distance", PrayerTimeUtil.prayerDistanceToInt(nextPrayerDistanceCategory))
                .apply();
        AppUtil.updateAppColor(activity1, actionBarColor, statusBarColor);
        upcomingPrayerTextView.setText(upcomingPrayerTimeText);

    }

    /**
     * Bolds and colours only the first occurrence of the part. colorResId is a colour resource id
     * and is resolved against the activity's resources.
     */
    private void decoratePartOfText(Spannable text, String part, int colorResId) {
        int partOfTextPos = text.toString().indexOf(part);
        int partOfTextEndPos = partOfTextPos + part.length();

        text.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(colorResId)), partOfTextPos,
                partOfTextEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), partOfTextPos,
                partOfTextEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Finds the prayer flagged current, preferring the last flagged one in today's list and then
     * tomorrow's. The text is shown only when the imsak alert is hidden. Then it decides whether
     * the current or the upcoming wrapper sits on top.
     */
    private void updateCurrentPrayerTime() {

        PrayerTime currentPrayerTime = null;
        for (PrayerTime prayerTime : todaySchedule.getPrayerTimeList()) {
            if (prayerTime.isCurrentPrayerTime()) {
                currentPrayerTime = prayerTime;
            } else if (prayerTime.isNextPrayerTime()) {
            }
        }
        if (currentPrayerTime == null) {
            for (PrayerTime prayerTime : tomorrowSchedule.getPrayerTimeList()) {
                if (prayerTime.isCurrentPrayerTime()) {
                    currentPrayerTime = prayerTime;
                } else if (prayerTime.isNextPrayerTime()) {
                }
            }
        }
        // Before today's first entry neither list has a current prayer, so the entry at index 5 of
        // today's list is shown as current.
        if (currentPrayerTime == null) {
            if (now.isBefore(todaySchedule.getPrayerTimeList().get(0).getTime())) {
                currentPrayerTime = todaySchedule.getPrayerTimeList().get(5);
                PrayerTime fajrPrayerTime = todaySchedule.getPrayerTimeList().get(0);
            }
        }
        // The current-prayer row stays hidden while the imsak alert is visible.
        if (currentPrayerTime != null && imsakAlertWrapper.getVisibility() != View.VISIBLE) {
            String prayerNameTemp = PrayerTimeUtil.resolvePrayerName(getActivity(), currentPrayerTime.getPrayerKind());
            String prayerNameJUMAH = PrayerTimeUtil.resolvePrayerName(getActivity(), PrayerKindEnum.JUMAH);
            String prayerName = (String) PrayerTimeUtil.getJumaValue(getActivity(),currentPrayerTime, prayerNameTemp, prayerNameJUMAH);

            String currentPrayerTimeText = String.format(getActivity().getString(R.string.prayer_time_prayer_time_comes), prayerName);
            int prayerNamePos = currentPrayerTimeText.indexOf(prayerName);
            Spannable currentPrayerTimeTextSpannable = new SpannableString(currentPrayerTimeText);

            int prayerTimeComesColor = getResources().getColor(R.color.current_prayer);
            currentPrayerTimeTextSpannable.setSpan(new ForegroundColorSpan(prayerTimeComesColor), prayerNamePos, prayerNamePos + prayerName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            currentPrayerTimeTextSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), prayerNamePos, prayerNamePos + prayerName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            currentPrayerTextView.setText(currentPrayerTimeTextSpannable);

            currentPrayerWrapper.setVisibility(View.VISIBLE);

            // Compares time since the current prayer began with time until the next. For example,
            // a current prayer 10 minutes in with the next 2 hours away puts the current wrapper
            // on top; 3 hours in with the next 20 minutes away puts the upcoming wrapper first.
            long millisToCurrentPrayerTime = now.getMillis() - currentPrayerTime.getTime().getMillis();
            long millisToNextPrayerTime = nextPrayerTime.getPrayerTime().getTime().getMillis() - now.getMillis();
            boolean nextPrayerFirstNewValue = true;
            if (millisToNextPrayerTime >= millisToCurrentPrayerTime && millisToCurrentPrayerTime >= 0) {
                // the current prayer is closer, so it goes on top
                nextPrayerFirstNewValue = false;
            }

            boolean needUpdate = false;
            if (nextPrayerFirstNewValue != nextPrayerFirst) {
                needUpdate = true;
            }
            nextPrayerFirst = nextPrayerFirstNewValue;
            if (needUpdate) {
                // Both views are removed and re-added so their order changes. addRule(BELOW, 0)
                // clears the old anchor before the new BELOW rule is set, otherwise each view
                // could be anchored below the other.
                upcomingAndCurrentPrayerWrapper.removeView(currentPrayerWrapper);
                upcomingAndCurrentPrayerWrapper.removeView(upcomingPrayerWrapper);

                RelativeLayout.LayoutParams currentItemLp = (RelativeLayout.LayoutParams) currentPrayerWrapper.getLayoutParams();
                RelativeLayout.LayoutParams upcomingItemLp = (RelativeLayout.LayoutParams) upcomingPrayerWrapper.getLayoutParams();
                if (nextPrayerFirst) {
                    upcomingItemLp.addRule(RelativeLayout.BELOW, 0);
                    upcomingAndCurrentPrayerWrapper.addView(upcomingPrayerWrapper, upcomingItemLp);
                    currentItemLp.addRule(RelativeLayout.BELOW, 0);
                    currentItemLp.addRule(RelativeLayout.BELOW, R.id.upcoming_prayer_wrapper);
                    upcomingAndCurrentPrayerWrapper.addView(currentPrayerWrapper, currentItemLp);
                } else {
                    currentItemLp.addRule(RelativeLayout.BELOW, 0);
                    upcomingAndCurrentPrayerWrapper.addView(currentPrayerWrapper, currentItemLp);
                    upcomingItemLp.addRule(RelativeLayout.BELOW, 0);
                    upcomingItemLp.addRule(RelativeLayout.BELOW, R.id.current_prayer_wrapper);
                    upcomingAndCurrentPrayerWrapper.addView(upcomingPrayerWrapper, upcomingItemLp);
                }
            }


        } else {
            currentPrayerWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Only fine location counts; this is the permission every request path asks for.
     */
    private boolean isLocationAllowed() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ) {
            return true;
        }
        return false;
    }

    /**
     * Handles three cases. With location on and permission granted, it switches to automatic mode,
     * resets zone and name, and requests a fresh fix behind a progress dialog with a 25 s timeout.
     * Without permission it asks again, with onRefresh set so the callback comes back here. With
     * location off it offers the system location settings.
     */
    private void refreshLocation() {
        boolean locationAllowed = isLocationAllowed();
        if (LocationUtil.isLocationEnabled(getActivity()) && locationAllowed) {
            countryCode = defaultSharedPreferences.getString("country_code", null);

            // A local variable shadowing the field, reading the same default preferences file.
            SharedPreferences defaultSharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = defaultSharedPreferences.edit();
            // Writing 0 makes isUsingManualLocation false, so every later start uses the automatic
            // path.
            editor.putLong("selected_location", 0l);
            editor.apply();

            if (TimeZone.getDefault().equals("ID-KT")) {

            }
            dateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());

            locationName = getString(R.string.prayer_time_waiting_for_location);
            locationNameTextView.setText(locationName);
            // Must be set before the request starts, because onConnected and
            // onAfterLocationObtained read it to bypass the cached location and name.
            onRefresh = true;

            if (isUsingGooglePlayServices()) {
                showWaitingLocationDialog();
                // A connected client can request at once; otherwise onConnected makes the request
                // after connecting.
                if (googleApiClient.isConnected()) {
                    requestNewLocation();
                } else {
                    googleApiClient.connect();
                }
            } else {
                showWaitingLocationDialog();
                requestNewLocation();
            }

            // Started after showWaitingLocationDialog so it receives the dialog just created. A
            // dialog already dismissed and nulled by then is skipped.
            new TimeoutCheckerThread(progressDialog).start();
        } else if (!locationAllowed) {
            onRefresh = true;
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ASK_LOCATION_PERMISSION_REQUEST_CODE);
        }
        else {
            AlertDialog.Builder locationDisabledBuilder = new AlertDialog.Builder(getActivity());
            locationDisabledBuilder.setMessage(R.string.prayer_time_location_disabled_message)
                    .setPositiveButton(R.string.prayer_time_go_to_location_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();

        }
    }


    /**
     * Opens the automatic/manual location menu as a popup on Honeycomb and later. Older platforms
     * open the context menu registered in onCreateView, whose items are handled the same way.
     */
    private View.OnClickListener locationSettingClickListener = new View.OnClickListener() {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onClick(View view) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                PopupMenu locationSettingPopupMenu = new PopupMenu(getActivity(), locationImageButton);
                MenuInflater inflater = locationSettingPopupMenu.getMenuInflater();
                inflater.inflate(R.menu.location_setting_menu, locationSettingPopupMenu.getMenu());
                locationSettingPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        boolean returnValue;
                        switch (menuItem.getItemId()) {
                            case R.id.automatic_location_menuitem:
                                showRefresh = true;
                                getActivity().invalidateOptionsMenu();
                                refreshLocation();
                                returnValue = true;
                                break;
                            case R.id.manual_location_menuitem:
                                startManualLocationActivity();
                                returnValue = true;
                                break;
                            default:
                                returnValue = false;
                        }
                        return returnValue;
                    }
                });
                locationSettingPopupMenu.show();
            } else {
                getActivity().openContextMenu(locationImageButton);
            }
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // showRefresh decides whether refresh appears; each invalidateOptionsMenu call runs this
        // again.
        inflater.inflate(R.menu.prayer_time, menu);
        MenuItem refreshMenuItem = menu.findItem(R.id.refresh_menuitem);
        refreshMenuItem.setVisible(showRefresh);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case R.id.show_qibla_menuitem:
                startActivity(new Intent(getActivity(), QiblaActivity.class));
                returnValue = true;
                break;
            case R.id.rate_app_menuitem:
                // With no app able to open the store link, ActivityNotFoundException is logged and
                // the item still counts as handled.
                Uri uri = Uri.parse("market://details?id=com.zenvavio.prayertime");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "no app store", e);
                }
                returnValue = true;
                break;
            case R.id.refresh_menuitem:
                Log.d(TAG, "REFRESHING...");
                refreshLocation();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * Waits TIMEOUT_WAITING_TIME, then on the main thread dismisses the given dialog if it is
     * still showing and switches to the unavailable layout. An interrupt only ends the wait early.
     * A null dialog makes it do nothing.
     */
    private class TimeoutCheckerThread extends Thread {

        private ProgressDialog usedProgressDialog;

        public TimeoutCheckerThread(ProgressDialog progressDialog) {
            super();
            this.usedProgressDialog = progressDialog;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(TIMEOUT_WAITING_TIME);
            } catch (Exception e) {
                Log.e(TAG, "interrupted");
            }
            // isShowing is checked on this worker thread; the dismiss and view changes themselves
            // run on the main looper.
            if (usedProgressDialog != null && usedProgressDialog.isShowing()) {
                Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exceptions, such as those from a fragment no longer attached, are
                        // swallowed so the posted runnable cannot crash the app.
                        try {
                            usedProgressDialog.dismiss();
                            updateLayoutBasedOnLocationAvailability(false);
                            prayerTimeView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {

                        }
                    }
                });

            }
        }
    }

    /**
     * Receives the refresher thread's messages. It is created in onStart on the main thread, so it
     * runs on the main looper where views may be changed. The weak reference keeps the fragment
     * collectable. Any exception, including the one from a cleared reference, is caught, so a
     * failed refresh is skipped.
     */
    private static class UpdatePageThreadHandler extends Handler {

        private WeakReference<PrayerTimeFragment> fragmentWeakReference;

        public UpdatePageThreadHandler(PrayerTimeFragment fragment) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PrayerTimeFragment fragment = fragmentWeakReference.get();
            Log.d(TAG, "UPDATING PAGE");
            try {
                if (fragment.validLocation) {
                    fragment.doUpdatePrayerTimesDataAndView();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Cancelable waiting dialog. Its dismiss listener nulls the field on any dismissal, whether by
     * cancel, hideWaitingLocationDialog or the timeout thread.
     */
    private void showWaitingLocationDialog() {

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.prayer_time_fetching_location));
        progressDialog.setCancelable(true);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                progressDialog = null;
            }
        });
        progressDialog.show();

    }

    /**
     * Nulls the field right after dismiss, since the dismiss listener may not have run yet.
     */
    private void hideWaitingLocationDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * Native single-update listener. A null fix or one without accuracy is dropped and a new
     * single request is made. A usable fix goes to onAfterLocationObtained, the waiting dialog is
     * hidden and updates are removed. Without permission the fix is ignored.
     */
    private android.location.LocationListener androidLocationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "USING LOCATION FROM ANDROID NATIVE ");
            boolean locationAllowed = isLocationAllowed();
            try {
                if (locationAllowed) {
                    if ((location == null || !location.hasAccuracy())) {
                        locationManager.removeUpdates(this);
                        updateLocationUsingAndroidNative();
                    } else {
                        onAfterLocationObtained(location);
                        hideWaitingLocationDialog();
                        locationManager.removeUpdates(this);
                    }
                }
            } catch (SecurityException ex) {

            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Native fallback. It creates the manager lazily, asks the best enabled fine-accuracy provider
     * for one update on the main looper, and checks again after 8 s. Any exception from the
     * request, including the one getBestProvider's null result causes when no provider is enabled,
     * shows the "can't get location" dialog.
     */
    @SuppressLint("MissingPermission")
    protected void updateLocationUsingAndroidNative() {

            if (locationManager == null) {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            }

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);

            // With enabledOnly true, getBestProvider returns null when no matching provider is
            // enabled.
            final String provider = locationManager.getBestProvider(criteria, true);

            try {
                locationManager.requestSingleUpdate(provider, androidLocationListener, Looper.getMainLooper());

                Handler locationSearchHandler = new Handler(Looper.getMainLooper());

                // 8,000 ms later: when GPS was chosen and network location is on, the network
                // provider is asked too. Otherwise updates stop and the waiting dialog closes, and
                // the previous currentLocation is recomputed or, if none exists, an error dialog
                // is shown.
                locationSearchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can fire after the fragment has left its activity;
                        // returning avoids building a dialog without a context.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        try {
                            if (provider.equals(LocationManager.GPS_PROVIDER)) {

                                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                    locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, androidLocationListener, Looper.getMainLooper());
                                } else {
                                    hideWaitingLocationDialog();
                                    locationManager.removeUpdates(androidLocationListener);
                                    if (currentLocation != null) {
                                        onAfterLocationObtained(currentLocation);
                                    } else {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage(getString(R.string.cant_get_location));
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                }

                            } else {

                                hideWaitingLocationDialog();
                                locationManager.removeUpdates(androidLocationListener);
                                if (currentLocation != null) {
                                    onAfterLocationObtained(currentLocation);
                                } else {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage(getString(R.string.cant_get_location));
                                    AlertDialog dialog = builder.create();
                                    dialog.show();
                                }
                            }

                        } catch (SecurityException ex2) {

                        }
                    }

                }, 8000L);
            } catch (SecurityException ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.cant_get_location));
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception ex) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getString(R.string.cant_get_location));
                AlertDialog dialog = builder.create();
                dialog.show();
            }

    }

    /**
     * On connect, a normal start uses the last known fused location and requests a fresh fix only
     * when there is none; a refresh always requests a fresh fix. An unconnected client triggers
     * another connect.
     */
    GoogleApiClient.ConnectionCallbacks gApiConnectionCallBack = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            if (googleApiClient.isConnected()) {


                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                boolean locationAllowed = isLocationAllowed();
                // Without permission nothing happens here; the page keeps the waiting text until
                // the timeout or a later permission grant.
                if (locationAllowed) {

                    if (!onRefresh) {

                        Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                        if (location != null) {
                            onAfterLocationObtained(location);
                        } else {
                            requestNewLocation();
                        }
                    } else {
                        requestNewLocation();
                    }
                }
            } else {
                googleApiClient.connect();
            }

        }

        @Override
        public void onConnectionSuspended(int i) {

        }


    };



    @Override
    public void onLocationChanged(Location location) {
        // The waiting dialog is hidden whether or not the update carried a location.
        if (location != null) {
            onAfterLocationObtained(location);

        } else {
            Log.d(TAG, "RECEIVED NULL LOCATION UPDATES");
        }
        hideWaitingLocationDialog();
    }

    /**
     * Switches to LocationManager, which makes isUsingGooglePlayServices false from then on. It
     * uses the better of the last known GPS and network fixes; with neither, it starts a live
     * native request, and only if that throws does it show the Play Services resolution dialog.
     */
    GoogleApiClient.OnConnectionFailedListener gApiConnectionFailed = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            Location location = null;
            Log.d(TAG, "connect failed");
            try {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            } catch (Exception ex) {

            }
            // getSystemService returned null or threw, so no location source remains.
            if (locationManager == null) {
                updateLayoutBasedOnLocationAvailability(false);
            }
            else {
                try {
                    Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    location = LocationUtil.getBetterLocation(gpsLocation, networkLocation);
                    if (location != null) {
                        onAfterLocationObtained(location);
                    } else {
                        try {
                            updateLocationUsingAndroidNative();
                        } catch (Exception ex) {
                            checkGooglePlayServices(connectionResult);
                        }

                    }
                } catch (SecurityException ex) {

                }


            }

        }
    };


    /**
     * Shows Google's resolution dialog only for errors the user can fix; other error codes show
     * nothing.
     */
    private void checkGooglePlayServices(ConnectionResult connectionResult) {
        if (GooglePlayServicesUtil.isUserRecoverableError(connectionResult.getErrorCode())) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), getActivity(), CONNECTION_FAILURE_RESOLUTION_REQUEST);
            dialog.show();
        }
    }

    /**
     * Handles the name lookup result on the main thread. A null name becomes "unknown location":
     * it is shown and cached on later runs, or on first use leads to the unavailable layout. A
     * real name caches the coordinates, name and country, and recomputes on first use, on a
     * country change, and always for "AE".
     */
    private static class GetLocationNameHandler extends Handler {

        private WeakReference<PrayerTimeFragment> fragmentWeakReference;

        public GetLocationNameHandler(PrayerTimeFragment fragment) {
            fragmentWeakReference = new WeakReference<PrayerTimeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            PrayerTimeFragment fragment = fragmentWeakReference.get();
            try {
                // A detached fragment cannot set views or read its activity's preferences, so the
                // result is dropped. A cleared weak reference throws here and is logged by the
                // catch below.
                if (fragment.isDetached())
                    return;
                Bundle bundle = msg.getData();
                fragment.locationName = bundle.getString("location_name");
                if (fragment.locationName == null) {
                    fragment.locationName = fragment.getString(R.string.prayer_time_unknown_location);

                    if (fragment.firstUse) {
                        fragment.updateLayoutBasedOnLocationAvailability(false);
                        if (fragment.firstSetupProgressDialog != null) {
                            fragment.firstSetupProgressDialog.dismiss();
                        }
                    } else {
                        fragment.locationNameTextView.setText(fragment.locationName);
                        SharedPreferences defaultSharedPreferences = PreferenceManager
                                .getDefaultSharedPreferences(fragment.getActivity());
                        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                        // Doubles are stored as raw long bits because SharedPreferences has no
                        // double type. initCalculation and onAfterLocationObtained decode them
                        // with longBitsToDouble.
                        editor.putLong("last_latitude", Double.doubleToRawLongBits(fragment.currentLocation.getLatitude()));
                        editor.putLong("last_longitude", Double.doubleToRawLongBits(fragment.currentLocation.getLongitude()));
                        // The "unknown location" name is cached with these coordinates, and
                        // onAfterLocationObtained never reuses that name.
                        editor.putString("last_location", fragment.locationName);
                        editor.apply();
                    }
                } else {
                    SharedPreferences defaultSharedPreferences = PreferenceManager
                            .getDefaultSharedPreferences(fragment.getActivity());
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.putLong("last_latitude", Double.doubleToRawLongBits(fragment.currentLocation.getLatitude()));
                    editor.putLong("last_longitude", Double.doubleToRawLongBits(fragment.currentLocation.getLongitude()));
                    editor.putString("last_location", fragment.locationName);

                    // The old country is read before the new one is written, so the comparison
                    // below can detect a change.
                    String oldCountryCode = defaultSharedPreferences.getString("country_code", null);
                    fragment.countryCode = bundle.getString("country_code");
                    editor.putString("country_code", fragment.countryCode);
                    editor.apply();
                    fragment.locationNameTextView.setText(fragment.locationName);

                    if (fragment.firstUse) {
                        // On first use a page is computed here because onAfterLocationObtained
                        // skipped updatePage while countryCode was null. The setup dialog is
                        // dismissed after it, and show_imsak is seeded from the now-known country.
                        fragment.updatePage();
                        if (fragment.firstSetupProgressDialog != null) {
                            fragment.firstSetupProgressDialog.dismiss();
                        }
                        if (PrayerTimeConstants.IMSAAK_COUNTRY_CODE_LIST.contains(fragment.countryCode)) {
                            editor.putBoolean("show_imsak", true).apply();
                        } else {
                            editor.putBoolean("show_imsak", false).apply();
                        }
                    }

                    // Unlike the check in onStart, a country change recomputes at once because
                    // offsets and method depend on it. On first use this can run updatePage a
                    // second time in the same message, and a third time for "AE".
                    if (!fragment.countryCode.equals(oldCountryCode)) {
                        fragment.updatePage();
                    }
                    if (fragment.countryCode.equals("AE")) {

                        fragment.updatePage();
                    }
                }

            } catch (Exception e) {
                Log.e(TAG, "ERROR GET LOCATION NAME HANDLER " + e.getMessage());
            }

        }

    }

    /**
     * Keeps the two indicator dots in step with the pager. Bitmaps released or never decoded are
     * decoded again before use.
     */
    private ViewPager.OnPageChangeListener onSchedulePageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            if (emptyDotBitmap == null) {
                emptyDotBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empty_dot);
            }
            if (dotBitmap == null) {
                dotBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.dot);
            }
            // There are only two pages, so any position other than 0 highlights the second dot.
            if (i == 0) {
                firstPageDot.setImageBitmap(dotBitmap);
                secondPageDot.setImageBitmap(emptyDotBitmap);
            } else {
                firstPageDot.setImageBitmap(emptyDotBitmap);
                secondPageDot.setImageBitmap(dotBitmap);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private ServiceConnection notificationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.d(TAG, "NOTIFICATION SERVICE CONNECTED");
            // The bind was made to silence audio, so the binder is stopped as soon as it connects.
            StopNotificationSoundBinder stopNotificationSoundBinder = (StopNotificationSoundBinder) iBinder;
            stopNotificationSoundBinder.stop();
            notificationServiceBounded = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private ServiceConnection showNotificationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "SHOWNOTIFICATION SERVICE CONNECTED");
            // Same as the other connection: this service's sound is stopped as soon as its binder
            // arrives.
            StopNotificationSoundBinder stopNotificationSoundBinder = (StopNotificationSoundBinder) service;
            stopNotificationSoundBinder.stop();
            showNotificationServiceBounded = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "ON ACTIVITY RESULT CUY " + requestCode);
        // With schedules present, notification settings are filled again and the pager is updated
        // without recomputing times. Without schedules, lastUpdate is zeroed so the next onStart
        // recomputes.
        if (requestCode == NOTIFICATION_SETTING_REQUEST_CODE) {
            if ( todaySchedule != null && tomorrowSchedule != null) {
                updatePrayerTimeListNotificationData(todaySchedule.getPrayerTimeList());
                updatePrayerTimeListNotificationData(tomorrowSchedule.getPrayerTimeList());
                updatePrayerTimeScheduleViewPager();
            }  else {
                lastUpdate = 0;
            }
        } else if (requestCode == MANUAL_SETTING_REQUEST_CODE) {
            // Only marks the change; the next onStart sees it through needUpdatePage and reloads
            // the selected location in initCalculation.
            locationChanged = true;
        } else if (requestCode == SETTING_PAGE_REQUEST_CODE) {
            // Recomputes at once with the new calculation settings, before any restart the
            // settings screen asked for.
            doUpdatePrayerTimesDataAndView();
            if (resultCode == PrayerCalculationSettingActivity.RESTART_APP_RESULT_CODE) {
                ((PrayerTimeActivity)getActivity()).doRestart();
            }
        }
    }
}
