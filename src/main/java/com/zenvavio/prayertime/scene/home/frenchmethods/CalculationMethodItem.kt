/*
 * Shows one calculation method's title and description as a list row, tinted with the theme's
 * primary container colour while selected. The selected flag is plain mutable state. A change
 * reaches the screen only when the row is bound again, which the owning list triggers through
 * notifyChanged.
 */
package com.zenvavio.prayertime.scene.home.frenchmethods

import android.view.View
import com.google.android.material.color.MaterialColors
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.ItemCalculationMethodBinding
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.module.prayerschedule.util.getDescription
import com.zenvavio.prayertime.module.prayerschedule.util.getTitle
import com.xwray.groupie.viewbinding.BindableItem

class CalculationMethodItem constructor(
    val calculationMethod: CalculationMethodEnum,
    var selected: Boolean = false
): BindableItem<ItemCalculationMethodBinding>() {
    override fun getLayout(): Int {
        return R.layout.item_calculation_method
    }

    override fun bind(viewBinding: ItemCalculationMethodBinding, position: Int) {
        viewBinding.methodNameTextView.text = calculationMethod.getTitle(viewBinding.root.context)
        viewBinding.methodDescriptionTextView.text = calculationMethod.getDescription(viewBinding.root.context)

        // The colour is resolved from the row's own themed context, so it follows the current
        // light or dark theme.
        if (selected) {
            viewBinding.root.setBackgroundColor(
                MaterialColors.getColor(
                    viewBinding.root,
                    R.attr.colorPrimaryContainer
                )
            )
        } else {
            // The background is cleared because rows are recycled: a row last bound as selected
            // would otherwise keep its tint.
            viewBinding.root.background = null
        }
    }

    override fun initializeViewBinding(view: View): ItemCalculationMethodBinding {
        return ItemCalculationMethodBinding.bind(view)
    }
}
