/*
 * Gives the activities that extend it a left navigation drawer. onCreate sets the base layout,
 * fills the drawer list from a DrawerAdapter, and wires item clicks and a drawer toggle. It also
 * locks the drawer closed, so only the home button opens or closes it. Subclasses call
 * setSelectedClass to mark the drawer row that matches their own activity class.
 */
package com.zenvavio.prayertime.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zenvavio.prayertime.DrawerAdapter;
import com.zenvavio.prayertime.DrawerItem;
import com.zenvavio.prayertime.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends ActionBarActivity {
	private ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;
	ListView drawerListView;
	private FrameLayout contentLayout;
	private View contentView;
	List items = new ArrayList();
	private DrawerAdapter adapter;
	private Class selectedClass;
	Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The super call sets the drawer base layout directly on the activity.
		super.setContentView(R.layout.base);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerListView = (ListView) findViewById(R.id.left_drawer_listview);
		contentLayout = (FrameLayout) findViewById(R.id.content_layout);

		adapter = new DrawerAdapter(getApplicationContext());
		drawerListView.setAdapter(adapter);
		// The adapter is built from the application context and told to refresh right after it is
		// attached.
		adapter.notifyDataSetChanged();
		
		drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

		drawerToggle = new BaseDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,
				R.string.app_name, R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);
		// syncState runs after the listener is set, so the drawer icon matches the drawer's
		// current open or closed state.
		drawerToggle.syncState();
		// The locked-closed mode blocks swipe gestures only. The openDrawer and closeDrawer calls
		// in onOptionsItemSelected still work.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (drawerLayout.isDrawerOpen(drawerListView)) {
				drawerLayout.closeDrawer(drawerListView);
			} else {
				drawerLayout.openDrawer(drawerListView);
			}
			// Returning true consumes the home press, so the superclass never handles it.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void setSelectedClass(Class clazz) {
		selectedClass = clazz;
		// Every row is visited, so exactly the rows whose activity class equals clazz are selected
		// and all others are cleared.
		for (int i = 0; i < adapter.getCount(); i++) {
			DrawerItem item = (DrawerItem) adapter.getItem(i);
			if (item.getActivityClass().equals(clazz))
				item.setSelected(true);
			else
				item.setSelected(false);
		}
		// Without this refresh the list keeps drawing the old selection flags.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (contentView != null) {
			contentLayout.removeView(contentView);
			contentLayout.addView(contentView);
		}
	}
}
