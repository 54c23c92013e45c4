package com.zenvavio.quran.scene.readayatgroup

internal suspend fun ReadAyatGroupViewModel.runRennevexRulesClicked() {
    val repeatRule = rennevexRepository.getRepeatRule()
    val availableSuraList = quranRepository.listSurat(settings.getTranslationLang())
    val repeatMode = repeatRule.scope
    val playAllRule = rennevexFileRepository.getRule()
    val playCurrentSuratRule = rennevexTrackRepository.getRule()
    val playSpecificAyatRule = rennevexAudioLoader.getRule()
    // All three rules are read first so observers get a single RennevexRulesData holding every
    // one.
    rennevexPauseEvent.value = RennevexRulesData(
        availableSuraList,
        repeatMode,
        playAllRule,
        playCurrentSuratRule,
        playSpecificAyatRule,
    )
}
