/*
 * Supplies ScheduleLocationServiceImpl objects to Dagger, wiring a Context and four location
 * services into them. create stores five providers. Each get call pulls one value from every
 * provider and passes the values to the constructor through newInstance. No service is cached
 * here, so whether the injected location services are shared depends on the providers the
 * component passes in.
 */
package com.zenvavio.prayertime.module.location.service.impl;

import android.content.Context;

import com.zenvavio.prayertime.module.location.service.CurrentLocationService;
import com.zenvavio.prayertime.module.location.service.LocationCacheService;
import com.zenvavio.prayertime.module.location.service.LocationNameCacheService;
import com.zenvavio.prayertime.module.location.service.ReverseGeocodeService;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * One provider per constructor parameter. Adding a dependency to the service means adding a field,
 * a create parameter and an argument in get and newInstance, all in the same order.
 */
public final class ScheduleLocationServiceImpl_Factory implements Factory<ScheduleLocationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentLocationService> currentLocationServiceProvider;

  private final Provider<LocationNameCacheService> locationNameCacheServiceProvider;

  private final Provider<ReverseGeocodeService> reverseGeocodeServiceProvider;

  private final Provider<LocationCacheService> locationCacheServiceProvider;

  private ScheduleLocationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<CurrentLocationService> currentLocationServiceProvider,
      Provider<LocationNameCacheService> locationNameCacheServiceProvider,
      Provider<ReverseGeocodeService> reverseGeocodeServiceProvider,
      Provider<LocationCacheService> locationCacheServiceProvider) {
    this.contextProvider = contextProvider;
    this.currentLocationServiceProvider = currentLocationServiceProvider;
    this.locationNameCacheServiceProvider = locationNameCacheServiceProvider;
    this.reverseGeocodeServiceProvider = reverseGeocodeServiceProvider;
    this.locationCacheServiceProvider = locationCacheServiceProvider;
  }

  @Override
  public ScheduleLocationServiceImpl get() {
    // All five providers are read on each call in constructor-argument order: context, current
    // location, location-name cache, reverse geocode, then location cache. The result is a new
    // ScheduleLocationServiceImpl every time.
    return newInstance(contextProvider.get(), currentLocationServiceProvider.get(), locationNameCacheServiceProvider.get(), reverseGeocodeServiceProvider.get(), locationCacheServiceProvider.get());
  }

  /**
   * Only stores the providers without calling them, so none of the location services are created
   * until the first get.
   */
  public static ScheduleLocationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<CurrentLocationService> currentLocationServiceProvider,
      Provider<LocationNameCacheService> locationNameCacheServiceProvider,
      Provider<ReverseGeocodeService> reverseGeocodeServiceProvider,
      Provider<LocationCacheService> locationCacheServiceProvider) {
    return new ScheduleLocationServiceImpl_Factory(contextProvider, currentLocationServiceProvider, locationNameCacheServiceProvider, reverseGeocodeServiceProvider, locationCacheServiceProvider);
  }

  /**
   * Builds the service straight from ready service instances without providers; get routes through
   * here, so the constructor argument order is written in one place.
   */
  public static ScheduleLocationServiceImpl newInstance(Context context,
      CurrentLocationService currentLocationService,
      LocationNameCacheService locationNameCacheService,
      ReverseGeocodeService reverseGeocodeService,
      LocationCacheService locationCacheService) {
    return new ScheduleLocationServiceImpl(context, currentLocationService, locationNameCacheService, reverseGeocodeService, locationCacheService);
  }
}
