/*
 * Holds an integer kind and three untyped slots (primary, secondary, tertiary), and each
 * constructor fills the slots with the objects one role needs, such as a work-tag store, a serial
 * task queue, a cue timeline, a transport-stream payload reader, a notification builder, a keyset
 * handle or an upload callback. Every method casts the slots back to the types its matching
 * constructor or setter stored, so calling a method on an instance built for another role fails at
 * the cast. Some roles are filled in steps: setKeySize and setTagSize store values that
 * buildAesCmacParams checks later, and initTrackOutput must run before onTimelineUpdate. Keysets
 * enter through fromKeyset, which parses protos into entries, and leave through toKeyset and
 * getPrimitive, which re-serialize those entries and hand them to a registered wrapper. toString
 * and getRoot branch on kind.
 */
package app.support

import aead.AesGcmParams
import aead.AesGcmSecretKey
import aead.AesGcmVariant
import appinfo.AppInfo
import audio.AudioStage
import audio.SpeedStage
import audio.StageFormat
import backnav.BackCallbackApi33
import backnav.BackCallbackApi34
import backnav.BackHandler
import binding.BindingHolder
import bytes.ByteSeq
import bytestrings.Utf8
import calendar.ItemStyle
import content.ContentHandler
import cues.TextCue
import datasource.HttpSourceFactory
import dbutil.QueryUtils
import drm.SessionManager
import encoders.EncodeException
import encoders.ValueEncoder
import encoding.StreamEncoder
import extractor.SampleSink
import extractor.SinkProvider
import flags.ParseFlags
import keyset.EntryStatus
import keyset.KeysetEntry
import keyset.KeysetInfos
import lambdas.LambdaFunction
import mac.AesCmacParams
import mac.AesCmacVariant
import measurement.FeatureFlags
import measurement.MeasurementRuntime
import app.measurement.MeasurementService
import measurement.QueuedBatch
import app.measurement.ResponseCallback
import media.DrmConfig
import media.MimeUtil
import media.TrackFormat
import media.TrackFormatBuilder
import mediautil.ByteReader
import mediautil.Checks
import mediautil.MediaUtil
import mediautil.TimeOffset
import metrics.MetricsReport
import multipart.BodyTypes
import notifications.Api26Notifications
import notifications.Api28Notifications
import notifications.Api29Notifications
import notifications.Api31Notifications
import notifications.NotificationAction
import notifications.NotificationBuilder
import ordering.CueComparator
import persistence.DatabaseBase
import persistence.QueryStatement
import playback.CueTimeline
import playback.LicenseCallback
import playback.ReaderCallback
import primitives.IntLists
import priority.SendPriority
import protos.KeyDataProto
import protos.KeyState
import protos.KeysetKey
import protos.KeysetProto
import protos.MaterialKind
import protos.PrefixKind
import registry.EcPoints
import registry.KeyRegistry
import registry.KeySerializationRegistry
import registry.KeysetAnnotations
import registry.KeysetWrapper
import registry.LegacyProtoKey
import registry.OutputPrefixes
import registry.ParserIndex
import registry.PrimitiveRegistry
import registry.PrimitiveWrappers
import registry.ProtoKeyRecord
import resutil.ResourceUtil
import retry.RetryPolicy
import secrets.SecretKeyBytes
import signature.EcdsaParams
import signature.EcdsaVariant
import signature.EcdsaVerifyKey
import signature.RsaPssParams
import signature.RsaPssVariant
import signature.RsaPssVerifyKey
import silence.SilenceSkipper
import smallset.SmallSet
import app.theme2.ThemeStyleables
import subtitles.TimedCue
import theme.ThemeUtil
import transport.SendContext
import ts.PayloadReader
import ts.TrackIds

import dramerex.br
import dramerex.cf2
import dramerex.ex0
import dramerex.gm2
import dramerex.l9_2
import dramerex.ls
import dramerex.nd2
import dramerex.q01
import dramerex.rp
import dramerex.um_2
import dramerex.w51
import dramerex.x51
import dramerex.y11
import dramerex.z51
import dramerex.zd3

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Paint
import android.graphics.drawable.Icon
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.graphics.drawable.IconCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.y0_2
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.internal.measurement.zzrw
import com.zenvavio.prayertime.R

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URL
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.spec.ECPoint
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Tagged-union holder used across several small helpers. Each public
 * secondary-constructor below initializes a different subset of fields
 * and tags itself with a [kind] code so polymorphic methods (toString,
 * etc.) can branch behavior on the underlying role.
 */
class TypedHolder : ResponseCallback, um_2, BindingHolder, CueTimeline, PayloadReader {
    /**
     * Role code set once by the constructor; toString prints keyset info for 25 and a deep-link
     * request for 27, and getRoot picks the root type by comparing it with 15.
     */
    @JvmField
    val kind: Int
    /**
     * First slot. Its type depends on kind, for example the WorkDatabase_Impl for 0, the
     * unmodifiable cue list for 19 and the keyset entry list for 25.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. Key builders read the tag size or key material here, and the cue timeline keeps
     * its flat start/end array here.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. It holds the sorted cue times for 19, the current task for the serial queue, the
     * output sink for the payload reader and the id requirement for the key builders.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Stores the four values as given, with no check that their types suit the kind; later setters
     * and build methods depend on what is placed here.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Sets only the kind and leaves every slot null; outputView is never read.
     */
    constructor(code: Int, outputView: Boolean) {
        kind = code
        primary = null
        secondary = null
        tertiary = null
    }

    /**
     * Kind 2 keeps the app id, the queued batch and the service, so onComplete can report the
     * result for that batch's row id.
     */
    constructor(service: MeasurementService, appId: String, batch: QueuedBatch) {
        kind = 2
        primary = appId
        secondary = batch
        tertiary = service
    }

