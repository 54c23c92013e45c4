package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: recitation started.
 */
class StartRennevexEvent()
