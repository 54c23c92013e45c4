/*
 * Declares suspend accessors for stored calculation settings: a main and a separate French
 * calculation method, each readable and writable, plus a read-only Asr setting and per-prayer
 * manual corrections.
 */
package com.zenvavio.prayertime.module.prayerschedule.repository

import com.zenvavio.prayertime.model.AsrCalculationEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum

interface PrayerCalculationSettingsRepository {

    suspend fun getCalculationMethod(): CalculationMethodEnum?

    suspend fun updateCalculationMethod(calculationMethod: CalculationMethodEnum)

    suspend fun getFrenchCalculationMethod(): CalculationMethodEnum?

    suspend fun updateFrenchCalculationMethod(calculationMethod: CalculationMethodEnum)

    suspend fun getAsrCalculation(): AsrCalculationEnum

    suspend fun getCorrections(): IntArray

}
