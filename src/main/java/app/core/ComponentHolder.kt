/*
 * Carries five untyped slots plus an integer kind, and each constructor fills the slots for one
 * role: a keyed state map with observers, a service connection that hands one reply to a blocking
 * queue, a lazily built ViewModel, a timed cue track, an HTTP request builder, a media browser
 * service wrapper, a shared singleton and an inflated bottom-sheet view. Every method casts the
 * slots to the types its role expects, so a method called on an instance built by a different
 * constructor fails with a ClassCastException or reads null. The kind value only chooses branches
 * in toString and getRoot.
 */
package app.core

import dramerex.bk_2
import dramerex.er0
import dramerex.fh_2
import dramerex.h_2
import dramerex.lz0
import dramerex.np1
import dramerex.qm_2
import dramerex.rz0
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.os.Parcel
import android.os.Parcelable
import android.service.media.MediaBrowserService
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.b1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.z0_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.firebase_auth_api.zzah
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.zenvavio.prayertime.R
import e7.m_2
import e7.r_2
import g4.g_2
import app.network.n_2
import im.g0_2
import im.j0_2
import im.w_2
import im.x_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.LinkedBlockingQueue
import app.support.i_2
import kotlin.jvm.internal.l
import l2.e0_2
import rc.p_2
import s6.m0_2
import collections.t_2
import yl.c0_2
import yl.q0

/**
 * The kind value is kept as given. Only toString (kind 9) and getRoot (4, 5, 14, 15) branch on it.
 */
