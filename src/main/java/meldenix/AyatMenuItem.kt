/*
 * Renders one menu entry as a Groupie item: an icon, a title and a click action supplied by the
 * caller. Groupie calls initializeViewBinding once per inflated item_ayat_menu view and bind each
 * time the row is shown, so bind sets everything the row shows.
 */
package meldenix

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import androidx.viewbinding.ViewBindings
import com.xwray.groupie.viewbinding.BindableItem
import com.zenvavio.prayertime.databinding.ItemAyatMenuBinding as AyatMenuItemBinding

class AyatMenuItem(
    @DrawableRes private val iconResId: Int,
    private val titleText: String,
    private val tintIcon: Boolean,
    private val clickAction: () -> Unit
) : BindableItem<AyatMenuItemBinding>() {

    override fun getLayout() = R.layout.item_ayat_menu

    override fun bind(viewBinding: AyatMenuItemBinding, position: Int) {
        with(viewBinding) {
            menuIconImageView.apply {
                setImageResource(iconResId)
                // Clearing the tint list shows the drawable in its own colors. When tintIcon is
                // true, whatever tint is already on the view is left untouched.
                if (!tintIcon) {
                    imageTintList = null
                }
            }
            menuTitleTextView.text = titleText
            // The listener is replaced on every bind, so a reused row always runs the action of
            // the item currently bound to it.
            root.setOnClickListener { clickAction() }
        }
    }

    override fun initializeViewBinding(view: View): AyatMenuItemBinding {
        // missingId is advanced before each lookup, so if a lookup fails the exception names the
        // first view the layout lacks.
        var missingId = R.id.menuIconImageView
        val menuIconImageView = ViewBindings.findChildViewById<ImageView>(view, R.id.menuIconImageView)
        if (menuIconImageView != null) {
            missingId = R.id.menuTitleTextView
            val menuTitleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.menuTitleTextView)
            if (menuTitleTextView != null) {
                return AyatMenuItemBinding(menuIconImageView, menuTitleTextView, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
