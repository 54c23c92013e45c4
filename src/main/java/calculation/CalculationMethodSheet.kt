/*
 * Shows a bottom sheet listing four calculation methods and reports the chosen one to a listener.
 * onCreateView looks up the sheet's views and stores them in viewBinding, which onViewCreated then
 * needs, so the two must run in that order. onViewCreated fills a list adapter with one
 * CalculationMethodAdapter per method, marking and remembering the row equal to the constructor
 * value, and wires the buttons. Confirm passes the remembered row's method to the listener; cancel
 * only closes the sheet.
 */
package calculation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.model.CalculationMethodEnum
import com.zenvavio.prayertime.model.CalculationMethodEnum.FRENCH_15
import com.zenvavio.prayertime.model.CalculationMethodEnum.FRENCH_18
import com.zenvavio.prayertime.model.CalculationMethodEnum.MOSQUEE_PARIS
import com.zenvavio.prayertime.model.CalculationMethodEnum.UOIF
import com.zenvavio.prayertime.scene.home.schedule.ScheduleObserver
import a4.ActionRunnable
import app.work.model.QiblaFragmentBinding
import app.util2.PrayerUtils
import rj.AyatListItems
import rj.AyatListItemsImpl
import x9.BaseBottomSheet

class CalculationMethodSheet(
    private val calculationMethod: CalculationMethodEnum,
    private val listener: ScheduleObserver,
) : BaseBottomSheet() {

    /**
     * Set only in onCreateView. Its firstView, secondView and thirdView are used as the cancel
     * button, the confirm button and the choices list, in the order they are passed to the
     * constructor.
     */
    lateinit var viewBinding: QiblaFragmentBinding

    /**
     * onViewCreated assigns this only when `calculationMethod` matches one of the four rows. For
     * any other value it stays unset until a row is chosen.
     */
    private lateinit var selectedAdapter: CalculationMethodAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_french_calculation, container, false)
        // As in the row adapter, id tracks the view about to be looked up, so a failure reports
        // the first missing one. The header is checked for presence but not kept in the binding.
        var id = R.id.cancelButton
        val cancelButton = PrayerUtils.findChildViewById(view, R.id.cancelButton) as MaterialButton?
        if (cancelButton != null) {
            id = R.id.confirmButton
            val confirmButton = PrayerUtils.findChildViewById(view, R.id.confirmButton) as MaterialButton?
            if (confirmButton != null) {
                id = R.id.headerTextView
                if ((PrayerUtils.findChildViewById(view, R.id.headerTextView) as TextView?) != null) {
                    id = R.id.methodChoicesRecyclerView
                    val methodChoicesRecyclerView =
                        PrayerUtils.findChildViewById(view, R.id.methodChoicesRecyclerView) as RecyclerView?
                    if (methodChoicesRecyclerView != null) {
                        viewBinding = QiblaFragmentBinding(
                            view as ConstraintLayout,
                            cancelButton,
                            confirmButton,
                            methodChoicesRecyclerView,
                            12
                        )
                        // Returns the same root handed to the binding, which is the inflated view
                        // cast to ConstraintLayout.
                        return viewBinding.rootView as ConstraintLayout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ayatListItems: AyatListItems = AyatListItemsImpl()
        (viewBinding.thirdView as RecyclerView).adapter = ayatListItems
        (viewBinding.thirdView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        // Rows are added in a fixed order: UOIF, MOSQUEE_PARIS, FRENCH_15, FRENCH_18. At most one
        // gets selected = true, because each row compares against the same constructor value.
        val uoifAdapter = CalculationMethodAdapter(UOIF, calculationMethod == UOIF)
        ayatListItems.add(uoifAdapter)
        if (calculationMethod == UOIF) selectedAdapter = uoifAdapter

        val mosqueeParisAdapter = CalculationMethodAdapter(MOSQUEE_PARIS, calculationMethod == MOSQUEE_PARIS)
        ayatListItems.add(mosqueeParisAdapter)
        if (calculationMethod == MOSQUEE_PARIS) selectedAdapter = mosqueeParisAdapter

        val french15Adapter = CalculationMethodAdapter(FRENCH_15, calculationMethod == FRENCH_15)
        ayatListItems.add(french15Adapter)
        if (calculationMethod == FRENCH_15) selectedAdapter = french15Adapter

        val french18Adapter = CalculationMethodAdapter(FRENCH_18, calculationMethod == FRENCH_18)
        ayatListItems.add(french18Adapter)
        if (calculationMethod == FRENCH_18) selectedAdapter = french18Adapter

        ayatListItems.onItemSelected = ActionRunnable(this, 19)

        (viewBinding.firstView as MaterialButton).setOnClickListener {
            // Cancel closes the sheet without calling the listener.
            dismiss()
        }
        (viewBinding.secondView as MaterialButton).setOnClickListener {
            // Reports whichever row `selectedAdapter` points at, if any, when confirm is pressed,
            // then closes the sheet.
            if (::selectedAdapter.isInitialized) listener.onCalculationMethodSelected(selectedAdapter.calculationMethod)
            // dismiss runs whether or not a row was remembered, so confirming with nothing
            // selected still closes the sheet, but no listener call is made.
            dismiss()
        }
    }

}
