/*
 * The activity-retained component over the application-wide container. Its builder returns a new
 * ActivityComponent on each build, passing it the container, this component and the given
 * activity. Its lifecycle comes from DefaultFactoryProvider behind DoubleCheck, so every caller
 * gets the lifecycle created first.
 */
package com.zenvavio.prayertime;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The activity-retained component: it outlives configuration changes and builds one ActivityComponent
 * per activity instance.
 */
public final class SingletonComponent implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
public final DependencyContainer mDep;
/**
 * Always the same object as this. It is passed to each ActivityComponent as its retained parent.
 */
public final SingletonComponent componentSelf;
public final Provider provider0;

public SingletonComponent(DependencyContainer daggerApp_HiltComponents_SingletonC) {
    this.componentSelf = this;
    this.mDep = daggerApp_HiltComponents_SingletonC;
    // DoubleCheck keeps the first lifecycle. Without it, every getActivityRetainedLifecycle call
    // would get a new one, since DefaultFactoryProvider creates one per get().
    this.provider0 = DoubleCheck.provider(new DefaultFactoryProvider());

}

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      private Activity activity;

      @Override
      public ActivityComponentBuilder activity(Activity activity) {
        // Stored for build(). If activity() is never called, the new component receives null.
        this.activity = activity;
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        return new ActivityComponent(mDep, componentSelf, activity);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) provider0.get();
  }
}
