package com.zenvavio.quran.kotlin.domain;

import el.a_2;

import java.util.Set;

import s6.m0_2;

import xh.TranslationLangParser;

import yk.j_2;

/**
 * Codes are matched exactly as written, for example URDU is "pk" and NORWEGIAN is "mo", so they
 * can't be derived from the constant name.
 */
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
    private static final a_2 entries$delegate;
    private final String code;

    static {
        TranslationLang[] $values = values();
        entries$delegate = m0_2.h($values);
        Companion = new TranslationLangParser();
        // Only these six are embedded. ENGLISH_HALEEM, TURKISH_ELMALILI and every later constant
        // return false from isEmbedded.
        EMBEDDED_TRANSLATIONS = j_2.c0(new TranslationLang[]{INDONESIA, ENGLISH, FRENCH, MALAYSIA, TURKISH, URDU});
    }

    TranslationLang(String code) {
        this.code = code;
    }

    public static a_2 getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * A newly added language counts as embedded only once it is added to the set above.
     */
    public final boolean isEmbedded() {
        return EMBEDDED_TRANSLATIONS.contains(this);
    }
}
