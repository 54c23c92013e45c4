/*
 * Builds the "go to" search screen: it binds a search field, a clear button and a result list, and
 * routes every view-model stream back into the fragment. onCreateView must run before
 * onViewCreated, because it inflates the binding. onViewCreated then wires the listeners and inset
 * handling, and copies the launching intent's extras into the view model. It then observes eleven
 * LiveData streams, each through one SmartGoToActionHandler with its own integer code. Last, it
 * starts an initial search with an empty query.
 */
package com.zenvavio.quran.scene.smartgoto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSmartGotoBinding
import app.quran.Surat
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SmartGoToFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSmartGotoBinding
    /**
     * Created lazily on first access, scoped to this fragment, and built with the factory from the
     * override below.
     */
    val viewModel: SmartGoToViewModel by viewModels()

    // The view model comes from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    /**
     * Made once per fragment instance, so onViewCreated attaches the same adapter to each newly
     * created result list.
     */
    val resultAdapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here, because the fragment manager adds the returned root
        // itself.
        binding = FragmentSmartGotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        binding.clearImageButton.setOnClickListener(ClearSearchClickListener(this))
        binding.searchEditText.requestFocus()

        binding.resultRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.resultRecyclerView.adapter = resultAdapter
        resultAdapter.setOnItemClickListener(SmartGoToItemListener(this))

        val keyboardVisibilityListener = KeyboardVisibilityListener(this)
        // It runs on every global layout pass of the root view.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)

        // Keep the result list above the on-screen keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Only the bottom edge is set, and the other three are reset to zero. Example: a 300
            // px keyboard gives 300 px of bottom padding, and a hidden keyboard gives 0.
            binding.resultRecyclerView.setPadding(0, 0, 0, imeInsets.bottom)
            // The insets are returned unchanged, so child views such as the app bar still receive
            // them.
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.appbar) { appbar, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The top padding equals the status bar height, which keeps the toolbar clear of it.
            appbar.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        // A missing extra or a null intent leaves this null.
        val currentSurat = requireActivity().intent?.getParcelableExtra<Surat>("current_surat")
        val expectResult =
            requireActivity().intent?.getBooleanExtra("expect_result", false) ?: false
        // These are set before the observers and the first search, so both see the launch values.
        viewModel.startSurat = currentSurat
        viewModel.expectResult = expectResult

        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed, even if
        // the fragment lives on. Each stream has its action code in SmartGoToActionHandler.
        viewModel.openSuratEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 0)))
        viewModel.openJuzEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 1)))
        viewModel.selectedSurah.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 2)))
        viewModel.pageEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 3)))
        viewModel.juzEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 4)))
        viewModel.searchEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 5)))
        viewModel.navigationEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 6)))
        viewModel.destinations.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 7)))
        viewModel.pageSuggestions.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 8)))
        viewModel.juzSuggestions.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 9)))
        viewModel.closeEvents.observe(viewLifecycleOwner, LiveDataFunctionObserver(SmartGoToActionHandler(this, 10)))

        // The search runs in the view model's scope, so destroying the view does not cancel it.
        viewModel.viewModelScope.launch { viewModel.searchDestinations("") }
    }
}
