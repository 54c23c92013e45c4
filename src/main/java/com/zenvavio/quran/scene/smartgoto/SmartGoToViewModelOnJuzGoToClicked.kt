package com.zenvavio.quran.scene.smartgoto

import destination.JuzGoTo

/**
 * The juz is looked up by number, and the searching flag decides which stream receives it.
 */
internal suspend fun SmartGoToViewModel.onJuzGoToClicked(juzGoTo: JuzGoTo) {
    val juz = dispatcher.getJuz(juzGoTo.number)

    if (searching) {
        juzEvents.j(juz)
    } else {
        openJuzEvents.j(juz)
    }
}
