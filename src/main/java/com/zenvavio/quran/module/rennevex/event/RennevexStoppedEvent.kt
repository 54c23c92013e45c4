package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: recitation stopped.
 */
class RennevexStoppedEvent()
