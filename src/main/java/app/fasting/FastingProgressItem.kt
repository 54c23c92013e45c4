/*
 * Shows how far today's fast has come, using the Fajr and Maghrib times from the schedule held in
 * the HomeUiState. It draws a rounded progress bar with a percentage, the time left as hh:mm:ss,
 * and the iftar time. bind stores the binding, calls d_2.b().j(this) once per registration and
 * draws the first state. onUpdateSchedule, onUpdateSecond and the more button then redraw through
 * refreshProgress. isRegistered pairs that j call with the m call made on recycling or once the
 * activity is gone, so the item is not registered twice. The activity is held weakly so the item
 * does not keep it alive.
 */
package app.fasting

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import bindings.FastingProgressBinding
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.prayerschedule.entity.PrayerKindEnum
import com.zenvavio.prayertime.scene.home.HomeUiState
import com.zenvavio.prayertime.scene.home.ScheduleSecondEvent
import com.zenvavio.prayertime.scene.home.ScheduleUpdateEvent
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import gn.d_2
import gn.j_2
import items.BindingItem
import items.BindingViewHolder
import logging.LoggerHolder
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormatterBuilder
import app.util2.g_2
import prayertime.util.PrayerTimeHelper
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Locale

class FastingProgressItem(
    private val homeDataStore: HomeUiState,
    activity: Activity,
) : BindingItem<FastingProgressBinding>() {

    /**
     * Set by bind and read by refreshProgress, so refreshProgress must not run before the first
     * bind.
     */
    private lateinit var binding: FastingProgressBinding
    private val activityRef = WeakReference(activity)
    private val numberFormat = NumberFormat.getInstance()
    private var isRegistered = false
    /**
     * Prints hours, minutes and seconds, each padded to two digits with zeros kept, so 3 h 5 min 9
     * s reads 03:05:09.
     */
    private var durationFormatter = PeriodFormatterBuilder()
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

    override fun getLayoutId(): Int {
        return R.layout.item_fasting_progress
    }

    override fun onViewRecycled(viewHolder: BindingViewHolder<FastingProgressBinding>) {
        super.onViewRecycled(viewHolder)

        // Recycling undoes the registration and clears the flag, so the next bind registers again.
        d_2.b().m(this)
        isRegistered = false
    }

    /**
     * Returns the activity only while it is still alive; otherwise it undoes the registration and
     * resets the flag so that a later bind registers afresh.
     */
    private fun activityOrUnregister(): Activity? {
        val activity = activityRef.get()
        if (activity == null || activity.isDestroyed) {
            d_2.b().m(this)
            isRegistered = false
            return null
        }
        return activity
    }

    override fun bind(viewBinding: FastingProgressBinding, position: Int) {
        // Reapplied on every bind so the formatter follows the device's current default locale.
        durationFormatter = durationFormatter.withLocale(Locale.getDefault())

        // The flag keeps a rebind of the same item from calling j a second time.
        if (!isRegistered) {
            d_2.b().j(this)
            isRegistered = true
        }

        binding = viewBinding
        refreshProgress()
        binding.moreImageView.setOnClickListener {
            refreshProgress()
        }
    }

    @j_2
    fun onUpdateSchedule(event: ScheduleUpdateEvent) {
        // The redraw touches views, so it is posted to the activity's UI thread; nothing is drawn
        // when the activity is gone or destroyed.
        activityOrUnregister()?.runOnUiThread {
            refreshProgress()
        }
        LoggerHolder.log()
    }

    @j_2
    fun onUpdateSecond(event: ScheduleSecondEvent) {
        activityOrUnregister()?.runOnUiThread {
            refreshProgress()
        }
        LoggerHolder.log()
    }

    override fun createViewBinding(view: View): FastingProgressBinding {
        // missingId always names the view about to be looked up, so when a lookup yields null the
        // run block exits and the exception names that view; emptyBowlImageView and
        // maghribIconImageView are only checked for presence and are not kept.
        var missingId = R.id.emptyBowlImageView
        run {
            g_2.o<AppCompatImageView>(view, R.id.emptyBowlImageView) ?: return@run
            missingId = R.id.fastingProgressBar
            val fastingProgressBar = g_2.o<RoundedProgressBar>(view, R.id.fastingProgressBar) ?: return@run
            missingId = R.id.fastingRemainingTextView
            val fastingRemainingTextView = g_2.o<TextView>(view, R.id.fastingRemainingTextView) ?: return@run
            missingId = R.id.iftarTimeTextView
            val iftarTimeTextView = g_2.o<TextView>(view, R.id.iftarTimeTextView) ?: return@run
            // Throws ClassCastException if the layout's root is not a CardView.
            val root = view as CardView
            missingId = R.id.maghribIconImageView
            g_2.o<AppCompatImageView>(view, R.id.maghribIconImageView) ?: return@run
            missingId = R.id.moreImageView
            val moreImageView = g_2.o<ImageButton>(view, R.id.moreImageView) ?: return@run
            missingId = R.id.percentageTextView
            val percentageTextView = g_2.o<TextView>(view, R.id.percentageTextView) ?: return@run
            return FastingProgressBinding(
                root,
                fastingProgressBar,
                fastingRemainingTextView,
                iftarTimeTextView,
                moreImageView,
                percentageTextView
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun refreshProgress() {
        val prayerSchedule = homeDataStore.prayerSchedule

        // Without both times nothing is updated and the views keep whatever they showed last.
        val fajr = prayerSchedule?.todaySchedule?.getPrayerTime(PrayerKindEnum.FAJR)
        val iftar = prayerSchedule?.todaySchedule?.getPrayerTime(PrayerKindEnum.MAGHRIB)

        if ((fajr != null) && (iftar != null)) {
            val activityContext = activityRef.get()!!

            binding.iftarTimeTextView.text =
                PrayerTimeHelper.formatTime(activityContext, iftar.time)

            // Fast length in whole minutes; for example, Fajr at 04:30 and Maghrib at 18:00 give
            // 810.
            val timeFastingDuration =
                Duration(fajr.time, iftar.time).toPeriod(PeriodType.minutes()).minutes
            // Only while the fast is running does the time left until iftar count
            val timeFromStartFasting =
                when (homeDataStore.nextPrayerTime?.prayerTime?.kind) {
                    // If the next prayer is Asr and it is now 15:00, this is 3 h until an 18:00
                    // iftar; any other next prayer, or none, gives zero.
                    PrayerKindEnum.SUNRISE,
                    PrayerKindEnum.DHUHA,
                    PrayerKindEnum.DHUHR,
                    PrayerKindEnum.ASR,
                    PrayerKindEnum.MAGHRIB -> Duration(DateTime(), iftar.time)
                    else -> Duration(0L)
                }
            // With 180 minutes left, 810 - 181 = 629 minutes are done, and 629 / 810 * 100 ≈ 77.65
            // %; with zero left it is 809 minutes, about 99.88 %.
            val timeFromFastingCompleted =
                timeFastingDuration - (timeFromStartFasting.standardMinutes + 1)
            val completionPercentage =
                (timeFromFastingCompleted.toDouble() / timeFastingDuration) * 100

            binding.fastingProgressBar.setProgressPercentage(completionPercentage, true)

            // The remaining time is what gets printed, for example 03:00:00, and it reads 00:00:00
            // outside the counted window.
            val durationElapsedSinceSunset = timeFromStartFasting.toPeriod()
            binding.fastingRemainingTextView.text = durationFormatter.print(durationElapsedSinceSunset)
            // The percentage is truncated before formatting, so 77.65 shows as 77 in the locale
            // NumberFormat had when the item was created.
            binding.percentageTextView.text = activityRef.get()?.getString(
                R.string.percentage,
                numberFormat.format(completionPercentage.toInt()).toString()
            )
        }
    }
}
