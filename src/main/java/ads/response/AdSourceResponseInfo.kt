/*
 * Describes one ad source's response: its adapter, latency, optional error, credentials, and
 * source names and IDs. As a data class, its equality and hash come from all eight constructor
 * fields. Its toString registers AndroidBundleTypeAdapterFactory on the o_2 builder so the
 * credentials Bundle can be written.
 */
package ads.response

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import de.i_2
import de.o_2
import ee.b_2
import java.util.Objects

data class AdSourceResponseInfo(
    @b_2("Adapter")
    val adapter: String,
    @b_2("Latency")
    val latency: Long,
    @b_2("Error")
    val error: AdError?,
    @b_2("Credentials")
    val credentials: Bundle,
    @b_2("Ad Source Name")
    val adSourceName: String,
    @b_2("Ad Source ID")
    val adSourceId: String,
    @b_2("Ad Source Instance Name")
    val adSourceInstanceName: String,
    @b_2("Ad Source Instance ID")
    val adSourceInstanceId: String
) {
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
