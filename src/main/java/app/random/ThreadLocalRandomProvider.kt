/*
 * Supplies RandomProvider values from the calling thread's ThreadLocalRandom, returning doubles in
 * [0, 1) and longs in [0, 10^16).
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {

    override fun nextDouble(): Double = ThreadLocalRandom.current().nextDouble(1.0)

    // The lower bound is always 0; from is not used.
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(0, until)

    override fun nextLong(): Long = ThreadLocalRandom.current().nextLong(0L, 10000000000000000L)

    /**
     * This is the current thread's instance; ThreadLocalRandom is meant to be used only on the
     * thread that obtained it.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()

}
