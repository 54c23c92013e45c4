/*
 * Shows bookmark folders as a vertical list that is filled from the view model's folders LiveData.
 * Folders are loaded on every start, and again whenever a RevisionsPulledEvent arrives on
 * EventBus. The fragment listens for that event only between onStart and onStop. The scroll
 * position saved at onStop is reapplied after each list update.
 */
package com.zenvavio.quran.scene.home.bookmarks

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenvavio.prayertime.databinding.FragmentBookmarkListBinding
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import ji.FetchEntityRevisionsEvent
import ji.NewEntityRevisionEvent
import syncevent.RevisionsPulledEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class BookmarkFolderListFragment : Fragment() {

    val viewModel: BookmarkFolderListViewModel by viewModels()

    // The view models come from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    /**
     * The adapter belongs to the fragment instance, so it outlives view recreation and is attached
     * again in onViewCreated.
     */
    private val adapter = GroupieAdapter()

    /**
     * Null until the first onStop. After that it holds the layout manager state to restore.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Set in onCreateView. onStop and the folders observer read it, so both depend on the view
     * having been created.
     */
    lateinit var viewBinding: FragmentBookmarkListBinding

    override fun onResume() {
        super.onResume()
        // Both events are posted on every resume, so returning to this screen sends them again.
        EventBus.getDefault().post(FetchEntityRevisionsEvent())
        EventBus.getDefault().post(NewEntityRevisionEvent())
    }

    override fun onStart() {
        super.onStart()
        // Loading here refreshes the list on each return to the screen. Registering comes
        // afterwards, so revision events are only handled while the fragment is started.
        viewModel.loadBookmarkFolders()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        // If no layout manager is set, the saved state becomes null and nothing is restored.
        recyclerViewState = viewBinding.ayatListRv.layoutManager?.onSaveInstanceState()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentBookmarkListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.ayatListRv.adapter = adapter
        viewBinding.ayatListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setOnItemClickListener(BookmarkFolderItemListener(this))
        // A second, separate listener instance handles insets on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, BookmarkFolderItemListener(this))

        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle, not the
        // fragment's.
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            adapter.update(folders)
            // Restore the scroll position saved in onStop
            recyclerViewState?.let { viewBinding.ayatListRv.layoutManager?.onRestoreInstanceState(it) }
        }
    }

    /**
     * With EventBus's default posting thread mode, this runs on the thread that posted the event.
     */
    @Subscribe
    fun onIncomingEntityRevisionsEvent(event: RevisionsPulledEvent) {
        // The reload is launched in viewModelScope, so the result is still published to folders on
        // the main thread.
        viewModel.loadBookmarkFolders()
    }
}
