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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.reader.AdapterItem
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.quran.scene.readsurat.ReadSuratActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.AyatMenuBinding
import events.EntityRevisionsEvent
import events.RefreshEvent
import events.SyncEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import search.SearchSurahItem
import suratadapter.SuratListAdapter

@AndroidEntryPoint
class SuratListFragment : Fragment() {

    private val viewModel by viewModels<SuratListViewModel>()
    private val adapter = SuratListAdapter()
    lateinit var viewBinding: AyatMenuBinding
    private val layoutManager: LinearLayoutManager by lazy(SuratListLayoutManagerFactory(this))
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering in onAttach, before the fragment is created, meets the rule that result
        // launchers be registered early; results go to SuratListListener with 1.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SuratListListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_surat, container, false)
        // Tracks which required view is being looked up, so the exception names the first one
        // missing. If fastScroller is found but suratRecyclerView is not, it names
        // suratRecyclerView.
        var missingId = R.id.fastScroller
        val fastScroller = ViewBindings.findChildViewById<FastScroller>(view, R.id.fastScroller)
        if (fastScroller != null) {
            missingId = R.id.suratRecyclerView
            val suratRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.suratRecyclerView)
            if (suratRecyclerView != null) {
                viewBinding = AyatMenuBinding(view as RelativeLayout, fastScroller, suratRecyclerView, 3)
                return viewBinding.root as RelativeLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        (viewBinding.suratRecyclerView as RecyclerView).adapter = adapter
        (viewBinding.suratRecyclerView as RecyclerView).layoutManager = layoutManager
        (viewBinding.suratRecyclerView as RecyclerView).itemAnimator = null
        (viewBinding.fastScroller as FastScroller).setRecyclerView(viewBinding.suratRecyclerView as RecyclerView)
        adapter.itemClickListener = SuratListListener(this, 0)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root as RelativeLayout, SuratListListener(this, 3))
        // These observers follow the view lifecycle, so they stop when the view is destroyed even
        // if the fragment lives on.
        viewModel.displayItems.observe(viewLifecycleOwner, CalendarObserverWrapper(SuratListAction(this, 0), 6))
        viewModel.singleEvent.observe(viewLifecycleOwner, CalendarObserverWrapper(SuratListAction(this, 1), 6))
        viewModel.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            // Jumps straight to position 113, aligned with the top edge.
            layoutManager.scrollToPositionWithOffset(113, 0)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun onIncomingEntityRevisionsEvent(entityRevisionsEvent: EntityRevisionsEvent) {
        viewModel.loadData()
    }

    suspend fun openAyat(item: AdapterItem) {
        // Only SearchSurahItem is accepted; any other item type throws ClassCastException.
        val (surat, ayatNumber) = (item as SearchSurahItem).position
        val ayat = viewModel.getAyat(surat, ayatNumber)
        // Throws if the fragment is no longer attached to an activity.
        val activity = requireActivity()
        val intent = Intent(activity, ReadSuratActivity::class.java)
        intent.putExtra("EXTRA_SURAT", ayat.surat)
        intent.putExtra("EXTRA_AYAT", ayat)
        activityLauncher.launch(intent)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().h(RefreshEvent())
        EventBus.getDefault().h(SyncEvent())
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the fragment starts, since entity revision events are not received
        // while stopped.
        viewModel.loadData()
        // Paired with unregister in onStop, so the subscriber runs only while started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
