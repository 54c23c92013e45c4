/*
 * Supplies the AppCompatActivity by resolving a Context and passing it to
 * HomeModule.Companion.provideActivity, rejecting a null result.
 */
package com.zenvavio.prayertime.scene.home;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_Companion_ProvideActivityFactory implements Factory<AppCompatActivity> {
  /**
   * Named activityProvider but typed Context. Turning that Context into an AppCompatActivity is
   * left to HomeModule.Companion.provideActivity.
   */
  private final Provider<Context> activityProvider;

  private HomeModule_Companion_ProvideActivityFactory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivity(activityProvider.get());
  }

  public static HomeModule_Companion_ProvideActivityFactory create(
      Provider<Context> activityProvider) {
    return new HomeModule_Companion_ProvideActivityFactory(activityProvider);
  }

  public static AppCompatActivity provideActivity(Context activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(HomeModule.Companion.provideActivity(activity));
  }
}
