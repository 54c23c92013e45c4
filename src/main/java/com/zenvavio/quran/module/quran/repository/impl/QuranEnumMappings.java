/*
 * Builds three lookup tables, indexed by enum ordinal, that turn ArabicType, TransliterationType
 * and TranslationLang constants into small case numbers starting at 1. The static initializer
 * fills them once, when the class is first loaded. Switch code reads an entry as
 * table[value.ordinal()] and branches on the number, and any slot left at 0 matches no numbered
 * case.
 */
package com.zenvavio.quran.module.quran.repository.impl;

import com.zenvavio.quran.kotlin.domain.ArabicType;
import com.zenvavio.quran.kotlin.domain.TranslationLang;
import com.zenvavio.quran.kotlin.domain.TransliterationType;

// Ordinal-to-case tables for switches over ArabicType, TransliterationType and TranslationLang.
public abstract class QuranEnumMappings {

    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$ArabicType;
    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$TransliterationType;
    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$TranslationLang;

    static {
        // The array is sized by the current constant count, so every ordinal is a valid index; for
        // example, if INDOPAK has ordinal 0, arabicTypes[0] becomes 1.
        int[] arabicTypes = new int[ArabicType.values().length];
        // Each assignment sits in its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError only for that entry. Its slot stays 0 and the other entries are still
        // filled.
        try {
            arabicTypes[ArabicType.INDOPAK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            arabicTypes[ArabicType.REALINDOPAK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            arabicTypes[ArabicType.LPMQ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            arabicTypes[ArabicType.UTSMANI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$ArabicType = arabicTypes;
        int[] transliterationTypes = new int[TransliterationType.values().length];
        try {
            transliterationTypes[TransliterationType.KEMENAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            transliterationTypes[TransliterationType.ENGLISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            transliterationTypes[TransliterationType.TURKISH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$TransliterationType = transliterationTypes;
        // This table lists only ENGLISH and INDONESIA; any other TranslationLang constant keeps 0,
        // unlike the five-entry table in TranslationLangMapping.
        int[] translationLangs = new int[TranslationLang.values().length];
        try {
            translationLangs[TranslationLang.ENGLISH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            translationLangs[TranslationLang.INDONESIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$TranslationLang = translationLangs;
    }

}