class ComponentHolder(
    @JvmField var kind: Int
) : com.google.android.gms.common.internal.b_2, com.google.android.gms.common.internal.c_2, wk.d_2,
    b7.e_2, u5.a_2, a4.e_2, rc.c_2 {

    /**
     * The first slot. Depending on the constructor it holds a state map, a connection client, a
     * class reference, a cue configuration, a tag map or the root view.
     */
    @JvmField
    var holder: Any? = null
    @JvmField
    var payload: Any? = null
    @JvmField
    var key: Any? = null
    @JvmField
    var source: Any? = null
    @JvmField
    var sink: Any? = null

    /**
     * Stores the five slots exactly as passed. getInstance and inflateBookmarkSheet use this
     * constructor, and the slot order decides what getRoot and h later read.
     */
    constructor(holder: Any?, payload: Any?, key: Any?, source: Any?, sink: Any?, kind: Int) : this(kind) {
        this.holder = holder
        this.payload = payload
        this.key = key
        this.source = source
        this.sink = sink
    }

    /**
     * The flag is ignored, and every slot stays null.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(flag: Boolean) : this(8)

    /**
     * Sets up the keyed-state role used by set: holder receives the result of xk.y_2.S on the
     * initial values, key and source start as empty observer maps keyed by name, and sink is an
     * AppModuleSaved tied to this instance.
     */
    constructor(initialState: Map<String, Any?>) : this(0) {
        holder = xk.y_2.S(initialState)
        payload = LinkedHashMap<String, Any?>()
        key = LinkedHashMap<String, Any?>()
        source = LinkedHashMap<String, Any?>()
        sink = AppModuleSaved(this, 0)
    }

    /**
     * Builds four collaborators from the application context rather than the passed context, with
     * the same logging flag. The three i6.a_2 objects differ only in their last argument (0, 1,
     * 2).
     */
    constructor(context: Context, isLoggingEnabled: i_2) : this(7) {
        val payload = i6.a_2(context.applicationContext, isLoggingEnabled, 0)
        val key = i6.a_2(context.applicationContext, isLoggingEnabled, 1)
        val source = i6.g_2(context.applicationContext, isLoggingEnabled)
        val sink = i6.a_2(context.applicationContext, isLoggingEnabled, 2)
        this.holder = context
        this.payload = payload
        this.key = key
        this.source = source
        this.sink = sink
    }

    /**
     * Layout read by getValue: holder is the ViewModel class, payload produces the store, key
     * produces the factory and source produces the extras. sink stays null until the first
     * getValue call caches the model.
     */
    constructor(
        tokenAutoRefresh: kotlin.jvm.internal.e_2,
        skipCaptchaEnabled: kl.a_2,
        enforcementState: kl.a_2,
        phoneEnabledState: kl.a_2
    ) : this(2) {
        this.holder = tokenAutoRefresh
        this.payload = skipCaptchaEnabled as l
        this.key = enforcementState
        this.source = phoneEnabledState as l
    }

    /**
     * Layout read by a, d, g and f: holder is the configuration, key an unmodifiable view of the
     * listener map, source the per-region styles, sink the base64 image cache and payload the
     * sorted cue times.
     */
    constructor(
        config: g4.c_2,
        listenersMap: HashMap<*, *>,
        data: HashMap<*, *>,
        notData: HashMap<*, *>
    ) : this(6) {
        this.holder = config
        this.source = data
        this.sink = notData
        this.key = Collections.unmodifiableMap(listenersMap)
        // config.d fills a TreeSet, so the times come out ascending with duplicates dropped. For
        // example, additions of 500, 0, 500 and 1200 give [0, 500, 1200].
        val subInSet = TreeSet<Long>()
        config.d(subInSet, false)
        val dardaSubIns = LongArray(subInSet.size)
        var i = 0
        for (subIn in subInSet) {
            dardaSubIns[i++] = subIn
        }
        payload = dardaSubIns
    }

    /**
     * The order matters. The thread must be started before its looper is handed to the client, and
     * the queue must exist before connecting, because the callbacks put their result into it.
     */
    constructor(context: Context, token: String, pn: String) : this(1) {
        payload = token
        key = pn
        val thread = HandlerThread("GassClient")
        sink = thread
        thread.start()
        // This instance is passed twice, as the connected and the failed callback, so onConnected,
        // onConnectionSuspended and onConnectionFailed below receive the outcome.
        val client = lz0(9200000, context, thread.looper, this, this)
        holder = client
        source = LinkedBlockingQueue<Any?>()
        client.checkAvailabilityAndConnect()
    }

    /**
     * source and sink both refer to the same service. getCurrentBrowserInfo reads source and
     * onCreate reads sink. holder starts as an empty list.
     */
    constructor(service: o4.v_2) : this(10) {
        sink = service
        kind = 10
        source = service
        holder = ArrayList<Any?>()
    }

    /**
     * Looks up the timestamp in the ascending cue times through e0_2.a. A returned index equal to
     * the array size means no entry is left, which is reported as -1.
     */
    override fun a(timestamp: Long): Int {
        val dardaSubIns = payload as LongArray
        val result = e0_2.a(dardaSubIns, timestamp, false)
        return if (result < dardaSubIns.size) result else -1
    }

    override fun d(index: Int): Long {
        return (payload as LongArray)[index]
    }

    /**
     * Together with d, lets a caller walk every cue time in order, from d(0) to d(g() - 1).
     */
    override fun g(): Int = (payload as LongArray).size

    /**
     * Gathers everything due at timeUs. The configuration fills a list of image pairs (region,
     * image id) and a map of text sections. Each image is decoded into a cue, then each text
     * section is cleaned and styled from its region before being built.
     */
    override fun f(timeUs: Long): List<k2.b_2> {
        val config = holder as g4.c_2
        val listenerMap = this.key as Map<*, *>
        val markVisuals = this.source as HashMap<*, *>
        val cacheImg = this.sink as HashMap<*, *>
        val bitmapsToDraw = ArrayList<Pair<*, *>>()
        config.g(timeUs, config.h, bitmapsToDraw)
        val sectionsToDraw = TreeMap<Any, Any>()
        config.i(timeUs, false, config.h, sectionsToDraw)
        config.h(timeUs, listenerMap, markVisuals, config.h, sectionsToDraw)
        val list = ArrayList<k2.b_2>()
        for (bitmapToDraw in bitmapsToDraw) {
            // An image whose id has no cached base64 string is skipped, so the result can hold
            // fewer images than the configuration listed.
            val base64 = cacheImg[bitmapToDraw.second] as String? ?: continue
            val decodeString = Base64.decode(base64, 0)
            val bitmapListing = BitmapFactory.decodeByteArray(decodeString, 0, decodeString.size)
            // Region styles are looked up by the pair's first element. A region id absent from the
            // map makes the cast fail only when the item's fields are read.
            val item = markVisuals[bitmapToDraw.first] as g_2
            val withBitMap = k2.b_2(
                null, null, null, bitmapListing, item.c, 0, item.e, item.b, 0, Int.MIN_VALUE,
                -3.4028235E38f, item.f, item.g, false, -16777216, item.j, 0.0f, 0
            )
            list.add(withBitMap)
        }
        for (entry in sectionsToDraw.entries) {
            val item = markVisuals[entry.key] as g_2
            val value = entry.value as k2.a_2
            val builder = value.a as SpannableStringBuilder
            // Strip marker spans, collapse runs of spaces and trim spaces around line breaks
            for (span in builder.getSpans(0, builder.length, g4.a_2::class.java)) {
                builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), "")
            }
            // delete(i, i + extra) removes the current space and the extra minus one spaces after
            // it, so one space is left in each run. For "a   b", i = 1 and extra = 2, delete(1, 3)
            // leaves "a b".
            var i = 0
            while (i < builder.length) {
                if (builder[i] == ' ') {
                    val start = i + 1
                    var end = start
                    while (end < builder.length && builder[end] == ' ') {
                        end++
                    }
                    val extraSpaces = end - start
                    if (extraSpaces > 0) {
                        builder.delete(i, extraSpaces + i)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[0] == ' ') {
                builder.delete(0, 1)
            }
            i = 0
            // Each pass removes a single character, which works because the runs were already
            // collapsed to one space. A worked case: "  Hi   there \n  you " becomes " Hi there \n
            // you ", then "Hi there \n you ", then "Hi there \nyou", and finally "Hi there\nyou".
            while (i < builder.length - 1) {
                if (builder[i] == '\n') {
                    val next = i + 1
                    if (builder[next] == ' ') {
                        builder.delete(next, i + 2)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                builder.delete(builder.length - 1, builder.length)
            }
            i = 0
            while (i < builder.length - 1) {
                if (builder[i] == ' ') {
                    val next = i + 1
                    if (builder[next] == '\n') {
                        builder.delete(i, next)
                    }
                }
                i++
            }
            if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                builder.delete(builder.length - 1, builder.length)
            }
            // Styling is copied only after the text is final, so the built cue carries the
            // region's position and size values.
            value.e = item.c
            value.f = item.d
            value.g = item.e
            value.h = item.b
            value.l = item.f
            value.k = item.i
            value.j = item.h
            value.p = item.j
            list.add(value.a())
        }
        return list
    }

    /**
     * Starts a request builder with method GET, an empty tag map in holder and a fresh header
     * collection in source. The url in payload stays null until setUrl is called.
     */
    constructor() : this(8) {
        holder = mutableMapOf<String, String?>()
        key = "GET"
        source = n_2()
    }

    fun addHeader(name: String, value: String) {
        (source as n_2).a(name, value)
    }

    /**
     * Validates the name and value through db.y_2, then drops every existing value for the name
     * before adding the new one. addHeader, by contrast, keeps earlier values.
     */
    fun setHeader(name: String, value: String) {
        val headers = source as n_2
        db.y_2.d(name)
        db.y_2.f(value, name)
        headers.g(name)
        headers.c(name, value)
    }

    fun setUrl(url: String) {
        val finalUrl = when {
            url.startsWith("ws:", true) -> "http:" + url.substring(3)
            url.startsWith("wss:", true) -> "https:" + url.substring(4)
            else -> url
        }

        val builder = w_2(0)
        builder.f(null, finalUrl)
        payload = builder.b()
    }

    /**
     * An empty method is rejected. A null body is rejected for POST, PUT, PATCH, PROPPATCH and
     * REPORT. A non-null body is accepted only when k6.f_2.B returns true for the method. Any
     * failed check throws IllegalArgumentException.
     */
    fun setMethod(method: String, body: j0_2?) {
        require(method.isNotEmpty()) { "method.isEmpty() == true" }
        if (body == null) {
            require(method != "POST" && method != "PUT" && method != "PATCH" && method != "PROPPATCH" && method != "REPORT") { "method $method must have a request body." }
        } else {
            require(k6.f_2.B(method)) { "method $method must not have a request body." }
        }
        key = method
        sink = body
    }

    /**
     * setUrl must run first, or this throws IllegalStateException. The headers are built from the
     * collection at call time.
     */
    fun buildRequest(): g0_2 {
        val url = payload as x_2?
            ?: throw IllegalStateException("url == null")
        val method = key as String
        val headers = (source as n_2).e()
        val body = sink as j0_2?
        val map = holder as LinkedHashMap<*, *>
        // Tags are copied into an unmodifiable map, so later tag calls on this builder do not
        // reach a request already built. An empty tag map uses t_2.a instead.
        return g0_2(
            url,
            method,
            headers,
            body,
            if (map.isEmpty()) t_2.a else Collections.unmodifiableMap(LinkedHashMap(map))
        )
    }

    /**
     * Looks up a converter for the object's runtime class, or for a null class when obj is null.
     * It throws IllegalArgumentException naming the type when none matches.
     */
    fun getInstantConverter(obj: Any?): `in`.f_2 {
        return (holder as `in`.d_2).b(obj?.javaClass) as `in`.f_2?
            ?: throw IllegalArgumentException(
                "No instant converter found for type: " + (if (obj == null) "null" else obj.javaClass.name)
            )
    }

    fun getPartialConverter(obj: Any?): `in`.j_2 {
        return (payload as `in`.d_2).b(obj?.javaClass) as `in`.j_2?
            ?: throw IllegalArgumentException(
                "No partial converter found for type: " + (if (obj == null) "null" else obj.javaClass.name)
            )
    }

    /**
     * Valid only while the service's current connection field is set. Otherwise it throws
     * IllegalStateException.
     */
    fun getCurrentBrowserInfo(): o4.r0 {
        val connection = (source as o4.v_2).f
            ?: throw IllegalStateException("This should be called inside of onGetRoot, onLoadChildren, onLoadItem, onSearch, or onCustomAction methods")
        return connection.d
    }

    /**
     * Wraps the service held in sink and keeps the wrapper in payload, creating it before calling
     * its onCreate.
     */
    fun onCreate() {
        val service: MediaBrowserService = o4.p_2(this, sink as o4.v_2)
        payload = service
        service.onCreate()
    }

    /**
     * Builds one event from the name, the two runtime readings, and the payload bytes produced by
     * the transformer together with the encoding. It then submits delivery and the callback to the
     * scheduler's executor, so the call returns before the event is handled.
     */
    fun schedule(event: b7.a_2, callback: b7.g_2) {
        val runtime = sink as r_2
        val transportContext = holder as e7.j_2
        val name = payload as String
        // A missing transformer throws NullPointerException here, before any event is built or
        // submitted.
        val transformer = source as b7.d_2? ?: throw NullPointerException("Null transformer")
        val encoding = key as b7.b_2
        val scheduler = runtime.c
        val eventContext = transportContext.b(event.b)
        val eventBuilder = e7.h_2()
        eventBuilder.h = HashMap()
        eventBuilder.f = runtime.a.h()
        eventBuilder.g = runtime.b.h()
        eventBuilder.a = name
        eventBuilder.e = m_2(encoding, transformer.apply(event.a) as ByteArray)
        eventBuilder.c = null
        val builtEvent = eventBuilder.c()
        val defaultScheduler = scheduler as j7.a_2
        defaultScheduler.b.execute(c6.g_2(defaultScheduler, eventContext, callback, builtEvent, 1))
    }

    /**
     * Stores the value under the key, then pushes it to the observer registered under that key in
     * each of the two observer maps. Keys with no observer are only stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun set(value: Any?, key: String) {
        (holder as LinkedHashMap<String, Any?>).put(key, value)
        val liveData = (this.key as LinkedHashMap<*, *>)[key] as c0_2?
        if (liveData != null) {
            (liveData as q0).g(value)
        }
        val flow = (source as LinkedHashMap<*, *>)[key] as c0_2?
        if (flow != null) {
            (flow as q0).g(value)
        }
    }

    /**
     * A null tag removes the entry for that type. Otherwise the tag is cast to the type, so a
     * mismatch throws ClassCastException, and then stored. An empty holder map is first replaced
     * by a fresh LinkedHashMap.
     */
    @Suppress("UNCHECKED_CAST")
    fun tag(type: Class<*>, tag: Any?) {
        if (tag == null) {
            (holder as LinkedHashMap<Any?, Any?>).remove(type)
            return
        }
        if ((holder as LinkedHashMap<*, *>).isEmpty()) {
            holder = LinkedHashMap<Any?, Any?>()
        }
        val tags = holder as LinkedHashMap<Any?, Any?>
        val cast = type.cast(tag)!!
        tags[type] = cast
    }

    /**
     * Returns a cached configuration task for the tenant key, or starts a new fetch. When zzah.zzc
     * accepts the key, the key is replaced by "*".
     */
    @Suppress("UNCHECKED_CAST")
    fun loadRecaptchaTask(configKey: String?, forceRefresh: Boolean, action: RecaptchaAction?): Task<*> {
        val tasks = holder as HashMap<String?, Task<Any?>>
        var tenantKey = configKey
        var lookupKey: String? = "*"
        if (zzah.zzc(tenantKey)) {
            tenantKey = "*"
        }
        var task = tasks[tenantKey]
        // On a miss or a forced refresh, the lookup key becomes the tenant key unless zzah.zzc
        // accepts it, and it stays "*" otherwise. Without a forced refresh, the cache is checked
        // once more under that key.
        if (forceRefresh || task == null) {
            if (!zzah.zzc(tenantKey)) {
                lookupKey = tenantKey
            }
            if (!forceRefresh) {
                task = tasks[lookupKey]
            }
            // The new task fetches through the auth instance and continues with a zb.r0 that holds
            // this holder and the lookup key. The returned task is not put into the map by this
            // method.
            if (forceRefresh || task == null) {
                val auth = source as FirebaseAuth
                task = auth.e.zza(auth.i, "RECAPTCHA_ENTERPRISE")
                    .continueWithTask(zb.r0(15, this, lookupKey)) as Task<Any?>
            }
        }
        // Every path, whether cached or new, chains ln.h_2 with the requested action.
        return task!!.continueWithTask(ln.h_2(action))
    }

    override fun toString(): String {
        return when (kind) {
            // Reports the number of entries in the converter arrays held in each of the five
            // slots, in the order instant, partial, duration, period, interval.
            9 -> h_2.q(
                StringBuilder("ConverterManager[").append(((holder as `in`.d_2).a as Array<`in`.b_2>).size)
                    .append(" instant,").append(((payload as `in`.d_2).a as Array<`in`.b_2>).size).append(" partial,")
                    .append(((key as `in`.d_2).a as Array<`in`.b_2>).size).append(" duration,")
                    .append(((source as `in`.d_2).a as Array<`in`.b_2>).size).append(" period,"),
                ((sink as `in`.d_2).a as Array<`in`.b_2>).size, " interval]"
            )

            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var sharedInstance: ComponentHolder? = null

        /**
         * Creates the kind-11 shared instance only when none exists and create is true. Otherwise
         * it returns the existing instance, or null.
         */
        @JvmStatic
        fun getInstance(create: Boolean): ComponentHolder? {
            if (sharedInstance == null && create) {
                sharedInstance = ComponentHolder(
                    holder = o6.f_2.START,
                    payload = o6.f_2.START,
                    key = o6.f_2.END,
                    source = o6.f_2.START,
                    sink = o6.f_2.START,
                    kind = 11
                )
            }
            return sharedInstance
        }

        /**
         * Looks up each required child in order and updates missingId before each lookup. The
         * first missing child therefore names itself in the thrown NullPointerException. The icon
         * and the folder label are checked but not stored.
         */
        @JvmStatic
        fun inflateBookmarkSheet(
            inflater: LayoutInflater,
            group: ViewGroup
        ): ComponentHolder {
            val view = inflater.inflate(R.layout.bottomsheet_add_bookmark, group, false)
            var missingId = R.id.bookmarkIconImageView
            if ((m0_2.o(view, R.id.bookmarkIconImageView) as ImageView?) != null) {
                missingId = R.id.cancelButton
                val cancelButton = m0_2.o(view, R.id.cancelButton) as MaterialButton?
                if (cancelButton != null) {
                    missingId = R.id.chooseFolderTextView
                    if ((m0_2.o(view, R.id.chooseFolderTextView) as TextView?) != null) {
                        missingId = R.id.createFolderButton
                        val createFolderButton = m0_2.o(view, R.id.createFolderButton) as MaterialButton?
                        if (createFolderButton != null) {
                            missingId = R.id.folderRecyclerView
                            val folderRecyclerView = m0_2.o(view, R.id.folderRecyclerView) as RecyclerView?
                            if (folderRecyclerView != null) {
                                missingId = R.id.saveButton
                                val saveButton = m0_2.o(view, R.id.saveButton) as MaterialButton?
                                if (saveButton != null) {
                                    // Slot order: root in holder, cancel in payload, create-folder
                                    // in key, list in source, save in sink. Kind 15 makes getRoot
                                    // return the ConstraintLayout.
                                    return ComponentHolder(
                                        view as ConstraintLayout,
                                        cancelButton,
                                        createFolderButton,
                                        folderRecyclerView,
                                        saveButton,
                                        15,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    /**
     * Kinds 4 and 5, and any kind not listed, cast holder to NestedScrollView. Kinds 14 and 15
     * cast it to ConstraintLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            4, 5 -> holder as NestedScrollView

            14, 15 -> holder as ConstraintLayout

            else -> holder as NestedScrollView
        }
    }

    /**
     * The first call runs the three producers, builds the provider and caches the model in sink.
     * Later calls return the cached model without running the producers again.
     */
    override fun getValue(): Any? {
        val cached = sink as z0_2?
        if (cached == null) {
            val store = (payload as l as kl.a_2).invoke() as d1_2
            val factory = (key as kl.a_2).invoke() as b1_2
            val extras = (source as l as kl.a_2).invoke() as b2.c_2
            val provider = i_2(store, factory, extras)
            val classReference = holder as kotlin.jvm.internal.e_2
            val className = classReference.b()
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The request key is built from the class's name, so repeated requests for the same
            // class reach the same stored model.
            val viewModel = provider.B(classReference, "androidx.lifecycle.ViewModelProvider.DefaultKey:$className")
            sink = viewModel
            return viewModel
        }
        return cached
    }

    /**
     * Hands the five slots, in order, with the container to the registrar's component factory.
     */
    override fun h(container: ff.f_2): Any {
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            holder as p_2?,
            payload as p_2?,
            key as p_2?,
            source as p_2?,
            sink as p_2?,
            container
        )
    }

    /**
     * Runs once the client connects. If reading the service throws IllegalStateException or
     * DeadObjectException, the service stays null and none of the steps below run.
     */
    override fun onConnected(connectionHint: Bundle?) {
        val resolver = sink as HandlerThread
        @Suppress("UNCHECKED_CAST")
        val responseQueue =
            source as LinkedBlockingQueue<Any?>
        val client = holder as lz0
        var service: qm_2? = null
        try {
            service = client.service as qm_2?
        } catch (e: IllegalStateException) {
        } catch (e: DeadObjectException) {
        }
        if (service != null) {
            try {
                try {
                    val token = payload as String
                    val pn = key as String
                    val binder: hb.a_2 = service as bk_2
                    // The request carries the interface token, the token and pn strings, and a
                    // section header that ck.b_2.l0 closes. Transaction 1 then returns the reply
                    // parcel.
                    val request = Parcel.obtain()
                    request.writeInterfaceToken(binder.c)
                    request.writeInt(1)
                    val headerPosition = ck.b_2.k0(20293, request)
                    ck.b_2.j0(request, 1, 4)
                    request.writeInt(1)
                    ck.b_2.f0(request, 2, token, false)
                    ck.b_2.f0(request, 3, pn, false)
                    ck.b_2.l0(headerPosition, request)
                    val reply = binder.a(1, request)
                    val creator: Parcelable.Creator<rz0> = rz0.CREATOR
                    val rz = (if (reply.readInt() == 0) null else creator.createFromParcel(reply)) as rz0
                    reply.recycle()
                    // When the reply carries only raw bytes in c, they are parsed into b and c is
                    // cleared. A parse failure or NullPointerException is rethrown as
                    // IllegalStateException, which the outer catch turns into the fallback result.
                    if (rz.b == null) {
                        try {
                            rz.b = fh_2.a(rz.c, er0.a())
                            rz.c = null
                        } catch (e: np1) {
                            throw IllegalStateException(e)
                        } catch (e: NullPointerException) {
                            throw IllegalStateException(e)
                        }
                    }
                    rz.a()
                    responseQueue.put(rz.b)
                } catch (t: Throwable) {
                    try {
                        val paramsL = fh_2.D()
                        paramsL.d(32768L)
                        responseQueue.put(paramsL.b() as fh_2)
                    } catch (e: InterruptedException) {
                    }
                }
            } finally {
                // Runs on success and on failure, disconnecting the client and stopping the thread
                // that was started in the constructor.
                if (client.isConnected() || client.isConnecting()) {
                    client.disconnect()
                }
                resolver.quit()
            }
        }
    }

    /**
     * A suspended connection is answered like a failure: the fallback result is queued first, then
     * the connection is released.
     */
    override fun onConnectionSuspended(cause: Int) {
        try {
            @Suppress("UNCHECKED_CAST")
            val responseQueue =
                source as LinkedBlockingQueue<Any?>
            val paramsL = fh_2.D()
            paramsL.d(32768L)
            responseQueue.put(paramsL.b() as fh_2)
        } catch (e: InterruptedException) {
        } finally {
            releaseConnection()
        }
    }

    /**
     * Disconnects only a connected or connecting client, then stops the callback thread. Both
     * onConnectionSuspended and onConnectionFailed call it from their finally blocks.
     */
    private fun releaseConnection() {
        val client = holder as lz0
        if (client.isConnected() || client.isConnecting()) {
            client.disconnect()
        }
        (sink as HandlerThread).quit()
    }

    /**
     * Puts the same fallback result into the queue as a suspension, so a caller waiting on the
     * queue gets a value in this case too.
     */
    override fun onConnectionFailed(result: f8.b_2) {
        try {
            @Suppress("UNCHECKED_CAST")
            val responseQueue =
                source as LinkedBlockingQueue<Any?>
            val paramsL = fh_2.D()
            paramsL.d(32768L)
            responseQueue.put(paramsL.b() as fh_2)
        } catch (e: InterruptedException) {
        } finally {
            releaseConnection()
        }
    }

}
