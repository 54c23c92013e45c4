/*
 * Keeps three untyped slots (`target`, `owner`, `state`) and a `closed` flag, filled differently
 * by each constructor and cast back by the methods for that role. The roles are: a disk-cache
 * entry editor (`openFile`, `commit`, `close`, `release`); a browser-tab intent builder; a DRM
 * license and provisioning poster; an extractor wrapper that caches type-3 tracks; a
 * preference-backed cached string; a key-value map with a single scheduled background write; and a
 * handler-driven playback holder. What `closed` means depends on the role, and calling a method
 * built for another role fails at its cast.
 */
package app.dispatch

import app.measurement.ComponentAdapter
import app.measurement.PreferenceStore

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray

import audio.PlaybackListener
import audio.PlaybackReceiver

import browser.Locales
import browser.OptionsCompat
import browser.SessionCallback
import browser.ShareIdentity

import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService

import datasource.SourceFactory

import diskcache.CacheEntry
import diskcache.DiskCache
import diskcache.GuardedSink

import drm.DrmCallbackException
import drm.LicenseRequest
import drm.ProvisioningRequest

import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink

import files.FileStreams

import http.PostHelper

import jobs.PendingWrite

import keys.KeyValueMap

import media.DrmUuids

import metadata.MetadataStore

import model.Descriptor

import session.BrowserSession

import sinks.DataSink
import sinks.DiscardingSink
import sinks.FileSink

import tasks.DisableTask

import timing.TimedQueue

import upstream.RequestSpec

import util.Checks
import util.HandlerSource
import util.TaskHandler
import util.Texts

import widgets.IntentHolder

import workers.BackgroundWorker

import java.io.File
import java.io.FileNotFoundException
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.math.sqrt

class SessionHolder : ExtractorSink {
    constructor(target: String?, closed: Boolean, owner: Descriptor?, state: Bundle?) {
        this.target = target
        this.closed = closed
        this.owner = owner
        this.state = state
    }
    /**
     * Immutable after construction. Its type depends on the constructor: an Intent, a float array,
     * a lock, a cache's written flags, a wrapped sink or factory, or a preference key.
     */
    @JvmField
    val target: Any?
    @JvmField
    var owner: Any? = null
    @JvmField
    var state: Any? = null
    /**
     * In the cache role, true once committed or closed. In the browser role, it feeds the
     * instant-apps extra. In the preference role, it marks the value as loaded. In the extractor
     * role, it is set once a non-text track exists.
     */
    @JvmField
    var closed: Boolean = false
    /**
     * Kind 8 builds the same VIEW intent setup as the null-session browser constructor. Any other
     * kind allocates two 4x4 float matrices and a TimedQueue.
     */
    constructor(kind: Int, flag: Boolean) {
        when (kind) {
            8 -> {
                target = Intent("android.intent.action.VIEW")
                owner = ComponentAdapter(26)
                closed = true
            }
            else -> {
                target = FloatArray(16)
                owner = FloatArray(16)
                state = TimedQueue()
            }
        }
    }
    /**
     * The handler on `looper` goes to `state` for `cancelPending`. The receiver gets its own
     * handler on `receiverLooper`.
     */
    constructor(
        service: PlayRennevexAndroidService,
        looper: Looper,
        receiverLooper: Looper,
        listener: PlaybackListener,
        handlers: HandlerSource
    ) {
        target = service.applicationContext
        state = handlers.createHandler(looper, null)
        owner = PlaybackReceiver(this, handlers.createHandler(receiverLooper, null), listener)
    }

    /**
     * When `closed` is true a non-empty default URL is required, because `requestLicense` then
     * always uses `owner`. `state` collects extra request headers.
     */
    constructor(owner: String?, closed: Boolean, target: SourceFactory?) {
        Checks.checkArgument(!closed || !TextUtils.isEmpty(owner))
        this.target = target
        this.owner = owner
        this.closed = closed
        state = HashMap<Any, Any>()
    }

    /**
     * The map capacity is 8192 when `closed` is set, otherwise 1024. The false mark means no
     * unsaved changes yet, and `owner` holds the single pending write.
     */
    constructor(state: MetadataStore, closed: Boolean) {
        this.state = state
        owner = AtomicReference<Any>(null)
        this.closed = closed
        val keys = KeyValueMap(if (closed) 8192 else 1024)
        target = AtomicMarkableReference<KeyValueMap>(keys, false)
    }

    constructor(size: Int) {
        target = ReentrantLock()
        owner = LongArray(size)
        state = BooleanArray(size)
    }

    constructor(store: PreferenceStore?, target: String?) {
        state = store
        com.google.android.gms.common.internal.i0_2.f(target)
        this.target = target
    }

    /**
     * With a session, the intent is pinned to that session's package and carries its callback
     * binder as the session extra.
     */
    constructor(session: BrowserSession?) {
        target = Intent("android.intent.action.VIEW")
        owner = ComponentAdapter(26)
        closed = true
        if (session != null) {
            (target!! as Intent).setPackage((session.componentName as ComponentName).packageName)
            val callback = session.callback as SessionCallback
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
            (target!! as Intent).putExtras(bundle)
        }
    }

