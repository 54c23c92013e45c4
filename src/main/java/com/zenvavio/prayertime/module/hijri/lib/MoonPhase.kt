package com.zenvavio.prayertime.module.hijri.lib

import kotlin.math.cos
import kotlin.math.floor

/**
 * Moon phase from a julian day: the illuminated part of the disc in percent, positive while the
 * moon waxes (0 at new moon, 100 at full moon) and negative while it wanes (-100 just after full
 * moon, back to 0 at the next new moon).
 */
object MoonPhase {
    private const val SYNODIC_MONTH = 29.530588853
    private const val REFERENCE_NEW_MOON = 2451550.1

    @JvmStatic
    fun phase(julianDay: Double): Double {
        val cycles = (julianDay - REFERENCE_NEW_MOON) / SYNODIC_MONTH
        val age = cycles - floor(cycles)
        val illuminated = (1 - cos(2 * Math.PI * age)) / 2 * 100
        return if (age <= 0.5) illuminated else -illuminated
    }
}
