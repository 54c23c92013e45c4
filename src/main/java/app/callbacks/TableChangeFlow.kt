/*
 * Turns incoming int arrays into sets of changed table names for delegate. While snapshot is null
 * it sends every table; after that it sends only tables whose slot tableIds[i] differs from the
 * previous array, and nothing when none differ. snapshot then takes the new array.
 */
package app.callbacks

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class TableChangeFlow(
    val snapshot: Ref.ObjectRef<IntArray?>,
    val delegate: FlowCollector<Set<String>>,
    val tables: Array<String>,
    val tableIds: IntArray
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        if (snapshot.element == null) {
            delegate.emit(tables.toSet())
        } else {
            val changed = ArrayList<String>()
            tables.forEachIndexed { i, t ->
                val prev = snapshot.element ?: error("Required value was null.")
                val id = tableIds[i]
                if (prev[id] != value[id]) changed += t
            }
            if (changed.isNotEmpty()) delegate.emit(changed.toSet())
        }
        snapshot.element = value
    }
}
