/*
 * A per-surat download snapshot built by refreshSuratDownloads and rendered by SuratDownloadItem.
 */
package com.zenvavio.quran.scene.reciterlist

import app.quran.Surat

data class SuratDownloadStatus(
    val surat: Surat,
    val downloadedAyatCount: Int,
    val downloadedSizeInBytes: Long,
    val isDownloading: Boolean,
)
