/*
 * Supplies the AppCompatActivity through the static HomeModule.provideActivity, not the Companion
 * method that HomeModule_Companion_ProvideActivityFactory calls. Which of the two is used depends
 * on which factory the graph creates.
 */
package com.zenvavio.prayertime.scene.home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvideActivityFactory implements Factory<AppCompatActivity> {
  private final Provider<Context> activityProvider;

  private HomeModule_ProvideActivityFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(activityProvider.get());
  }

  public static HomeModule_ProvideActivityFactory create(Provider<Context> activityProvider) {
    return new HomeModule_ProvideActivityFactory(activityProvider);
  }

  /**
   * The Context argument goes straight to HomeModule.provideActivity. A null return raises a
   * NullPointerException.
   */
  public static AppCompatActivity provideActivity(Context activity) {
    return Preconditions.checkNotNullFromProvides(HomeModule.provideActivity(activity));
  }
}
