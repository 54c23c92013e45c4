/*
 * Fetches the current reciter, and only when it differs from the held value stores it and posts a
 * ReciterUpdatedEvent on the default EventBus.
 */
package com.zenvavio.quran.scene.readayatgroup

import com.zenvavio.quran.module.rennevex.event.ReciterUpdatedEvent
import org.greenrobot.eventbus.EventBus

suspend fun ReadAyatGroupViewModel.onReciterUpdated() {
    val newSelectedReciter = rennevexService.getCurrentReciter()
    if (reciter.value != newSelectedReciter) {
        reciter.value = newSelectedReciter
        EventBus.getDefault().post(ReciterUpdatedEvent())
    }
}
