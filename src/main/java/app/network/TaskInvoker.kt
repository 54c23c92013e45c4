/*
 * Holds seven small callbacks selected by kind: conditionally unregistering a network callback,
 * attaching impression listeners for one tracker or a group, parsing an ad response, releasing a
 * shared network callback, and cleaning certificate chains with an optional or a required cleaner.
 * Each branch casts first, second and third to fixed types, so callers must place the arguments in
 * the order that branch expects.
 */
package app.network

import dramerex.AdConfig
import dramerex.AdConfigParser
import dramerex.AdLogger
import dramerex.AdResponseAction
import dramerex.CommonConfigParser
import dramerex.CuiName
import dramerex.ErrorContexts
import dramerex.HandledSdkException
import dramerex.ImpressionTracker
import dramerex.ImpressionTrackerGroup
import dramerex.JsonFields
import dramerex.ParsedAdResponse
import dramerex.SdkCancellationException
import dramerex.SdkException
import dramerex.SdkTimeoutException
import dramerex.Tracing
import dramerex.UnexpectedSdkException
import dramerex.ViewEventSink
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.view.View
import app.jobs.Logger
import de.JsonObject
import im.Address
import im.CertificatePinner
import im.Handshake
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import coroutines.CoroutineTimeoutException
import coroutines.ParseScope

/**
 * Runs one of several small callbacks that share this class; [kind] selects which one,
 * and [first], [second] and [third] hold its captured values.
 */
class TaskInvoker(
    @JvmField val kind : Int,
    @JvmField val first : Any?,
    @JvmField val second : Any?,
    @JvmField val third : Any?,
) : Lambda<Any>(0), () -> Any {

    /**
     * Puts the response first and the logger second, matching the casts in the kind 3 branch.
     */
    constructor(logger: AdLogger, response: JsonObject, scope: ParseScope) : this(3, response, logger, scope)

    override fun invoke(): Any {
        when(kind) {
            0 -> {
                val tracker = first as Ref.BooleanRef
                // Nothing happens unless the flag is true when this runs, so its owner decides
                // whether unregistering occurs.
                if (tracker.element) {
                    Logger.get().debug(NetworkRequestLogging.TAG, "NetworkRequestConstraintController unregister callback")
                    (second as ConnectivityManager).unregisterNetworkCallback(third as NetworkCallbackImpl)
                }
                return Unit
            }
            1 -> {
                val tracker = first as ImpressionTracker
                val view = second as View
                val sink = third as ViewEventSink
                // A released tracker is skipped, so its listener is not attached.
                if (!tracker.released) tracker.listener.attach(view, sink)
                return Unit
            }
            2 -> {
                val group = first as ImpressionTrackerGroup
                val view = second as View
                val sink = third as ViewEventSink
                // Every unreleased tracker attaches first; the group's own listener attaches last,
                // whatever the trackers' state.
                for (tracker in group.trackers.values) {
                    if (tracker.released) continue
                    tracker.listener.attach(view, sink)
                }
                group.listener.attach(view, sink)
                return Unit
            }
            3 -> {
                return parseResponses(
                    first as JsonObject,
                    second as AdLogger,
                    third as ParseScope,
                )
            }
            4 -> {
                val request = first as NetworkRequest
                val connectivityManager = second as ConnectivityManager
                val callback = third as SharedCallback
                // Removal and the emptiness check share one lock, so the check sees the map as it
                // is right after this removal. For example, with two requests registered the first
                // release only removes its entry and the second unregisters the callback.
                synchronized(SharedCallback.lock) {
                    val callbacks = SharedCallback.callbacks
                    callbacks.remove(request)
                    if (callbacks.isEmpty()) {
                        Logger.get().debug(NetworkRequestLogging.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(callback)
                    }
                }
                return Unit
            }
            5 -> {
                val chain = second as List<Certificate>
                val cleaner = (first as CertificatePinner).certificateChainCleaner
                // Without a cleaner the chain is used as given; each element must be an
                // X509Certificate, or the cast throws.
                val certificates = if (cleaner != null) cleaner.clean(third as String, chain) else chain
                return certificates.map { it as X509Certificate }
            }
            else -> {
                // Unlike kind 5, this branch requires a cleaner and throws NullPointerException
                // without one; the hostname it passes comes from the address URL.
                val cleaner = (first as CertificatePinner).certificateChainCleaner!!
                val peerCertificates = (second as Handshake).peerCertificates()
                return cleaner.clean((third as Address).url.host, peerCertificates)
            }
        }
    }

    companion object {

        /**
         * Builds a ParsedAdResponse inside a tracing span, which use closes on both return and
         * throw.
         */
        @JvmStatic
        private fun parseResponses(
            responseObject: JsonObject,
            logger: AdLogger,
            scope: ParseScope,
        ) = Tracing.startSpan(CuiName.CUI_NAME_ADREQUEST_PARSERESPONSE, emptyList(), true).use { span ->
            try {
                val responses = responseObject.getAsJsonArray("responses")
                // Only the first entry of responses is read; an empty array leaves response null,
                // so no ad configs are collected and common is parsed from null.
                val response = if (!responses.elements.isEmpty()) responses.get(0).getAsJsonObject() else null
                val adConfigs = response?.getAsJsonArray("ad_configs")
                val adConfigsList = ArrayList<AdConfig>()
                // The index is the position in the array, so it still counts configs that the
                // parser rejects with null.
                adConfigs?.elements?.forEachIndexed { index, element ->
                    val adConfig = AdConfigParser.parse(element.getAsJsonObject(), index, scope)
                    adConfig?.let(adConfigsList::add)
                }
                val common = CommonConfigParser.parse(response?.getAsJsonObject("common"), logger)
                // Actions come from the top-level object, not from the first response.
                val actions = responseObject.get("actions")?.getAsJsonArray()
                val actionsList = ArrayList<AdResponseAction>()
                actions?.elements?.forEach { element ->
                    val actionObject = element.getAsJsonObject()
                    val action = try {
                        val name = JsonFields.getString(actionObject, "name")
                        val info = actionObject.get("info")?.getAsJsonObject()
                        AdResponseAction(info, name)
                    } catch (e: Exception) {
                        // A broken action is recorded and skipped.
                        ErrorContexts.of(e).messages.add(e.message ?: e.javaClass.name)
                        null
                    }
                    action?.let(actionsList::add)
                }
                ParsedAdResponse(adConfigsList, common, actionsList)
            } catch (e: Throwable) {
                // Every failure is recorded on the span before it is classified.
                span.recordError(e)
                // Handled exceptions pass through unchanged and are not reported.
                if (e is HandledSdkException) throw e
                if (e !is CoroutineTimeoutException && e !is CancellationException) span.reportFailure(e)
                // Timeout is checked before cancellation, so an exception that is both becomes
                // SdkTimeoutException.
                if (e is CoroutineTimeoutException) throw SdkTimeoutException(e)
                if (e is CancellationException) throw SdkCancellationException(e)
                // Other SDK exceptions are rethrown as they are; anything else is wrapped as
                // unexpected.
                if (e is SdkException) throw e
                throw UnexpectedSdkException(e)
            }
        }
    }
}
