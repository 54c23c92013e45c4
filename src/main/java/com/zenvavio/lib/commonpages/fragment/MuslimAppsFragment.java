package com.zenvavio.lib.commonpages.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEntry;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.MuslimAppsAdapter;
import unnamed.StringIds;
import unnamed.ViewIds;

public class MuslimAppsFragment extends Fragment{
	
	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		View mainLayout = inflater.inflate(LayoutIds.common_pages_muslim_apps_fragment, container, false);
		GridView appsGridView = (GridView) mainLayout.findViewById(ViewIds.muslim_apps_gridview);
		// Entries appear in the grid in the order they are added here.
		List<AppEntry> appList = new ArrayList<AppEntry>();
		
		// The title comes from getString, so the fragment must be attached to a context when
		// onCreateView runs.
		AppEntry prayerTime = new AppEntry();
		prayerTime.setTitle(getString(StringIds.common_pages_prayer_times));
		prayerTime.setIcon(DrawableIds.ic_prayertimes);
		prayerTime.setUrl("market://details?id=com.example.prayertime");
		appList.add(prayerTime);
		
		AppEntry quranApp = new AppEntry();
		quranApp.setTitle(getString(StringIds.common_pages_quran));
		quranApp.setIcon(DrawableIds.ic_quran);
		quranApp.setUrl("market://details?id=com.example.quran");
		appList.add(quranApp);
		
		AppEntry hijriApp = new AppEntry();
		hijriApp.setTitle(getString(StringIds.common_pages_hijri_calendar));
		hijriApp.setIcon(DrawableIds.ic_hijri);
		hijriApp.setUrl("market://details?id=com.example.hijri");
		appList.add(hijriApp);
		
		AppEntry duaApp = new AppEntry();
		duaApp.setTitle(getString(StringIds.common_pages_dua));
		duaApp.setIcon(DrawableIds.ic_daily_dua);
		duaApp.setUrl("market://details?id=com.example.dailyduas");
		appList.add(duaApp);
		
		
		// The adapter gets the activity as its context and the list that was just filled.
		appsGridView.setAdapter(new MuslimAppsAdapter(getActivity(), appList));
		// The listener gets the same list instance as the adapter, so a clicked grid position
		// indexes the same entry in both; any change to the list has to keep the two in step.
		appsGridView.setOnItemClickListener(new MuslimAppsItemClickListener(this, appList));
		
		return mainLayout;
	};

}
