/*
 * Wraps a single `target` object and gives it the behaviour of many unrelated callback and helper
 * interfaces. Which role an instance can play depends on the constructor that built it and on what
 * `target` then holds. Each method casts `target` to the one type it needs, so calling a method
 * meant for another role fails with a ClassCastException. Several methods (`insertCue`,
 * `getAdjustedTimeUs`, `getFloorPosition`, `getSeekPoints`, `discardCuesBefore`,
 * `indexOfCueAfter`, `clear`) share one list of `TimedCues` that `insertCue` keeps sorted by
 * `startUs`. The two Matroska methods instead update fields of an `MkvExtractor` target as
 * elements arrive.
 */
package app.core2

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.os.HandlerThread
import android.os.Looper
import android.os.StatFs
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.e1_2
import androidx.profileinstaller.ProfileInstallReceiver
import dramerex.h_2
import analytics.EventListener
import app.dispatch.TimedCues
import audio.AudioAttributesHolder
import auth.TokenRefresher
import collect.ImmutableList
import collect.ImmutableSequence
import collect.RegularImmutableSequence
import com.google.android.gms.internal.firebase_auth_api.zzg
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import combiners.ArrayCombiner
import crash.EventLogger
import cues.CuesResolver
import util.disposable.Disposable
import errors.Exceptions
import events.AnalyticsRules
import extractor.EncryptionData
import extractor.InputSource
import failures.CompositeFailure
import functions.Mapper
import holders.CombinerHolder
import hooks.ErrorHooks
import http.BodyReader
import http.ClientBuilder
import http.DiskCache
import http.HttpClient
import http.ResponseBody
import install.DiagnosticsCallback
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import jobs.CompletableJob
import coroutines.CoroutineJob
import json.JsonDocumentException
import json.JsonParser
import json.ParseStrictness
import json.ValueAdapter
import jsonstream.JsonTokenReader
import jsonstream.JsonTokenType
import matroska.MkvExtractor
import matroska.MkvTrack
import media.ColorUtil
import media.MediaParseException
import menu.MenuModel
import menu.SmartGoToViewModel
import model.Model
import network.BodyConverter
import network.Response
import offsets.AbsoluteOffset
import offsets.Offset
import offsets.OffsetSource
import offsets.RelativeOffset
import panels.Resettable
import platform.PlatformApp
import platform.RetryableException
import reactive.Observer
import refresh.RefreshRunnable
import sheet.InsetsCallback
import sheet.SheetDialog
import state.StateListener
import util.Assertions
import view.MenuCallback
import view.OnApplyWindowInsetsListener
import view.WindowInsetsCompat
import widget.MeemGhunnahRange
import kotlin.math.max
import kotlin.math.min

@Suppress("UNCHECKED_CAST")
open class ObjectWrapper : Observer, BodyConverter, Mapper, MeemGhunnahRange, SmartGoToViewModel, OnFailureListener, OnApplyWindowInsetsListener, EventListener, DiagnosticsCallback, StateListener, CuesResolver {

    /**
     * Role code set once by a constructor; within this class it is only read in
     * onApplyWindowInsets, where 15 selects the app bar branch.
     */
    val kind: Int

    /**
     * The wrapped object every method casts to its own expected type; it is null only after the
     * kind-12 constructor, or when the first constructor is given null.
     */
    var target: Any? = null

    /**
     * Generic form: the caller supplies both the wrapped object and the role code, and nothing is
     * checked against each other.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The parser argument is not stored or used; only the adapter is kept, under kind 1, for
     * parseJson to read values with.
     */
    constructor(parser: JsonParser, adapter: ValueAdapter) {
        kind = 1
        this.target = adapter
    }

    /**
     * Builds an HTTP client with a disk cache in the app cache directory and stores the client as
     * target under kind 7.
     */
    constructor(context: Context) {
        kind = 7
        val file = File(context.applicationContext.cacheDir, "picasso-cache")
        if (!file.exists()) {
            file.mkdirs()
        }
        // Fallback of 5242880 bytes, used when StatFs rejects the path.
        var size = 5242880L
        try {
            val fs = StatFs(file.absolutePath)
            // Takes one fiftieth of the volume's total bytes (block count times block size), not
            // of its free space.
            size = fs.blockCountLong * fs.blockSizeLong / 50L
        } catch (e: IllegalArgumentException) {
            // the directory could not be inspected; the default size is used
        }
        // Clamps the size into the range 5242880 to 52428800 bytes; for example, a 32 GiB volume
        // gives about 687 MB, which is cut down to 52428800.
        val maxSize = max(min(size, 52428800L), 5242880L)
        val builder = ClientBuilder()
        builder.cache = DiskCache(file, maxSize)
        this.target = HttpClient(builder)
    }

