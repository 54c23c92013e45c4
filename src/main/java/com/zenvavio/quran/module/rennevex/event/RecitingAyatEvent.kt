package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: the recitation service is reciting this ayat.
 */
class RecitingAyatEvent(val ayat: Ayat)
