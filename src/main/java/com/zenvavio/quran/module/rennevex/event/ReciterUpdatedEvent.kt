package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: another reciter was chosen.
 */
class ReciterUpdatedEvent()
