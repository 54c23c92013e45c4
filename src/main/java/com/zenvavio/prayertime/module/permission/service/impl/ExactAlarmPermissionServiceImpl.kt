/*
 * Reports whether the app may schedule exact alarms, and remembers in the default shared
 * preferences whether the user dismissed the request. shouldShowRequest combines the two checks,
 * while hideRequest permanently sets the dismissed flag. requestExactAlarmPermission does not open
 * any prompt; it only maps the current grant state to GRANTED or DENIED.
 */
package com.zenvavio.prayertime.module.permission.service.impl

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.module.permission.entity.PermissionStatus
import com.zenvavio.prayertime.module.permission.service.ExactAlarmPermissionService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class ExactAlarmPermissionServiceImpl @Inject constructor(
    @ApplicationContext val context: Context
) : ExactAlarmPermissionService {

    override fun isExactAlarmPermissionGranted(): Boolean {
        val alarmManager = context.getSystemService(AlarmManager::class.java)!!
        // Below Android 12 (S), exact alarms need no separate grant, so the answer is always true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Timber.d("Can schedule exact alarms ${alarmManager.canScheduleExactAlarms()}")
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    override fun hideRequest() {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        pref.edit().putBoolean(REQUEST_DISMISSED_PREF_KEY, true).apply()
    }

    override fun shouldShowRequest(): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // For example, if the permission is not granted and the request was never dismissed, this
        // returns true; after hideRequest it returns false, even though the permission is still
        // missing.
        return !isExactAlarmPermissionGranted() && !pref.getBoolean(REQUEST_DISMISSED_PREF_KEY, false)
    }

    override fun requestExactAlarmPermission(): PermissionStatus {
        return if (isExactAlarmPermissionGranted()) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.DENIED
        }
    }

    companion object {
        /**
         * Nothing in this class ever clears this key once hideRequest has set it.
         */
        private const val REQUEST_DISMISSED_PREF_KEY = "exact_alarm_request_dismissed"

    }

}
