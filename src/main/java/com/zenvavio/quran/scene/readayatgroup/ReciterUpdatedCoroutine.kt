package com.zenvavio.quran.scene.readayatgroup

import event.ReciterChangedEvent
import fn.d_2

internal suspend fun ReadAyatGroupViewModel.runReciterUpdated() {
    val selectedReciter = rennevexService.getCurrentReciter()
    // Only a different reciter updates the value and posts ReciterChangedEvent; the same reciter
    // does nothing.
    if (ayatScrollRequest.value != selectedReciter) {
        ayatScrollRequest.value = selectedReciter
        // Notify subscribers on the event bus that the reciter changed
        d_2.b().e(ReciterChangedEvent())
    }
}
