/*
 * Decides whether to prompt for exact-alarm scheduling by combining the platform's exact-alarm
 * capability check with a stored flag that says the prompt was dismissed. Both are read fresh on
 * every call, and the only state kept is the Context.
 */
package com.zenvavio.prayertime.module.permission.service.impl;

import support.Logger;
import support.PreferenceNameProvider;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import permission.PermissionChecker;

/**
 * Checks whether the app needs to request the exact alarm permission from the user.
 */
public final class ExactAlarmPermissionChecker implements PermissionChecker {

    public final Context context;

    public ExactAlarmPermissionChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean shouldRequestExactAlarm() {
        SharedPreferences prefs = context.getSharedPreferences(
                PreferenceNameProvider.getDefaultPreferencesName(context), 0);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);

        boolean canScheduleExactAlarms;
        // Below Android 12 (API 31, S) exact alarms need no grant, so the capability is taken as
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager.canScheduleExactAlarms();
            Logger.log(new Object[0]);
            canScheduleExactAlarms = alarmManager.canScheduleExactAlarms();
        } else {
            canScheduleExactAlarms = true;
        }

        boolean userDeclinedAfterWarning = prefs.getBoolean(
                "exact_alarm_request_dismissed", false);

        // Prompt only when exact alarms are blocked and the dismissal flag, which defaults to
        // false when absent, is not set.
        return !canScheduleExactAlarms && !userDeclinedAfterWarning;
    }

}
