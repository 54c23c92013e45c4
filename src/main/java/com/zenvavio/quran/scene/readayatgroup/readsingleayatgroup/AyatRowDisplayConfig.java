/*
 * Holds three mutable flags that choose which texts an ayat row shows, with equality and hashing
 * over all three.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup;

public final class AyatRowDisplayConfig {
    public boolean showArabic;
    public boolean showTranslation;
    public boolean showTransliteration;

    @Override
    public final int hashCode() {
        // Combines the flags as (arabic*31 + translation)*31 + transliteration, where
        // Boolean.hashCode gives 1231 for true and 1237 for false; with all three true this is
        // 1231*993 = 1222383.
        int result = (Boolean.hashCode(showArabic) * 31 + Boolean.hashCode(showTranslation)) * 31;
        return Boolean.hashCode(showTransliteration) + result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AyatRowDisplayConfig)) return false;
        AyatRowDisplayConfig other = (AyatRowDisplayConfig) obj;
        // The fields are public and mutable, so an instance changed after it was stored as a hash
        // key gets a different hash and is no longer found under it.
        if (this.showArabic != other.showArabic) return false;
        if (this.showTranslation != other.showTranslation) return false;
        if (this.showTransliteration != other.showTransliteration) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "AyatRowDisplayConfig(showArabic=" + showArabic + ", showTranslation=" + showTranslation + ", showTransliteration=" + showTransliteration + ")";
    }
}
