/*
 * Maps WordByWordTranslationLang ordinals to case 1 for ENGLISH and case 2 for INDONESIA;
 * WordByWordTranslationLangMapping builds an identical table.
 */
package com.zenvavio.quran.module.quran.repository.impl;

import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang;

// Ordinal-to-case table for switches over WordByWordTranslationLang.
public abstract class WordByWordLangMapping {

    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$WordByWordTranslationLang;

    static {
        // Other constants keep 0, and a NoSuchFieldError for a listed constant is swallowed so
        // that loading the class does not fail on it.
        int[] mapping = new int[WordByWordTranslationLang.values().length];
        try {
            mapping[WordByWordTranslationLang.ENGLISH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WordByWordTranslationLang.INDONESIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$WordByWordTranslationLang = mapping;
    }

}
