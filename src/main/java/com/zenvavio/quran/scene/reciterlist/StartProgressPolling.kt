package com.zenvavio.quran.scene.reciterlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal fun ReciterDetailViewModel.startProgressPolling() {
    viewModelScope.launch {
        // Poll download state to update UI while downloads are in progress.
        while (isActive) {
            refreshSuratDownloads()
            // Refreshes every 500 ms until the coroutine is cancelled, such as when viewModelScope
            // ends.
            delay(500)
        }
    }
}
