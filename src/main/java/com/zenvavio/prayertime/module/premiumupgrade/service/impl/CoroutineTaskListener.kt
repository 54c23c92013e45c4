/*
 * Bridges several callback styles onto one suspended coroutine by resuming the same
 * CancellableContinuation. Billing results and cancellations resume it with a Boolean, request
 * success with the payload, a Play Services Task with its result, and failures with an exception.
 * The awaiting caller gets an Any? and must cast it to the type the callback produces. A
 * continuation can be resumed only once, so only the first callback that fires for an instance may
 * resume it.
 */
package com.zenvavio.prayertime.module.premiumupgrade.service.impl

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import mn.BillingCallbacks
import mn.BillingPayload
import mn.BillingRequest
import s6.BillingResultListener
import s6.ConsumerWrapper
import sn.LoggerHolder

class CoroutineTaskListener(
    private val continuation: CancellableContinuation<Any?>
) : BillingResultListener,
    OnCompleteListener<Any?>,
    BillingCallbacks<BillingRequest, BillingPayload> {

    override fun onBillingResult(result: ConsumerWrapper) {
        LoggerHolder.logger.log()
        // For example, response code 0 resumes with true, and code 1 resumes with false.
        if (continuation.isActive) {
            // A response code of 0 means success
            continuation.resume(result.responseCode == 0)
        }
    }

    override fun onFailure(request: BillingRequest, exception: Throwable) {
        continuation.resumeWithException(exception)
    }

    override fun onCancelled() {
        if (continuation.isActive) {
            // The caller gets a plain false instead of a CancellationException.
            continuation.resume(false)
        }
    }

    override fun onSuccess(request: BillingRequest, responseData: BillingPayload) {
        continuation.resume(responseData)
    }

    /**
     * An exception takes priority. A cancelled task with no exception cancels the continuation, so
     * the awaiting coroutine gets a CancellationException. Otherwise the coroutine resumes with
     * task.result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }

}
