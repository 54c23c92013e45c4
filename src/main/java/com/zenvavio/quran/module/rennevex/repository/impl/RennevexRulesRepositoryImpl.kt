package com.zenvavio.quran.module.rennevex.repository.impl

import android.content.Context
import android.content.SharedPreferences
import app.quran.Ayat
import app.quran.AyatPosition
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import rules.RennevexRules

/**
 * The recitation repeat rules: the active repeat scope (getActiveRepeatScope/setActiveRepeatScope)
 * and the rule each scope keeps in its own repository.
 */
class RennevexRulesRepositoryImpl(
    context: Context,
    private val playAllRuleRepository: PlayAllRuleRepositoryImpl,
    private val playCurrentSuratRuleRepository: PlayCurrentSuratRuleRepositoryImpl,
    private val playSpecificAyatRuleRepository: PlaySpecificAyatRuleRepositoryImpl,
) {
    val preferences: SharedPreferences = context.getSharedPreferences("rennevex_rules", Context.MODE_PRIVATE)

    /**
     * The rules of the active scope. ALL runs from 1:1 to the end of the Quran once; SURAT runs
     * over the surat of [ayat] (or the saved surat when none is given); SPECIFIC over its range.
     */
    suspend fun getRennevexRules(ayat: Ayat? = null): RennevexRules {
        return when (val scope = getActiveRepeatScope()) {
            RennevexRepeatScope.ALL -> RennevexRules(
                scope, AyatPosition(1, 1), AyatPosition(114, 6), playAllRuleRepository.get().ayatRepeatNumber, 1
            )
            RennevexRepeatScope.SURAT -> {
                val rule = playCurrentSuratRuleRepository.get()
                val surat = ayat?.surat
                val suratNumber = surat?.number ?: rule.suratNumber
                RennevexRules(
                    scope, AyatPosition(suratNumber, 1), AyatPosition(suratNumber, surat?.ayatCount ?: 999),
                    rule.ayatRepeatNumber, rule.repeatNumber
                )
            }
            RennevexRepeatScope.SPECIFIC -> {
                val rule = playSpecificAyatRuleRepository.get()
                RennevexRules(
                    scope, AyatPosition(rule.fromSuratNumber, rule.fromAyatNumber),
                    AyatPosition(rule.toSuratNumber, rule.toAyatNumber), rule.ayatRepeatNumber, rule.repeatNumber
                )
            }
        }
    }
}
