package com.zenvavio.prayertime.scene.home.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenvavio.prayertime.R;
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriSyncSetting;
import com.zenvavio.prayertime.scene.home.HomeInteractor;
import com.zenvavio.prayertime.scene.home.HomeNavigatorImpl;

import j.k;

import settings.AppSettingsService;

/**
 * The pressed button index is ignored. Type 0 syncs Hijri, type 1 switches Hijri sync to MANUAL,
 * and every other type switches the language.
 */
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
        HomeInteractor homeInteractor = (HomeInteractor) activity.getInteractor();
        homeInteractor.hijriSettingsRepository.setSyncSetting(HijriSyncSetting.MANUAL);
        dialogInterface.dismiss();
        break;
      }
      default: {
        int offset2 = HomeActivity.defaultOffset;
        HomeInteractor homeInteractor2 = (HomeInteractor) activity.getInteractor();
        AppSettingsService appSettingsService = homeInteractor2.appSettingsService;
        SharedPreferences sharedPreferences = appSettingsService.preferences;
        Context context = appSettingsService.context;
        // apply() updates the in-memory preferences at once, so the new HomeActivity reads "id"
        // even before the disk write finishes.
        sharedPreferences.edit().putString(context.getString(R.string.language_setting_key), "id").apply();
        ((k) ((HomeNavigatorImpl) homeInteractor2.navigator).activity).finish();
        k navigatorActivity = (k) ((HomeNavigatorImpl) homeInteractor2.navigator).activity;
        navigatorActivity.startActivity(new Intent(navigatorActivity, (Class<?>) HomeActivity.class));
        break;
      }
    }
  }
}
