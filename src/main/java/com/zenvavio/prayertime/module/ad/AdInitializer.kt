/*
 * Configures the Google Mobile Ads SDK once per process: initialize builds the list of test device
 * IDs, applies it as the request configuration and then starts the SDK, while a flag makes later
 * calls return at once.
 */
package com.zenvavio.prayertime.module.ad

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import timber.log.Timber

object AdInitializer {

    val testDeviceIds = listOf(

            "B7B12859F3D3B1681B6B2DB0DE990FE6",
            "3F9041E6C33732CA6D1AFC6D9A8CCCF5",
            "6399248ACB3FAD9B83CAC4814EC6CCDF",
            "EF01647B786D745B95CFE9402284A8D2",
           "195040B9BCC0E04B1E18884DE3F95BF0",
        "579BCFDC8046096AF11A9DA5C826BA82",
        "8516E3D233C8213B0592F7818EB1D8F3",
        "BE8D444171C8BF47341E379345A5C5DB",
        "F259D719CEFB8F90681BC3B34C8FF718",
        "DCF9CB46AFD88A6529E74E35C1D8A80A",
            )

    private var isInitialized = false

    /**
     * The lock keeps two concurrent callers from both passing the check.
     */
    @Synchronized
    fun initialize(context: Context) {
        if (isInitialized) {
            return
        }

        // The list ends up as the entries of testDeviceIds followed by the extra ID, because clear
        // drops the seed entry and the final add puts it back last; with the ten entries above,
        // the log reports 11.
        val testDeviceIdList = arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB")
        testDeviceIdList.clear()
        testDeviceIdList.addAll(testDeviceIds)
        testDeviceIdList.add("B3EEABB8EE11C2BE770B684D95219ECB")
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIdList).build()
        )

        MobileAds.initialize(context.applicationContext)
        // The flag is set only after both SDK calls return, so if either throws it stays false and
        // a later call tries again.
        isInitialized = true
        Timber.d("Ads initialized with %d test devices", testDeviceIdList.size)
    }
}