    /**
     * Kind 4 keeps the flags, the settings store and the sensor service. tertiary becomes null
     * when getSystemService returns something that is not a SensorManager, and s() then reports an
     * unknown result.
     */
    constructor(context: Context, flags: ex0, sharedSettingsDataStore: zd3) {
        kind = 4
        primary = flags
        secondary = sharedSettingsDataStore
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE)
        tertiary = if (sensorManager is SensorManager) {
            sensorManager
        } else {
            null
        }
    }

    /**
     * The single-argument form chooses its slots by kind. 29 gets a plain lock object, 18 gets the
     * UTF-8 bytes of a random UUID, the MIXED body type and an empty list, and every other kind
     * gets the serial executor and deque that enqueue uses.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            29 -> primary = Any()
            18 -> {
                val uuid = UUID.randomUUID().toString()
                primary = Utf8.encode(uuid)
                secondary = BodyTypes.MIXED
                tertiary = ArrayList<Any?>()
            }
            else -> {
                secondary = ArrayDeque<nd2>()
                tertiary = null
                // One core thread, one maximum thread and an unbounded queue, so tasks handed to
                // this executor run one after another in submission order.
                val queue = LinkedBlockingQueue<Runnable>()
                primary = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
            }
        }
    }

    /**
     * Kind 7 wraps the lifecycle owner. The no-argument Handler binds to the calling thread's
     * Looper, so this constructor needs a thread that has one, and postLifecycleRunnable posts to
     * that handler.
     */
    constructor(lifecycleOwner: androidx.lifecycle.a0_2) {
        kind = 7
        primary = androidx.lifecycle.z_2(lifecycleOwner)
        secondary = Handler()
    }

    /**
     * Kind 0 keeps the database plus an insertion adapter and a shared statement built on it;
     * addTagsToWork inserts through secondary and getTagsForWork queries primary.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = InsertionAdapter(database, 6)
        tertiary = SharedStatement(database, 20)
    }

    /**
     * Kind 19 flattens the cues into secondary as start0, end0, start1, end1 and so on, and stores
     * a sorted copy of the same times in tertiary. For example, cues (0,5) and (2,3) give
     * secondary [0,5,2,3] and tertiary [0,2,3,5].
     */
    constructor(list: ArrayList<*>) {
        kind = 19
        // The copy is wrapped as unmodifiable, so later changes to the caller's list do not reach
        // the timeline. Every element must be a TimedCue or the cast in the loop fails.
        primary = Collections.unmodifiableList(ArrayList(list))
        secondary = LongArray(list.size * 2)
        var index = 0
        while (index < list.size) {
            val timedCue = list[index] as TimedCue
            // Each cue owns two slots: its start at 2*index and its end at 2*index+1.
            val i = index * 2
            (secondary as LongArray)[i] = timedCue.startTimeUs
            (secondary as LongArray)[i + 1] = timedCue.endTimeUs
            index++
        }
        val times = secondary as LongArray
        // Only the copy is sorted. secondary keeps cue order for the per-cue interval test in
        // getCuesAt, while tertiary is ordered for getTimeUs and indexOfSampleAt.
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Kind 8 keeps the app info and the dispatcher; tertiary is the host name that
     * buildSettingsUrl uses as the URL authority.
     */
    constructor(appInfo: AppInfo, blockingDispatcher: CoroutineContext) {
        kind = 8
        primary = appInfo
        secondary = blockingDispatcher
        tertiary = "firebase-settings.crashlytics.com"
    }

    /**
     * Kind 21 keeps one caption format per list entry and an equally long array of sink slots,
     * which writeCaptionTracks fills. tertiary is the reader, built around a ReaderCallback that
     * refers back to this holder, and readBoxHeader hands data to it.
     */
    constructor(list: List<*>) {
        kind = 21
        primary = list
        secondary = arrayOfNulls<SampleSink>(list.size)
        val reader = androidx.recyclerview.widget.b_2(ReaderCallback(this, 21))
        tertiary = reader
        reader.z(3)
    }

    /**
     * Kind 20 builds the initial track format with a video/mp2t container and the given sample
     * MIME type. initTrackOutput publishes this format, and onTimelineUpdate replaces it when the
     * subsample offset changes.
     */
    constructor(mimeType: String) {
        kind = 20
        val formatBuilder = TrackFormatBuilder()
        formatBuilder.containerMimeType = MimeUtil.normalize("video/mp2t")
        formatBuilder.sampleMimeType = MimeUtil.normalize(mimeType)
        primary = TrackFormat(formatBuilder)
    }

    /**
     * Kind 27 copies the intent's data URI, action and MIME type. Any of them may be null, and
     * toString prints only the ones that are set.
     */
    constructor(intent: Intent) {
        kind = 27
        primary = intent.data
        secondary = intent.action
        tertiary = intent.type
    }

    /**
     * Kind 24 picks the back callback by SDK level, checking 34 first and then 33. Below 33
     * primary stays null, and the handler and view are stored either way.
     */
    constructor(handler: BackHandler, view: View) {
        kind = 24
        val sdk = Build.VERSION.SDK_INT
        primary = if (sdk >= 34) {
            BackCallbackApi34()
        } else {
            if (sdk >= 33) {
                BackCallbackApi33()
            } else {
                null
            }
        }
        secondary = handler
        tertiary = view
    }

    /**
     * Kind 17 converts the compat builder into a platform Notification.Builder in primary, and
     * collects extras in tertiary. Values come from the stored notification and the builder's
     * fields, then features gated by SDK level are applied in ascending level order.
     */
    constructor(builder: NotificationBuilder) {
        kind = 17
        ArrayList<Any?>()
        tertiary = Bundle()
        secondary = builder
        val context = builder.context
        var people: ArrayList<*>? = builder.people
        val persons = builder.persons
        val invisibleActions = builder.invisibleActions
        // From API 26 the platform builder is created with the channel id. Older levels use the
        // deprecated context-only constructor, which has no channel.
        primary = if (Build.VERSION.SDK_INT >= 26) {
            Api26Notifications.newBuilder(context, builder.channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        // Notification flag bits are mapped one at a time: 0x2 to ongoing, 0x8 to only-alert-once,
        // 0x10 to auto-cancel and 0x80 to the full-screen flag, with a null full-screen intent.
        // For example, flags 0x12 turn on ongoing and auto-cancel only.
        val notification = builder.notification
        (primary as Notification.Builder)
            .setWhen(notification.`when`)
            .setSmallIcon(notification.icon, notification.iconLevel)
            .setContent(notification.contentView)
            .setTicker(notification.tickerText, null)
            .setVibrate(notification.vibrate)
            .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
            .setOngoing((notification.flags and 2) != 0)
            .setOnlyAlertOnce((notification.flags and 8) != 0)
            .setAutoCancel((notification.flags and 0x10) != 0)
            .setDefaults(notification.defaults)
            .setContentTitle(builder.contentTitle)
            .setContentText(builder.contentText)
            .setContentInfo(null)
            .setContentIntent(builder.contentIntent)
            .setDeleteIntent(notification.deleteIntent)
            .setFullScreenIntent(null, (notification.flags and 0x80) != 0)
            .setNumber(0)
            .setProgress(builder.progressMax, builder.progress, false)
        // The large icon is converted with the builder's context; a null icon passes null and
        // clears it.
        val largeIcon = builder.largeIcon
        (primary as Notification.Builder).setLargeIcon(if (largeIcon == null) null else largeIcon.e(context))
        (primary as Notification.Builder)
            .setSubText(null)
            .setUsesChronometer(builder.usesChronometer)
            .setPriority(builder.priority)
        // Each visible compat action becomes a platform action. Its extras record the
        // generated-replies flag, semantic action 0 and showsUserInterface next to whatever extras
        // the action already had.
        val actions = builder.actions
        val actionCount = actions.size
        var actionIndex = 0
        while (actionIndex < actionCount) {
            val action = actions[actionIndex] as NotificationAction
            // The index advances at the top of the body, so the loop needs no increment at its
            // end.
            actionIndex++
            if (action.icon == null) {
                val iconResId = action.iconResId
                if (iconResId != 0) {
                    action.icon = IconCompat.b(null, "", iconResId)
                }
            }
            val actionIcon = action.icon
            val allowGeneratedReplies = action.allowGeneratedReplies
            val actionExtras = action.extras
            val icon: Icon? = if (actionIcon == null) {
                null
            } else {
                actionIcon.e(null)
            }
            val actionBuilder = Notification.Action.Builder(icon, action.title, action.actionIntent)
            // A new Bundle is filled from the action's extras, so the keys added below do not
            // change the action's own Bundle.
            val extrasCopy = if (actionExtras != null) {
                Bundle(actionExtras)
            } else {
                Bundle()
            }
            extrasCopy.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdk = Build.VERSION.SDK_INT
            actionBuilder.setAllowGeneratedReplies(allowGeneratedReplies)
            extrasCopy.putInt("android.support.action.semanticAction", 0)
            // Each platform call is wrapped in its own SDK check, so lower levels skip it while
            // still adding the action.
            if (sdk >= 28) {
                Api28Notifications.applySemanticAction(actionBuilder)
            }
            if (sdk >= 29) {
                Api29Notifications.applyContextual(actionBuilder)
            }
            if (sdk >= 31) {
                Api31Notifications.applyAuthenticationRequired(actionBuilder)
            }
            extrasCopy.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            actionBuilder.addExtras(extrasCopy)
            (primary as Notification.Builder).addAction(actionBuilder.build())
        }
        // Builder extras are copied into tertiary here, and they are passed to the platform
        // builder later through setExtras.
        val extras = builder.extras
        if (extras != null) {
            (tertiary as Bundle).putAll(extras)
        }
        // These setters copy grouping, color, visibility and the notification's sound and audio
        // attributes. Sort key, category and public version are set to null, and group summary is
        // set to false.
        val sdk = Build.VERSION.SDK_INT
        (primary as Notification.Builder).setShowWhen(builder.showWhen)
        (primary as Notification.Builder).setLocalOnly(builder.localOnly)
        (primary as Notification.Builder).setGroup(builder.groupKey)
        (primary as Notification.Builder).setSortKey(null)
        (primary as Notification.Builder).setGroupSummary(false)
        (primary as Notification.Builder).setCategory(null)
        (primary as Notification.Builder).setColor(builder.color)
        (primary as Notification.Builder).setVisibility(builder.visibility)
        (primary as Notification.Builder).setPublicVersion(null)
        (primary as Notification.Builder).setSound(notification.sound, notification.audioAttributes)
        // Below API 28 only, converted persons are merged into the people list of names.
        if (sdk < 28) {
            val personNames: ArrayList<Any?>?
            if (persons == null) {
                personNames = null
            } else {
                personNames = ArrayList(persons.size)
                val iterator = persons.iterator()
                if (iterator.hasNext()) {
                    throw dramerex.h_2.h(iterator)
                }
            }
            // Merge the converted persons with the people list without duplicates.
            if (personNames != null) {
                if (people == null) {
                    people = personNames
                } else {
                    // Merging through the set drops names that appear in both lists. The size hint
                    // is the sum of both list sizes.
                    val merged = SmallSet<Any?>(people.size + personNames.size)
                    merged.addAll(personNames)
                    merged.addAll(people)
                    people = ArrayList(merged)
                }
            }
        }
        // Each entry is added as a person through its string form, so every entry must be a String
        // or the cast fails.
        if (people != null && !people.isEmpty()) {
            val peopleCount = people.size
            var personIndex = 0
            while (personIndex < peopleCount) {
                val person = people[personIndex]
                personIndex++
                (primary as Notification.Builder).addPerson(person as String)
            }
        }
        // Invisible actions go only into extras, under the car extensions bundle. Each action is
        // keyed by its index as a string, "0", "1" and so on, and carries its icon id, title,
        // intent, extras, showsUserInterface and semanticAction 0.
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            // An existing car extensions bundle is reused, so any keys already in it are kept.
            var carExtensions = builder.extras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            // The copy is taken before invisible_actions is added, and both bundles then get the
            // same invisible bundle. The original is written back into builder.extras and the copy
            // into tertiary.
            val carExtensionsCopy = Bundle(carExtensions)
            val invisibleBundle = Bundle()
            var index = 0
            while (index < invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions[index] as NotificationAction
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconResId = action.iconResId
                    if (iconResId != 0) {
                        action.icon = IconCompat.b(null, "", iconResId)
                    }
                }
                val actionIcon = action.icon
                val actionExtras = action.extras
                // Resource id taken from the icon, or 0 when the action has no icon.
                actionBundle.putInt("icon", actionIcon?.c() ?: 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val extrasCopy = if (actionExtras != null) {
                    Bundle(actionExtras)
                } else {
                    Bundle()
                }
                extrasCopy.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasCopy)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                invisibleBundle.putBundle(key, actionBundle)
                index++
            }
            carExtensions.putBundle("invisible_actions", invisibleBundle)
            carExtensionsCopy.putBundle("invisible_actions", invisibleBundle)
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras.putBundle("android.car.EXTENSIONS", carExtensions)
            (tertiary as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // Extras are set after the car extensions are written into builder.extras, so the platform
        // builder receives them.
        val sdkLevel = Build.VERSION.SDK_INT
        (primary as Notification.Builder).setExtras(builder.extras)
        (primary as Notification.Builder).setRemoteInputHistory(null as Array<CharSequence>?)
        if (sdkLevel >= 26) {
            Api26Notifications.applyBadgeIconType(primary as Notification.Builder)
            Api26Notifications.applySettingsText(primary as Notification.Builder)
            Api26Notifications.applyShortcutId(primary as Notification.Builder)
            Api26Notifications.applyTimeout(primary as Notification.Builder)
            Api26Notifications.applyGroupAlertBehavior(primary as Notification.Builder)
            // With a non-empty channel id, the sound, defaults, lights and vibration set earlier
            // are cleared on API 26 and above.
            if (!TextUtils.isEmpty(builder.channelId)) {
                (primary as Notification.Builder)
                    .setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdkLevel >= 28) {
            val iterator = persons.iterator()
            if (iterator.hasNext()) {
                throw dramerex.h_2.h(iterator)
            }
        }
        if (sdkLevel >= 29) {
            Api29Notifications.setAllowSystemContextualActions(
                primary as Notification.Builder,
                builder.allowSystemContextualActions,
            )
            Api29Notifications.applyBubbleMetadata(primary as Notification.Builder)
        }
        // A behavior of 0 is skipped; only a non-zero value is passed to the platform builder.
        if (sdkLevel >= 31) {
            val behavior = builder.foregroundServiceBehavior
            if (behavior != 0) {
                Api31Notifications.setForegroundServiceBehavior(primary as Notification.Builder, behavior)
            }
        }
    }

    /**
     * Kind 10 reads the material calendar style from the theme, and resolveOrThrow fails when the
     * attribute does not resolve. The styles at indexes 4, 9 and 10 of the styled array are kept
     * in primary, secondary and tertiary.
     */
    constructor(context: Context) {
        kind = 10
        val array = context.obtainStyledAttributes(
            ThemeUtil.resolveOrThrow(
                R.attr.materialCalendarStyle,
                context,
                com.google.android.material.datepicker.l::class.java.canonicalName,
            ).data,
            ThemeStyleables.MATERIAL_CALENDAR,
        )
        primary = ItemStyle.create(array.getResourceId(4, 0), context)
        ItemStyle.create(array.getResourceId(2, 0), context)
        ItemStyle.create(array.getResourceId(3, 0), context)
        ItemStyle.create(array.getResourceId(5, 0), context)
        val colorStateList = ResourceUtil.getColorStateList(context, array, 7)
        secondary = ItemStyle.create(array.getResourceId(9, 0), context)
        ItemStyle.create(array.getResourceId(8, 0), context)
        tertiary = ItemStyle.create(array.getResourceId(10, 0), context)
        Paint().setColor(colorStateList.defaultColor)
        // The TypedArray is recycled here, so no read from array may follow this line.
        array.recycle()
    }

    /**
     * Kind 23 from in-memory bytes: secondary, the URI slot, stays null.
     */
    constructor(bytes: ByteArray, handler: ContentHandler) {
        kind = 23
        primary = bytes
        secondary = null
        tertiary = handler
    }

    /**
     * Kind 23 from a URI: primary, the bytes slot, stays null. Between the two constructors,
     * exactly one source slot is set.
     */
    constructor(uri: Uri, handler: ContentHandler) {
        kind = 23
        primary = null
        secondary = uri
        tertiary = handler
    }

    /**
     * Kind 26 builds the processing chain: the caller's stages, then a silence skipper, then a
     * speed stage. With two input stages, allStages has four entries, with the skipper at index 2
     * and the speed stage at index 3.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 26
        val silenceSkipper = SilenceSkipper()
        val speedStage = SpeedStage()
        // The speed stage starts at speed and pitch 1.0, with every format unset, shared empty
        // buffers and a pending output sample rate of -1.
        speedStage.speed = 1.0f
        speedStage.pitch = 1.0f
        val notSet = StageFormat.NOT_SET
        speedStage.pendingInputFormat = notSet
        speedStage.pendingOutputFormat = notSet
        speedStage.inputFormat = notSet
        speedStage.outputFormat = notSet
        val emptyBuffer = AudioStage.EMPTY_BUFFER
        speedStage.buffer = emptyBuffer
        speedStage.shortBuffer = emptyBuffer.asShortBuffer()
        speedStage.outputBuffer = emptyBuffer
        speedStage.pendingOutputSampleRate = -1
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        primary = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        secondary = silenceSkipper
        tertiary = speedStage
        allStages[stages.size] = silenceSkipper
        allStages[stages.size + 1] = speedStage
    }

    /**
     * Kind 25 wraps keyset entries. When the validation flag is on, a duplicated key id or a
     * missing primary throws. When it is off, the entries are kept as given.
     */
    @kotlin.Throws(GeneralSecurityException::class)
    constructor(entries: List<*>, annotations: KeysetAnnotations) {
        kind = 25
        primary = entries
        secondary = annotations
        if ((ParseFlags.VALIDATE_KEYSETS.state as AtomicBoolean).get()) {
            val seenIds = HashSet<Int>()
            var hasPrimary = false
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as KeysetEntry
                val id = entry.id
                // A repeated id throws at once. isPrimary is read only on an id's first
                // appearance.
                if (!seenIds.contains(id)) {
                    seenIds.add(id)
                    if (entry.isPrimary) {
                        hasPrimary = true
                    }
                } else {
                    throw GeneralSecurityException(
                        dramerex.h_2.j(
                            id,
                            "KeyID ",
                            " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.",
                        ),
                    )
                }
            }
            if (!hasPrimary) {
                throw GeneralSecurityException(
                    "Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.",
                )
            }
        }
        // tertiary is null for keysets built here, so getPrimitive validates and wraps this holder
        // itself.
        tertiary = null
    }

    /**
     * Inserts one WorkTag per tag, each in its own transaction. If an insert fails partway
     * through, tags inserted earlier stay committed, and an empty set does nothing.
     */
    fun addTagsToWork(id: String, tags: Set<String>) {
        val iterator = tags.iterator()
        while (iterator.hasNext()) {
            val workTag = WorkTag(iterator.next() as String, id)
            val database: DatabaseBase = (primary as WorkDatabase_Impl)
            database.assertNotMainThread()
            database.beginTransaction()
            try {
                (secondary as InsertionAdapter).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Calls run() on the previously posted runnable, if there is one, before replacing it. The new
     * runnable is then posted at the front of the handler's queue, ahead of messages already
     * waiting.
     */
    fun postLifecycleRunnable(lifecycleAction: androidx.lifecycle.o_2) {
        (tertiary as y0_2?)?.run()
        val runnable = y0_2(primary as androidx.lifecycle.z_2, lifecycleAction)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * A null name throws NullPointerException; a non-null name goes into primary, which
     * buildTransportContext requires.
     */
    fun setBackendName(b1: String?) {
        if (b1 != null) {
            primary = b1
            return
        }
        throw NullPointerException("Null backendName")
    }

    @kotlin.Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i: Int) {
        if (i == 16 || i == 32) {
            primary = Integer.valueOf(i)
            return
        }
        throw InvalidAlgorithmParameterException(
            String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", (i * 8)),
        )
    }

    @kotlin.Throws(GeneralSecurityException::class)
    fun setTagSize(i: Int) {
        if (i < 10 || 16 < i) {
            throw GeneralSecurityException(dramerex.h_2.i(i, "Invalid tag size for AesCmacParameters: "))
        }
        this.secondary = Integer.valueOf(i)
    }

    /**
     * Appends the task to the deque, and starts it on the single-thread executor only when
     * tertiary holds no current task. This method never clears tertiary, so after the first call
     * later tasks only queue here.
     */
    fun enqueue(nd: nd2) {
        nd.a = this
        (this.secondary as ArrayDeque<nd2>).add(nd)
        if (this.tertiary as nd2? == null) {
            val task = (this.secondary as ArrayDeque<nd2>).poll()
            this.tertiary = task
            task?.executeOnExecutor(this.primary as ThreadPoolExecutor)
        }
    }

    override fun onTimelineUpdate(data: ByteReader) {
        // Fails when initTrackOutput has not yet stored the time offset.
        Checks.checkStateNotNull(this.secondary as TimeOffset)
        val offset = this.secondary as TimeOffset
        // Reads under the offset's lock. It uses the last raw time plus the offset when a last raw
        // time is set, and the first sample time otherwise.
        val now = synchronized(offset) {
            val lastRawTimeUs = offset.lastRawTimeUs
            if (lastRawTimeUs != -9223372036854775807L) lastRawTimeUs + offset.offsetUs else offset.firstSampleTimeUs()
        }
        val currentOffset = this.secondary as TimeOffset
        val offsetUs = synchronized(currentOffset) {
            currentOffset.offsetUs
        }
        // The value -9223372036854775807 marks an unknown time. The payload is dropped when either
        // the time or the offset has it.
        if (now == -9223372036854775807L || offsetUs == -9223372036854775807L) {
            return
        }
        // The format is re-sent only when the offset changed, for example from 0 to 1000
        // microseconds, so an unchanged offset produces no repeated format calls.
        if (offsetUs != (this.primary as TrackFormat).subsampleOffsetUs) {
            val formatBuilder = (this.primary as TrackFormat).buildUpon()
            formatBuilder.subsampleOffsetUs = offsetUs
            this.primary = TrackFormat(formatBuilder)
            (this.tertiary as SampleSink).format(this.primary as TrackFormat)
        }
        // All remaining bytes become one sample at time now, with flags value 1 and offset 0.
        val bytesLeft = data.bytesLeft()
        (this.tertiary as SampleSink).sampleData(data, bytesLeft, 0)
        (this.tertiary as SampleSink).sampleMetadata(now, 1, bytesLeft, 0, null)
    }

    /**
     * Must run before onTimelineUpdate. It stores the offset, generates a new track id, creates a
     * sink of track type 5 for it and sends that sink the initial format.
     */
    override fun initTrackOutput(offset: TimeOffset, output: SinkProvider, ids: TrackIds) {
        this.secondary = offset
        ids.generateNewId()
        ids.checkGenerated()
        this.tertiary = output.sinkFor(ids.trackId, 5)
        (this.tertiary as SampleSink).format(this.primary as TrackFormat)
    }

    /**
     * Indexes the sorted times, and an index outside 0 until size fails the argument check. For
     * example, with sorted [0,2,3,5], index 1 returns 2.
     */
    override fun getTimeUs(index: Int): Long {
        val times = this.tertiary as LongArray
        Checks.checkArgument(index >= 0)
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    override fun f(): y11 {
        return y11.HAND_HELD
    }

    /**
     * There are two times per cue, so three cues give a count of 6.
     */
    override fun getSampleCount(): Int {
        return (this.tertiary as LongArray).size
    }

    /**
     * Kind 15 holds a NestedScrollView root; any other kind must hold a LinearLayout, or the cast
     * fails.
     */
    override fun getRoot(): View {
        if (this.kind != 15) {
            return this.primary as LinearLayout
        }
        return this.primary as NestedScrollView
    }

    /**
     * Handles the result for one queued batch. Status 200 or 204 with no exception counts as
     * success; anything else records a failure for the row and reschedules. The finally block
     * clears the uploading state and signals completion on every path, including the early return
     * and a rethrown SQLite error.
     */
    override fun onComplete(str: String?, status: Int, e: Throwable?, bytes: ByteArray?, headers: Map<String, List<String>>?) {
        val service = this.tertiary as MeasurementService
        val appId = this.primary as String
        val rowId = (this.secondary as QueuedBatch).rowId
        service.getScheduler().checkOnWorkerThread()
        service.checkInitialized()
        try {
            if (status != 200 && status != 204 || e != null) {
                service.getLogger().verbose.log("Network upload failed. Will retry later. appId, status", appId, status)
                val database = service.database
                MeasurementService.ensureInitialized(database)
                database.recordUploadFailure(rowId)
                service.scheduleUpload()
            } else {
                val database = service.database
                MeasurementService.ensureInitialized(database)
                database.checkOnWorkerThread()
                database.checkInitialized()
                // The row is deleted unless zzrw.zza() is true and the UPLOAD_QUEUE flag is off.
                if (!zzrw.zza() || (database.runtime as MeasurementRuntime).config.isEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                    val sqLiteDatabase = database.getWritableDatabase()
                    val args = arrayOf(rowId.toString())
                    try {
                        // A delete by row id with one argument is expected to remove exactly one
                        // row. Any other count is only logged as a warning.
                        if (sqLiteDatabase.delete("upload_queue", "rowid=?", args) != 1) {
                            database.getLogger().warn.log("Deleted fewer rows from upload_queue than expected")
                        }
                    } catch (e2: SQLiteException) {
                        database.getLogger().error.log("Failed to delete a MeasurementBatch in a upload_queue table", e2)
                        // The SQLite error is logged and rethrown, and the finally block still
                        // resets the upload state.
                        throw e2
                    }
                }
                service.getLogger().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, status)
                // With the flag on, a network available and more queued rows for this app id, the
                // next queued upload starts at once and scheduleUpload is skipped.
                if (service.getConfig().isEnabled(null, FeatureFlags.UPLOAD_QUEUE)) {
                    val networkHelper = service.networkHelper
                    MeasurementService.ensureInitialized(networkHelper)
                    if (networkHelper.isNetworkAvailable()) {
                        val queueDatabase = service.database
                        MeasurementService.ensureInitialized(queueDatabase)
                        if (queueDatabase.hasQueuedUploads(appId)) {
                            service.uploadQueued(appId)
                            return
                        }
                    }
                }
                service.scheduleUpload()
            }
        } finally {
            service.uploading = false
            service.onUploadDone()
        }
    }

    /**
     * All three values must be set, and they are checked in order: key size, tag size, variant.
     * The first missing one throws.
     */
    @kotlin.Throws(GeneralSecurityException::class)
    fun buildAesCmacParams(): AesCmacParams {
        return AesCmacParams(
            (primary as Int?) ?: throw GeneralSecurityException("key size not set"),
            (secondary as Int?) ?: throw GeneralSecurityException("tag size not set"),
            (tertiary as AesCmacVariant?) ?: throw GeneralSecurityException("variant not set"),
        )
    }

    /**
     * Collects the name of each missing required field. With both missing, the message is "Missing
     * required properties: backendName priority". secondary, the byte payload, may be null.
     */
    fun buildTransportContext(): SendContext {

        var s11 = "";
        if (primary as String? == null) {
            s11 += " backendName";
        }
        if (tertiary as SendPriority? == null) {
            s11 += " priority";
        }
        if (s11.isEmpty()) {
            return SendContext(
                primary as String,
                secondary as ByteArray?,
                tertiary as SendPriority
            );
        }
        throw IllegalStateException("Missing required properties:" + s11);
    }

    /**
     * Checks that the public point lies on the parameters' curve, then matches the id requirement.
     * Parameters with an id requirement need tertiary set, and parameters without one need it
     * null.
     */
    @kotlin.Throws(GeneralSecurityException::class)
    fun buildEcdsaKey(): EcdsaVerifyKey {
        val ecdsaParameters = primary as EcdsaParams? ?: throw GeneralSecurityException("Cannot build without parameters")
        val ecPoint = secondary as ECPoint? ?: throw GeneralSecurityException("Cannot build without public point")
        EcPoints.checkOnCurve(ecPoint, ecdsaParameters.curveType.spec.curve)
        val identifier: ByteSeq
        val mark = tertiary as Int? ?: null
        if (ecdsaParameters.hasIdRequirement() && mark == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (!ecdsaParameters.hasIdRequirement() && mark != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val variant = ecdsaParameters.variant
        // The prefix depends on the variant: empty for NO_PREFIX, the legacy prefix for LEGACY and
        // CRUNCHY, and tinkPrefix for TINK, each built from the id in tertiary.
        identifier = when (variant) {
            EcdsaVariant.NO_PREFIX -> OutputPrefixes.EMPTY_PREFIX
            EcdsaVariant.LEGACY, EcdsaVariant.CRUNCHY -> OutputPrefixes.legacyPrefix(tertiary as Int? ?: null)
            EcdsaVariant.TINK -> OutputPrefixes.tinkPrefix(tertiary as Int? ?: null)
            else -> throw IllegalStateException("Unknown EcdsaParameters.Variant: " + ecdsaParameters.variant)
        }
        return EcdsaVerifyKey(ecdsaParameters, ecPoint, identifier, tertiary as Int? ?: null)
    }

    @kotlin.Throws(GeneralSecurityException::class)
    fun buildRsaSsaPssKey(): RsaPssVerifyKey {
        // The modulus bit length must equal the parameters' size exactly; a 2047-bit modulus with
        // 2048-bit parameters throws.
        val rsaSsaPssParameters = this.primary as RsaPssParams? ?: throw GeneralSecurityException("Cannot build without parameters")
        val bigInteger = this.secondary as BigInteger? ?: throw GeneralSecurityException("Cannot build without modulus")
        val bitLength = bigInteger.bitLength()
        val modulusSizeBits = rsaSsaPssParameters.modulusSizeBits
        if (bitLength != modulusSizeBits) {
            throw GeneralSecurityException(dramerex.h_2.l("Got modulus size ", bitLength, modulusSizeBits, ", but parameters requires modulus size "))
        }
        // Same id-requirement rule as the ECDSA builder: parameters needing an id require tertiary
        // set, and the rest require it null.
        if (rsaSsaPssParameters.hasIdRequirement() && tertiary as Int? == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        } else if (!rsaSsaPssParameters.hasIdRequirement() && tertiary as Int? != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        } else {
            val variant = rsaSsaPssParameters.variant
            val identifier = when (variant) {
                RsaPssVariant.NO_PREFIX -> OutputPrefixes.EMPTY_PREFIX
                RsaPssVariant.LEGACY, RsaPssVariant.CRUNCHY -> OutputPrefixes.legacyPrefix(tertiary as Int? ?: null)
                RsaPssVariant.TINK -> OutputPrefixes.tinkPrefix(tertiary as Int? ?: null)
                else -> throw IllegalStateException("Unknown RsaSsaPssParameters.Variant: " + rsaSsaPssParameters.variant)
            }
            return RsaPssVerifyKey(rsaSsaPssParameters, bigInteger, identifier, tertiary as Int? ?: null)
        }
    }

    @kotlin.Throws(GeneralSecurityException::class)
    fun buildAesGcmKey(): AesGcmSecretKey {
        val parameters = this.primary as AesGcmParams? ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        val keyBytes = this.secondary as SecretKeyBytes?
            ?: throw GeneralSecurityException("Cannot build without parameters and/or key material")
        val bytes = (keyBytes.bytes as ByteSeq).array
        if (parameters.keySizeBytes != bytes.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        if (parameters.hasIdRequirement() && tertiary as Int? == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        } else if (!parameters.hasIdRequirement() && tertiary as Int? != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        } else {
            val variant = parameters.variant
            // Only NO_PREFIX, CRUNCHY and TINK are mapped here; any other variant throws
            // IllegalStateException.
            val identifier = when (variant) {
                AesGcmVariant.NO_PREFIX -> OutputPrefixes.EMPTY_PREFIX
                AesGcmVariant.CRUNCHY -> OutputPrefixes.legacyPrefix(tertiary as Int? ?: null)
                AesGcmVariant.TINK -> OutputPrefixes.tinkPrefix(tertiary as Int? ?: null)
                else -> throw IllegalStateException("Unknown AesGcmParameters.Variant: " + parameters.variant)
            }
            return AesGcmSecretKey(parameters, keyBytes, identifier, tertiary as Int? ?: null)
        }
    }

    /**
     * Needs at least 9 bytes, for two ints and one unsigned byte. Only the exact values 434,
     * 1195456820 and 3 pass the data to the reader in tertiary; any other header is ignored.
     */
    fun readBoxHeader(v: Long, data: ByteReader) {
        if (data.bytesLeft() >= 9) {
            val countryCode = data.readInt()
            val userIdentifier = data.readInt()
            val dataTypeCode = data.readUnsignedByte()
            if (countryCode == 434 && userIdentifier == 1195456820 && dataTypeCode == 3) {
                (this.tertiary as androidx.recyclerview.widget.b_2).b(v, data)
            }
        }
    }

    /**
     * Returns an unknown result when the flag is off, when the settings check returns true, or
     * when there is no default sensor of type 11. Otherwise it registers a listener and suspends
     * on the continuation.
     */
    override suspend fun s(): Any {
        val flags = primary as ex0
        if (!(flags.a("gads:hand_signal:enabled", false, br.`a$12`) as Boolean)) {
            return q01(x51(w51.UNKNOWN))
        }
        val sharedSettings = secondary as zd3
        if (zd3.b(sharedSettings) as Boolean) {
            return q01(x51(w51.UNKNOWN))
        }
        val sensorManager = tertiary as SensorManager?
        val defaultSensor: Sensor? = sensorManager?.getDefaultSensor(11)
        if (defaultSensor == null) {
            return q01(x51(w51.UNKNOWN))
        }
        val signal = suspendCancellableCoroutine<w51> { continuation ->
            val listener = z51(this, continuation)
            // On cancellation the gm2 handler built with this holder and the listener runs.
            continuation.invokeOnCancellation(gm2(3, this, listener))
            val manager = tertiary as SensorManager?
            if ((manager == null || !manager.registerListener(listener, defaultSensor, 0)) && continuation.isActive) {
                continuation.resume(w51.UNKNOWN)
            }
        }
        return q01(x51(signal))
    }

    /**
     * Builds a stream encoder from both encoder maps and the value encoder in tertiary, then
     * encodes the report with the encoder registered for MetricsReport. If none is registered, it
     * throws EncodeException.
     */
    @kotlin.Throws(IOException::class)
    fun encodeTo(report: MetricsReport, stream: ByteArrayOutputStream) {
        val objectEncoders = this.primary as HashMap<Any, Any>
        val streamEncoder = StreamEncoder(
            stream,
            objectEncoders,
            this.secondary as HashMap<Any, Any>,
            this.tertiary as ValueEncoder,
        )
        val encoder = objectEncoders[MetricsReport::class.java] as ValueEncoder?
        if (encoder != null) {
            encoder.encode(report, streamEncoder)
        } else {
            throw EncodeException("No encoder for " + MetricsReport::class.java.toString())
        }
    }

    override fun toString(): String {
        return when (kind) {
            25 -> KeysetInfos.of(toKeyset()).toString()
            27 -> {
                val mimeType = tertiary as String?
                val action = secondary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                // Produces, for example, "NavDeepLinkRequest{ uri=... action=... }" with the
                // mimetype part omitted when it is null.
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }")
                builder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Checks the index bounds, then the status and parse result. An entry whose status is not
     * ENABLED, DESTROYED or DISABLED, or whose parse failed, throws instead of being returned.
     */
    fun getKeyAt(i: Int): KeysetEntry {
        val entries = primary as List<KeysetEntry>
        if (i < 0 || i >= entries.size) {
            throw IndexOutOfBoundsException(dramerex.h_2.t(i, "Invalid index ", " for keyset of size ").append(entries.size).toString())
        }
        val entry = entries[i]
        if (!checkStatus(entry.protoStatus)) {
            throw IllegalStateException(dramerex.h_2.j(i, "Keyset-Entry at position ", " has wrong status"))
        }
        return if (entry.parseFailed) {
            throw IllegalStateException(dramerex.h_2.j(i, "Keyset-Entry at position ", " didn't parse correctly"))
        } else {
            entries[i]
        }
    }

    /**
     * Rebuilds a keyset proto from the entries, serializing each key with its status and id and
     * setting the primary key id for each primary entry. A GeneralSecurityException is wrapped and
     * rethrown.
     */
    fun toKeyset(): KeysetProto {
        try {
            val builder = KeysetProto.newBuilder()
            for (entry in primary as List<KeysetEntry>) {
                val key = entry.getKey()
                val id = entry.id
                val protoKey = toProtoKey(key, entry.protoStatus, id)
                builder.e()
                KeysetProto.addKey(builder.b as KeysetProto, protoKey)
                if (entry.isPrimary) {
                    builder.e()
                    KeysetProto.setPrimaryKeyId(builder.b as KeysetProto, id)
                }
            }
            return builder.b() as KeysetProto
        } catch (e1: GeneralSecurityException) {
            throw dramerex.n4_2(18, e1)
        }
    }

    /**
     * Entries are scanned in order and the first primary decides the result: it is returned if
     * ENABLED, and otherwise the method throws. Null entries are skipped, and no primary at all
     * throws.
     */
    fun getPrimaryKey(): KeysetEntry {
        val keySet = primary as List<*>
        val iterator = keySet.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as KeysetEntry?
            if (next != null) {
                if (next.isPrimary) {
                    if (next.status == EntryStatus.ENABLED) {
                        return next
                    }
                    throw IllegalStateException("Keyset has primary which isn't enabled")
                }
            }
        }
        throw IllegalStateException("Keyset has no valid primary")
    }

    @kotlin.Throws(GeneralSecurityException::class)
    fun getPrimitive(
        p: Class<*>,
    ): Any? {
        // The proto is taken from the holder in tertiary when set, otherwise from this one. Each
        // ENABLED key needs key data and a known prefix, and only one enabled key may carry the
        // primary id.
        val keySet = primary as List<KeysetEntry>
        val source = tertiary as TypedHolder?
        val keyset = (source ?: this).toKeyset()
        val primaryKeyId = keyset.getPrimaryKeyId()
        val iterator = keyset.getKeyList().iterator()
        var hasOneEnabledKeyWithPublicKeydata = true
        var hasPrimary = false
        var numEnabledKeys = 0
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key.getState() == KeyState.ENABLED) {
                if (!key.hasKeyData()) {
                    throw GeneralSecurityException(
                        String.format("key %d has no key data", key.getKeyId()),
                    )
                }
                if (key.getPrefix() == PrefixKind.UNKNOWN_PREFIX) {
                    throw GeneralSecurityException(
                        String.format("key %d has unknown prefix", key.getKeyId()),
                    )
                }
                if (key.getState() == KeyState.UNKNOWN_STATUS) {
                    throw GeneralSecurityException(
                        String.format("key %d has unknown status", key.getKeyId()),
                    )
                }
                if (key.getKeyId() == primaryKeyId) {
                    if (hasPrimary) {
                        throw GeneralSecurityException(
                            "keyset contains multiple primary keys",
                        )
                    }
                    hasPrimary = true
                }
                // A single enabled key without public asymmetric material is enough to make a
                // missing primary an error.
                if (key.getKeyData().getMaterialType() != MaterialKind.ASYMMETRIC_PUBLIC) {
                    hasOneEnabledKeyWithPublicKeydata = false
                }
                numEnabledKeys += 1
            }
        }
        // At least one key must be enabled. A missing primary is accepted only when every enabled
        // key holds public asymmetric material.
        if (numEnabledKeys == 0) {
            throw GeneralSecurityException(
                "keyset must contain at least one ENABLED key",
            )
        }
        if (!hasPrimary && !hasOneEnabledKeyWithPublicKeydata) {
            throw GeneralSecurityException(
                "keyset doesn't contain a valid primary key",
            )
        }
        // Each entry must also have parsed and have a valid status. The proto key at the same
        // index supplies the type URL for the error message.
        var i = 0
        while (i < keySet.size) {
            if (keySet[i].parseFailed || !checkStatus(keySet[i].protoStatus)) {
                val failedKey = keyset.getKey(i)
                throw GeneralSecurityException(
                    dramerex.h_2.t(i, "Key parsing of key with index ", " and type_url ").append(failedKey.getKeyData().getTypeUrl()).append(" failed, unable to get primitive").toString(),
                )
            }
            i += 1
        }
        val handle = source ?: this
        val annotations = this.secondary as KeysetAnnotations
        // The wrapper registered for the requested class wraps the handle with the annotations; a
        // class with no wrapper throws.
        val wrapperRegistry = PrimitiveRegistry.INSTANCE.registryRef.get() as PrimitiveWrappers
        val wrappers = wrapperRegistry.wrappers
        if (!wrappers.containsKey(p)) {
            throw GeneralSecurityException("No wrapper found for $p")
        }
        val wrapper = wrappers[p] as KeysetWrapper
        return wrapper.wrap(handle, annotations, LambdaFunction(8, wrapperRegistry, wrapper))
    }

    /**
     * Reads the distinct tags for one work id, and returns an empty list when no rows match. The
     * cursor and statement are released in finally, even if reading throws.
     */
    fun getTagsForWork(id: String): ArrayList<String> {
        val statement = QueryStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.bindString(1, id)
        val database: DatabaseBase = (primary as WorkDatabase_Impl)
        database.assertNotMainThread()
        val cursor = QueryUtils.query(database, statement)
        try {
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Collects the cues active at timeUs, where start is inclusive and end exclusive, so a cue
     * spanning 0 to 5 is active at 0 and 4 but not at 5. Cues whose line equals -3.4028235E38f are
     * held back and handled below.
     */
    override fun getCuesAt(timeUs: Long): List<TextCue> {
        val timedCues = this.primary as List<TimedCue>
        val cues = ArrayList<TextCue>()
        val unpositionedCues = ArrayList<TimedCue>()
        var i = 0
        var i3 = 0
        while (i3 < timedCues.size) {
            val times = this.secondary as LongArray
            if (times[i3 * 2] <= timeUs && timeUs < times[(i3 * 2) + 1]) {
                val timedCue = timedCues.get(i3)
                val cue = timedCue.cue
                if (cue.line == -3.4028235E38f) {
                    unpositionedCues.add(timedCue)
                } else {
                    cues.add(cue)
                }
            }
            i3++
        }
        // The held-back cues are sorted with CueComparator, then given lines -1, -2 and so on in
        // that order, with line type 1. They are appended after the cues that already had a line.
        Collections.sort(unpositionedCues, CueComparator(4))
        while (i < unpositionedCues.size) {
            val cueBuilder = unpositionedCues.get(i).cue.buildUpon()
            cueBuilder.line = (-1 - i).toFloat()
            cueBuilder.lineType = 1
            cues.add(cueBuilder.build())
            ++i
        }
        return cues
    }

    /**
     * Returns the searchCeil result when it is a valid index. A result equal to the array length
     * becomes -1, for example when timeUs lies past the last time.
     */
    override fun indexOfSampleAt(timeUs: Long): Int {
        val times = this.tertiary as LongArray
        val index = MediaUtil.searchCeil(times, timeUs, false)
        if (index < times.size) {
            return index
        }
        return -1
    }

    /**
     * The focus listener is registered only once, because a second call returns early when
     * secondary is set. If the view already has window focus, the tracker is checked right away.
     */
    fun attachWindowFocusListener(view: View) {
        if (this.secondary as rp? != null) {
            return
        }
        this.secondary = rp()
        view.viewTreeObserver.addOnWindowFocusChangeListener(this.secondary as rp)
        if (!view.hasWindowFocus()) {
            return
        }
        cf2.a()
        val tracker = l9_2.d
        val focused = tracker.a()
        if (tracker.b != focused) {
            tracker.b = focused
            if (tracker.a) {
                tracker.a(focused)
                val listener = tracker.c
                if (listener != null) {
                    listener.a(focused)
                }
            }
        }
    }

    /**
     * For each caption format, creates a sink of track type 3 with a new id and checks that the
     * MIME type is application/cea-608 or application/cea-708. A transport-stream format is then
     * built that copies selection flags, language, accessibility channel and initialization data,
     * and the sink is stored in the matching slot.
     */
    fun writeCaptionTracks(provider: SinkProvider, ids: TrackIds) {
        val sinks = this.secondary as Array<SampleSink?>
        var i = 0
        while (i < sinks.size) {
            ids.generateNewId()
            ids.checkGenerated()
            val sink = provider.sinkFor(ids.trackId, 3)
            val channelFormat = (primary as List<*>).get(i) as TrackFormat
            val mimeType = channelFormat.sampleMimeType
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // A non-caption MIME type fails here, after the sink is created but before it is
            // stored in sinks.
            Checks.checkArgument(
                "Invalid closed caption MIME type provided: $mimeType",
                isCaption,
            )
            val formatBuilder = TrackFormatBuilder()
            ids.checkGenerated()
            formatBuilder.id = ids.formatId
            formatBuilder.containerMimeType = MimeUtil.normalize("video/mp2t")
            formatBuilder.sampleMimeType = MimeUtil.normalize(mimeType)
            formatBuilder.selectionFlags = channelFormat.selectionFlags
            formatBuilder.language = channelFormat.language
            formatBuilder.accessibilityChannel = channelFormat.accessibilityChannel
            formatBuilder.initializationData = channelFormat.initializationData
            ls.r(formatBuilder, sink)
            sinks[i] = sink
            i++
        }
    }

    companion object {
        @JvmStatic
        fun checkStatus(u: KeyState): Boolean {
            // ENABLED, DESTROYED and DISABLED count as valid; any other state, such as
            // UNKNOWN_STATUS, is rejected.
            return u == KeyState.ENABLED || u == KeyState.DESTROYED || u == KeyState.DISABLED
        }

        @JvmStatic
        @kotlin.Throws(GeneralSecurityException::class)
        fun parsePrimitive(key: KeysetKey): CryptoKey {
            // When no parser is registered for this record's object identifier, the key is kept as
            // a LegacyProtoKey instead of failing.
            val keyParameters = parseKeyParameters(key)
            val keyRegistry = KeyRegistry.INSTANCE
            val serializationRegistry = keyRegistry.registryRef.get() as KeySerializationRegistry
            val parserIndex = ParserIndex(
                ProtoKeyRecord::class.java,
                keyParameters.objectIdentifier,
            )
            return if (!serializationRegistry.parsers.containsKey(parserIndex)) {
                LegacyProtoKey(keyParameters)
            } else {
                keyRegistry.parseKey(keyParameters)
            }
        }

        @JvmStatic
        @kotlin.Throws(GeneralSecurityException::class)
        fun parseKeyParameters(key: KeysetKey): ProtoKeyRecord {
            val keyId = key.getKeyId()
            // Keys with a RAW prefix get a null id requirement; every other prefix carries the key
            // id.
            val keyIdentifier: Int? = if (key.getPrefix() == PrefixKind.RAW) {
                null
            } else {
                keyId
            }
            return ProtoKeyRecord.create(
                key.getKeyData().getTypeUrl(),
                key.getKeyData().getValue(),
                key.getKeyData().getMaterialType(),
                key.getPrefix(),
                keyIdentifier,
            )
        }

        @JvmStatic
        @kotlin.Throws(MalformedURLException::class)
        fun buildSettingsUrl(fetcher: TypedHolder): URL {
            // Builds an https URL on the stored host with the path
            // spi/v2/platforms/android/gmp/<appId>/settings, plus build_version and
            // display_version query parameters.
            val builder = Uri.Builder()
                .scheme("https")
                .authority(fetcher.tertiary as String)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val appInfo = fetcher.primary as AppInfo
            val builder2 = builder.appendPath(appInfo.appId)
                .appendPath("settings")
                .appendQueryParameter("build_version", appInfo.androidInfo.buildVersion)
                .appendQueryParameter("display_version", appInfo.androidInfo.displayVersion)
            return URL(builder2.build().toString())
        }

        @JvmStatic
        @kotlin.Throws(GeneralSecurityException::class)
        fun checkNoKeyMaterial(keyset: KeysetProto) {
            // Throws on the first key whose material is unknown, symmetric or private asymmetric;
            // keys with other material types pass.
            for (key in keyset.getKeyList()) {
                if (key.getKeyData().getMaterialType() == MaterialKind.UNKNOWN_KEYMATERIAL
                    || key.getKeyData().getMaterialType() == MaterialKind.SYMMETRIC
                    || key.getKeyData().getMaterialType() == MaterialKind.ASYMMETRIC_PRIVATE
                ) {
                    throw GeneralSecurityException(
                        dramerex.h_2.o(
                            "keyset contains key material of type ",
                            key.getKeyData().getMaterialType().name,
                            " for type url ",
                            key.getKeyData().getTypeUrl(),
                        ),
                    )
                }
            }
        }

        @JvmStatic
        @kotlin.Throws(GeneralSecurityException::class)
        fun toProtoKey(key: CryptoKey, state: KeyState, id: Int): KeysetKey {
            // Serializes the key, then copies its type URL, value and material type into the key
            // data and sets the state, id and prefix. A key with an id requirement must be given
            // the same id, so requirement 7 with id 8 throws.
            val keyParameters = KeyRegistry.INSTANCE.serializeKey(key) as ProtoKeyRecord
            val keyIdentifier = key.idRequirement()
            if (keyIdentifier == null || keyIdentifier == id) {
                val keyBuilder = KeysetKey.newBuilder()
                val dataBuilder = KeyDataProto.newBuilder()
                val typeUrl = keyParameters.typeUrl
                dataBuilder.e()
                KeyDataProto.setTypeUrl(dataBuilder.b as KeyDataProto, typeUrl)
                val value = keyParameters.value
                dataBuilder.e()
                KeyDataProto.setValue(dataBuilder.b as KeyDataProto, value)
                val materialType = keyParameters.keyMaterialType
                dataBuilder.e()
                KeyDataProto.setMaterialType(dataBuilder.b as KeyDataProto, materialType)
                keyBuilder.e()
                KeysetKey.setKeyData(keyBuilder.b as KeysetKey, dataBuilder.b() as KeyDataProto)
                keyBuilder.e()
                KeysetKey.setState(keyBuilder.b as KeysetKey, state)
                keyBuilder.e()
                KeysetKey.setKeyId(keyBuilder.b as KeysetKey, id)
                val prefix = keyParameters.outputPrefixType
                keyBuilder.e()
                KeysetKey.setPrefix(keyBuilder.b as KeysetKey, prefix)
                return keyBuilder.b() as KeysetKey
            } else {
                throw GeneralSecurityException("Wrong ID set for key with ID requirement")
            }
        }

        @JvmStatic
        fun createSessionRequest(
            config: DrmConfig,
        ): SessionManager {
            // Builds the session manager from the config: a license callback filled with the
            // config's headers, forced track types limited to 1 or 2, and a copy of the offline
            // key set id.
            val sourceFactory = HttpSourceFactory(2)
            val licenseUri = config.licenseUri
            val callback = LicenseCallback(licenseUri?.toString(), config.forceDefaultLicenseUri, sourceFactory)
            val headers = config.licenseHeaders
            // The entry set is created once and cached on the headers object for later calls.
            var entries = headers.entrySetCache
            if (entries == null) {
                entries = headers.createEntrySet()
                headers.entrySetCache = entries
            }
            val iterator = entries.unmodifiableIterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as String
                synchronized(callback.requestProperties) {
                    callback.requestProperties.put(key, value)
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val retryPolicy = RetryPolicy()
            // Throws if the config has no scheme UUID.
            val uuid = config.scheme!!
            val multiSession = config.multiSession
            val playClearWithoutKey = config.playClearWithoutKey
            val trackTypes = IntLists.toArray(config.forcedTrackTypes)
            for (trackType in trackTypes) {
                Checks.checkArgument(trackType == 2 || trackType == 1)
            }
            // Both the track types and the key set id are copied, so later changes to the config's
            // arrays do not reach the manager.
            val trackTypesCopy = trackTypes.clone()
            val manager = SessionManager(
                uuid,
                callback,
                keyRequestParameters,
                multiSession,
                trackTypesCopy,
                playClearWithoutKey,
                retryPolicy,
            )
            val keySetId = config.keySetId
            val keySetIdCopy = if (keySetId != null) Arrays.copyOf(
                keySetId,
                keySetId.size,
            ) else null
            // The offline key set id is set only while the manager has no sessions, which holds
            // for a newly built manager.
            Checks.checkState(manager.sessions.isEmpty())
            manager.offlineKeySetId = keySetIdCopy
            return manager
        }

        @JvmStatic
        @kotlin.Throws(GeneralSecurityException::class)
        fun fromKeyset(keyset: KeysetProto?): TypedHolder {
            // A null or empty keyset throws "empty keyset".
            if (keyset == null || keyset.getKeyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val entries = ArrayList<KeysetEntry>(keyset.getKeyCount())
            for (key in keyset.getKeyList()) {
                val id = key.getKeyId()
                var parsedKey: CryptoKey
                var parseFailed: Boolean
                // With validation off, a key that fails to parse is kept as a LegacyProtoKey
                // marked parseFailed. With validation on, the parse error or a status outside the
                // valid three is rethrown.
                try {
                    parsedKey = parsePrimitive(key)
                    parseFailed = false
                } catch (e1: GeneralSecurityException) {
                    if ((ParseFlags.VALIDATE_KEYSETS.state as AtomicBoolean).get()) {
                        throw e1
                    }
                    parsedKey = LegacyProtoKey(parseKeyParameters(key))
                    parseFailed = true
                }
                if ((ParseFlags.VALIDATE_KEYSETS.state as AtomicBoolean).get() && !checkStatus(key.getState())) {
                    throw GeneralSecurityException(
                        "Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.",
                    )
                }
                // The primary flag is set by comparing each key id with the proto's primary key
                // id, so duplicate ids can mark more than one entry as primary.
                entries.add(
                    KeysetEntry(parsedKey, key.getState(), id, id == keyset.getPrimaryKeyId(), parseFailed, KeysetEntry.DEFAULT),
                )
            }
            val entryList = Collections.unmodifiableList(entries)
            return TypedHolder(entryList, KeysetAnnotations.EMPTY)
        }
    }

}
