/*
 * Reads and writes the specific-ayat repeat rule in the repository's preferences, both on the IO
 * dispatcher; get and save must keep the same six keys.
 */
package com.zenvavio.quran.module.rennevex.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.PlaySpecificAyatRule

/**
 * Each key falls back on its own default, so a rule with some keys missing mixes saved values with
 * defaults.
 */
internal suspend fun PlaySpecificAyatRuleRepositoryImpl.get(): PlaySpecificAyatRule = withContext(Dispatchers.IO) {
	// Nothing saved means Al-Fatihah, 1:1 to 1:7, played once.
	PlaySpecificAyatRule(
		preferences.getInt("from_surat_number", 1),
		preferences.getInt("from_ayat_number", 1),
		preferences.getInt("to_surat_number", 1),
		preferences.getInt("to_ayat_number", 7),
		preferences.getInt("play_specific_ayat_rule_repeat", 1),
		preferences.getInt("play_specific_ayat_rule_repeat_ayat", 1),
	)
}

internal suspend fun PlaySpecificAyatRuleRepositoryImpl.save(rule: PlaySpecificAyatRule) {
	withContext(Dispatchers.IO) {
		// All six values go into one editor; apply updates memory at once and writes to disk
		// later, so a get right after save sees the new rule.
		preferences.edit()
				.putInt("from_surat_number", rule.fromSuratNumber)
				.putInt("from_ayat_number", rule.fromAyatNumber)
				.putInt("to_surat_number", rule.toSuratNumber)
				.putInt("to_ayat_number", rule.toAyatNumber)
				.putInt("play_specific_ayat_rule_repeat", rule.repeatNumber)
				.putInt("play_specific_ayat_rule_repeat_ayat", rule.ayatRepeatNumber)
				.apply()
	}
}
