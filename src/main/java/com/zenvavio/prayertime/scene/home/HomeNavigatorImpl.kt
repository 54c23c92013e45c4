/*
 * Holds the activity and the event logging service for home navigation, and adds no behavior of
 * its own.
 */
package com.zenvavio.prayertime.scene.home

import androidx.appcompat.app.AppCompatActivity

import com.zenvavio.prayertime.module.stats.service.LogEventService

open class HomeNavigatorImpl(val activity: AppCompatActivity, val statsService: LogEventService) : HomeItem {

}
