package com.zenvavio.prayertime;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

/**
 * Each get() returns a new retained lifecycle; any reuse comes from the wrapper around this provider.
 */
public final class DefaultFactoryProvider implements Provider<Object> {

  @Override
  public final Object get() {
    return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
  }
}
