package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import com.zenvavio.quran.kotlin.domain.ArabicTextSize
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.TranslationTextSize

/**
 * Configuration object that holds the current display settings for Ayat.
 */
data class AyatDisplayConfig(
    val arabicTextSize: ArabicTextSize,
    val translationTextSize: TranslationTextSize,
    val arabicType: ArabicType
)
