/*
 * Catalogs the verse translations the app offers; each code is either a short language tag or a
 * translator-specific slug. The static initializer creates the companion parser first and then
 * builds the embedded set, which isEmbedded tests for membership. fromCode, parse and byCode all
 * forward to the companion parser, which holds the lookup rules.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;

import java.util.Set;


import xh.TranslationLangParser;

import kotlin.collections.ArraysKt;

public enum TranslationLang {
    INDONESIA("id"),
    ENGLISH("en"),
    ENGLISH_HALEEM("en-haleem"),
    FRENCH("fr"),
    MALAYSIA("ms"),
    TURKISH("tr"),
    TURKISH_ELMALILI("tr-elmalili"),
    DUTCH("nl"),
    NORWEGIAN("mo"),
    SWEDISH("sv"),
    FARSI("fa"),
    URDU("pk"),
    JAPANESE_SAEED_SATO("jp-saeedsato"),
    HINDI_OMARI("hindi-omari"),
    SPANISH_NOOR_INTERNATIONAL("spanish-noor-international"),
    PERSIAN_ROWWAD("persian-rowwad"),
    RUSSIAN_NURI("ru-nuri"),
    UZBEK_ROWWAD("uzbek-rowwad"),
    GERMAN_ROWWAD("german-rowwad"),
    BENGALI_ZAKARIA("bn-dr-abu-bakr-muhammad-zakaria"),
    KAZAKH_ALTAY("kz-khalifa-altay");
    
    public static final TranslationLangParser Companion;
    // Translations bundled with the app rather than downloaded.
    private static final Set<TranslationLang> EMBEDDED_TRANSLATIONS;
    private static final EnumEntries<TranslationLang> entries$delegate;
    private final String code;

    static {
        TranslationLang[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new TranslationLangParser();
        // Six of the twenty-one constants are embedded; ENGLISH_HALEEM and TURKISH_ELMALILI share
        // a language with embedded entries but are not in the set.
        EMBEDDED_TRANSLATIONS = ArraysKt.toSet(new TranslationLang[]{INDONESIA, ENGLISH, FRENCH, MALAYSIA, TURKISH, URDU});
    }

    TranslationLang(String code) {
        this.code = code;
    }

    public static EnumEntries<TranslationLang> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * For example, ENGLISH.isEmbedded() is true and DUTCH.isEmbedded() is false.
     */
    public final boolean isEmbedded() {
        return EMBEDDED_TRANSLATIONS.contains(this);
    }

    /**
     * fromCode, parse and byCode differ only inside the companion parser; this enum adds no
     * handling of its own.
     */
    public static TranslationLang fromCode(String code) {
        return Companion.fromCode(code);
    }

    public static TranslationLang parse(String code) {
        return Companion.parse(code);
    }

    public static TranslationLang byCode(String code) {
        return Companion.byCode(code);
    }
}
