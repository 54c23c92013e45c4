package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: the repeat rules changed.
 */
class RennevexRulesUpdatedEvent()
