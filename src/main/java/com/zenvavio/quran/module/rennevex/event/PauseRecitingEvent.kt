package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: the recitation service paused.
 */
class PauseRecitingEvent()
