package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: the gap between ayahs setting changed.
 */
class RecitationGapUpdatedEvent()
