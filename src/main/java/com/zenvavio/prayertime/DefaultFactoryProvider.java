package com.zenvavio.prayertime;

/**
 * Each get() returns a new CallbackHolder; any reuse comes from the wrapper around this provider.
 */
public final class DefaultFactoryProvider implements di.Provider {

  @Override
  public final Object get() {
    return new components.CallbackHolder();
  }
}
