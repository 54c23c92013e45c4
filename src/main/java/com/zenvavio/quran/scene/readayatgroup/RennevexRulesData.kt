/*
 * Immutable bundle of the surat list, a repeat scope, and one rule each for playing all, the
 * current surat or specific ayat.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import app.quran.Surat
import rules.PlayAllRule
import rules.PlayCurrentSuratRule
import rules.PlaySpecificAyatRule

data class RennevexRulesData(
    val suratList: List<Surat>,
    val repeatScope: RennevexRepeatScope,
    val playAllRule: PlayAllRule,
    val playCurrentSuratRule: PlayCurrentSuratRule,
    val playSpecificAyatRule: PlaySpecificAyatRule
)
