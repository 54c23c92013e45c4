/*
 * Renders one prayer-time row in a Groupie list from a ready-made PrayerTimeRowState. bind picks
 * an icon from the state's kind string and writes the name and time in the state's color, bold
 * when isCurrent. It also shows an icon for the notification type and tints every odd row.
 * initializeViewBinding checks the four child views the binding needs before creating it, so a
 * layout missing one fails with that view's resource name.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zenvavio.prayertime.databinding.ItemPrayerTimeRowBinding as PrayerTimeRowBinding
import com.google.android.material.color.MaterialColors
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import androidx.viewbinding.ViewBindings

class PrayerTimeRowItem(val prayerTimeViewModel: PrayerTimeRowState) : BindableItem<PrayerTimeRowBinding>() {
    companion object {
        /**
         * Covers the whole string with one color span and one style span; SPAN_INCLUSIVE_EXCLUSIVE
         * lets text inserted at the start take both spans, but not text appended at the end.
         */
        fun styledText(text: String, color: Int, bold: Boolean): SpannableString {
            return SpannableString(text).apply {
                setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun getLayout(): Int = R.layout.item_prayer_time_row

    override fun bind(viewBinding: PrayerTimeRowBinding, position: Int) {
        val ctx = viewBinding.prayerNameTextView.context
        val state = prayerTimeViewModel

        // Icon
        val iconRes = when (state.kind) {
            "FAJR" -> R.drawable.ic_fajr
            "SUNRISE" -> R.drawable.ic_sunrise
            "DHUHR" -> R.drawable.ic_dhuhr
            "ASR" -> R.drawable.ic_asr
            "MAGHRIB" -> R.drawable.ic_maghrib
            "ISHAA" -> R.drawable.ic_isha
            "JUMAH" -> R.drawable.ic_dhuhr
            "IMSAK" -> R.drawable.ic_isha
            "DHUHA" -> R.drawable.ic_dhuha
            else -> R.drawable.ic_fajr
        }
        // Unknown kind strings fall back to the Fajr icon; JUMAH shares the Dhuhr icon and IMSAK
        // shares the Isha icon.
        viewBinding.prayerIconImageView.setImageDrawable(ContextCompat.getDrawable(ctx, iconRes))

        // Prayer name
        viewBinding.prayerNameTextView.text = styledText(state.prayerName, state.color, state.isCurrent)

        // Time
        viewBinding.timeTextView.text = styledText(state.time, state.color, state.isCurrent)

        // Notification icon
        val soundIcon = when (state.notificationType) {
            // The when has no else branch, so it must list every NotificationType constant; a new
            // constant won't compile until it gets an icon here.
            NotificationType.NONE -> R.drawable.ic_sound_mute
            NotificationType.NOTIFICATION_ONLY -> R.drawable.ic_sound_standard
            NotificationType.TAKBEER -> R.drawable.ic_sound_takbeer
            NotificationType.FULL_ADZAN -> R.drawable.ic_sound_adzan
            NotificationType.ALARM -> R.drawable.ic_sound_alarm
        }
        viewBinding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(ctx, soundIcon))

        // Alternating tint (every other row — odd indices)
        viewBinding.root.background = if (position % 2 == 1) {
            GradientDrawable().apply {
                cornerRadius = ctx.resources.getDimension(R.dimen.prayer_time_row_radius)
                // Alpha 10 out of 255 leaves colorOnSurface at about 4% opacity, giving a faint
                // stripe.
                setColor(ColorUtils.setAlphaComponent(MaterialColors.getColor(viewBinding.root, R.attr.colorOnSurface), 10))
            }
        } else {
            null
        }
    }

    override fun initializeViewBinding(view: View): PrayerTimeRowBinding {
        // Throws ClassCastException if the inflated root is not a RelativeLayout.
        val layout = view as RelativeLayout
        // Tracks the id being looked up so a missing child can be reported by name
        var id = R.id.notificationImageView
        // Children are checked in a fixed order, and id is updated just before each lookup, so the
        // first missing view decides the error message.
        val notificationImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.notificationImageView)
        if (notificationImageView != null) {
            id = R.id.prayerIconImageView
            val prayerIconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.prayerIconImageView)
            if (prayerIconImageView != null) {
                id = R.id.prayerNameTextView
                val prayerNameTextView = ViewBindings.findChildViewById<TextView>(view, R.id.prayerNameTextView)
                if (prayerNameTextView != null) {
                    id = R.id.timeTextView
                    val timeTextView = ViewBindings.findChildViewById<TextView>(view, R.id.timeTextView)
                    if (timeTextView != null) {
                        // Reached only when all four children were found.
                        return PrayerTimeRowBinding.bind(layout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
