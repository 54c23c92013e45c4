package com.zenvavio.prayertime.scene.home

/**
 * Posted by HomeInteractor after each prayer schedule update; the schedule, imsak and fasting
 * cards refresh on it.
 */
class ScheduleUpdateEvent
