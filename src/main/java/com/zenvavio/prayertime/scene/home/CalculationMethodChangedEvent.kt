package com.zenvavio.prayertime.scene.home

/** Posted when the calculation method is changed from the schedule card; the home recalculates. */
class CalculationMethodChangedEvent
