/*
 * Holds the views of one notification type row: an icon, title, subtitle, check mark and settings
 * button inside a LinearLayout. getRoot returns that LinearLayout as the binding's root.
 */
package prayerbinding

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding for R.layout.item_notification_sound_option (one notification type row).
 */
class ItemNotificationSoundOptionBinding(
    val optionLayout: LinearLayout,
    val checkImageView: ImageView,
    val iconImageView: ImageView,
    val settingsImageButton: ImageButton,
    val subtitleTextView: TextView,
    val titleTextView: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = optionLayout
}
