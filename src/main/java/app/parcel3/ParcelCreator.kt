/*
 * Rebuilds objects from Parcel data, with the kind number given at construction choosing which
 * type each creator builds. Most kinds call ParcelFieldReader.readHeader to get an end position,
 * then loop: they read an int header for each field, switch on its low 16 bits as a field id, read
 * the value with a typed ParcelFieldReader call, and pass any id without a branch to skipField.
 * After the loop, checkEnd is called and the constructor runs with the collected values, or with
 * defaults for absent fields. Kinds 23 to 27 instead read fixed sequences without headers, so
 * their read order must match how the data was written. newArray maps the same kind numbers to
 * typed arrays, and both methods send any unlisted kind to StringListGroup.
 */
package app.parcel3

import android.location.Location
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import dramerex.h_2
import app.errors.ParcelOverreadException
import app.jobs.ParcelFieldReader
import app.maps.CameraUpdateHolder
import app.maps.IconDescriptor
import app.maps.OverlayCap
import app.maps.PatternStep
import app.maps.StrokeSpec
import app.maps.TileData
import app.quran.Ayat
import app.quran.AyatPosition
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import app.response.ResponseEntry
import app.response.ResponseHolder
import app.response.StringListGroup
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.internal.location.zze
import com.google.android.gms.internal.location.zzek
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * kind stays fixed for the life of the creator and picks both the type createFromParcel builds and
 * the element type newArray uses. Values 0 to 28 each have their own branch, and every other
 * value, negative ones included, is read as a StringListGroup.
 */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads one object starting at the parcel's current position and advances the position past
     * what it reads, so nested reads through readParcelable and readTypedList can call other
     * creators on the same parcel in sequence. The result is typed Any, so callers cast it to the
     * type that matches kind.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // Each local holds the value used when its field id never appears. A field seen
                // twice overwrites the earlier value, so the last occurrence wins.
                var boost = 102
                // The default is a new empty WorkSource rather than null, so a parcel without id
                // 16 still yields a non-null source. Id 16 can replace it with null, because the
                // cast is to a nullable type.
                var workSource: WorkSource? = WorkSource()
                var zzeValue: zze? = null
                var needBle = false
                var durationMs = Long.MAX_VALUE
                var expireAt = Long.MAX_VALUE
                var maxUpdateAgeMillis = 0L
                var maxUpdateDelayMs = 3_600_000L
                var minUpdateIntervalMs = 600_000L
                var minUpdateDistanceM = 0f
                var modulesVersion = Int.MAX_VALUE
                var numUpdates = -1L
                var perm1Tracking = 0
                var perm2Tracking = 0
                var sentExternalProviderHint = false
                // readHeader returns the position where this object's fields stop. It must run
                // before the loop, because the loop compares the parcel position against it.
                val end = ParcelFieldReader.readHeader(parcel)
                // Every branch must consume exactly its own field. Otherwise the next readInt
                // lands inside field data and misreads it as a header.
                while (parcel.dataPosition() < end) {
                    // This int is the field header, and the whole value is handed to the reader
                    // calls below so they can read the field body that follows it.
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> boost = ParcelFieldReader.readInt(param, parcel)
                        '\u0002' -> maxUpdateDelayMs = ParcelFieldReader.readLong(param, parcel)
                        '\u0003' -> minUpdateIntervalMs = ParcelFieldReader.readLong(param, parcel)
                        '\u0005' -> expireAt = ParcelFieldReader.readLong(param, parcel)
                        '\u0006' -> modulesVersion = ParcelFieldReader.readInt(param, parcel)
                        '\u0007' -> minUpdateDistanceM = ParcelFieldReader.readFloat(param, parcel)
                        '\b' -> maxUpdateAgeMillis = ParcelFieldReader.readLong(param, parcel)
                        '\t' -> sentExternalProviderHint = ParcelFieldReader.readBoolean(param, parcel)
                        '\n' -> durationMs = ParcelFieldReader.readLong(param, parcel)
                        '\u000b' -> numUpdates = ParcelFieldReader.readLong(param, parcel)
                        '\u000c' -> perm1Tracking = ParcelFieldReader.readInt(param, parcel)
                        '\r' -> perm2Tracking = ParcelFieldReader.readInt(param, parcel)
                        '\u000f' -> needBle = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0010' -> workSource = ParcelFieldReader.readParcelable(parcel, param, WorkSource.CREATOR) as WorkSource?
                        '\u0011' -> zzeValue = ParcelFieldReader.readParcelable(parcel, param, zze.CREATOR) as zze?
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                // Runs only after the loop has stopped at or past end, and the constructor below
                // runs only if this call returns normally.
                ParcelFieldReader.checkEnd(end, parcel)
                // The argument order differs from the field id order. maxUpdateAgeMillis (id 8)
                // comes before expireAt (id 5), and durationMs (id 10) follows it. Several of
                // these are Longs, so reordering arguments would swap values silently, with no
                // compile error.
                LocationRequest(boost, maxUpdateDelayMs, minUpdateIntervalMs, maxUpdateAgeMillis, expireAt, durationMs, modulesVersion, minUpdateDistanceM, sentExternalProviderHint, numUpdates, perm1Tracking, perm2Tracking, needBle, workSource, zzeValue)
            }
            1 -> {
                // If id 1 never appears, LocationResult.e is passed to the constructor unchanged.
                var locationsValue: List<Location>? = LocationResult.e
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    // Only id 1 is recognised. readTypedList builds the list with
                    // Location.CREATOR, reading each element in turn.
                    if (param.toChar() == '\u0001') locationsValue = ParcelFieldReader.readTypedList(parcel, param, Location.CREATOR)
                    else ParcelFieldReader.skipField(param, parcel)
                }
                ParcelFieldReader.checkEnd(end, parcel)
                LocationResult(locationsValue)
            }
            2 -> {
                // requestsValue stays null when id 1 is missing, and that null is passed to the
                // constructor as is.
                var requestsValue: List<LocationRequest>? = null
                var bypassChecksValue = false
                var forEnableValue = false
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> requestsValue = ParcelFieldReader.readTypedList(parcel, param, LocationRequest.CREATOR)
                        '\u0002' -> bypassChecksValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0003' -> forEnableValue = ParcelFieldReader.readBoolean(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Arguments follow ids 1, 2 and 3 in order.
                LocationCheckRequest(requestsValue, bypassChecksValue, forEnableValue)
            }
            3 -> {
                // Both nested objects default to null and are read by their own CREATORs, each of
                // which must consume its nested data before the loop reads the next header.
                var serializer: Serializer? = null
                var status: Status? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> status = ParcelFieldReader.readParcelable(parcel, param, Status.CREATOR) as Status?
                        '\u0002' -> serializer = ParcelFieldReader.readParcelable(parcel, param, Serializer.CREATOR) as Serializer?
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The constructor takes status (id 1) before serializer (id 2), though serializer
                // is declared first.
                LocationCheckResult(status, serializer)
            }
            4 -> {
                // All six flags default to false, so a missing id reads the same as an explicit
                // false.
                var gpsOnValue = false
                var locGoodValue = false
                var locUsableValue = false
                var networkOkValue = false
                var netLocOnValue = false
                var usableValue = false
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> gpsOnValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0002' -> netLocOnValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0003' -> networkOkValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0004' -> locUsableValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0005' -> usableValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0006' -> locGoodValue = ParcelFieldReader.readBoolean(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The declarations are in a different order from the arguments, which follow ids 1
                // to 6: gpsOn, netLocOn, networkOk, locUsable, usable, locGood.
                Serializer(gpsOnValue, netLocOnValue, networkOkValue, locUsableValue, usableValue, locGoodValue)
            }
            5 -> {
                // The two batch bounds default to -1 and the two ints default to 1 when their ids
                // are absent.
                var batchStart = -1L
                var batchEnd = -1L
                var claimedUid = 1
                var sensorHandle = 1
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> claimedUid = ParcelFieldReader.readInt(param, parcel)
                        '\u0002' -> sensorHandle = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> batchStart = ParcelFieldReader.readLong(param, parcel)
                        '\u0004' -> batchEnd = ParcelFieldReader.readLong(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Arguments follow ids 1 to 4 in order.
                LocationSampleHolder(claimedUid, sensorHandle, batchStart, batchEnd)
            }
            6 -> {
                var idValue = 0
                // The list at id 1 is read element by element with ActivityCounts.CREATOR.
                var subsValue: List<ActivityCounts>? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> subsValue = ParcelFieldReader.readTypedList(parcel, param, ActivityCounts.CREATOR)
                        '\u0002' -> idValue = ParcelFieldReader.readInt(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The constructor takes idValue (id 2) before the list (id 1).
                ClientRequestList(idValue, subsValue)
            }
            7 -> {
                // Four int counts at ids 1 to 4, passed in the same order; any absent id gives 0.
                var intransitValue = 0
                var steadyValue = 0
                var stoppedValue = 0
                var walkingValue = 0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> intransitValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0002' -> steadyValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> stoppedValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0004' -> walkingValue = ParcelFieldReader.readInt(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                ActivityCounts(intransitValue, steadyValue, stoppedValue, walkingValue)
            }
            8 -> {
                // Nine fields at ids 1 to 9, passed to the constructor in id order. The strings,
                // the int array and the WorkSource stay null when absent, unlike kind 0, where the
                // WorkSource starts non-null.
                var idfValue = 0L
                var rawOnValue = false
                var sourceValue: WorkSource? = null
                var apiVersionValue: String? = null
                var offsetsValue: IntArray? = null
                var netBindingValue = false
                var serviceNamePkgValue: String? = null
                var sinkidValue = 0L
                var sourceIdValue: String? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> idfValue = ParcelFieldReader.readLong(param, parcel)
                        '\u0002' -> rawOnValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0003' -> sourceValue = ParcelFieldReader.readParcelable(parcel, param, WorkSource.CREATOR) as WorkSource?
                        '\u0004' -> apiVersionValue = ParcelFieldReader.readString(param, parcel)
                        '\u0005' -> offsetsValue = ParcelFieldReader.readIntArray(param, parcel)
                        '\u0006' -> netBindingValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0007' -> serviceNamePkgValue = ParcelFieldReader.readString(param, parcel)
                        '\b' -> sinkidValue = ParcelFieldReader.readLong(param, parcel)
                        '\t' -> sourceIdValue = ParcelFieldReader.readString(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                LocationSpec(idfValue, rawOnValue, sourceValue, apiVersionValue, offsetsValue, netBindingValue, serviceNamePkgValue, sinkidValue, sourceIdValue)
            }
            9 -> {
                // Id 1 goes to paramVerValue, the first constructor argument, and id 2 goes to
                // idfValue, the second, even though idfValue is declared first.
                var idfValue = 0
                var paramVerValue = 0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> paramVerValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0002' -> idfValue = ParcelFieldReader.readInt(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                BookmarkServiceImpl(paramVerValue, idfValue)
            }
            10 -> {
                var idfValue: String? = null
                // The two lists at ids 1 and 3 are read with BookmarkServiceImpl.CREATOR and
                // g_2.CREATOR, one element at a time.
                var lastReadTimestampValue: List<BookmarkServiceImpl>? = null
                var readValue: String? = null
                var readValue2: List<g_2>? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> lastReadTimestampValue = ParcelFieldReader.readTypedList(parcel, param, BookmarkServiceImpl.CREATOR)
                        '\u0002' -> readValue = ParcelFieldReader.readString(param, parcel)
                        '\u0003' -> readValue2 = ParcelFieldReader.readTypedList(parcel, param, g_2.CREATOR)
                        '\u0004' -> idfValue = ParcelFieldReader.readString(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Arguments follow ids 1 to 4, with idfValue (id 4) last even though it is
                // declared first.
                LastReadServiceImpl(lastReadTimestampValue, readValue, readValue2, idfValue)
            }
            11 -> {
                // Defaults differ from kind 0 for fields with similar names. maxUpdateAgeMillis
                // starts at Long.MAX_VALUE here and at 0 there, and numUpdates here is an Int
                // starting at 0 rather than a Long starting at -1.
                var priority = 102
                var sourceValue: WorkSource? = WorkSource()
                var tag = 0
                var zzeValue: zze? = null
                var maxUpdateAgeMillis = Long.MAX_VALUE
                var waitForAccurate = Long.MAX_VALUE
                var sentExternalProviderHint = false
                var numUpdates = 0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    // Id 8 has no branch, so skipField handles it.
                    when (param.toChar()) {
                        '\u0001' -> waitForAccurate = ParcelFieldReader.readLong(param, parcel)
                        '\u0002' -> tag = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> priority = ParcelFieldReader.readInt(param, parcel)
                        '\u0004' -> maxUpdateAgeMillis = ParcelFieldReader.readLong(param, parcel)
                        '\u0005' -> sentExternalProviderHint = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0006' -> sourceValue = ParcelFieldReader.readParcelable(parcel, param, WorkSource.CREATOR) as WorkSource?
                        '\u0007' -> numUpdates = ParcelFieldReader.readInt(param, parcel)
                        '\t' -> zzeValue = ParcelFieldReader.readParcelable(parcel, param, zze.CREATOR) as zze?
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Arguments follow ids 1 to 5 and then 7, with the source (id 6) and zze (id 9)
                // last. So numUpdates and sourceValue appear in swapped id order.
                NotificationListClickListener(waitForAccurate, tag, priority, maxUpdateAgeMillis, sentExternalProviderHint, numUpdates, sourceValue, zzeValue)
            }
            12 -> {
                var latitudeValue = 0f
                var spiElevationValue = 0f
                var timeValue2 = 0L
                var displacementValue: FloatArray? = null
                var flagsValue = 0.toByte()
                var azimuthValue = 0f
                var longitudeValue = 0f
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> {
                            // The value stored in dataPosition is used as a byte count from the
                            // field start. The start position is captured on the next line so that
                            // the jump after createFloatArray lands at start plus that count,
                            // whatever createFloatArray itself consumed.
                            var dataPosition = ParcelFieldReader.readFieldSize(param, parcel)
                            val currentDataPosition = parcel.dataPosition()
                            // A zero count means there is no array data to read, so the position
                            // is left where it is.
                            if (dataPosition != 0) {
                                displacementValue = parcel.createFloatArray()
                                // Example: a field whose data starts at position 200 with a count
                                // of 12 leaves the next header to be read at 212.
                                parcel.setDataPosition(currentDataPosition + dataPosition)
                            } else {
                                // an empty field drops any array read before
                                displacementValue = null
                            }
                        }
                        '\u0004' -> latitudeValue = ParcelFieldReader.readFloat(param, parcel)
                        '\u0005' -> longitudeValue = ParcelFieldReader.readFloat(param, parcel)
                        '\u0006' -> timeValue2 = ParcelFieldReader.readLong(param, parcel)
                        '\u0007' -> {
                            // checkFieldSize is given 4, the byte size of the single int read
                            // next.
                            ParcelFieldReader.checkFieldSize(parcel, param, 4)
                            // toByte keeps only the low 8 bits, so 0x1FF becomes -1 and 0x80
                            // becomes -128.
                            flagsValue = parcel.readInt().toByte()
                        }
                        '\b' -> azimuthValue = ParcelFieldReader.readFloat(param, parcel)
                        '\t' -> spiElevationValue = ParcelFieldReader.readFloat(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The array (id 1) is the first argument, followed by ids 4, 5, 6, 7, 8 and 9. Ids
                // 2 and 3 have no branch and are skipped.
                AzaanChooserService(displacementValue, latitudeValue, longitudeValue, timeValue2, flagsValue, azimuthValue, spiElevationValue)
            }
            13 -> {
                // Only ids 2 and 6 are read, and the constructor takes the long (id 2) before the
                // boolean (id 6).
                var closeWaypointsValue = false
                var pointsValue = 0L
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> pointsValue = ParcelFieldReader.readLong(param, parcel)
                        '\u0006' -> closeWaypointsValue = ParcelFieldReader.readBoolean(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                TimedFlag(pointsValue, closeWaypointsValue)
            }
            14 -> {
                var tagValue: String? = null
                var surahNumberValue = 0
                var subsValue: List<zzek>? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> subsValue = ParcelFieldReader.readTypedList(parcel, param, zzek.CREATOR)
                        '\u0002' -> surahNumberValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0004' -> tagValue = ParcelFieldReader.readString(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The constructor order is id 2, id 4, id 1. Id 3 has no branch and is skipped.
                AyatRowDisplay(surahNumberValue, tagValue, subsValue)
            }
            15 -> {
                var binderValue: IBinder? = null
                var idValue = 0
                // readFloatObject yields a nullable Float, so an absent id 4 stays null, which can
                // be told apart from an explicit 0f.
                var surahNumberValue: Float? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> idValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> binderValue = ParcelFieldReader.readBinder(param, parcel)
                        '\u0004' -> surahNumberValue = ParcelFieldReader.readFloatObject(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Id 1 is skipped, and the arguments follow ids 2, 3 and 4.
                OverlayCap(idValue, binderValue, surahNumberValue)
            }
            16 -> {
                var location: LatLng? = null
                // readHeader runs between the two declarations. This is harmless, since neither
                // initializer reads the parcel.
                val end = ParcelFieldReader.readHeader(parcel)
                var southwest: LatLng? = null
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> southwest = ParcelFieldReader.readParcelable(parcel, param, LatLng.CREATOR) as LatLng?
                        '\u0003' -> location = ParcelFieldReader.readParcelable(parcel, param, LatLng.CREATOR) as LatLng?
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // southwest comes from id 2 and location from id 3. Both are passed exactly as
                // read, including null when absent.
                LatLngBounds(southwest, location)
            }
            17 -> {
                // An empty field list gives LatLng(0.0, 0.0), because both doubles default to
                // zero. Id 2 becomes the first argument and id 3 the second.
                var numValue = 0.0
                var numValue2 = 0.0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> numValue = ParcelFieldReader.readDouble(param, parcel)
                        '\u0003' -> numValue2 = ParcelFieldReader.readDouble(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                LatLng(numValue, numValue2)
            }
            18 -> {
                var idValue = 0
                // An int at id 2 and a nullable Float at id 3, with no binder field. An absent id
                // 3 stays null.
                var numValue: Float? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> idValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> numValue = ParcelFieldReader.readFloatObject(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                PatternStep(idValue, numValue)
            }
            19 -> {
                var numValue: IBinder? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    // Only id 2 is read, as a binder. Everything else is skipped, so the result
                    // holds null when id 2 is missing.
                    if (param.toChar() == '\u0002') numValue = ParcelFieldReader.readBinder(param, parcel)
                    else ParcelFieldReader.skipField(param, parcel)
                }
                ParcelFieldReader.checkEnd(end, parcel)
                IconDescriptor(numValue)
            }
            20 -> {
                var zoomNumValue = 0f
                var windowValue = 0
                var timeValue = 0
                var destinationValue = false
                var coverageValue: IconDescriptor? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> zoomNumValue = ParcelFieldReader.readFloat(param, parcel)
                        '\u0003' -> windowValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0004' -> timeValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0005' -> destinationValue = ParcelFieldReader.readBoolean(param, parcel)
                        '\u0006' -> coverageValue = ParcelFieldReader.readParcelable(parcel, param, IconDescriptor.CREATOR) as IconDescriptor?
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // Ids 2 to 6 map to the constructor in order. The IconDescriptor at id 6 is read
                // by its own CREATOR, nested within this object's bytes.
                StrokeSpec(zoomNumValue, windowValue, timeValue, destinationValue, coverageValue)
            }
            21 -> {
                var velocityValue = 0.0
                var stateValue: StrokeSpec? = null
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> stateValue = ParcelFieldReader.readParcelable(parcel, param, StrokeSpec.CREATOR) as StrokeSpec?
                        '\u0003' -> velocityValue = ParcelFieldReader.readDouble(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The nested StrokeSpec at id 2 is passed first and the double at id 3 second.
                CameraUpdateHolder(stateValue, velocityValue)
            }
            22 -> {
                var idValue = 0
                var contentValue: ByteArray? = null
                var altitudeValue = 0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0002' -> idValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0003' -> altitudeValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0004' -> contentValue = ParcelFieldReader.readByteArray(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                // The constructor takes the byte array (id 4) first, then the ints at ids 2 and 3.
                TileData(contentValue, idValue, altitudeValue)
            }
            23 -> {
                // From here through kind 27, values are read back to back with no headers or end
                // position, so each read depends on every read before it. Adding, dropping or
                // reordering a read shifts all later values.
                val versionCode = parcel.readInt()
                // The nested Surat is read inline by Surat.CREATOR and must consume exactly its
                // own data before ayatNumber is read.
                val surah = Surat.CREATOR.createFromParcel(parcel)
                val ayatNumber = parcel.readInt()
                val title = parcel.readString()
                val content = parcel.readString()
                val description = parcel.readString()
                val position = parcel.readInt()
                val numUpdates = parcel.readInt()
                val priority = parcel.readInt()
                // Only whether this int is nonzero reaches the constructor, as isEnabled; priority
                // itself is never passed.
                val isEnabled = priority != 0
                // These booleans are stored as ints, and any nonzero value counts as true, so 2
                // reads as true just as 1 does.
                val needA = parcel.readInt() != 0
                val waitForAccurate = parcel.readInt() != 0
                val sentExternalProviderHint = parcel.readInt() != 0
                val tag = parcel.readInt() != 0
                // The last three strings are read inside the argument list. Kotlin evaluates
                // arguments left to right, so they are read in the order they appear.
                Ayat(versionCode, surah, ayatNumber, title, content, description, position, numUpdates, isEnabled, needA, waitForAccurate, sentExternalProviderHint, tag, parcel.readString(), parcel.readString(), parcel.readString())
            }
            24 -> {
                // The int is read and discarded only to move the position past it.
                parcel.readInt()
                Numbered()
            }
            25 -> {
                // Reading number into a local first fixes it as the first int. The readInt inside
                // the call then supplies the second argument.
                val number = parcel.readInt()
                AyatPosition(number, parcel.readInt())
            }
            26 -> {
                // The reads go int, string, int, string, string, int, int. The last int is read
                // inside the call, after positionMs.
                val number = parcel.readInt()
                val title = parcel.readString()
                val startAyat = parcel.readInt()
                val endAyat = parcel.readString()
                val startSurah = parcel.readString()
                val positionMs = parcel.readInt()
                Juz(number, title, startAyat, endAyat, startSurah, positionMs, parcel.readInt())
            }
            27 -> {
                // The three strings come before the three ints in the parcel, while the constructor
                // takes the ints first. The locals preserve the parcel order.
                val firstText = parcel.readString()
                val secondText = parcel.readString()
                val thirdText = parcel.readString()
                val number = parcel.readInt()
                // number is the first int in the parcel, and the inline readInts take the second
                // (ayat count) and the third (base).
                Surat(number, parcel.readInt(), firstText, secondText, thirdText, parcel.readInt())
            }
            28 -> {
                var paramsValue: StringListGroup? = null
                var ayatNumberValue = 0
                var ayatRowsValue: List<ResponseEntry>? = null
                var parseProgressValue = 0
                // Records which of ids 1 to 4 were present. Because it is a set, a repeated field
                // is recorded once, and a field written as 0 can be told apart from one left at
                // its default. Example: a parcel with only id 3 holding 0 gives the set {3} and a
                // parseProgressValue of 0.
                val fieldMapWithIds = HashSet<Int>()
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> {
                            ayatNumberValue = ParcelFieldReader.readInt(param, parcel)
                            fieldMapWithIds.add(1)
                        }
                        '\u0002' -> {
                            ayatRowsValue = ParcelFieldReader.readTypedList(parcel, param, ResponseEntry.CREATOR)
                            fieldMapWithIds.add(2)
                        }
                        '\u0003' -> {
                            parseProgressValue = ParcelFieldReader.readInt(param, parcel)
                            fieldMapWithIds.add(3)
                        }
                        '\u0004' -> {
                            // The nested StringListGroup is read with StringListGroup.CREATOR,
                            // which is the same type this creator builds for unlisted kinds.
                            paramsValue = ParcelFieldReader.readParcelable(parcel, param, StringListGroup.CREATOR) as StringListGroup?
                            fieldMapWithIds.add(4)
                        }
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                // Unlike the other header-based kinds, the end check here is written inline. If
                // the loop stops anywhere other than exactly end, a ParcelOverreadException is
                // thrown with the parcel and no ResponseHolder is built.
                if (parcel.dataPosition() != end) throw ParcelOverreadException(h_2.i(end, "Overread allowed size end="), parcel)
                // The id set is passed first, then the values of ids 1 to 4 in order.
                ResponseHolder(fieldMapWithIds, ayatNumberValue, ayatRowsValue, parseProgressValue, paramsValue)
            }
            else -> {
                // Five string lists at ids 2 to 6 stay null when absent. The int at id 1 comes
                // first in the constructor, followed by the lists in id order.
                var lengthsValue: List<String>? = null
                var paramsValue: List<String>? = null
                var percentsValue: List<String>? = null
                var pxValue: List<String>? = null
                var lengthsValue2: List<String>? = null
                var versionValue = 0
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val param = parcel.readInt()
                    when (param.toChar()) {
                        '\u0001' -> versionValue = ParcelFieldReader.readInt(param, parcel)
                        '\u0002' -> lengthsValue = ParcelFieldReader.readStringList(param, parcel)
                        '\u0003' -> paramsValue = ParcelFieldReader.readStringList(param, parcel)
                        '\u0004' -> percentsValue = ParcelFieldReader.readStringList(param, parcel)
                        '\u0005' -> pxValue = ParcelFieldReader.readStringList(param, parcel)
                        '\u0006' -> lengthsValue2 = ParcelFieldReader.readStringList(param, parcel)
                        else -> ParcelFieldReader.skipField(param, parcel)
                    }
                }
                ParcelFieldReader.checkEnd(end, parcel)
                StringListGroup(versionValue, lengthsValue, paramsValue, percentsValue, pxValue, lengthsValue2)
            }
        }
    }

    /**
     * Returns an array of the type createFromParcel builds for the same kind, with size slots that
     * are all null. Each branch creates an array of a specific element type and only casts the
     * reference, so the JVM still checks stores: putting an object of another type into it throws
     * ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<LocationRequest>(size) as Array<Any?>
            1 -> arrayOfNulls<LocationResult>(size) as Array<Any?>
            2 -> arrayOfNulls<LocationCheckRequest>(size) as Array<Any?>
            3 -> arrayOfNulls<LocationCheckResult>(size) as Array<Any?>
            4 -> arrayOfNulls<Serializer>(size) as Array<Any?>
            5 -> arrayOfNulls<LocationSampleHolder>(size) as Array<Any?>
            6 -> arrayOfNulls<ClientRequestList>(size) as Array<Any?>
            7 -> arrayOfNulls<ActivityCounts>(size) as Array<Any?>
            8 -> arrayOfNulls<LocationSpec>(size) as Array<Any?>
            9 -> arrayOfNulls<BookmarkServiceImpl>(size) as Array<Any?>
            10 -> arrayOfNulls<LastReadServiceImpl>(size) as Array<Any?>
            11 -> arrayOfNulls<NotificationListClickListener>(size) as Array<Any?>
            12 -> arrayOfNulls<AzaanChooserService>(size) as Array<Any?>
            13 -> arrayOfNulls<TimedFlag>(size) as Array<Any?>
            14 -> arrayOfNulls<AyatRowDisplay>(size) as Array<Any?>
            15 -> arrayOfNulls<OverlayCap>(size) as Array<Any?>
            16 -> arrayOfNulls<LatLngBounds>(size) as Array<Any?>
            17 -> arrayOfNulls<LatLng>(size) as Array<Any?>
            18 -> arrayOfNulls<PatternStep>(size) as Array<Any?>
            19 -> arrayOfNulls<IconDescriptor>(size) as Array<Any?>
            20 -> arrayOfNulls<StrokeSpec>(size) as Array<Any?>
            21 -> arrayOfNulls<CameraUpdateHolder>(size) as Array<Any?>
            22 -> arrayOfNulls<TileData>(size) as Array<Any?>
            23 -> arrayOfNulls<Ayat>(size) as Array<Any?>
            24 -> arrayOfNulls<Numbered>(size) as Array<Any?>
            25 -> arrayOfNulls<AyatPosition>(size) as Array<Any?>
            26 -> arrayOfNulls<Juz>(size) as Array<Any?>
            27 -> arrayOfNulls<Surat>(size) as Array<Any?>
            28 -> arrayOfNulls<ResponseHolder>(size) as Array<Any?>
            else -> arrayOfNulls<StringListGroup>(size) as Array<Any?>
        }
    }
}
