package com.zenvavio.quran.scene.smartgoto

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSmartGotoBinding
import app.quran.Surat
import app.reader.AyatBookmarkAdapter

@AndroidEntryPoint
class SmartGoToFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var viewBinding: FragmentSmartGotoBinding
    private val viewModel: SmartGoToViewModel by viewModels()
    private val resultAdapter = AyatBookmarkAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSmartGotoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(viewBinding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.o(true)

        viewBinding.searchEditText.addTextChangedListener(SearchTextWatcher(this))
        viewBinding.clearImageButton.setOnClickListener(ClearSearchClickListener(this))
        viewBinding.searchEditText.requestFocus()

        viewBinding.resultRecyclerView.layoutManager = LinearLayoutManager(activity)
        viewBinding.resultRecyclerView.adapter = resultAdapter
        resultAdapter.setItemClickListener { destination ->
            viewModel.onDestinationSelected(destination)
        }

        val keyboardVisibilityListener = KeyboardVisibilityListener(this)
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)

        // Keep the result list above the on-screen keyboard
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Only the bottom changes, to the keyboard height; the insets are returned so other
            // listeners still receive them.
            viewBinding.resultRecyclerView.setPadding(0, 0, 0, imeInsets.bottom)
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.appbar) { appbar, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Replaces any layout padding with just the status bar height on top.
            appbar.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        // The intent can be null, so both reads fall back: no surah and expect_result false.
        val currentSurat = requireActivity().intent?.getParcelableExtra<Surat>("current_surat")
        val expectResult =
            requireActivity().intent?.getBooleanExtra("expect_result", false) ?: false
        // Set before the observers and the initial search below so the first query already sees
        // the starting surah and mode.
        viewModel.startSurat = currentSurat
        viewModel.expectResult = expectResult

        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed, even if
        // the fragment lives on.
        viewModel.searchEvents.observe(viewLifecycleOwner) { query ->
            viewBinding.searchEditText.setText(query)
        }
        viewModel.destinations.observe(viewLifecycleOwner) { destinations ->
            resultAdapter.submitList(destinations)
        }
        viewModel.selectedSurah.observe(viewLifecycleOwner) { surat ->
            viewBinding.searchEditText.hint = surat.name
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
        viewModel.openEvents.observe(viewLifecycleOwner) { intent ->
            startActivity(intent)
        }
        viewModel.errorEvents.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
        }
        viewModel.verseEvents.observe(viewLifecycleOwner) { resultIntent ->
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        }
        viewModel.pageEvents.observe(viewLifecycleOwner) { resultIntent ->
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        }
        viewModel.juzEvents.observe(viewLifecycleOwner) { resultIntent ->
            requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            requireActivity().finish()
        }
        // This activity finishes after starting the next one, so it leaves the back stack.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { intent ->
            startActivity(intent)
            requireActivity().finish()
        }

        // Runs last, after every observer is attached; the empty query fills the list before the
        // user types.
        viewModel.searchDestinations("")
    }
}
