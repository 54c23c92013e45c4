package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: the recitation service left this ayat.
 */
class StopRecitingEvent(val ayat: Ayat)