    /**
     * Creates a `TokenRefresher` whose handler runs on a newly started background thread, and
     * stores it as target under kind 9.
     */
    constructor(app: PlatformApp) {
        kind = 9
        // Checked again before `app.name` is read below, so a deleted app fails before the refresh
        // task is built.
        app.ensureNotDeleted()
        val context: Context = app.appContext
        val refresher = TokenRefresher()
        TokenRefresher.logger.log("Initializing TokenRefresher")
        // The thread is started before its looper is read, because `ht.looper` is only available
        // once the thread runs.
        val ht = HandlerThread("TokenRefresher", 10)
        ht.start()
        val looper: Looper = ht.looper
        refresher.handler = zzg(looper)
        app.ensureNotDeleted()
        val name: String = app.name
        refresher.refreshTask = RefreshRunnable(refresher, name)
        this.target = refresher
        com.google.android.gms.common.api.internal.d_2.b(context.applicationContext as Application)
        com.google.android.gms.common.api.internal.d_2.e.a(com.google.android.gms.common.api.internal.i0_2(this, 1))
    }

    /**
     * Kind 12 leaves target null, 16 holds an AtomicBoolean, 20 holds the cue list, and every
     * other code holds an AudioAttributes.Builder for the usage and build methods.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> {}
            16 -> this.target = AtomicBoolean(false)
            20 -> this.target = ArrayList<Any?>()
            else -> this.target = AudioAttributes.Builder()
        }
    }

    override fun subscribe(disposable: Disposable) {
        (target as Observer).subscribe(disposable)
    }

    /**
     * Wraps the single argument in a one-element array, because the combiner takes an array of
     * inputs.
     */
    override fun apply(o: Any?): Any? = ((target as CombinerHolder).combiner as ArrayCombiner).apply(arrayOf<Any?>(o))

    /**
     * Returns the first cue boundary strictly after timeUs, whether a start or an end, or
     * Long.MIN_VALUE if none exists. With cues [10..15] and [20..30], a time of 12 gives 15, 17
     * gives 20, and 25 gives 30. An end of -9223372036854775807 counts as having no end.
     */
    override fun getAdjustedTimeUs(timeUs: Long): Long {
        val cues = target as ArrayList<TimedCues>
        if (cues.isEmpty()) return Long.MIN_VALUE
        if (timeUs < cues[0].startUs) return cues[0].startUs
        for (i in 1 until cues.size) {
            val startUs = cues[i].startUs
            if (timeUs < startUs) {
                val prevEndUs = cues[i - 1].endUs
                // The previous cue's end is used only when it falls after timeUs but before the
                // next start; otherwise the next start is the nearer boundary.
                if (prevEndUs != -9223372036854775807L && prevEndUs > timeUs && prevEndUs < startUs) return prevEndUs
                return startUs
            }
        }
        // Past the last start, only the last cue's end can still lie ahead of timeUs.
        val lastEndUs = (ImmutableList.last(cues) as TimedCues).endUs
        if (lastEndUs != -9223372036854775807L && timeUs < lastEndUs) return lastEndUs
        return Long.MIN_VALUE
    }

    /**
     * Reads one JSON value from a response body through the stored adapter. The text reader is
     * created once and cached on the body, so later reads reuse it.
     */
    override fun parseJson(reader: Any): Any? {
        val body = reader as ResponseBody
        var src = body.reader
        if (src == null) {
            src = BodyReader(body.source(), body.charset())
            body.reader = src
        }
        val jr = JsonTokenReader(src)
        // Leniency is fixed at `LEGACY_STRICT` before any token is read.
        jr.setStrictness(ParseStrictness.LEGACY_STRICT)
        try {
            val value = (target as ValueAdapter).read(jr)
            // Trailing content after the first value is rejected rather than ignored, so a body
            // holding two values fails.
            if (jr.peek() != JsonTokenType.END_DOCUMENT) throw JsonDocumentException("JSON document was not fully consumed.")
            return value
        } finally {
            // The body is closed on success and on every thrown error, including the
            // not-fully-consumed error.
            body.close()
        }
    }

    override fun clear() {
        (target as java.util.ArrayList<*>).clear()
    }

