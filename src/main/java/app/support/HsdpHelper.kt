/*
 * Bundles many unrelated helpers behind one class whose integer kind, fixed by the constructor
 * that built the instance, decides what the untyped slots first, second and third hold. Each
 * method casts those slots back to the types its matching constructor stored, so calling a method
 * on an instance built another way fails with a ClassCastException or NullPointerException. The
 * helpers cover HTTPS GET requests with encoded query strings, styled-attribute lookups,
 * span-aware key deletion, job scheduling keyed by an Adler32 checksum, constraint-layout
 * measuring, emoji matching with glyph caching, crypto key builders and an accelerometer check.
 * Some slots act as reusable scratch state across calls, such as the measure object, the match
 * list and the TypedValue.
 */
package app.support

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.work.impl.WorkDatabase_Impl

import dramerex.br
import dramerex.ex0
import dramerex.gm2
import dramerex.op1
import dramerex.q01
import dramerex.rp1
import dramerex.y11
import dramerex.zd3

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.zenvavio.prayertime.R

import k4.f0_2

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.zip.Adler32

import javax.net.ssl.HttpsURLConnection

import kotlin.coroutines.resume

/**
 * One instance serves exactly one role, chosen by the constructor; the kind tag records which role
 * so getRoot and toString can branch on it.
 */
class HsdpHelper : a9.u0_2, dramerex.um_2, u5.a_2 {
    /**
     * Set once by every constructor through this(kind); getRoot reads 15 and 16 and toString reads
     * 20, while other kinds only matter through which slots were filled.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose content depends on kind: for example the URL for kind 8, the Context for
     * kind 25 and the span factory for kind 26.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Leaves all three slots null; every other constructor delegates here first and then fills the
     * slots.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, first: Any?, second: Any?, third: Any?) : this(kind) {
        this.first = first
        this.second = second
        this.third = third
    }

    companion object {

        @JvmField
        var instance: HsdpHelper? = null

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrl(url: String?, params: HashMap<String, String?>): String {
            val str = params.entries.joinToString(
                prefix = "",
                separator = "&",
                transform = { "${it.key}=" + if (it.value != null) URLEncoder.encode(it.value, "UTF-8") else "" }
            )
            // With no parameters the URL is returned untouched; a null url throws here or below
            // through the !! assertion.
            if (str.isEmpty()) return url!!

            // A URL that already has a query gets the new pairs after "&", and the extra "&" is
            // left out when the URL already ends with one, so no empty pair appears.
            return if (url!!.contains("?")) {
                dramerex.h_2.B(url, if (!url.endsWith("&")) "&$str" else str)
            } else {
                dramerex.h_2.n(url, "?", str)
            }
        }

        /**
         * 处理键盘删除事件
         */
        @JvmStatic
        fun handleKeyDelete(editable: Editable, event: KeyEvent, isBackspace: Boolean): Boolean {
            // Only plain key presses qualify; any meta modifier falls through to false so the
            // default handling runs.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // Acts only on a collapsed caret; a selection or a missing selection (-1) is left
                // to default handling.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, r1.v_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // A span is removed when backspace hits its start, when forward delete
                            // hits its end, or when the caret lies strictly inside it. Example:
                            // span 3..5 with caret 4 is deleted in either direction, while caret 5
                            // with backspace is skipped.
                            if ((!isBackspace || spanStart != selectionStart) && (isBackspace || spanEnd != selectionStart) && (selectionStart <= spanStart || selectionStart >= spanEnd)) {
                                continue
                            }
                            editable.delete(spanStart, spanEnd)
                            // Stops after the first removed span and reports the key as consumed.
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Wraps obtainStyledAttributes in a kind 25 instance; the caller must call
         * recycleAttributes when done, and the other attribute getters only work before that.
         */
        @JvmStatic
        fun obtain(
            defStyleAttr: Int,
            defStyleRes: Int,
            context: Context,
            attrs: AttributeSet?,
            attributeSet: IntArray
        ): HsdpHelper {
            return HsdpHelper(
                context, context.obtainStyledAttributes(
                    attrs, attributeSet, defStyleAttr, defStyleRes
                )
            )
        }
    }

