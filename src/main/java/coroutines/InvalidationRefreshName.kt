/*
 * Holds one name and hands the companion's shared Key to the a_2 superclass.
 */
package coroutines

import al.a_2
import coroutines.y_2

@Suppress("RedundantVisibilityModifier")
public data class InvalidationRefreshName(
    @JvmField
    public val name: String = "Room Invalidation Tracker Refresh"
) : a_2(Key) {
    public companion object {
        /**
         * Key for [InvalidationRefreshName] instance in the coroutine context.
         */
        @JvmField
        public val Key = y_2()
    }

    /**
     * Prints the name in CoroutineName form, not with this class's name.
     */
    override fun toString(): String = "CoroutineName($name)"
}
