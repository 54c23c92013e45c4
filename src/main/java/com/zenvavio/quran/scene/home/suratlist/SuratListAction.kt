/*
 * Runs one of three actions, chosen by the constructor's kind code, each time invoke is called
 * with a single untyped argument. Kind 0 hands a list to the surat list fragment's adapter. Kind 1
 * starts a review request from that fragment and attaches a completion listener. Any other kind
 * treats the owner as the view model and the argument as filter text. The owner is cast inside
 * each branch, so the kind must match the owner's real type or the cast throws ClassCastException.
 */
package com.zenvavio.quran.scene.home.suratlist

import app.measurement.c0_2
import android.util.Log
import androidx.lifecycle.viewModelScope
import dramerex.q8_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.s
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import kotlinx.coroutines.launch

class SuratListAction(
    private val owner: Any,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks that the value is a List; the element types are not
                // verified.
                val surat = p1 as List<Any?>
                surat.size
                c0_2.f()
                (owner as SuratListFragment).adapter.setItems(surat)
            }
            1 -> {
                val fragment = owner as SuratListFragment
                val context = fragment.requireContext()
                val applicationContext = context.applicationContext
                // Falls back to the fragment's own context when applicationContext is null.
                val reviewContext = applicationContext ?: context
                val reviewService = eb.f_2(reviewContext)
                val reviewManager = k6.l(reviewService)
                val service = reviewManager.b as eb.f_2
                val logger = eb.f_2.c
                logger.a("requestInAppReview (%s)", service.b)
                val task: Task<Any>
                // When service.a is null no request is sent; this branch instead yields a Task
                // that has already failed, with status code -1 and a formatted message.
                if (service.a == null) {
                    // The isLoggable guard means the message is only formatted when the PlayCore
                    // tag is enabled at that level.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            fb.e_2.b(
                                logger.a,
                                "Play Store app is either not installed or not the official version",
                                arrayOf<Any>()
                            )
                        )
                    }
                    val locale = Locale.getDefault()
                    val errorCodes = gb.a_2.a
                    // The text after the code is empty when errorCodes has no entry for -1;
                    // otherwise it is that entry followed by a reference built from the second
                    // table's entry.
                    val message = String.format(
                        locale,
                        "Review Error(%d): %s",
                        -1,
                        if (!errorCodes.containsKey(-1)) ""
                        else (errorCodes[-1] as String) +
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                            (gb.a_2.b[-1] as String) + ")"
                    )
                    task = Tasks.forException(s(Status(-1, message, null, null)))
                } else {
                    // The same TaskCompletionSource is passed twice into the request and
                    // registered with the connection, so completing it finishes the Task returned
                    // below.
                    val source = TaskCompletionSource<Any>()
                    val connection = service.a
                    val request = eb.d_2(service, source, source, 0)
                    // Adding the source to connection.e and attaching its listener happen under
                    // the same lock on connection.f.
                    synchronized(connection.f) {
                        connection.e.add(source)
                        source.task.addOnCompleteListener(k6.e_2(connection, source, false))
                    }
                    synchronized(connection.f) {
                        // getAndIncrement counts calls, so the first request logs nothing here and
                        // only later ones log the already-connected message.
                        if (connection.k.getAndIncrement() > 0) {
                            val connectionLogger = connection.b
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d(
                                    "PlayCore",
                                    fb.e_2.b(connectionLogger.a, "Already connected to the service.", arrayOf<Any>())
                                )
                            }
                        }
                    }
                    // The request is posted rather than run inline, so task is returned before the
                    // posted work runs.
                    connection.a().post(eb.d_2(connection, source, request, 1))
                    task = source.task
                }
                // Both branches end here, so the listener receives either the immediate failure or
                // the outcome of the posted request.
                task.addOnCompleteListener(q8_2(12, reviewManager, fragment))
            }
            else -> {
                val viewModel = owner as SuratListViewModel
                val txt = p1 as String
                // An unchanged query is ignored; for example, entering "ya" twice triggers only
                // one rebuild.
                if (txt != viewModel.filterQuery) {
                    viewModel.filterQuery = txt
                    // rebuildItems runs in viewModelScope, so the rebuild is cancelled if the view
                    // model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.rebuildItems()
                    }
                }
            }
        }
    }
}
