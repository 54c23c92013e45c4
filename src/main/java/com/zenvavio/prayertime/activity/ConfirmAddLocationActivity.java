package com.zenvavio.prayertime.activity;

import androidx.fragment.app.l0_2;

import com.zenvavio.prayertime.fragment.AddLocationFragment;

import we.SingleFragmentActivity;

public class ConfirmAddLocationActivity extends SingleFragmentActivity {

  @Override
  public final l0_2 createFragment() {
    return new AddLocationFragment();
  }
}
