/*
 * Rebuilds objects of 30 different types from a Parcel, with the integer type given at
 * construction deciding both which object createFromParcel builds and which typed array newArray
 * allocates. Some types build themselves from the parcel or a library factory. Types 3 to 15 read
 * a sequence of id-tagged fields bounded by an end position from ParcelFieldReader.readHeader.
 * Each field is routed by its id to a local, unknown ids are skipped, and the collected values go
 * to the target constructor. Types 16 to 18 and types 1 and 2 read fixed fields in a set order, so
 * that order must match whatever wrote the parcel.
 */
package app.util

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.versionedparcelable.ParcelImpl
import app.config.ConfigParcelA
import app.config.ConfigParcelB
import app.config.ConfigParcelC
import app.config.ConfigParcelD
import app.config.ConfigParcelE
import app.config.ConfigParcelF
import app.config.ConfigParcelG
import app.flag.FlagParcelable
import app.jobs.ParcelFieldReader
import app.parcel.ParcelReader
import app.parcel2.AlgorithmType
import app.parcel2.UnknownAlgorithmException
import app.stickyheaders.scrollrestore.TaggedParcelableA
import app.stickyheaders.scrollrestore.TaggedParcelableB
import app.stickyheaders.scrollrestore.TaggedParcelableC
import app.transport.UnknownTransportException
import auth.credential.EmailSignInCredential
import auth.credential.FacebookCredential
import auth.credential.GitHubCredential
import auth.credential.LongStringsParcel
import auth.credential.NamedStringParcel
import auth.credential.NullCredential
import auth.credential.PhoneSignInCredential
import auth.credential.ProviderSignInCredential
import auth.credential.StringLongUriParcel
import auth.credential.StringPairParcel
import auth.credential.TwoStringParcel
import auth.credential.UserProfileChange
import auth.credential.WebSignInCredential
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.internal.firebase_auth_api.zzagq
import com.google.android.gms.internal.firebase_auth_api.zzags

