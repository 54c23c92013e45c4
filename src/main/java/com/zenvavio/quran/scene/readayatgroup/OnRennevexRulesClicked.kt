package com.zenvavio.quran.scene.readayatgroup

/**
 * Reads every rule source and the surat list, then posts them together as one RennevexRulesData
 * event.
 */
suspend fun ReadAyatGroupViewModel.onRennevexRulesClicked() {
    val rennevexRule = rennevexRulesRepository.getRule()
    val repeatScope = rennevexRule.repeatScope
    val listSuratPages = suratRepository.listSurat(ayatGroupSettings.translationLang)
    val playAllRule = playAllRuleRepository.getRule()
    val playCurrentSuratRule = playCurrentSuratRuleRepository.getRule()
    val playSpecificAyatRule = playSpecificAyatRuleRepository.getRule()
    val rennevexRuleData = RennevexRulesData(
        listSuratPages,
        repeatScope,
        playAllRule,
        playCurrentSuratRule,
        playSpecificAyatRule
    )
    rennevexRulesEvent.value = rennevexRuleData
}
