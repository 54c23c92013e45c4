/*
 * Resolves a GeoPosition to a TimeZone through an RxJava Single whose value is declared nullable.
 */
package com.zenvavio.prayertime.module.location.service

import com.zenvavio.prayertime.model.GeoPosition
import com.zenvavio.prayertime.model.TimeZone
import io.reactivex.Single

public interface TimeZoneService {

  public fun fetchTimeZone(position: GeoPosition): Single<TimeZone?>
}
