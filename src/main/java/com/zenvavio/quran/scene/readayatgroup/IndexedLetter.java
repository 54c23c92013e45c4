/*
 * Immutable value pairing a char with an int index. Both equals and hashCode use the two fields,
 * so equal pairs hash alike and it can key a set or map.
 */
package com.zenvavio.quran.scene.readayatgroup;

public final class IndexedLetter {
    public final int index;
    public final char letter;

    /**
     * Parameter order is letter then index, the reverse of toString and hashCode.
     */
    public IndexedLetter(char letter, int index) {
        this.index = index;
        this.letter = letter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndexedLetter)) return false;
        IndexedLetter that = (IndexedLetter) o;
        if (this.index != that.index) return false;
        return this.letter == that.letter;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 and letter 'a' (97) give 2 * 31 + 97 = 159.
        int result = Integer.hashCode(this.index);
        result = (31 * result) + Character.hashCode(this.letter);
        return result;
    }

    @Override
    public final String toString() {
        return "IndexedLetter(index=" + this.index + ", letter=" + this.letter + ")";
    }
}
