package app.chars

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : Iterator<Char> {
    val finalElement: Int = last.toInt()
    /**
     * Empty when the step's direction disagrees with the order of first and last.
     */
    var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * An empty iterator starts at finalElement with hasNext false, so next() throws at once.
     */
    var next = if (hasNext) first.toInt() else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): Char {
        val value = next
        // finalElement is returned once. Any later call throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
