/*
 * Bundles many unrelated helpers in one class. Every constructor sets _maxLines to a kind number,
 * and most fill the untyped holders _context and _placeApi. Each method casts those holders back
 * to what its kind stored, so a method works only on an instance built by the matching
 * constructor; on another kind the cast throws. For example, location search (kind 6) pairs a
 * Context with a PlaceApi, and block/unblock (kind 4) share an AtomicInteger counter and an
 * AtomicBoolean. The media session constructor (kind 0) fills the holders that setCallback and
 * setPlaybackState read.
 */
package app.util

import app.measurement.y1_2

import dramerex.s5_2

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.media.MediaCodec
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.api.PlaceApi
import app.api.PlaceApiClient
import app.location.LocationSearchService
import app.search.PlaceSearchResult

import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.internal.RecaptchaActivity
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.api.dto.LocationSuggestionDetailDto
import com.zenvavio.prayertime.api.dto.LocationSuggestionDto
import com.zenvavio.prayertime.module.location.service.impl.LocationDetailMapper
import com.zenvavio.prayertime.module.location.service.impl.SuggestionListMapper
import com.zenvavio.prayertime.scene.calendar.AudioSinkBuilder
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.scene.donation.BillingErrorCallback

import i2.s1_2

import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import app.util.f_2
import app.util.g0_2
import app.util.h0_2
import app.util.j0_2
import app.util.k0
import app.util.l0_2
import app.util.x0_2
import app.util.y0_2

