package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.notification.NotificationOption
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType

/**
 * The notification-type choices of a prayer's settings tab: one row per [NotificationOption], the
 * enabled one marked, the alarm row with its sound name as summary.
 */
class ChoiceAdapter(context: Context, resource: Int) : ArrayAdapter<NotificationOption>(context, resource) {

    /** The type to mark; rows made by [prepareNotificationChoices] after [selectType] are marked too. */
    var selectedType: NotificationType? = null

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.prayer_time_notification_item, parent, false)
        val option = getItem(position)!!
        view.findViewById<ImageView>(R.id.notificationImageView)!!.setImageResource(
            when (option.type) {
                NotificationType.NONE -> R.drawable.ic_sound_mute
                NotificationType.NOTIFICATION_ONLY -> R.drawable.ic_sound_standard
                NotificationType.ALARM -> R.drawable.ic_sound_alarm
                NotificationType.FULL_ADZAN -> R.drawable.ic_sound_adzan
                NotificationType.TAKBEER -> R.drawable.ic_sound_takbeer
            }
        )
        view.findViewById<TextView>(R.id.prayer_time_notification_title_textview)!!.setText(option.labelResId)
        val summary = view.findViewById<TextView>(R.id.prayer_time_notification_subtitle_textview)!!
        summary.text = option.summary?.let { "($it)" }
        summary.visibility = if (option.summary.isNullOrBlank()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.prayer_time_notification_status_imageview)!!.visibility =
            if (option.enabled) View.VISIBLE else View.GONE
        return view
    }

    /** Unmarks every row. */
    fun clearSelection() {
        selectedType = null
        for (i in 0 until count) getItem(i)!!.enabled = false
    }

    fun reset() = clearSelection()

    /** Marks the row of [type]. */
    fun selectType(type: NotificationType?) {
        selectedType = type
        for (i in 0 until count) {
            val option = getItem(i)!!
            if (option.type == type) option.enabled = true
        }
    }

    /** Fills an empty list with one row per notification type. */
    fun prepareNotificationChoices() {
        if (count > 0) return
        for (type in NotificationType.entries) {
            add(NotificationOption().apply {
                setType(type)
                enabled = type == selectedType
            })
        }
    }
}
