package com.zenvavio.quran.scene.smartgoto

import search.JuzSearch

/**
 * The juz is looked up by number, and the expectResult flag decides which stream receives it.
 */
internal suspend fun SmartGoToViewModel.onJuzGoToClicked(juzGoTo: JuzSearch) {
    val juz = otherRepository.getJuz(juzGoTo.number)

    if (expectResult) {
        juzEvents.value = juz
    } else {
        openJuzEvents.value = juz
    }
}
