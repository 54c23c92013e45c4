package com.zenvavio.quran.module.rennevex.repository.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rules.PlayAllRule

/**
 * Stores the rule's ayat repeat count under the same key that get reads, on the IO dispatcher,
 * using a single apply.
 */
internal suspend fun PlayAllRuleRepositoryImpl.save(playAllRule: PlayAllRule) {
	withContext(Dispatchers.IO) {
		preferences.edit()
				.putInt("play_all_rule_repeat", playAllRule.ayatRepeatNumber)
				.apply()
	}
}
