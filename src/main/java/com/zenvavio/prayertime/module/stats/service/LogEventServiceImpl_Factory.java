package com.zenvavio.prayertime.module.stats.service;

import com.zenvavio.prayertime.module.stats.backend.AppEventBackend;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() builds a new LogEventServiceImpl and asks the backend provider again, because
 * nothing is cached here.
 */
public final class LogEventServiceImpl_Factory implements Factory<LogEventServiceImpl> {
  private final Provider<AppEventBackend> backendProvider;

  private LogEventServiceImpl_Factory(Provider<AppEventBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public LogEventServiceImpl get() {
    return newInstance(backendProvider.get());
  }

  public static LogEventServiceImpl_Factory create(Provider<AppEventBackend> backendProvider) {
    return new LogEventServiceImpl_Factory(backendProvider);
  }

  /**
   * Builds one from a backend the caller already holds.
   */
  public static LogEventServiceImpl newInstance(AppEventBackend backend) {
    return new LogEventServiceImpl(backend);
  }
}
