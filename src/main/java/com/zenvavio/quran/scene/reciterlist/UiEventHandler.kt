package com.zenvavio.quran.scene.reciterlist

/** What a surat row asks of its screen: download that surat. */
interface UiEventHandler {
    fun onDownloadClicked(suratNumber: Int)
}
