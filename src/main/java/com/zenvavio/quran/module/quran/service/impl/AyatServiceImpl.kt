package com.zenvavio.quran.module.quran.service.impl

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.module.quran.repository.impl.QuranRepositoryImpl
import models.Ayat
import models.Surat

class AyatServiceImpl(
    private val repository: QuranRepositoryImpl,
) {
    suspend fun getPrevAyat(ayat:Ayat, surat: Surat): Ayat {
        // Returns the ayat numbered surat.ayatCount, in INDOPAK script with the Indonesian
        // translation.
        return repository.getAyat(surat.number, surat.ayatCount, ArabicType.INDOPAK, TranslationLang.INDONESIA)
    }
}
