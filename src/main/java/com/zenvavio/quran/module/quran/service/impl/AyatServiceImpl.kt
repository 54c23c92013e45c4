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
        // The ayat before it in its surat, or for a first ayat the ayat numbered surat.ayatCount
        // (the previous surat's last), in INDOPAK script with the Indonesian translation.
        if (ayat.number > 1) {
            return repository.getAyat(ayat.surat.number, ayat.number - 1, ArabicType.INDOPAK, TranslationLang.INDONESIA)
        }
        return repository.getAyat(surat.number, surat.ayatCount, ArabicType.INDOPAK, TranslationLang.INDONESIA)
    }
}
