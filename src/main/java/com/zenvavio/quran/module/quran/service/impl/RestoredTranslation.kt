/*
 * Groups a translation id with its mutable list of TranslationVerse rows.
 */
package com.zenvavio.quran.module.quran.service.impl

import entity.TranslationVerse
import java.util.ArrayList

internal data class RestoredTranslation(
    val translationId: String,
    val rows: ArrayList<TranslationVerse>,
)
