/*
 * Handles long presses on RecyclerView rows, passing an ayat row's state to the view model's click
 * handler only when the long-press-only preference is enabled.
 */
package app.reader

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterHolder
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.AyatRowDisplay

class AyatLongClickListener(
    val holder: AdapterHolder,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val holder = holder
        val listener = holder.listener
        if (listener != null) {
            val position = holder.bindingAdapterPosition
            // A holder that is no longer bound to an adapter position is not handled.
            if (position == RecyclerView.NO_POSITION) {
                return false
            }
            val fragment = listener.fragment
            // Long press is handled here only when the long-press-only preference is on
            val adapterItem = holder.item
            if (adapterItem is AyatRowDisplay) {
                val preferenceStore = fragment.viewModel.preferenceStore
                val pref = (preferenceStore.preferences as SharedPreferences).getBoolean(
                    (preferenceStore.context as Context).getString(R.string.ayat_menu_long_press_only_pref_key),
                    false,
                )
                if (pref) {
                    fragment.viewModel.onAyatClicked(adapterItem.state)
                    return true
                }
            }
        }
        // Returning false leaves the long press unconsumed in every unhandled case: no listener, a
        // non-ayat item, or the preference being off, which is its default.
        return false
    }
}
