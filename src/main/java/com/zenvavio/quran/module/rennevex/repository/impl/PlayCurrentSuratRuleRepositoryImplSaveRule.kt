package com.zenvavio.quran.module.rennevex.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.PlayCurrentSuratRule

/**
 * Writes all three fields in one edit, so they are applied together. It uses the same keys that
 * get reads, with surat_number mapped to suratNumber and the two repeat keys to repeatNumber and
 * ayatRepeatNumber.
 */
internal suspend fun PlayCurrentSuratRuleRepositoryImpl.save(playCurrentSuratRule: PlayCurrentSuratRule) {
	withContext(Dispatchers.IO) {
		preferences.edit()
				.putInt("surat_number", playCurrentSuratRule.suratNumber)
				.putInt("play_current_surat_rule_repeat_surat", playCurrentSuratRule.repeatNumber)
				.putInt("play_current_surat_rule_repeat_ayat", playCurrentSuratRule.ayatRepeatNumber)
				.apply()
	}
}
