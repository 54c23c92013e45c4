/*
 * Runs the search screen. It sets up the toolbar, the text field and a GroupieAdapter-backed
 * result list, and passes typing to SearchTextWatcher and item clicks and window insets to
 * SearchFragmentListener. Three LiveData streams from SearchViewModel (results, error and
 * isLoading) each feed a SearchObserver built with type 0, 1 or 2. Those observers and listeners
 * reach back into this fragment's public adapter, viewBinding and viewModel, so those members must
 * stay accessible. The binding only exists once onCreateView has run.
 */
package com.zenvavio.quran.scene.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvavio.prayertime.databinding.FragmentSearchBinding
import dagger.hilt.android.AndroidEntryPoint
import com.xwray.groupie.GroupieAdapter

@AndroidEntryPoint
class SearchActivityFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FragmentSearchBinding

    val viewModel by viewModels<SearchViewModel>()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Held by the fragment rather than the view, so the same adapter is reattached whenever the
     * view is recreated.
     */
    val adapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSearchBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.searchResultRecyclerView.layoutManager = LinearLayoutManager(activity)
        viewBinding.searchResultRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(SearchFragmentListener(this))

        (requireActivity() as AppCompatActivity).setSupportActionBar(viewBinding.toolbar)
        // setSupportActionBar puts the activity label on the toolbar, so the title is blanked
        // after that call.
        viewBinding.toolbar.title = ""

        viewBinding.searchEditText.requestFocus()

        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewBinding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        viewBinding.clearImageButton.setOnClickListener {
            // Setting the text to null empties the field, and the text watcher sees this like any
            // other edit.
            viewBinding.searchEditText.text = null
        }

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, SearchFragmentListener(this))

        // Each observer is tied to viewLifecycleOwner, so it stops receiving values when the view
        // is destroyed. The number picks the branch in SearchObserver.
        viewModel.results.observe(
            viewLifecycleOwner,
            SearchObserver(this, 0)
        )
        viewModel.error.observe(
            viewLifecycleOwner,
            SearchObserver(this, 1)
        )
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            SearchObserver(this, 2)
        )
    }
}
