package app.database

import l5.a_2
import records.RoomArgument

/**
 * Hands [argument] and the given connection to one of the [owner]'s adapters, chosen by [action].
 */
class RoomConnectionAction(private val owner: AppDatabase, private val argument: RoomArgument, private val action: Int) :
    (a_2) -> Unit {
    override fun invoke(connection: a_2) {
        // 0 goes to insertAdapter; every other value, negatives included, goes to updateAdapter.
        when (action) {
            0 -> owner.insertAdapter.v(connection, argument)
            else -> owner.updateAdapter.z(connection, argument)
        }
    }
}
