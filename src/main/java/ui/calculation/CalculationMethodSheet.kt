/*
 * Bottom sheet for picking one of four calculation methods and reporting the choice. onCreateView
 * checks the required child views and builds the binding. onViewCreated then uses that binding to
 * fill a list with one item per method and to wire the buttons. selectedItem holds the highlighted
 * item, which the click listener moves between items. Confirm passes the selected item's method to
 * the schedule handler before dismissing, while cancel only dismisses.
 */
package ui.calculation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reader.AyatBookmarkAdapter
import app.sheet.AppBottomSheetFragment
import app.support.BottomSheetFrenchCalculationBinding
import app.widget.ViewFinder
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.scene.home.schedule.ScheduleUpdateHandler

class CalculationMethodSheet(
    private val calculationMethod: CalculationMethodEnum,
    private val scheduleUpdateHandler: ScheduleUpdateHandler
) :
    AppBottomSheetFragment() {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated. Reading it
     * before that throws.
     */
    private lateinit var viewBinding: BottomSheetFrenchCalculationBinding
    private var selectedItem: CalculationMethodItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_french_calculation, container, false)
        // ID reported when a required child view is missing
        var missingId = R.id.cancelButton
        val cancelButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.cancelButton)
        if (cancelButton != null) {
            missingId = R.id.confirmButton
            val confirmButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.confirmButton)
            if (confirmButton != null) {
                missingId = R.id.headerTextView
                // The header is only checked to exist and is not kept in the binding.
                if (ViewFinder.findChildViewById<TextView>(view, R.id.headerTextView) != null) {
                    missingId = R.id.methodChoicesRecyclerView
                    val methodChoicesRecyclerView = ViewFinder.findChildViewById<RecyclerView>(view, R.id.methodChoicesRecyclerView)
                    if (methodChoicesRecyclerView != null) {
                        viewBinding = BottomSheetFrenchCalculationBinding(
                            view as ConstraintLayout,
                            cancelButton,
                            confirmButton,
                            methodChoicesRecyclerView
                        )
                        return viewBinding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with missingId holding that view's ID. For
        // example, if cancelButton was found but confirmButton was not, the message names
        // confirmButton.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Items are added in the order UOIF, MOSQUEE_PARIS, FRENCH_15, FRENCH_18, which gives them
        // adapter positions 0 to 3. The list in the click listener must keep this same order.
        val calculationMethodAdapter = AyatBookmarkAdapter()
        viewBinding.methodChoicesRecyclerView.apply {
            adapter = calculationMethodAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // Uoif
        val uoifMethodItem = CalculationMethodItem(
            CalculationMethodEnum.UOIF,
            calculationMethod == CalculationMethodEnum.UOIF
        )
        // selectedItem is assigned only when calculationMethod is one of these four. For any other
        // method it stays null until an item is clicked, and confirm reports nothing.
        calculationMethodAdapter.addItem(uoifMethodItem)
        if (calculationMethod == CalculationMethodEnum.UOIF) {
            selectedItem = uoifMethodItem
        }
        // Mosquee Paris
        val darAlIftaaItem = CalculationMethodItem(
            CalculationMethodEnum.MOSQUEE_PARIS,
            calculationMethod == CalculationMethodEnum.MOSQUEE_PARIS
        )
        calculationMethodAdapter.addItem(darAlIftaaItem)
        if (calculationMethod == CalculationMethodEnum.MOSQUEE_PARIS) {
            selectedItem = darAlIftaaItem
        }
        // French 15
        val french15Item = CalculationMethodItem(
            CalculationMethodEnum.FRENCH_15,
            calculationMethod == CalculationMethodEnum.FRENCH_15
        )
        calculationMethodAdapter.addItem(french15Item)
        if (calculationMethod == CalculationMethodEnum.FRENCH_15) {
            selectedItem = french15Item
        }
        // French 18
        val french18Item = CalculationMethodItem(
            CalculationMethodEnum.FRENCH_18,
            calculationMethod == CalculationMethodEnum.FRENCH_18
        )
        calculationMethodAdapter.addItem(french18Item)
        if (calculationMethod == CalculationMethodEnum.FRENCH_18) {
            selectedItem = french18Item
        }
        // Clicking the item that is already selected does nothing. Otherwise the old item is
        // unmarked and refreshed, then the new one is marked. For example, with FRENCH_15 selected
        // at position 2, clicking UOIF at position 0 refreshes row 2 and then row 0.
        calculationMethodAdapter.clickListener = { item, position ->
            val clickedItem = item as CalculationMethodItem
            if (selectedItem != clickedItem) {
                selectedItem?.let {
                    it.selected = false
                    // The listener receives only the clicked item's position, so the old item's
                    // position is found by indexOf in a list ordered like the adapter.
                    calculationMethodAdapter.notifyItemChanged(
                        listOf(uoifMethodItem, darAlIftaaItem, french15Item, french18Item).indexOf(it)
                    )
                }
                selectedItem = clickedItem
                clickedItem.selected = true
                calculationMethodAdapter.notifyItemChanged(position)
            }
        }
        viewBinding.confirmButton.setOnClickListener {
            // With no selection nothing is reported, though the sheet is still dismissed. The
            // handler is also called when the confirmed method equals the one passed in.
            selectedItem?.let { scheduleUpdateHandler.onCalculationMethodUpdate(it.calculationMethod) }
            dismiss()
        }
        viewBinding.cancelButton.setOnClickListener {
            // Cancel reports nothing, even if the user moved the highlight to another method.
            dismiss()
        }
    }
}