open class AppHelper : LocationSearchService, s6.e_2, fd.a_2, OnCompleteListener<Any?>, ln.f_2<Any?, Any?>, u5.a_2,
    SuccessContinuation<Any?, Any?> {

    /**
     * Kind tag fixed at construction. e, h and onComplete branch on it; constructors set fixed
     * values such as 0, 3, 4, 9, 14, 15, 20 and 22, or take it from the caller.
     */
    @JvmField
    val _maxLines: Int

    // Holders whose meaning depends on [_maxLines].
    @JvmField
    var _context: Any? = null

    @JvmField
    var _placeApi: Any? = null

    constructor(type: Int) {
        _maxLines = type
    }

    /**
     * Reads the language preference and replaces AUTO, which is also the default when nothing is
     * stored, with the device locale's language. It then asks the PlaceApi for suggestions,
     * flattens the list and maps it with SuggestionListMapper, which also receives the original
     * query.
     */
    override fun searchLocation(name: String): ck.g_2<*> {
        val context = _context as Context
        var language: String? = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.language_setting_key), "AUTO")
        if (language == "AUTO") {
            language = Locale.getDefault().language
        }
        val placeApi = _placeApi as PlaceApi
        val suggestions: ck.m_2<List<LocationSuggestionDto>> = placeApi.getSuggestions(name, language!!)
        val observable = mn.c_2(suggestions, 3)
        val flatten = b5.m0_2(4)
        val items = observable.a(a4.h_2(flatten, 9))
        val mapper = SuggestionListMapper(name, 0)
        val mapFunction = a4.h_2(mapper, 10)
        return nk.p_2(items, mapFunction, 0)
    }

    /**
     * Resolves the language the same way as searchLocation. It then fetches detail for the
     * result's placeId and maps it with LocationDetailMapper, which also receives the original
     * search result.
     */
    override fun getLocationDetail(searchResult: PlaceSearchResult): ck.m_2<*> {
        val context = _context as Context
        var language: String? = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.language_setting_key), "AUTO")
        if (language == "AUTO") {
            language = Locale.getDefault().language
        }
        val placeApi = _placeApi as PlaceApi
        val placeId = searchResult.placeId
        val detail: ck.m_2<LocationSuggestionDetailDto> = placeApi.getPlaceDetail(placeId, language!!)
        val mapper = LocationDetailMapper(searchResult, 0)
        val mapFunction = a4.h_2(mapper, 8)
        return ok.b_2(detail, mapFunction, 1)
    }

    /**
     * A response code of 0 runs the callback held in _context and stops. Any other code passes the
     * debug message to a9.c0_2.j and then to the BillingErrorCallback in _placeApi.
     */
    override fun c(billingResult: s6.i_2) {
        if (billingResult.a == 0) {
            (_context as androidx.lifecycle.t0_2).invoke()
            return
        }
        a9.c0_2.j(arrayOf<Any?>(billingResult.c))
        val onError = _placeApi as BillingErrorCallback
        val debugMessage = billingResult.c
        onError.invoke(debugMessage)
    }

    /**
     * Traces of up to 1024 frames come back unchanged. The loop runs only for index 0, so only the
     * first strategy in _context is tried, and it receives the original elements. If its result
     * still has more than 1024 frames, the a9.c0_2 in _placeApi is applied to that result.
     * Example: 3000 frames, strategy returns 1500, fallback runs on those 1500.
     */
    override fun d(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= 1024) {
            return elements
        }
        val strategies = _context as Array<fd.a_2>
        var trimmed = elements
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.d(elements)
        }
        if (trimmed.size > 1024) {
            return (_placeApi as a9.c0_2).d(trimmed)
        }
        return trimmed
    }

    /**
     * Both branches return the Type stored in _context, so the kind tag makes no difference here.
     */
    override fun e(): Type {
        when (_maxLines) {
            12 -> return _context as Type
            else -> return _context as Type
        }
    }

    /**
     * Reports a fixed disconnection message through the BillingErrorCallback in _placeApi.
     */
    override fun f() {
        (_placeApi as BillingErrorCallback).invoke("Billing service disconnected")
    }

    /**
     * Succeeds only while the AtomicBoolean in _placeApi is false, and each success raises the
     * counter in _context by one. Each success should be matched by one unblock. Holding the
     * monitor keeps the check and the increment together with unblock's decrement.
     */
    fun block(): Boolean {
        synchronized(this) {
            if (!(_placeApi as AtomicBoolean).get()) {
                (_context as AtomicInteger).incrementAndGet()
                return true
            }
        }
        return false
    }

    /**
     * Valid only for instances whose _context holds a RecyclerView.
     */
    override fun getRoot(): View {
        return _context as RecyclerView
    }

    /**
     * Kind 12 wraps the call in ln.m_2 with the executor from _placeApi, or returns the call as it
     * is when no executor is set. Every other kind builds an oe.g_2 from the call, the converter
     * in _placeApi and the Type in _context, which is the layout of the kind-15 constructor.
     */
    override fun h(call: ln.z_2<Any?>): Any? {
        when (_maxLines) {
            12 -> {
                val executor = _placeApi as Executor?
                return if (executor != null) ln.m_2(executor, call) else call
            }
            else -> return oe.g_2(call, _placeApi as ln.l<Any?, Any?>, _context as Type)
        }
    }

    /**
     * Needs the service in _context and the t2.b_2 in _placeApi, as the PlayRennevexAndroidService
     * constructor stores them for kinds other than 18. Renderers are added in a fixed order:
     * video, audio, text, two metadata entries for the same output, then c3.b_2, and a t2.g_2 over
     * a fresh t2.b_2.
     */
    fun createRenderers(
        handler: Handler,
        videoListener: p2.t_2,
        audioListener: p2.t_2,
        textOutput: p2.t_2,
        metadataOutput: p2.t_2
    ): Array<p2.e_2> {
        val list = ArrayList<p2.e_2>()
        val service = _context as PlayRennevexAndroidService
        val videoBuilder = b3.i_2(service)
        val selector = _placeApi as t2.b_2
        videoBuilder.c = selector
        videoBuilder.d = 5000L
        videoBuilder.e = handler
        videoBuilder.f = videoListener
        videoBuilder.g = 50
        l2.d_2.g(!videoBuilder.b)
        val eventHandler = videoBuilder.e
        l2.d_2.g(eventHandler == null && videoBuilder.f == null || eventHandler != null && videoBuilder.f != null)
        videoBuilder.b = true
        list.add(b3.l(videoBuilder))
        val audioSinkBuilder = AudioSinkBuilder(service)
        l2.d_2.g(!audioSinkBuilder.built)
        audioSinkBuilder.built = true
        // Unset parts get defaults: an empty processor chain, and a kind-18 helper that holds only
        // the application context.
        if (audioSinkBuilder.processorChain == null) {
            audioSinkBuilder.processorChain = k6.r_2(arrayOf<j2.g_2>())
        }
        if (audioSinkBuilder.supportProvider == null) {
            audioSinkBuilder.supportProvider = AppHelper(service, 18)
        }
        val audioSink = r2.x_2(audioSinkBuilder)
        list.add(r2.a0_2(service, selector, handler, audioListener, audioSink))
        val looper = handler.looper
        list.add(x2.e_2(textOutput, looper))
        val looper1 = handler.looper
        list.add(v2.b_2(metadataOutput, looper1))
        list.add(v2.b_2(metadataOutput, looper1))
        list.add(c3.b_2())
        list.add(t2.g_2(t2.b_2(service)))
        return list.toTypedArray()
    }

    /**
     * Looks the enum up in the map held in _context. A missing entry throws
     * GeneralSecurityException instead of returning null.
     */
    @Throws(GeneralSecurityException::class)
    fun fromProtoEnum(e: Enum<*>): Any {
        val o = (_context as Map<*, *>)[e]
        if (o == null) {
            throw GeneralSecurityException("Unable to convert proto enum: $e")
        }
        return o
    }

    /**
     * On the first call, builds a File for the volley subfolder of the cache dir of the Context in
     * _placeApi and keeps it in _context; later calls return that same File. Only the File object
     * is made, not the folder. This fits the Context constructor with a kind other than 6, which
     * leaves _context null.
     */
    fun getCacheDir(): File {
        if (_context == null) {
            _context = File((_placeApi as Context).cacheDir, "volley")
        }
        return _context as File
    }

    /**
     * Copies field a of each ef.a_2 in the list held in _placeApi into an array of the same size.
     * index and i advance together, so names[k] comes from items[k]. An empty list gives an empty
     * array.
     */
    fun getNames(): Array<String?> {
        val items = _placeApi as ArrayList<*>
        val names = arrayOfNulls<String>(items.size)
        val size = items.size
        var index = 0
        var i = 0
        while (i < size) {
            val item = items[i]
            i++
            names[index] = (item as ef.a_2).a
            index++
        }
        return names
    }

    /**
     * Takes the implementation's lock d first and the callback's lock a second. It installs the
     * callback on the platform session and points the callback back at the implementation. Before
     * giving the callback a new handler on the given looper, it clears everything pending on the
     * old handler.
     */
    fun setCallback(callback: h0_2, handler: Handler) {
        val impl = _context as j0_2
        synchronized(impl.d) {
            impl.l = callback
            impl.a.setCallback(callback.b, handler)
            synchronized(callback.a) {
                // A weak reference keeps the callback from holding the implementation alive.
                callback.d = WeakReference(impl)
                val oldHandler = callback.e
                if (oldHandler != null) {
                    oldHandler.removeCallbacksAndMessages(null)
                }
                callback.e = android.support.v4.media.session.i_2(callback, handler.looper, 5)
            }
        }
    }

    /**
     * Kind 10 removes the TaskCompletionSource in _placeApi from collection e of the hb.b_2 in
     * _context, under that object's lock f. Every other kind reads _context as a RecaptchaActivity
     * and _placeApi as a package name, then opens the task's Uri result.
     */
    override fun onComplete(task: Task<Any?>) {
        when (_maxLines) {
            10 -> {
                val source = _context as hb.b_2
                val completionSource = _placeApi as TaskCompletionSource<*>
                synchronized(source.f) {
                    source.e.remove(completionSource)
                    return
                }
            }
            else -> {
                val activity = _context as RecaptchaActivity
                val packageName = _placeApi as String
                val intent = Intent("android.intent.action.VIEW")
                // The probe intent has no data, so it only asks whether any activity handles a
                // plain VIEW. If none does, the error is logged and the package name goes to
                // zzacl.zzb.
                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    val list: List<ResolveInfo>? = activity.packageManager
                        .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
                    // When any Custom Tabs service answers the query, the Uri opens in a custom
                    // tab. Otherwise it opens in a browser, tagged with the package name as the
                    // application id.
                    if (list != null && !list.isEmpty()) {
                        val customTabsIntent: k6.c_2 = a4.o_2(8, false).b()
                        val viewIntent = customTabsIntent.b as Intent
                        viewIntent.addFlags(1073741824)
                        viewIntent.addFlags(268435456)
                        viewIntent.setData(task.result as Uri)
                        j0.a_2.startActivity(activity, viewIntent, customTabsIntent.c as Bundle?)
                    } else {
                        val browserIntent = Intent("android.intent.action.VIEW", task.result as Uri)
                        browserIntent.putExtra("com.android.browser.application_id", packageName)
                        browserIntent.addFlags(1073741824)
                        browserIntent.addFlags(268435456)
                        activity.startActivity(browserIntent)
                    }
                } else {
                    Log.e("RecaptchaActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
                    zzacl.zzb(activity, packageName)
                }
                return
            }
        }
    }

    /**
     * Stores the state on the implementation. Then, under lock d, it hands the state to each
     * broadcast item from the last index down. A RemoteException or SecurityException is logged
     * and that item is skipped, so the loop goes on. finishBroadcast closes the beginBroadcast
     * bracket.
     */
    fun setPlaybackState(state: y0_2) {
        val impl = _context as j0_2
        impl.g = state
        synchronized(impl.d) {
            for (i in impl.f.beginBroadcast() - 1 downTo 0) {
                val callback = impl.f.getBroadcastItem(i) as f_2
                try {
                    callback.v0(state)
                } catch (e: RemoteException) {
                    Log.e("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                } catch (e: SecurityException) {
                    Log.e("MediaSessionCompat", "Dead object in setPlaybackState.", e)
                }
            }
            impl.f.finishBroadcast()
        }
        val session: MediaSession = impl.a
        // The platform PlaybackState is built only when state.l is still null and is then cached
        // there, so passing the same state again reuses it.
        if (state.l == null) {
            val builder = PlaybackState.Builder()
            builder.setState(state.a, state.b, state.d, state.h)
            builder.setBufferedPosition(state.c)
            builder.setActions(state.e)
            builder.setErrorMessage(state.g)
            for (item in state.i as List<*>) {
                val action = item as x0_2
                // Custom actions that already carry a platform object reuse it; the others are
                // built from fields a, b, c and the extras in d.
                var customAction: PlaybackState.CustomAction? = action.e
                if (customAction == null) {
                    val actionBuilder = PlaybackState.CustomAction.Builder(action.a, action.b, action.c)
                    actionBuilder.setExtras(action.d)
                    customAction = actionBuilder.build()
                }
                if (customAction != null) {
                    builder.addCustomAction(customAction)
                }
            }
            builder.setActiveQueueItemId(state.j)
            builder.setExtras(state.k)
            state.l = builder.build()
        }
        session.setPlaybackState(state.l)
    }

    /**
     * Records the insets in the card's rect d. Each inset plus the matching content padding from
     * rect c then goes to CardView.a. Example: left 4 with a content padding left of 8 passes 12.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = _placeApi as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * Reverse lookup through the map in _placeApi. A missing or null mapping throws
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(o: Any?): Enum<*> {
        val e = (_placeApi as Map<*, *>)[o] as Enum<*>?
        if (e == null) {
            throw GeneralSecurityException("Unable to convert object enum: $o")
        }
        return e
    }

    /**
     * Undoes one block. The decrement happens before the check, so one call too many leaves the
     * counter at -1 when the exception is thrown.
     */
    fun unblock() {
        synchronized(this) {
            (_context as AtomicInteger).decrementAndGet()
            if ((_context as AtomicInteger).get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }

    /**
     * Posts the event, wrapped together with this helper, to the handler in _context. The kind-3
     * constructor keeps a handler only when a listener is given, so without one the event is
     * dropped.
     */
    fun postEvent(event: s1_2) {
        val handler = _context as Handler?
        if (handler != null) {
            handler.post(s5_2(6, this, event))
        }
    }

    /**
     * Reads the input as a nullable Boolean. It passes a y1_2 built from this helper and that flag
     * to e.y of the xc.o_2 in _placeApi, and returns the resulting task.
     */
    override fun then(o: Any?): Task<Any?> {
        val flag = o as Boolean?
        @Suppress("UNCHECKED_CAST")
        return (_placeApi as xc.o_2).e.y(y1_2(4, this, flag)) as Task<Any?>
    }

    /**
     * General form: the caller picks the kind and both holders.
     */
    constructor(type: Int, first: Any?, second: Any?) {
        _maxLines = type
        _context = first
        _placeApi = second
    }

    /**
     * Same as the general form, with the holders given in swapped order; flag is not stored.
     */
    constructor(second: Any?, first: Any?, type: Int, flag: Boolean) {
        _maxLines = type
        _context = first
        _placeApi = second
    }

    /**
     * Kind 15: the Type and converter that e and h read back.
     */
    constructor(successType: Type, converter: ln.l<*, *>) {
        _maxLines = 15
        _context = successType
        _placeApi = converter
    }

    /**
     * Kind 9: the strategies that d tries, plus its a9.c0_2 fallback.
     */
    constructor(strategies: Array<fd.a_2>) {
        _maxLines = 9
        _context = strategies
        _placeApi = a9.c0_2(10)
    }

    /**
     * Kind 4: a zero counter and a false flag for block/unblock; source is not stored.
     */
    constructor(source: b5.z_2) {
        _maxLines = 4
        _context = AtomicInteger(0)
        _placeApi = AtomicBoolean(false)
    }

    /**
     * Kind 6 holds the context and the lazily created PlaceApi that location search needs. Any
     * other kind puts the context in _placeApi and leaves _context null, the layout getCacheDir
     * expects.
     */
    constructor(context: Context, type: Int) {
        _maxLines = type
        when (type) {
            6 -> {
                _context = context
                val value = PlaceApiClient.lazyPlaceApi.value
                _placeApi = value as PlaceApi
            }
            else -> {
                _placeApi = context
                _context = null
            }
        }
    }

    /**
     * Kind 18 keeps only the application context. Other kinds keep the service and a t2.b_2 built
     * from it, as createRenderers expects.
     */
    constructor(service: PlayRennevexAndroidService, type: Int) {
        _maxLines = type
        when (type) {
            18 -> _context = service.applicationContext
            else -> {
                _context = service
                _placeApi = t2.b_2(service)
            }
        }
    }

    /**
     * Kind 3: the handler is kept only when a listener is given, and in that case a null handler
     * makes the !! throw.
     */
    constructor(handler: Handler?, listener: p2.t_2?) {
        _maxLines = 3
        _context = if (listener != null) handler!! else null
        _placeApi = listener
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        _maxLines = 14
        _context = cryptoInfo
        _placeApi = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 20 attaches a t1.h_2 watcher to the EditText and installs one shared editable factory.
     * The factory is created once, with double-checked locking on t1.a_2.a. If loading the
     * DynamicLayout watcher class fails, t1.a_2.c stays unset, but the factory is still stored and
     * used.
     */
    constructor(editText: EditText) {
        _maxLines = 20
        _context = editText
        val watcher = t1.h_2(editText)
        _placeApi = watcher
        editText.addTextChangedListener(watcher)
        if (t1.a_2.b == null) {
            val lock: Any = t1.a_2.a
            synchronized(lock) {
                if (t1.a_2.b == null) {
                    val factory = t1.a_2()
                    try {
                        t1.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            t1.a_2::class.java.classLoader
                        )
                    } catch (t: Throwable) {
                        // The watcher class is optional.
                    }
                    t1.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(t1.a_2.b)
    }

    /**
     * Kind 0 requires a non-empty tag. Without a receiver, it takes the single MEDIA_BUTTON
     * receiver declared in this package; zero or several matches leave it null, and several also
     * log a warning. A receiver with no PendingIntent gets a broadcast PendingIntent. The session
     * implementation is then picked by SDK level (29 and up, 28, older).
     */
    constructor(
        service: PlayRennevexAndroidService,
        tag: String?,
        mediaButtonReceiver: ComponentName?,
        mediaButtonIntent: PendingIntent?,
        extras: Bundle?
    ) {
        _maxLines = 0
        if (TextUtils.isEmpty(tag)) {
            throw IllegalArgumentException("tag must not be null or empty")
        }
        var receiver = mediaButtonReceiver
        var pendingIntent = mediaButtonIntent
        if (receiver == null) {
            h2.a_2.a
            // Then check if there's a MBR specified in this package.
            val queryIntent = Intent("android.intent.action.MEDIA_BUTTON")
            queryIntent.setPackage(service.packageName)
            val resolveInfos: List<ResolveInfo> = service.packageManager.queryBroadcastReceivers(queryIntent, 0)
            if (resolveInfos.size == 1) {
                val resolveInfo = resolveInfos[0]
                val activityInfo: ActivityInfo = resolveInfo.activityInfo
                receiver = ComponentName(activityInfo.packageName, activityInfo.name)
            } else {
                if (resolveInfos.size > 1) {
                    Log.w(
                        "MediaButtonReceiver",
                        "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null."
                    )
                }
                receiver = null
            }
            if (receiver == null) {
                Log.i(
                    "MediaSessionCompat",
                    "Couldn't find a unique registered media button receiver in the given context."
                )
            }
        }

        // Now create the pending intent if we need to.
        if (receiver != null && pendingIntent == null) {
            val buttonIntent = Intent("android.intent.action.MEDIA_BUTTON")
            buttonIntent.component = receiver
            pendingIntent = PendingIntent.getBroadcast(
                service,
                0,
                buttonIntent,
                if (Build.VERSION.SDK_INT >= 31) 33554432 else 0
            )
        }

        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 29) {
            _context = l0_2(service, tag, extras)
        } else if (sdkInt >= 28) {
            _context = k0(service, tag, extras)
        } else {
            _context = j0_2(service, tag, extras)
        }

        // The default callback runs on the current thread's looper, or on the main looper when the
        // thread has none.
        val looper = Looper.myLooper()
        val handler = Handler(looper ?: Looper.getMainLooper())
        setCallback(g0_2(), handler)
        (_context as j0_2).a.setMediaButtonReceiver(pendingIntent)
        // setCallback above already needs the implementation in _context, so _context is set first
        // and _placeApi last.
        _placeApi = k6.c_2(service, (_context as j0_2).c)
    }

    /**
     * Kind 22 stores only the card, which setShadowPadding reads from _placeApi.
     */
    constructor(cardView: CardView) {
        _maxLines = 22
        _placeApi = cardView
    }

    companion object {
        /**
         * Returns a k6.l whose b and c start as fresh empty maps.
         */
        @JvmStatic
        fun newConverterBuilder(): k6.l {
            val builder = k6.l(25, false)
            builder.b = HashMap<Any?, Any?>()
            builder.c = HashMap<Any?, Any?>()
            return builder
        }

        /**
         * Puts this class's loader on a non-null bundle, so reading it back uses the app's
         * classes; a null bundle is ignored.
         */
        @JvmStatic
        fun ensureClassLoader(bundle: Bundle?) {
            if (bundle != null) {
                val classLoader = AppHelper::class.java.classLoader
                bundle.classLoader = classLoader!!
            }
        }
    }
}
