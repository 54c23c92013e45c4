package com.zenvavio.prayertime.scene.home

/** Asks HomeInteractor to rebuild the feed. */
class UpdateFeedEvent
