/*
 * Shows a bottom-sheet date picker that the user cannot cancel. It shares the activity-scoped
 * CalendarViewModel with its host and keeps its own fragment-scoped CalendarMasehiViewModel for
 * the selection. The binding receives both view models and the fragment, so the layout can call
 * onClickOK, which passes viewModel.mCalendar to calendarViewModel.gotoDate before dismissing, or
 * onClickCloseMe, which only dismisses.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.calendar

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomSheetCalendarBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CalendarBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCalendarBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so gotoDate acts on the instance the host also holds.
     */
    private val calendarViewModel: CalendarViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so the pending selection lasts only as long as the sheet.
     */
    private val viewModel: CalendarMasehiViewModel by viewModels()

    init {
        // Blocks back-press dismissal; onCreateDialog also blocks outside touches on the dialog
        // itself.
        isCancelable = false;
    }

    fun onClickCloseMe() {
        dismiss()
    }

    fun onClickOK() {
        calendarViewModel.gotoDate(viewModel.mCalendar)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var style: Int = STYLE_NORMAL
        var theme: Int = R.style.AppBottomSheetDialogTheme
        setStyle(style, theme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // Show the sheet fully expanded
        dialog.setOnShowListener {
            // Inside the listener, getDialog() returns the dialog built above, now shown.
            val d: BottomSheetDialog = getDialog() as BottomSheetDialog
            d.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = BottomSheetCalendarBinding.inflate(inflater, container, false)
        binding.calendarViewModel = calendarViewModel;
        binding.viewModel = viewModel;
        binding.fragment = this;

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
