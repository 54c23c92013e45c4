/*
 * Pairs a nun saakinah or tanwin rule with its source and target index ranges.
 */
package com.zenvavio.quran.scene.readayatgroup

data class NunSaakinahOrTanwinMatch(
    val rule: TajwidTextColorizer.NunSaakinahOrTanwinRule,
    val sourceStart: Int,
    val sourceEnd: Int,
    val targetStart: Int,
    val targetEnd: Int,
)
