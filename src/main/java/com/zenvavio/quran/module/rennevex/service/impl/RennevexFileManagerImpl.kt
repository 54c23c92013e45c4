package com.zenvavio.quran.module.rennevex.service.impl

import android.content.Context
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.service.impl.QuranServiceImpl
import quran.recitation.Reciter
import model.Ayat
import query.getAyat

class RennevexFileManagerImpl(
  private val downloadService: RennevexDownloadServiceImpl,
  private val quranService: QuranServiceImpl,
) {

  suspend fun getOrDownloadRennevexFile(context: Context, reciter: Reciter, ayat: Ayat): Comparable<*>? {
    downloadService.requestDownload(reciter, ayat)

    // Also queue the following ayat, wrapping to the next surat after its last ayat
    var nextAyatNumber = ayat.number + 1
    var nextSuratNumber = ayat.surat.number
    if (nextAyatNumber > ayat.surat.numberOfAyat) {
      nextSuratNumber++
      nextAyatNumber = 1
    }
    // 114 is the last surat, so nothing is queued after its final ayat.
    if (nextSuratNumber <= 114) {
      getAyat(
          quranService.repository,
          nextSuratNumber,
          nextAyatNumber,
          ArabicType.INDOPAK,
          TranslationLang.INDONESIA,
      )
          ?.let { nextAyat -> downloadService.requestDownload(reciter, nextAyat) }
    }

    return downloadService.waitingForDownload(reciter, ayat)
  }
}
