/*
 * Routes broadcasts to unrelated handlers. The kind fixed at construction picks a branch in
 * onReceive, and that branch casts target to the type it expects. The branches handle measurement
 * trigger notices, screen on/off, power, battery and storage constraint changes, host-map refresh,
 * executor-dispatched work, media buttons, airplane-mode and connectivity changes, audio
 * capability updates and closing an alarm screen. A kind paired with a target of another type
 * throws ClassCastException at the first broadcast, not at construction, so every constructor call
 * must match kind and target.
 */
package app.measurement

import dramerex.ra3
import dramerex.s5_2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log
import android.view.KeyEvent

import audio.Attributes
import capabilities.Capabilities
import capabilities.CapabilityTracker
import com.google.android.gms.internal.measurement.zzrl
import com.zenvavio.prayertime.activity.AlarmRingingActivity
import constraints.BatteryCallback
import constraints.BatteryLogTag
import constraints.PowerLogTag
import constraints.StorageLogTag
import executors.ExecutorHolder
import app.support.TaggedHolder
import hosts.HookHostMapper
import logging.JobLogger
import network.NetworkConstants
import network.NetworkMonitor
import playback.PlaybackPipeline
import routing.DeviceInfo
import session.MediaHolder
import tasks.ActionTask

class AppBroadcastReceiver : BroadcastReceiver {

    // Selects which of the handlers in onReceive runs
    private val kind: Int
    /**
     * Object the selected handler works on; its type is checked only by the cast inside onReceive.
     */
    private val target: Any?

