package com.zenvavio.quran.scene.readayatgroup;

import dramerex.h_2;
import dramerex.wr;

/**
 * Assigns a colour to the range from start to end; equal only when start, end and colour all
 * match.
 */
public final class TajwidAnnotation {
    public final int color;
    public final int end;
    public final int start;

    public TajwidAnnotation(int start, int end, int color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }

    @Override
    public final int hashCode() {
        // Combines start, end, then colour, the same fields equals compares.
        return Integer.hashCode(this.color) + wr.b(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        int start = this.start;
        int end = this.end;
        int color = this.color;
        StringBuilder builder = h_2.s(start, end, "TajwidAnnotation(start=", ", end=", ", color=");
        return h_2.q(builder, color, ")");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TajwidAnnotation)) {
            return false;
        }
        TajwidAnnotation other = (TajwidAnnotation) object;
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.color == other.color;
    }
}
