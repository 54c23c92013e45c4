/*
 * Implements the settings repository over the app's default SharedPreferences, with key names
 * taken from string resources. Enums are stored by name and parsed back through each enum's lookup
 * function. Writes use apply(), which updates memory at once and persists in the background.
 */
package com.zenvavio.prayertime.module.prayerschedule.repository.impl

import android.content.Context
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.prayerschedule.repository.PrayerCalculationSettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PrayerCalculationSettingsRepositoryImpl @Inject constructor(
        @ApplicationContext private val context: Context,
) : PrayerCalculationSettingsRepository {

    private val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Resolved once at construction, unlike the Asr and correction keys below, which are looked up
     * on each call.
     */
    private val calculationMethodKey: String = context.getString(R.string.prayer_time_calculation_method_pref_key)
    private val frenchCalculationMethodKey: String = context.getString(R.string.french_calculation_method_pref_key)

    override suspend fun getCalculationMethod(): CalculationMethodEnum? {
        // Null when nothing is stored; otherwise the stored name goes through
        // getCalculationMethodEnum, whose result is returned as is.
        return sharedPreferences.getString(calculationMethodKey, null)?.let { CalculationMethodEnum.getCalculationMethodEnum(it) }
    }

    override suspend fun updateCalculationMethod(calculationMethod: CalculationMethodEnum) {
        sharedPreferences.edit().putString(calculationMethodKey, calculationMethod.name).apply()
    }

    override suspend fun getFrenchCalculationMethod(): CalculationMethodEnum? {
        return sharedPreferences.getString(frenchCalculationMethodKey, null)?.let { CalculationMethodEnum.getCalculationMethodEnum(it) }
    }

    override suspend fun updateFrenchCalculationMethod(calculationMethod: CalculationMethodEnum) {
        sharedPreferences.edit().putString(frenchCalculationMethodKey, calculationMethod.name).apply()
    }

    override suspend fun getAsrCalculation(): AsrCalculationEnum {
        val asrCalculationMethod = sharedPreferences.getString(context.getString(R.string.prayer_time_asr_calculation_pref_key), null)
        // AUTO is used only when the key is absent; a stored value that getAsrCalculationEnum
        // cannot match makes the !! throw.
        return asrCalculationMethod?.let { AsrCalculationEnum.getAsrCalculationEnum(it)!! } ?: AsrCalculationEnum.AUTO
    }

    override suspend fun getCorrections(): IntArray {
        // Order is Fajr, Dhuhr, Asr, Maghrib, Ishaa. Each stored string is parsed as an int, so
        // "-3" gives -3 and a missing key gives 0. A non-numeric value makes parseInt throw
        // NumberFormatException.
        val corrections = IntArray(5)
        corrections[0] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.fajr_manual_correction_pref_key), "0")!!)
        corrections[1] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.dhuhr_manual_correction_pref_key), "0")!!)
        corrections[2] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.asr_manual_correction_pref_key), "0")!!)
        corrections[3] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.maghrib_manual_correction_pref_key), "0")!!)
        corrections[4] = Integer.parseInt(sharedPreferences.getString(context.getString(R.string.ishaa_manual_correction_pref_key), "0")!!)
        return corrections
    }

}
