/*
 * Immutable value recording a source start/end and a target start/end, with equals, hashCode and
 * toString over all four ints. It has the same shape and hash formula as MimSaakinahIkhfaMatch.
 * However, equals checks instanceof its own class, so an Idgham and an Ikhfa match with the same
 * four numbers never compare equal even though they hash alike.
 */
package com.zenvavio.quran.scene.readayatgroup;


public final class MimSaakinahIdghamMatch {
    public final int sourceEnd;
    public final int sourceStart;
    public final int targetEnd;
    public final int targetStart;

    public MimSaakinahIdghamMatch(int sourceStart, int sourceEnd, int targetStart, int targetEnd) {
        this.sourceStart = sourceStart;
        this.sourceEnd = sourceEnd;
        this.targetStart = targetStart;
        this.targetEnd = targetEnd;
    }

    @Override
    public final int hashCode() {
        // Folds sourceStart, sourceEnd, targetStart, targetEnd with multiplier 31 in wrapping int
        // arithmetic. For example (0, 1, 2, 3) gives ((0*31+1)*31+2)*31+3 = 1026.
        return Integer.hashCode(this.targetEnd) + (((Integer.hashCode(this.sourceStart) * 31 + Integer.hashCode(this.sourceEnd)) * 31) + Integer.hashCode(this.targetStart)) * 31;
    }

    @Override
    public final String toString() {
        int sourceStart = this.sourceStart;
        int sourceEnd = this.sourceEnd;
        int targetStart = this.targetStart;
        int targetEnd = this.targetEnd;
        StringBuilder builder = new StringBuilder("MimSaakinahIdghamMatch(sourceStart=").append(sourceStart).append(", sourceEnd=").append(sourceEnd).append(", targetStart=");
        builder.append(targetStart);
        builder.append(", targetEnd=");
        builder.append(targetEnd);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MimSaakinahIdghamMatch)) {
            return false;
        }
        MimSaakinahIdghamMatch other = (MimSaakinahIdghamMatch) object;
        // Checks the four fields in declaration-of-constructor order and stops at the first
        // mismatch.
        if (this.sourceStart != other.sourceStart) {
            return false;
        }
        if (this.sourceEnd != other.sourceEnd) {
            return false;
        }
        if (this.targetStart != other.targetStart) {
            return false;
        }
        return this.targetEnd == other.targetEnd;
    }
}
