package com.zenvavio.prayertime.activity;

import androidx.fragment.app.Fragment;

import com.zenvavio.prayertime.fragment.AddedLocationListFragment;

import base.SingleFragmentActivity;

/**
 * The saved-location list that ConfirmAddLocationFragment returns to: AddedLocationListFragment
 * under the toolbar.
 */
public class AddedLocationListActivity extends SingleFragmentActivity {

  @Override
  public final Fragment createFragment() {
    return new AddedLocationListFragment();
  }
}
