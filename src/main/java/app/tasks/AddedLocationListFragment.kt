/*
 * Runs one of many small jobs, chosen by an integer kind, against a single stored target object. A
 * task is built with a target and a kind. Then run() switches on the kind, casts the target to the
 * class that branch expects, and does that one job. A target of the wrong class fails with
 * ClassCastException. A few branches call private helpers for message delivery, font loading and a
 * lock wait. The rest do their work inline: releasing video surfaces, draining a serial queue,
 * stepping spring animations frame by frame, resetting a bandwidth meter, recreating an activity
 * and rewriting bookmark folder ids.
 */
package app.tasks

import app.dispatch.ActionDispatcher
import app.dispatch.ReceiverRegistration

import app.measurement.AppHelpers

import dramerex.ca_2

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import animation.FrameAnimationHandler
import animation.FrameCallbackWrapper
import animation.SpringAnimator

import activity.OneShotAction
import activity.Reporter

import audio.AudioServices

import bandwidth.BandwidthListener

import ui.PendingCounter
import ui.ViewUpdater

import cronet.ActiveRequests
import cronet.SerialExecutor
import cronet.TrafficInfoReport

import com.google.android.material.carousel.CarouselLayoutManager
import com.zenvavio.prayertime.fragment.QiblaFragment
import com.zenvavio.quran.module.entitysync.service.impl.EntitySyncServiceImpl
import com.zenvavio.quran.module.rennevex.service.MediaSessionBaseService

import components.ComponentHost
import components.ComponentTask

import content.ServiceLookup

import app.data.TraceUtil

import display.StatusViews

import emoji.FontLoader
import emoji.MetadataRepository

import events.EventDispatcher
import events.EventInvoker

import execution.SerialScheduler

import fonts.FontResult

import indicator.AnimationEndListener
import indicator.ProgressIndicatorView

import java.nio.MappedByteBuffer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.RejectedExecutionException

import app.support.MultiStateHolder

import jobs.CancellableJob

import media.AudioSessionTask
import media.ListenerHandler
import media.MediaLog
import media.NetworkTypeListener

import metadata.MetadataReader

import player.NoisyAudioReceiver
import player.PlayerComponentListener
import player.PlayerException
import player.PlayerImpl
import player.PlayerInternal
import player.PlayerMessage

import recreation.ActivityRecreator
import recreation.RecreationCallbacks

import render.RenderWatchdog
import render.RendererState

import scheduling.Scheduler

import support.CallbackTask

import tracing.TraceHelper

import transition.SeekController
import transition.TransitionEvents

import typeface.TypefaceHelper

import app.viewFinder.CommonUtils

import video.SurfaceViewHolder

@Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "UNUSED_VALUE", "RESULT_CLASS_WITH_HIDDEN_MEMBER")
class AddedLocationListFragment(@JvmField val target: kotlin.Any?, @JvmField val type: kotlin.Int) : java.lang.Runnable {

    /**
     * Builds the message-delivery task by storing the message as the target with kind 25, so run()
     * goes to deliverMessage().
     */
    constructor(playerInternal: PlayerInternal, message: PlayerMessage) : this(message, 25)

    /**
     * Enters and leaves the service's lock with an empty body, so the call returns only once no
     * other thread holds svc.lock.
     */
    private fun waitForServiceLock() {
        val svc = (target as MediaSessionBaseService)
        synchronized(svc.lock) {
        }
    }

    /**
     * Passes the message's type and payload to its target's handleMessage on the calling thread. A
     * PlayerException from the handler is logged and rethrown wrapped in a RuntimeException, which
     * ends run() with an unchecked error.
     */
    private fun deliverMessage() {
        val message = (target as PlayerMessage)
        try {
            synchronized(message) {
            }
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                // This finally runs before the catch below, so the message is marked processed
                // whether handleMessage returns or throws.
                message.markAsProcessed(true)
            }
        } catch (e: PlayerException) {
            MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }

    /**
     * Fetches a font through config and builds a metadata repository from the font file. It then
     * reports either onLoaded with the repository or onFailed with the caught throwable to
     * config.callback. cleanUp() runs after either outcome. The callback is read again under
     * config.lock before each report, so a callback cleared in the meantime gets nothing.
     */
    private fun buildEmojiFont() {
        val config = (target as FontLoader)
        synchronized(config.lock) {
            // With no callback registered, this returns before anything is fetched, and cleanUp()
            // is not called.
            if (config.callback == null) return
        }
        var throwable: Throwable? = null
        try {
            val fontInfo: FontResult = config.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(config.lock) {
                }
            }
            // Any nonzero result code becomes a RuntimeException, which the catch below turns into
            // onFailed. For example, result 3 gives the message "fetchFonts result is not OK.
            // (3)".
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The trace sections nest. The outer section opened here wraps both typeface creation
            // and repository creation, and each inner section is closed in its own finally, so
            // begin and end calls stay paired even when a step throws.
            val metadataRepo: MetadataRepository = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val fontArr: Array<FontResult> = arrayOf(fontInfo)
                Trace.beginSection(TraceUtil.sectionName("TypefaceCompat.createFromFontInfo"))
                val typeface: Typeface? = try {
                    TypefaceHelper.impl.createFromFontInfo(config.context, fontArr, 0)
                } finally {
                    Trace.endSection()
                }
                // The font file must map to a buffer and the typeface must exist. If either is
                // null, the load fails through the catch below.
                val buffer: MappedByteBuffer? = CommonUtils.mapFile(config.context, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    MetadataRepository(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // Only the report itself is held under the lock; cleanUp() runs after the lock is
            // released.
            synchronized(config.lock) {
                if (config.callback != null) {
                    config.callback!!.onLoaded(metadataRepo)
                }
            }
            config.cleanUp()
            // Returning here on success means the failure report below is reached only after the
            // catch has stored a throwable.
            return
        } catch (t: Throwable) {
            throwable = t
        }
        synchronized(config.lock) {
            if (config.callback != null) {
                config.callback!!.onFailed(throwable!!)
            }
        }
        config.cleanUp()
    }

    /**
     * Each branch below handles one kind and casts target to its own class. Because type is fixed
     * at construction, one instance does the same job on every run.
     */
    override fun run() {
        when (type) {
            // Sends event 1028, stamped with the dispatcher's current event time, and only then
            // releases its listener set, so the send comes before the release.
            27 -> {
                val some = target as EventDispatcher
                some.sendEvent(
                    some.currentEventTime(),
                    1028,
                    EventInvoker(19)
                )
                some.listeners.release()
            }

            // Kind 25 is the kind the secondary constructor sets.
            25 -> {
                deliverMessage()
            }

            6 -> {
                val some = target as ActiveRequests
                some.count++
            }

            // Each listening player has its video output set to null before the surface is
            // released, and this happens only when a surface exists. Iterating the copy-on-write
            // list walks a snapshot, so listeners added or removed during the loop don't disturb
            // it.
            5 -> {
                val doubleStream = target as SurfaceViewHolder
                val videoSurface = doubleStream.surface
                if (videoSurface != null) {
                    val listeners = doubleStream.listeners as CopyOnWriteArrayList<PlayerComponentListener>
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()
                        listener.player.setVideoOutput(null)
                    }
                }
                // The texture and the surface are released and both fields are nulled. A second
                // run finds nulls and releases nothing.
                val surfaceTexture1 = doubleStream.surfaceTexture
                surfaceTexture1?.release()
                videoSurface?.release()
                doubleStream.surfaceTexture = null
                doubleStream.surface = null
            }

            // A null target is allowed here and skipped. Otherwise cancel is called with a null
            // argument.
            4 -> {
                val server = target as CancellableJob?
                server?.cancel(null)
            }

            // Each run lowers pendingCount by exactly one.
            3 -> {
                val optional = target as PendingCounter
                optional.pendingCount--
            }

            // Two checks run in a fixed order. ON_PAUSE is sent when b is zero, and that also sets
            // c. ON_STOP is sent only when a is zero and c is true, after which d is set. For
            // example, with a=0 and b=0, a single run sends ON_PAUSE and then ON_STOP.
            1 -> {
                val owner = target as ProcessLifecycleOwner
                val lifecycleRegistry = owner.f
                if (owner.b == 0) {
                    owner.c = true
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }

            // Runs the updater's updateTask through execute().
            2 -> {
                val schema = target as ViewUpdater
                val optional = schema.updateTask
                optional.execute()
            }

            // Runs the request inside a trace section and ends the section on both the normal and
            // the error path. If endSection itself throws while an error is propagating, that
            // second error is attached as suppressed, so the original error is the one rethrown.
            7 -> {
                val request = target as ca_2
                TraceHelper.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                try {
                    request.run()
                } catch (error: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        error.addSuppressed(suppressed)
                    }
                    throw error
                }
                Trace.endSection()
            }

            // Drains the executor's queue one runnable at a time. The running flag is read and
            // written only under the queue lock. It lets at most one drain loop run at once, so a
            // run() that starts while another is draining returns immediately.
            9 -> {
                val handler = target as SerialExecutor
                var runnable: Runnable? = null
                synchronized(handler.queue) {
                    // This return leaves run() entirely, not just the synchronized block.
                    if (handler.running) return
                    runnable = handler.queue.pollFirst() as Runnable?
                    handler.running = runnable != null
                }
                // Each runnable runs outside the lock, so it can add work to the same queue while
                // it runs.
                while (runnable != null) {
                    try {
                        runnable!!.run()
                    } catch (error: Throwable) {
                        // When a task throws, running is cleared and drainTask is resubmitted to
                        // the underlying executor so the remaining queue is still processed, and
                        // then the error is rethrown. A rejected resubmission is ignored.
                        synchronized(handler.queue) {
                            handler.running = false
                            try {
                                handler.executor.execute(handler.drainTask)
                            } catch (e: RejectedExecutionException) {
                            }
                        }
                        throw error
                    }
                    // The poll and the flag update happen in one locked step, so running becomes
                    // false in the same step in which the queue is seen empty.
                    synchronized(handler.queue) {
                        runnable = handler.queue.pollFirst() as Runnable?
                        handler.running = runnable != null
                    }
                }
            }

            // The stored action runs at most once, because it is cleared after it runs and later
            // runs find null. If action.run() throws, the field stays set.
            13 -> {
                val load = target as OneShotAction
                val action = load.action
                if (action != null) {
                    action.run()
                    load.action = null
                }
            }

            // Redraws the fragment using its lastState.
            10 -> {
                val some = target as QiblaFragment
                some.render(some.lastState)
            }

            0 -> {
                val bean = target as CarouselLayoutManager
                bean.t0()
            }

            // Schedules an ActionDispatcher, built from this holder and 25, on the holder's
            // scheduler. The scheduler must really be a SerialScheduler, or the cast throws.
            16 -> {
                val load = target as MultiStateHolder
                val scheduler = load.scheduler as Scheduler
                val dispatcher = ActionDispatcher(load, 25)
                (scheduler as SerialScheduler).execute(dispatcher)
            }

            // Unregisters the stored receiver from the stored context. Both casts must hold.
            22 -> {
                val instance = target as ReceiverRegistration
                (instance.context as Context).unregisterReceiver(instance.receiver as NoisyAudioReceiver)
            }

            // Updates the bandwidth meter for the current network type. The listener is held
            // through a reference that can return null; when it does, the task returns at once.
            // All changes to the meter happen under the meter's own monitor.
            17 -> {
                val list = target as NetworkTypeListener
                val builder = (list.listenerRef.get() as BandwidthListener?) ?: return
                val building = list.observer.getNetworkType()
                val lang = builder.meter
                synchronized(lang) {
                    val previousType = lang.networkType
                    // The meter updates only when it has no type yet (0) or is set to reset on
                    // changes, and also when either the type differs or no country code is stored.
                    // For example, previous 0 and new 4 updates. Previous 4 and new 4, with reset
                    // on and a country known, is skipped.
                    if ((previousType == 0 || lang.resetOnNetworkChange) && (previousType != building || lang.countryCode == null)) {
                        lang.networkType = building
                        // For types 1, 0 and 8, the new type is stored but the estimate and
                        // samples are left as they were.
                        if (building != 1 && building != 0 && building != 8) {
                            // The country code is looked up only while none is stored. It comes
                            // from the telephony network country, uppercased, and falls back to
                            // the default locale's country when that is missing or empty.
                            if (lang.countryCode == null) {
                                var countryCode: String? = null
                                val context = lang.context
                                if (context != null) {
                                    val service =
                                        context.getSystemService("phone") as TelephonyManager?
                                    if (service != null) {
                                        val networkCountryIso = service.networkCountryIso
                                        if (!TextUtils.isEmpty(networkCountryIso)) {
                                            countryCode = CommonUtils.toUpperInvariant(networkCountryIso)
                                        }
                                    }
                                }
                                if (countryCode == null) {
                                    countryCode = CommonUtils.toUpperInvariant(Locale.getDefault().country)
                                }
                                lang.countryCode = countryCode
                            }
                            // Resets the estimate to the initial bitrate for the new type and
                            // reports it with the bytes counted so far. Elapsed is the time since
                            // the sample began while streams are active, and 0 otherwise. For
                            // example, a sample started at 1000 ms with now at 1500 ms and two
                            // active streams gives 500.
                            lang.bitrateEstimate = lang.getInitialBitrate(building)
                            val now = SystemClock.elapsedRealtime()
                            val elapsed = if (lang.activeStreams > 0) (now - lang.sampleStartTime).toInt() else 0
                            lang.notifyEstimate(lang.sampleBytes, lang.bitrateEstimate, elapsed)
                            // Starts a new sample window and zeroes the running totals, so later
                            // estimates use only traffic counted after this change.
                            lang.sampleStartTime = now
                            lang.sampleBytes = 0L
                            lang.totalBytes = 0L
                            lang.totalElapsedMs = 0L
                            // Clears the percentile sampler's samples, sets its sort order to -1
                            // and zeroes its next index and total weight.
                            val percentile = lang.percentile
                            percentile.samples.clear()
                            percentile.currentSortOrder = -1
                            percentile.nextSampleIndex = 0
                            percentile.totalWeight = 0
                        }
                    }
                }
            }

            // Advances every registered spring animator by one frame. Slots in callbacks may be
            // null. Finished animators are nulled in place rather than removed, which keeps the
            // index loop valid, and the list is compacted after the loop when listDirty is set.
            // The handler used is the target owner's handler.
            26 -> {
                val handler = ((target as FrameAnimationHandler).owner.handler as FrameAnimationHandler)
                val frameTime = SystemClock.uptimeMillis()
                val animators = handler.callbacks
                val currentTime = SystemClock.uptimeMillis()
                var index = 0
                while (index < animators.size) {
                    val animation = animators[index] as SpringAnimator?
                    if (animation != null) {
                        val map = handler.delays
                        // A recorded start delay holds the animator back. While the stored time is
                        // at or after now, the animator is skipped this frame. Once the time has
                        // passed, the entry is removed and the animator steps from this frame on.
                        val startTime = map.get(animation) as Long?
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                ++index
                                continue
                            }
                            map.remove(animation)
                        }
                        val lastFrameTime = animation.lastFrameTime
                        // On the first frame after a start, only the timestamp is recorded and the
                        // current value is pushed, so no step is computed from a zero timestamp.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = frameTime
                            animation.setPropertyValue(animation.value)
                        } else {
                            animation.lastFrameTime = frameTime
                            val durationScale = SpringAnimator.getAnimationHandler().durationScale
                            // Elapsed time is divided by the duration scale. For example, 16 ms at
                            // scale 0.5 becomes 32 ms. Scale 0 gives a step of Int.MAX_VALUE ms.
                            val deltaT: Long =
                                if (durationScale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / durationScale).toLong()
                            val finished: Boolean
                            // An end request jumps straight to the final position with zero
                            // velocity and finishes this frame. If a new position is pending, it
                            // is applied first.
                            if (animation.endRequested) {
                                val pending = animation.pendingPosition
                                if (pending != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pending.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                }
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                animation.endRequested = false
                                finished = true
                            } else {
                                // Float.MAX_VALUE means no position is pending. When one is
                                // pending, the step is split in two halves. The first half moves
                                // toward the old final position, then the target switches and the
                                // second half runs from that midpoint. For example, deltaT 33
                                // gives two 16 ms halves, because the division is integer
                                // division.
                                if (animation.pendingPosition != Float.MAX_VALUE) {
                                    val spring = animation.spring
                                    val duration = deltaT / 2L
                                    val intermediate = spring.updateValues(
                                        animation.value.toDouble(),
                                        animation.velocity.toDouble(),
                                        duration
                                    )
                                    val converse = animation.spring
                                    converse.finalPosition = animation.pendingPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                    val gradually = converse.updateValues(
                                        intermediate.value.toDouble(),
                                        intermediate.velocity.toDouble(),
                                        duration
                                    )
                                    animation.value = gradually.value
                                    animation.velocity = gradually.velocity
                                } else {
                                    val state = animation.spring
                                        .updateValues(animation.value.toDouble(), animation.velocity.toDouble(), deltaT)
                                    animation.value = state.value
                                    animation.velocity = state.velocity
                                }
                                // Clamps the value to minValue..maxValue before the rest test.
                                animation.value = java.lang.Math.max(animation.value, animation.minValue)
                                animation.value = java.lang.Math.min(animation.value, animation.maxValue)
                                val value = animation.value
                                val velocity = animation.velocity
                                val spring = animation.spring
                                // The animation finishes only when both its speed and its distance
                                // to the final position are below the spring's thresholds. It then
                                // jumps exactly to the final position with zero velocity. For
                                // example, velocity 0.5 against a threshold of 1, but 3 units
                                // away, keeps it running.
                                if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold)) {
                                    finished = false
                                } else {
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0.0f
                                    finished = true
                                }
                            }
                            // Clamps again, so a jump to a final position outside the bounds still
                            // ends within them.
                            animation.value = java.lang.Math.min(animation.value, animation.maxValue)
                            animation.value = java.lang.Math.max(animation.value, animation.minValue)
                            animation.setPropertyValue(animation.value)
                            // On finish, the animator is marked not running and its delay entry is
                            // dropped. Its slot in the shared handler's callbacks is nulled and
                            // listDirty is set. lastFrameTime and startValueSet are reset, so the
                            // next start gets a fresh first frame.
                            if (finished) {
                                val endListeners = animation.endListeners
                                animation.running = false
                                val animationHandler = SpringAnimator.getAnimationHandler()
                                animationHandler.delays.remove(animation)
                                val callbacks = animationHandler.callbacks
                                val position = callbacks.indexOf(animation)
                                if (position >= 0) {
                                    callbacks.set(position, null)
                                    animationHandler.listDirty = true
                                }
                                animation.lastFrameTime = 0L
                                animation.startValueSet = false
                                // End listeners are visited by index and null slots are skipped.
                                // Nulls are then removed from the back, so removals don't shift
                                // the entries still to be checked.
                                var listenerIndex = 0
                                while (listenerIndex < endListeners.size) {
                                    if (endListeners[listenerIndex] != null) {
                                        val listener = endListeners[listenerIndex] as AnimationEndListener
                                        val endValue = animation.value
                                        // Listener kind 0 acts only when the drawable's level is
                                        // 10000. If the view is not visible, only
                                        // delayedHideRunnable is removed. If it is visible,
                                        // hideTask runs now once minShowTime has passed, and
                                        // otherwise after the remaining time. For example, a view
                                        // shown 200 ms ago with a 500 ms minimum posts the hide
                                        // 300 ms later.
                                        when (listener.kind) {
                                            0 -> {
                                                val indicatorView = listener.owner as ProgressIndicatorView
                                                if (indicatorView.progressDrawable != null && indicatorView.progressDrawable.level == 10000) {
                                                    val hideTask = indicatorView.hideRunnable
                                                    if (indicatorView.visibility != 0) {
                                                        indicatorView.removeCallbacks(indicatorView.delayedHideRunnable)
                                                    } else {
                                                        indicatorView.removeCallbacks(hideTask)
                                                        val elapsed = SystemClock.uptimeMillis() - indicatorView.showStartTime
                                                        val minShowTime = indicatorView.minShowTime.toLong()
                                                        if (elapsed >= minShowTime) {
                                                            hideTask.run()
                                                        } else {
                                                            indicatorView.postDelayed(hideTask, minShowTime - elapsed)
                                                        }
                                                    }
                                                }
                                            }

                                            else -> {
                                                // Every other listener kind drives a seekable
                                                // transition. An end value of 1.0 or more notifies
                                                // the whole group with false. Below 1.0, the group
                                                // is moved to its total duration, the reset task
                                                // runs, the current animators are cleared, and the
                                                // first transition's linked transition gets the end
                                                // event with true.
                                                val controller = listener.owner as SeekController
                                                val endEvent = TransitionEvents.END
                                                val transitionGroup = controller.transition
                                                if (endValue < 1.0f) {
                                                    val totalDuration = transitionGroup.totalDuration
                                                    val first = transitionGroup.getTransitionAt(0)
                                                    // The first transition's link is cleared before the
                                                    // play-time calls, and the saved transition is
                                                    // notified on its own afterwards.
                                                    val linked = first.linked
                                                    first.linked = null
                                                    // The play-time update takes two calls in this
                                                    // order: first -1 with the current play time, then
                                                    // totalDuration with -1. The controller's play time
                                                    // is then set to match.
                                                    transitionGroup.setCurrentPlayTime(-1L, controller.currentPlayTime)
                                                    transitionGroup.setCurrentPlayTime(totalDuration, -1L)
                                                    controller.currentPlayTime = totalDuration
                                                    val runnable = controller.resetTask
                                                    if (runnable != null) {
                                                        runnable.run()
                                                    }
                                                    transitionGroup.currentAnimators.clear()
                                                    if (linked != null) {
                                                        linked.notifyListeners(linked, endEvent, true)
                                                    }
                                                } else {
                                                    transitionGroup.notifyListeners(transitionGroup, endEvent, false)
                                                }
                                            }
                                        }
                                    }
                                    ++listenerIndex
                                }
                                for (i in endListeners.size - 1 downTo 0) {
                                    if (endListeners[i] == null) {
                                        endListeners.removeAt(i)
                                    }
                                }
                            }
                        }
                    }
                    ++index
                }
                // Compaction runs from the end so removals don't shift unchecked indices. On API
                // 33 and above, the duration-scale watcher is unregistered once no animators
                // remain.
                if (handler.listDirty) {
                    for (i in animators.size - 1 downTo 0) {
                        if (animators[i] == null) {
                            animators.removeAt(i)
                        }
                    }
                    if (animators.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        handler.durationScaleWatcher.unregister()
                    }
                    handler.listDirty = false
                }
                // The next frame callback is posted only while animators remain, so frame posting
                // stops once every animator has finished.
                if (animators.size > 0) {
                    val choreographerHolder = handler.choreographer
                    val frameTask = handler.frameTask
                    (choreographerHolder.b as Choreographer).postFrameCallback(FrameCallbackWrapper(frameTask))
                }
            }

            // Generates a fresh audio session id and stores it on the holder. A task carrying the
            // id is posted to the listener handler only while that handler's looper thread is
            // still alive.
            24 -> {
                val descriptor = target as PlayerImpl
                val holder = descriptor.audioSessionHolder
                val context = descriptor.context
                val sessionId: Int = AudioServices.getAudioManager(context).generateAudioSessionId()
                holder.f = sessionId
                val task = AudioSessionTask(holder, sessionId, 0)
                val listenerHandler = holder.c as ListenerHandler
                if (listenerHandler.handler.looper.thread.isAlive) {
                    listenerHandler.post(task)
                }
            }

            28 -> {
                buildEmojiFont()
            }

            // Calls updatePlayWhenReady(3, false) only while the receiver's state says it is
            // registered.
            23 -> {
                val receiver = target as NoisyAudioReceiver
                if (receiver.state.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
            }

            // Passes the target itself to the static Reporter.report.
            14 -> {
                Reporter.report(target as Reporter)
            }

            // Sets the indicator's visibility to 8.
            11 -> {
                val views = target as StatusViews
                views.indicator.visibility = 8
            }

            21 -> {
                (target as ComponentTask).complete()
            }

            // Logs this engine's traffic info under its engine id. A RuntimeException from
            // building or logging the info is written to the info log and goes no further than
            // run().
            8 -> {
                val trails = target as TrafficInfoReport
                try {
                    val engine = trails.engine
                    val logger = engine.trafficLogger
                    val engineId = engine.engineId
                    val info = trails.buildTrafficInfo()
                    logger.log(engineId, info)
                } catch (error: RuntimeException) {
                    Log.i("c1", "Error while trying to log CronetTrafficInfo: ", error)
                    return
                }
            }

            // Recreates the activity unless it is finishing. API 28 and above call recreate()
            // directly. Below that, a reflective path is tried when the stop methods were found,
            // and on API 26 and 27 the relaunch method must also be present. That path registers
            // lifecycle callbacks, posts one task with the token, and posts another task from the
            // finally block.
            15 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val handler = ActivityRecreator.mainHandler
                    val method = ActivityRecreator.requestRelaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        if ((sdkInt != 26 && sdkInt != 27 || method != null) && (ActivityRecreator.performStopLegacyMethod != null || ActivityRecreator.performStopMethod != null)) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                val activityThread = if (token != null) ActivityRecreator.mainThreadField.get(activity) else null
                                // Both the token and the activity thread must be non-null for the
                                // reflective path. Otherwise the code falls through to the plain
                                // recreate.
                                if (token != null && activityThread != null) {
                                    val application = activity.application
                                    val callbacks = RecreationCallbacks(activity)
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    handler.post(CallbackTask(23, callbacks, token))
                                    val relaunch = sdkInt == 26 || sdkInt == 27
                                    try {
                                        if (relaunch) {
                                            // On API 26 and 27, the relaunch method is invoked on
                                            // the activity thread with the token and fixed
                                            // arguments. Other levels call recreate() while the
                                            // callbacks are registered.
                                            method.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        handler.post(CallbackTask(24, application, callbacks))
                                    }
                                    // After the reflective path completes, this return skips the
                                    // fallback. If the relaunch or recreate throws, the finally
                                    // post still runs and the swallowed error leads to the
                                    // fallback recreate below.
                                    return
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        // Falls back to a plain recreate when the reflective path is unavailable or failed.
                        activity.recreate()
                    }
                }
            }

            // Gives the folder stored under the fixed id literal a new random UUID, then moves
            // bookmarks with that folder_id to the same UUID, so they keep referring to the
            // renamed folder. Both bind arrays hold the new id first and the old id second,
            // matching the order of the placeholders in each statement.
            12 -> {
                val sync = target as EntitySyncServiceImpl
                val bLocal = arrayOfNulls<String>(2)
                val fLocal = arrayOfNulls<String>(2)
                val id = UUID.randomUUID().toString()
                fLocal[0] = id
                fLocal[1] = "00000000-0000-0000-0000-000000000000"
                "Updating default folder id with new id: $id"
                AppHelpers.log(*arrayOf<Any>())
                val contentProvider = sync.database
                val dbRepo = contentProvider.getOpenHelper().getWritableDatabase()
                bLocal[0] = id
                bLocal[1] = "00000000-0000-0000-0000-000000000000"
                dbRepo.execSQL("UPDATE BookmarkFolders SET id = ? WHERE id = ?", fLocal)
                contentProvider.getOpenHelper().getWritableDatabase()
                    .execSQL("UPDATE Bookmarks SET folder_id = ? WHERE folder_id = ?", bLocal)
            }

            // Looks up the input method manager for the view's context and asks it to show the
            // soft keyboard for that view, passing flag 1.
            18 -> {
                val intent = target as View
                val manager = ServiceLookup.getSystemService(
                    intent.context,
                    InputMethodManager::class.java
                ) as InputMethodManager
                manager.showSoftInput(intent, 1)
            }

            // Returns only after the service's lock is free.
            20 -> {
                waitForServiceLock()
            }

            19 -> {
                (target as ComponentHost).refresh()
            }

            else -> {
                // Fallback for every unmatched kind. Once elapsedMs reaches 300000, the parent's
                // renderer is flagged for reset and the count restarts at zero. For example,
                // 299999 changes nothing, while 300000 triggers the reset.
                val watchdog = target as RenderWatchdog
                if (watchdog.elapsedMs >= 300000L) {
                    (watchdog.parent.renderer as RendererState).needsReset = true
                    watchdog.elapsedMs = 0L
                }
            }
        }
    }
}