    /**
     * Kind 6 for the suspend check s(); the SensorManager may be null when the service is not
     * available, which s() treats as an early exit.
     */
    constructor(context: Context, flagsStore: ex0, shareSettingsDataStore: zd3) : this(6) {
        this.first = flagsStore
        this.second = shareSettingsDataStore
        this.third = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    /**
     * Kind 1: the hide animator starts 1000 ms after it is triggered and has a listener bound to
     * the view; the show animator has no delay.
     */
    constructor(view: View) : this(1) {
        this.first = view
        this.second =
            AnimatorInflater.loadAnimator(view.context, R.animator.fastscroll__default_hide) as AnimatorSet
        (this.second as AnimatorSet).setStartDelay(1000)
        (this.second as AnimatorSet).setTarget(view)
        this.third =
            AnimatorInflater.loadAnimator(view.context, R.animator.fastscroll__default_show) as AnimatorSet
        (this.third as AnimatorSet).setTarget(view)
        (this.second as AnimatorSet).addListener(a7.d_2(view))
        // Runs at construction, when measured sizes may still be 0, so the pivot can land at the
        // top-left until adjustPivot is called again after layout.
        adjustPivot()
    }

    /**
     * Puts the scale/rotation pivot on the bottom-right corner; for a 200x80 view the pivot
     * becomes (200, 80).
     */
    fun adjustPivot() {
        val view = (this.first as View)
        view.setPivotX((view.getMeasuredWidth() * 1.0f))
        view.setPivotY((view.getMeasuredHeight() * 1.0f))
    }

    /**
     * Kind 0: keeps the database plus two holders made with arguments 2 and 3; deleteByName reads
     * only first and second.
     */
    constructor(database: WorkDatabase_Impl) : this(0) {
        this.first = database
        k6.b_2(database, 4)
        this.second = k6.h_2(database, 2)
        this.third = k6.h_2(database, 3)
    }

    /**
     * Requires kind 0. Steps run in a fixed order: b() on the database, acquire a statement from
     * the holder, bind name at index 1, then c(), a() and v() with r() guaranteed in a finally.
     */
    fun deleteByName(name: String) {
        val roomDatabase = (this.first as WorkDatabase_Impl)
        roomDatabase.b()
        val statementHolder = this.second as k6.h_2
        val acquire = statementHolder.f()
        acquire.l(1, name)
        try {
            roomDatabase.c()
            try {
                // If a() throws, v() is skipped, yet r() still runs and the statement is still
                // handed back through n() by the outer finally.
                acquire.a()
                roomDatabase.v()
            } finally {
                roomDatabase.r()
            }
        } finally {
            statementHolder.n(acquire)
        }
    }

    /**
     * Kind 8: the URL and query map feed buildUrl, and the empty map in third collects headers
     * through putParam.
     */
    constructor(url: String, params: HashMap<*, *>) : this(8) {
        this.first = url
        this.second = params
        this.third = HashMap<Any, Any>()
    }

    /**
     * Kind 11: three objects built with 20 each; inflateEventView asks the first of them for an
     * existing view before inflating.
     */
    constructor() : this(11) {
        this.first = v0.d_2(20)
        this.second = v0.d_2(20)
        this.third = v0.d_2(20)
    }

    /**
     * Requires kind 2: forwards with a true flag to the service in third, passing the site and
     * list from the constructor rather than the url argument.
     */
    override fun j(
        url: String?,
        status: Int,
        errcode: Throwable?,
        data: ByteArray?,
        header: Map<*, *>?
    ) {
        (this.third as a9.n4_2).u(
            true, status, errcode, data, this.first as String?, this.second as ArrayList<*>?
        )
    }

    constructor(service: a9.n4_2, site: String?, callback: ArrayList<*>?) : this(2) {
        this.first = site
        this.second = callback
        this.third = service
    }

    /**
     * Requires kind 8. Builds the URL, opens an HTTPS connection with 10-second connect and read
     * timeouts, adds the stored headers and reads the whole body as UTF-8 text.
     */
    @Throws(IOException::class)
    fun fetchResponse(): bd.a_2 {
        var inputStream: InputStream? = null
        var httpConnection: HttpsURLConnection? = null
        var responseBody: String? = null

        try {
            val requestUrl = buildUrl(first as String?, second as HashMap<String, String?>)
            val message = "GET Request URL: $requestUrl"
            // Level 2 is Log.VERBOSE, so the URL is logged only when verbose logging is enabled
            // for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            val url = URL(requestUrl)
            httpConnection = url.openConnection() as HttpsURLConnection
            httpConnection.setReadTimeout(10000)
            httpConnection.setConnectTimeout(10000)
            httpConnection.setRequestMethod("GET")

            for ((key, value) in third as HashMap<String, String>) {
                httpConnection.addRequestProperty(key, value)
            }
            httpConnection.connect()
            val responseCode = httpConnection.getResponseCode()
            // For error status codes HttpURLConnection throws an IOException here, so the caller
            // sees the exception instead of a result holding the code.
            inputStream = httpConnection.getInputStream()

            if (inputStream != null) {
                val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val stringBuilder = StringBuilder()
                var bytesRead: Int

                // Reads 8192 chars at a time until end of stream; a null stream leaves the body
                // null in the result.
                while (reader.read(buffer).also { bytesRead = it } != -1) {
                    stringBuilder.append(buffer, 0, bytesRead)
                }
                responseBody = stringBuilder.toString()
            }

            return bd.a_2(responseCode, responseBody)
        } finally {
            // Runs even on failure, closing the stream before disconnecting.
            inputStream?.close()
            httpConnection?.disconnect()
        }
    }

    /**
     * Must run before fetchResponse to take effect; putting the same key again replaces the
     * earlier value, so only one header per name is sent.
     */
    fun putParam(key: String, value: String) {
        (third as HashMap<String, String>)[key] = value
    }

    /**
     * Requires kind 25. A resource reference (non-zero ID) is resolved through the stored Context
     * first; when that yields null, or the attribute is a plain value, the TypedArray resolves it
     * itself.
     */
    fun getColorStateList(resId: Int): ColorStateList? {
        val a = second as TypedArray
        if (a.hasValue(resId)) {
            val value = a.getResourceId(resId, 0)
            if (value != 0) {
                val list = j0.a_2.getColorStateList(first as Context, value)
                if (list != null) {
                    return list
                }
            }
        }

        return a.getColorStateList(resId)
    }

    /**
     * Same order as getColorStateList, except a non-zero resource ID always returns the
     * Context-based result, even when it is null.
     */
    fun getDrawableCompat(resId: Int): Drawable? {
        val a = second as TypedArray
        if (a.hasValue(resId)) {
            val value = a.getResourceId(resId, 0)
            if (value != 0) {
                return k6.f_2.o(first as Context, value)
            }
        }

        return a.getDrawable(resId)
    }

    /**
     * Unlike the two getters above, a plain value or missing attribute gives null. The lookup
     * holds the manager's lock so concurrent callers do not interleave inside it.
     */
    fun getCachedDrawable(resId: Int): Drawable? {
        val a = second as TypedArray
        if (a.hasValue(resId)) {
            val value = a.getResourceId(resId, 0)
            if (value != 0) {
                val manager = p.r_2.a()
                val context = first as Context
                return synchronized(manager) {
                    manager.a.d(context, value, true)
                }
            }
        }

        return null
    }

    /**
     * After recycling, the TypedArray must not be read again, so the getters of this instance and
     * loadFont stop working.
     */
    fun recycleAttributes() {
        val a = second as TypedArray
        a.recycle()
    }

    /**
     * Requires kind 11: reuses a view when the first pool returns one, otherwise inflates
     * regular_event without a parent.
     */
    fun inflateEventView(context: Context): ff.g0_2 {
        var eventView = (this.first as v0.d_2).a() as ff.g0_2?
        if (eventView == null) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.regular_event, null, false
            )

            val eventNameTextView = s6.m0_2.o(view, R.id.eventNameTextView) as AppCompatTextView?
            if (eventNameTextView == null) {
                val name = view.resources.getResourceName(R.id.eventNameTextView)
                // The exception names the missing ID so a broken layout fails at once instead of
                // giving a half-bound view.
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            eventView = ff.g0_2(view as ConstraintLayout, eventNameTextView)
        }
        return eventView
    }

