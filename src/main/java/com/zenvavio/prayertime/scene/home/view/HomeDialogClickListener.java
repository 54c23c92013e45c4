/*
 * Handles the home screen's dialog buttons, with the type fixed at construction selecting one of
 * three actions. Type 0 calls syncHijri on the interactor and dismisses the dialog. Type 1 stores
 * MANUAL as the Hijri sync setting through the Hilt-generated component graph and dismisses the
 * dialog. Any other type writes a language value to the default preferences and restarts the home
 * activity.
 */
package com.zenvavio.prayertime.scene.home.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvavio.prayertime.DependencyContainer;
import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting;
import com.zenvavio.prayertime.scene.home.HomeInteractor;
import com.zenvavio.prayertime.module.hijri.service.impl.HijriSyncSettingStore;

import dagger.hilt.internal.GeneratedComponentManager;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
  public final int type;
  public final HomeActivity activity;

  public HomeDialogClickListener(HomeActivity homeActivity, int type) {
    this.type = type;

    this.activity = homeActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (type) {
      case 0: {
        int offset = HomeActivity.defaultOffset;
        ((HomeInteractor) activity.getInteractor()).syncHijri();
        dialogInterface.dismiss();
        break;
      }
      case 1: {
        int offset3 = HomeActivity.defaultOffset;
        // The interactor's Hijri settings store is the graph's singleton.
        DependencyContainer graph = (DependencyContainer) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        ((HijriSyncSettingStore) graph.getHijriSyncSettingStoreProvider().get()).setSyncSetting(HijriSyncSetting.MANUAL);
        dialogInterface.dismiss();
        break;
      }
      // Any type other than 0 and 1 lands here; this branch does not call dismiss on the dialog.
      default: {
        int offset2 = HomeActivity.defaultOffset;
        // The app settings service keeps the language in the default preferences.
        Context context = activity.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value before the activity restarts below.
        sharedPreferences.edit().putString(context.getString(R.string.language_setting_key), "id").apply();
        // The navigator's activity is this home screen.
        activity.finish();
        HomeActivity navigatorActivity = activity;
        navigatorActivity.startActivity(new Intent(navigatorActivity, (Class<?>) HomeActivity.class));
        break;
      }
    }
  }
}
