/*
 * ServiceClient is an f_2 service client whose `variant` picks one of two remote services: 0
 * targets the measurement service and any other value the ad request service. Each override
 * switches on it, so the descriptor, start action, minimum version and binder wrapping stay
 * matched for a given variant.
 */
package app.measurement

import app.measurement.j0_2
import app.measurement.l0_2
import dramerex.gh_2
import dramerex.he_2
import dramerex.uf_2
import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import com.google.android.gms.common.internal.b_2
import com.google.android.gms.common.internal.c_2
import com.google.android.gms.common.internal.f_2

class ServiceClient(
    context: Context,
    looper: Looper,
    serviceId: Int,
    callbacks: b_2,
    listener: c_2,
    @JvmField val variant: Int
) : f_2(serviceId, context, looper, callbacks, listener) {

    /**
     * Variant 0 returns null for a null binder, while the other variant requires a binder and
     * throws on null. Both return a same-process object of the expected type directly and
     * otherwise wrap the binder in a proxy.
     */
    override fun createServiceInterface(binder: IBinder?): IInterface? {
        return when (variant) {
            0 -> {
                if (binder == null) null else {
                    val queryLocalInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService")
                    if (queryLocalInterface is j0_2) return queryLocalInterface
                    l0_2(binder)
                }
            }
            else -> {
                val nonNullBinder = binder!!
                // Loads the stub class before the binder is wrapped.
                uf_2.j
                val queryLocalInterface: IInterface? = nonNullBinder.queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService")
                if (queryLocalInterface is gh_2) return queryLocalInterface
                he_2(nonNullBinder, "com.google.android.gms.ads.internal.request.IAdRequestService", 1)
            }
        }
    }

    override fun getMinApkVersion(): Int {
        return when (variant) {
            // Each minimum version pairs with the descriptor returned for the same variant.
            0 -> 12451000
            else -> 243300000
        }
    }

    override fun getServiceDescriptor(): String {
        return when (variant) {
            0 -> "com.google.android.gms.measurement.internal.IMeasurementService"
            else -> "com.google.android.gms.ads.internal.request.IAdRequestService"
        }
    }

    override fun getStartServiceAction(): String {
        return when (variant) {
            0 -> "com.google.android.gms.measurement.START"
            else -> "com.google.android.gms.ads.service.START"
        }
    }
}
