package com.zenvavio.quran.module.rennevex.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.PlayCurrentSuratRule

/**
 * Rebuilds the current surah rule from three stored ints, each defaulting to 1 when absent. The
 * surah-repeat value goes into repeatNumber and the ayah-repeat value into ayatRepeatNumber.
 */
internal suspend fun PlayCurrentSuratRuleRepositoryImpl.get(): PlayCurrentSuratRule = withContext(Dispatchers.IO) {
	val suraNumber = preferences.getInt("surat_number", 1)
	val repeatAyah = preferences.getInt("play_current_surat_rule_repeat_ayat", 1)
	val repeatSurat = preferences.getInt("play_current_surat_rule_repeat_surat", 1)

	PlayCurrentSuratRule().apply {
		suratNumber = suraNumber
		repeatNumber = repeatSurat
		ayatRepeatNumber = repeatAyah
	}
}
