/*
 * Bottom sheet with two cards for choosing where an alarm sound comes from, as named by Source.
 * onCreateView checks that the three required views exist before binding the layout. onViewCreated
 * attaches a click listener to each card, and onDestroyView drops the binding. pickerLauncher is a
 * public callback taking a Source, null until something assigns it.
 */
package com.zenvavio.prayertime.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.zenvavio.prayertime.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.databinding.FragmentSelectAlarmSourceBottomSheetBinding

class SelectAlarmSourceBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with !!.
     */
    private var binding: FragmentSelectAlarmSourceBottomSheetBinding? = null

    var pickerLauncher: ((Source) -> Unit)? = null

    enum class Source {
        RINGTONE_PICKER, FILE_PICKER
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_alarm_source_bottom_sheet, container, false)
        val root = view as LinearLayout
        // missingId holds the id whose lookup is about to run, so the exception reports the first
        // missing view.
        var missingId = R.id.optionFilePicker
        val optionFilePicker = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.optionFilePicker)
        if (optionFilePicker != null) {
            missingId = R.id.optionRingtonePicker
            val optionRingtonePicker = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.optionRingtonePicker)
            if (optionRingtonePicker != null) {
                missingId = R.id.titleTextView
                if (ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView) != null) {
                    binding = FragmentSelectAlarmSourceBottomSheetBinding.bind(root)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        binding = null
    }

    /**
     * Listeners are attached here, after onCreateView has bound both cards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding!!.optionRingtonePicker as MaterialCardView).setOnClickListener(SourceClickListener(this, 0))
        (binding!!.optionFilePicker as MaterialCardView).setOnClickListener(SourceClickListener(this, 1))
    }
}
