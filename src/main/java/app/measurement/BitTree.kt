/*
 * BitTree plays one of two roles set by its constructor. As a p_2/q_2 it forwards each interface
 * call to `inner`, subtracting `bits` from the three position values, so a wrapper built with a
 * start offset reports positions relative to that offset; g wraps the seek map before passing it
 * on. Built with no arguments (kind 1) it is a growable bit set instead: `bits` holds indexes 0 to
 * 63, and `inner`, created on demand, is another BitTree holding the next 64, so each bit
 * operation recurses with the index reduced by 64 per link.
 */
package app.measurement

import com.google.android.gms.common.internal.Preconditions
import d3.c0_2
import d3.i0_2
import d3.p_2
import d3.q_2

/**
 * `inner` must implement p_2 for the reading methods and q_2 for g, n and r, or the casts throw,
 * including when it is null. `bits` is either the position offset or the low 64 bits of the set,
 * depending on the role.
 */
class BitTree(
    @JvmField var inner: Any?,
    @JvmField val kind: Int,
    @JvmField var bits: Long
) : p_2, q_2 {

    /**
     * Offset zero, so positions pass through unchanged.
     */
    constructor(source: m8.b_2) : this(source, 0, 0L) {
        Preconditions.checkNotNull(source)
    }

    constructor(source: wm.i_2) : this(source, 5, 262144L)

    /**
     * The condition passed to l2.d_2.b requires the source to be at or past startOffset, so the
     * relative position starts at zero or above.
     */
    constructor(source: p_2, startOffset: Long) : this(source, 3, startOffset) {
        l2.d_2.b(source.getPosition() >= startOffset)
    }

    /**
     * Empty set node; kind 1 makes toString print the bits.
     */
    constructor() : this(null, 1, 0L)

    // Forwards the caller's offset for the buffer.
    override fun b(buffer: ByteArray, offset: Int, length: Int, flag: Boolean): Boolean {
        return (inner as p_2).b(buffer, offset, length, flag)
    }

    override fun c(count: Int, flag: Boolean): Boolean {
        return (inner as p_2).c(count, flag)
    }

    // Forwards the caller's offset for the buffer.
    override fun d(buffer: ByteArray, offset: Int, length: Int, flag: Boolean): Boolean {
        return (inner as p_2).d(buffer, offset, length, flag)
    }

    override fun e(): Long {
        // Same offset rule as getPosition.
        return (inner as p_2).e() - bits
    }

    override fun f(count: Int) {
        (inner as p_2).f(count)
    }

    /**
     * The seek map handed on is wrapped by l3.d_2 together with this wrapper, not passed as is.
     */
    override fun g(seekMap: c0_2) {
        (inner as q_2).g(l3.d_2(this, seekMap, seekMap))
    }

    override fun getPosition(): Long {
        // Example: startOffset 100 and an inner position of 150 give 50.
        return (inner as p_2).getPosition() - bits
    }

    override fun h(count: Int): Int {
        return (inner as p_2).h(count)
    }

    override fun j(): Long {
        return (inner as p_2).j() - bits
    }

    override fun k(buffer: ByteArray, offset: Int, length: Int): Int {
        return (inner as p_2).k(buffer, offset, length)
    }

    override fun m() {
        (inner as p_2).m()
    }

    override fun n() {
        (inner as q_2).n()
    }

    override fun o(count: Int) {
        (inner as p_2).o(count)
    }

    override fun q(buffer: ByteArray, offset: Int, length: Int) {
        (inner as p_2).q(buffer, offset, length)
    }

    override fun r(id: Int, type: Int): i0_2 {
        return (inner as q_2).r(id, type)
    }

    @Throws(n2.a_2::class, n2.b0_2::class, n2.d_2::class, n2.q_2::class, n2.t_2::class, n2.x_2::class)
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return (inner as p_2).read(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (inner as p_2).readFully(buffer, offset, length)
    }

    // Bits at index 64 and above live in the chained instance.
    fun setBit(index: Int) {
        // Example: index 70 sets bit 6 of the next node, creating that node if absent.
        if (index >= 64) {
            if (inner == null) inner = BitTree()
            (inner as BitTree).setBit(index - 64)
            return
        }
        bits = bits or (1L shl index)
    }

    fun getBit(index: Int): Boolean {
        return if (index >= 64) {
            // Reading a high index also creates the missing node, so getBit can lengthen the
            // chain.
            if (inner == null) inner = BitTree()
            (inner as BitTree).getBit(index - 64)
        } else {
            (bits and (1L shl index)) != 0L
        }
    }

    fun clearBit(index: Int) {
        // Unlike setBit, no node is created; clearing past the end of the chain does nothing.
        if (index >= 64) {
            (inner as BitTree?)?.clearBit(index - 64)
            return
        }
        bits = bits and (1L shl index).inv()
    }

    /**
     * Counts set bits at indexes below `index`. With no next node, any index of 64 or more counts
     * all local bits, so high indexes never reach a shift by 64, which the JVM would treat as a
     * shift by 0.
     */
    fun countBitsBefore(index: Int): Int {
        inner ?: return if (index >= 64) {
            java.lang.Long.bitCount(bits)
        } else {
            // Example: bits 0b1011 and index 2 mask down to 0b11, giving 2.
            java.lang.Long.bitCount(bits and ((1L shl index) - 1L))
        }
        // Past 64 the count is the next node's prefix count plus all 64 local bits.
        return if (index < 64) {
            java.lang.Long.bitCount(bits and ((1L shl index) - 1L))
        } else {
            (inner as BitTree).countBitsBefore(index - 64) + java.lang.Long.bitCount(bits)
        }
    }

    fun ensureChild() {
        if (inner == null) {
            inner = BitTree()
        }
    }

    /**
     * Inserts `value` at `index` and moves every later bit up by one, spilling bit 63 into bit 0
     * of the next node.
     */
    fun insertBit(index: Int, value: Boolean) {
        if (index >= 64) {
            ensureChild()
            (inner as BitTree).insertBit(index - 64, value)
            return
        }
        // The top bit is shifted out into the chained instance.
        val carry = (bits and Long.MIN_VALUE) != 0L
        val old = bits
        val lowMask = (1L shl index) - 1L
        // Example: bits 0b101 with insertBit(1, true): lowMask is 0b1, the upper part 0b100 shifts
        // to 0b1000, keeping bit 0 gives 0b1001, and setting bit 1 gives 0b1011.
        bits = (old and lowMask.inv()) shl 1 or (old and lowMask)
        if (value) setBit(index) else clearBit(index)
        // When a next node exists, the carry is inserted even if false, because that node's bits
        // must also move up by one.
        if (carry || inner != null) {
            ensureChild()
            (inner as BitTree).insertBit(0, carry)
        }
    }

    /**
     * Removes the bit at `index`, moves later bits down by one and pulls bit 0 of the next node
     * into bit 63; returns whether the removed bit was set.
     */
    fun removeBit(index: Int): Boolean {
        if (index >= 64) {
            ensureChild()
            return (inner as BitTree).removeBit(index - 64)
        }
        val mask = 1L shl index
        val wasSet = (bits and mask) != 0L
        bits = bits and mask.inv()
        val lowMask = mask - 1L
        // The removed bit is cleared first, so the rotation brings a zero into bit 63. Example:
        // bits 0b1101 with removeBit(2): clearing gives 0b1001, the upper part 0b1000 rotates to
        // 0b100, and joining low part 0b01 gives 0b101.
        bits = bits and lowMask or java.lang.Long.rotateRight(bits and lowMask.inv(), 1)
        inner?.let {
            // Refills bit 63 from the next node, whose own removeBit(0) then shifts the rest of
            // the chain down.
            if ((it as BitTree).getBit(0)) setBit(63)
            (inner as BitTree).removeBit(0)
        }
        return wasSet
    }

    override fun toString(): String {
        // Kind 1 prints higher nodes first, joined by "xx"; toBinaryString drops leading zeros, so
        // segments can be shorter than 64 digits. Other kinds use Object's toString.
        return when (kind) {
            1 -> {
                var str: String? = null
                inner?.let { str = it.toString() }
                if (str == null) return java.lang.Long.toBinaryString(bits)
                str + "xx" + java.lang.Long.toBinaryString(bits)
            }
            else -> super.toString()
        }
    }

    fun clearAll() {
        // Nodes are zeroed but kept, so the chain does not shrink.
        bits = 0
        inner?.let { (it as BitTree).clearAll() }
    }
}
