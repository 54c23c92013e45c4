/*
 * Lists every juz in a RecyclerView. onViewCreated attaches a Groupie adapter and a linear layout
 * manager and observes the view model's juz LiveData. It then starts a coroutine that loads the
 * list from the repository into that LiveData, and the observer maps the list into JuzItem rows.
 * The binding must be created in onCreateView before onViewCreated uses it. The layout manager is
 * detached in onDestroyView.
 */
package com.zenvavio.quran.scene.home.juzlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvavio.prayertime.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.xwray.groupie.GroupieAdapter
import app.quran.Juz
import com.zenvavio.prayertime.databinding.FragmentJuzBinding

@AndroidEntryPoint
class JuzListFragment : Fragment() {
    /**
     * The adapter is kept on the fragment, so it outlives a destroyed view and is attached again
     * when the view is recreated.
     */
    private val juzAdapter = GroupieAdapter()

    /**
     * The manager is created on first use, since requireContext needs the fragment attached. The
     * same manager is reused across view recreations.
     */
    private val layoutManagerLazy = lazy {
        LinearLayoutManager(requireContext())
    }

    private val viewModel: JuzListViewModel by viewModels()

    // The view models come from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    lateinit var viewBinding: FragmentJuzBinding

    val binding: FragmentJuzBinding
        get() = viewBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_juz, container, false)
            ?: throw NullPointerException("rootView")
        val root = view as RecyclerView
        // The layout's root is the RecyclerView itself, so it serves as both rootView and
        // recyclerView.
        viewBinding = FragmentJuzBinding(root, root)
        return binding.rootView as RecyclerView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        with(binding.recyclerView as (RecyclerView)) {
            adapter = juzAdapter
            layoutManager = layoutManagerLazy.value
        }
        // Separate listener instances, each given this fragment, handle item clicks and window
        // insets.
        juzAdapter.setOnItemClickListener(JuzListListener(this))

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootView as RecyclerView,
            JuzListListener(this)
        )

        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.juzLiveData.observe(viewLifecycleOwner) { onJuzListLoaded(it) }
        viewModel.viewModelScope.launch {
            // The load runs in viewModelScope rather than the view's scope, and setting the
            // LiveData value triggers onJuzListLoaded.
            viewModel.juzLiveData.value = viewModel.juzRepository.listJuz()
        }
    }

    private fun onJuzListLoaded(juzList: List<Juz>) {
        // update compares the new rows with the current ones instead of swapping the adapter.
        juzAdapter.update(juzList.map { JuzItem(requireContext(), it) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // This targets index 113 clamped to the last row. With 30 rows, 30 - 1 = 29 is
            // smaller, so the last row is scrolled to the top.
            layoutManagerLazy.value.scrollToPositionWithOffset(113.coerceAtMost(juzAdapter.itemCount - 1), 0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // A layout manager can belong to only one RecyclerView at a time, so the reused manager is
        // detached before the next view takes it.
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }
}
