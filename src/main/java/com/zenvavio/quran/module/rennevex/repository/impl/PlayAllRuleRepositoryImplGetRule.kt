package com.zenvavio.quran.module.rennevex.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.PlayAllRule

/**
 * Reads the saved ayat repeat count on the IO dispatcher, using 1 when the key is absent, and
 * returns a fresh PlayAllRule.
 */
internal suspend fun PlayAllRuleRepositoryImpl.get(): PlayAllRule = withContext(Dispatchers.IO) {
	val repeatNumber = preferences.getInt("play_all_rule_repeat", 1)

	PlayAllRule().apply {
		ayatRepeatNumber = repeatNumber
	}
}
