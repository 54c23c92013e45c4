package textutil

/**
 * Arabic harakat, the superscript alif and the Quranic annotation marks (stop signs included):
 * the marks that matching ignores.
 */
fun Char.isDiacritic(): Boolean =
    this in '\u064B'..'\u065F' || this == '\u0670' || this in '\u06D6'..'\u06DC' ||
        this in '\u06DF'..'\u06E4' || this == '\u06E7' || this == '\u06E8' || this in '\u06EA'..'\u06ED'