    /**
     * Inserts the cue after every cue whose start is less than or equal to its own, so cues that
     * start together keep their insertion order. It returns true only when the new cue covers
     * timeUs and no cue that starts later has already started by timeUs. Example: inserting
     * [10..∞) into [[5..∞), [12..∞)] at time 15 returns false, because the cue starting at 12
     * follows it and has already started.
     */
    override fun insertCue(cue: TimedCues, timeUs: Long): Boolean {
        val cues = target as java.util.ArrayList<TimedCues>
        val cueTimeUs = cue.startUs
        // A cue without a start time cannot be ordered, so it is rejected here.
        Assertions.checkArgument(cueTimeUs != -9223372036854775807L)
        // True when the cue has started by timeUs and either has no end or ends after timeUs.
        var isSyncPoint = ((cueTimeUs > timeUs) || (cue.endUs != -9223372036854775807L && timeUs >= cue.endUs)).not()
        for (i in cues.indices.reversed()) {
            if (cueTimeUs >= cues[i].startUs) {
                cues.add(i + 1, cue)
                return isSyncPoint
            }
            // This cue sorts after the new one and has started by timeUs, so it takes precedence.
            if (cues[i].startUs <= timeUs) isSyncPoint = false
        }
        // Reached when the list is empty or every cue starts later than the new one.
        cues.add(0, cue)
        return isSyncPoint
    }

    override fun logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onMenuItemClick(menu: MenuModel, item: MenuItem): Boolean = false

