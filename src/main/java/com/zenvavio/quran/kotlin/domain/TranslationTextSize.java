/*
 * Offers four translation text sizes, each pairing a short code with a font size and a line
 * height. Both numbers rise from SMALL to VERY_LARGE.
 */
package com.zenvavio.quran.kotlin.domain;

import kotlin.enums.EnumEntries;


import xh.TextSizeParser;

public enum TranslationTextSize {
    SMALL("S", 15, 22),
    MEDIUM("M", 16, 24),
    LARGE("L", 19, 28),
    VERY_LARGE("XL", 21, 31);
    
    public static final TextSizeParser Companion;
    private static final EnumEntries<TranslationTextSize> entries$delegate;
    private final String code;
    private final int lineHeight;
    private final int size;

    static {
        TranslationTextSize[] $values = values();
        entries$delegate = kotlin.enums.EnumEntriesKt.enumEntries($values);
        Companion = new TextSizeParser();
    }

    /**
     * The arguments are ordered code, size, lineHeight, so MEDIUM("M", 16, 24) means size 16 and
     * line height 24. Across all four constants the line height stays roughly one and a half times
     * the size.
     */
    TranslationTextSize(String code, int size, int lineHeight) {
        this.code = code;
        this.size = size;
        this.lineHeight = lineHeight;
    }

    public static EnumEntries<TranslationTextSize> getEntries() {
        return entries$delegate;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    public final int getSize() {
        return this.size;
    }
}
