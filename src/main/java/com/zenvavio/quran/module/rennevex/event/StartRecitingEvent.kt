package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: the recitation service starts from this ayat.
 */
class StartRecitingEvent(val ayat: Ayat)
