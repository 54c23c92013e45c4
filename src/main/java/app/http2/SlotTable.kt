/*
 * Stores up to ten integer values by id, with a bitmask that records which ids were ever set.
 */
package app.http2

class SlotTable {

    var presentMask: Int = 0
    val slots: IntArray = IntArray(10)

    fun setValue(id: Int, value: Int) {
        if (id < 0 || id >= slots.size) {
            return
        }

        // Bit id marks the slot as present, so a stored 0 can be told apart from an unset slot.
        presentMask = presentMask or (1 shl id)
        slots[id] = value
    }

    fun getLimit(): Int {
        // 0x80 is bit 7, so slot 7 is returned only after setValue(7, …); otherwise 65535.
        return if ((presentMask and 0x80) != 0) {
            slots[7]
        } else {
            65535
        }
    }

    fun copyFrom(other: SlotTable) {
        // Only ids present in other are copied; slots unset there keep their current values here.
        for (i in 0 until 10) {
            val present = ((1 shl i) and other.presentMask) != 0
            if (present) {
                setValue(i, other.slots[i])
            }
        }
    }

}
