/*
 * Shows one row of an ayat action menu: an icon, a title and a click action, with the icon either
 * tinted or drawn in its own colours. The tint the icon view first carried is kept in a view tag,
 * so a row reused for different items can switch between tinted and untinted without losing it.
 */
package app.quran.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvavio.prayertime.R
import items.BindingItem
import app.util2.g_2
import quranbindings.AyatMenuBinding

class AyatMenuItem(
    private val iconResId: Int,
    private val title: String,
    private val tintIcon: Boolean,
    private val onClick: () -> Unit
) : BindingItem<AyatMenuBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.item_ayat_menu
    }

    override fun bind(viewBinding: AyatMenuBinding, position: Int) {
        viewBinding.menuIconImageView.setImageResource(iconResId)
        viewBinding.menuTitleTextView.text = title
        val icon = viewBinding.menuIconImageView
        // Saved only on the first bind of this view, before any bind clears the tint; if the view
        // started with no tint the tag stays null and this check runs again next time.
        if (icon.getTag(R.id.menuIconImageView) == null) {
            icon.setTag(R.id.menuIconImageView, icon.imageTintList)
        }
        // A null tint list draws the icon in its own colours; when tintIcon is true the tint the
        // row started with is put back.
        if (!tintIcon) {
            icon.imageTintList = null
        } else {
            // as? gives null when nothing was saved, which leaves the icon untinted.
            icon.imageTintList = icon.getTag(R.id.menuIconImageView) as? ColorStateList
        }
        // Replaced on every bind, so a reused row calls the onClick of the item it now shows.
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun createViewBinding(view: View): AyatMenuBinding {
        var missingId = R.id.menuIconImageView
        run {
            val menuIconImageView = g_2.o<ImageView>(view, R.id.menuIconImageView) ?: return@run
            missingId = R.id.menuTitleTextView
            val menuTitleTextView = g_2.o<TextView>(view, R.id.menuTitleTextView) ?: return@run
            return AyatMenuBinding(menuIconImageView, menuTitleTextView, view as ConstraintLayout)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
