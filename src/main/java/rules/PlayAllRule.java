/*
 * Mutable value holding one repeat count, with equals, hashCode and toString all derived from
 * ayatRepeatNumber.
 */
package rules;


public final class PlayAllRule {
    public int ayatRepeatNumber;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlayAllRule)) {
            return false;
        }
        PlayAllRule other = (PlayAllRule) o;
        return ayatRepeatNumber == other.ayatRepeatNumber;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(n) returns n itself, so a count of 3 hashes to 3 and equal rules hash
        // equally.
        return Integer.hashCode(ayatRepeatNumber);
    }

    @Override
    public final String toString() {
        return "PlayAllRule(ayatRepeatNumber=" + ayatRepeatNumber + ")";
    }
}
