/*
 * Immutable value for one bookmark read from the Sembast store: its record key plus the surat and
 * ayat it points to. equals, hashCode and toString all use those three fields.
 */
package com.zenvavio.quran.module.datamigration;


public final class SembastBookmark {
    public final int ayatNumber;
    public final int key;
    public final int suratNumber;

    public SembastBookmark(int key, int suratNumber, int ayatNumber) {
        this.key = key;
        this.suratNumber = suratNumber;
        this.ayatNumber = ayatNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SembastBookmark)) {
            return false;
        }
        SembastBookmark other = (SembastBookmark) obj;
        // All three fields must match, so two bookmarks on the same ayat under different keys stay
        // distinct.
        return this.key == other.key && this.suratNumber == other.suratNumber && this.ayatNumber == other.ayatNumber;
    }

    @Override
    public final int hashCode() {
        // This combines key, suratNumber and ayatNumber with multiplier 31. For example, key 1,
        // surat 2, ayat 3 gives (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.ayatNumber) + (Integer.hashCode(this.key) * 31 + Integer.hashCode(this.suratNumber)) * 31;
    }

    @Override
    public final String toString() {
        int key = this.key;
        int suratNumber = this.suratNumber;
        return "SembastBookmark(key=" + key + ", suratNumber=" + suratNumber + ", ayatNumber=" + this.ayatNumber + ")";
    }
}
