package com.zenvavio.prayertime.scene.calendar

import com.zenvavio.prayertime.scene.home.HomeDataStore
import javax.inject.Inject

/**
 * Gets its view and HomeDataStore through constructor injection.
 */
class CalendarPresenter @Inject constructor(
    private val view: CalendarContract.View,
    private val dataStoreViewModel: HomeDataStore
) : CalendarContract.Presenter
