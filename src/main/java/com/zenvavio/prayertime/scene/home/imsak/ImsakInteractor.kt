/*
 * Computes today's imsak time and its countdown and hands the results to ImsakPresenter. A refresh
 * comes from start(), from a ScheduleUpdateEvent once the owner has registered this object on the
 * EventBus, or from a direct call. Each refresh runs in a new IO coroutine that reads the schedule
 * from homeViewModel; if homeViewModel or today's imsak is missing, nothing is presented. Callers
 * keep the registered flag so that EventBus register and unregister calls stay paired.
 */
package com.zenvavio.prayertime.scene.home.imsak

import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.ScheduleUpdateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.event.HideImsakCardEvent
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime
import org.joda.time.Duration
import org.greenrobot.eventbus.Subscribe

class ImsakInteractor(val imsakPresenter: ImsakPresenter) : ImsakContract.Interactor {

    @Subscribe
    fun onUpdateSchedule(event: ScheduleUpdateEvent) {
        updateImsak()
    }

    fun updateImsak() {
        CoroutineScope(Dispatchers.IO).launch {
            if (homeViewModel != null) {
                // Today's imsak from the home schedule: its time, then the time left or "has
                // arrived".
                val imsakTime = homeViewModel?.prayerSchedule?.todaySchedule?.imsakTime ?: return@launch
                imsakPresenter.presentImsakTime(imsakTime.time.toLocalDateTime())
                val now = DateTime()
                // For example, with imsak at 04:30 and the time now 03:10, an 80-minute Duration
                // is presented. At 04:30 or later, the card is told that imsak has arrived.
                if (imsakTime.time.isAfter(now)) {
                    imsakPresenter.presentImsakTimeRemaining(Duration(now, imsakTime.time))
                } else {
                    imsakPresenter.presentImsakHasArrived()
                }
            }
        }
    }

    override fun start() {
        updateImsak()
    }

    override fun stop() {
        EventBus.getDefault().unregister(this)
        registered = false
    }

    // The card's "hide" option: the imsak card setting goes off and the feed is rebuilt.
    override fun hideImsakCard() {
        val context = imsakPresenter.context
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(context.getString(R.string.prayer_time_ui_imsak_layout_pref_key), false).apply()
        EventBus.getDefault().post(HideImsakCardEvent())
    }

    var registered: Boolean = false
    var homeViewModel: HomeUiState? = null

}
