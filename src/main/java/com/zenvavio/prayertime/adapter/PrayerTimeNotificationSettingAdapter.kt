/*
 * Draws the list of notification choices. Each row shows an icon chosen by its NotificationType
 * and a title from a string resource. A subtitle with the sound name appears only for ALARM, and a
 * status image appears only when the item is activated. resetActivatedStatus and setAsActive
 * change the items' isActivated flags, but neither calls notifyDataSetChanged, so rows show the
 * change only after the adapter is refreshed. Calling reset before setAsActive leaves at most one
 * item marked.
 */
package com.zenvavio.prayertime.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationItem
import com.zenvavio.prayertime.module.notification.entity.NotificationType

/**
 * The adapter starts with no items, and its rows come only from items added to it later.
 */
class PrayerTimeNotificationSettingAdapter(context: Context) : ArrayAdapter<NotificationItem>(context, 0) {

    override fun getView(position: Int, viewParam: View?, parent: ViewGroup): View {
        val currentView = viewParam ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.prayer_time_notification_item, parent, false)

        // A missing item returns the view without filling it in.
        val item = getItem(position) ?: return currentView

        val notificationImageView = currentView?.findViewById<ImageView>(R.id.notificationImageView)

        // A null notificationType leaves the icon unchanged, so a recycled view keeps whatever
        // icon it showed before.
        item.notificationType?.let {
            when(it) {
                NotificationType.NONE ->
                    notificationImageView?.setImageResource(R.drawable.ic_sound_mute)
                NotificationType.NOTIFICATION_ONLY ->
                    notificationImageView?.setImageResource(R.drawable.ic_sound_standard)
                NotificationType.ALARM ->
                    notificationImageView?.setImageResource(R.drawable.ic_sound_alarm)
                NotificationType.FULL_ADZAN ->
                    notificationImageView?.setImageResource(R.drawable.ic_sound_adzan)
                NotificationType.TAKBEER ->
                    notificationImageView?.setImageResource(R.drawable.ic_sound_takbeer)
            }
        }

        val titleTextView = currentView?.findViewById<TextView>(R.id.prayer_time_notification_title_textview)
        titleTextView?.text = context.getString(item.titleId)

        val subtitleTextView = currentView?.findViewById<TextView>(R.id.prayer_time_notification_subtitle_textview)
        subtitleTextView?.let {
            // The subtitle shows only for ALARM items that have a non-blank soundName. For
            // example, "Beep" is shown as "(Beep)". Every other case hides the subtitle.
            if (item.notificationType == NotificationType.ALARM) {
                val subtitle = item.soundName
                if (subtitle == null || subtitle.isBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.text = "($subtitle)"
                    it.visibility = View.VISIBLE
                }
            } else {
                it.visibility = View.GONE
            }
        }

        val activatedStatusImage = currentView?.findViewById<ImageView>(R.id.prayer_time_notification_status_imageview)
        // GONE is used instead of INVISIBLE, so an inactive row gives up the space the status
        // image would take.
        if (item.isActivated) {
            activatedStatusImage?.visibility = View.VISIBLE
        } else {
            activatedStatusImage?.visibility = View.GONE
        }

        return currentView
    }


    /**
     * This clears the flag on every item without redrawing the list.
     */
    fun resetActivatedStatus() {
        for (i in 0 until count) {
            val notificationItem = getItem(i)!!
            notificationItem.isActivated = false
        }
    }


    /**
     * Only the first item whose type matches is marked, and the method then returns. Passing null
     * matches an item whose type is null.
     */
    fun setAsActive(notificationType: NotificationType?) {
        for (i in 0 until count) {
            val notificationItem = getItem(i)!!
            if (notificationItem.notificationType == notificationType) {
                getItem(i)!!.isActivated = true
                return
            }
        }
    }


}
