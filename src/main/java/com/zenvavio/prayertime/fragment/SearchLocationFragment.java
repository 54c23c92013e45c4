/*
 * Lets the user find a place by name and save it as an added location. Each edit of the search box
 * clears the result list and starts a thread that waits one second. Only if the text is unchanged
 * after that wait does the thread post a SearchLocationAsyncTask to the main thread; the task's
 * receiver then fills the list adapter. Tapping a result stores its name, asks
 * GetLocationDetailWrapper for coordinates, a country code and offsets, and shows a progress
 * dialog. On success the detail listener saves an AddedLocation through AddedLocationDao and opens
 * the added-location list; on failure it shows a toast. onCreateView must run first, because it
 * creates the adapter that every callback uses.
 */
package com.zenvavio.prayertime.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.activity.AddedLocationListActivity;
import com.zenvavio.prayertime.database.AddedLocationDao;
import com.zenvavio.prayertime.database.DatabaseHelper;
import com.zenvavio.prayertime.model.AddedLocation;
import com.zenvavio.prayertime.service.GetLocationDetailWrapper;
import com.zenvavio.prayertime.service.SearchLocationAsyncTask;

import java.util.List;

public class SearchLocationFragment extends Fragment {

	private View view;
	private ListView searchResultListView;
	private EditText locationSearchEditText;

	/**
	 * Latest typed text. It is read by the background timer threads and again before the search
	 * they start.
	 */
	private String locationText;
	/**
	 * Name of the tapped search result. It is set before the detail lookup starts and read back
	 * when that lookup succeeds, because the detail callback does not carry the name.
	 */
	private String locationName;
	/**
	 * Backs the result list. It is created in onCreateView, so every listener below assumes the
	 * view already exists.
	 */
	private ArrayAdapter<String> searchResultListAdapter;
	/**
	 * Created on each result tap and dismissed by whichever detail callback runs.
	 */
	private ProgressDialog locationDetailProgressDialog;

