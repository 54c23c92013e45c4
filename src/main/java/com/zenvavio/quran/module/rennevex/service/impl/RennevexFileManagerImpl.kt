/*
 * Requests the audio for an ayat and queues the one after it. It then suspends until the current
 * ayat's download is resolved, and returns whatever waitingForDownload yields.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import android.content.Context
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.service.impl.QuranServiceImpl
import app.quran.Ayat
import app.reciter.Reciter

class RennevexFileManagerImpl(
  private val downloadService: RennevexDownloadServiceImpl,
  private val quranService: QuranServiceImpl,
) {

  suspend fun getOrDownloadRennevexFile(context: Context, reciter: Reciter, ayat: Ayat): Comparable<*>? {
    downloadService.requestDownload(reciter, ayat)

    // Also queue the following ayat, wrapping to the next surat after its last ayat
    var nextAyatNumber = ayat.number + 1
    var nextSuratNumber = ayat.surat.number
    // Past the surat's last ayat the next one is ayat 1 of the next surat: for the 7th ayat of a
    // 7-ayat surat 1, this gives 2:1.
    if (nextAyatNumber > ayat.surat.ayatCount) {
      nextSuratNumber++
      nextAyatNumber = 1
    }
    // After the last ayat of surat 114 nothing is queued, and a next ayat that the repository
    // cannot find is skipped too.
    if (nextSuratNumber <= 114) {
      quranService.repository.getAyat(
          nextSuratNumber,
          nextAyatNumber,
          ArabicType.INDOPAK,
          TranslationLang.INDONESIA,
          TransliterationType.ENGLISH,
      )
          ?.let { nextAyat -> downloadService.requestDownload(reciter, nextAyat) }
    }

    // Only the current ayat is awaited; the next one is just queued.
    return downloadService.waitingForDownload(reciter, ayat)
  }
}
