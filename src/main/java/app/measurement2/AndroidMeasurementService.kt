/*
 * Turns the platform MeasurementManager's callback API into suspend functions. Each method that
 * calls the manager suspends a cancellable coroutine and hands its continuation to a
 * MeasurementCallback. Passing Runnable::run as the executor runs that callback on whichever
 * thread the manager invokes it from.
 */
package app.measurement2

import adservices.ViewFinder
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.MeasurementCallback

class AndroidMeasurementService(context: Context) : ViewFinder() {

  val manager: MeasurementManager =
    context.getSystemService(MeasurementManager::class.java)

  /**
   * Returns whatever value the continuation is resumed with, which becomes the result of
   * suspendCancellableCoroutine.
   */
  override suspend fun getMeasurementApiStatus(): Int {
    return suspendCancellableCoroutine { continuation ->
      manager.getMeasurementApiStatus(Runnable::run, MeasurementCallback(continuation))
    }
  }

  override suspend fun deleteRegistrations(request: DeletionRequest2) {
    suspendCancellableCoroutine<Any> {
      DeletionRequest.Builder()
      // Always fails; no request is sent.
      throw NullPointerException()
    }
  }

  /**
   * The inputEvent is passed through unchanged, so a null event reaches the manager as null.
   */
  override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
    suspendCancellableCoroutine<Any> { continuation ->
      manager.registerSource(uri, inputEvent, Runnable::run, MeasurementCallback(continuation))
    }
  }

  override suspend fun registerWebSource(request: WebSourceRequest) {
    suspendCancellableCoroutine<Any> {
      // Always fails; no request is sent.
      throw NullPointerException()
    }
  }

  /**
   * Stays suspended until the callback resumes the continuation, in the same way as
   * registerSource.
   */
  override suspend fun registerTrigger(uri: Uri) {
    suspendCancellableCoroutine<Any> { continuation ->
      manager.registerTrigger(uri, Runnable::run, MeasurementCallback(continuation))
    }
  }

  override suspend fun registerWebTrigger(request: WebTriggerRequest) {
    suspendCancellableCoroutine<Any> {
      // Always fails; no request is sent.
      throw NullPointerException()
    }
  }
}
