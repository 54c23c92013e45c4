/*
 * Network-request constraint controller: track turns a work item's constraints into a
 * callback-backed flow driven by ConstraintTrackingTask, and hasConstraint reports whether a work
 * spec carries a network request.
 */
package app.network

import android.net.ConnectivityManager
import app.jobs.ConstraintTrackingTask
import app.jobs.Constraints
import h6.ConstraintController
import app.support.WorkSpec
import kotlin.coroutines.EmptyCoroutineContext
import xl.BufferOverflow
import yl.CallbackFlowBuilder

class NetworkConstraintChecker(@JvmField val connectivityManager : ConnectivityManager) : ConstraintController {

    override fun track(constraints: Constraints) = CallbackFlowBuilder(
        ConstraintTrackingTask(constraints, this, null, 10),
        EmptyCoroutineContext,
        -2,
        BufferOverflow.SUSPEND,
    )

    override fun hasConstraint(workSpec: WorkSpec) = workSpec.constraints.networkRequest() != null

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        // Work with a network request must go through track; reaching this method with one is
        // treated as a programming error and throws.
        if (hasConstraint(workSpec)) {
            throw IllegalStateException(
                "isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported"
            )
        }
        // Work without a network request is never held back by this controller.
        return false
    }
}
