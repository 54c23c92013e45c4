/*
 * Pairs a reciter and an ayat with a channel that carries untyped messages for one download.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import app.quran.Ayat
import app.reciter.Reciter
import kotlinx.coroutines.channels.Channel

data class RecitationAyatDownload (
    val reciter: Reciter,
    val ayat: Ayat,
    val channel: Channel<Any>
)
