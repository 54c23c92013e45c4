/*
 * Exposes calls on the measurement service as Guava ListenableFutures for callers that don't use
 * coroutines. Each working method starts an async coroutine on Dispatchers.Default in a new
 * CoroutineScope and passes the resulting Deferred to FutureConverter.asListenableFuture. Each
 * scope is created per call and is held by nothing else, so its work is not tied to any caller's
 * lifecycle.
 */
package measurement.impl

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import concurrent.FutureConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.measurement2.AndroidMeasurementService
import app.measurement2.DeletionRequest2
import app.measurement2.WebSourceRequest
import app.measurement2.WebTriggerRequest

class MeasurementFutures(
    private val measurementService: AndroidMeasurementService
) {
    fun getMeasurementApiStatus(): ListenableFuture<Int?> {
        // The service's nullable status value becomes the future's result.
        return FutureConverter.asListenableFuture(
            CoroutineScope(Dispatchers.Default).async { measurementService.getMeasurementApiStatus() })
    }

    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return FutureConverter.asListenableFuture(
            CoroutineScope(Dispatchers.Default).async {
                // event is forwarded as given, including null.
                measurementService.registerSource(attributionSource, event)
            }
        )
    }

    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return FutureConverter.asListenableFuture(CoroutineScope(Dispatchers.Default).async {
            measurementService.registerTrigger(trigger)
        })
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest2): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
