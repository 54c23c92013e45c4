package com.zenvavio.prayertime.scene.calendar

import com.zenvavio.prayertime.scene.home.HomeUiState
import javax.inject.Inject

/**
 * Gets its view and HomeUiState through constructor injection.
 */
class CalendarPresenter @Inject constructor(
    private val view: CalendarContract.View,
    private val dataStoreViewModel: HomeUiState
) : CalendarContract.Presenter
