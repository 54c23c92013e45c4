/*
 * Reacts to spinner and list selections on several settings screens, choosing the branch by kind
 * and casting owner to the host. Both notification branches write the new value into the owner's
 * setting and save it through the owner's repository. Only then do they reschedule prayer alarms,
 * so the scheduler works from the stored value. The Hijri branch rebuilds the tomorrow spinner
 * from the date picked in the today spinner. onNothingSelected does nothing, so a cleared
 * selection changes no state.
 */
package com.zenvavio.prayertime.scene.notificationsetting

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.preference.DropDownPreference
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.settings.HijriAdjustmentFragment
import hijri.HijriDateFormatter
import p.v1_2
import scheduler.PrayerAlarmScheduler

class ItemSelectedListener(private val kind: Int, private val owner: Any) : AdapterView.OnItemSelectedListener{

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (kind) {

            0 -> {
                val beforeFragment = owner as PrayerTimeBeforeNotificationFragment

                // Position 0 hides the alarm setting view with INVISIBLE, which keeps its layout
                // space; any other position shows it.
                beforeFragment.alarmSettingView!!.visibility = when (position) {
                    0 -> View.INVISIBLE
                    else -> View.VISIBLE
                }

                // minuteOptions is indexed by spinner position, so it must list values in the
                // spinner's order; for example, position 2 stores minuteOptions[2] as
                // minutesBefore.
                val source = beforeFragment.minuteOptions[position]
                beforeFragment.beforeSetting!!.minutesBefore = source
                beforeFragment.beforeSettingRepository!!.save(beforeFragment.beforeSetting!!)
                PrayerAlarmScheduler.reschedule(beforeFragment.requireActivity())
            }

            1 -> {
                val activeDayPreference = owner as NotificationSettingFragment
                // The position is mapped to an active-days value, and NONE hides the days list
                // with GONE rather than INVISIBLE.
                val selectedAlarmEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(position)
                activeDayPreference.alarmSetting!!.activeDays = selectedAlarmEnum

                activeDayPreference.alarmSettingRepository!!.save(activeDayPreference.alarmSetting)

                val list = activeDayPreference.binding!!.daysListView as ListView
                list.visibility = when (selectedAlarmEnum) {
                    AlarmActiveDaysEnum.NONE -> View.GONE
                    else -> View.VISIBLE
                }

                PrayerAlarmScheduler.reschedule(activeDayPreference.requireContext())
            }

            2 -> {
                val tomonthAdapter = owner as HijriAdjustmentFragment

                // The today spinner's position indexes hijriDates, so the two must share one
                // order.
                val firstDate = tomonthAdapter.hijriDates[tomonthAdapter.todaySpinner.selectedItemPosition]
                de.n_2().g(firstDate).toString()
                a9.c0_2.f(arrayOf<Any>())

                // A fresh list replaces the old one, so entries from an earlier selection never
                // carry over.
                tomonthAdapter.tomorrowDates = ArrayList()
                val nextDate = firstDate.nextDay()
                tomonthAdapter.tomorrowDates.add(nextDate)

                // On day 29, the day after tomorrow is offered as well
                if (firstDate.dayOfMonth() == 29) {
                    val tomorrowPlusOne = nextDate.nextDay()
                    tomonthAdapter.tomorrowDates.add(tomorrowPlusOne)
                }

                // Each date is formatted with the fragment's context: a 29th yields two labels,
                // any other day yields one.
                val tomorrowString = Array(tomonthAdapter.tomorrowDates.size) { index ->
                    HijriDateFormatter.format(
                        tomonthAdapter.context,
                        tomonthAdapter.tomorrowDates[index]
                    )
                }
                tomonthAdapter.tomorrowSpinner.adapter = ArrayAdapter(
                    tomonthAdapter.context!!, android.R.layout.simple_spinner_dropdown_item,
                    tomorrowString
                )
                // Preselect the second entry unless the boundary was already adjusted
                if (firstDate.dayOfMonth() == 29 && !tomonthAdapter.boundaryAdjusted) {
                    // Index 1 exists only when the list has two entries, which the day-29 test
                    // above guarantees.
                    tomonthAdapter.tomorrowSpinner.setSelection(1)
                }
            }

            3 -> {
                // A real row position is required; -1 leaves the view untouched.
                if (position != -1) {
                    val view = (owner as v1_2).c
                    view?.also {
                        it.setListSelectionHidden(false)
                    }
                }
            }

            else -> {
                val dropDownPreference = owner as DropDownPreference
                // Negative positions are ignored. The two calls run only when the entry's text
                // differs from V, so choosing the same entry again calls neither.
                if (position >= 0) {
                    val newValue = dropDownPreference.U[position].toString()
                    if (newValue != dropDownPreference.V) {
                        dropDownPreference.a(newValue)
                        dropDownPreference.G(newValue)
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
