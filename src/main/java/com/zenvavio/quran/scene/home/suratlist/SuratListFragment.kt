/*
 * SuratListFragment shows the surah list in a recycler view with a fast scroller, filled from
 * SuratListViewModel's displayItems LiveData through SuratListFunction. SuratListCallback
 * instances built with 0, 1 and 3 serve as the click listener, the activity-result callback and
 * the insets listener. Data is loaded in onViewCreated and in onStart, and again whenever a
 * RevisionsPulledEvent arrives. The fragment receives those events only between onStart and
 * onStop, while it is registered on the default EventBus.
 */
package com.zenvavio.quran.scene.home.suratlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.databinding.FragmentSuratBinding
import dagger.hilt.android.AndroidEntryPoint
import ji.FetchEntityRevisionsEvent
import ji.NewEntityRevisionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import syncevent.RevisionsPulledEvent

@AndroidEntryPoint
class SuratListFragment : Fragment() {

    val viewModel by viewModels<SuratListViewModel>()
    val adapter = GroupieAdapter()
    lateinit var viewBinding: FragmentSuratBinding
    /**
     * The manager is created on first use and then kept for the fragment's whole life, so a
     * recreated view gets the same instance.
     */
    private val layoutManager: LinearLayoutManager by lazy(SuratListLayoutManagerFactory(this))
    /**
     * This is assigned in onAttach, so any use before attachment throws.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    // The view models come from the graph's view model component, through the host activity's
    // factory.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before the fragment is created, meets the rule that result
        // launchers be registered early; results go to SuratListCallback with 1.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SuratListCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_surat, container, false)
        // missingId follows which lookup is under way, so the exception names the first view that
        // was missing. For example, if the fast scroller is found but the recycler view is not,
        // the message names suratRecyclerView.
        var missingId = R.id.fastScroller
        val fastScroller = ViewBindings.findChildViewById<FastScroller>(view, R.id.fastScroller)
        if (fastScroller != null) {
            missingId = R.id.suratRecyclerView
            val suratRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.suratRecyclerView)
            if (suratRecyclerView != null) {
                // The layout's root must be a RelativeLayout, or this cast throws.
                viewBinding = FragmentSuratBinding(view as RelativeLayout, fastScroller, suratRecyclerView)
                return viewBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this call, the fragment would not receive menu selections in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        viewBinding.suratRecyclerView.adapter = adapter
        viewBinding.suratRecyclerView.layoutManager = layoutManager
        // With the item animator set to null, list updates apply without change animations.
        viewBinding.suratRecyclerView.itemAnimator = null
        // The fast scroller is attached only after the adapter and layout manager are set on the
        // recycler view.
        viewBinding.fastScroller.setRecyclerView(viewBinding.suratRecyclerView)
        adapter.setOnItemClickListener(SuratListCallback(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root, SuratListCallback(this, 3))
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not stack up across view recreations.
        viewModel.displayItems.observe(viewLifecycleOwner) { SuratListFunction(this, 0).invoke(it) }
        viewModel.singleEvent.observe(viewLifecycleOwner) { SuratListFunction(this, 1).invoke(it) }
        viewModel.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // The search action does not open a search; it scrolls so that adapter position 113
            // sits at the top edge.
            layoutManager.scrollToPositionWithOffset(113, 0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With the default thread mode, EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    fun onIncomingEntityRevisionsEvent(entityRevisionsEvent: RevisionsPulledEvent) {
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Both events are posted on every resume.
        EventBus.getDefault().post(FetchEntityRevisionsEvent())
        EventBus.getDefault().post(NewEntityRevisionEvent())
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadData()
        // Registration here is paired with unregistration in onStop; EventBus throws if a
        // subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Detaching the manager releases the old recycler view, because the lazy manager outlives
        // it.
        viewBinding.suratRecyclerView.layoutManager = null
        super.onDestroyView()
    }
}
