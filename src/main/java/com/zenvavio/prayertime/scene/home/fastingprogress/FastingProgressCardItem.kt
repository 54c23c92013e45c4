/*
 * Shows the day's fast from Fajr to Maghrib as a list card: the iftar time, the percentage
 * elapsed, a progress bar and an hh:mm:ss countdown, all read from the shared HomeUiState. bind
 * registers the item on the default EventBus, keeps the binding and draws once. Schedule events
 * then redraw the card on the activity's UI thread. unbind, or finding the activity gone or
 * destroyed, takes the item off the bus. The overflow menu only posts a hide event for some other
 * subscriber to act on.
 */
package com.zenvavio.prayertime.scene.home.fastingprogress

import android.content.Context
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemFastingProgressBinding
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.ScheduleUpdateEvent
import com.zenvavio.prayertime.util.PrayerTimeUtil
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import timber.log.Timber
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale

class FastingProgressCardItem @AssistedInject constructor(
    private val homeDataStore: HomeUiState,
    @Assisted activity: AppCompatActivity,
) : BindableItem<ItemFastingProgressBinding>() {

    private lateinit var viewBinding: ItemFastingProgressBinding
    /**
     * Held weakly so the card's bus registration does not keep the activity reachable;
     * activityOrUnregister reads it before each event-driven redraw.
     */
    private val activityReference = WeakReference(activity)
    /**
     * Takes the default locale at construction and formats the whole-number percentage.
     */
    private val numberFormat = NumberFormat.getInstance()
    /**
     * Prints hours, minutes and seconds with at least two digits each, zero fields included, so 7
     * h 5 min 9 s shows as 07:05:09.
     */
    private var periodFormat: PeriodFormatter = PeriodFormatterBuilder()
        .printZeroAlways()
        .minimumPrintedDigits(2)
        .appendHours()
        .appendSeparator(":")
        .printZeroAlways()
        .minimumPrintedDigits(2)
        .appendMinutes()
        .appendSeparator(":")
        .printZeroAlways()
        .minimumPrintedDigits(2)
        .appendSeconds()
        .toFormatter()


    override fun bind(viewBinding: ItemFastingProgressBinding, position: Int) {
        // Reapplied on every bind so the countdown follows the current default locale.
        periodFormat = periodFormat.withLocale(Locale.getDefault())
        // Events reach this item only between bind and unbind, which unregisters it, or until its
        // activity is destroyed. A rebind without unbind does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Stored before updateCard, which writes into it; later redraws from events reuse this
        // same binding.
        this.viewBinding = viewBinding
        updateCard()

        viewBinding.moreImageView.setOnClickListener {
            val context = activityReference.get()!! as Context
            val popupMenu = PopupMenu(context, it)
            val inflater: MenuInflater = popupMenu.menuInflater
            inflater.inflate(R.menu.menu_hide_option, popupMenu.menu)
            // Choosing any entry posts the hide event; the item does not remove the card itself.
            popupMenu.setOnMenuItemClickListener { _ ->
                EventBus.getDefault().post(HideFastingProgressCardEvent())
                true
            }
            popupMenu.show()
        }
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemFastingProgressBinding>) {
        super.unbind(viewHolder)
        EventBus.getDefault().unregister(this)
    }

    /**
     * The activity, or null once it is gone or destroyed; the item then leaves the event bus, as a
     * destroyed screen never unbinds it.
     */
    private fun activityOrUnregister(): AppCompatActivity? {
        val activity = activityReference.get()
        if (activity == null || activity.isDestroyed) {
            EventBus.getDefault().unregister(this)
            return null
        }
        return activity
    }

    @Subscribe
    fun onUpdateSecond(event: ScheduleUpdateEvent) {
        // Events are delivered on the posting thread, so the view work is moved to the UI thread.
        // When the activity is gone, nothing is drawn and the item leaves the bus.
        activityOrUnregister()?.runOnUiThread {
            updateCard()
        }

        Timber.d("onUpdateSchedule from fastingcard")
    }

    @Subscribe
    fun onUpdateSchedule(event: ScheduleUpdateEvent) {
        activityOrUnregister()?.runOnUiThread {
            updateCard()
        }

        Timber.d("onUpdateSchedule from fastingcard")
    }

    private fun updateCard() {
        val fajrTime = homeDataStore.prayerSchedule?.todaySchedule?.getPrayerTime(PrayerKindEnum.FAJR)
        val maghribTime = homeDataStore.prayerSchedule?.todaySchedule?.getPrayerTime(PrayerKindEnum.MAGHRIB)

        // Without a schedule, or without Fajr or Maghrib, the card keeps whatever it last showed.
        if (fajrTime == null || maghribTime == null) {
            return
        }

        viewBinding.iftarTimeTextView.text = PrayerTimeUtil.getLocaleFormattedTime(activityReference.get()!! as Context, maghribTime.time)

        // The total fast length is in whole minutes; Fajr 05:00 and Maghrib 19:00 give 840.
        val totalDuration = Duration(fajrTime.time, maghribTime.time)
        val totalDurationMinutes = totalDuration.toPeriod(PeriodType.minutes()).minutes

        // Time left until iftar is only counted while the fasting day is running (next prayer between sunrise and maghrib)
        val nextPrayerTime = homeDataStore.nextPrayer?.prayerTime
        // For any other next prayer, or none, the remaining time is zero, so the countdown reads
        // 00:00:00 and progress is (total - 1) / total * 100, just under 100.
        val duration = when(nextPrayerTime?.prayerKind) {
            PrayerKindEnum.SUNRISE -> Duration(DateTime.now(), maghribTime.time)
            PrayerKindEnum.DHUHR -> Duration(DateTime.now(), maghribTime.time)
            PrayerKindEnum.ASR -> Duration(DateTime.now(), maghribTime.time)
            PrayerKindEnum.MAGHRIB -> Duration(DateTime.now(), maghribTime.time)
            else -> Duration(0L)
        }

        // One minute is added so the partial minute still running counts as remaining. With a
        // total of 840 and now 12:00 (next prayer Asr), the duration is 420 minutes, remaining is
        // 421 and progress is (840 - 421) / 840 * 100 ≈ 49.9.
        val remainingDurationMinutes = duration.standardMinutes + 1
        val progress = (totalDurationMinutes - remainingDurationMinutes).toDouble() / totalDurationMinutes * 100

        viewBinding.fastingProgressBar.setProgressPercentage(progress, true)
        // Duration.toPeriod keeps only the hours, minutes, seconds and millis fields, so the text
        // is the remaining time as hh:mm:ss.
        val remainingPeriod = duration.toPeriod()
        viewBinding.fastingRemainingTextView.text = periodFormat.print(remainingPeriod)

        // toInt truncates, so 49.9 shows as 49; if the activity is gone, the text is set to null.
        viewBinding.percentageTextView.text = activityReference.get()?.getString(R.string.percentage, numberFormat.format(progress.toInt()).toString())
    }

    override fun getLayout() = R.layout.item_fasting_progress

    override fun initializeViewBinding(view: View): ItemFastingProgressBinding {
         return ItemFastingProgressBinding.bind(view)
    }

    /**
     * Lets callers pass the activity at creation while HomeUiState comes from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(activity: AppCompatActivity): FastingProgressCardItem
    }
}
