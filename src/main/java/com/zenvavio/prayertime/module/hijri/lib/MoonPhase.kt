package com.zenvavio.prayertime.module.hijri.lib

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor

/**
 * Lit fraction of the moon, in percent, for a Julian date: positive while waxing, negative while
 * waning (for example 1.0 is a thin crescent after the new moon and -99.0 just past full).
 */
object MoonPhase {
    private const val SYNODIC_MONTH = 29.530588853
    private const val KNOWN_NEW_MOON_JD = 2451550.1

    @JvmStatic
    fun phase(julianDay: Double): Double {
        val cycles = (julianDay - KNOWN_NEW_MOON_JD) / SYNODIC_MONTH
        val age = cycles - floor(cycles)
        val illumination = (1 - cos(2 * PI * age)) / 2 * 100
        return if (age < 0.5) illumination else -illumination
    }
}
