package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: the player moved on to this ayat.
 */
class AyatStartPlayingEvent(val ayat: Ayat)
