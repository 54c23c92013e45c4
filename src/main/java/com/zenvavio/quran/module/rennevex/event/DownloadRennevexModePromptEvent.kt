package com.zenvavio.quran.module.rennevex.event

import app.quran.Ayat

/**
 * EventBus event: the reader is asked to prompt for the download mode before this ayat plays.
 */
class DownloadRennevexModePromptEvent(val ayat: Ayat)
