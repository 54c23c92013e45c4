/*
 * Shows the reciter list in a bottom sheet and passes the user's pick to ChooseReciterViewModel.
 * onCreateView keeps the inflated binding. onViewCreated attaches the Groupie adapter to the
 * RecyclerView, sends row clicks through ReciterClickHandler to selectReciter, and observes the
 * view model's two LiveData streams through ReciterSheetCallback. Mode 0 pushes each loaded list
 * into the adapter, while mode 1 posts a fragment result with "updated" set to true and dismisses
 * the sheet. loadData runs only after both observers are attached.
 */
package com.zenvavio.quran.scene.readayatgroup.choosereciter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.BottomsheetChooseReciterBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseReciterBottomSheet : BottomSheetDialogFragment() {

    /**
     * Public so that ReciterClickHandler can call selectReciter on it.
     */
    val viewModel by viewModels<ChooseReciterViewModel>()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    private lateinit var viewBinding: BottomsheetChooseReciterBinding

    /**
     * Public because ReciterSheetCallback in mode 0 updates it with each loaded list.
     */
    val adapter = GroupieAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = BottomsheetChooseReciterBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.apply {
            reciterRecyclerView.run{
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ChooseReciterBottomSheet.adapter
            }

            adapter.setOnItemClickListener(ReciterClickHandler(this@ChooseReciterBottomSheet))
        }

        viewModel.apply {
            reciterListLiveData.observe(viewLifecycleOwner, Observer(ReciterSheetCallback(this@ChooseReciterBottomSheet, 0)))
            reciterUpdateEvent.observe(viewLifecycleOwner, Observer(ReciterSheetCallback(this@ChooseReciterBottomSheet, 1)))

            loadData()
        }
    }
}
