/*
 * Groups app, request, mediation and consent settings together with a list of test device IDs.
 */
package ads.response

import dramerex.DeviceInfoProvider
import dramerex.GmaUtil
import android.content.Context

class TestDeviceConfig(
    val appSettings: ItemReciterSuratDownloadBinding,
    val requestConfig: RequestConfig,
    val mediationConfig: MediationConfig,
    val testDeviceIds: ArrayList<String>,
    val consentConfig: ItemReciterDownloadBinding
) {
    fun isTestDevice(context: Context): Boolean {
        val deviceInfoProvider: DeviceInfoProvider = GmaUtil.deviceInfoProvider
        // A device counts as a test device only when the ID that DeviceInfoProvider returns for
        // this context exactly matches an entry in testDeviceIds. The comparison is
        // case-sensitive.
        return testDeviceIds.contains(DeviceInfoProvider.getDeviceId(context))
    }
}