	private TextWatcher locationSearchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			// getActivity returns null once the fragment is detached; in that case the edit is
			// ignored, locationText stays unchanged and no search starts.
			final Activity activity = getActivity();
			if (activity != null) {
				locationText = charSequence.toString();
				// Empty text hides the title-bar spinner because no search will follow. Any other
				// text shows the spinner until a result or an error arrives.
				if (locationText.equals("")) {
					activity.setProgressBarIndeterminateVisibility(false);
				} else {
					activity.setProgressBarIndeterminateVisibility(true);
				}
				// Old results are cleared at once, so the list never shows matches for text that
				// is no longer in the box.
				searchResultListAdapter.clear();
				searchResultListAdapter.notifyDataSetChanged();

				// Search only once the text has stayed unchanged for a second
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// Snapshot of the text taken when this thread starts. Example: typing
						// "Par" less than a second after "Pa" means the "Pa" thread wakes, finds
						// "Par" in the field and does nothing; only the "Par" thread searches.
						final String locationTextTemp = locationText;

						try {
							Thread.sleep(1000);
						} catch (InterruptedException interruptedException) {
							// An interrupted sleep is only logged, and the thread goes on to the
							// check at once.
							Log.e("prayertime", interruptedException.getMessage());
						}

						if (locationText.equals(locationTextTemp)) {
							// Clearing the box also starts a thread, but an empty snapshot never
							// leads to a search.
							if (!locationText.equals("")) {
								Log.d("prayertime", "DO LOCATION SEARCH " + locationText);
								// The task is created and started on the main looper, not on this
								// background thread.
								Handler handler = new Handler(Looper.getMainLooper());
								handler.post(new Runnable() {

									@Override
									public void run() {
										// Text changed while the post was pending; the newer
										// keystroke's thread handles the search.
										if (!locationTextTemp.equals(locationText)) {
											return;
										}
										SearchLocationAsyncTask searchLocationAsyncTask = new SearchLocationAsyncTask(searchLocationReceiver);
										// The checked snapshot is searched, not the field's
										// current text.
										searchLocationAsyncTask.execute(locationTextTemp);
									}

								});
							}
						}
					}
				});
				thread.start();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	};

	/**
	 * Callbacks from the search task. Both do nothing once the fragment is detached or has no
	 * activity.
	 */
	private SearchLocationAsyncTask.SearchLocationReceiver searchLocationReceiver = new SearchLocationAsyncTask.SearchLocationReceiver() {

		@Override
		public void onResultFetched(List<String> locations) {
			final Activity activity = getActivity();
			if (!isDetached() && activity != null) {
				// Results replace the list rather than add to it. An empty result leaves the list
				// blank but still hides the spinner.
				searchResultListAdapter.clear();
				for (String location : locations) {
					searchResultListAdapter.add(location);
				}
				searchResultListAdapter.notifyDataSetChanged();
				activity.setProgressBarIndeterminateVisibility(false);
			}
		}

		@Override
		public void onSearchLocationError() {
			final Activity activity = getActivity();
			if (!isDetached() && activity != null) {
				Toast.makeText(activity, getString(R.string.prayer_time_failed_connecting_server), Toast.LENGTH_SHORT).show();
				activity.setProgressBarIndeterminateVisibility(false);
			}
		}

	};

	private AdapterView.OnItemClickListener searchResultItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes the adapter's current contents, so the name always comes from the
			// list that was on screen.
			locationName = searchResultListAdapter.getItem(position);

			GetLocationDetailWrapper locationDetailWrapper = new GetLocationDetailWrapper(getActivity(), getLocationDetailResultListener);
			locationDetailWrapper.doGetLocationDetail(locationName);

			// The dialog is indeterminate and cancelable, and it is shown after the lookup has
			// already been started.
			locationDetailProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.prayer_time_get_location_detail), true, true);
		}

	};

	private GetLocationDetailWrapper.ResultListener getLocationDetailResultListener = new GetLocationDetailWrapper.ResultListener() {

		@Override
		public void onResultFetched(Location location, String countryCode, int timezoneOffset, int dstOffset, String timezoneId) {
			final Activity activity = getActivity();
			if (activity != null) {
				Log.d("prayertime", location.getLatitude() + ", " + location.getLongitude() + ", " + countryCode + "," + timezoneOffset + ", " + dstOffset);
				// The user may have cancelled the dialog, so it is dismissed only while it is
				// still showing, and any exception from dismiss is swallowed.
				if (locationDetailProgressDialog.isShowing()) {
					try {
						locationDetailProgressDialog.dismiss();
					} catch (Exception exception) {
					}
				}

				// The saved record combines the callback's coordinates and offsets with the name
				// stored when the result was tapped.
				AddedLocation addedLocation = new AddedLocation();
				addedLocation.setName(locationName);
				addedLocation.setLatitude(location.getLatitude());
				addedLocation.setLongitude(location.getLongitude());
				addedLocation.setTimezoneOffset(timezoneOffset);
				addedLocation.setDstOffset(dstOffset);
				addedLocation.setCountryCode(countryCode);

				DatabaseHelper databaseHelper = DatabaseHelper.getInstance(activity);
				AddedLocationDao addedLocationDao = new AddedLocationDao(databaseHelper);
				addedLocationDao.save(addedLocation);

				Toast.makeText(activity, R.string.prayer_time_location_has_been_saved, Toast.LENGTH_LONG).show();

				Intent addedLocationListIntent = new Intent(getActivity(), AddedLocationListActivity.class);
				// With CLEAR_TOP, if the list activity is already in the task, the activities
				// above it are closed instead of a second copy of the list being stacked.
				addedLocationListIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(addedLocationListIntent);
			}
		}

		@Override
		public void onError() {
			final Activity activity = getActivity();
			// The dialog is dismissed before the attached check, so it closes even when no toast
			// can be shown.
			if (locationDetailProgressDialog.isShowing()) {
				try {
					locationDetailProgressDialog.dismiss();
				} catch (Exception exception) {
				}
			}
			if (!isDetached() && activity != null) {
				Toast.makeText(activity, getString(R.string.prayer_time_failed_connecting_server), Toast.LENGTH_SHORT).show();
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false: the container only supplies layout parameters, and the fragment's
		// view is returned for the framework to add.
		view = inflater.inflate(R.layout.prayer_time_search_location_fragment, container, false);

		locationSearchEditText = (EditText) view.findViewById(R.id.prayer_time_location_search_edittext);
		searchResultListView = (ListView) view.findViewById(R.id.prayer_time_location_search_result_listview);

		locationSearchEditText.addTextChangedListener(locationSearchTextWatcher);
		// Each result string is placed in the text1 view of the platform's one-line list item.
		searchResultListAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1);
		searchResultListView.setAdapter(searchResultListAdapter);
		searchResultListView.setOnItemClickListener(searchResultItemClickListener);

		return view;
	}

}
