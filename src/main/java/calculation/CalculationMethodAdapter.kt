/*
 * Describes one selectable calculation-method row in a list. createViewHolder builds the binding
 * that bindViewHolder later casts back from ItemViewHolder. bindViewHolder then fills in the name,
 * a description and a highlight from the constructor values. Because `selected` is a var, a caller
 * can change it and rebind to move the highlight.
 */
package calculation

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum.FRENCH_15
import com.zenvavio.prayertime.model.CalculationMethodEnum.FRENCH_18
import com.zenvavio.prayertime.model.CalculationMethodEnum.MOSQUEE_PARIS
import com.zenvavio.prayertime.model.CalculationMethodEnum.UOIF
import app.calendar.binding.ItemCalculationMethodBinding
import app.util2.PrayerUtils
import s6.ErrorReporter
import sj.BaseItem
import u5.ItemViewHolder
import zc.ThemeAttributes

class CalculationMethodAdapter(
    val calculationMethod: CalculationMethodEnum,
    var selected: Boolean,
) : BaseItem() {

    override fun getLayoutId(): Int {
        return R.layout.item_calculation_method
    }

    override fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        with (holder as ItemCalculationMethodBinding) {
            methodNameTextView.text = ErrorReporter.getCalculationMethodName(root.context, calculationMethod)
            // Only the four methods listed here get a description; any other value shows an empty
            // string.
            methodDescriptionTextView.text = when (calculationMethod) {
                UOIF -> root.context.getString(R.string.uoif_desc)
                FRENCH_15 -> root.context.getString(R.string.french_15_desc)
                FRENCH_18 -> root.context.getString(R.string.french_18_desc)
                MOSQUEE_PARIS -> root.context.getString(R.string.mosquee_paris_desc)
                else -> ""
            }
            root.apply {
                if (selected) {
                    setBackgroundColor(ThemeAttributes.getColorFromAttr(this, R.attr.colorPrimaryContainer))
                } else {
                    // Clearing the background in the unselected case keeps a reused view from
                    // showing a highlight set during an earlier bind.
                    setBackground(null)
                }
            }
        }
    }

    override fun createViewHolder(view: View): ItemViewHolder {
        // id is changed just before each lookup, so the exception below names the first missing
        // view; for example, if the description is found but the name is not, the message reports
        // methodNameTextView.
        var id = R.id.methodDescriptionTextView
        val methodDescriptionTextView = PrayerUtils.findChildViewById(view, R.id.methodDescriptionTextView) as TextView?
        if (methodDescriptionTextView != null) {
            id = R.id.methodNameTextView
            val methodNameTextView = PrayerUtils.findChildViewById(view, R.id.methodNameTextView) as TextView?
            if (methodNameTextView != null) {
                return ItemCalculationMethodBinding(view as ConstraintLayout, methodDescriptionTextView, methodNameTextView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
