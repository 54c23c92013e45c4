/*
 * Holds the views of one battery guide step row: a ConstraintLayout root with its action button,
 * number text and step text, returned by getRoot.
 */
package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * View binding for R.layout.item_battery_guide_step.
 */
class ItemBatteryGuideStepBinding(
    val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    val numberTextView: TextView,
    val stepTextView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
