package com.zenvavio.prayertime.scene.home

/** Posted when HomeInteractor starts. */
class HomeStartedEvent
