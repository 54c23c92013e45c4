/*
 * Groups a hand-written HTTP transport on `HttpURLConnection` with unrelated adapters, and `type`
 * picks branches in `createInstance`, `zza` and `toString`. A request goes through
 * `executeRequest`, which merges headers, sets timeouts and hands off to `applyMethod`. That in
 * turn sets the verb and calls `writeBody` for methods that carry a body. The response code and
 * the headers from `toHeaderList` are then packed into the result, and the connection stays open
 * only when that result carries a body. Stack traces are shortened by collapsing repeated blocks
 * of frames, and the companion also builds fragment arguments, back-stack records and request
 * copies without a body.
 */
package app.measurement

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.crypto.EngineFactory
import app.db.DatabaseHelper
import app.db.HelperFactory
import app.dbconfig.HelperConfiguration
import app.dbframework.FrameworkDatabaseHelper
import app.events.EventCallback
import app.modules.VersionReader
import app.modules.VersionSource
import app.navigation.BackStackRecord
import app.navigation.Destination
import app.navigation.ViewModelStoreSource
import app.network.ReadAyatGroupViewModel
import app.quran.Ayat
import app.quran.Juz
import app.reactive.ValueConsumer
import app.request.HeaderEntry
import app.request.NetworkRequest
import app.tasks.OpenCallback
import app.theme.ValueSupplier
import app.viewmodel.creation.ExtrasKey
import com.google.android.gms.internal.measurement.zzqh
import com.google.android.gms.internal.measurement.zzrl
import com.zenvavio.quran.scene.readjuz.ReadSingleJuzFragment
import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.Provider
import java.util.UUID
import javax.crypto.Cipher

/**
 * `type` matters only in `createInstance` (11), `zza` (0) and `toString` (14); every other
 * override behaves the same for all values.
 */
