/*
 * Immutable value tying a start and end index to a color int, with equals, hashCode and toString
 * over all three fields.
 */
package com.zenvavio.quran.scene.readayatgroup;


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
        // Folds start, end and color with multiplier 31. For example, start 1, end 2 and color 3
        // give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.color) + (Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end)) * 31;
    }

    @Override
    public final String toString() {
        int start = this.start;
        int end = this.end;
        int color = this.color;
        StringBuilder builder = new StringBuilder("TajwidAnnotation(start=").append(start).append(", end=").append(end).append(", color=");
        return builder.append(color).append(")").toString();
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
        // Checks start, end, then color, returning false at the first difference. An object of
        // another class fails the instanceof test first.
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return this.color == other.color;
    }
}
