/*
 * Lists other apps in a ListView. onCreateView builds four entries from drawable and string
 * resources, drops an entry whose store link names the running package, and gives the list to an
 * AppListAdapter and a click listener that share it. Two helpers work with PackageManager: one
 * reports whether a package is installed by catching NameNotFoundException, and the other starts a
 * package's launcher intent.
 */
package com.zenvavio.prayertime.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvavio.prayertime.R;

import java.util.ArrayList;

import unnamed.AppListAdapter;
import unnamed.OtherAppEntry;

public class ListOtherAppsFragment extends Fragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_other_apps_fragment, container, false);
		ListView listView = (ListView) rootView.findViewById(R.id.other_apps_listview);
		// Entries go into the list in this order before any is filtered out.
		ArrayList<OtherAppEntry> list = new ArrayList<OtherAppEntry>();
		
		OtherAppEntry prayerTime = new OtherAppEntry(R.drawable.ic_prayertimes, getString(R.string.common_pages_prayer_times), getString(R.string.other_apps_url_prayertime));
		OtherAppEntry quranApp = new OtherAppEntry(R.drawable.ic_quran, getString(R.string.common_pages_quran), getString(R.string.other_apps_url_quran));
		OtherAppEntry hijriApp = new OtherAppEntry(R.drawable.ic_hijri, getString(R.string.common_pages_hijri_calendar), getString(R.string.other_apps_url_hijri));
		OtherAppEntry duaApp = new OtherAppEntry(R.drawable.ic_daily_dua, getString(R.string.common_pages_dua), getString(R.string.other_apps_url_dailyduas));
		
		list.add(prayerTime);
		list.add(quranApp);
		list.add(hijriApp);
		list.add(duaApp);
		
		// Leave out the entry that points to this app itself
		String packageName = getActivity().getApplicationInfo().packageName;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUrl().replace("market://details?id=", "")
					.equalsIgnoreCase(packageName))
				list.remove(i);
		}
		
		// The adapter renders each row with the app_item_list layout.
		listView.setAdapter(new AppListAdapter(getActivity(), R.layout.app_item_list, list));
		// The listener holds the same filtered list, so a clicked position maps to the entry shown
		// on that row.
		listView.setOnItemClickListener(new OtherAppClickListener(this, list));
		
		return rootView;
	}

	/**
	 * The installed check asks PackageManager for the package info and treats
	 * NameNotFoundException as not installed.
	 */
	private boolean isPackageInstalled(String appLink, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(appLink,
					PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	void launchApp(Context ctx, String packageName)
	{
	    PackageManager manager = ctx.getPackageManager();
	    try
	    {
	        Intent i = manager.getLaunchIntentForPackage(packageName);
	        // getLaunchIntentForPackage returns null when there is no launchable activity for the
	        // package. Throwing here sends that case into the same catch, which only prints the
	        // stack trace.
	        if (i == null)
	        {
	            throw new PackageManager.NameNotFoundException();
	        }
	        i.addCategory(Intent.CATEGORY_LAUNCHER);
	        // startActivity is the fragment's own method, so the fragment must be attached to an
	        // activity when this runs.
	        startActivity(i);
	    } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
	    }
	}
}
