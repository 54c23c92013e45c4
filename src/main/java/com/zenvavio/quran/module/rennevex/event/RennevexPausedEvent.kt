package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: recitation paused.
 */
class RennevexPausedEvent()
