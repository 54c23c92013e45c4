package com.zenvavio.quran.module.rennevex.service.impl

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import model.Ayat
import query.getAyat

class PlayRennevexServiceImpl(private val repository: QuranRepositoryImpl) {

  suspend fun getBismillah(): Ayat {
    // Bismillah is read as surat 1, ayat 1; a missing row throws here.
    return getAyat(repository, 1, 1, ArabicType.INDOPAK, TranslationLang.INDONESIA)!!
  }
}
