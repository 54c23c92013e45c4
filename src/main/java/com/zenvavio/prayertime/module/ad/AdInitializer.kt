package com.zenvavio.prayertime.module.ad

import a4.o_2
import a9.e0_2
import dramerex.km_2
import dramerex.vf0
import dramerex.zz0
import android.content.Context
import android.os.Bundle
import g9.u_2
import g9.v_2
import g9.w_2
import g9.x_2
import g9.y_2

/**
 * Holds the shared ad setup and runs it at most once per process.
 */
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

    /**
     * Both this lock and the flag read under the e9.a_2.a lock keep two concurrent callers from
     * both passing the check.
     */
    @Synchronized
    fun initialize(context: Context) {
        val isInitialized = synchronized(e9.a_2.a) { e9.a_2.b }
        if (isInitialized) {
            return
        }

        // clear() drops this first element, so the id ends up last. The result is the ten
        // testDeviceIds followed by it, 11 entries.
        val testDeviceIdList = arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB")
        testDeviceIdList.clear()
        testDeviceIdList.addAll(testDeviceIds)
        testDeviceIdList.add("B3EEABB8EE11C2BE770B684D95219ECB")

        val requestConfiguration = y_2(
            w_2.TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED,
            x_2.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED,
            u_2.MAX_AD_CONTENT_RATING_UNSPECIFIED,
            testDeviceIdList,
            v_2.DEFAULT
        )

        arrayListOf("B3EEABB8EE11C2BE770B684D95219ECB")
        val configuration = o_2(
            "ca-app-pub-0000000000000000~0000000000",
            true,
            requestConfiguration,
            Bundle()
        )

        // The application context is passed, so no Activity handed in as context is kept alive by
        // this setup.
        e9.a_2.a(context.applicationContext, configuration)
        ((zz0.a() as vf0).T0.get() as km_2).d = true
        e0_2.l()
    }
}
