/*
 * Turns three callback APIs, Play Billing connection setup, Google Play services Tasks and
 * Retrofit calls, into the result of one suspended coroutine. Each callback maps its source's
 * outcome to a Result and resumes the shared continuation, so that continuation must be resumed
 * only once.
 */
package com.zenvavio.prayertime.module.premiumupgrade.service.impl

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import timber.log.Timber

internal class PurchaseResultCallback(private val continuation: CancellableContinuation<Any?>) :
    BillingClientStateListener, OnCompleteListener<Any?>, Callback<Any?> {
    override fun onBillingSetupFinished(status: BillingResult) {
        Timber.d("Billing setup finished: %s", status.responseCode)
        // The active check skips resuming after cancellation or an earlier resume.
        if (!this.continuation.isActive)
            return
        // Only response code 0 (OK) gives true; any other code gives false, not an exception.
        this.continuation.resumeWith(Result.success(status.responseCode == 0))
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val body: Result<Any?>
        if (response.raw().isSuccessful) {
            val t = response.body()
            // A successful response with no body fails with an error naming the service and
            // method, taken from the Invocation tag Retrofit puts on the request.
            if (t == null) {
                val invocation =
                    call.request().tag(Invocation::class.java)!!
                val service = invocation.service()
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    "Response from " +
                            service.name +
                            '.' +
                            method.name +
                            " was null but response body type was declared as non-null"
                )
                body = Result.failure(e)
            } else {
                body = Result.success(t)
            }
        } else {
            // A non-2xx status fails with an HttpException holding the response.
            val e = HttpException(response)
            body = Result.failure(e)
        }
        this.continuation.resumeWith(body)
    }

    override fun onBillingServiceDisconnected() {
        // Resumes with false only while active, so a disconnect after setup already resumed does
        // not resume a second time.
        if (this.continuation.isActive)
            this.continuation.resumeWith(Result.success(false))
    }

    override fun onFailure(call: Call<Any?>, t: kotlin.Throwable) {
        val e = t
        this.continuation.resumeWith(Result.failure(e))
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception != null) {
            this.continuation.resumeWith(Result.failure(exception))
        } else if (task.isCanceled) {
            // A cancelled task with no exception cancels the coroutine instead of resuming it.
            this.continuation.cancel(null)
        } else {
            this.continuation.resumeWith(Result.success(task.result))
        }
    }
}
