package com.zenvavio.quran.scene.smartgoto

internal suspend fun SmartGoToViewModel.searchDestinations(text: String) {
    // This signal goes out before the destinations, the page suggestions and the juz suggestions,
    // which follow in that order.
    searchEvents.j(Unit)

    val searchedReadableDestinations = searchRepository.search(text, searchJob)
    destinations.j(searchedReadableDestinations)

    // searchJob is passed to the search and then also emitted, but only when it is non-null.
    searchJob?.let { navigationEvents.j(it) }

    val pageSuggestionDestinations = searchRepository.findPage(text)
    pageSuggestions.j(pageSuggestionDestinations)

    val juzSuggestionDestinations = searchRepository.findJuz(text)
    message.j(juzSuggestionDestinations)
}
