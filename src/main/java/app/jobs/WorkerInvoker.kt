/*
 * Runs the Worker's c() when invoked; kind 0 instead throws, rejecting expedited work lacking
 * foreground info.
 */
package app.jobs

import androidx.work.Worker
import kl.a_2

class WorkerInvoker(private val worker: Worker, private val kind: Int) : a_2 {
    override fun invoke(): Any {
        if (kind == 0) {
            throw IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`")
        }
        return worker.c()
    }
}
