/*
 * A grab-bag of static helpers plus a set of drag-callback hooks that subclasses fill in. The
 * companion object sizes thread pools, bridges Play services tasks and channel producers into
 * suspending calls, and builds prayer notifications with their channel, sound, stop action and tap
 * intent. It also combines single-element coroutine contexts, compares bytes and spots UTF-8 lead
 * bytes, finds a navigation controller up the view tree, sets tooltips, and reproduces
 * unhandled-key and key-event dispatch for platform levels below 28. The key-dispatch helpers
 * share four mutable companion fields, which cache reflection lookups after the first call.
 */
package app.support

import dramerex.NumberUtils

import analytics.Analytics

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window

import androidx.core.graphics.drawable.IconCompat
import androidx.core.view.ViewCompat

import app.jobs.PriorityThreadFactory
import app.notification.AudioRequest

import callbacks.SupportCallback

import channels.ChannelProducer
import channels.ChannelProducerCoroutine

import com.google.android.gms.tasks.Task
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.zenvavio.prayertime.module.notification.service.NotificationChannels
import com.zenvavio.prayertime.module.notification.service.StopNotificationAudioService
import com.zenvavio.prayertime.module.permission.service.impl.ResumeCallback
import com.zenvavio.prayertime.module.premiumupgrade.service.impl.PurchaseResultCallback
import com.zenvavio.prayertime.scene.home.view.HomeActivity

import compat.ColorCompat

import coroutinecontext.BackgroundCoroutineContext
import coroutinecontext.CombineOperation
import coroutinecontext.CoroutineContextElement
import coroutinecontext.CoroutineContextKey
import coroutinecontext.EmptyContext

import coroutines.CoroutineNameKey

import executors.SameThreadExecutor

import functions.Callback

import navigation.NavigationController

import notifications.AudioAttributesHelper
import notifications.BigTextNotificationStyle
import notifications.NotificationAction
import notifications.NotificationBuilder

import selection.SelectionSpec

import text.MatcherMatch

import viewcompat.ColoredRange
import viewcompat.KeyDispatchComponent
import viewcompat.NunRuleRange

import widget.ResourceLookup
import widget.TooltipApi26
import widget.TooltipHandler

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Matcher

import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine


/**
 * The class instance carries only abstract or default-zero hooks about capturing, dragging,
 * clamping and moving a child view. All the companion functions are static, so none of them needs
 * an instance.
 */
abstract class AndroidUiHelper : SupportCallback {


