package com.zenvavio.quran.module.rennevex.repository.impl

import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the stored code on the IO dispatcher and returns the first RennevexRepeatScope entry
 * whose code matches. A stored string that matches no entry's code yields ALL.
 */
internal suspend fun RennevexRulesRepositoryImpl.getActiveRepeatScope(): RennevexRepeatScope = withContext(Dispatchers.IO) {
	val code = preferences.getString("REPEAT_SCOPE", "") ?: ""
	enumValues<RennevexRepeatScope>().find { it.code == code }
			?: RennevexRepeatScope.ALL
}
