/*
 * Bundles unrelated helpers behind one class whose integer `type` selects the branch taken in
 * `zza` and `toString`, while most interface overrides are one-line adapters, fixed answers or
 * no-ops. The instance side covers version-status resolution, key-pair generator lookup,
 * stack-trace trimming, percent formatting and wake-lock release. The companion builds alarm
 * broadcast `PendingIntent`s and fans log calls out to `LogTrees.trees`. It also deletes
 * `GlyphSpan`s around a collapsed cursor. That deletion relies on `getNextCursor` to step over
 * surrogate pairs, so the widened range never splits a code point.
 */
package app.measurement

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.action.Action
import app.calendar.databinding.BottomsheetBookmarkListBinding
import app.component.ComponentCreator
import app.crypto.EngineFactory
import app.format.AppComponent
import app.function.Mapper
import app.logging.LogTrees
import app.media.DiscardingTrackSink
import app.media.MediaOutput
import app.media.SeekInfo
import app.media.TrackSink
import app.menu.MenuCallback
import app.menu.MenuModel
import app.modules.VersionSelector
import app.modules.VersionSource
import app.preference.SummarySource
import app.selection.SelectionResult
import app.span.GlyphSpan
import app.text.PrecomputedSequence
import app.theme.ValueSupplier
import app.util2.input.BatchEditor
import app.viewmodel.creation.ExtrasKey
import com.google.android.gms.internal.measurement.zzqz
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.play_billing.zzkw
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.broadcastreceiver.TriggerNotificationAlarmReceiver
import java.security.KeyPairGenerator
import java.security.Provider
import kotlin.math.max
import kotlin.math.min

/**
 * `type` is read only by `zza` (0 versus anything else) and `toString` (14 versus anything else);
 * every other override behaves the same for all values.
 */
