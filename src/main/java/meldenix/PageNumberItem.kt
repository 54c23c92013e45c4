package meldenix

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import listitem.Titled
import quranbinding.PageNumberBinding
import s6.m0_2

/**
 * Row showing a page number. Its title is always empty.
 */
class PageNumberItem(private val pageNumber: Int) : rj.a_2<PageNumberBinding>(), Titled {

    override fun e() = R.layout.item_page_number

    override val title: String
        get() = ""

    override fun m(viewBinding: PageNumberBinding, position: Int) {
        with(viewBinding) {
            // Formatted through the page string resource, with pageNumber as its argument.
            pageNumberTextView.text = root.context.getString(R.string.page, pageNumber)
        }
    }

    override fun q(view: View): PageNumberBinding {
        // The cast runs before the lookup, so a wrong root type throws ClassCastException before
        // the missing-view check.
        val rootLayout = view as ConstraintLayout
        val pageNumberTextView = m0_2.o<TextView>(view, R.id.pageNumberTextView)
        if (pageNumberTextView == null) {
            val resourceName = view.resources.getResourceName(R.id.pageNumberTextView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return PageNumberBinding(rootLayout, pageNumberTextView)
    }
}