    /**
     * Requires kind 12. uiMode & 48 keeps the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is
     * UI_MODE_NIGHT_YES; for example uiMode 0x21 gives 0x20, so true.
     */
    fun isNightMode(): Boolean {
        return ((this.first as Activity).resources.configuration.uiMode and 48) == 32
    }

    /**
     * Requires kind 12; third starts as null in that constructor, so calls made before anything
     * sets it only log and return.
     */
    fun hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading")
        val loadingRootView = this.third as View?
        if (loadingRootView == null) {
            return
        }
        val activity = (this.first as Activity)
        // The removal work goes to the UI thread, so callers may run on any thread.
        activity.runOnUiThread(ob.l0_2(16, this, loadingRootView))
    }

    /**
     * Kind 12: third is left null until a loading view is attached elsewhere.
     */
    constructor(activity: Activity) : this(12) {
        this.third = null
        this.first = activity
        this.second = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Requires kind 21. For each caption format in first, it creates an output through the track
     * output and stores it at the same index in second, so the list and the array stay aligned.
     */
    fun populateCaptions(capturingTrackOutput: d3.q_2, captionProcessor: f0_2) {
        val outputs = second as Array<d3.i0_2?>
        for (index in outputs.indices) {
            captionProcessor.a()
            captionProcessor.b()
            val task = capturingTrackOutput.r(captionProcessor.d, 3)
            val formatProperties = (first as List<*>)[index] as i2.p_2
            val mimeType = formatProperties.n

            // Only CEA-608 and CEA-708 pass; the boolean goes to the check call together with the
            // message naming the rejected type.
            val isValidMimeType =
                "application/cea-608" == mimeType || "application/cea-708" == mimeType

            l2.d_2.a("Invalid closed caption MIME type provided: $mimeType", isValidMimeType)
            var formatId = formatProperties.a
            // Formats without their own ID take the processor's current ID after calling b()
            // again.
            if (formatId == null) {
                captionProcessor.b()
                formatId = captionProcessor.e
            }
            val o = i2.o_2()
            o.a = formatId
            // The container type is fixed to MPEG-TS while the sample type comes from the format,
            // and the remaining fields are copied one by one.
            o.l = i2.n0_2.m("video/mp2t")
            o.m = i2.n0_2.m(mimeType)
            o.e = formatProperties.e
            o.d = formatProperties.d
            o.J = formatProperties.K
            o.p = formatProperties.q

            dramerex.ls.r(o, task)
            outputs[index] = task
        }
    }

    /**
     * Kind 17: the search field and list are not stored; only the container, the image and the
     * progress bar are kept.
     */
    constructor(
        container: RelativeLayout, imageView: ImageView,
        searchView: EditText, listView: ListView, loadingLayout: ProgressBar
    ) : this(17) {
        this.first = container
        this.second = imageView
        this.third = loadingLayout
    }

    /**
     * Kind 16 gives a LinearLayout and 15 a NestedScrollView; every other kind is expected to hold
     * a RelativeLayout in first, which kind 17 does.
     */
    override fun getRoot(): View {
        when (kind) {
            16 -> {
                return this.first as LinearLayout
            }

            15 -> {
                return this.first as NestedScrollView
            }

            else -> {
                return this.first as RelativeLayout
            }
        }
    }

    /**
     * Requires a Context in first, a store in second and a scheduler config in third. Derives a
     * stable job ID, skips when an equal or later attempt is already pending, reads the backend's
     * next request time and schedules a job with latency and constraints.
     */
    fun scheduleUpload(context: e7.j_2, attemptNumber: Int, force: Boolean) {
        val schedulerConfig = this.third as k7.b_2
        val context2 = this.first as Context
        val newComponentName = ComponentName(context2, JobInfoSchedulerService::class.java)
        val jobScheduler = context2.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // The job ID is an Adler32 checksum over the package name, backend name, priority as a
        // 4-byte big-endian int and the extras, so equal contexts always map to the same job and
        // rescheduling replaces it.
        val crc = Adler32()
        crc.update(context2.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = context.a
        crc.update(context.a.toByteArray(Charset.forName("UTF-8")))
        val extrasBuffer = ByteBuffer.allocate(4)
        val priority = context.c
        crc.update(extrasBuffer.putInt(o7.a_2.a(priority)).array())
        val extras = context.b
        if (extras != null) {
            crc.update(extras)
        }
        // The unsigned 32-bit checksum is narrowed to Int, so IDs may be negative, which
        // JobScheduler accepts.
        val jobId = crc.value.toInt()

        // Without force, a pending job with the same ID blocks scheduling only when its attempt
        // number is at least the new one. Example: pending attempt 1 with new attempt 2
        // reschedules; pending attempt 3 returns early.
        if (!force) {
            val pendingJobs = jobScheduler.allPendingJobs
            var isScheduled = false
            for (jobInfo in pendingJobs) {
                val attemptNumberFromJobInfo = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (attemptNumberFromJobInfo >= attemptNumber) {
                        isScheduled = true
                    }
                    // The loop stops at the first job with a matching ID whatever its attempt
                    // number.
                    break
                }
            }

            if (isScheduled) {
                rm.l.j("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", context)
                return
            }
        }

        val cursor = (this.second as l7.i_2).a().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, o7.a_2.a(priority).toString())
        )
        // No row for this backend and priority leaves the timestamp at 0, which is passed on to
        // the latency computation.
        var timestamp: Long = 0
        try {
            if (cursor.moveToNext()) {
                timestamp = cursor.getLong(0)
            }
        } finally {
            cursor.close()
        }

        val builder = JobInfo.Builder(jobId, newComponentName)

        builder.setMinimumLatency(schedulerConfig.a(priority, timestamp, attemptNumber))

        val config = schedulerConfig.b.get(priority) as k7.c_2
        val requiredFlags = config.c

        // 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so every job needs some
        // network.
        if (requiredFlags.contains(k7.d_2.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (requiredFlags.contains(k7.d_2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (requiredFlags.contains(k7.d_2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }

        // The bundle carries what the job service needs to rebuild the context; extras are Base64
        // with flag 0 (DEFAULT).
        val extrasBundle = PersistableBundle()
        extrasBundle.putInt("attemptNumber", attemptNumber)
        extrasBundle.putString("backendName", backendName)
        extrasBundle.putInt("priority", o7.a_2.a(priority))
        if (extras != null) {
            extrasBundle.putString("extras", Base64.encodeToString(extras, 0))
        }

        builder.setExtras(extrasBundle)

        // The latency is computed again here only for the log message; it uses the same inputs as
        // setMinimumLatency above.
        val objArr = arrayOf<Any?>(
            context,
            jobId,
            schedulerConfig.a(priority, timestamp, attemptNumber),
            timestamp,
            attemptNumber
        )
        val tag = rm.l.n("JobInfoScheduler")
        // Level 3 is Log.DEBUG, so the message is formatted only when debug logging is on for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *objArr
                )
            )
        }

        jobScheduler.schedule(builder.build())
    }

    /**
     * Requires kind 9. The two fields read from the layout are set to 0 around the O and L calls
     * and restored afterwards, with negative values clamped to 0; then the root in third gets t0 =
     * measuredHeight before U() runs.
     */
    fun applyConstraintSize(constraintLayout: b0.h_2, measuredHeight: Int, measuredWidth: Int, `size`: Int) {
        val paddingBottom = constraintLayout.c0_3
        val paddingTop = constraintLayout.d0
        constraintLayout.c0_3 = 0
        constraintLayout.d0 = 0
        constraintLayout.O(measuredWidth)
        constraintLayout.L(`size`)

        if (paddingBottom < 0) {
            constraintLayout.c0_3 = 0
        } else {
            constraintLayout.c0_3 = paddingBottom
        }
        if (paddingTop < 0) {
            constraintLayout.d0 = 0
        } else {
            constraintLayout.d0 = paddingTop
        }

        val rootNode = this.third as b0.h_2
        rootNode.t0 = measuredHeight
        rootNode.U()
    }

    /**
     * Requires kind 9. Reuses the measure object in second for each widget: it copies both axis
     * behaviours and current sizes, lets measure.b fill in results, and writes width, height,
     * baseline flag and baseline back to the widget.
     */
    fun measureConstraint(widthMeasureSpec: Int, constraintWidget: b0.g_2, measure: e0.g_2): Boolean {
        val dimension = this.second as c0.b_2
        val behaviours = constraintWidget.T
        val matchConstraintDefaults = constraintWidget.t
        dimension.a = behaviours[0]
        dimension.b = behaviours[1]
        dimension.c = constraintWidget.q()
        dimension.d = constraintWidget.k()
        dimension.i = false
        dimension.j = widthMeasureSpec
        val matchFlagX = 1 == (if (((dimension.a == b0.f_2.MATCH_CONSTRAINT))) 1 else 0)
        val matchFlagY = 1 == (if (((dimension.b == b0.f_2.MATCH_CONSTRAINT))) 1 else 0)
        // Both axes test the same X value; an axis that is MATCH_CONSTRAINT with X > 0 and a
        // default of 4 on that axis is measured as FIXED instead.
        val flag3 = (matchFlagX) && (constraintWidget.X > 0.0f)
        val flag4 = (matchFlagY) && (constraintWidget.X > 0.0f)
        if (flag3 && matchConstraintDefaults[0] == 4) {
            dimension.a = b0.f_2.FIXED
        }
        if (flag4 && matchConstraintDefaults[1] == 4) {
            dimension.b = b0.f_2.FIXED
        }
        measure.b(constraintWidget, dimension)
        constraintWidget.O(dimension.e)
        constraintWidget.L(dimension.f)
        constraintWidget.E = dimension.h
        constraintWidget.I(dimension.g)
        // The spec is cleared so the shared object does not carry it into the next call; i starts
        // false and is only changed by measure.b.
        dimension.j = 0
        return dimension.i
    }

    /**
     * Requires kind 9. Rebuilds the list in first on every call with the children that are
     * MATCH_CONSTRAINT on either axis, then marks the root's s0 with b = true.
     */
    fun collectMatchConstraints(rootNode: b0.h_2) {
        val `collection` = first as ArrayList<b0.g_2?>

        `collection`.clear()
        val childrenCount = rootNode.q0.size
        for (index1 in 0..<childrenCount) {
            val constraintWidget = rootNode.q0.get(index1) as b0.g_2
            val flag1 = constraintWidget.T[0] === b0.f_2.MATCH_CONSTRAINT
            val flag2 = constraintWidget.T[1] === b0.f_2.MATCH_CONSTRAINT
            if (flag1 || flag2) {
                `collection`.add(constraintWidget)
            }
        }
        rootNode.s0.b = true
    }

    /**
     * Asks the paint whether it can draw the characters in [start, end) and caches the answer
     * in the metadata's flags; returns true when the glyph exists.
     */
    fun checkEmojiGlyph(
        charSequence: CharSequence,
        start: Int, end: Int,
        emojiMetadata: r1.u_2
    ): Boolean {
        // Bits 0-1 of c cache the answer (0 unknown, 1 missing, 2 present); bit 4 is kept, so each
        // sequence reaches the paint at most once.
        if ((emojiMetadata.c and 3) == 0) {
            val glyphChecker = third as r1.c_2
            val metadata = emojiMetadata.b()
            val offset = metadata.a(8)
            if (offset != 0) {
                (metadata.d as ByteBuffer).getShort(offset + metadata.a)
            }
            // The shared builder is created lazily and cleared before use so no text from an
            // earlier check remains.
            val builderHolder = r1.c_2.b
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val builder = builderHolder.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) {
                builder.append(charSequence[index])
            }
            val hasGlyph = glyphChecker.a.hasGlyph(builder.toString())
            val flags = emojiMetadata.c and 4
            // Example: c = 4 with a glyph becomes 6, and 6 & 3 == 2 returns true; without a glyph
            // it becomes 5 and returns false.
            emojiMetadata.c = if (hasGlyph) flags or 2 else flags or 1
        }
        return (emojiMetadata.c and 3) == 2
    }

    /**
     * Kind 27: the routing listener is bound to the current thread's Looper, and the !! throws if
     * that thread has none.
     */
    constructor(buffer: AudioTrack, listener: r2.e_2) : this(27) {
        this.first = buffer
        this.second = listener
        this.third = r2.t_2(this)
        val handler = Handler(Looper.myLooper()!!)
        buffer.addOnRoutingChangedListener(this.third as r2.t_2, handler)
    }

    constructor(source: n4.j1_2) : this(24) {
        this.third = source
        this.first = o4.i_2(this)
    }

    constructor(context: Context, attrs: TypedArray) : this(25) {
        this.first = context
        this.second = attrs
    }

    /**
     * Kind 20: second and third start as the same empty node; toString walks the chain from
     * second's c and prints first as the name.
     */
    constructor(message: String) : this(20) {
        this.first = message
        this.second = o4.p0(11)
        this.third = this.second
    }

    /**
     * Kind 21: the output array matches the format list in length and starts filled with null
     * until populateCaptions fills it.
     */
    constructor(closedCaptionFormats: List<*>) : this(21) {
        this.first = closedCaptionFormats
        this.second = arrayOfNulls<d3.i0_2>(closedCaptionFormats.size)
        this.third = androidx.recyclerview.widget.b_2(a4.h_2(this, 20))
    }

    override fun f(): y11 {
        return y11.IS_DEVICE_HELD
    }

    // Reports whether the device is held, waiting for an accelerometer reading when the flag allows it.
    override suspend fun s(): q01 {
        // Requires kind 6. Every early exit below returns the same empty result, so callers cannot
        // tell why no reading was taken.
        val flagsStore = this.first as ex0
        val shouldWaitForDeviceHeld =
            flagsStore.a("gads:is_device_held:enabled", false, br.`a$12`) as Boolean
        if (!shouldWaitForDeviceHeld) {
            return q01(op1(null))
        }

        val sharedSettingsDataStore = this.second as zd3
        val isDeviceHeld = sharedSettingsDataStore.b() as Boolean
        if (isDeviceHeld) {
            return q01(op1(null))
        }

        val sensorManager = this.third as SensorManager?
        if (sensorManager == null) {
            return q01(op1(null))
        }

        val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometerSensor == null) {
            return q01(op1(null))
        }

        // Suspends until the listener resumes the continuation; the cancellation hook is installed
        // before registering so a cancel during registration is still handled.
        val result = suspendCancellableCoroutine<Boolean?> { continuation ->
            val listener = rp1(this, continuation)
            continuation.invokeOnCancellation(gm2(2, this, listener))

            val manager = this.third as SensorManager?
            if ((manager == null || !manager.registerListener(
                    listener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_GAME,
                )) && continuation.isActive
            ) {
                continuation.resume(null)
            }
        }
        return q01(op1(result))
    }

    override fun toString(): String {
        // Only kind 20 gets the custom format; every other kind falls back to the default Object
        // text.
        if (this.kind != 20) {
            return super.toString()
        } else {
            // Prints as name{v1, v2}; for example name "Foo" with values 3 and null gives "Foo{3,
            // null}".
            val sb = StringBuilder((32))
            sb.append((this.first as String?))
            sb.append('{')
            var current: o4.p0? = (this.second as o4.p0).c as o4.p0?
            var separator = ""
            while (current != null) {
                val value: Any? = current.b
                sb.append(separator)
                if (value != null && value.javaClass.isArray) {
                    // Wrapping the array once lets deepToString handle primitive and nested
                    // arrays; the outer brackets are cut off, so intArrayOf(1, 2) gives "[[1, 2]]"
                    // and appends "[1, 2]".
                    val arrayString = Arrays.deepToString(arrayOf<Any?>(value))
                    sb.append(arrayString, 1, arrayString.length - 1)
                } else {
                    sb.append(value)
                }
                current = current.c as o4.p0?
                separator = ", "
            }
            sb.append('}')
            return sb.toString()
        }
    }

    constructor(context: Context, locationManager: LocationManager) : this(19) {
        this.third = j.l0_2()
        this.first = context
        this.second = locationManager
    }

    /**
     * Kind 9: first is the match-constraint list, second the reused measure object and third the
     * root widget.
     */
    constructor(root: b0.h_2) : this(9) {
        this.first = ArrayList<Any?>()
        this.second = c0.b_2()
        this.third = root
    }

    /**
     * Kind 26: each default-style emoji is run through findEmojiMatches with a limit of 1 and
     * glyph checks off, using a callback built from the emoji's string.
     */
    constructor(
        metadataRepo: r1.r_2,
        spanFactory: a9.e0_2,
        glyphChecker: r1.c_2,
        defaultStyleEmojis: Set<*>
    ) : this(26) {
        this.first = spanFactory
        this.second = metadataRepo
        this.third = glyphChecker
        if (!defaultStyleEmojis.isEmpty()) {
            for (codePoints in defaultStyleEmojis as Set<IntArray>) {
                val emoji = String(codePoints, 0, codePoints.size)
                val callback = db.o_2(emoji)
                findEmojiMatches(emoji, 0, emoji.length, 1, true, callback)
            }
        }
    }

    /**
     * Checks run in order: parameters and key material present, key length equal to parameters.a,
     * and an ID in third exactly when parameters.a() says one is required. Example: parameters.a
     * of 32 with a 16-byte key throws "Key size mismatch".
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): ac.a_2 {
        if ((this.first as ac.f_2?) == null || (this.second as a7.a_2?) == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val parameters = (this.first as ac.f_2?)!!
        val keyBytes = this.second as a7.a_2?
        if (parameters.a != (keyBytes!!.b as ic.a_2).a.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (parameters.a() && (this.third as Int?) == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!parameters.a() && (this.third as Int?) != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        // The prefix depends on the variant: e uses the shared zb.e0_2.a value, d and c build one
        // with a(id), b builds one with b(id), and any other variant is a programming error.
        val outputPrefixType = parameters.c
        val partialKeyAccess: ic.a_2 =
            if (outputPrefixType == ac.e_2.e) {
                zb.e0_2.a
            } else if (outputPrefixType == ac.e_2.d || outputPrefixType == ac.e_2.c) {
                zb.e0_2.a(this.third as Int?)
            } else if (outputPrefixType == ac.e_2.b) {
                zb.e0_2.b(this.third as Int?)
            } else {
                throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + parameters.c)
            }
        return ac.a_2(parameters, keyBytes, partialKeyAccess, this.third as Int?)
    }

    /**
     * Same validation and prefix selection as buildAesCmacKey, applied to HMAC parameters and
     * their variant constants.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): ac.j_2 {
        if ((this.first as ac.n_2?) == null || (this.second as a7.a_2?) == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val parameters = (this.first as ac.n_2?)!!

        val keyBytes = this.second as a7.a_2?
        if (parameters.a != (keyBytes!!.b as ic.a_2).a.size) {
            throw GeneralSecurityException("Key size mismatch")
        }

        if (parameters.a() && (this.third as Int?) == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }

        if (!parameters.a() && (this.third as Int?) != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefixType = parameters.c
        val partialKeyAccess: ic.a_2 =
            if (outputPrefixType == ac.m_2.e) {
                zb.e0_2.a
            } else if (outputPrefixType == ac.m_2.d || outputPrefixType == ac.m_2.c) {
                zb.e0_2.a(this.third as Int?)
            } else if (outputPrefixType == ac.m_2.b) {
                zb.e0_2.b(this.third as Int?)
            } else {
                throw IllegalStateException("Unknown HmacParameters.Variant: " + parameters.c)
            }
        return ac.j_2(parameters, keyBytes, partialKeyAccess, this.third as Int?)
    }

    /**
     * The modulus must be present and its bit length must equal parameters.a; for example a
     * 2048-bit modulus with parameters for 3072 throws. The ID rule and prefix mapping match the
     * other builders.
     */
    @Throws(GeneralSecurityException::class)
    fun buildRsaKey(): fc.w_2 {
        if ((this.first as fc.u_2?) == null) {
            throw GeneralSecurityException("Cannot build without parameters")
        } else if ((this.second as BigInteger?) == null) {
            throw GeneralSecurityException("Cannot build without modulus")
        } else {
            val modulus = this.second as BigInteger?
            val modulusSizeBits = modulus!!.bitLength()
            val parameters = this.first as fc.u_2
            val expectedSizeBits = parameters.a
            if (modulusSizeBits != expectedSizeBits) {
                throw GeneralSecurityException(
                    dramerex.h_2.l(
                        "Got modulus size ", modulusSizeBits, expectedSizeBits,
                        ", but parameters requires modulus size "
                    )
                )
            } else if (parameters.a() && (this.third as Int?) == null) {
                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
            } else if (!parameters.a() && (this.third as Int?) != null) {
                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
            } else {
                val outputPrefixType = parameters.c
                val partialKeyAccess: ic.a_2 =
                    if (outputPrefixType == fc.t_2.e) {
                        zb.e0_2.a
                    } else if (outputPrefixType == fc.t_2.d || outputPrefixType == fc.t_2.c) {
                        zb.e0_2.a(this.third as Int?)
                    } else if (outputPrefixType == fc.t_2.b) {
                        zb.e0_2.b(this.third as Int?)
                    } else {
                        throw IllegalStateException("Unknown RsaSsaPkcs1Parameters.Variant: " + parameters.c)
                    }
                return fc.w_2(
                    this.first as fc.u_2,
                    this.second as BigInteger?,
                    partialKeyAccess,
                    this.third as Int?,
                )
            }
        }
    }

    /**
     * Like the AES-CMAC builder, but the variant comes from parameters.d and maps one constant
     * each: m to the shared value, l to a(id), k to b(id).
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesEaxKey(): rb.k {
        if ((this.first as rb.m_2?) == null || (this.second as a7.a_2?) == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val parameters = (this.first as rb.m_2?)!!
        val keyBytes = this.second as a7.a_2?
        if (parameters.a != (keyBytes!!.b as ic.a_2).a.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (parameters.a() && (this.third as Int?) == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!parameters.a() && (this.third as Int?) != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefixType = parameters.d
        val partialKeyAccess: ic.a_2 =
            if (outputPrefixType == rb.i_2.m) {
                zb.e0_2.a
            } else if (outputPrefixType == rb.i_2.l) {
                zb.e0_2.a(this.third as Int?)
            } else if (outputPrefixType == rb.i_2.k) {
                zb.e0_2.b(this.third as Int?)
            } else {
                throw IllegalStateException("Unknown AesEaxParameters.Variant: " + parameters.d)
            }
        return rb.k(parameters, keyBytes, partialKeyAccess, this.third as Int?)
    }

    /**
     * Same checks as the EAX builder; the variant is parameters.b and its three constants s, r and
     * q map the same way.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): rb.q_2 {
        if ((this.first as rb.s?) == null || (this.second as a7.a_2?) == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val parameters = (this.first as rb.s?)!!
        val keyBytes = this.second as a7.a_2?
        if (parameters.a != (keyBytes!!.b as ic.a_2).a.size) {
            throw GeneralSecurityException("Key size mismatch")
        }

        if (parameters.a() && (this.third as Int?) == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }

        if (!parameters.a() && (this.third as Int?) != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }

        val outputPrefixType = parameters.b
        val partialKeyAccess: ic.a_2 =
            if (outputPrefixType == rb.i_2.s) {
                zb.e0_2.a
            } else if (outputPrefixType == rb.i_2.r) {
                zb.e0_2.a(this.third as Int?)
            } else if (outputPrefixType == rb.i_2.q) {
                zb.e0_2.b(this.third as Int?)
            } else {
                throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + parameters.b)
            }
        return rb.q_2(parameters, keyBytes, partialKeyAccess, this.third as Int?)
    }

    /**
     * Requires kind 25. A zero resource ID, meaning no reference, or a restricted Context gives
     * null; the TypedValue in third is created once and reused across calls.
     */
    fun loadFont(index: Int, search: Int, reportLoader: p.k0): Typeface? {
        val hashMapConstraintRefs: TypedArray = (this.second as TypedArray?)!!
        val resIdWithZeroReset: Int = hashMapConstraintRefs.getResourceId(index, 0)
        if (resIdWithZeroReset != 0) {
            if ((this.third as TypedValue?) == null) {
                third = TypedValue()
            }
            val context: Context = (this.first as Context)
            val typedValue: TypedValue = this.third as TypedValue
            if (!context.isRestricted) {
                val tf: Typeface? = l0.k.b(context, resIdWithZeroReset, typedValue, search, reportLoader, true, false)
                return tf
            }
        }
        return null
    }

    /**
     * Scans [start, end) code point by code point through the metadata tree from second. State 1
     * drops the candidate, state 2 extends it and state 3 ends a match, which goes to the
     * processor until maxEmojiCount matches or the processor returns false. start must be a valid
     * index even when start equals end.
     */
    fun findEmojiMatches(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        ignoreGlyph: Boolean,
        processor: r1.m_2
    ): Any? {
        val collector = r1.n_2((second as r1.r_2).d as r1.q_2)
        var lastEndIndex = start
        var current = Character.codePointAt(charSequence, lastEndIndex)
        var emojiCount = 0
        var shouldContinue = true
        var currentEmojiStart = start
        outer@ while (true) {
            currentEmojiStart = lastEndIndex
            // The inner loop advances within one candidate; leaving it for the outer loop starts a
            // new candidate at lastEndIndex.
            inner@ while (lastEndIndex < end && emojiCount < maxEmojiCount && shouldContinue) {
                val children = collector.c.a
                val metadata = if (children == null) null else children.get(current) as r1.q_2?

                val nextState: Int
                if (collector.a != 2) {
                    if (metadata == null) {
                        collector.a()
                        nextState = 1
                    } else {
                        collector.a = 2
                        collector.c = metadata
                        collector.f = 1
                        nextState = 2
                    }
                } else if (metadata != null) {
                    collector.c = metadata
                    collector.f++
                    nextState = 2
                } else if (current == 65038) {
                    // TEXT_VS_SELECTED
                    collector.a()
                    nextState = 1
                } else if (current != 65039) {
                    val matched = collector.c
                    if (matched.b != null) {
                        // A single code point counts as a match only when collector.b() accepts
                        // it; longer sequences with a terminal node always count.
                        if (collector.f == 1) {
                            if (!collector.b()) {
                                collector.a()
                                nextState = 1
                            } else {
                                collector.d = collector.c
                                collector.a()
                                nextState = 3
                            }
                        } else {
                            collector.d = matched
                            collector.a()
                            nextState = 3
                        }
                    } else {
                        collector.a()
                        nextState = 1
                    }
                } else {
                    nextState = 2
                }

                // e records the last code point seen, whichever branch was taken.
                collector.e = current
                if (nextState == 1) {
                    // No match: restart one code point after the candidate's start
                    lastEndIndex = Character.charCount(Character.codePointAt(charSequence, currentEmojiStart)) + currentEmojiStart
                    if (lastEndIndex < end) {
                        current = Character.codePointAt(charSequence, lastEndIndex)
                    }
                    continue@outer
                } else if (nextState == 2) {
                    // Include the whole emoji
                    lastEndIndex += Character.charCount(current)
                    if (lastEndIndex < end) {
                        current = Character.codePointAt(charSequence, lastEndIndex)
                    }
                    continue@inner
                } else {
                    // Unless ignoreGlyph is set, a match the font can already draw is skipped and
                    // not passed to the processor.
                    if (!ignoreGlyph &&
                        checkEmojiGlyph(charSequence, currentEmojiStart, lastEndIndex, collector.d.b)) {
                        continue@outer
                    }
                    shouldContinue =
                        processor.c(charSequence, currentEmojiStart, lastEndIndex, collector.d.b)
                    emojiCount++
                    continue@outer
                }
            }
            break
        }
        // Text can end inside a match still in state 2; it is flushed once under the same rules as
        // state 3, using c since d was never set for it.
        if (collector.a == 2 &&
            collector.c.b != null &&
            (collector.f > 1 || collector.b()) &&
            emojiCount < maxEmojiCount &&
            shouldContinue &&
            (ignoreGlyph || !checkEmojiGlyph(charSequence, currentEmojiStart, lastEndIndex, collector.c.b))) {
            processor.c(charSequence, currentEmojiStart, lastEndIndex, collector.c.b)
        }
        // The processor builds the result, so the return type depends on the processor passed in.
        return processor.getResult()
    }

}