class AppHelpers(val type: Int) : 
    StackTraceTrimmer,
    ExtrasKey,
    MediaOutput,
    ValueSupplier,
    EngineFactory,
    Mapper,
    SummarySource,
    MenuCallback,
    VersionSelector,
    ComponentCreator,
    Continuation<Any?, Any?>,
    Action {

    /**
     * The context is ignored and the type is fixed at 21, so `zza` takes its second branch and
     * `toString` falls back to the default.
     */
    constructor(context: Context) : this(21)

    /**
     * A failed task is only logged, never rethrown, and null is returned in both outcomes, so any
     * task chained on this continuation always receives a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    /**
     * The input must be a `zzkw`; any other value, including null, fails the cast.
     */
    override fun apply(input: Any?): Any? = (input as zzkw).zzQ()

    /**
     * Left empty, like `onAttach` and `onReset` below, so these callbacks have no effect.
     */
    override fun onStateChanged(state: MenuModel, overlappedRange: Boolean) {}

    override fun onAttach(c: SeekInfo) {}

    override fun onReset() {}

    /**
     * Both sizes are ignored; each call returns a new `DiscardingTrackSink`.
     */
    override fun createState(stateSize: Int, cacheSize: Int): TrackSink {
        return DiscardingTrackSink()
    }

    override fun getComponents(container: BottomsheetBookmarkListBinding): Any? {
        return AnalyticsConnectorRegistrar.`lambda$getComponents$0`(container)
    }

    override fun zza(): Any? {
        return when (type) {
            0 -> zzqz.zzb()
            else -> zzrl.zze()
        }
    }

    /**
     * `TextUtils.isEmpty` is true for null as well as a zero-length value, so an unset list choice
     * shows the `not_set` string and any other value is shown as it is.
     */
    override fun getSummary(preference: Preference): CharSequence {
        return if (TextUtils.isEmpty((preference as ListPreference).F())) {
            preference.a.getString(R.string.not_set)
        } else {
            preference.F()
        }
    }

    /**
     * Always false, so no menu state is retried.
     */
    override fun shouldRetry(menu: MenuModel?): Boolean = false

    /**
     * The status is 0 only when both values are 0, -1 when the flag value is at least the
     * preference value, and 1 otherwise.
     */
    override fun resolveStatus(context: Context, androidPackageName: String, checker: VersionSource): SelectionResult {
        val result = SelectionResult()
        var connectedApkVersion = checker.getFlagValue(context, androidPackageName)
        result.flagValue = connectedApkVersion
        // The boolean handed to `getIntPreference` is true only when the flag value is zero.
        var preferenceValue = if (connectedApkVersion != 0) {
            checker.getIntPreference(context, androidPackageName, false).also { result.preferenceValue = it }
        } else {
            checker.getIntPreference(context, androidPackageName, true).also { result.preferenceValue = it }
        }
        var connectedVersion = result.flagValue
        var comparedVersion = 0
        // With a zero flag, `comparedVersion` stays 0, so any non-zero preference value ends up
        // with status 1.
        if (connectedVersion == 0) {
            if (preferenceValue == 0) {
                return result.apply { result.status = 0 }
            }
        } else {
            comparedVersion = connectedVersion
        }
        // Examples: flag 7 and preference 5 give -1; flag 3 and preference 5 give 1; flag 0 and
        // preference 5 give 1.
        return result.apply { result.status = if (comparedVersion >= preferenceValue) -1 else 1 }
    }

    /**
     * A null provider asks the default providers; an unknown algorithm raises
     * `NoSuchAlgorithmException` from `getInstance`.
     */
    override fun createInstance(algorithm: String, provider: Provider?): Any? {
        return if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
    }

    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Traces of up to 1024 frames come back as the same array instance.
        if (stackTrace.size <= 1024) {
            return stackTrace
        }
        val newStack = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(stackTrace, 0, newStack, 0, 1024 / 2)
        // Keeps the first and last 512 frames and drops the middle: a 3000-frame trace keeps
        // indices 0 to 511 and 2488 to 2999.
        System.arraycopy(stackTrace, stackTrace.size - (1024 / 2), newStack, 1024 / 2, 1024 / 2)
        return newStack
    }

    /**
     * Format percentage to string
     */
    fun formatPercent(percent: Float): String {
        // The input is a fraction: 0.25 becomes 25, which is formatted and then given a trailing
        // "%".
        val inferredPercent = percent * 100
        return if (inferredPercent > 0 && inferredPercent < 1) {
            AppComponent.formatNumber(inferredPercent)
        } else if (inferredPercent > 99 && inferredPercent < 100) {
            AppComponent.formatNumber(inferredPercent)
        } else {
            AppComponent.formatNumber(inferredPercent)
        } + "%"
    }

    /**
     * Checks if sequence is a PrecomputedSequence
     */
    fun isCustomSequence(sequence: CharSequence): Boolean = sequence is PrecomputedSequence

    /**
     * Synchronized on this helper instance, so concurrent calls through the same instance run one
     * at a time.
     */
    @Synchronized
    fun releaseWakeLock() {
        // Does nothing when the receiver holds no wake lock.
        TriggerNotificationAlarmReceiver.wakeLock?.apply {
            // The `isHeld` check avoids releasing a lock that is not held, which makes
            // `WakeLock.release` throw.
            if (isHeld) {
                release()
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            14 -> "EmptyAction"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Shared static slot; nothing shown here assigns it.
         */
        @JvmField
        var sInstance: AppHelpers? = null

        fun createAlarmPendingIntent(context: Context, intent: Intent, requestCode: Int, triggerAt: Long): PendingIntent {
            // The copy keeps the caller's intent unchanged while its target is redirected to the
            // alarm receiver.
            val alarmIntent = Intent(intent)
            alarmIntent.setClass(context, TriggerNotificationAlarmReceiver::class.java)
            // The intent must name a component, or `!!` throws; the original target's class name
            // travels as the `service_class` extra.
            alarmIntent.putExtra("service_class", intent.component!!.className)
            alarmIntent.putExtra("trigger_at", triggerAt)
            alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // With `FLAG_UPDATE_CURRENT`, an existing matching `PendingIntent` for the same
            // request code is reused with these new extras. `FLAG_IMMUTABLE` stops the holder from
            // altering the intent.
            return PendingIntent.getBroadcast(context, requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        // The following forward their arguments to every registered tree, once each
        fun logDebug(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logDebug(*args)
            }
        }

        /**
         * Takes no arguments; each tree's `logBlank` is called in list order.
         */
        fun logBlank() {
            for (tree in LogTrees.trees) {
                tree.logBlank()
            }
        }

        fun logInfo(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logInfo(*args)
            }
        }

        fun logWarn(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logWarn(*args)
            }
        }

        fun logVerbose(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logVerbose(*args)
            }
        }

        fun logError(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logError(*args)
            }
        }

        fun logAssert(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.logAssert(*args)
            }
        }

        /**
         * Deletes the spans touching a collapsed selection, after widening it
         * by the given lengths.
         */
        fun deleteSpansAroundSelection(batchEditor: BatchEditor, sequence: Editable?, leftLength: Int, rightLength: Int, searchForZwj: Boolean): Boolean {
            // Negative lengths or a null text end the call at once with false and no edit.
            if (sequence == null || leftLength < 0 || rightLength < 0) {
                return false
            }
            var start = Selection.getSelectionStart(sequence)
            var end = Selection.getSelectionEnd(sequence)
            // Works only on a collapsed cursor; a missing or ranged selection returns false.
            if (start == -1 || end == -1 || start != end) {
                return false
            }
            // In this mode the lengths count code points, so a surrogate pair moves as one unit; a
            // broken pair on either side returns false.
            if (searchForZwj) {
                start = getNextCursor(sequence, start, -max(leftLength, 0))
                end = getNextCursor(sequence, end, max(rightLength, 0))
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Plain char offsets, clamped to the text: cursor 5 with lengths 1 and 0 gives the
                // range 4 to 5.
                start = max(start - leftLength, 0)
                end = min(end + rightLength, sequence.length)
            }

            val spans = sequence.getSpans(start, end, GlyphSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                // The range grows to cover every overlapping span entirely: a span from 2 to 5
                // turns 4..5 into 2..5.
                for (span in spans) {
                    val spanEnd = sequence.getSpanEnd(span)
                    start = min(sequence.getSpanStart(span), start)
                    end = max(spanEnd, end)
                }
                // The clamp keeps the delete within the text's bounds.
                start = max(start, 0)
                end = min(end, sequence.length)
                // The delete sits between `beginBatchEdit` and `endBatchEdit`; if `delete` throws,
                // `endBatchEdit` is not reached.
                batchEditor.beginBatchEdit()
                sequence.delete(start, end)
                batchEditor.endBatchEdit()
                return true
            }
            // When no span overlaps, nothing is deleted even though the range was widened.
            return false
        }

        /**
         * Moves the cursor by the given number of code points, backward when
         * the offset is negative. Returns -1 for an invalid start or a broken
         * surrogate pair.
         */
        private fun getNextCursor(sequence: Editable, from: Int, offset: Int): Int {
            val length = sequence.length
            // A start outside 0..length fails before any stepping.
            if (from < 0 || length < from) {
                return -1
            }
            var position = from
            var waitingForPair = false
            // Backward example: in "a" followed by one surrogate pair, from 3 with offset -1,
            // index 2 is a low surrogate and index 1 its high one, so the result is 1.
            if (offset < 0) {
                var remaining = -offset
                while (true) {
                    if (remaining == 0) {
                        return position
                    }
                    position--
                    if (position < 0) {
                        // Running past the start clamps to 0, unless a low surrogate is still
                        // waiting for its high half.
                        return if (waitingForPair) -1 else 0
                    }
                    val c = sequence[position]
                    // A pending low surrogate must be directly preceded by a high surrogate, or
                    // the pair is broken.
                    if (waitingForPair) {
                        if (!Character.isHighSurrogate(c)) {
                            return -1
                        }
                        remaining--
                        waitingForPair = false
                    } else if (!Character.isSurrogate(c)) {
                        remaining--
                    } else if (Character.isHighSurrogate(c)) {
                        // Walking backward, a high surrogate met first has no low surrogate after
                        // it within this walk.
                        return -1
                    } else {
                        waitingForPair = true
                    }
                }
            }
            // Forward example: in the same text, from 1 with offset 1, the high surrogate at 1 and
            // the low one at 2 count as one step, giving 3.
            var remaining = offset
            while (true) {
                if (remaining == 0) {
                    return position
                }
                if (position >= length) {
                    // Reaching the end clamps to the length, unless a high surrogate is still
                    // unpaired.
                    return if (waitingForPair) -1 else length
                }
                val c = sequence[position]
                if (waitingForPair) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    remaining--
                    position++
                    waitingForPair = false
                } else if (!Character.isSurrogate(c)) {
                    remaining--
                    position++
                } else if (Character.isLowSurrogate(c)) {
                    // A low surrogate met first has no high half before it.
                    return -1
                } else {
                    position++
                    waitingForPair = true
                }
            }
        }
    }
}
