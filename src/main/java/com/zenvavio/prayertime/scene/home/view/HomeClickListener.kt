/*
 * Handles clicks on home-screen controls, choosing its behavior from an action code fixed at
 * construction; each branch calls into the activity's HomeInteractor. Action 0 switches the header
 * between the next prayer, shown with a countdown, and the current prayer, shown with the time
 * since it began. Action 3 opens the Qibla screen with a scale-up animation from the tapped view,
 * and action 7 opens the system location settings. The other codes go to the Hijri calendar, the
 * Quran page, a location refresh, the location picker or manual location entry.
 */
package com.zenvavio.prayertime.scene.home.view

import android.app.ActivityOptions
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.zenvavio.prayertime.activity.QiblaActivity
import com.zenvavio.prayertime.scene.home.HomeInteractor
import com.zenvavio.prayertime.scene.home.HomeNavigatorImpl
import com.zenvavio.prayertime.scene.home.HomePresenter
import com.zenvavio.prayertime.scene.home.HomeViewModel
import org.joda.time.DateTime
import org.joda.time.Duration

class HomeClickListener(
    val activity: HomeActivity,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val interactor = activity.interactor as HomeInteractor
                val now2 = DateTime()
                val s = interactor.state
                // On the first tap the header type is still unset. It starts as CURRENT_PRAYER
                // inside the reminder window and NEXT_PRAYER outside it. Without a schedule detail
                // the tap does nothing.
                if (s.headerType == null) {
                    val sd = s.scheduleDetail ?: return
                    if (interactor.isWithinReminderWindow(sd, s.nextPrayer, now2)) {
                        s.headerType = HomeViewModel.HeaderType.CURRENT_PRAYER
                    } else {
                        s.headerType = HomeViewModel.HeaderType.NEXT_PRAYER
                    }
                }
                val s2 = interactor.state
                val sd = s2.scheduleDetail
                val next2 = s2.nextPrayer
                // Both cards must already exist; the !! throws NullPointerException otherwise.
                s2.currentPrayerCard!!
                s2.nextPrayerCard!!
                // The moon phase is computed once and passed to whichever header is shown.
                val moonPhase = interactor.computeMoonPhase(sd, next2)
                val s3 = interactor.state
                // Because this switch runs right after the header type is first set, a first tap
                // inside the reminder window sets CURRENT_PRAYER and then immediately shows the
                // next prayer.
                if (s3.headerType == HomeViewModel.HeaderType.CURRENT_PRAYER) {
                    s3.headerType = HomeViewModel.HeaderType.NEXT_PRAYER
                    val next3 = s3.nextPrayer
                    if (next3 != null) {
                        (interactor.presenter as HomePresenter).showNextPrayer(next3, moonPhase)
                        interactor.showCountdown(next3)
                    }
                } else if (s3.headerType == HomeViewModel.HeaderType.NEXT_PRAYER) {
                    // With no schedule detail the header stays NEXT_PRAYER and nothing is redrawn.
                    val sd3 = s3.scheduleDetail
                    if (sd3 != null) {
                        s3.headerType = HomeViewModel.HeaderType.CURRENT_PRAYER
                        (interactor.presenter as HomePresenter).showCurrentPrayer(sd3, moonPhase)
                        interactor.nextPrayerTime = null
                        // Time elapsed from the current prayer's start to now; e.g. 12:05 to 13:35
                        // gives a period of 1 hour 30 minutes.
                        val timeSince = Duration(sd3.time, now2)
                        (interactor.presenter as HomePresenter).showTimeSinceLastPrayer(timeSince.toPeriod())
                    }
                }
            }
            1 -> {
                (activity.interactor as HomeInteractor).goToHijriCalendar()
            }
            2 -> {
                (activity.interactor as HomeInteractor).refreshLocation()
            }
            3 -> {
                val i3 = activity.interactor as HomeInteractor
                v!!
                val ctx = (i3.navigator as HomeNavigatorImpl).activity
                val intent = Intent(ctx, QiblaActivity::class.java)
                // The view's on-screen position and size go along as extras, and the scale-up
                // animation starts from the view's own full bounds.
                val loc = IntArray(2)
                v.getLocationOnScreen(loc)
                intent.putExtra("anim_start_x", loc[0])
                intent.putExtra("anim_start_y", loc[1])
                intent.putExtra("anim_start_w", v.width)
                intent.putExtra("anim_start_h", v.height)
                val options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.width, v.height)
                ctx.startActivity(intent, options.toBundle())
            }
            4 -> {
                (activity.interactor as HomeInteractor).showLocationPicker()
            }
            5 -> {
                val i3 = activity.interactor as HomeInteractor
                i3.goToHijriCalendarFrom(v!!)
            }
            6 -> {
                val i3 = activity.interactor as HomeInteractor
                i3.goToQuranPageFrom(v!!)
            }
            7 -> {
                val ctx = ((activity.interactor as HomeInteractor).navigator as HomeNavigatorImpl).activity
                ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            // Same as action 2.
            8 -> {
                (activity.interactor as HomeInteractor).refreshLocation()
            }
            else -> {
                (activity.interactor as HomeInteractor).openManualLocation()
            }
        }
    }
}
