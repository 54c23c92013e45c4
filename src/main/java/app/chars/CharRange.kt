/*
 * Inclusive range of Char values built on CharProgression, in which every empty range equals every
 * other empty range and all of them share one hash.
 */
package app.chars

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    public fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
            other is CharRange && (isEmpty() && other.isEmpty() ||
                    first == other.first && last == other.last)

    /**
     * Empty ranges hash to -1; otherwise 'a'..'c' gives 31 * 97 + 99 = 3106.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
    }
}
