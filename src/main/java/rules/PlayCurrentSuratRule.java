/*
 * Mutable value of surat number, repeat count and per-ayat repeat count. Equality, hashing and the
 * string form use all three fields, so changing a field while the object sits in a hash-based
 * collection breaks lookups.
 */
package rules;


public final class PlayCurrentSuratRule {
    public int suratNumber;
    public int repeatNumber;
    public int ayatRepeatNumber;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayCurrentSuratRule)) {
            return false;
        }
        PlayCurrentSuratRule other = (PlayCurrentSuratRule) o;
        if (suratNumber != other.suratNumber) {
            return false;
        }
        if (repeatNumber != other.repeatNumber) {
            return false;
        }
        return ayatRepeatNumber == other.ayatRepeatNumber;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(suratNumber) * 31;
        int combined = (result + Integer.hashCode(repeatNumber)) * 31;
        // Folds the fields as (s*31 + r)*31 + a; e.g. s=2, r=1, a=3 gives (62 + 1)*31 + 3 = 1956.
        return Integer.hashCode(ayatRepeatNumber) + combined;
    }

    @Override
    public final String toString() {
        return "PlayCurrentSuratRule(suratNumber=" + suratNumber + ", repeatNumber=" + repeatNumber
                + ", ayatRepeatNumber=" + ayatRepeatNumber + ")";
    }
}
