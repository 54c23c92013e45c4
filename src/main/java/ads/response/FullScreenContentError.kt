/*
 * Reports a full-screen content error as a code and message, compared and hashed by both fields.
 */
package ads.response

import en.AzaanUtils

class FullScreenContentError(val code: FullScreenErrorCode, val message: String) :
    AzaanUtils() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FullScreenContentError) {
            return false
        }

        return code == other.code && message == other.message
    }

    override fun hashCode(): Int {
        // For example, code hash 1 and message hash 2 give 31*(31*1 + 2) = 1023.
        return 31 * (31 * code.hashCode() + message.hashCode())
    }

    override fun toString(): String {
        // The text always shows mediationAdError=null, which is not a field of this class.
        return "FullScreenContentError(code=$code, message=$message, mediationAdError=null)"
    }
}
