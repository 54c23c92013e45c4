/*
 * Holds the views of one battery guide status row: a LinearLayout root with a fix button, a status
 * icon and a status text, returned by getRoot.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * View binding for R.layout.item_battery_guide_status.
 */
class ItemBatteryGuideStatusBinding(
    val rootView: LinearLayout,
    val fixButton: MaterialButton,
    val statusImageView: ImageView,
    val statusTextView: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
