package com.zenvavio.prayertime.scene.calendar.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zenvavio.prayertime.module.hijri.domain.entity.HijriEvent
import com.zenvavio.prayertime.module.hijri.service.impl.HijriEventCalendar
import hijri.HijriDay
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.ConfigLiveData

/**
 * The context is cast to Application, so passing an Activity or other context throws
 * ClassCastException.
 */
class Calendar2ViewModel(context: Context, val hijriCalculator: HijriEventCalendar) :
    AndroidViewModel(context as Application) {

    private val hijriDays = MutableLiveData<Map<String, HijriDay>>()
    val events = MutableLiveData<List<HijriEvent>>()
    private val dayCache = mutableMapOf<LocalDate, Any>()

    private val monthDays = MutableLiveData<Map<LocalDate, Any>>()
    private val selectedDay = MutableLiveData<LocalDate?>()
    /**
     * This is fixed when the model is built and does not roll over at midnight while the model
     * lives.
     */
    private val today: LocalDate = LocalDate.now()
    private val hijriMonth = MutableLiveData<String>()
    /**
     * This is taken from the system clock and default zone at construction.
     */
    var currentMonth = YearMonth.now()
    private var isInitialized = false
    private var isLoaded = false

    private val eventCalculator = ConfigLiveData()


    suspend fun loadCalendarData() {
        withContext(Dispatchers.IO) {
        }
    }


    fun getHijriDay(key: String): HijriDay {
        // Throws NullPointerException if no map has been posted yet or the key is absent.
        return hijriDays.value!![key]!!
    }

}
