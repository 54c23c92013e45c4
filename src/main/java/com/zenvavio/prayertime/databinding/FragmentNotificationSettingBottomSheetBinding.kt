/*
 * Builds the notification settings sheet in one step. inflate creates the view tree, casts its
 * root to NestedScrollView and fetches the title and card container by id; there is no separate
 * bind.
 */
package com.zenvavio.prayertime.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.zenvavio.prayertime.R

/**
 * View binding for R.layout.fragment_notification_setting_bottom_sheet.
 */
class FragmentNotificationSettingBottomSheetBinding(
    private val rootView: NestedScrollView,
    val titleTextView: TextView,
    val cardContainer: LinearLayout
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationSettingBottomSheetBinding {
            val root = inflater.inflate(R.layout.fragment_notification_setting_bottom_sheet, parent, false) as NestedScrollView
            if (attachToParent) parent?.addView(root)
            // findViewById with !! throws a NullPointerException that does not name the id if
            // either view is absent; findViewById also matches the root itself.
            return FragmentNotificationSettingBottomSheetBinding(
                root, root.findViewById<TextView>(R.id.titleTextView)!!, root.findViewById<LinearLayout>(R.id.cardContainer)!!
            )
        }
    }
}
