/*
 * Runs one search for the view model. A blank query clears the results without touching the
 * repository. Otherwise the repository is searched using the preferred translation and Arabic
 * font.
 */
package com.zenvavio.quran.scene.search

import com.zenvavio.quran.kotlin.domain.TransliterationType
import kotlinx.coroutines.delay
import sn.LoggerHolder

internal suspend fun SearchViewModel.runSearch(query: String) {
    // Whitespace only, such as "  ", counts as blank.
    if (query.trim().isEmpty()) {
        resultsLiveData.j(emptyList())
        errorLiveData.j(false)
    } else {
        val language = preferences.getSelectedTranslation()
        val arabicType = preferences.getSelectedArabicFont()

        LoggerHolder.logger.debug()
        val ayats = repository.search(
            query,
            arabicType,
            language,
            TransliterationType.KEMENAG
        )
        LoggerHolder.logger.debug()

        delay(50L)
        // Stored before the results are handed on, so the observer builds its items with the query
        // that produced them.
        this@runSearch.query = query
        resultsLiveData.j(ayats)
        loadingLiveData.j(ayats.size)
        errorLiveData.j(true)
    }
}
