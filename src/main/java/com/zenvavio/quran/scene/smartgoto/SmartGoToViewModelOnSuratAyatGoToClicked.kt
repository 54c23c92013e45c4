/*
 * Looks up the exact ayat of a surat-and-ayat suggestion with fixed script and translation
 * settings. It then publishes the ayat on the same two streams as page clicks, chosen by
 * expectResult.
 */
package com.zenvavio.quran.scene.smartgoto

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import surah.SuratAyatGoTo

internal suspend fun SmartGoToViewModel.onSuratAyatGoToClicked(suratAyatGoTo: SuratAyatGoTo) {
    val suratNo = suratAyatGoTo.surat.number
    val ayatNo = suratAyatGoTo.ayatNumber

    // The transliteration type is left at its default
    val toAyat = quranRepository.getAyat(
        suratNo,
        ayatNo,
        ArabicType.INDOPAK,
        TranslationLang.INDONESIA,
        TransliterationType.KEMENAG
    )

    if (expectResult) {
        // A null result from getAyat throws here.
        pageEvents.value = toAyat!!
    } else {
        closeEvents.value = toAyat!!
    }
}