    companion object {


        /**
         * The check is case-sensitive, so only the exact strings "GET" and "HEAD" return false.
         * "get", an empty string or any other verb returns true.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        /**
         * The pool size is held between MIN_THREADS and MAX_THREADS. With 8 cores, min(7, 4) = 4
         * and max(2, 4) = 4 threads. With 2 cores, min(1, 4) = 1, which max(2, 1) raises to 2.
         */
        @JvmStatic
        fun createThreadPool(prioritizeBackgroundJobs: Boolean): java.util.concurrent.ExecutorService {
            val threadFactory = PriorityThreadFactory(prioritizeBackgroundJobs)
            val maxThreads = max(MIN_THREADS, min(Runtime.getRuntime().availableProcessors() - 1, MAX_THREADS))
            return Executors.newFixedThreadPool(maxThreads, threadFactory)
        }


        /**
         * For a task that is already complete, the exception is checked before the cancel flag, so
         * a failed task rethrows its own exception. A task cancelled with no exception turns into
         * a CancellationException, and only a successful one returns its result. A pending task
         * suspends the coroutine and registers a PurchaseResultCallback on the same-thread
         * executor, so that listener runs on whichever thread completes the task. The coroutine
         * stays suspended until that listener resumes it or the coroutine is cancelled.
         */
        @JvmStatic
        @Throws(Exception::class)
        suspend fun awaitTask(task: Task<*>): Any? {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task " + task + " was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine<Any?> { cont ->
                task.addOnCompleteListener(
                    SameThreadExecutor.instance,
                    PurchaseResultCallback(cont)
                )
            }
        }

        @JvmStatic
        suspend fun awaitClose2(scope: ChannelProducer, block: Callback) {
            // The element stored under CoroutineNameKey.key must be this exact scope object
            // (identity, not equality). Otherwise error() throws an IllegalStateException before
            // anything is registered.
            if (coroutineContext[CoroutineNameKey.key] !== scope) {
                error("awaitClose() can only be invoked from the producer context")
            }
            try {
                // The scope is cast to ChannelProducerCoroutine, so any other ChannelProducer
                // fails with a ClassCastException. Because block sits in finally, it runs whether
                // the wait ends by resume, cancellation or exception.
                suspendCancellableCoroutine<Unit> { cont ->
                    (scope as ChannelProducerCoroutine).invokeOnClose(ResumeCallback(cont, 1))
                }
            } finally {
                block.invoke()
            }
        }

        /**
         * On API 26 and up the request picks a channel id. A NOTIFICATION_ONLY request gets a
         * sound channel or the silent channel, a TAKBEER request gets the takbeer channel, a long
         * prayer gets its own channel, and anything else gets "". The request then fills a
         * NotificationBuilder with text, icon, colour, time and flags, plus either a stop action
         * or a sound.
         */
        @JvmStatic
        fun buildNotification(context: Context, notificationDetail: AudioRequest): Notification {
            var channelId = ""
            // Below API 26 channelId stays "", because channels are only created on 26 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = NotificationChannels(context)
                val type = notificationDetail.type
                // The type is tested before isLongPrayer, so a NOTIFICATION_ONLY or TAKBEER
                // request uses those channels even when isLongPrayer is true. Such a request still
                // gets the stop action further down.
                channelId = if (type == NotificationType.NOTIFICATION_ONLY) {
                    val soundUri = notificationDetail.soundUri
                    if (soundUri != null) {
                        // This branch's value is whatever id createSoundChannel returns. The
                        // silent and long-prayer branches create their channel and then use a
                        // fixed id.
                        channels.createSoundChannel(Uri.parse(soundUri))
                    } else {
                        channels.createSilentChannel()
                        "silent_notification"
                    }
                } else if (type == NotificationType.TAKBEER) {
                    channels.createTakbeerChannel(Uri.parse(notificationDetail.soundUri))
                } else if (notificationDetail.isLongPrayer) {
                    channels.createLongPrayerChannel()
                    "long_prayer_notification"
                } else {
                    ""
                }
            }

            val builder = NotificationBuilder(context, channelId)
            builder.contentTitle = NotificationBuilder.limitLength(notificationDetail.title)
            builder.contentText = NotificationBuilder.limitLength(notificationDetail.text)
            val style = BigTextNotificationStyle(5, false)
            // The expanded style repeats the same length-limited text as the collapsed content
            // text.
            style.bigText = NotificationBuilder.limitLength(notificationDetail.text)
            builder.setStyle(style)
            builder.notification.icon = R.drawable.ic_stat_notify_prayer
            builder.color = ColorCompat.getColor(context, R.color.primary_color)
            builder.notification.`when` = notificationDetail.time
            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true)

            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            // The preference defaults to false when it is missing. When it is true, defaults is
            // overwritten with DEFAULT_VIBRATE, not OR-ed into the existing value.
            if (sharedPrefs.getBoolean(context.getString(R.string.prayer_time_vibrate_pref_key), false)) {
                builder.notification.defaults = Notification.DEFAULT_VIBRATE
            }

