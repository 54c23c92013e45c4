package com.zenvavio.quran.scene.readayatgroup

import org.greenrobot.eventbus.EventBus
import readevent.ReciterChangedEvent

suspend fun ReadAyatGroupViewModel.onReciterUpdated() {
    val newSelectedReciter = rennevexReciterService.getReciter()
    // Only a real change is stored and broadcast, so repeated updates post nothing.
    if (selectedReciter.value != newSelectedReciter) {
        selectedReciter.value = newSelectedReciter
        EventBus.getDefault().post(ReciterChangedEvent())
    }
}
