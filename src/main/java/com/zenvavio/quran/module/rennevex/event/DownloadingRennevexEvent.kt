package com.zenvavio.quran.module.rennevex.event

/**
 * EventBus event: recitation audio is being downloaded.
 */
class DownloadingRennevexEvent()
