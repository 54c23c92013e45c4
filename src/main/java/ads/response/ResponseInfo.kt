/*
 * Holds an ad response's adapter class name, response ID, extras Bundle, loaded ad source info and
 * the list of every ad source response. equals and hashCode cover all five fields and accept null
 * in the optional ones. toString writes the object through o_2 with
 * AndroidBundleTypeAdapterFactory registered so the extras and nested credentials Bundles can be
 * serialized.
 */
package ads.response

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import de.i_2
import de.o_2
import ee.b_2
import java.util.Objects

class ResponseInfo(
    @b_2("Mediation Adapter Class Name") val mediationAdapterClassName: String?,
    @b_2("Response ID") val responseId: String?,
    @b_2("Response Extras") val responseExtras: Bundle,
    @b_2("Loaded Ad Source Response Info") val loadedAdSourceResponseInfo: AdSourceResponseInfo?,
    @b_2("Ad Source Responses") val adSourceResponses: List<AdSourceResponseInfo>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResponseInfo) {
            return false
        }

        if (mediationAdapterClassName != other.mediationAdapterClassName) {
            return false
        }
        if (responseId != other.responseId) {
            return false
        }
        // Bundle does not override equals, so extras compare by reference. Two responses with
        // equal contents but separate Bundle objects are therefore unequal.
        if (responseExtras != other.responseExtras) {
            return false
        }
        if (loadedAdSourceResponseInfo != other.loadedAdSourceResponseInfo) {
            return false
        }
        // List equality compares elements in order using AdSourceResponseInfo's data-class equals.
        if (adSourceResponses != other.adSourceResponses) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Null optional fields contribute 0 to the 31-multiplier chain. For example, hashes 1, 2,
        // 3, null and 4 give ((33*31 + 3)*31 + 0)*31 + 4 = 985990.
        var result = (mediationAdapterClassName?.hashCode() ?: 0)
        result = 31 * result + (responseId?.hashCode() ?: 0)
        result = 31 * result + responseExtras.hashCode()
        result = 31 * result + (loadedAdSourceResponseInfo?.hashCode() ?: 0)
        return 31 * result + adSourceResponses.hashCode()
    }

    override fun toString(): String {
        val builder = o_2()
        builder.b(AndroidBundleTypeAdapterFactory())
        val style = i_2.e
        Objects.requireNonNull(style)
        builder.k = style
        builder.g = true
        return builder.a().g(this)
    }
}