    /**
     * The SparseArray caches one wrapped output per text track id.
     */
    constructor(
        target: ExtractorSink?,
        owner: ParserFactory?
    ) {
        this.target = target
        this.owner = owner
        state = SparseArray<Any>()
    }

    /**
     * Written-file flags (two slots) exist only for an entry that is not yet readable; a readable
     * entry stores null.
     */
    constructor(
        state: DiskCache,
        owner: CacheEntry
    ) {
        this.state = state
        this.owner = owner
        val written: BooleanArray? = if (owner.readable) {
            null
        } else {
            BooleanArray(2)
        }
        target = written
    }


    /**
     * Aborts the edit under the cache lock. It completes unsuccessfully only if this is still the
     * entry's editor. A second call, or a call after `commit`, fails the check.
     */
    fun close() {
        synchronized(state as DiskCache) {
            check(!closed)
            if ((owner as CacheEntry).currentEditor == this) {
                (state as DiskCache).completeEdit(this, false)
            }
            closed = true
        }
    }

    /**
     * Ensures the session extra exists (a null binder if none) and copies `closed` into the
     * instant-apps extra. An Accept-Language header is added only when locale tags exist and no
     * such header is already present. On API 34 and above it creates basic options if none are
     * held and disables identity sharing. The options bundle is null when no options are held.
     */
    fun buildIntent(): IntentHolder {
        val intent = target!! as Intent

        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(bundle)
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", closed)

        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)

        val sdkInt = Build.VERSION.SDK_INT

