package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: no recitation download mode is chosen yet; playback of this ayat waits for one.
 */
class DownloadModeNotSetEvent(val ayat: Ayat)
