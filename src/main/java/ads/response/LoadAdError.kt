/*
 * Describes a failed ad load by code, message and optional response info, and compares and hashes
 * on all three. Its toString configures an o_2 builder with AndroidBundleTypeAdapterFactory and a
 * LoadAdErrorCodeAdapter. Nested ResponseInfo extras and the code are then written through those
 * registrations rather than by default field output.
 */
package ads.response

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import de.i_2
import de.o_2
import ee.b_2
import en.AzaanUtils
import ge.d0_2
import ke.a_2
import java.util.Objects

class LoadAdError(
    @b_2("Code") val code: LoadAdErrorCode,
    @b_2("Message") val message: String,
    @b_2("Response Info") val responseInfo: ResponseInfo?
) : AzaanUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadAdError) {
            return false
        }

        if (code != other.code) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (responseInfo != other.responseInfo) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = 31 * (31 * code.hashCode() + message.hashCode())
        // A null responseInfo adds 0. For example, code hash 1, message hash 2 and no info give
        // 31*(31*1 + 2) + 0 = 1023.
        return result + (responseInfo?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = o_2()
        builder.b(AndroidBundleTypeAdapterFactory())
        // The error code is written by its own adapter.
        val codeAdapter = LoadAdErrorCodeAdapter()
        // An entry is added to builder.e. It holds the adapter, a type object built from the
        // LoadAdErrorCode class, and a flag from comparing that object's b and a fields.
        val codeType = a_2<Any>(LoadAdErrorCode::class.java)
        val matchRawType = codeType.b === codeType.a
        builder.e.add(d0_2(codeAdapter, codeType, matchRawType))
        val style = i_2.e
        Objects.requireNonNull(style)
        builder.k = style
        builder.g = true
        return builder.a().g(this)
    }
}
