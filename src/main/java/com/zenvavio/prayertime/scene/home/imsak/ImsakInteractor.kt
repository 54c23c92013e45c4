package com.zenvavio.prayertime.scene.home.imsak

import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.ScheduleUpdateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class ImsakInteractor(val imsakPresenter: ImsakPresenter) {

    /**
     * By default EventBus delivers on the posting thread; updateImsak moves the work to IO anyway.
     */
    @Subscribe
    fun onUpdateSchedule(event: ScheduleUpdateEvent) {
        updateImsak()
    }

    fun updateImsak() {
        CoroutineScope(Dispatchers.IO).launch {
            // With no homeViewModel nothing is refreshed, not even the time or the hijri date.
            if (homeViewModel != null) {
                homeViewModel?.let { imsakPresenter.formatImsakTimeToGoTextView(it) }
                imsakPresenter.formatImsakTimeTextView()
                imsakPresenter.updateHijriDate()
            }
        }
    }

    var registered: Boolean = false
    var homeViewModel: HomeUiState? = null

}
