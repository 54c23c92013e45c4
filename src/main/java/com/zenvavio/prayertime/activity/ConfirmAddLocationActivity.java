/*
 * Hosts a ConfirmAddLocationFragment as the single fragment of a SingleFragmentActivity;
 * createFragment returns a new instance on each call.
 */
package com.zenvavio.prayertime.activity;

import androidx.fragment.app.Fragment;

import com.zenvavio.prayertime.fragment.ConfirmAddLocationFragment;

import base.SingleFragmentActivity;

public class ConfirmAddLocationActivity extends SingleFragmentActivity {

  @Override
  public final Fragment createFragment() {
    return new ConfirmAddLocationFragment();
  }
}
