package com.zenvavio.quran.scene.smartgoto

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import surah.SurahAyahPosition

/**
 * The item listener calls this only for ayat numbers other than 1, because ayat 1 is handled there
 * as a whole surat. A null result throws at the assertion below.
 */
internal suspend fun SmartGoToViewModel.onSuratAyatGoToClicked(suratAyatGoTo: SurahAyahPosition) {
    val suratNo = suratAyatGoTo.surah.number
    val ayatNo = suratAyatGoTo.ayatNumber

    // The transliteration type is left at its default
    val toAyat = repository.fetchAyat(
        suratNo,
        ayatNo,
        ArabicType.INDOPAK,
        TranslationLang.INDONESIA
    )

    if (searching) {
        pageEvents.j(toAyat!!)
    } else {
        closeEvents.j(toAyat!!)
    }
}
