// Stand-in for the Kotlin Android Extensions synthetic properties of layout dialog_choose_azaan
// (kotlinx.android.synthetic, removed from Kotlin and served by no registry): each property finds
// the view with that id under the receiver.
package kotlinx.android.synthetic.main.dialog_choose_azaan.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

val View.azaanRecyclerView: RecyclerView
    get() = requireViewById<RecyclerView>(resources.getIdentifier("azaanRecyclerView", "id", context.packageName))
