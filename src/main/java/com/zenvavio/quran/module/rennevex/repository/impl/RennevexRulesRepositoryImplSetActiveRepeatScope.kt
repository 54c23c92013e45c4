package com.zenvavio.quran.module.rennevex.repository.impl

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores only the scope's code string, not its name, so getActiveRepeatScope can match it back
 * against each entry's code.
 */
internal suspend fun RennevexRulesRepositoryImpl.setActiveRepeatScope(repeatScope: RennevexRepeatScope) {
	withContext(Dispatchers.IO) {
		preferences.edit().putString("REPEAT_SCOPE", repeatScope.code).apply()
	}
}
