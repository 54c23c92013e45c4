/*
 * Shows a bottom sheet where the user picks a special day, then moves the calendar to that day.
 * The layout is bound to three objects: the calendar view model shared with the activity, a view
 * model that belongs only to this sheet, and the fragment itself, which handles clicks. In
 * onClickOK the sheet view model works out the chosen event, then the calendar view model goes to
 * the date it holds, and then the sheet is dismissed.
 */
package com.zenvavio.prayertime.scene.calendar.bottomsheet.specialday

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.BottomSheetSpecialDayBinding
import com.zenvavio.prayertime.scene.calendar.viewmodel.CalendarViewModel
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class SpecialDayBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetSpecialDayBinding? = null

    // This property is only valid between onCreateView and
    // onDestroy.
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so gotoDate acts on the calendar screen behind the sheet,
     * not on a copy.
     */
    private val calendarViewModel by activityViewModels<CalendarViewModel>()

    /**
     * Scoped to this fragment, so the selection is dropped along with the sheet.
     */
    private val viewModel by viewModels<SpecialDayViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here because it must be in place before onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Open the sheet fully expanded
        dialog.setOnShowListener {
            // The dialog property is set by the time the sheet is shown, so the cast gives access
            // to the behavior that controls expansion.
            val behavior = (this@SpecialDayBottomSheet.dialog as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = BottomSheetSpecialDayBinding.inflate(inflater, container, false)

        binding.calendarViewModel = calendarViewModel
        binding.viewModel = viewModel
        // Passing the fragment lets layout click bindings call onClickCloseMe, onClickOK and
        // showSpecialday.
        binding.fragment = this

        val view = binding.root

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun onClickCloseMe() {
        dismiss()
    }

    fun onClickOK() {
        Timber.d("viewModel.date:" + viewModel.date)
        // This runs before viewModel.date is read on the next line, so gotoDate gets whatever date
        // this call leaves behind.
        viewModel.getChoosedEventHijri()
        calendarViewModel.gotoDate(null, viewModel.date)
        onClickCloseMe()
    }

    fun showSpecialday() {
        // This opens the spinner's dropdown from code, as if the user had tapped it.
        binding.specialdaySpinner.performClick()
    }
}
