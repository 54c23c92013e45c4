/*
 * Rebuilds a parcelled object of one of several record types, picked by the kind given to the
 * constructor. Kinds 0 to 28 each map to one type, and every other value, negatives included,
 * falls through to FlagLocationHolder. Most kinds read a field block: they take an end bound from
 * G0, loop reading one int per field, switch on its low 16 bits as the field id, store the value
 * in a local, and build the object from those locals after the loop. Kinds 5, 9, 11, 12, 15, 18
 * and 23 read raw values in a fixed order instead. newArray uses the same kind numbers, so its
 * branches must stay aligned with createFromParcel's.
 */
package app.parcel2

import android.accounts.Account
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.keys.ChannelInfoHolder
import app.keys.InvalidResultCodeException
import app.keys.InvalidStringCodeException
import app.keys.RequestEntryHolder
import app.keys.ResultCodeEnum
import app.keys.StringCodedEnum
import app.keys.TransportBlobHolder
import app.keys.TransportEntryHolder
import app.pairs.StringIntHolder
import app.pairs.StringPairHolder
import app.parcel3.FlagLocationHolder
import app.parcel3.LocationSampleHolder
import app.parcel3.TimedLocationHolder
import app.records.AccountStringHolder
import app.records.RecordHolder
import app.records.RecordListHolder
import app.savedstate.FloatListHolder
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams
import com.google.android.gms.fido.u2f.api.common.SignRequestParams
import com.google.android.gms.internal.location.zze
import com.google.android.gms.location.LocationAvailability
import hijri.HijriDate
import java.util.ArrayList
import java.util.Locale

/**
 * kind is a val read on every call, so one instance only ever produces the type chosen for that
 * kind. A separate instance is needed for each type, and the number passed in must match the
 * numbering used in both methods below.
 */
class MultiParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * The parcel's position advances as the object is read. The caller must position it at the
     * start of this object, and afterwards it sits past whatever this kind consumed.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // The loop below runs while dataPosition is below this bound, so each branch
                // inside it must move the position forward, or the loop would not end.
                val headerEnd = b6.n0_2.G0(parcel)
                var firstBlob: ByteArray? = null
                var secondBlob: ByteArray? = null
                var thirdBlob: ByteArray? = null
                var strings: Array<String>? = null
                // If a field id appears twice, the later read overwrites the earlier local. Ids
                // that never appear leave their locals at null.
                while (parcel.dataPosition() < headerEnd) {
                    // toChar keeps only the low 16 bits, so a word of 0x00080003 selects id 3. The
                    // full word, not just the id, is what each reader below receives.
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> firstBlob = b6.n0_2.o(fieldWord, parcel)
                        '\u0003' -> secondBlob = b6.n0_2.o(fieldWord, parcel)
                        '\u0004' -> thirdBlob = b6.n0_2.o(fieldWord, parcel)
                        '\u0005' -> {
                            // String array field: skip past its declared size after reading
                            val size = b6.n0_2.v0(fieldWord, parcel)
                            // The position is captured after v0 has returned. The jump then lands
                            // exactly size bytes past that point, whatever amount
                            // createStringArray itself consumed, so the next field word is read
                            // from the declared boundary.
                            val dataPosition = parcel.dataPosition()
                            // A zero size stores null and reads nothing more for this field, so an
                            // empty declaration and a missing id both give null strings.
                            if (size == 0) {
                                strings = null
                            } else {
                                strings = parcel.createStringArray()
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                // J receives the same bound once the loop has stopped. Every field-block kind in
                // this method ends with this call before it builds its object.
                b6.n0_2.J(headerEnd, parcel)
                // Constructor arguments follow id order 2, 3, 4, 5. Field 1 is not listed and goes
                // to C0.
                ResponseBlobs(firstBlob, secondBlob, thirdBlob, strings)
            }
            // Ids 2 and 4 default to 0 when absent, so an omitted code and an explicit zero give
            // the same object.
            1 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var code = 0
                var text: String? = null
                var secondCode = 0
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> code = b6.n0_2.r0(fieldWord, parcel)
                        '\u0003' -> text = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> secondCode = b6.n0_2.r0(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Argument order is id 2, id 3, id 4.
                CodeTextHolder(code, text, secondCode)
            }
            // flag is a nullable Boolean filled by l0, so it stays null rather than false when id
            // 3 is missing.
            2 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstText: String? = null
                var flag: Boolean? = null
                var secondText: String? = null
                var thirdText: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0003' -> flag = b6.n0_2.l0(fieldWord, parcel)
                        '\u0004' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        '\u0005' -> thirdText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Arguments follow id order 2 to 5.
                StringFlagHolder(firstText, flag, secondText, thirdText)
            }
            // The nested options and the Uri are each decoded through their own CREATOR by q. The
            // cast keeps a null result as null.
            3 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var options: PrimaryOptions? = null
                var uri: Uri? = null
                var blob: ByteArray? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> options = b6.n0_2.q(parcel, fieldWord, PrimaryOptions.CREATOR) as PrimaryOptions?
                        '\u0003' -> uri = b6.n0_2.q(parcel, fieldWord, Uri.CREATOR) as Uri?
                        '\u0004' -> blob = b6.n0_2.o(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Any of the three parts may be null if its id was absent.
                PrimaryOptionsRequest(options, uri, blob)
            }
            // The id layout matches kind 3, but id 2 is decoded with SecondaryOptions.CREATOR.
            4 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var options: SecondaryOptions? = null
                var uri: Uri? = null
                var blob: ByteArray? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> options = b6.n0_2.q(parcel, fieldWord, SecondaryOptions.CREATOR) as SecondaryOptions?
                        '\u0003' -> uri = b6.n0_2.q(parcel, fieldWord, Uri.CREATOR) as Uri?
                        '\u0004' -> blob = b6.n0_2.o(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                SecondaryOptionsRequest(options, uri, blob)
            }
            // This is not a field block: one raw int is read and mapped by CodedValue.fromCode. An
            // unsupported code is rethrown as a RuntimeException with the original as cause, after
            // the int has already been consumed.
            5 -> {
                val key = parcel.readInt()
                try {
                    CodedValue.fromCode(key)
                } catch (error: UnsupportedCodeException) {
                    throw RuntimeException(error)
                }
            }
            // Id 1 holds a long timestamp, which stays 0 when absent. Ids 2 to 4 are byte arrays.
            6 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstBlob: ByteArray? = null
                var secondBlob: ByteArray? = null
                var thirdBlob: ByteArray? = null
                var timestamp = 0L
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> timestamp = b6.n0_2.t0(fieldWord, parcel)
                        '\u0002' -> firstBlob = b6.n0_2.o(fieldWord, parcel)
                        '\u0003' -> secondBlob = b6.n0_2.o(fieldWord, parcel)
                        '\u0004' -> thirdBlob = b6.n0_2.o(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // The timestamp is the first argument even though its id comes first only by
                // number, not by position in the parcel.
                TimedBlobs(timestamp, firstBlob, secondBlob, thirdBlob)
            }
            // Only id 1 is stored, as a list decoded element by element with TimedBlobs.CREATOR. A
            // missing id leaves the list null rather than empty.
            7 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var entries: ArrayList<TimedBlobs>? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    if (fieldWord.toChar() != '\u0001') {
                        b6.n0_2.C0(fieldWord, parcel)
                        continue
                    }
                    entries = b6.n0_2.v(parcel, fieldWord, TimedBlobs.CREATOR)
                }
                b6.n0_2.J(headerEnd, parcel)
                TimedBlobsList(entries)
            }
            // The loop still has to walk the whole block so the position reaches headerEnd, even
            // though nothing read here reaches the result.
            8 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    if (fieldWord.toChar() != '\u0001') {
                        b6.n0_2.C0(fieldWord, parcel)
                        continue
                    }
                    // Field 1 is read but not kept
                    b6.n0_2.k0(fieldWord, parcel)
                }
                b6.n0_2.J(headerEnd, parcel)
                // The returned object takes no arguments, so every EmptyRecord built here is the
                // same whatever the parcel held.
                EmptyRecord()
            }
            // This reads one raw int like kind 5, but an unsupported value surfaces as
            // IllegalArgumentException wrapping the original.
            9 -> {
                val key = parcel.readInt()
                try {
                    ErrorCodeValue.toErrorCode(key)
                } catch (error: UnsupportedErrorCodeException) {
                    throw IllegalArgumentException(error)
                }
            }
            // Only id 2 is stored. Id 1 and all others go to C0, so text is null unless id 2 is
            // present.
            10 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var text: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    if (fieldWord.toChar() != '\u0002') {
                        b6.n0_2.C0(fieldWord, parcel)
                        continue
                    }
                    text = b6.n0_2.s(fieldWord, parcel)
                }
                b6.n0_2.J(headerEnd, parcel)
                StringHolder(text)
            }
            // This kind has no field ids: values are read strictly in sequence, so the order below
            // must match the writer's exactly. Moving or dropping one read shifts every later
            // value into the wrong field.
            11 -> {
                // The object is created first and then filled field by field.
                val obj = u9.b_2(0)
                obj.i = 255
                obj.k = -2
                obj.l = -2
                obj.m = -2
                obj.t = true
                // This single raw int is followed by seven serialized values, each of which may be
                // null.
                obj.a = parcel.readInt()
                // readSerializable gives back a Serializable. The as Int? cast lets null through
                // but throws ClassCastException if another type was written.
                obj.b = parcel.readSerializable() as Int?
                obj.c = parcel.readSerializable() as Int?
                obj.d = parcel.readSerializable() as Int?
                obj.e = parcel.readSerializable() as Int?
                obj.f = parcel.readSerializable() as Int?
                obj.g = parcel.readSerializable() as Int?
                obj.h = parcel.readSerializable() as Int?
                obj.i = parcel.readInt()
                // readString may yield null, and null is stored as is.
                obj.j = parcel.readString()
                obj.k = parcel.readInt()
                obj.l = parcel.readInt()
                obj.m = parcel.readInt()
                // Two strings in a row, then an int, each consumed in this order.
                obj.o = parcel.readString()
                obj.p = parcel.readString()
                obj.q = parcel.readInt()
                // A run of serialized Ints follows. C is read between z and A, so the letter order
                // does not match the stream order.
                obj.s = parcel.readSerializable() as Int?
                obj.u = parcel.readSerializable() as Int?
                obj.v = parcel.readSerializable() as Int?
                obj.w = parcel.readSerializable() as Int?
                obj.x = parcel.readSerializable() as Int?
                obj.y = parcel.readSerializable() as Int?
                obj.z = parcel.readSerializable() as Int?
                obj.C = parcel.readSerializable() as Int?
                obj.A = parcel.readSerializable() as Int?
                obj.B = parcel.readSerializable() as Int?
                obj.t = parcel.readSerializable() as Boolean?
                obj.n = parcel.readSerializable() as Locale?
                obj.D = parcel.readSerializable() as Boolean?
                obj.E = parcel.readSerializable() as Int?
                obj
            }
            // The holder is built from the parcel, then four values and a list are read in this
            // fixed order.
            12 -> {
                val obj = FloatListHolder(parcel)
                // The two floats come before the list, and the third float comes after it.
                obj.firstValue = parcel.readFloat()
                obj.secondValue = parcel.readFloat()
                obj.values = ArrayList()
                // readList appends into the fresh list, resolving elements with Float's class
                // loader.
                parcel.readList(obj.values, Float::class.java.classLoader)
                obj.thirdValue = parcel.readFloat()
                // Only element 0 of the boolean array is kept. The array must be present and
                // non-empty, or this line throws.
                obj.flag = parcel.createBooleanArray()!![0]
                obj
            }
            // Ids 1 and 2 are both strings; either may be absent and then stays null.
            13 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstText: String? = null
                var secondText: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0002' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                StringPairHolder(firstText, secondText)
            }
            // The number defaults to 0 when id 2 is missing.
            14 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var text: String? = null
                var number = 0
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> text = b6.n0_2.s(fieldWord, parcel)
                        '\u0002' -> number = b6.n0_2.r0(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                StringIntHolder(text, number)
            }
            // One raw int is mapped through ChannelInfoHolder.toResultCode. An invalid code
            // becomes a RuntimeException wrapping the original.
            15 -> {
                val key = parcel.readInt()
                try {
                    ChannelInfoHolder.toResultCode(key)
                } catch (error: InvalidResultCodeException) {
                    throw RuntimeException(error)
                }
            }
            // The constructor order differs from id order: the code from id 2 comes first, then
            // the strings from ids 3 and 4.
            16 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstText: String? = null
                var code = 0
                var secondText: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> code = b6.n0_2.r0(fieldWord, parcel)
                        '\u0003' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                ChannelInfoHolder(code, firstText, secondText)
            }
            // Id 1 is an int that stays 0 when absent. Id 4 is a list decoded with
            // Transport.CREATOR.
            17 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var blob: ByteArray? = null
                var transports: ArrayList<Transport>? = null
                var version = 0
                var text: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> version = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> blob = b6.n0_2.o(fieldWord, parcel)
                        '\u0003' -> text = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> transports = b6.n0_2.v(parcel, fieldWord, Transport.CREATOR)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Arguments follow id order 1 to 4.
                TransportBlobHolder(version, blob, text, transports)
            }
            // This kind is keyed by a raw string rather than an int. A null string read here is
            // passed to fromString unchanged, and any InvalidStringCodeException is rethrown
            // wrapped.
            18 -> {
                val text = parcel.readString()
                try {
                    StringCodedEnum.fromString(text)
                } catch (error: InvalidStringCodeException) {
                    throw RuntimeException(error)
                }
            }
            // Ids 1 to 4 are read in any order the parcel holds them.
            19 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstText: String? = null
                var secondText: String? = null
                var version = 0
                var blob: ByteArray? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> version = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0003' -> blob = b6.n0_2.o(fieldWord, parcel)
                        '\u0004' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // The constructor takes id 4 before id 3, for example version, then the id 2 text,
                // then the id 4 text, then the id 3 bytes.
                RequestEntryHolder(version, firstText, secondText, blob)
            }
            // requestId and timeout come from s0 and n0 into nullable locals, so they stay null
            // rather than 0 when absent. '\b' is char 8, so id 8 holds the description.
            20 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var requestId: Int? = null
                var timeout: Double? = null
                var uri: Uri? = null
                var requests: ArrayList<RequestEntryHolder>? = null
                var entries: ArrayList<TransportEntryHolder>? = null
                var channelInfo: ChannelInfoHolder? = null
                var description: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> requestId = b6.n0_2.s0(fieldWord, parcel)
                        '\u0003' -> timeout = b6.n0_2.n0(fieldWord, parcel)
                        '\u0004' -> uri = b6.n0_2.q(parcel, fieldWord, Uri.CREATOR) as Uri?
                        '\u0005' -> requests = b6.n0_2.v(parcel, fieldWord, RequestEntryHolder.CREATOR)
                        '\u0006' -> entries = b6.n0_2.v(parcel, fieldWord, TransportEntryHolder.CREATOR)
                        '\u0007' -> channelInfo = b6.n0_2.q(parcel, fieldWord, ChannelInfoHolder.CREATOR) as ChannelInfoHolder?
                        '\b' -> description = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Every argument may be null except where its id was present. The two lists use
                // separate element CREATORs.
                RegisterRequestParams(requestId, timeout, uri, requests, entries, channelInfo, description)
            }
            // Id 2 is a nested TransportBlobHolder decoded through its own CREATOR, which is kind
            // 17's type.
            21 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var blobHolder: TransportBlobHolder? = null
                var firstText: String? = null
                var secondText: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> blobHolder = b6.n0_2.q(parcel, fieldWord, TransportBlobHolder.CREATOR) as TransportBlobHolder?
                        '\u0003' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Arguments follow id order 2, 3, 4.
                TransportEntryHolder(blobHolder, firstText, secondText)
            }
            // The id layout matches kind 20 except id 5, which is a raw byte array here instead of
            // a list of RequestEntryHolder.
            22 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var requestId: Int? = null
                var timeout: Double? = null
                var uri: Uri? = null
                var blob: ByteArray? = null
                var entries: ArrayList<TransportEntryHolder>? = null
                var channelInfo: ChannelInfoHolder? = null
                var description: String? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0002' -> requestId = b6.n0_2.s0(fieldWord, parcel)
                        '\u0003' -> timeout = b6.n0_2.n0(fieldWord, parcel)
                        '\u0004' -> uri = b6.n0_2.q(parcel, fieldWord, Uri.CREATOR) as Uri?
                        '\u0005' -> blob = b6.n0_2.o(fieldWord, parcel)
                        '\u0006' -> entries = b6.n0_2.v(parcel, fieldWord, TransportEntryHolder.CREATOR)
                        '\u0007' -> channelInfo = b6.n0_2.q(parcel, fieldWord, ChannelInfoHolder.CREATOR) as ChannelInfoHolder?
                        '\b' -> description = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                SignRequestParams(requestId, timeout, uri, blob, entries, channelInfo, description)
            }
            // Kotlin evaluates arguments left to right, so the first int read becomes the first
            // constructor argument.
            23 -> {
                HijriDate(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }
            // Three ints and a long all default to 0, and both strings to null, when their ids are
            // missing.
            24 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var firstText: String? = null
                var secondText: String? = null
                var firstNumber = 0
                var secondNumber = 0
                var thirdNumber = 0
                var timestamp = 0L
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> firstNumber = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> timestamp = b6.n0_2.t0(fieldWord, parcel)
                        '\u0003' -> firstText = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> secondNumber = b6.n0_2.r0(fieldWord, parcel)
                        '\u0005' -> thirdNumber = b6.n0_2.r0(fieldWord, parcel)
                        '\u0006' -> secondText = b6.n0_2.s(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // Arguments follow id order 1 to 6 exactly.
                RecordHolder(firstNumber, timestamp, firstText, secondNumber, thirdNumber, secondText)
            }
            // The Account at id 4 is decoded with Account.CREATOR and stays null when absent.
            25 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var text: String? = null
                var firstNumber = 0
                var secondNumber = 0
                var account: Account? = null
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> firstNumber = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> secondNumber = b6.n0_2.r0(fieldWord, parcel)
                        '\u0003' -> text = b6.n0_2.s(fieldWord, parcel)
                        '\u0004' -> account = b6.n0_2.q(parcel, fieldWord, Account.CREATOR) as Account?
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                AccountStringHolder(firstNumber, secondNumber, text, account)
            }
            // The version defaults to 0 and records to null. Id 2 is a list decoded with
            // RecordHolder.CREATOR, which is kind 24's type.
            26 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var records: ArrayList<RecordHolder>? = null
                var version = 0
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> version = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> records = b6.n0_2.v(parcel, fieldWord, RecordHolder.CREATOR)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                RecordListHolder(version, records)
            }
            // maxAge starts at Long.MAX_VALUE rather than 0, so a block without id 1 gives the
            // largest long. Id 4 is not listed and goes to C0.
            27 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                var payload: zze? = null
                var number = 0
                var flag = false
                var maxAge = Long.MAX_VALUE
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> maxAge = b6.n0_2.t0(fieldWord, parcel)
                        '\u0002' -> number = b6.n0_2.r0(fieldWord, parcel)
                        '\u0003' -> flag = b6.n0_2.k0(fieldWord, parcel)
                        '\u0005' -> payload = b6.n0_2.q(parcel, fieldWord, zze.CREATOR) as zze?
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                TimedLocationHolder(maxAge, number, flag, payload)
            }
            // The defaults are 1, 1 and 1000. For example, a block holding only id 4 = 1001 yields
            // status 1001, both other statuses 1, timestamp 0 and null samples.
            28 -> {
                val headerEnd = b6.n0_2.G0(parcel)
                // Id 5 is read as an array, not a list, through u with
                // LocationSampleHolder.CREATOR.
                var samples: Array<LocationSampleHolder>? = null
                var timestamp = 0L
                var firstStatus = 1
                var secondStatus = 1
                var status = 1000
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> firstStatus = b6.n0_2.r0(fieldWord, parcel)
                        '\u0002' -> secondStatus = b6.n0_2.r0(fieldWord, parcel)
                        '\u0003' -> timestamp = b6.n0_2.t0(fieldWord, parcel)
                        '\u0004' -> status = b6.n0_2.r0(fieldWord, parcel)
                        '\u0005' -> samples = b6.n0_2.u(parcel, fieldWord, LocationSampleHolder.CREATOR) as Array<LocationSampleHolder>?
                        // Field 6 is read but not kept
                        '\u0006' -> b6.n0_2.k0(fieldWord, parcel)
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // status from id 4 is the first argument, ahead of ids 1, 2 and 3.
                LocationAvailability(status, firstStatus, secondStatus, timestamp, samples)
            }
            else -> {
                // This branch catches every kind outside 0 to 28, so a mistyped kind still decodes
                // silently as FlagLocationHolder.
                val headerEnd = b6.n0_2.G0(parcel)
                var payload: zze? = null
                var flag = false
                while (parcel.dataPosition() < headerEnd) {
                    val fieldWord = parcel.readInt()
                    when (fieldWord.toChar()) {
                        '\u0001' -> flag = b6.n0_2.k0(fieldWord, parcel)
                        '\u0002' -> payload = b6.n0_2.q(parcel, fieldWord, zze.CREATOR) as zze?
                        else -> b6.n0_2.C0(fieldWord, parcel)
                    }
                }
                b6.n0_2.J(headerEnd, parcel)
                // The flag defaults to false and the payload to null when their ids are absent.
                FlagLocationHolder(flag, payload)
            }
        }
    }

    /**
     * This returns an array of size nulls whose element type follows the same kind numbering as
     * createFromParcel. A negative size fails as it would for any array allocation.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ResponseBlobs>(size)
            1 -> arrayOfNulls<CodeTextHolder>(size)
            2 -> arrayOfNulls<StringFlagHolder>(size)
            3 -> arrayOfNulls<PrimaryOptionsRequest>(size)
            4 -> arrayOfNulls<SecondaryOptionsRequest>(size)
            5 -> arrayOfNulls<CodedValue>(size)
            6 -> arrayOfNulls<TimedBlobs>(size)
            7 -> arrayOfNulls<TimedBlobsList>(size)
            8 -> arrayOfNulls<EmptyRecord>(size)
            9 -> arrayOfNulls<ErrorCodeValue>(size)
            10 -> arrayOfNulls<StringHolder>(size)
            // Kind 11's element type is u9.b_2, matching the object built field by field above.
            11 -> arrayOfNulls<u9.b_2>(size)
            12 -> arrayOfNulls<FloatListHolder>(size)
            13 -> arrayOfNulls<StringPairHolder>(size)
            14 -> arrayOfNulls<StringIntHolder>(size)
            15 -> arrayOfNulls<ResultCodeEnum>(size)
            16 -> arrayOfNulls<ChannelInfoHolder>(size)
            17 -> arrayOfNulls<TransportBlobHolder>(size)
            18 -> arrayOfNulls<StringCodedEnum>(size)
            19 -> arrayOfNulls<RequestEntryHolder>(size)
            20 -> arrayOfNulls<RegisterRequestParams>(size)
            21 -> arrayOfNulls<TransportEntryHolder>(size)
            22 -> arrayOfNulls<SignRequestParams>(size)
            // Kind 23 gives HijriDate slots, matching the three-int branch.
            23 -> arrayOfNulls<HijriDate>(size)
            24 -> arrayOfNulls<RecordHolder>(size)
            25 -> arrayOfNulls<AccountStringHolder>(size)
            26 -> arrayOfNulls<RecordListHolder>(size)
            27 -> arrayOfNulls<TimedLocationHolder>(size)
            // Kinds 27 and 28 are the last explicit numbers. Anything else reaches the else arm,
            // as in createFromParcel.
            28 -> arrayOfNulls<LocationAvailability>(size)
            else -> arrayOfNulls<FlagLocationHolder>(size)
        }
    }
}
