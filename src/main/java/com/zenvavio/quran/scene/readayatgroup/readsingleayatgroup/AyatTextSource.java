/*
 * Loads ayat text for a given Arabic type, translation language and transliteration type, and
 * separately loads word-by-word translation. Both methods take a continuation and return Object,
 * the shape Kotlin suspend functions have when seen from Java.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import com.zenvavio.quran.kotlin.domain.ArabicType;
import com.zenvavio.quran.kotlin.domain.TranslationLang;
import com.zenvavio.quran.kotlin.domain.TransliterationType;
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang;

public interface AyatTextSource {
    Object loadAyatText(ArabicType arabicType, TranslationLang translationLang, TransliterationType transliterationType, cl.c_2 continuation);

    Object loadWordByWordTranslation(WordByWordTranslationLang wordByWordTranslationLang, cl.c_2 continuation);
}
