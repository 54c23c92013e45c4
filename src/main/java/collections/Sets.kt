/*
 * Adds a plus operator that copies a set into a new insertion-ordered set with one more element.
 */
package collections

public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
