/*
 * Shows a separator row labelled with a juz number between sections of the reader.
 * initializeViewBinding validates the layout once per inflated view, and bind only fills the
 * number text through the juz_number string.
 */
package meldenix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.R
import quranbinding.JuzSeparatorBinding

class JuzSeparatorItem(private val juzNumber: Int) : BindableItem<JuzSeparatorBinding>() {

    override fun getLayout() = R.layout.item_juz_separator

    override fun bind(viewBinding: JuzSeparatorBinding, position: Int) {
        with(viewBinding) {
            juzNumberTextView.text = root.context.getString(R.string.juz_number, juzNumber)
        }
    }

    override fun initializeViewBinding(view: View): JuzSeparatorBinding {
        // Each lookup updates missingId first, so a failure reports the first absent view. Both
        // ornament images must exist but are not kept, while both line views go into the binding.
        var missingId = R.id.juzNumberTextView
        val juzNumberTextView = ViewBindings.findChildViewById<TextView>(view, R.id.juzNumberTextView)
        if (juzNumberTextView != null) {
            missingId = R.id.leftLineView
            val leftLineView = ViewBindings.findChildViewById<View>(view, R.id.leftLineView)
            if (leftLineView != null) {
                missingId = R.id.leftOrnamentImageView
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.leftOrnamentImageView) != null) {
                    missingId = R.id.rightLineView
                    val rightLineView = ViewBindings.findChildViewById<View>(view, R.id.rightLineView)
                    if (rightLineView != null) {
                        missingId = R.id.rightOrnamentImageView
                        if (ViewBindings.findChildViewById<ImageView>(view, R.id.rightOrnamentImageView) != null) {
                            // The root is cast to ConstraintLayout only after every child is
                            // found.
                            return JuzSeparatorBinding(view as ConstraintLayout, juzNumberTextView, leftLineView, rightLineView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
