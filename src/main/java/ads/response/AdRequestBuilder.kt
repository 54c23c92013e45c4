/*
 * Collects request options for one ad unit in a builder. Each with* method ends by returning
 * self(). Extras are deep-copied where the platform allows. Neighboring content URLs replace any
 * earlier set, and empty entries are dropped with a warning.
 */
package ads.response

import dramerex.SdkLog
import android.os.Build
import android.os.Bundle

abstract class AdRequestBuilder(internal val adUnitId: String) {

    internal var contentUrl: String? = null

    internal var extras: Bundle = Bundle()

    internal var customData: String? = null

    internal val neighboringContentUrls = HashSet<String>()

    internal val contentMapping = LinkedHashMap<String, String>()

    internal val customTargeting = LinkedHashMap<String, String>()

    internal val excludedCategories = LinkedHashSet<String>()

    internal val testDeviceIds = HashSet<String>()

    /**
     * Subclasses supply the object that every with* method returns, so that calls can be chained.
     */
    abstract fun self(): AdRequestBuilder

    fun withExtras(extras: Bundle): AdRequestBuilder {
        // Bundle.deepCopy exists only from API 26 (O). On older versions the caller's Bundle
        // itself is kept, so later changes the caller makes to it show through.
        this.extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) extras.deepCopy() else extras
        return self()
    }

    fun withNeighboringContentUrls(neighboringContentUrls: Set<String>): AdRequestBuilder {
        // Clearing first makes each call replace the set rather than add to it. Duplicate URLs
        // collapse in the HashSet.
        this.neighboringContentUrls.clear()
        neighboringContentUrls.forEach {
            if (it.isEmpty()) {
                SdkLog.warning("Neighboring content URL should not be empty.", null)
                return@forEach
            }
            this.neighboringContentUrls.add(it)
        }
        return self()
    }
}
