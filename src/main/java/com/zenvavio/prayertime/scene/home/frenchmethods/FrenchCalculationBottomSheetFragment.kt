/*
 * Lists four calculation methods as single-choice rows in a bottom sheet, preselects the one
 * passed in and reports the chosen one through the callback on confirm. The method and the
 * callback live only in constructor parameters, which is why onCreate closes a recreated sheet.
 * selectedMethodItem tracks the current choice, and the click listener moves it from row to row.
 */
package com.zenvavio.prayertime.scene.home.frenchmethods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.databinding.BottomSheetFrenchCalculationBinding
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.xwray.groupie.GroupieAdapter

class FrenchCalculationBottomSheetFragment(
    val calculationMethod: CalculationMethodEnum? = null,
    private val onCalculationMethodSelected: (calculationMethod: CalculationMethodEnum) -> Unit = {}
) : BottomSheetDialogFragment() {

    lateinit var viewBinding: BottomSheetFrenchCalculationBinding
    // Stays null when the passed method matches none of the four rows (for example null) until a
    // row is tapped; confirm then only closes the sheet.
    var selectedMethodItem: CalculationMethodItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the fragment manager (through the no-argument constructor), the sheet has
        // lost its caller's method and callback, so it closes rather than confirm nothing.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = BottomSheetFrenchCalculationBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GroupieAdapter()
        viewBinding.methodChoicesRecyclerView.adapter = adapter
        viewBinding.methodChoicesRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Each row is preselected when its method equals the one passed in; at most one can match,
        // so at most one of these assignments runs.
        val isUoifSelected = calculationMethod == CalculationMethodEnum.UOIF
        val uoifMethodItem = CalculationMethodItem(CalculationMethodEnum.UOIF, isUoifSelected)
        adapter.add(uoifMethodItem)
        if (isUoifSelected) {
            selectedMethodItem = uoifMethodItem
        }

        val isMosqueeSelected = calculationMethod == CalculationMethodEnum.MOSQUEE_PARIS
        val mosqueeMethodItem = CalculationMethodItem(CalculationMethodEnum.MOSQUEE_PARIS, isMosqueeSelected)
        adapter.add(mosqueeMethodItem)
        if (isMosqueeSelected) {
            selectedMethodItem = mosqueeMethodItem
        }

        val isFrench15Selected = calculationMethod == CalculationMethodEnum.FRENCH_15
        val french15MethodItem = CalculationMethodItem(CalculationMethodEnum.FRENCH_15, isFrench15Selected)
        adapter.add(french15MethodItem)
        if (isFrench15Selected) {
            selectedMethodItem = french15MethodItem
        }

        val isFrench18Selected = calculationMethod == CalculationMethodEnum.FRENCH_18
        val french18MethodItem = CalculationMethodItem(CalculationMethodEnum.FRENCH_18, isFrench18Selected)
        adapter.add(french18MethodItem)
        if (isFrench18Selected) {
            selectedMethodItem = french18MethodItem
        }

        // Clearing the old row before marking the new one keeps exactly one row tinted. Tapping
        // the row that is already selected clears and re-marks the same item, so it stays
        // selected.
        adapter.setOnItemClickListener { item, _ ->
            val item = item as CalculationMethodItem
            selectedMethodItem?.selected = false
            selectedMethodItem?.notifyChanged()

            item.selected = true
            item.notifyChanged()
            selectedMethodItem = item
        }

        // The callback fires only when some row is selected, and the sheet closes either way.
        viewBinding.confirmButton.setOnClickListener {
            selectedMethodItem?.let {
                onCalculationMethodSelected(it.calculationMethod)
            }
            dismiss()
        }

        // Cancel closes without calling the callback, even if a different row was tapped.
        viewBinding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

}
