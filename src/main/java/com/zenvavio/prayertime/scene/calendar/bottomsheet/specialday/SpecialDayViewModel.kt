/*
 * Backs a special-day bottom sheet with bindable state loaded from the repository: a list of
 * years, hijri events and special days. Changing the year index or the hijri event position reruns
 * checkSpecialDay, which drops a tapped special day that no longer matches both.
 * getChoosedEventHijri turns the chosen hijri month and day into a LocalDate through
 * repo.getMasehi, while onClickItem takes the date straight from a tapped special day.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday

import androidx.databinding.Bindable
import com.google.gson.Gson
import com.zenvavio.prayertime.scene.calendar.model.EventHijri
import com.zenvavio.prayertime.scene.calendar.model.EventSpecial
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import java.util.Calendar
import javax.inject.Inject
import org.joda.time.LocalDate
import timber.log.Timber

class SpecialDayViewModel @Inject constructor(private val repo: SpecialDayRepository): BindingViewModel() {

    @get:Bindable
    var date: LocalDate?  by bindingProperty(null)

    @get:Bindable
    var selectedEventHijri: EventHijri? = null
        set(value) {
            field = value
            notifyPropertyChanged(::selectedEventHijri)
        }

    private var nYear:Int = 85
    private var choosedYear: Int = Calendar.getInstance().get(Calendar.YEAR)
    private val startYear: Int = choosedYear-nYear

    /**
     * With current year Y, years runs from Y-85 to Y+5, so index 85 (the default selectedYear) is
     * Y.
     */
    val years = (startYear.. choosedYear+5).toList()

    // Index into years; choosedYear is derived from it
    @get:Bindable
    var selectedYear :Int = nYear
        set(value) {
            field = value
            // For example, index 85 gives startYear+85, the current year.
            choosedYear = field+startYear
            notifyPropertyChanged(::selectedYear)
            checkSpecialDay()
            Timber.d("selectedYear:$selectedYear")
        }

    val eventHijriList: List<EventHijri> = repo.getEventHijri()

    @get:Bindable
    var eventHijriPosition = -1
    set(value) {
        field = value
        notifyPropertyChanged(::eventHijriPosition)
        // The value must be a valid index into eventHijriList; the initial -1 is never passed
        // through this setter.
        selectedEventHijri =  eventHijriList[value]
        notifyPropertyChanged(::selectedEventHijri)
        checkSpecialDay()
    }

    @get:Bindable
    var selectedEventSpecial:EventSpecial? by bindingProperty(null)


    @get:Bindable
    var specialDays : List<EventSpecial>? by bindingProperty(null)

    // Clears the selected special day unless it matches the selected hijri event and year
    private fun checkSpecialDay(){

        if (selectedEventSpecial!=null){
            Timber.d("selectedEventSpecial:${selectedEventSpecial!!.name}-${selectedEventSpecial!!.date!!.year}")
        }
        if (selectedEventHijri!=null){
            Timber.d("selectedEventHijri:${selectedEventHijri!!.name}-$choosedYear")
        }

        // The selection survives only if its name equals the hijri event's name and its date falls
        // in choosedYear.
        if (selectedEventSpecial!=null && selectedEventHijri!=null && selectedEventSpecial!!.name == selectedEventHijri!!.name && selectedEventSpecial!!.date!!.year == choosedYear) {
            return
        }
        selectedEventSpecial=null
        notifyPropertyChanged(::selectedEventSpecial)

    }

    fun getChoosedEventHijri(){
        // Only positions above 0 produce a date, so the first list entry and the unset -1 are
        // skipped.
        if (eventHijriPosition>0){
            Timber.d("choosedYear:${choosedYear}, selectedEventHijri:${Gson().toJson(selectedEventHijri)}")
            date =repo.getMasehi(choosedYear,selectedEventHijri!!.month!!,selectedEventHijri!!.day!!)
            Timber.d("date:${date}")

        }
    }

    init {
        // Special days are read once, when the view model is built.
        specialDays = repo.getSpecialDay()
        Timber.d("specialDays:${Gson().toJson(specialDays)}")
    }


    fun onClickItem(eventSpecial: EventSpecial) {
        selectedEventSpecial=eventSpecial
        notifyPropertyChanged(::selectedEventSpecial)
        // The date is taken from the tapped item directly, without the hijri conversion.
        date = eventSpecial.date
        notifyPropertyChanged(::date)
        Timber.d("eventSpecial:${Gson().toJson(eventSpecial)}")

    }

}
