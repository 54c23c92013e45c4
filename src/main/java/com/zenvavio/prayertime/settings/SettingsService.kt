/*
 * Declares one operation for fetching and updating azaan data, reported as an RxJava Completable.
 */
package com.zenvavio.prayertime.settings

import io.reactivex.Completable

interface SettingsService {

  fun fetchAndUpdateAzaanData(): Completable
}
