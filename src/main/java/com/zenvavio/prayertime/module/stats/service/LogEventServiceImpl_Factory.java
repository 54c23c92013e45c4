/*
 * Supplies LogEventServiceImpl objects to Dagger by pairing a provider for the event backend with
 * one for the schedule location service. Each get() call asks both providers for a value and
 * passes them, backend first, to newInstance, which runs the constructor, so every call yields a
 * distinct service object.
 */
package com.zenvavio.prayertime.module.stats.service;

import com.zenvavio.prayertime.module.location.service.ScheduleLocationService;
import com.zenvavio.prayertime.module.stats.backend.AppEventBackend;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogEventServiceImpl_Factory implements Factory<LogEventServiceImpl> {
  private final Provider<AppEventBackend> backendProvider;

  private final Provider<ScheduleLocationService> scheduleLocationServiceProvider;

  private LogEventServiceImpl_Factory(Provider<AppEventBackend> backendProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider) {
    this.backendProvider = backendProvider;
    this.scheduleLocationServiceProvider = scheduleLocationServiceProvider;
  }

  @Override
  public LogEventServiceImpl get() {
    return newInstance(backendProvider.get(), scheduleLocationServiceProvider.get());
  }

  public static LogEventServiceImpl_Factory create(Provider<AppEventBackend> backendProvider,
      Provider<ScheduleLocationService> scheduleLocationServiceProvider) {
    return new LogEventServiceImpl_Factory(backendProvider, scheduleLocationServiceProvider);
  }

  /**
   * Also usable directly, without providers; the arguments go to the constructor unchanged and in
   * the same order.
   */
  public static LogEventServiceImpl newInstance(AppEventBackend backend,
      ScheduleLocationService scheduleLocationService) {
    return new LogEventServiceImpl(backend, scheduleLocationService);
  }
}
