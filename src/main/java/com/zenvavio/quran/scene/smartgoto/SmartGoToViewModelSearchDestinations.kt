package com.zenvavio.quran.scene.smartgoto

internal suspend fun SmartGoToViewModel.searchDestinations(text: String) {
    // This signal goes out before the destinations, the page suggestions and the juz suggestions,
    // which follow in that order.
    searchEvents.value = Unit

    val searchedReadableDestinations = module.search(text, startSurat)
    destinations.value = searchedReadableDestinations

    // startSurat is passed to the search and then also emitted, but only when it is non-null.
    startSurat?.let { navigationEvents.value = it }

    val pageSuggestionDestinations = module.findPage(text)
    pageSuggestions.value = pageSuggestionDestinations

    val juzSuggestionDestinations = module.findJuz(text)
    juzSuggestions.value = juzSuggestionDestinations
}
