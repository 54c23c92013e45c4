package app.jobs

import app.jobs.a0_2

/**
 * Log tag for Data.
 */
object DataTags {
    /**
     * Exposed as a JVM field so Java callers read the tag directly.
     */
    @JvmField
    val TAG = a0_2.g("Data")
}
