/*
 * Maps TranslationLang ordinals to case numbers 1 through 5 for ENGLISH, INDONESIA, MALAYSIA,
 * FRENCH and TURKISH, building the table once at class load.
 */
package com.zenvavio.quran.module.quran.repository.impl;

import com.zenvavio.quran.kotlin.domain.TranslationLang;

// Ordinal-to-case table for switches over TranslationLang.
public abstract class TranslationLangMapping {

    public static final int[] $SwitchMap$com$zenvavio$quran$kotlin$domain$TranslationLang;

    static {
        // Any constant not listed below, or missing at runtime and caught, keeps the default 0,
        // which matches no numbered case.
        int[] mapping = new int[TranslationLang.values().length];
        try {
            mapping[TranslationLang.ENGLISH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TranslationLang.INDONESIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TranslationLang.MALAYSIA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TranslationLang.FRENCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TranslationLang.TURKISH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenvavio$quran$kotlin$domain$TranslationLang = mapping;
    }

}
