/*
 * Creates LogServiceImpl objects for Dagger: get takes an AppEventBackend from the stored provider
 * and passes it to the constructor through newInstance, and create builds the factory from that
 * provider.
 */
package com.zenvavio.prayertime.module.stats.service;

import com.zenvavio.prayertime.module.stats.backend.AppEventBackend;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LogServiceImpl_Factory implements Factory<LogServiceImpl> {
  private final Provider<AppEventBackend> backendProvider;

  public LogServiceImpl_Factory(Provider<AppEventBackend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public LogServiceImpl get() {
    // A new LogServiceImpl is built on each call.
    return newInstance(backendProvider.get());
  }

  public static LogServiceImpl_Factory create(Provider<AppEventBackend> backendProvider) {
    return new LogServiceImpl_Factory(backendProvider);
  }

  public static LogServiceImpl newInstance(AppEventBackend backend) {
    return new LogServiceImpl(backend);
  }
}
