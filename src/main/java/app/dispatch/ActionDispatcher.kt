/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and each overridden method casts target to the type its branch expects
 * before forwarding the call. Methods that switch on kind send any unlisted value to their else
 * branch, while b, d, e, g and onMenuItemClick ignore kind and assume a single target type. The
 * handlers cover billing results, sample events, function forwarding, list selection, a gzip JSON
 * upload over HTTP, a menu-driven preference change, reflective instance creation and SQLite
 * event-store upkeep. Pairing a kind with a target of the wrong type fails with a
 * ClassCastException at the first cast.
 */
package app.dispatch

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import app.callbacks.DaoActionFunction
import azaan.AzaanProvider
import cn.d1_2
import cn.z0_2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.location.service.impl.LocationConverter
import com.zenvavio.prayertime.module.location.service.impl.LocationMapper
import com.zenvavio.prayertime.scene.home.imsak.ImsakCard
import com.zenvavio.quran.module.donation.DonationError
import com.zenvavio.quran.module.donation.DonationStatus
import com.zenvavio.quran.module.donation.DonationViewModel
import com.zenvavio.quran.module.donation.PurchaseAcknowledgeListener
import d3.i0_2
import d3.u_2
import d7.v_2
import event.ImsakLayoutPrefChangedEvent
import fe.a0_2
import fe.r_2
import functions.ResultFunction
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kb.k0
import l2.e0_2
import nk.t_2
import p.b2_2
import s6.s
import selection.SelectableItem
import selection.SelectableItemAdapter

