package app.jobs

import android.content.Context
import androidx.work.WorkerParameters
import app.jobs.z_2
import t6.a_2

/**
 * A no-operation [a_2]. It always returns `null`.
 */
object NoOpWorkerFactory : a_2() {
    /**
     * Returns null for every worker class name, so it never creates a worker.
     */
    override fun d(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): z_2? {
        return null
    }
}