/**
 * Creator shared by several parcelable types; [type] selects which one is read or allocated.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any?> {
    /**
     * Builds one object for the current type; any type outside 0 to 28, negatives included, falls
     * to the final branch and is read as an AlgorithmType.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // The branch numbers here must stay in step with newArray below, since the framework pairs
        // the objects from this method with the arrays from that one.
        when(type) {
            // The whole parcel is handed to the constructor, so the reading order lives in
            // BundleParcel, not here.
            0 -> return BundleParcel(parcel)
            // The int is read before the float; swapping them would misread both, because Parcel
            // values carry no tags.
            1 -> return IndexedFloatParcel(parcel.readInt(), parcel.readFloat())
            // The constructor reads its part first and the trailing byte comes after it, so the
            // flag must stay last; any non-zero byte, such as 1 or -1, gives true.
            2 -> return FlagParcelable(parcel).apply { flag = parcel.readByte() != 0.toByte() }
            3 -> {
                // Fields are read by id until the end position given by the header.
                val end = ParcelFieldReader.readHeader(parcel)
                // Stays null when the parcel carries no field with id 1.
                var first: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, so a header of 0x00080001
                    // has id 1 and reaches the else branch.
                    if (header.toChar() != '\u0001') {
                        ParcelFieldReader.skipUnknownField(header, parcel)
                    } else {
                        // If id 1 occurs twice, the later value overwrites the earlier one, as in
                        // every tagged branch below.
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                // Receives the end position once the loop stops, which happens as soon as
                // dataPosition reaches or passes it.
                ParcelFieldReader.validateEnd(end, parcel)
                return GitHubCredential(first)
            }
            // Id 1 fills the first string and id 2 the second; every other id is consumed by
            // skipUnknownField so the position still moves past it.
            4 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelFieldReader.skipUnknownField(header, parcel)
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                return TwoStringParcel(first, second)
            }
            5 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var third: String? = null
                var fourth: String? = null
                var flag = false
                // Ids 1, 2, 4 and 6 are strings and id 5 is the boolean; id 3 has no branch and is
                // skipped like any unknown id.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0004') {
                                if (field != '\u0005') {
                                    if (field != '\u0006') {
                                        ParcelFieldReader.skipUnknownField(header, parcel)
                                    } else {
                                        fourth = ParcelFieldReader.readString(header, parcel)
                                    }
                                } else {
                                    flag = ParcelFieldReader.readBoolean(header, parcel)
                                }
                            } else {
                                third = ParcelFieldReader.readString(header, parcel)
                            }
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // A missing boolean field leaves flag at false, and missing strings stay null.
                return PhoneSignInCredential(first, second, third, fourth, flag)
            }
            6 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var third: String? = null
                var longValue = 0L
                // Ids 1, 2 and 4 are strings and id 3 is the long, which stays 0 when it is
                // absent.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelFieldReader.skipUnknownField(header, parcel)
                                } else {
                                    third = ParcelFieldReader.readString(header, parcel)
                                }
                            } else {
                                longValue = ParcelFieldReader.readLong(header, parcel)
                            }
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The long is passed first although its id is 3, so the constructor order differs
                // from the id order.
                return LongStringsParcel(longValue, first, second, third)
            }
            7 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        ParcelFieldReader.skipUnknownField(header, parcel)
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                return NamedStringParcel(first)
            }
            8 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var payload: zzagq? = null
                var longValue = 0L
                // Same id layout as the previous branch, except that id 4 is a nested parcelable
                // rather than a string.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    ParcelFieldReader.skipUnknownField(header, parcel)
                                } else {
                                    // The nested value is read through zzagq.CREATOR and cast to a
                                    // nullable zzagq, so an absent field leaves payload null.
                                    payload = ParcelFieldReader.readParcelable(parcel, header, zzagq.CREATOR) as zzagq?
                                }
                            } else {
                                longValue = ParcelFieldReader.readLong(header, parcel)
                            }
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The long again sits third in the argument list, after both strings and before
                // the payload.
                return StringLongUriParcel(first, second, longValue, payload)
            }
            9 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                // Ids 1 and 2 give the two strings; anything else is skipped.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            ParcelFieldReader.skipUnknownField(header, parcel)
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                return StringPairParcel(first, second)
            }
            10 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var flag = false
                var secondFlag = false
                // Ids here start at 2, so a field with id 1 is skipped rather than stored.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    // Id 2 is the display name, id 3 the photo text, and ids 4 and 5 are the two
                    // booleans.
                    if (field != '\u0002') {
                        if (field != '\u0003') {
                            if (field != '\u0004') {
                                if (field != '\u0005') {
                                    ParcelFieldReader.skipUnknownField(header, parcel)
                                } else {
                                    secondFlag = ParcelFieldReader.readBoolean(header, parcel)
                                }
                            } else {
                                flag = ParcelFieldReader.readBoolean(header, parcel)
                            }
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The object is built empty and filled afterwards, so all four read values and the
                // derived URI are set in one apply block.
                return UserProfileChange().apply {
                    displayName = first
                    this.photoUrlText = second
                    deleteRequested = flag
                    disabled = secondFlag
                    // TextUtils.isEmpty is true for both null and "", so a missing or empty id 3
                    // field leaves photoUri null, while any other text is passed to Uri.parse.
                    photoUri = if (TextUtils.isEmpty(second)) null else Uri.parse(second)
                }
            }
            11 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var third: String? = null
                var fourth: String? = null
                var fifth: String? = null
                var sixth: String? = null
                var seventh: String? = null
                var flag = false
                var secondFlag = false
                var intValue = 0
                // Ten known ids map in order to seven strings, two booleans and one int; the when
                // is the flat form of the nested checks used in the other branches.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> first = ParcelFieldReader.readString(header, parcel)
                        '\u0002' -> second = ParcelFieldReader.readString(header, parcel)
                        '\u0003' -> third = ParcelFieldReader.readString(header, parcel)
                        '\u0004' -> fourth = ParcelFieldReader.readString(header, parcel)
                        '\u0005' -> flag = ParcelFieldReader.readBoolean(header, parcel)
                        '\u0006' -> fifth = ParcelFieldReader.readString(header, parcel)
                        '\u0007' -> secondFlag = ParcelFieldReader.readBoolean(header, parcel)
                        '\b' -> sixth = ParcelFieldReader.readString(header, parcel)
                        '\t' -> intValue = ParcelFieldReader.readInt(header, parcel)
                        '\n' -> seventh = ParcelFieldReader.readString(header, parcel)
                        else -> {
                            ParcelFieldReader.skipUnknownField(header, parcel)
                        }
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The arguments follow the id order 1 to 10, with the booleans after ids 4 and 6
                // and the int after id 8.
                return ProviderSignInCredential(first, second, third, fourth, flag, fifth, secondFlag, sixth, intValue, seventh)
            }
            // No field is kept, but every field is still skipped up to the end position so that
            // data written after this object lines up.
            12 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                while (parcel.dataPosition() < end) {
                    ParcelFieldReader.skipUnknownField(parcel.readInt(), parcel)
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The result carries no state from the parcel.
                return NullCredential()
            }
            13 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var third: String? = null
                var payload: zzags? = null
                var fourth: String? = null
                var fifth: String? = null
                var sixth: String? = null
                // Id 4 is a nested zzags read with its own CREATOR; ids 1 to 3 and 5 to 7 are
                // strings.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> first = ParcelFieldReader.readString(header, parcel)
                        '\u0002' -> second = ParcelFieldReader.readString(header, parcel)
                        '\u0003' -> third = ParcelFieldReader.readString(header, parcel)
                        '\u0004' -> payload = ParcelFieldReader.readParcelable(parcel, header, zzags.CREATOR) as zzags?
                        '\u0005' -> fourth = ParcelFieldReader.readString(header, parcel)
                        '\u0006' -> fifth = ParcelFieldReader.readString(header, parcel)
                        '\u0007' -> sixth = ParcelFieldReader.readString(header, parcel)
                        else -> {
                            ParcelFieldReader.skipUnknownField(header, parcel)
                        }
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // The arguments follow the id order, with the nested payload fourth.
                return WebSignInCredential(first, second, third, payload, fourth, fifth, sixth)
            }
            14 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                var second: String? = null
                var third: String? = null
                var fourth: String? = null
                var flag = false
                // Ids 1 to 4 are strings and id 5 is the boolean, which stays false when absent.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    val field = header.toChar()
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        ParcelFieldReader.skipUnknownField(header, parcel)
                                    } else {
                                        flag = ParcelFieldReader.readBoolean(header, parcel)
                                    }
                                } else {
                                    fourth = ParcelFieldReader.readString(header, parcel)
                                }
                            } else {
                                third = ParcelFieldReader.readString(header, parcel)
                            }
                        } else {
                            second = ParcelFieldReader.readString(header, parcel)
                        }
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                return EmailSignInCredential(first, second, third, fourth, flag)
            }
            15 -> {
                val end = ParcelFieldReader.readHeader(parcel)
                var first: String? = null
                // Only id 1 is kept; any other field is skipped.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0001') {
                        ParcelFieldReader.skipUnknownField(header, parcel)
                    } else {
                        first = ParcelFieldReader.readString(header, parcel)
                    }
                }
                ParcelFieldReader.validateEnd(end, parcel)
                // A parcel without id 1 yields a credential holding null.
                return FacebookCredential(first)
            }
            16 -> {
                // Types 16 to 18 share one untagged layout: a parcelable read with the target
                // class's loader, then two ints in fixed order.
                return TaggedParcelableA().apply {
                    // The class loader comes from the target class, so the nested parcelable's
                    // class must be reachable through it.
                    parcelable = parcel.readParcelable(TaggedParcelableA::class.java!!.getClassLoader())
                    this.first = parcel.readInt()
                    second = parcel.readInt()
                }
            }
            17 -> {
                // Same layout as type 16, with TaggedParcelableB's loader.
                return TaggedParcelableB().apply {
                    parcelable = parcel.readParcelable(TaggedParcelableB::class.java!!.getClassLoader())
                    this.first = parcel.readInt()
                    second = parcel.readInt()
                }
            }
            18 -> {
                // Same layout as type 16, with TaggedParcelableC's loader.
                return TaggedParcelableC().apply {
                    parcelable = parcel.readParcelable(TaggedParcelableC::class.java!!.getClassLoader())
                    this.first = parcel.readInt()
                    second = parcel.readInt()
                }
            }
            // The whole parcel is passed to ParcelReader, which does its own reading.
            19 -> return ParcelReader(parcel)
            // A single string names the transport; an unknown name raises
            // UnknownTransportException, which is wrapped so the failure reaches the caller as a
            // RuntimeException.
            20 -> try {
                return Transport.fromString(parcel.readString())
            } catch (e: UnknownTransportException) {
                throw RuntimeException(e)
            }
            // ParcelImpl is read by its own constructor from the parcel.
            21 -> return ParcelImpl(parcel)
            // Types 22 to 28 each pass the parcel straight to a ConfigParcel constructor, one type
            // per letter A to G.
            22 -> return ConfigParcelA(parcel)
            23 -> return ConfigParcelB(parcel)
            24 -> return ConfigParcelC(parcel)
            25 -> return ConfigParcelD(parcel)
            26 -> return ConfigParcelE(parcel)
            27 -> return ConfigParcelF(parcel)
            28 -> return ConfigParcelG(parcel)
            else -> try {
                // A single string names the algorithm; UnknownAlgorithmException is wrapped in a
                // RuntimeException, just as in the transport branch.
                return AlgorithmType.fromString(parcel.readString())
            } catch (e2: UnknownAlgorithmException) {
                throw RuntimeException(e2)
            }
        }
    }

    /**
     * Returns an array of size nulls typed for the current type, using the same numbering as
     * createFromParcel; a negative size makes array creation throw.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // Any type not listed, including negatives, gets an AlgorithmType array, matching the
        // fallback of createFromParcel.
        when (type) {
            0 -> return arrayOfNulls<BundleParcel>(size)
            1 -> return arrayOfNulls<IndexedFloatParcel>(size)
            2 -> return arrayOfNulls<FlagParcelable>(size)
            3 -> return arrayOfNulls<GitHubCredential>(size)
            4 -> return arrayOfNulls<TwoStringParcel>(size)
            5 -> return arrayOfNulls<PhoneSignInCredential>(size)
            6 -> return arrayOfNulls<LongStringsParcel>(size)
            7 -> return arrayOfNulls<NamedStringParcel>(size)
            8 -> return arrayOfNulls<StringLongUriParcel>(size)
            9 -> return arrayOfNulls<StringPairParcel>(size)
            10 -> return arrayOfNulls<UserProfileChange>(size)
            11 -> return arrayOfNulls<ProviderSignInCredential>(size)
            12 -> return arrayOfNulls<NullCredential>(size)
            13 -> return arrayOfNulls<WebSignInCredential>(size)
            14 -> return arrayOfNulls<EmailSignInCredential>(size)
            15 -> return arrayOfNulls<FacebookCredential>(size)
            16 -> return arrayOfNulls<TaggedParcelableA>(size)
            17 -> return arrayOfNulls<TaggedParcelableB>(size)
            18 -> return arrayOfNulls<TaggedParcelableC>(size)
            19 -> return arrayOfNulls<ParcelReader>(size)
            // Type 20 yields a Transport array, in line with the Transport.fromString branch
            // above.
            20 -> return arrayOfNulls<Transport>(size)
            // Type 21 yields a ParcelImpl array.
            21 -> return arrayOfNulls<ParcelImpl>(size)
            22 -> return arrayOfNulls<ConfigParcelA>(size)
            23 -> return arrayOfNulls<ConfigParcelB>(size)
            24 -> return arrayOfNulls<ConfigParcelC>(size)
            25 -> return arrayOfNulls<ConfigParcelD>(size)
            26 -> return arrayOfNulls<ConfigParcelE>(size)
            27 -> return arrayOfNulls<ConfigParcelF>(size)
            // Type 28 is the last explicit case; higher numbers fall to the AlgorithmType array
            // below.
            28 -> return arrayOfNulls<ConfigParcelG>(size)
            else -> return arrayOfNulls<AlgorithmType>(size)
        }
    }
}
