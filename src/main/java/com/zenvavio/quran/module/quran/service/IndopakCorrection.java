/*
 * Holds four shared lists of Unicode characters, grouped as diacritics, correctionLetters,
 * taMarbuta and wideLetters, for other code to look up; the abstract class exposes only static
 * fields.
 */
package com.zenvavio.quran.module.quran.service;

import java.util.ArrayList;
import java.util.List;

public abstract class IndopakCorrection {

    /**
     * Each list is filled once at class load by an instance initializer on an anonymous ArrayList
     * subclass, and lookups such as contains compare by Character equality.
     */
    public static final List<Character> diacritics = new ArrayList<Character>() {{
        add('\u064e');
        add('\u064f');
        add('\u0657');
        add('\u064c');
        add('\u0652');
        add('\u0651');
        add('\u0670');
    }};

    public static final List<Character> correctionLetters = new ArrayList<Character>() {{
        add('\u0647');
        add('\u0639');
        add('\u063a');
        add('\u062f');
    }};

    public static final List<Character> taMarbuta = new ArrayList<Character>() {{
        add('\u0629');
    }};

    public static final List<Character> wideLetters = new ArrayList<Character>() {{
        add('\u0642');
        add('\u0641');
    }};

}
