/*
 * Immutable value holding an end index plus seven flags for which marks are present, with
 * field-by-field equals, hashCode and toString. Equality and hashing cover all eight fields, so
 * two instances match only when the index and every flag agree.
 */
package com.zenvavio.quran.scene.readayatgroup;


public final class MarkInfo {
    public final boolean containsDaggerAlef;
    public final boolean containsHarakah;
    public final boolean containsMaddaAbove;
    public final boolean containsShadda;
    public final boolean containsSmallHighMadda;
    public final boolean containsSukun;
    public final boolean containsTanwin;
    public final int endIndex;

    /**
     * Argument order is endIndex, shadda, sukun, harakah, dagger alef, madda above, small high
     * madda, tanwin, not the alphabetical field order. With seven booleans in a row a swapped pair
     * still compiles, so callers must follow this order exactly.
     */
    public MarkInfo(int endIndex, boolean containsShadda, boolean containsSukun, boolean containsHarakah,
                    boolean containsDaggerAlef, boolean containsMaddaAbove, boolean containsSmallHighMadda,
                    boolean containsTanwin) {
        this.endIndex = endIndex;
        this.containsShadda = containsShadda;
        this.containsSukun = containsSukun;
        this.containsHarakah = containsHarakah;
        this.containsDaggerAlef = containsDaggerAlef;
        this.containsMaddaAbove = containsMaddaAbove;
        this.containsSmallHighMadda = containsSmallHighMadda;
        this.containsTanwin = containsTanwin;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31 in wrapping int arithmetic.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so every flag changes the
        // result. Example first step: endIndex 2 with shadda true gives 2 * 31 + 1231 = 1293,
        // which is then multiplied by 31 before sukun is added.
        int hash = Integer.hashCode(this.endIndex) * 31;
        return Boolean.hashCode(this.containsTanwin) + ((((((hash + Boolean.hashCode(this.containsShadda)) * 31 + Boolean.hashCode(this.containsSukun)) * 31 + Boolean.hashCode(this.containsHarakah)) * 31 + Boolean.hashCode(this.containsDaggerAlef)) * 31 + Boolean.hashCode(this.containsMaddaAbove)) * 31 + Boolean.hashCode(this.containsSmallHighMadda)) * 31;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MarkInfo)) {
            return false;
        }
        MarkInfo other = (MarkInfo) object;
        // Compares in constructor order and returns false at the first difference.
        if (this.endIndex != other.endIndex) {
            return false;
        }
        if (this.containsShadda != other.containsShadda) {
            return false;
        }
        if (this.containsSukun != other.containsSukun) {
            return false;
        }
        if (this.containsHarakah != other.containsHarakah) {
            return false;
        }
        if (this.containsDaggerAlef != other.containsDaggerAlef) {
            return false;
        }
        if (this.containsMaddaAbove != other.containsMaddaAbove) {
            return false;
        }
        if (this.containsSmallHighMadda != other.containsSmallHighMadda) {
            return false;
        }
        return this.containsTanwin == other.containsTanwin;
    }

    @Override
    public final String toString() {
        int endIndex = this.endIndex;
        boolean containsShadda = this.containsShadda;
        boolean containsSukun = this.containsSukun;
        boolean containsHarakah = this.containsHarakah;
        boolean containsDaggerAlef = this.containsDaggerAlef;
        boolean containsMaddaAbove = this.containsMaddaAbove;
        boolean containsSmallHighMadda = this.containsSmallHighMadda;
        boolean containsTanwin = this.containsTanwin;
        // Output lists fields in constructor order, such as MarkInfo(endIndex=3,
        // containsShadda=true, ...).
        StringBuilder builder = new StringBuilder("MarkInfo(endIndex=");
        builder.append(endIndex);
        builder.append(", containsShadda=");
        builder.append(containsShadda);
        builder.append(", containsSukun=");
        builder.append(containsSukun);
        builder.append(", containsHarakah=");
        builder.append(containsHarakah);
        builder.append(", containsDaggerAlef=");
        builder.append(containsDaggerAlef);
        builder.append(", containsMaddaAbove=");
        builder.append(containsMaddaAbove);
        builder.append(", containsSmallHighMadda=");
        builder.append(containsSmallHighMadda);
        builder.append(", containsTanwin=");
        builder.append(containsTanwin);
        builder.append(")");
        return builder.toString();
    }
}
