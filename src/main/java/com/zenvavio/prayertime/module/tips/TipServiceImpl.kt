/*
 * Decides whether the battery or app-manager tip should be shown, picks the guide text that
 * matches the device maker, and records when the tip is dismissed. The dismissed flag lives in
 * TipRepository. shouldShowAppManagerTip reads it, and setTipCardDismissed writes it. Guide texts
 * come from raw resources read whole into a string.
 */
package com.zenvavio.prayertime.module.tips

import android.content.Context
import android.os.Build
import com.zenvavio.prayertime.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class TipServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val tipRepository: TipRepository
) : TipService {
    /**
     * Returns true only when all three checks pass: the tip has not been dismissed, the API level
     * is at least N (24), and the default locale's language is in the list. For example, French on
     * API 30 with the tip not dismissed gives true, while German gives false.
     */
    override fun shouldShowAppManagerTip(): Boolean {
        // Define list of supported languages (ISO 639-1 codes)
        val supportedLanguages = listOf("en", "in", "tr", "fr", "ms")

        val language = Locale.getDefault().language
        val suppporteLanguage = supportedLanguages.contains(language)

        val devicesManufactureWithRestrictiveAppManagement = listOf("asus", "oppo", "xiaomi", "vivo")

        val deviceManufacture = Build.MANUFACTURER.lowercase()

        val deviceIsRestrictive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

        val tipIsDismissed = tipRepository.isAppManagerTipDismissed()
        // The manufacturer plays no part here. Only dismissal, API level and language decide the
        // result.
        return !tipIsDismissed && deviceIsRestrictive && suppporteLanguage
    }

    /**
     * The manufacturer is lowercased first so that "Xiaomi" matches "xiaomi". Makers with no
     * entry, such as "google", fall through to the default guide.
     */
    override fun fetchTipTextBasedOnDevice(): String {
        val manufacturer = Build.MANUFACTURER.lowercase()
        Timber.d("Device manufacturer is $manufacturer")

        // Match manufacturer to the appropriate guide
        return when (manufacturer) {
            "samsung" -> readFromRawResource(R.raw.samsung_battery_guide)
            "xiaomi" -> readFromRawResource(R.raw.xiaomi_battery_guide)
            "oppo" -> readFromRawResource(R.raw.oppo_battery_guide)
            "asus" -> readFromRawResource(R.raw.asus_battery_guide)
            "vivo" -> readFromRawResource(R.raw.vivo_battery_guide)
            "realme" -> readFromRawResource(R.raw.realme_battery_guide)
            else -> {
                // For devices without a specific guide, use the default
                context.resources.openRawResource(R.raw.default_battery_guide)
                    .bufferedReader().use { it.readText() }
            }
        }
    }


    /**
     * use closes the reader, and so the resource stream, even if readText throws.
     */
    private fun readFromRawResource(resourceId: Int): String {
        return context.resources.openRawResource(resourceId)
            .bufferedReader().use { it.readText() }
    }

    private fun readMIVersion() {
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val getMethod = systemProperties.getMethod("get", String::class.java)

            val miuiVersionCode = getMethod.invoke(systemProperties, "ro.miui.ui.version.code") as String
            val miuiVersionName = getMethod.invoke(systemProperties, "ro.miui.ui.version.name") as String

            Timber.d("MIUI Version Code: $miuiVersionCode")
            Timber.d("MIUI Version Name: $miuiVersionName")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After this call, shouldShowAppManagerTip returns false for as long as the repository keeps
     * the flag.
     */
    override fun setTipCardDismissed() {
        tipRepository.setAppManagerTipDissmissed()
    }
}