        val languageTags = Locales.defaultTags()
        if (!TextUtils.isEmpty(languageTags)) {
            var bundle: Bundle

            if (intent.hasExtra("com.android.browser.headers")) {
                bundle = intent.getBundleExtra("com.android.browser.headers")!!
            } else {
                bundle = Bundle()
            }

            if (!bundle.containsKey("Accept-Language")) {
                bundle.putString("Accept-Language", languageTags)
                intent.putExtra("com.android.browser.headers", bundle)
            }
        }

        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val options = state as ActivityOptions?
            if (options == null) {
                state = OptionsCompat.makeBasic()
            }
            ShareIdentity.setEnabled(state as ActivityOptions, false)

        }

        return IntentHolder(intent, (state as ActivityOptions?)?.toBundle(), 20, false)
    }

    /**
     * Finishes the current edit as successful.
     */
    fun commit() {
        // Only the current editor completes the edit, but `closed` is set either way, so a later
        // `commit` or `close` fails the check.
        synchronized(state as DiskCache) {
            check(!closed)
            if ((owner as CacheEntry).currentEditor == this) {
                (state as DiskCache).completeEdit(this, true)
            }
            closed = true
        }
    }


    /**
     * Runs without the cache lock. For the current editor it either completes unsuccessfully or
     * marks the entry detached, depending on the cache's `completesOnDetach`.
     */
    fun release() {
        val entry = owner as CacheEntry
        if (entry.currentEditor == this) {
            val cache = state as DiskCache
            if (cache.completesOnDetach) {
                cache.completeEdit(this, false)
            } else {
                entry.detached = true
            }
        }
    }

    /**
     * A set `closed` forces the default URL in `owner`; otherwise the request URL is used unless
     * empty. Example: `closed` false, request URL "" and owner "u" uses "u". Content-Type follows
     * the DRM UUID, and extra headers are copied while holding the map's lock. With no URL at all
     * it throws DrmCallbackException.
     */
    @Throws(DrmCallbackException::class)
    fun requestLicense(uuid: UUID?, request: LicenseRequest): ByteArray {
        var defaultUrl = request.url
        if (closed || defaultUrl.isNullOrEmpty()) {
            defaultUrl = owner as String?
        }

        if (!TextUtils.isEmpty(defaultUrl)) {
            val headers = HashMap<String, String>()
            val playready = DrmUuids.PLAYREADY_UUID.equals(uuid)
            headers["Content-Type"] = if (playready) "text/xml"
            else if (DrmUuids.CLEARKEY_UUID.equals(uuid)) "application/json" else "application/octet-stream"
            if (playready) {
                headers["SOAPAction"] = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
            }
            synchronized(state as HashMap<String, String>) { headers.putAll(state as HashMap<String, String>) }
            return PostHelper.executePost((target!! as SourceFactory).create(), defaultUrl!!, request.data, headers)
        } else {
            val uri = Uri.EMPTY
            Checks.checkNotNull(uri, "The uri must be set.")
            RequestSpec(uri, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 0)
            throw DrmCallbackException(IllegalStateException("No license URL"))
        }
    }

    override fun dispatchEvent(seekIndex: SeekIndex) {
        (target!! as ExtractorSink).dispatchEvent(seekIndex)
    }

    @Throws(DrmCallbackException::class)
    fun requestProvisioning(request: ProvisioningRequest): ByteArray {
        // The request data is decoded as UTF-8 and appended as a query parameter, so the POST has
        // no body and no headers.
        val defaultUrl = request.url + "&signedRequest=" + Texts.fromUtf8(request.data)
        return PostHelper.executePost((target!! as SourceFactory).create(), defaultUrl, null, mapOf<String, String>())
    }

    /**
     * Only the current editor of an open entry gets a real sink. An unreadable entry marks slot
     * `i` of the two-slot written array, so `i` must be 0 or 1. If opening fails, parent
     * directories are created and the open is retried once; a second failure, or a non-editor
     * caller, gets a DiscardingSink.
     */
    fun openFile(i: Int): DataSink {
        synchronized(state as DiskCache) {
            check(!closed)
            if ((owner as CacheEntry).currentEditor == this) {
                if (!(owner as CacheEntry).readable) {
                    val written = target as BooleanArray
                    written[i] = true
                }
                val file = (owner as CacheEntry).files[i] as File
                val sink: FileSink = try {
                    try {
                        FileStreams.openSink(file)
                    } catch (e: FileNotFoundException) {
                        file.parentFile!!.mkdirs()
                        FileStreams.openSink(file)
                    }
                } catch (e: FileNotFoundException) {
                    return DiscardingSink()
                }
                return GuardedSink(sink, androidx.fragment.app.r_2(this, 3))
            }
            return DiscardingSink()
        }
    }

    /**
     * Does nothing unless `closed` is set. Otherwise it posts DisableTask(this, 22) and clears the
     * flag, so repeated calls post only once until it is set again.
     */
    fun cancelPending() {
        val handler = state as TaskHandler
        if (!closed) {
            return
        }
        handler.post(DisableTask(this, 22))
        closed = false
    }

    /**
     * Under the lock on this object, returns false when `update` reports no change; otherwise it
     * marks the map dirty. It then submits a PendingWrite only if the slot was empty. When a write
     * is already pending it returns true without submitting, and the loop repeats only if the slot
     * empties between the failed swap and the check.
     */
    fun tryAdd(key: String, value: String): Boolean {
        synchronized(this) {
            if (!(target as AtomicMarkableReference<KeyValueMap>).reference.update(key, value)) {
                return false
            }
            val reference = target as AtomicMarkableReference<KeyValueMap>
            reference.set(reference.reference, true)
        }
        val pending = PendingWrite(this, 5)

        val scheduled = owner as AtomicReference<Any?>
        while (true) {
            if (scheduled.compareAndSet(null, pending)) {
                ((state as MetadataStore).worker as BackgroundWorker).submit(pending)
                return true
            } else if (scheduled.get() != null) {
                return true
            }
        }
    }

    /**
     * Loads from preferences once and caches the result, including null. Later calls return the
     * cache even if the stored preference changes elsewhere.
     */
    fun getStoredValue(): String? {
        if (!closed) {
            closed = true
            owner = (state as PreferenceStore).sharedPreferences().getString(target as String?, null)
        }
        return owner as String?
    }

    /**
     * `apply` writes asynchronously, while the cached value updates at once.
     */
    fun storeValue(value: String) {
        val editor: SharedPreferences.Editor = (state as PreferenceStore).sharedPreferences().edit()
        editor.putString(target as String?, value)
        editor.apply()
        owner = value
    }

    /**
     * After forwarding, it marks every cached text output ended, but only once a non-text track
     * has been created.
     */
    override fun releaseSurfaces() {
        val outputs = state as SparseArray<TextTrackOutput>
        (target!! as ExtractorSink).releaseSurfaces()
        if (closed) {
            for (i in 0 until outputs.size()) {
                outputs.valueAt(i)!!.ended = true
            }
        }
    }

    /**
     * Type-3 tracks are wrapped once per id and reused on repeated ids. Any other type sets
     * `closed` and passes straight through to the wrapped sink.
     */
    override fun createTrack(id: Int, type: Int): TrackSink {
        val outputs = state as SparseArray<TextTrackOutput>
        val sink = target!! as ExtractorSink
        if (type != 3) {
            closed = true
            return sink.createTrack(id, type)
        } else {
            val existing = outputs[id]
            if (existing != null) {
                return existing
            }
            val created = TextTrackOutput(sink.createTrack(id, type), owner as ParserFactory)
            outputs.put(id, created)
            return created
        }
    }

    companion object {
        /** Writes into [out] a rotation built from elements 8 and 10 of [rotation]. */
        @JvmStatic
        fun setAxisRotation(out: FloatArray?, rotation: FloatArray?) {
            // Builds a column-major rotation about the Y axis from elements 8 and 10, normalized.
            // Example: m8=3 and m10=4 give norm 5, so out[0]=out[10]=0.8, out[2]=0.6 and
            // out[8]=-0.6. If both are 0, the entries become NaN.
            Matrix.setIdentityM(out, 0)
            val m10 = rotation!![10]
            val m8 = rotation[8]
            val norm = sqrt((m8 * m8 + m10 * m10).toDouble()).toFloat()
            val scaled10 = rotation[10] / norm
            out!![0] = scaled10
            val sideTerm = rotation[8]
            out[2] = sideTerm / norm
            out[8] = -sideTerm / norm
            out[10] = scaled10
        }
    }
}
