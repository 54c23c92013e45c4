/*
 * Builds the same table as WordByWordLangMapping, ENGLISH to 1 and INDONESIA to 2, indexed by
 * ordinal and filled once when the class loads.
 */
package com.zenvavio.quran.module.quran.repository.impl;

import com.zenvavio.quran.kotlin.domain.WordByWordTranslationLang;

// Ordinal-to-case table for switches over WordByWordTranslationLang.
public abstract class WordByWordTranslationLangMapping {

    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$WordByWordTranslationLang;

    static {
        // The length follows values().length, so indexing by any constant's ordinal stays in
        // bounds even if constants are added; new constants read 0.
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
