/*
 * Reacts to selections in the suhoor alarm's two spinners: mode 0 handles the active-days spinner
 * and any other mode handles the duration spinner. Each selection writes into the owner's
 * alarmSetting, saves it through settingsStore, and then starts the prayer alarm service. All
 * owner fields are dereferenced with !!, so the owner's views and settings must be set before the
 * first selection event arrives.
 */
package com.zenvavio.prayertime.fragment

import android.view.View
import android.widget.AdapterView
import com.zenvavio.prayertime.module.notification.entity.AlarmActiveDaysEnum
import com.zenvavio.prayertime.util.ServiceUtil

class AlarmSpinnerListener(val owner: SuhoorNotificationSettingFragment, val mode: Int) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        when(mode) {
            0 -> onActiveDaysSelected(pos)
            else -> onDurationSelected(pos)
        }
    }

    private fun onActiveDaysSelected(pos: Int) {
        // The duration controls are hidden while the first option is selected
        if (pos == 0) {
            owner.durationSpinner!!.visibility = View.INVISIBLE
            owner.rootLayout!!.visibility = View.INVISIBLE
        } else {
            owner.durationSpinner!!.visibility = View.VISIBLE
            owner.rootLayout!!.visibility = View.VISIBLE
        }
        // The raw spinner position goes to getAlarmDaysEnum, so the spinner entries must stay in
        // the order that lookup expects.
        owner.alarmSetting!!.alarmActiveDaysEnum = AlarmActiveDaysEnum.getAlarmDaysEnum(pos)
        owner.settingsStore!!.saveSahoorSettings(owner.alarmSetting!!)
        // The setting is saved first, so the service is started only after the new value is
        // stored.
        ServiceUtil.startCreatePrayerAlarmService(owner.activity!!)
    }

    private fun onDurationSelected(pos: Int) {
        // pos indexes durationOptions directly, so that list needs at least as many entries as the
        // spinner shows.
        owner.alarmSetting!!.minutesBeforeFajr = owner.durationOptions[pos]
        owner.settingsStore!!.saveSahoorSettings(owner.alarmSetting!!)
        ServiceUtil.startCreatePrayerAlarmService(owner.activity!!)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        when(mode) {
            0 -> return;
            else -> return;
        }
    }
}
