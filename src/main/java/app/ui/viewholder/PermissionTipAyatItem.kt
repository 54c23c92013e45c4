/*
 * Represents one list row in three forms, chosen by which constructor ran: an exact-alarm
 * permission card, a link to the next surah or juz, or a tip card. Each constructor fixes variant
 * and stores its two objects in primary and secondary. e picks the layout, q finds the required
 * views in the inflated row and wraps them in a binding, and m casts that binding back, fills text
 * and attaches click listeners given this item, so m needs a binding made by q for the same
 * variant.
 */
package app.ui.viewholder

import alarm.ExactAlarmChecker
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.q1_2
import app.calendar.databinding.AlarmPermissionBinding
import app.calendar.databinding.TipItemBinding
import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import app.quran.databinding.AyatGroupBinding
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.TajwidTextColorizer
import guide.TipService
import hijricalendar.ClickDispatcher
import s6.m0_2
import tip.TipClickListener

// variant 0: alarm permission card, 1: go to next ayat group, 2: tip card
class PermissionTipAyatItem : rj.a_2 {
    val variant: Int
    /**
     * primary and secondary are Any?; their real types follow variant and m casts them back, so a
     * mismatched type fails there.
     */
    val primary: Any?
    val secondary: Any?

    constructor(primary: Numbered?, secondary: Ayat?) {
        // For variant 1, primary is the Surat or Juz to show and secondary the Ayat, which only
        // the Juz text reads.
        this.primary = primary
        this.secondary = secondary
        variant = 1
    }

    constructor(activity: Activity, exactAlarmPermissionService: ExactAlarmChecker) {
        primary = activity
        secondary = exactAlarmPermissionService
        variant = 0
    }

    /**
     * context is not stored; primary holds activity and secondary tipService.
     */
    constructor(context: Context?, activity: q1_2?, tipService: TipService) {
        primary = activity
        secondary = tipService
        variant = 2
    }

    /**
     * Every variant other than 0 and 1 gets the tip layout.
     */
    override fun e(): Int = when (variant) {
        0 -> R.layout.item_alarm_permission
        1 -> R.layout.item_go_to_next_ayat_group
        else -> R.layout.item_tip
    }

    override fun m(holder: u5.a_2, position: Int) {
        when (variant) {
            0 -> {
                val binding = holder as AlarmPermissionBinding
                // Both buttons get a listener holding this item, told apart by 0 for the
                // permission page button and 1 for the close button.
                binding.openPermissionPageButton.setOnClickListener(AddedLocationListFragment(this, 0))
                binding.closeImageButton.setOnClickListener(AddedLocationListFragment(this, 1))
            }
            1 -> {
                val binding = holder as AyatGroupBinding
                val ayat = secondary as Ayat?
                val textView = binding.nextAyatGroupTextView
                val context = binding.rootView.context
                // A Surat shows its number and name; a Juz also needs ayat, and ayat!! throws if
                // secondary is null. Any other Numbered, or null, leaves the text unchanged.
                val numbered = primary as Numbered?
                when (numbered) {
                    is Surat -> textView.text = context.getString(R.string.no_and_sura_name, numbered.number, numbered.name)
                    is Juz -> textView.text = context.getString(R.string.juz_and_first_ayat, numbered.number, ayat!!.surat.name, TajwidTextColorizer.getAyatNumberText(ayat.surat.number, ayat.number, context))
                }
                // The whole wrapper, not just the text, takes the click, handled by
                // ClickDispatcher with code 9.
                binding.nextAyatGroupWrapper.setOnClickListener(ClickDispatcher(this, 9))
            }
            else -> {
                val binding = holder as TipItemBinding
                // Listener 0 is for the close button and 1 for the guide button, both holding this
                // item.
                binding.closeImageButton.setOnClickListener(TipClickListener(this, 0))
                binding.showGuideButton.setOnClickListener(TipClickListener(this, 1))
            }
        }
    }

    /**
     * Each branch looks views up one by one and moves id forward before each lookup, so the thrown
     * message names the first missing view; for example a missing openPermissionPageButton leaves
     * id at that button.
     */
    override fun q(itemView: View): u5.a_2 {
        when (variant) {
            0 -> {
                var id = R.id.alarmDisabledInfoTextView
                // The info text view must exist, but only the close and open buttons go into the
                // binding.
                val alarmDisabledInfoTextView = m0_2.o(itemView, R.id.alarmDisabledInfoTextView) as TextView?
                if (alarmDisabledInfoTextView != null) {
                    id = R.id.closeImageButton
                    val closeImageButton = m0_2.o(itemView, R.id.closeImageButton) as ImageButton?
                    if (closeImageButton != null) {
                        id = R.id.openPermissionPageButton
                        val openPermissionPageButton = m0_2.o(itemView, R.id.openPermissionPageButton) as MaterialButton?
                        if (openPermissionPageButton != null) return AlarmPermissionBinding(itemView as CardView, closeImageButton, openPermissionPageButton)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            }
            1 -> {
                var id = R.id.leftArrowImageView
                // leftArrowImageView is likewise required but not kept.
                val leftArrowImageView = m0_2.o(itemView, R.id.leftArrowImageView) as ImageView?
                if (leftArrowImageView != null) {
                    id = R.id.nextAyatGroupTextView
                    val nextAyatGroupTextView = m0_2.o(itemView, R.id.nextAyatGroupTextView) as TextView?
                    if (nextAyatGroupTextView != null) {
                        id = R.id.nextAyatGroupWrapper
                        val nextAyatGroupWrapper = m0_2.o(itemView, R.id.nextAyatGroupWrapper) as ConstraintLayout?
                        if (nextAyatGroupWrapper != null) return AyatGroupBinding(itemView as ConstraintLayout, nextAyatGroupTextView, nextAyatGroupWrapper)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            }
            else -> {
                var id = R.id.closeImageButton
                val closeImageButton = m0_2.o(itemView, R.id.closeImageButton) as ImageButton?
                if (closeImageButton != null) {
                    id = R.id.showGuideButton
                    val showGuideButton = m0_2.o(itemView, R.id.showGuideButton) as MaterialButton?
                    if (showGuideButton != null) {
                        // Here itemView is cast to CardView before tipTextView is checked, and id
                        // is set to tipTextView only after that check fails, so a missing
                        // tipTextView is still the one named.
                        val cardView = itemView as CardView
                        val tipTextView = m0_2.o(itemView, R.id.tipTextView) as TextView?
                        if (tipTextView != null) return TipItemBinding(cardView, closeImageButton, showGuideButton)
                        id = R.id.tipTextView
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            }
        }
    }
}