/**
 * target is the one receiver that every method casts and uses. kind is fixed at construction, so
 * an instance only ever serves the branches that match its kind.
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : l2.h_2, m5.b_2, d1_2, gk.a_2, gk.b_2, s, b2_2, r_2, d3.g_2, qj.i_2, m2.r_2, m7.b_2 {

    @Throws(IOException::class)
    override fun run() {
        // Kind 5 closes the target. Any other kind treats the target as z0_2 and fires
        // onResponseStarted only if the atomic field can move from 1 to 4.
        when (kind) {
            5 -> (target as an.b_2).close()
            else -> {
                val p = target as z0_2
                // compareAndSet makes the start callback fire once per transition: a repeated call
                // finds 4 rather than 1 and skips the callback.
                if (p.d.f.compareAndSet(1, 4)) {
                    p.a.onResponseStarted(p.d, p.d.o)
                }
            }
        }
    }

    /**
     * Kind 13 wraps result and purchases into one wk.h_2 and hands it to the sink. Every other
     * kind reports into the donation view model's purchaseStateChange.
     */
    override fun a(result: s6.i_2, purchases: List<s6.q_2>?) {
        when (kind) {
            13 -> {
                val sink = target as xl.h_2
                val reportError = rn.a_2.a
                a9.c0_2.f(*arrayOf<Any>())
                sink.k(wk.h_2(result, purchases))
            }
            else -> {
                val viewModel = target as DonationViewModel
                val purchaseStateChange = viewModel.purchaseStateChange
                // result.a is the response code. A code of 0 walks the purchases, 1 reports
                // CANCELED, and any other code reports a DonationError carrying result.c.
                when (result.a) {
                    0 -> {
                        if (!purchases.isNullOrEmpty()) {
                            for (purchase in purchases) {
                                // A purchaseState of 4 in the purchase JSON maps to state 2, which
                                // is reported as PENDING. Any other value, including a missing key
                                // that defaults to 1, maps to state 1 and is acknowledged.
                                val state = if (purchase.c.optInt("purchaseState", 1) != 4) {
                                    1
                                } else {
                                    2
                                }
                                when (state) {
                                    1 -> {
                                        // A null token throws here, which aborts the loop, so
                                        // purchases later in the list are neither acknowledged nor
                                        // reported.
                                        val purchaseToken = purchase.b()
                                            ?: throw IllegalArgumentException("Purchase token must be set")
                                        val params = s6.j_2()
                                        params.a = purchaseToken
                                        val billingClient = viewModel.billingClient
                                        // Acknowledgment is asynchronous;
                                        // PurchaseAcknowledgeListener receives the view model and
                                        // the purchase so it can report the outcome.
                                        billingClient.b(
                                            params,
                                            PurchaseAcknowledgeListener(viewModel, purchase),
                                        )
                                    }
                                    2 -> purchaseStateChange.k(DonationStatus.PENDING)
                                    else -> {}
                                }
                            }
                        } else {
                            // A success code with a null or empty purchase list is reported as an
                            // error instead of being ignored.
                            val msg = "Empty purchase list"
                            purchaseStateChange.k(DonationError(msg))
                        }
                    }
                    1 -> purchaseStateChange.k(DonationStatus.CANCELED)
                    else -> {
                        val debugMessage = result.c
                        purchaseStateChange.k(DonationError(debugMessage))
                    }
                }
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val task = target as a4.j_2
                val event = value as a4.a_2
                // Every event is stored as a sample in task.c, but only some are forwarded to
                // task.b.
                val sample = a4.i_2(event.b, t_2.a(event.a, event.c))
                task.c.add(sample)
                val seekTimeUs = task.j
                // -9223372036854775807L marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || event.d >= seekTimeUs) {
                    task.b(sample)
                }
            }
            1 -> (target as k0).a(value as a4.a_2)
            7 -> (target as DaoActionFunction).invoke(value)
            // Kind 27 and the else branch make the same ResultFunction call.
            27 -> (target as ResultFunction).invoke(value)
            else -> (target as ResultFunction).invoke(value)
        }
    }

    /**
     * Forwards t to the function for the kind. Kind 12 ignores t and returns findAzaan(1).a().
     * Unlisted kinds use LocationMapper, just as kind 8 does.
     */
    override fun apply(t: Any): Any? = when (kind) {
        8 -> (target as LocationMapper).invoke(t)
        9 -> (target as DaoActionFunction).invoke(t)
        10 -> (target as LocationConverter).invoke(t)
        11 -> (target as DaoActionFunction).invoke(t)
        12 -> (target as AzaanProvider).findAzaan(1).a()
        26 -> (target as ResultFunction).invoke(t)
        else -> (target as LocationMapper).invoke(t)
    }

    /**
     * Keeps a single selection in the adapter. The previous item is unmarked and refreshed through
     * k() before the new item is marked and stored as selectedItem.
     */
    override fun b(item: qj.h_2, view: View) {
        val adapter = target as SelectableItemAdapter
        val item = item as SelectableItem
        val selectedItem = adapter.selectedItem
        if (selectedItem != null) {
            selectedItem.selected = false
            selectedItem.k()
        }
        item.selected = true
        item.k()
        adapter.selectedItem = item
    }

    /**
     * Posts request.c as gzip-compressed JSON to request.b and returns c7.b_2 holding the status,
     * an optional redirect URL and a wait in milliseconds. Failures while connecting or writing
     * return made-up status codes instead of throwing.
     */
    @Throws(IOException::class)
    fun d(request: k6.r_2): c7.b_2 {
        val backend = target as c7.c_2
        val url = request.b as URL
        val tag = rm.l.n("CctTransportBackend")
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from backend.g.
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(backend.g)
        connection.setDoOutput(true)
        // Redirects are not followed, so a 301, 302 or 307 reaches the redirect branch below and
        // returns its Location to the caller.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when request.d is non-null.
        val apiKey = request.d as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are subclasses of IOException, so their
        // catches must stay ahead of the IOException catch. Otherwise they would be reported as
        // 400 instead of 500.
        try {
            connection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encoderSource = backend.a
                    val requestBody = request.c as d7.m_2
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val config = encoderSource.a as ld.d_2
                    // The encoder writes through a BufferedWriter on top of the gzip stream, and
                    // encoder.b is flushed before the use blocks close the gzip and connection
                    // streams.
                    val encoder = ld.e_2(writer, config.a, config.b, config.c, config.d)
                    encoder.h(requestBody)
                    encoder.j()
                    encoder.b.flush()
                }
            }
        } catch (e: ConnectException) {
            rm.l.l(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return c7.b_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            rm.l.l(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return c7.b_2(500, null, 0L)
        } catch (e: jd.b_2) {
            rm.l.l(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return c7.b_2(400, null, 0L)
        } catch (e: IOException) {
            rm.l.l(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return c7.b_2(400, null, 0L)
        }
        val responseCode = connection.getResponseCode()
        val statusTag = rm.l.n("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        rm.l.j("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        rm.l.j("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // A status other than a redirect or 200 returns at once with a wait of 0. Only a 200 reads
        // the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return c7.b_2(responseCode, null, 0L)
            }
            connection.getInputStream().use { inputStream ->
                val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                responseStream.use {
                    // The wait time is field a of the object parsed from the body by v_2.a.
                    val nextRequestWaitMillis = v_2.a(BufferedReader(InputStreamReader(it))).a
                    return c7.b_2(responseCode, null, nextRequestWaitMillis)
                }
            }
        }
        // For 301, 302 or 307, the Location header becomes the redirect URL and the wait is 0.
        val location = connection.getHeaderField("Location")
        return c7.b_2(responseCode, URL(location), 0L)
    }

    /**
     * Hides the imsak card. It shows a snackbar, stores false under the imsak layout key, then
     * posts ImsakLayoutPrefChangedEvent.
     */
    override fun onMenuItemClick(item: MenuItem?) {
        val imsakCard = target as ImsakCard
        val viewBinding = imsakCard.viewBinding
        val context = imsakCard.context
        va.k.g(viewBinding.root, context.getString(R.string.snackbar_hide_trigger_text), 0).h()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a subscriber reading the key after the event already sees false.
        preferences.edit()
            .putBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), false)
            .apply()
        fn.d_2.b().e(ImsakLayoutPrefChangedEvent())
    }

    override fun e(value: Long): Long {
        val extractor = target as u_2
        // Computes value * extractor.e / 1000000 and passes it to e0_2.h with bounds 0 and j - 1.
        // For example, value 500000 with e 44100 gives 22050. Multiplying before dividing keeps
        // values below one second from truncating to 0.
        return e0_2.h(value * extractor.e / 1000000L, 0L, extractor.j - 1L)
    }

    override fun f(maxRecordCount: Long, extractors: l2.v_2) {
        when (kind) {
            20 -> {
                val sampleStream = target as k6.m_2
                // The cast of c to Array<i0_2> is checked at runtime and fails if c holds a
                // different array type. The k6.r_2 branch below has the same check.
                d3.b_2.d(maxRecordCount, extractors, sampleStream.c as Array<i0_2>)
            }
            else -> {
                val trackOutput = target as k6.r_2
                d3.b_2.e(maxRecordCount, extractors, trackOutput.c as Array<i0_2>)
            }
        }
    }

    override fun g(configuration: la.a_2): m5.c_2 {
        val context = target as Context
        val name = configuration.d as String?
        val callback = configuration.e as aa.e_2
        // Only a non-null, non-empty name is accepted, because the configuration needs a real
        // database file name for the no-backup directory.
        return if (name != null && !name.isEmpty()) {
            n5.i_2(context, name, callback, true, true)
        } else {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
    }

    override fun i(): Any {
        when (kind) {
            16 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    // The exception is wrapped together with a readable form of the constructor
                    // produced by ie.c_2.b.
                    throw RuntimeException("Failed to invoke constructor '" + ie.c_2.b(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The cause is unwrapped so that the exception thrown inside the constructor
                    // is reported, rather than the reflection wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ie.c_2.b(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val rawType = target as Class<*>
                try {
                    // Non-16 kinds create rawType through a0_2.a.a. Any failure is rethrown with a
                    // hint to register a creator or add a no-args constructor.
                    return a0_2.a.a(rawType)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
                }
            }
        }
    }

    override fun c(): Any? {
        when (kind) {
            22 -> {
                val store = target as l7.i_2
                // Builds a k6.i_2 with empty fields, which the row callback b6.s fills while
                // l7.i_2.z walks the cursor.
                val builder = k6.i_2(17, false)
                builder.b = null
                builder.c = ArrayList()
                builder.d = null
                builder.e = ""
                val map = HashMap<String, Map<String, Long>>()
                val database = store.a()
                // Reading inside a transaction keeps the query and the parsing on one snapshot.
                // setTransactionSuccessful is reached only if parsing does not throw, and the
                // finally block always ends the transaction.
                database.beginTransaction()
                val metrics: h7.a_2
                try {
                    val cursor = database.rawQuery(
                        "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()
                    )
                    metrics = l7.i_2.z(cursor, b6.s(8, store, map, builder)) as h7.a_2
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            23 -> {
                val store = target as l7.i_2
                // The cutoff is store.b.h() minus store.d.d. For example, 1000000 minus 600000
                // gives 400000, so rows with timestamp_ms below 400000 are counted and then
                // deleted.
                val cutoff = store.b.h() - store.d.d
                val database = store.a()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf<String>(cutoff.toString())
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's count of old events is recorded as MESSAGE_TOO_OLD
                            // before the rows are removed, so the drops stay accounted for.
                            store.o(count, h7.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The delete reuses the same cutoff argument inside the same transaction as
                    // the count, so it targets the rows just counted.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            24 -> {
                val store = (target as d7.s).i as l7.i_2
                val database = store.a()
                database.beginTransaction()
                try {
                    // Clearing the drop counters and stamping the upload time share one
                    // transaction, so if either statement fails both are rolled back.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.h())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            else -> {
                val uploader = target as k6.i_2
                @Suppress("UNCHECKED_CAST")
                val events = (uploader.c as l7.i_2).i(i3.c_2(17)) as Iterable<e7.j_2>
                for (event in events) {
                    (uploader.d as k6.m_2).x(event, 1, false)
                }
            }
        }
        // Only kinds 22 and 23 return a value; kind 24 and the else branch fall through and return
        // null.
        return null
    }

}