            // Long prayers get an ongoing notification with a stop button. The same PendingIntent
            // serves the button and deleteIntent, so either action starts
            // StopNotificationAudioService with from_dismissed_notification set.
            if (notificationDetail.isLongPrayer) {
                val stopServiceIntent = Intent(context, StopNotificationAudioService::class.java)
                stopServiceIntent.putExtra("from_dismissed_notification", true)
                // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent with the same request code
                // and intent instead of reusing its extras. FLAG_IMMUTABLE stops the receiver of
                // the PendingIntent from changing it.
                val stopAudioPendingIntent = PendingIntent.getService(
                    context,
                    4344,
                    stopServiceIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val stopTitle = context.getString(R.string.prayer_time_stop)
                val action = NotificationAction(
                    IconCompat.createWithResource(
                        null, "",
                        R.drawable.ic_action_av_stop
                    ),
                    stopTitle,
                    stopAudioPendingIntent
                )
                builder.actions.add(action)
                // 2 equals Notification.PRIORITY_MAX and the 1 below equals PRIORITY_HIGH. These
                // matter on pre-26 devices, where the channel importance does not apply.
                builder.priority = 2
                builder.setFlag(Notification.FLAG_ONGOING_EVENT, true)
                builder.notification.deleteIntent = stopAudioPendingIntent
            } else {
                // A sound is attached only when soundUri is non-null, so a null URI leaves the
                // notification without sound. The audio attributes mark it as a notification
                // sonification.
                notificationDetail.soundUri?.let {
                    Analytics.logger.log(it)
                    val uri = Uri.parse(notificationDetail.soundUri)
                    val notification = builder.notification
                    notification.sound = uri
                    // -1 is Notification.STREAM_DEFAULT.
                    notification.audioStreamType = -1
                    notification.audioAttributes = AudioAttributesHelper.build(
                        AudioAttributesHelper.setUsage(
                            AudioAttributesHelper.setContentType(
                                AudioAttributesHelper.newBuilder(),
                                AudioAttributes.CONTENT_TYPE_SONIFICATION
                            ), AudioAttributes.USAGE_NOTIFICATION
                        )
                    )
                }
                builder.priority = 1
            }

            // Tapping the notification opens HomeActivity with from_notification set to true,
            // which the activity can read to tell how it was opened.
            val notificationIntent = Intent(context, HomeActivity::class.java)
            notificationIntent.putExtra("from_notification", true)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val intent = PendingIntent.getActivity(
                context,
                224,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.contentIntent = intent

            return builder.build()
        }



        @JvmStatic
        fun getDrawableCompat(context: Context, drawableId: Int): Drawable =
            ResourceLookup.get().getDrawable(context, drawableId)

        /**
         * An EmptyContext yields the element alone. Otherwise the context is folded with the
         * element as the starting accumulator, using CombineOperation(1), and the result is cast
         * back to BackgroundCoroutineContext.
         */
        @JvmStatic
        fun mergeContexts(
            element: CoroutineContextElement,
            context: BackgroundCoroutineContext
        ): BackgroundCoroutineContext {
            return if (context === EmptyContext) element else (context.fold(
                element,
                CombineOperation(1)
            ) as BackgroundCoroutineContext)
        }

        /**
         * A single element minus its own key leaves EmptyContext. Any other key returns the
         * element unchanged. Keys are compared with ==.
         */
        @JvmStatic
        fun minusKey(
            element: CoroutineContextElement,
            key: CoroutineContextKey
        ): BackgroundCoroutineContext {
            return if (element.key == key) EmptyContext else element

        }

        /**
         * A lone element answers a lookup only for its own key and returns null for every other
         * key.
         */
        @JvmStatic
        fun getElement(
            coroutine: CoroutineContextElement,
            key: CoroutineContextKey
        ): CoroutineContextElement? =
            if (coroutine.key == key) coroutine else null

        /**
         * The loop compares len bytes pairwise from the two offsets and stops at the first
         * mismatch. A len of 0 or less returns true without reading anything. No bounds check is
         * made, so a range past either array throws ArrayIndexOutOfBoundsException. Example: t =
         * [1,2,3] at offset 1 and other = [2,3] at offset 0 with len 2 returns true.
         */
        @JvmStatic
        fun regionMatches(t: ByteArray, toffset: Int, other: ByteArray, ooffset: Int, len: Int): Boolean {
            var to = toffset
            var o = ooffset
            var tempLen = len
            while (tempLen-- > 0) {
                val t1 = t[to++]
                val o1 = other[o++]
                if (t1 != o1) {
                    return false
                }
            }
            return true
        }

        // Continuation bytes of UTF-8 lie in -128..-65
        @JvmStatic
        fun isUtf8CharStart(b: Byte): Boolean {
            // Bytes are signed, so -64..127 covers ASCII (0..127) and lead bytes 0xC0..0xFF. 'A'
            // (65) and 0xE2 (-30) return true, and 0x80 (-128) returns false.
            return b >= -64
        }

        @JvmStatic
        fun findNavController(view: View): NavigationController {
            // The sequence starts at the view itself and climbs through each parent that is a
            // View. It ends at the first non-View or null parent, and the nearest view tagged with
            // a NavigationController wins. If no view has the tag, an IllegalStateException is
            // thrown.
            return generateSequence(view) { current ->
                val parent = current.parent
                if (parent is View) parent else null
            }.mapNotNull { current ->
                current.getTag(R.id.nav_controller_view_tag) as? NavigationController
            }.firstOrNull()
                ?: throw IllegalStateException("View $view does not have a NavController set")
        }


        @JvmStatic
        fun findMatch(
            matcher: Matcher, i: Int, input: CharSequence
        ): MatcherMatch? {
            // find(i) resets the matcher and searches from index i. A match leaves the matcher's
            // group state in place for MatcherMatch to wrap together with the input.
            if (!matcher.find(i)) return null
            return MatcherMatch(matcher, input)
        }

        @JvmStatic
        fun getMethodName(method: CalculationMethodEnum, context: android.content.Context): String {
            // Each listed method maps to its own localized string resource, and any other enum
            // constant yields an empty string.
            return when (method) {
                CalculationMethodEnum.UOIF -> context.getString(R.string.prayer_time_method_uoif)
                CalculationMethodEnum.FRENCH_15 -> context.getString(R.string.prayer_time_method_french_15)
                CalculationMethodEnum.FRENCH_18 -> context.getString(R.string.prayer_time_method_french_18)
                CalculationMethodEnum.MOSQUEE_PARIS -> context.getString(R.string.prayer_time_method_mosquee_paris)
                CalculationMethodEnum.AUTO -> context.getString(R.string.prayer_time_method_auto)
                CalculationMethodEnum.IMS -> context.getString(R.string.prayer_time_method_ims)
                CalculationMethodEnum.MWL -> context.getString(R.string.prayer_time_method_mwl)
                CalculationMethodEnum.ISNA -> context.getString(R.string.prayer_time_method_isna)
                CalculationMethodEnum.EGYPT -> context.getString(R.string.prayer_time_method_egypt)
                CalculationMethodEnum.MAKKAH -> context.getString(R.string.prayer_time_method_makkah)
                CalculationMethodEnum.KARACHI -> context.getString(R.string.prayer_time_method_karachi)
                CalculationMethodEnum.TEHRAN -> context.getString(R.string.prayer_time_method_tehran)
                CalculationMethodEnum.JAFARI -> context.getString(R.string.prayer_time_method_jafari)
                CalculationMethodEnum.QATAR -> context.getString(R.string.prayer_time_method_qatar)
                CalculationMethodEnum.MWC -> context.getString(R.string.prayer_time_method_mwc)
                else -> ""
            }
        }

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        @JvmStatic
        fun lastSegment(s: String): String? {
            // "a.b.c" gives "c", a string with no dot gives null, and "a." gives "" because split
            // keeps the trailing empty piece.
            val split = s.split(".")
            return if(split.size > 1) split.last() else null
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // ORing the two values is negative if either one is negative, so one test covers both.
            // Comparing size - offset against byteCount avoids the overflow that offset +
            // byteCount could hit. Example: size 10, offset 4, count 7 fails because 6 < 7.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount
                )
            }
        }

        @JvmStatic
        fun setViewTooltip(view: View, tooltipText: CharSequence?) {
            // API 26 and up uses the platform tooltip through TooltipApi26. Older levels drive
            // TooltipHandler's shared pending and active handlers by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TooltipApi26.setTooltipText(view, tooltipText)
            } else {
                val sPendingHandler = TooltipHandler.pendingHandler
                // Any pending handler belonging to this view is dropped first, whether the text is
                // being cleared or replaced.
                if (sPendingHandler != null && sPendingHandler.anchor === view) {
                    TooltipHandler.setPendingHandler(null)
                }
                // Empty or null text hides an active tooltip on this view and strips the
                // long-click and hover listeners, leaving the view not long-clickable.
                if (TextUtils.isEmpty(tooltipText)) {
                    val sAnchorHandler = TooltipHandler.activeHandler
                    if (sAnchorHandler != null && sAnchorHandler.anchor === view) {
                        sAnchorHandler.hide()
                    }
                    view.setOnLongClickListener(null)
                    view.setLongClickable(false)
                    view.setOnHoverListener(null)
                } else {
                    // The new handler is not stored in this call.
                    TooltipHandler(view, tooltipText)
                }
            }
        }


        @JvmStatic
        fun getMonthName(month: YearMonth): String {
            val locale = Locale.getDefault()
            // YearMonth months run from 1 and Calendar months from 0, so monthValue 3 becomes
            // calendar month 2, which is March. "LLLL" is the stand-alone full month name, and its
            // first character is title-cased in the default locale.
            val date = GregorianCalendar(month.year, month.monthValue - 1, 1).time
            return SimpleDateFormat(LLLL, locale).format(date).replaceFirstChar { it.titlecase(locale) }
        }

        @JvmStatic
        fun dispatchUnhandledKey(v: View, event: KeyEvent): Boolean {
            // This path runs only below API 28. From 28 on the method always returns false.
            if (Build.VERSION.SDK_INT < 28) {
                var lastViewReceived: WeakReference<View>? = null
                // Per-view state lives in a NunRuleRange stored as a view tag and is created empty
                // on first use.
                var tag = v.getTag(R.id.tag_unhandled_key_event_manager) as NunRuleRange?

                if (tag == null) {
                    tag = NunRuleRange()
                    tag.listenerViews = null
                    tag.capturedKeys = null
                    tag.lastDispatchedEvent = null
                    v.setTag(R.id.tag_unhandled_key_event_manager, tag)
                }

                val lastDispatchedEvent = tag.lastDispatchedEvent
                // Events are compared by identity through a weak reference, so a second call with
                // the same KeyEvent object skips the dispatch and returns false.
                if (lastDispatchedEvent == null || lastDispatchedEvent.get() !== event) {
                    // new event, do the dispatch now
                    tag.lastDispatchedEvent = WeakReference(event)
                    if (tag.capturedKeys == null) {
                        tag.capturedKeys = SparseArray()
                    }
                    val capturedKeys = tag.capturedKeys!!

                    // A released key is taken out of the captured list
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            lastViewReceived = capturedKeys.valueAt(index)
                            capturedKeys.removeAt(index)
                        }
                    }
                    // For a key-down, or a key-up with no captured entry, the view is looked up by
                    // key code without being removed.
                    if (lastViewReceived == null) {
                        lastViewReceived = capturedKeys.get(event.keyCode)
                    }

                    if (lastViewReceived != null) {
                        val pendingView = lastViewReceived.get()
                        if (pendingView != null && pendingView.isAttachedToWindow) {
                            val listeners = pendingView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                // The newest listener first; the first that handles the event ends it.
                                for (i in listeners.size - 1 downTo 0) {
                                    if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(pendingView, event)) {
                                        break
                                    }
                                }
                            }
                        }
                        // Once a captured entry is found this returns true, even if its view is
                        // gone, detached, or had no listener that handled the event.
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun dispatchKeyEvent(keyEventDispatcher: KeyDispatchComponent?, view: View?, callback: Window.Callback?, event: KeyEvent): Boolean {
            // A null dispatcher means nothing can handle the event, so false is returned before
            // any other step.
            if(keyEventDispatcher == null) {
                return false
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return keyEventDispatcher.superDispatchKeyEvent(event)
            }

            // Activity order: user-interaction callback, then the action bar menu-key hook, then
            // the window, then ColoredRange on the decor view, and finally the standard
            // KeyEvent.dispatch with the activity as receiver.
            if (callback is Activity) {
                callback.onUserInteraction()
                val window = callback.getWindow()
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // onMenuKeyEvent is looked up once by reflection
                        if (!onMenuKeyEventChecked) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // ignore
                            }
                            onMenuKeyEventChecked = true
                        }
                        var handled = false
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                // A null result, or either caught exception, leaves handled false
                                // and the event carries on to the window.
                                val result = method.invoke(actionBar, event)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                                // ignore
                            } catch (e: InvocationTargetException) {
                                // ignore
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.getDecorView()
                if (ColoredRange.dispatchBeforeCallback(decor, event)) {
                    return true
                }
                return event.dispatch(callback, decor?.keyDispatcherState, callback)
            } else if (callback is Dialog) {
                // For a dialog, its private mOnKeyListener is read by reflection. The field lookup
                // is cached the same way as the menu method, and a missing field means the
                // listener step is skipped.
                if (!onKeyListenerChecked) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        // ignore
                    }
                    onKeyListenerChecked = true
                }
                var listener: DialogInterface.OnKeyListener? = null
                val field = onKeyListenerField
                if (field != null) {
                    try {
                        listener = field.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        // ignore
                    }
                }
                if (listener != null && listener.onKey(callback, event.keyCode, event)) {
                    return true
                }
                // The !! throws a NullPointerException if the dialog has no window.
                val window = callback.getWindow()!!
                if (window.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = window.getDecorView()
                if (ColoredRange.dispatchBeforeCallback(decor, event)) {
                    return true
                }
                return event.dispatch(callback, decor?.keyDispatcherState, callback)
            } else {
                // Callbacks that are neither an Activity nor a Dialog give ColoredRange a chance
                // on the view first and then fall back to the dispatcher.
                return (view != null && ColoredRange.dispatchBeforeCallback(view, event)) ||
                        keyEventDispatcher.superDispatchKeyEvent(event)
            }
        }

        const val LLLL: String = "LLLL"

        /**
         * These are the bounds that createThreadPool uses for its pool size.
         */
        const val MAX_THREADS: Int = 4
        const val MIN_THREADS: Int = 2

        /**
         * These delay and retry values are mutable public statics, so any caller can change them
         * at runtime.
         */
        @JvmField
        var MIN_DELAY_MS: Long = 3000L
        @JvmField
        var MAX_DELAY_MS: Long = 30000L
        @JvmField
        var MAX_RETRIES: Int = 3

        @JvmField
        @Volatile
        var enabled: Boolean = true

        /**
         * This cache is shared by every dispatchKeyEvent call and filled lazily on the first menu
         * key. It stays null when the action bar class has no such method.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null
        @JvmField
        var onMenuKeyEventChecked: Boolean = false

        /**
         * The dialog field cache is filled once and made accessible, and it stays null if the
         * field does not exist.
         */
        @JvmField
        var onKeyListenerField: Field? = null
        @JvmField
        var onKeyListenerChecked: Boolean = false

    }

    /**
     * Subclasses decide whether the given view may be captured for the given pointer id.
     */
    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    /**
     * Both range hooks return 0 unless a subclass overrides them.
     */
    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getDefaultDragRange(): Int {
        return 0
    }

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

    /**
     * The returned value is the left edge the child is allowed to take for the proposed left.
     */
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

    /**
     * The vertical counterpart returns the allowed top edge for the proposed top.
     */
    abstract fun clampViewPositionVertical(child: View, top: Int): Int

    abstract fun getOptionalInt(): Int?


    abstract fun onViewPositionChanged(
        changedView: View,
        left: Int,
        top: Int,
    )

    abstract fun selectionSpec(): SelectionSpec
}
