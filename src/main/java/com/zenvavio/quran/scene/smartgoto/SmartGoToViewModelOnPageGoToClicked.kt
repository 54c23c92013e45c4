/*
 * Resolves a page suggestion to the first ayat on that page using fixed script settings, then
 * publishes it to pageEvents or closeEvents depending on expectResult.
 */
package com.zenvavio.quran.scene.smartgoto

import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import search.PageSearch

internal suspend fun SmartGoToViewModel.onPageGoToClicked(pageGoTo: PageSearch) {
    val ayat = quranRepository.getFirstAyatOnPage(
        pageGoTo.number,
        ArabicType.INDOPAK,
        TranslationLang.INDONESIA,
        TransliterationType.KEMENAG
    )

    if (expectResult) {
        // A null lookup result throws a NullPointerException here.
        pageEvents.value = ayat!!
    } else {
        closeEvents.value = ayat!!
    }
}
