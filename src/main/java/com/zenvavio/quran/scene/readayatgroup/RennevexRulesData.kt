package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import model.Surat
import rule.PlayAllRule
import rule.PlayCurrentSuratRule
import rule.PlaySpecificAyatRule

/**
 * All three rules are kept together, while repeatScope decides which one is used when saving.
 */
data class RennevexRulesData(
    val suratList: List<Surat>,
    val repeatScope: RennevexRepeatScope,
    val playAllRule: PlayAllRule,
    val playCurrentSuratRule: PlayCurrentSuratRule,
    val playSpecificAyatRule: PlaySpecificAyatRule
)