    /**
     * Maps a profile-installer result code to its message; code 9 and unknown codes give an empty
     * message. Codes 6 to 8 are logged as errors with `extra` as the throwable, and all others as
     * debug. The code is then stored on the receiver target.
     */
    override fun onResult(resultCode: Int, extra: Any?) {
        val resultMessage = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", resultMessage, extra as Throwable?)
            }
            else -> Log.d("ProfileInstaller", resultMessage)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode
    }

    /**
     * Returns the cues of the latest cue that started at or before timeUs, if that cue has no end
     * or has not yet ended; otherwise it returns an empty sequence.
     */
    override fun getSeekPoints(timeUs: Long): ImmutableSequence {
        val cueIndex = indexOfCueAfter(timeUs)
        // Index 0 means no cue starts at or before timeUs.
        if (cueIndex == 0) return RegularImmutableSequence.EMPTY
        val prevCue = (target as java.util.ArrayList<TimedCues>)[cueIndex - 1]
        return if (prevCue.endUs == -9223372036854775807L || timeUs < prevCue.endUs) prevCue.cues else RegularImmutableSequence.EMPTY
    }

    override fun onStateChanged(state: Int) {}

    /**
     * Returns the latest cue boundary at or before timeUs, or -9223372036854775807 when timeUs
     * precedes the first cue or the list is empty. With cues [10..15] and [20..30], a time of 17
     * gives 15, 12 gives 10, and 35 gives 30.
     */
    override fun getFloorPosition(timeUs: Long): Long {
        val cues = target as java.util.ArrayList<TimedCues>
        if (cues.isEmpty() || timeUs < cues[0].startUs) return -9223372036854775807L
        for (i in 1 until cues.size) {
            // An exact match on a later start is returned before the range test below.
            if (timeUs == cues[i].startUs) return cues[i].startUs
            if (timeUs < cues[i].startUs) {
                val prevCue = cues[i - 1]
                // The previous cue's end is returned only if it is at or before timeUs; otherwise
                // the time is still inside that cue, so its start is the floor.
                if (prevCue.endUs != -9223372036854775807L && prevCue.endUs <= timeUs) return prevCue.endUs
                return prevCue.startUs
            }
        }
        val lastCue = ImmutableList.last(cues) as TimedCues
        if (lastCue.endUs != -9223372036854775807L && timeUs >= lastCue.endUs) return lastCue.endUs
        return lastCue.startUs
    }

    override fun onIdle(state: Int) {}

    /**
     * Sends the event to the logger's connector only when neither the "clx" origin nor the "_ae"
     * event is listed as disallowed and the bundle has none of the disallowed parameter keys. In
     * every other case it returns without logging.
     */
    override fun logAppOpenEvent(params: Bundle) {
        val logger = target as EventLogger
        if (!AnalyticsRules.disallowedOrigins.contains("clx")) {
            var allowed = false
            if (!AnalyticsRules.disallowedEvents.contains("_ae")) {
                // forwarded only when none of the reserved parameters is present
                allowed = true
                val keys = AnalyticsRules.disallowedParams
                val count = keys.count
                for (index in 0 until count) {
                    if (params.containsKey(keys.get(index) as String)) {
                        allowed = false
                        break
                    }
                }
            }
            if (allowed) {
                // The extra "_r" entry is written into the caller's bundle itself before the event
                // is sent.
                params.putLong("_r", 1L)
                logger.connector.logEvent("clx", "_ae", params)
                return
            }
        }
    }

    /**
     * Under kind 15 the target is an app bar layout; every other kind treats the target as a sheet
     * dialog. Both branches return the insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 15) {
            val abl = target as AppBarLayout
            // Insets are kept only when the layout fits system windows; otherwise null is stored.
            val newInsets = if (abl.fitsSystemWindows) insets else null
            // Layout is requested only when the stored insets actually change, so repeated
            // identical insets do nothing.
            if (!Objects.equals(abl.g, newInsets)) {
                abl.g = newInsets
                // Drawing is turned on only when `abl.x` is set and there is a positive top inset.
                val show = abl.x != null && abl.topInset > 0
                abl.setWillNotDraw(!show)
                abl.requestLayout()
            }
            return insets
        }
        val sheetDialog = target as SheetDialog
        val old = sheetDialog.insetsCallback
        // The old callback is unregistered before a replacement is made, so the behaviour never
        // holds two insets callbacks from this dialog.
        if (old != null) sheetDialog.behavior.c0.remove(old)
        val created = InsetsCallback(sheetDialog.container, insets)
        sheetDialog.insetsCallback = created
        created.setWindow(sheetDialog.window)
        val behavior: BottomSheetBehavior<*> = sheetDialog.behavior
        val callback = sheetDialog.insetsCallback
        val callbacks = behavior.c0
        // The contains check keeps the list free of duplicates if the callback is already present.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    override fun onOffsetChanged(position: Int, offset: Float) {}

    /**
     * When the menu found through `toolbar.a.t` is null or not showing, each entry of
     * `toolbar.G.b` is given the prepared menu. After that, `toolbar.O`, if set, is notified in
     * every case.
     */
    override fun onMenuPrepared(menu: MenuModel) {
        val toolbar = target as Toolbar
        val actionMenu = toolbar.a.t
        if (actionMenu == null || !actionMenu.isShowing()) {
            for (listener in toolbar.G.b as CopyOnWriteArrayList<MenuCallback>) {
                (listener as e1_2).a.t(menu)
            }
        }
        val callback = toolbar.O
        if (callback != null) {
            callback.onMenuChanged(menu)
        }
    }

    override fun onComplete() {
        (target as Observer).onComplete()
    }

    /**
     * For a non-null error it emits one `ObjectWrapperItem(0)` and then completes, instead of
     * passing the error on. A null error, or a throw from onNext, is sent to the observer's
     * onError instead, and completion is skipped.
     */
    override fun onError(error: Throwable?) {
        val observer = target as Observer
        try {
            if (error == null) {
                throw NullPointerException("error == null")
            }
            observer.onNext(ObjectWrapperItem(0))
        } catch (inner: Throwable) {
            try {
                observer.onError(inner)
            } catch (fatal: Throwable) {
                // Fatal throwables from the observer's onError are rethrown; any other is reported
                // together with the original failure.
                Exceptions.throwIfFatal(fatal)
                ErrorHooks.report(CompositeFailure(inner, fatal))
            }
            return
        }
        observer.onComplete()
    }

    /**
     * Only `RetryableException` schedules a retry; any other failure is dropped. The delay doubles
     * from 30 up to 960 seconds and then stays at 960. For example, 0 becomes 30, 30 becomes 60,
     * 480 becomes 960, and 960 stays 960.
     */
    override fun onFailure(e: Exception) {
        if (e is RetryableException) {
            val log = TokenRefresher.logger
            log.log("Failure to refresh token; scheduling refresh after failure")
            val refresher = (target as RefreshRunnable).refresher as TokenRefresher
            val newBackoff = refresher.delaySeconds.toInt()
            refresher.delaySeconds = when (newBackoff) {
                30, 60, 120, 240, 480 -> 2L * refresher.delaySeconds
                960 -> 960L
                else -> 30L
            }
            // The next refresh time is the new delay in milliseconds added to the current
            // wall-clock time.
            refresher.nextRefreshMillis = refresher.delaySeconds * 1000L + System.currentTimeMillis()
            log.log(h_2.k(refresher.nextRefreshMillis, "Scheduling refresh for "))
            // The same stored refresh task is posted on the background handler after the new
            // delay.
            refresher.handler.postDelayed(refresher.refreshTask, refresher.delaySeconds * 1000L)
        }
    }

    /**
     * A null response throws before the observer is touched; any non-null response becomes one
     * `ObjectWrapperItem(0)`, whatever the response contains.
     */
    override fun onNext(value: Any?) {
        val body = value as Response?
        val observer = target as Observer
        if (body == null) {
            throw NullPointerException("response == null")
        }
        observer.onNext(ObjectWrapperItem(0))
    }

    /**
     * Removes every cue that starts at or before timeUs, except the latest such cue while it is
     * still active. Example: for cues [0..5], [10..15], [20..25] at time 12, keepFrom is 2, and
     * cue [10..15] ends at 15, which is at or after 12. So removeTo is 1 and only [0..5] is
     * removed.
     */
    override fun discardCuesBefore(timeUs: Long) {
        val cues = target as java.util.ArrayList<TimedCues>
        val keepFrom = indexOfCueAfter(timeUs)
        if (keepFrom == 0) return
        val lastKept = cues[keepFrom - 1].endUs
        // The last started cue is kept if it has no end or ends at or after timeUs; otherwise it
        // is removed too.
        val removeTo = if (lastKept == -9223372036854775807L || lastKept >= timeUs) keepFrom - 1 else keepFrom
        cues.subList(0, removeTo).clear()
    }

    /**
     * Absolute offsets are returned as they are. Any other offset is wrapped as relative to minus
     * the source's value, so a value of 5 gives `RelativeOffset(-5, offset)`.
     */
    fun withNegatedOffset(offset: Offset): Offset {
        if (offset is AbsoluteOffset) return offset
        return RelativeOffset(-(target as OffsetSource).value(), offset)
    }

    /**
     * Handles one binary Matroska element by ID, reading its `contentsSize` bytes from input into
     * extractor fields. For IDs 161 and 163, `blockState` records progress: 0 means the track
     * number is not yet read, 1 means the header is not yet parsed, and 2 means samples are being
     * read. A call that finds a later state skips the steps already done.
     */
    @Throws(MediaParseException::class)
    fun readBlock(blockId: Int, contentsSize: Int, input: InputSource) {
        val extractor = target as MkvExtractor
        val reader = extractor.varintReader
        val tracks = extractor.tracks
        val shortScratch = extractor.scratch
        val blockScratch = extractor.blockScratch
        when (blockId) {
            161, 163 -> {
                if (extractor.blockState == 0) {
                    // The track number is read as a variable-length integer of at most 8 bytes,
                    // and its byte length is kept so later sizes can subtract it.
                    extractor.blockTrackNumber = reader.readUnsignedVarint(input, false, true, 8).toInt()
                    extractor.blockTrackNumberLength = reader.lastLength
                    extractor.blockDurationUs = -9223372036854775807L
                    extractor.blockState = 1
                    blockScratch.reset(0)
                }
                // Blocks for unknown track numbers are skipped whole, and the state returns to 0
                // for the next block.
                val track = tracks[extractor.blockTrackNumber] as MkvTrack?
                if (track == null) {
                    input.skip(contentsSize - extractor.blockTrackNumberLength)
                    extractor.blockState = 0
                    return
                }
                Objects.requireNonNull(track.output)
                if (extractor.blockState == 1) {
                    extractor.ensureScratch(input, 3)
                    // Bits 1 and 2 of the flags byte at offset 2 select lacing: 0 none, 1 Xiph, 2
                    // fixed-size, 3 EBML.
                    val lacing = (blockScratch.data[2].toInt() and 6) shr 1
                    if (lacing == 0) {
                        // Without lacing there is a single frame that holds everything after the
                        // track number and the three header bytes.
                        extractor.blockSampleCount = 1
                        var sizes = extractor.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            // The size array grows only when it is too small: to double its size,
                            // or to the needed count if that is larger. Otherwise it is reused.
                            sizes = IntArray(max(sizes.size * 2, 1))
                        }
                        extractor.blockSampleSizes = sizes
                        sizes[0] = contentsSize - extractor.blockTrackNumberLength - 3
                    } else {
                        extractor.ensureScratch(input, 4)
                        // The byte at offset 3 stores the frame count minus one, so 0 means one
                        // frame and 255 means 256.
                        val frameCount = (blockScratch.data[3].toInt() and 255) + 1
                        extractor.blockSampleCount = frameCount
                        var sizes = extractor.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(frameCount)
                        } else if (sizes.size < frameCount) {
                            sizes = IntArray(max(sizes.size * 2, frameCount))
                        }
                        extractor.blockSampleSizes = sizes
                        if (lacing == 2) {
                            // fixed-size lacing: all frames share the remaining bytes equally
                            val count = extractor.blockSampleCount
                            // Integer division drops any remainder; for example, 100 bytes over 3
                            // frames gives 33 each.
                            Arrays.fill(sizes, 0, count, (contentsSize - extractor.blockTrackNumberLength - 4) / count)
                        } else if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte
                            var size = 0
                            var read = 4
                            var i = 0
                            // Every frame but the last has a coded size; for example, the bytes
                            // 255, 255, 10 sum to a size of 520.
                            while (i < extractor.blockSampleCount - 1) {
                                sizes[i] = 0
                                var byteVal: Int
                                do {
                                    extractor.ensureScratch(input, read + 1)
                                    byteVal = blockScratch.data[read].toInt() and 255
                                    sizes[i] += byteVal
                                    read++
                                } while (byteVal == 255)
                                size += sizes[i]
                                i++
                            }
                            // The last frame gets what remains after the track number, the header
                            // bytes, the lacing bytes and the earlier frames.
                            sizes[extractor.blockSampleCount - 1] = contentsSize - extractor.blockTrackNumberLength - read - size
                        } else if (lacing == 3) {
                            // EBML lacing: first size is absolute, later ones are signed differences
                            var size = 0
                            var read = 4
                            var i = 0
                            while (i < extractor.blockSampleCount - 1) {
                                sizes[i] = 0
                                var next = read + 1
                                extractor.ensureScratch(input, next)
                                // A zero first byte has no length-marker bit, so no varint length
                                // can be found.
                                if (blockScratch.data[read].toInt() == 0) {
                                    throw MediaParseException.create(null, "No valid varint length mask found")
                                }
                                var extraBytes = next
                                var part = 0L
                                // The position of the highest set bit gives the varint's length in
                                // bytes (bit + 1); that bit is masked off, and the remaining bytes
                                // are appended big-endian.
                                for (bit in 0 until 8) {
                                    val bitMask = 1 shl (7 - bit)
                                    if ((blockScratch.data[read].toInt() and bitMask) != 0) {
                                        extraBytes = next + bit
                                        extractor.ensureScratch(input, extraBytes)
                                        part = (blockScratch.data[read].toInt() and 255 and bitMask.inv()).toLong()
                                        while (next < extraBytes) {
                                            part = (part shl 8) or (blockScratch.data[next].toInt() and 255).toLong()
                                            next++
                                        }
                                        // Sizes after the first are signed differences stored with
                                        // a bias of 2^(7·length−1) − 1. For example, the byte 0x81
                                        // gives 1 − 63 = −62 for a later frame.
                                        if (i > 0) part -= (1L shl (bit * 7 + 6)) - 1L
                                        break
                                    }
                                }
                                if (part < Int.MIN_VALUE || part > Int.MAX_VALUE) throw MediaParseException.create(null, "EBML lacing sample size out of range.")
                                var sz = part.toInt()
                                // Each difference is added to the previous frame's size to get
                                // this frame's size.
                                if (i != 0) sz += sizes[i - 1]
                                sizes[i] = sz
                                size += sz
                                i++
                                read = extraBytes
                            }
                            sizes[extractor.blockSampleCount - 1] = contentsSize - extractor.blockTrackNumberLength - read - size
                        } else {
                            throw MediaParseException.create(null, "Unexpected lacing value: $lacing")
                        }
                    }
                    val data = blockScratch.data
                    // The first byte keeps its sign through Byte-to-Int extension, so the timecode
                    // is a signed 16-bit offset from the cluster time.
                    val timecode = (data[0].toInt() shl 8) or (data[1].toInt() and 255)
                    val clusterTimeUs = extractor.clusterTimecodeUs
                    extractor.blockTimeUs = extractor.toUs(timecode.toLong()) + clusterTimeUs
                    // Flag 1 is set for tracks whose type is 2, or for an ID-163 block whose flags
                    // byte has its top bit set.
                    extractor.blockFlags = if (track.type == 2 || blockId == 163 && (blockScratch.data[2].toInt() and 128) == 128) 1 else 0
                    extractor.blockState = 2
                    extractor.blockSampleIndex = 0
                }
                if (blockId == 163) {
                    // simple block: samples are written out right away
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        // Each frame's time is the block time plus index times the track's default
                        // sample duration in microseconds. For example, with 20000000 ns, frame 2
                        // lands 40000 µs after the block time.
                        val sampleBytes = extractor.readSample(input, track, extractor.blockSampleSizes[extractor.blockSampleIndex], false)
                        val timeUs = extractor.blockTimeUs
                        extractor.commitSample(track, extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000 + timeUs, extractor.blockFlags, sampleBytes, 0)
                        extractor.blockSampleIndex++
                    }
                    extractor.blockState = 0
                } else {
                    // For ID 161 the frames are only read here, with each read's result stored
                    // back into the sizes array. They are not committed, and `blockState` stays 2,
                    // which is the state the ID-165 branch checks for.
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        val sizes = extractor.blockSampleSizes
                        sizes[extractor.blockSampleIndex] = extractor.readSample(input, track, sizes[extractor.blockSampleIndex], true)
                        extractor.blockSampleIndex++
                    }
                }
            }
            165 -> {
                // This element is only considered while a block is in state 2; otherwise its bytes
                // are not consumed here.
                if (extractor.blockState == 2) {
                    val track = tracks[extractor.blockTrackNumber] as MkvTrack
                    val content = extractor.blockAdditionalId
                    val vpReader = extractor.supplementalData
                    // The bytes are kept only for additional ID 4 on tracks whose codec ID is
                    // "V_VP9"; all others are skipped.
                    if (content == 4 && "V_VP9" == track.codecId) {
                        vpReader.reset(contentsSize)
                        input.readFully(vpReader.data, 0, contentsSize)
                    } else {
                        input.skip(contentsSize)
                    }
                }
            }
            16877 -> {
                extractor.requireTrack(blockId)
                val track = extractor.currentTrack
                val fourCC = track.blockAddIdType
                // The configuration bytes are stored only for these two block-add type values;
                // other types are skipped.
                if (fourCC != 1685485123 && fourCC != 1685480259) {
                    input.skip(contentsSize)
                } else {
                    val data = ByteArray(contentsSize)
                    track.dolbyVisionConfigBytes = data
                    input.readFully(data, 0, contentsSize)
                }
            }
            16981 -> {
                extractor.requireTrack(blockId)
                val data = ByteArray(contentsSize)
                extractor.currentTrack.sampleStrippedBytes = data
                input.readFully(data, 0, contentsSize)
            }
            18402 -> {
                val data = ByteArray(contentsSize)
                input.readFully(data, 0, contentsSize)
                extractor.requireTrack(blockId)
                // The read bytes become the track's encryption key data, with mode 1 and both
                // remaining fields set to 0.
                extractor.currentTrack.cryptoData = EncryptionData(1, data, 0, 0)
            }
            21419 -> {
                // The four-byte scratch is zeroed, and the value's bytes are then placed at its
                // end. A value shorter than four bytes is therefore padded with leading zeros
                // before being read as an unsigned int.
                Arrays.fill(shortScratch.data, 0.toByte())
                input.readFully(shortScratch.data, 4 - contentsSize, contentsSize)
                shortScratch.setPosition(0)
                extractor.seekEntryId = shortScratch.readUnsignedInt().toInt()
            }
            25506 -> {
                extractor.requireTrack(blockId)
                val data = ByteArray(contentsSize)
                extractor.currentTrack.codecPrivate = data
                input.readFully(data, 0, contentsSize)
            }
            30322 -> {
                extractor.requireTrack(blockId)
                val data = ByteArray(contentsSize)
                extractor.currentTrack.projectionData = data
                input.readFully(data, 0, contentsSize)
            }
            else -> throw MediaParseException.create(null, "Unexpected id: $blockId")
        }
    }

    fun buildAudioAttributes(): AudioAttributesHolder = AudioAttributesHolder((target as AudioAttributes.Builder).build(), 0)

    /**
     * Linear search that returns the index of the first cue starting strictly after timeUs, or the
     * list size if there is none. For starts 0, 10, 20, a time of 10 gives 2 and a time of 25
     * gives 3.
     */
    fun indexOfCueAfter(timeUs: Long): Int {
        val cues = target as java.util.ArrayList<TimedCues>
        for (i in cues.indices) {
            if (timeUs < cues[i].startUs) return i
        }
        return cues.size
    }

    /**
     * Stores one unsigned-integer Matroska element into extractor or current-track fields. IDs
     * that call `requireTrack` or `requireCues` first run that check. Some IDs only check that the
     * value is supported and throw otherwise, and unknown IDs are ignored.
     */
    @Throws(MediaParseException::class)
    fun parseUnsignedElement(blockId: Int, contents: Long) {
        val extractor = target as MkvExtractor
        when (blockId) {
            20529 -> if (contents != 0L) throw MediaParseException.create(null, "ContentEncodingOrder $contents not supported")
            20530 -> if (contents != 1L) throw MediaParseException.create(null, "ContentEncodingScope $contents not supported")
            131 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.type = contents.toInt()
            }
            136 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.flagDefault = contents == 1L
            }
            // Times such as block duration, cue time and cluster timecode are converted through
            // `toUs`, so they depend on the timecode scale already set by ID 2807729.
            155 -> extractor.blockDurationUs = extractor.toUs(contents)
            159 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.channelCount = contents.toInt()
            }
            176 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.width = contents.toInt()
            }
            179 -> {
                extractor.requireCues(blockId)
                extractor.cueTimesUs.add(extractor.toUs(contents))
            }
            186 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.height = contents.toInt()
            }
            215 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.number = contents.toInt()
            }
            231 -> extractor.clusterTimecodeUs = extractor.toUs(contents)
            238 -> extractor.blockAdditionalId = contents.toInt()
            241 -> {
                // only the first cluster position of a cue point is kept
                if (!extractor.cuePositionSeen) {
                    extractor.requireCues(blockId)
                    extractor.cueClusterPositions.add(contents)
                    extractor.cuePositionSeen = true
                }
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.blockAddIdType = contents.toInt()
            }
            16980 -> if (contents != 3L) throw MediaParseException.create(null, "ContentCompAlgo $contents not supported")
            17029 -> if (contents < 1L || contents > 2L) throw MediaParseException.create(null, "DocTypeReadVersion $contents not supported")
            17143 -> if (contents != 1L) throw MediaParseException.create(null, "EBMLReadVersion $contents not supported")
            18401 -> if (contents != 5L) throw MediaParseException.create(null, "ContentEncAlgo $contents not supported")
            18408 -> if (contents != 1L) throw MediaParseException.create(null, "AESSettingsCipherMode $contents not supported")
            // The seek position is stored relative to the segment content start, so that start
            // must be known before this element.
            21420 -> extractor.seekEntryPosition = contents + extractor.segmentContentPosition
            21432 -> {
                extractor.requireTrack(blockId)
                // Values 1 and 3 are swapped to 2 and 1; values other than 0, 1, 3 and 15 leave
                // the stereo mode unchanged.
                when (contents.toInt()) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.displayWidth = contents.toInt()
            }
            21682 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.displayUnit = contents.toInt()
            }
            21690 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.displayHeight = contents.toInt()
            }
            21930 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.flagForced = contents == 1L
            }
            21938 -> {
                extractor.requireTrack(blockId)
                val track = extractor.currentTrack
                // Seeing this element marks the track as carrying color information.
                track.hasColorInfo = true
                track.bitsPerChannel = contents.toInt()
            }
            21998 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.maxBlockAdditionId = contents.toInt()
            }
            22186 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.codecDelayNs = contents
            }
            22203 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.seekPreRollNs = contents
            }
            25188 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.audioBitDepth = contents.toInt()
            }
            30114 -> extractor.discardPadding = contents
            30321 -> {
                extractor.requireTrack(blockId)
                // Only values 0 to 3 are stored, each unchanged; any other value leaves the
                // projection type as it was.
                when (contents.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.defaultSampleDurationNs = contents.toInt()
            }
            2807729 -> extractor.timecodeScale = contents
            21945 -> {
                extractor.requireTrack(blockId)
                // Values 1 and 2 are stored swapped as 2 and 1; other values leave the range
                // unchanged.
                when (contents.toInt()) {
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.requireTrack(blockId)
                val mapped = ColorUtil.toColorTransfer(contents.toInt())
                // A mapped result of -1 leaves the earlier transfer value in place.
                if (mapped != -1) extractor.currentTrack.colorTransfer = mapped
            }
            21947 -> {
                extractor.requireTrack(blockId)
                // The track is marked as having color info even when the color space mapping
                // returns -1 and nothing is stored.
                extractor.currentTrack.hasColorInfo = true
                val colorSpace = ColorUtil.toColorSpace(contents.toInt())
                if (colorSpace != -1) extractor.currentTrack.colorSpace = colorSpace
            }
            21948 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.maxContentLuminance = contents.toInt()
            }
            21949 -> {
                extractor.requireTrack(blockId)
                extractor.currentTrack.maxFrameAverageLuminance = contents.toInt()
            }
            else -> return
        }
    }

    /**
     * The target must be a `CompletableJob`; the given model is attached to it.
     */
    fun setModel(job: Model) {
        val completable: CoroutineJob = target as CompletableJob
        completable.attach(job)
    }

    fun hideAndReset(view: View) {
        // The view is hidden only when it is attached to a parent, but the target is reset in
        // every case.
        if (view.parent != null) view.visibility = View.GONE
        (target as Resettable).reset(0)
    }

    /**
     * A usage of 16 is passed to the builder as 12, and every other value is passed unchanged. The
     * method returns this instance so calls can be chained.
     */
    fun setUsage2(usage: Int): ObjectWrapper {
        val mapped = if (usage == 16) 12 else usage
        (target as AudioAttributes.Builder).setUsage(mapped)
        return this
    }

    fun setUsageValue(usage: Int) { setUsage2(usage) }
}
