/*
 * Immutable last-read position made of a surat number and an ayat number, with equals, hashCode
 * and toString all built from those two fields only.
 */
package com.zenvavio.quran.module.datamigration;

public final class SembastLastRead {
    public final int suratNumber;
    public final int ayatNumber;

    public SembastLastRead(int suratNumber, int ayatNumber) {
        this.suratNumber = suratNumber;
        this.ayatNumber = ayatNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SembastLastRead)) {
            return false;
        }
        SembastLastRead sembastLastRead = (SembastLastRead) other;
        // Surat is checked first and returns false at once on a mismatch; ayat decides only when
        // the surats agree.
        if (this.suratNumber != sembastLastRead.suratNumber) {
            return false;
        }
        return this.ayatNumber == sembastLastRead.ayatNumber;
    }

    @Override
    public final int hashCode() {
        // This works out to 31 × surat + ayat, so (2, 255) hashes to 62 + 255 = 317, and objects
        // that are equal get equal hashes.
        return Integer.hashCode(this.ayatNumber) + (Integer.hashCode(this.suratNumber) * 31);
    }

    @Override
    public final String toString() {
        return "SembastLastRead(suratNumber=" + this.suratNumber + ", ayatNumber=" + this.ayatNumber + ")";
    }
}
