package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

import com.zenvavio.quran.kotlin.domain.ArabicType;
import com.zenvavio.quran.kotlin.domain.TranslationLang;
import com.zenvavio.quran.kotlin.domain.TransliterationType;
import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang;

public interface ReadAyatGroupSource {
    /**
     * Loads rows for the chosen Arabic script, translation language and transliteration type. The
     * result comes back as an untyped Object.
     */
    Object loadAyatRows(ArabicType arabicType, TranslationLang translationLang, TransliterationType transliterationType, dl.c_2 continuation);

    Object loadWordByWordTranslation(WordByWordTranslationLang wordByWordTranslationLang, dl.c_2 continuation);
}
