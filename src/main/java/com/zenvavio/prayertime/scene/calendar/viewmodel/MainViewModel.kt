/*
 * Holds the bindable state of a month pager whose pages count outward from a center position.
 * Setting focusPage derives the month offset, then that month's date, then its Hijri month name
 * from the repository, and notifies bindings after each value.
 */
package com.zenvavio.prayertime.scene.calendar.viewmodel

import androidx.databinding.Bindable
import com.zenvavio.prayertime.scene.calendar.model.CalendarMasehiHijri
import com.zenvavio.prayertime.scene.calendar.repository.CalendarRepositry
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import javax.inject.Inject
import org.joda.time.LocalDate
import timber.log.Timber

class MainViewModel @Inject constructor(private val repository: CalendarRepositry) : BindingViewModel() {

    // Pages start in the middle of the int range so the pager can scroll both ways
    val centerPagePosition = Integer.MAX_VALUE / 2
    @get:Bindable
    var centerPageDate: LocalDate by bindingProperty(LocalDate.now())

    @get:Bindable
    var focusPage: Int = centerPagePosition
    set(value) {
        field = value
         // Example: page center+3 gives diffPage 3, so focusPageDate is three months after
         // centerPageDate.
         diffPage = value-centerPagePosition
        notifyPropertyChanged(::diffPage)

        focusPageDate = centerPageDate.plusMonths(diffPage)
        notifyPropertyChanged(::focusPageDate)
        Timber.d("focusPageDate>>:${focusPageDate.year}-${focusPageDate.monthOfYear}")

        // Must run after focusPageDate is set, because the Hijri name is looked up from it.
        focusPageMonthHijri = repository.getMonthHijriFromMonthMasehi(focusPageDate)
        notifyPropertyChanged(::focusPageMonthHijri)
        Timber.d("focusPageMonthHijri>>:${focusPageMonthHijri}")
    }

    @get:Bindable
    var lastPage: Int by bindingProperty(centerPagePosition)

    @get:Bindable
    var diffPage : Int by bindingProperty(focusPage-centerPagePosition)

    @get:Bindable
    var focusPageDate : LocalDate by bindingProperty(LocalDate.now())

    @get:Bindable
    var focusPageMonthHijri : String by bindingProperty(repository.getMonthHijriFromMonthMasehi(LocalDate.now()))

    @get:Bindable
    var selectedCalendarItem : CalendarMasehiHijri? by bindingProperty(null)

}
