package com.zenvavio.quran.scene.home.suratlist

import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.s
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import dramerex.q8_2
import adapter.AdapterItem
import review.ReviewClient
import review.ReviewTask
import playcore.PlayLogger
import reviewcodes.ReviewErrorCodes
import reviewmanager.InAppReviewManager
import reviewmanager.TaskRemovalListener
import logging.LoggerHolder
import java.util.Locale

/**
 * type 0 puts a list of items into the fragment's adapter. type 1 starts the review flow for the
 * fragment. Any other type applies a filter string to the view model.
 */
class SuratListFunction(val target: Any, val type: Int) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (type) {
      0 -> {
        val listFragment = target as SuratListFragment
        val list = value as List<AdapterItem>
        LoggerHolder.logger.log(list.size)
        listFragment.adapter.setItems(list)
      }
      1 -> {
        val fragment = (target as SuratListFragment)
        val context = fragment.requireContext()
        val applicationContext = context.applicationContext
        // The application context is used when present, otherwise the fragment's context.
        val reviewManager = InAppReviewManager(ReviewClient(applicationContext ?: context))
        val client = reviewManager.client as ReviewClient
        val logger = ReviewClient.logger
        logger.info("requestInAppReview (%s)", arrayOf<Any?>(client.packageName))
        val requestReviewFlow: Task<Any>
        // Without a service, the result is an already failed task with code -1, and no request is
        // sent.
        if (client.service == null) {
          if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e(
              "PlayCore",
              PlayLogger.format(
                logger.tag,
                "Play Store app is either not installed or not the official version",
                arrayOf<Any?>(),
              ),
            )
          }
          val errorCode = -1
          val messages = ReviewErrorCodes.messages
          val message = String.format(
            Locale.getDefault(),
            "Review Error(%d): %s",
            errorCode,
            if (!messages.containsKey(errorCode)) {
              ""
            } else {
              (messages[errorCode] as String) +
                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                (ReviewErrorCodes.anchors[errorCode] as String) + ")"
            },
          )
          requestReviewFlow = Tasks.forException(s(Status(-1, message, null, null)))
        } else {
          val source = TaskCompletionSource<Any>()
          val service = client.service
          val requestTask = ReviewTask(client, source, source, 0)
          // The source is added to the pending tasks under the service lock before the request is
          // posted.
          synchronized(service.lock) {
            service.pendingTasks.add(source)
            source.task.addOnCompleteListener(TaskRemovalListener(service, source, false))
          }
          synchronized(service.lock) {
            // The counter rises on every request. A previous value above zero only adds a debug
            // log.
            if (service.connectionCount.getAndIncrement() > 0) {
              val serviceLogger = service.logger
              if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                Log.d("PlayCore", PlayLogger.format(serviceLogger.tag, "Already connected to the service.", arrayOf<Any?>()))
              }
            }
          }
          service.handler().post(ReviewTask(service, source, requestTask, 1))
          requestReviewFlow = source.task
        }
        // Both the failed and the posted paths end in this same completion listener.
        requestReviewFlow.addOnCompleteListener(q8_2(8, reviewManager, fragment))
      }
      else -> {
        val viewModel = target as SuratListViewModel
        val newFilter = value as String
        // An unchanged filter string skips updateFilter, so repeated values do not filter again.
        if (newFilter != viewModel.filter) {
          viewModel.filter = newFilter
          viewModel.updateFilter()
        }
      }
    }
  }
}
