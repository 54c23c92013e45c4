package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: the ayat to play has no local file and is streamed.
 */
class NotDownloadedEvent()
