/*
 * Shows a row labelled with a page number from the page string resource, with an empty Titled
 * title.
 */
package meldenix

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import listitem.Titled
import com.zenvavio.prayertime.databinding.ItemPageNumberBinding
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem

class PageNumberItem(private val pageNumber: Int) : BindableItem<ItemPageNumberBinding>(), Titled {

    override fun getLayout() = R.layout.item_page_number

    override val title: String
        get() = ""

    override fun bind(viewBinding: ItemPageNumberBinding, position: Int) {
        with(viewBinding) {
            pageNumberTextView.text = root.context.getString(R.string.page, pageNumber)
        }
    }

    /**
     * Only pageNumberTextView is required, and its absence raises a NullPointerException naming
     * the ID. The root cast runs first, so a root that is not a ConstraintLayout fails before the
     * lookup.
     */
    override fun initializeViewBinding(view: View): ItemPageNumberBinding {
        val rootLayout = view as ConstraintLayout
        val pageNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.pageNumberTextView)
        if (pageNumberTextView == null) {
            val resourceName = view.resources.getResourceName(R.id.pageNumberTextView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return ItemPageNumberBinding(rootLayout, pageNumberTextView)
    }
}
