/*
 * Decides whether to show the Quran promo from the OS version, the device language and a flag in
 * the default shared preferences, and clears that flag on dismissal. Both calls run on
 * Dispatchers.IO, and once hidePromo has stored false, every later shouldShowPromo returns false.
 */
package com.zenvavio.prayertime.module.quranpromo.service.impls

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.module.quranpromo.service.QuranPromoService
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class QuranPromoServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : QuranPromoService
{
    companion object
    {
        const val SHOULD_SHOW_QURAN_PROMO_KEY = "should_show_quran_promo"
    }

    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        context
    )

    override suspend fun shouldShowPromo(): Boolean = withContext(Dispatchers.IO) {

        // Only devices with SDK_INT above 24 and a default language code of "en" or "in" qualify;
        // any other device gets false without reading preferences.
        return@withContext if (Build.VERSION.SDK_INT > 24 &&
            listOf(
                "en", "in"
            ).contains(
                Locale.getDefault().language
            )
        ) {
            // A missing key defaults to true, so the promo shows until hidePromo runs.
            sharedPreferences.getBoolean(
                SHOULD_SHOW_QURAN_PROMO_KEY, true
            )
        } else false
    }

    override suspend fun hidePromo() = withContext(Dispatchers.IO) {
        sharedPreferences.edit()
            .putBoolean(
                SHOULD_SHOW_QURAN_PROMO_KEY, false
            )
            .apply()
    }
}
