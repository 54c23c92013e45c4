/*
 * Supplies equality, hashing and index search for read-only lists, all computed by walking the
 * elements the subclass exposes. List iterators and sub-lists are handed to ReadOnlyListIterator
 * and ReadOnlySubList over this list.
 */
package collections

internal abstract class AbstractReadOnlyList<E> : AbstractReadOnlyCollection<E>(), List<E> {
    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Matching sizes guarantee otherIterator.next() never runs past the end in the loop below.
        if (size != other.size) return false
        val otherIterator = other.iterator()
        for (element in this) {
            if (element != otherIterator.next()) return false
        }
        return true
    }
    final override fun hashCode(): Int {
        var hashCode = 1
        for (element in this) {
            // The 31-multiplier fold means equal lists hash alike; [1, 2] gives (1*31+1)*31+2 =
            // 994.
            hashCode = hashCode * 31 + (element?.hashCode() ?: 0)
        }
        return hashCode
    }
    override fun indexOf(element: E): Int {
        var index = 0
        for (item in this) {
            if (item == element) return index
            index++
        }
        return -1
    }
    override fun iterator(): Iterator<E> = kotlin.jvm.internal.a_2(this, 4)
    override fun lastIndexOf(element: E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            // After previous() returns an element, nextIndex() is that element's index, so a match
            // at index 2 of a 3-element list returns 2.
            if (iterator.previous() == element) return iterator.nextIndex()
        }
        return -1
    }
    override fun listIterator(): ListIterator<E> = ReadOnlyListIterator(this, 0)
    override fun listIterator(index: Int): ListIterator<E> = ReadOnlyListIterator(this, index)
    override fun subList(fromIndex: Int, toIndex: Int): List<E> = ReadOnlySubList(this, fromIndex, toIndex)
}