class VolleyHttpHelper(val type: Int) : 
    StackTraceTrimmer,
    ExtrasKey,
    ValueConsumer,
    ValueSupplier,
    EngineFactory,
    EventCallback,
    HelperFactory,
    VersionSource {

    /**
     * Delegates unchanged to `VersionReader`, as `getFlagValue` does below.
     */
    override fun getIntPreference(context: Context, preferenceKey: String, defaultValue: Boolean): Int {
        return VersionReader.readIntPreference(context, preferenceKey, defaultValue)
    }

    /**
     * Accepts and discards every value.
     */
    override fun accept(obj: Any?) {}

    override fun getFlagValue(context: Context, key: String): Int {
        return VersionReader.readFlagValue(context, key)
    }

    /**
     * Type 11 yields a `Cipher` and every other type a `Mac`; a null provider searches the default
     * providers.
     */
    override fun createInstance(algorithm: String, provider: Provider?): Any? {
        return when (type) {
            11 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            else -> if (provider == null) javax.crypto.Mac.getInstance(algorithm) else javax.crypto.Mac.getInstance(algorithm, provider)
        }
    }

    /**
     * Collapses back-to-back repeats of a block of frames. A block is the run from an element's
     * previous occurrence up to its current position, and it repeats when the next run of the same
     * length is equal.
     */
    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        val numStackTraceElements = stackTrace.size
        val coalescedStackTrace = arrayOfNulls<StackTraceElement>(numStackTraceElements)
        // Maps each element to the index where it was last seen; `HashMap` also accepts null
        // frames as keys.
        val indexOfLastCoalesced = HashMap<StackTraceElement?, Int>()
        var insertPos = 0
        var repeats = 1
        var curPos = 0
        while (curPos < numStackTraceElements) {
            val element = stackTrace[curPos]
            val indexOfLastCoalescedForElement = indexOfLastCoalesced[element]
            var coalesced = false
            var coalescedNextPos = curPos
            if (indexOfLastCoalescedForElement != null) {
                // `step` is the candidate block length; the block must fit inside the trace to be
                // compared.
                val step = curPos - indexOfLastCoalescedForElement
                if (curPos + step <= numStackTraceElements) {
                    var equals = true
                    for (i in 0 until step) {
                        if (stackTrace[indexOfLastCoalescedForElement + i] != stackTrace[curPos + i]) {
                            equals = false
                            break
                        }
                    }
                    if (equals) {
                        // Keep at most ten copies of a repeating block
                        if (repeats < 10) {
                            // Copies of a repeat are written only while `repeats` is below 10, but
                            // the scan still skips past each later repeat.
                            System.arraycopy(stackTrace, curPos, coalescedStackTrace, insertPos, step)
                            insertPos += step
                            repeats++
                        }
                        // Moves the scan to the block's last index, so the `+ 1` below lands just
                        // past the repeat.
                        coalescedNextPos = step - 1 + curPos
                        coalesced = true
                    }
                }
            }
            if (!coalesced) {
                coalescedStackTrace[insertPos++] = stackTrace[curPos]
                // The counter is shared by all blocks and resets only on a frame that is not part
                // of a repeat.
                repeats = 1
            }
            indexOfLastCoalesced[element] = curPos
            curPos = coalescedNextPos + 1
        }
        // Trace of [A,B,A,B,A,B,C]: A and B are written, then two AB repeats are each found,
        // copied and skipped, then C is written, giving 7 entries and no saving.
        val targetArray = arrayOfNulls<StackTraceElement>(insertPos)
        System.arraycopy(coalescedStackTrace, 0, targetArray, 0, insertPos)
        // When nothing was dropped, the original array is returned rather than the copy.
        return if (insertPos < stackTrace.size) {
            targetArray
        } else {
            stackTrace
        }
    }

    override fun createCollector(configuration: HelperConfiguration): DatabaseHelper {
        // Each configuration field is cast to a concrete type, so a null or differently typed
        // context, name or callback fails here.
        return FrameworkDatabaseHelper(configuration.context as Context, configuration.name as String, configuration.callback as OpenCallback, configuration.noBackup, configuration.allowDataLoss)
    }

    fun executeRequest(request: NetworkRequest, additionalHeaders: Map<String, String>): com.android.volley.toolbox.a_2 {
        val url = request.getUrl()
        val headers = HashMap<String, String>()
        // The request's own headers are added second, so they override extra headers with the same
        // name.
        headers.putAll(additionalHeaders)
        headers.putAll(request.getHeaders())
        val parsedUrl = URL(url)
        val connection = parsedUrl.openConnection() as HttpURLConnection
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        val timeoutMs = request.getTimeoutMs()
        // One timeout value serves both connecting and reading.
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        // Set once the connection is handed over to the response stream
        var keepConnectionOpen = false
        connection.setUseCaches(false)
        connection.setDoInput(true)
        "https" == parsedUrl.protocol
        val response: com.android.volley.toolbox.a_2
        try {
            // Headers are set before `applyMethod`, so `writeBody` sees a caller-supplied
            // Content-Type and does not replace it.
            for (name in headers.keys) {
                connection.setRequestProperty(name, headers[name])
            }
            applyMethod(connection, request)
            val responseCode = connection.getResponseCode()
            // -1 means no valid HTTP response code could be read.
            if (responseCode == -1) {
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // A body is expected except for HEAD (method 4), 1xx codes, 204 and 304; only that
            // case passes the live connection into the result.
            if (request.getMethod() != 4 && (100 > responseCode || responseCode >= 200) && responseCode != 204
                && responseCode != 304) {
                // Set just before the return so the catch block will not disconnect a connection
                // the result still reads from.
                keepConnectionOpen = true
                return com.android.volley.toolbox.a_2(responseCode, toHeaderList(connection.getHeaderFields()),
                    connection.getContentLength(), com.android.volley.toolbox.e_2(connection))
            }
            // Responses without a body get length -1 and no connection, and the connection is
            // closed below.
            response = com.android.volley.toolbox.a_2(responseCode, toHeaderList(connection.getHeaderFields()), -1, null)
        } catch (e: Throwable) {
            // On any failure before the hand-over the connection is closed and the same throwable
            // is rethrown.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
            throw e
        }
        connection.disconnect()
        return response
    }

    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws `PackageManager.NameNotFoundException` when the package is not installed.
        return manager.getPackageInfo(packageName, 64).signatures
    }

    override fun zza(): Any? {
        return when (type) {
            0 -> zzqh.zzb()
            else -> zzrl.zzh()
        }
    }

    override fun toString(): String {
        return when (type) {
            14 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Static slots, like `sSecondInstance`; nothing shown here assigns them.
         */
        @JvmField
        var sInstance: VolleyHttpHelper? = null

        @JvmField
        var sSecondInstance: VolleyHttpHelper? = null

        fun clearRequestBody(original: ReadAyatGroupViewModel?): ReadAyatGroupViewModel? {
            // Only a request with a body is rebuilt with the body cleared; a body-less or null
            // request is returned as is.
            return if (original?.body != null) {
                val reqBuilder = original.newBuilder()
                reqBuilder.body = null
                reqBuilder.build()
            } else {
                original
            }
        }

        fun writeBody(connection: HttpURLConnection, request: NetworkRequest, body: ByteArray?) {
            connection.setDoOutput(true)
            // A Content-Type already set from the headers wins over `getBodyContentType`.
            if (!connection.getRequestProperties().containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType())
            }
            val out = DataOutputStream(connection.getOutputStream())
            out.write(body)
            // Closing the stream sends the body; it must happen before the response code is read.
            out.close()
        }

        fun toHeaderList(headers: Map<*, *>): ArrayList<HeaderEntry> {
            val result = ArrayList<HeaderEntry>(headers.size)
            for (entry in headers.entries) {
                val name = entry.key
                // `HttpURLConnection` lists the status line under a null key, which is skipped
                // here.
                if (name != null) {
                    // Each value of a multi-valued header becomes its own entry with the same
                    // name.
                    for (value in entry.value as List<String>) {
                        result.add(HeaderEntry(name as String, value))
                    }
                }
            }
            return result
        }

        fun newJuzFragment(
            group: Juz,
            selectedAyat: Ayat? = null,
            paddingHeight: Int
        ): ReadSingleJuzFragment {
            val fragment = ReadSingleJuzFragment()
            val arguments = Bundle()
            arguments.putParcelable("AYAT_GROUP", group)
            // "SELECTED_AYAT" is left out entirely when no ayat is given.
            if (selectedAyat != null) {
                arguments.putParcelable("SELECTED_AYAT", selectedAyat)
            }
            arguments.putInt("RECITATION_CONTROL_PADDING_HEIGHT", paddingHeight)
            fragment.setArguments(arguments)
            return fragment
        }

        fun isNotHopByHopHeader(headerName: String): Boolean {
            // Case-insensitive; false for the eight listed connection-level names and true for
            // everything else, including an empty name.
            return !("Connection".equals(headerName, ignoreCase = true) || "Keep-Alive".equals(headerName, ignoreCase = true) || "Proxy-Authenticate".equals(headerName, ignoreCase = true) || "Proxy-Authorization".equals(headerName, ignoreCase = true) || "TE".equals(headerName, ignoreCase = true) || "Trailers".equals(headerName, ignoreCase = true) || "Transfer-Encoding".equals(headerName, ignoreCase = true) || "Upgrade".equals(headerName, ignoreCase = true))
        }

        fun createNavBackStackEntry(
            context: Context,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            navViewModel: ViewModelStoreSource?
        ): BackStackRecord {
            // Each call gets a fresh random UUID string as its id, so two records for the same
            // destination never share one.
            return BackStackRecord(
                context, destination, arguments, hostLifecycleState, navViewModel, UUID.randomUUID().toString(), null
            )
        }

        fun applyMethod(connection: HttpURLConnection, request: NetworkRequest) {
            when (request.getMethod()) {
                -1 -> {
                    // Method -1 sends POST only when `getPostBody` returns a body; otherwise the
                    // connection keeps its default method, GET.
                    val requestBody = request.getPostBody()
                    if (requestBody != null) {
                        connection.setRequestMethod("POST")
                        writeBody(connection, request, requestBody)
                    }
                }
                0 -> connection.setRequestMethod("GET")
                1 -> {
                    // POST, PUT and PATCH set the verb first and write a body only when `getBody`
                    // is non-null.
                    connection.setRequestMethod("POST")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                2 -> {
                    connection.setRequestMethod("PUT")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                // DELETE, HEAD, OPTIONS and TRACE never write a body; any code outside -1 to 7
                // throws `IllegalStateException`.
                3 -> connection.setRequestMethod("DELETE")
                4 -> connection.setRequestMethod("HEAD")
                5 -> connection.setRequestMethod("OPTIONS")
                6 -> connection.setRequestMethod("TRACE")
                7 -> {
                    connection.setRequestMethod("PATCH")
                    val body = request.getBody()
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }
    }
}
