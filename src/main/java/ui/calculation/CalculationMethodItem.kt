/*
 * Adapter item for one calculation method row. createViewHolder finds the two text views in the
 * inflated layout and wraps them in a binding. bind then fills that binding with the method's
 * name, its description and a highlight when selected. selected is mutable so the owning list can
 * flip it and rebind the row.
 */
package ui.calculation

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter.BaseAdapterItem
import app.binding.BindingHolder
import app.calendar.databinding.CalculationMethodItemBinding
import app.support.AndroidUiHelper
import app.widget.ViewFinder
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum

class CalculationMethodItem(val calculationMethod: CalculationMethodEnum, var selected: Boolean) :
    BaseAdapterItem() {
    override fun getLayoutId(): Int = R.layout.item_calculation_method

    override fun bind(holder: BindingHolder, position: Int) {
        // The cast expects the holder built by createViewHolder below, and any other holder type
        // throws.
        val binding = holder as CalculationMethodItemBinding
        with(binding.root) {
            binding.methodNameTextView.text = AndroidUiHelper.getMethodName(calculationMethod, context)
            // Only four methods have a description. Any other method gets an empty string, which
            // also clears text left over from a reused row.
            val methodDescription = when (calculationMethod) {
                CalculationMethodEnum.UOIF -> context.getString(R.string.uoif_desc)
                CalculationMethodEnum.FRENCH_15 -> context.getString(R.string.french_15_desc)
                CalculationMethodEnum.FRENCH_18 -> context.getString(R.string.french_18_desc)
                CalculationMethodEnum.MOSQUEE_PARIS -> context.getString(R.string.mosquee_paris_desc)
                else -> ""
            }
            binding.methodDescriptionTextView.text = methodDescription
            if (selected) {
                setBackgroundColor(ViewFinder.getThemeColor(this, R.attr.colorPrimaryContainer))
            } else {
                // Rows are reused, so clearing the background stops a row from keeping the
                // highlight of an item it showed earlier.
                background = null
            }
        }
    }

    override fun createViewHolder(view: View): BindingHolder {
        // ID reported when a required child view is missing
        var missingId = R.id.methodDescriptionTextView
        val methodDescriptionTextView = ViewFinder.findChildViewById<TextView>(view, R.id.methodDescriptionTextView)
        // missingId is updated before each lookup, so the exception names the first required view
        // that is absent.
        if (methodDescriptionTextView != null) {
            missingId = R.id.methodNameTextView
            val methodNameTextView = ViewFinder.findChildViewById<TextView>(view, R.id.methodNameTextView)
            if (methodNameTextView != null) {
                val rootView = view as ConstraintLayout
                return CalculationMethodItemBinding(rootView, methodDescriptionTextView, methodNameTextView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
