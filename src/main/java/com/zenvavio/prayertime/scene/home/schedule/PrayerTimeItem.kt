/*
 * Draws one row of a day's prayer list for Groupie. The row shows an icon chosen from the prayer
 * kind string, the name and the time styled with the view model's colour and weight, and a sound
 * icon for the notification type. bind runs each time Groupie shows the row. It runs the name and
 * the time through the same decorateText call, so both always get the same colour and weight.
 */
package com.zenvavio.prayertime.scene.home.schedule

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemPrayerTimeRowBinding
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import com.xwray.groupie.viewbinding.BindableItem

class PrayerTimeItem(val prayerTimeViewModel: ScheduleViewModel.PrayerTime) : BindableItem<ItemPrayerTimeRowBinding>() {

    override fun initializeViewBinding(view: View): ItemPrayerTimeRowBinding {
        return ItemPrayerTimeRowBinding.bind(view)
    }

    override fun bind(viewBinding: ItemPrayerTimeRowBinding, position: Int) {

        val context = viewBinding.prayerNameTextView.context

        // Any kind not listed falls back to the Fajr icon. "JUMAH" uses the Dhuhr icon, and
        // "IMSAK" uses the Isha icon.
        val iconRes = when (prayerTimeViewModel.kind) {
            "FAJR" -> R.drawable.ic_fajr
            "SUNRISE" -> R.drawable.ic_sunrise
            "DHUHR", "JUMAH" -> R.drawable.ic_dhuhr
            "ASR" -> R.drawable.ic_asr
            "MAGHRIB" -> R.drawable.ic_maghrib
            "ISHAA", "IMSAK" -> R.drawable.ic_isha
            else -> R.drawable.ic_fajr
        }
        viewBinding.prayerIconImageView.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        viewBinding.prayerNameTextView.text = decorateText(prayerTimeViewModel.name, prayerTimeViewModel.textColorInt, prayerTimeViewModel.bold)

        viewBinding.timeTextView.text = decorateText(prayerTimeViewModel.time, prayerTimeViewModel.textColorInt, prayerTimeViewModel.bold)
        // This when is used as an expression and has no else, so it must list every
        // NotificationType; adding a value to that enum means adding a branch here.
        val notificationResId = when (prayerTimeViewModel.notificationType) {
            NotificationType.NONE -> R.drawable.ic_sound_mute
            NotificationType.ALARM -> R.drawable.ic_sound_alarm
            NotificationType.NOTIFICATION_ONLY -> R.drawable.ic_sound_standard
            NotificationType.TAKBEER -> R.drawable.ic_sound_takbeer
            NotificationType.FULL_ADZAN -> R.drawable.ic_sound_adzan
        }
        viewBinding.notificationImageView.setImageDrawable(ContextCompat.getDrawable(context, notificationResId))

    }

    /**
     * Both spans run from 0 to the text's length, so they cover the whole string, and an empty
     * string gets no visible styling. With INCLUSIVE_EXCLUSIVE, text inserted at the start would
     * take the style, but text appended at the end would not.
     */
    private fun decorateText(text: String, @ColorInt textColor: Int, bold: Boolean): Spannable {
        val spannableString = SpannableString(text)
        spannableString.setSpan(ForegroundColorSpan(textColor), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(StyleSpan(if (bold) Typeface.BOLD else Typeface.NORMAL), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    /**
     * Groupie inflates this layout and passes the view to initializeViewBinding.
     */
    override fun getLayout(): Int = R.layout.item_prayer_time_row

}
