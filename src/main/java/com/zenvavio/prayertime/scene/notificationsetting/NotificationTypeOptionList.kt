package com.zenvavio.prayertime.scene.notificationsetting

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.module.notification.entity.NotificationType
import prayerbinding.ItemNotificationSoundOptionBinding

/**
 * Builds and manages a "list of notification type option" into a LinearLayout container.
 * Each option is rendered as a row with an icon, a title, an optional subtitle,
 * and an optional check indicator (shown only when there are more than one options).
 */
class NotificationTypeOptionList(
    container: LinearLayout,
    types: List<NotificationType>
) {

    /** Callback triggered when the user clicks an option. */
    var onTypeSelected: (NotificationType) -> Unit = {}

    /**
     * With a single option there is nothing to choose, so checks stay hidden and no row is ever
     * marked selected.
     */
    private val showChecks = types.size > 1

    /**
     * Rows are added to the container in the order of types. With a repeated type, each copy adds
     * a row, but only the last one is kept in the map and updated.
     */
    val rows: Map<NotificationType, ItemNotificationSoundOptionBinding> = types.associateWith { type ->
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false so the row itself is returned with the container's layout params.
        // It is then added by hand.
        val rowView = inflater.inflate(R.layout.item_notification_sound_option, container, false)
        container.addView(rowView)

        // Bind the row's views; a missing one is reported by its resource name
        val checkImageView = ViewBindings.findChildViewById<ImageView>(rowView, R.id.checkImageView)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.checkImageView))
        val iconImageView = ViewBindings.findChildViewById<ImageView>(rowView, R.id.iconImageView)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.iconImageView))
        val settingsImageButton = ViewBindings.findChildViewById<ImageButton>(rowView, R.id.settingsImageButton)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.settingsImageButton))
        val subtitleTextView = ViewBindings.findChildViewById<TextView>(rowView, R.id.subtitleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.subtitleTextView))
        val titleTextView = ViewBindings.findChildViewById<TextView>(rowView, R.id.titleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.titleTextView))

        // The row's root must be a LinearLayout, or this cast throws.
        val vb = ItemNotificationSoundOptionBinding(
            rowView as LinearLayout,
            checkImageView,
            iconImageView,
            settingsImageButton,
            subtitleTextView,
            titleTextView
        )

        // Both whens are expressions over the enum, so a new NotificationType will not compile
        // until it gets an icon and a title.
        vb.iconImageView.setImageResource(
            when (type) {
                NotificationType.NONE -> R.drawable.ic_sound_mute
                NotificationType.NOTIFICATION_ONLY -> R.drawable.ic_sound_standard
                NotificationType.ALARM -> R.drawable.ic_sound_alarm
                NotificationType.FULL_ADZAN -> R.drawable.ic_sound_adzan
                NotificationType.TAKBEER -> R.drawable.ic_sound_takbeer
            }
        )
        vb.titleTextView.setText(
            when (type) {
                NotificationType.NONE -> R.string.prayer_time_notification_none
                NotificationType.NOTIFICATION_ONLY -> R.string.prayer_time_notification_notif_only
                NotificationType.ALARM -> R.string.prayer_time_notification_alarm
                NotificationType.TAKBEER -> R.string.prayer_time_notification_takbeer
                NotificationType.FULL_ADZAN -> R.string.prayer_time_notification_full_adzan
            }
        )

        // GONE here reclaims the space; updateSelection never shows it again because showChecks
        // stays false.
        if (!showChecks) vb.checkImageView.visibility = View.GONE

        vb.optionLayout.setOnClickListener { onTypeSelected(type) }
        vb
    }

    /**
     * Updates the visual selection by setting the check indicator visibility and isSelected per row.
     *
     * @param selected The selected notification type.
     * @param alarmRingtoneTitle Optional subtitle shown on the ALARM row.
     */
    fun updateSelection(selected: NotificationType, alarmRingtoneTitle: String?) {
        rows.forEach { (type, vb) ->
            val isSelected = showChecks && type == selected
            // Unselected rows use INVISIBLE rather than GONE so every row keeps the same width as
            // the check moves.
            if (showChecks) vb.checkImageView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            vb.optionLayout.isSelected = isSelected
        }
        // This runs on every update, so a null or blank title hides the ALARM subtitle again.
        setSubtitle(NotificationType.ALARM, alarmRingtoneTitle)
    }

    /**
     * Sets the subtitle text for a specific notification type.
     *
     * @param type The type to modify.
     * @param subtitle The subtitle text. Will be hidden if null or blank.
     */
    fun setSubtitle(type: NotificationType, subtitle: String?) {
        // Types that were not in the list are ignored.
        val vb = rows[type] ?: return
        vb.subtitleTextView.text = subtitle
        vb.subtitleTextView.visibility =
            if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
