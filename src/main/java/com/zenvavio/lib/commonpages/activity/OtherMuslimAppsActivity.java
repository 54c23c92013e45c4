/*
 * Shows the shared other-apps layout in an action-bar activity, titled with the other-muslim-apps
 * string resource.
 */
package com.zenvavio.lib.commonpages.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import unnamed.LayoutIds;
import unnamed.StringIds;

public class OtherMuslimAppsActivity extends ActionBarActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.common_pages_muslim_apps_activity);
		setTitle(StringIds.other_muslim_apps);
	}
	

}
