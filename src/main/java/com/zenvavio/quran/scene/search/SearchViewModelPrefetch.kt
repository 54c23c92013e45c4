/*
 * Loads into the repository the translations for the translation selected in preferences.
 */
package com.zenvavio.quran.scene.search

internal suspend fun SearchViewModel.prefetchTranslation() {
    val language = preferences.getSelectedTranslation()

    repository.fetchTranslations(language)
}
