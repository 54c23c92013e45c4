/*
 * Declares operations for listing, previewing, stopping, selecting, downloading and adding azaan
 * sounds, with listing and selecting offered both as RxJava types and as coroutine suspend
 * functions.
 */
package com.zenvavio.prayertime.settings.azaanchooser

import android.net.Uri
import com.zenvavio.prayertime.module.notification.entity.Azaan
import io.reactivex.Completable
import io.reactivex.Observable

interface AzaanChooserService {
  fun getAllAzaan(): Observable<Azaan>
  suspend fun getAllAzaanSuspend(): List<Azaan>
  fun playAzaan(azaan: Azaan)
  fun stopAzaan()
  fun setAsSelectedAzaan(azaan: Azaan): Completable
  suspend fun setAsSelectedAzaanSuspend(azaan: Azaan)
  suspend fun downloadAzaan(azaan: Azaan)
  /**
   * A custom azaan takes a name and two file URIs, one for regular prayers and a separate one for
   * Fajr.
   */
  suspend fun addCustomAzaan(name: String, regularFileUri: Uri, fajrFileUri: Uri)
}
