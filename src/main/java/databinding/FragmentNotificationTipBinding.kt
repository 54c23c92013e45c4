/*
 * Holds direct references to the tip dialog's views. The constructor takes views that were already
 * found and does no lookup of its own.
 */
package databinding

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * View binding for R.layout.fragment_notification_tip as the battery tips dialog uses it.
 */
class FragmentNotificationTipBinding(
    private val rootView: NestedScrollView,
    val dismissButton: MaterialButton,
    val statusRecyclerView: RecyclerView,
    val stepsHeaderTextView: TextView,
    val stepsRecyclerView: RecyclerView,
    val subtitleTextView: TextView
) : ViewBinding {
    /**
     * Returns the NestedScrollView given as the root, a narrower type than the View that
     * ViewBinding declares.
     */
    override fun getRoot(): NestedScrollView = rootView
}
