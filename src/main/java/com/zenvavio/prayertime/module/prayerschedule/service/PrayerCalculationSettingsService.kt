/*
 * Declares settings lookups keyed by country code: the effective calculation method is never null,
 * the per-country default may be null, and Asr is also resolved per country.
 */
package com.zenvavio.prayertime.module.prayerschedule.service

import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum

interface PrayerCalculationSettingsService {

    suspend fun getCalculationMethod(countryCode: String): CalculationMethodEnum

    suspend fun getDefaultCalculationMethod(countryCode: String): CalculationMethodEnum?

    suspend fun getAsrCalculation(countryCode: String): AsrCalculationEnum

    suspend fun updateFrenchCalculationMethod(calculationMethod: CalculationMethodEnum)

}
