/*
 * Holds an ad error's code, message and domain as fixed values, with equality and hashing over all
 * three fields and a toString that builds its text through a configured o_2.
 */
package ads.response

import de.i_2
import de.o_2
import ee.b_2
import en.AzaanUtils
import java.util.Objects

class AdError(
    @b_2("Code") val code: Int,
    @b_2("Message") val message: String,
    @b_2("Domain") val domain: String
) :
    AzaanUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AdError) {
            return false
        }

        if (code != other.code) {
            return false
        }
        if (message != other.message) {
            return false
        }
        if (domain != other.domain) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The fields are folded as 31*(31*code + message) + domain. For example, hashes 1, 2 and 3
        // give 31*33 + 3 = 1026.
        var result = 31 * (31 * code.hashCode() + message.hashCode())
        result += domain.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = o_2()
        val style = i_2.e
        // This fails fast with NullPointerException if i_2.e is null, before it is assigned to the
        // builder.
        Objects.requireNonNull(style)
        builder.k = style
        builder.g = true
        return builder.a().g(this)
    }
}
