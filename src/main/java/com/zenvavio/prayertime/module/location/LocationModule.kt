/*
 * Tells Dagger which concrete class to inject wherever one of five location service interfaces is
 * requested. Each abstract @Binds method maps an interface to its implementation, and Dagger
 * generates the wiring, so the module itself is never instantiated. All five bindings are
 * @Singleton, so a component that installs this module gives every injection site the same
 * instance of each service.
 */
package com.zenvavio.prayertime.module.location

import com.zenvavio.prayertime.module.location.service.CurrentLocationService
import com.zenvavio.prayertime.module.location.service.LocationCacheService
import com.zenvavio.prayertime.module.location.service.LocationNameCacheService
import com.zenvavio.prayertime.module.location.service.ReverseGeocodeService
import com.zenvavio.prayertime.module.location.service.ScheduleLocationService
import com.zenvavio.prayertime.module.location.service.impl.CurrentLocationServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.LocationNameCacheServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ReverseGeocodeServiceImpl
import com.zenvavio.prayertime.module.location.service.impl.ScheduleLocationServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
public abstract class LocationModule {

  /**
   * The parameter type must itself be obtainable from the Dagger graph, and the return type
   * decides which interface callers can request.
   */
  @Singleton
  @Binds
  abstract fun bindCurrentLocationService(locationServiceImpl: CurrentLocationServiceImpl): CurrentLocationService

  @Singleton
  @Binds
  abstract fun bindReverseGeocodeService(reverseGeocodeServiceImpl: ReverseGeocodeServiceImpl): ReverseGeocodeService

  @Singleton
  @Binds
  abstract fun bindLocationCacheService(impl: LocationCacheServiceImpl): LocationCacheService

  @Singleton
  @Binds
  abstract fun bindLocationNameCacheService(impl: LocationNameCacheServiceImpl): LocationNameCacheService

  @Singleton
  @Binds
  abstract fun bindScheduleLocationService(impl: ScheduleLocationServiceImpl): ScheduleLocationService
}
