package com.zenvavio

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds or [timeoutMillis] have passed, sleeping [pauseMillis]
 * before each round so background threads can post; with [step], each round also moves the looper's
 * simulated clock by that much (for delayed posts). Returns whether the condition holds.
 */
fun idleMainLooperUntil(
    timeoutMillis: Long,
    pauseMillis: Long = 20,
    step: Duration? = null,
    condition: () -> Boolean,
): Boolean {
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(pauseMillis)
        // Idling last means what a background thread posted has reached the main thread when the
        // condition is checked.
        if (step != null) shadowOf(Looper.getMainLooper()).idleFor(step) else shadowOf(Looper.getMainLooper()).idle()
    }
    return condition()
}
