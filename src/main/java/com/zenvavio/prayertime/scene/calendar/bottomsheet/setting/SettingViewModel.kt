/*
 * Holds the bindable state of a bottom sheet where the user picks today's Hijri date and, from it,
 * tomorrow's. Construction loads today's choices and the thirty-day flag from the repository, then
 * selects index 2. Setting todayPosition resolves the chosen Hijri and rebuilds tomorrow's list,
 * which then sets tomorrowPosition and tomorrowSelected. onDialogClosed hands both positions and
 * tomorrow's list back to the repository.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.setting

import androidx.databinding.Bindable
import com.google.gson.Gson
import com.zenvavio.prayertime.lib.hijri.HijriUtilInject
import com.zenvavio.prayertime.module.hijri.domain.entity.Hijri
import com.skydoves.bindables.BindingViewModel
import com.skydoves.bindables.bindingProperty
import javax.inject.Inject
import timber.log.Timber

class SettingViewModel @Inject constructor(
    val repository: SettingRepository,
    private val hijriUtilInject: HijriUtilInject
) : BindingViewModel() {

    @get:Bindable
    var monthIsThirty: Boolean by bindingProperty(false)
        private set

    @get:Bindable
    var todayHijriChoices: ArrayList<Hijri>? by bindingProperty(null)
        private set

    @get:Bindable
    var tomorrowHijriChoices: ArrayList<Hijri>? by bindingProperty(null)
        private set

    @get:Bindable
    var strTodayHijriChoices: Array<String>? by bindingProperty(arrayOf())
        private set

    @get:Bindable
    var selectedTodayHijri: Hijri? by bindingProperty(null)

    @get:Bindable
    var strTomorrowHijriChoices: Array<String?>? by bindingProperty(arrayOf())
        internal set

    @get:Bindable
    var todayPosition: Int = 0
        set(value) {
            field = value
            notifyPropertyChanged(::todayPosition)
            // The value must be a valid index into an already loaded todayHijriChoices.
            // selectedTodayHijri is set before updateTomorrowSpinner because that method
            // dereferences it.
            selectedTodayHijri = todayHijriChoices!![value]
            notifyPropertyChanged(::selectedTodayHijri)
            updateTomorrowSpinner()
            Timber.d("todayPosition:$field, tomorrowPosition:$tomorrowPosition")
        }

    @get:Bindable
    var tomorrowPosition: Int? = 0
        set(value) {
            field = value
            notifyPropertyChanged(::tomorrowPosition)
            // The value must be non-null and within the current tomorrowHijriChoices, so the list
            // is rebuilt before any position is assigned.
            tomorrowSelected = tomorrowHijriChoices!![value!!]
            notifyPropertyChanged(::tomorrowSelected)
            Timber.d("tomorrowPosition:$field")
        }

    @get:Bindable
    var tomorrowSelected: Hijri? by bindingProperty(null)

    init {
        // This must come before todayPosition is set, because that setter indexes this list.
        todayHijriChoices = repository.initTodayHijriChoices()
        // This is read before todayPosition is set, so the day-29 default in updateTomorrowSpinner
        // sees the repository's flag.
        monthIsThirty = repository.monthIsThirty
        Timber.d("selectedTodayHijri:$selectedTodayHijri, monthIsThirty: $monthIsThirty")
        // This requires at least three of today's choices.
        todayPosition = 2
        updateTomorrowSpinner()
        // requireNoNulls throws IllegalArgumentException if the repository returns any null label.
        strTodayHijriChoices = repository.generateTodayChoices().requireNoNulls()
        Timber.d("strTodayHijriChoices:${Gson().toJson(strTodayHijriChoices)}")
    }

    private fun updateTomorrowSpinner() {
        Timber.d(
            "selectedTodayHijri:${Gson().toJson(selectedTodayHijri)}, " +
                    "todayHijriChoices:${Gson().toJson(todayHijriChoices)}"
        )
        tomorrowHijriChoices = arrayListOf()
        val tomorrowFlattened = selectedTodayHijri!!.getTomorrowFlattened()
        tomorrowHijriChoices!!.add(tomorrowFlattened)
        // On day 29 the following date is ambiguous, so a second choice is offered
        if (selectedTodayHijri!!.day == 29) {
            tomorrowHijriChoices!!.add(tomorrowFlattened.getTomorrowFlattened())
        }
        Timber.d("tomorrowHijriChoices:${Gson().toJson(tomorrowHijriChoices)}")

        // Labels are filled index by index, so label i always describes tomorrowHijriChoices[i].
        strTomorrowHijriChoices = arrayOfNulls(tomorrowHijriChoices!!.size)
        for (i in tomorrowHijriChoices!!.indices) {
            strTomorrowHijriChoices!![i] = hijriUtilInject.getHijriDateString(tomorrowHijriChoices!![i])
        }
        notifyPropertyChanged(::strTomorrowHijriChoices)

        // On day 29 of a month that isn't thirty days long, the second choice is picked by
        // default; otherwise tomorrowPosition keeps its prior index while it is still in range.
        if (selectedTodayHijri!!.day == 29 && !monthIsThirty) {
            tomorrowPosition = 1
            notifyPropertyChanged(::tomorrowPosition)
        } else {
            // For example, if tomorrowPosition was 1 and the list now holds one entry, 1 < 1 fails
            // and the position falls back to 0.
            tomorrowPosition = tomorrowPosition?.takeIf { it < tomorrowHijriChoices!!.size } ?: 0
        }
        Timber.d("monthIsThirty:$monthIsThirty, tomorrowPosition:$tomorrowPosition")
    }

    fun onDialogClosed() {
        // The index refers to tomorrowHijriChoices, which is passed along with it, so the
        // repository can resolve it.
        repository.onDialogClosed(todayPosition, tomorrowHijriChoices, tomorrowPosition!!)
    }
}