    constructor(kind: Int, target: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor() {
        // Android creates manifest-declared receivers through a no-argument constructor; this one
        // defaults to kind 1 with the shared ra3.d as target.
        this.kind = 1
        this.target = ra3.d
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val target = this.target
        when (kind) {
            0 -> {
                target as AppContext
                // A null intent or null action is only logged as a warning; nothing else happens
                // and no exception is thrown.
                if (intent == null) {
                    val logger = target.logger
                    AppContext.requireInit(logger)
                    logger.warn.log("App receiver called with null intent")
                } else {
                    val action = intent.getAction()
                    if (action == null) {
                        val logger = target.logger
                        AppContext.requireInit(logger)
                        logger.warn.log("App receiver called with null action")
                    } else if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        // The task is posted only when zzrl.zza() and the TRIGGERS_AVAILABLE flag
                        // are both true; otherwise the broadcast is dropped without logging.
                        val isEnabled = zzrl.zza()
                        if (isEnabled && target.flags.isFlagEnabled(null, Flags.TRIGGERS_AVAILABLE)) {
                            val logger = target.logger
                            AppContext.requireInit(logger)
                            logger.verbose.log("App receiver notified triggers are available")
                            val components = target.components
                            AppContext.requireInit(components)
                            // The work is wrapped as ActionTask 4 owned by the app context and
                            // handed to components.postTask instead of being run inside onReceive.
                            val task = ActionTask(4)
                            task.owner = target
                            components.postTask(task)
                        }
                    } else {
                        val logger = target.logger
                        AppContext.requireInit(logger)
                        logger.warn.log("App receiver called with unknown action")
                    }
                }
            }
            1 -> {
                target as ra3
                // Intent and action are asserted non-null, so either being null throws
                // NullPointerException; actions other than screen off/on do nothing.
                val action = intent!!.action!!
                if (action == "android.intent.action.SCREEN_OFF") {
                    target.a(true, target.c)
                    target.b = true
                } else if (action == "android.intent.action.SCREEN_ON") {
                    target.a(false, target.c)
                    target.b = false
                }
            }
            2 -> {
                val invoke = target as BatteryCallback
                // Stage picks the constraint family: 0 is power, 1 is battery level, and any other
                // value is storage. Each family maps its paired actions to onPowerChanged(true) or
                // onPowerChanged(false).
                when (invoke.stage) {
                    0 -> {
                        // Intents without an action return early; listed-but-unmatched actions are
                        // still logged and then ignored.
                        val action = intent?.action ?: return
                        JobLogger.instance().log(PowerLogTag.tag, "Received $action")
                        when (action) {
                            "android.intent.action.ACTION_POWER_CONNECTED" -> invoke.onPowerChanged(true)
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> invoke.onPowerChanged(false)
                            "android.os.action.CHARGING" -> invoke.onPowerChanged(true)
                            "android.os.action.DISCHARGING" -> invoke.onPowerChanged(false)
                        }
                    }
                    // BATTERY_LOW reports false and BATTERY_OKAY reports true, matching the
                    // disconnected/connected mapping of stage 0.
                    1 -> {
                        intent?.action ?: return
                        JobLogger.instance().log(BatteryLogTag.tag, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.BATTERY_LOW" -> invoke.onPowerChanged(false)
                            "android.intent.action.BATTERY_OKAY" -> invoke.onPowerChanged(true)
                        }
                    }
                    else -> {
                        // DEVICE_STORAGE_LOW reports false and DEVICE_STORAGE_OK true; the storage
                        // tag is used for logging.
                        intent?.action ?: return
                        JobLogger.instance().log(StorageLogTag.tag, "Received ${intent.action}")
                        when (intent.action) {
                            "android.intent.action.DEVICE_STORAGE_LOW" -> invoke.onPowerChanged(false)
                            "android.intent.action.DEVICE_STORAGE_OK" -> invoke.onPowerChanged(true)
                        }
                    }
                }
            }
            3 -> {
                (target as HookHostMapper).refresh()
            }
            4 -> {
                target as ExecutorHolder
                // The receiver itself and the context are passed into the executed work, so that
                // work runs on target's executor after onReceive returns.
                target.executor.execute(s5_2(26, this, context))
            }
            5 -> {
                target as PlaybackPipeline
                // The intent must be non-null; only MEDIA_BUTTON intents are read for a key event,
                // and anything else yields null and is ignored.
                val keyEvent = if (intent!!.action == "android.intent.action.MEDIA_BUTTON") {
                    intent.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
                } else {
                    null
                }
                if (keyEvent != null) {
                    // session.secondary must be a TaggedHolder whose primary is a MediaHolder; the
                    // key event goes unchanged to its media session.
                    val mediaSession = (target.session.secondary as TaggedHolder).primary as MediaHolder
                    mediaSession.mediaSession.dispatchMediaButtonEvent(keyEvent)
                }
            }
            6 -> {
                val monitor = target as NetworkMonitor
                if (intent != null) {
                    val action = intent.getAction()
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            // Airplane state travels as arg1 of message 10: 1 when on, 0 when off;
                            // an intent without the state extra sends nothing.
                            val state = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val handler = monitor.handler
                            handler.sendMessage(handler.obtainMessage(10, state, 0))
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        val builder = NetworkConstants.sharedBuilder
                        // getActiveNetworkInfo returns null when no network is active, so message
                        // 9 can carry a null obj that the handler must accept.
                        val activeNetworkInfo = (context.getSystemService("connectivity") as ConnectivityManager).getActiveNetworkInfo()
                        val handler = monitor.handler
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo))
                    }
                }
            }
            7 -> {
                // Skips the sticky value replayed at registration, so the tracker only sees
                // broadcasts delivered after registering.
                if (!isInitialStickyBroadcast) {
                    val tracker = target as CapabilityTracker
                    tracker.update(
                        Capabilities.fromIntent(context, intent, tracker.attributes as Attributes, tracker.device as DeviceInfo)
                    )
                }
            }
            else -> {
                // Any kind outside 0 to 7 lands here and closes the alarm activity whatever the
                // intent says.
                Log.d("prayertime", "RECEIVE STOP ALARM BROADCAST")
                target as AlarmRingingActivity
                target.finish()
            }
        }
    }
}
