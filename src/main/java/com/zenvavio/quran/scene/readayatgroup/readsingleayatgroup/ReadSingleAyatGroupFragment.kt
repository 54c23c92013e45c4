/*
 * Shows one ayat group, a surat or a juz, as a vertical list and keeps it in step with a view
 * model that a subclass supplies. onCreate builds the view model, onCreateView binds the layout's
 * views by hand, and onViewCreated reads the fragment arguments, wires the list and registers one
 * observer per view model stream. It then picks a fetcher for the group and starts loading. The
 * adapter lives as long as the fragment, while the layout manager and binding are rebuilt with
 * each view and are shared by the scroll helpers and by state saving. Menu selections, activity
 * results and permission results lead to the go-to screen, EventBus posts or the recitation
 * service.
 */
package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.xwray.groupie.GroupieAdapter
import com.zenvavio.prayertime.databinding.FragmentAyat2Binding
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.calendar.CalendarObserverWrapper
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.module.rennevex.service.PlayRennevexAndroidService
import com.zenvavio.quran.scene.readjuz.AyatFetcherByJuz
import com.zenvavio.quran.scene.readsurat.AyatFetcherBySurat
import com.zenvavio.quran.scene.readsurat.ReadSuratMarker
import com.zenvavio.quran.scene.readsurat.ReadSuratSignal
import com.zenvavio.quran.scene.smartgoto.SmartGoToActivity
import com.mackhartley.roundedprogressbar.RoundedProgressBar
import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat
import meldenix.AyatRowItem
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Subclasses provide the view model through createViewModel; the list setup, observers, scrolling
 * and menu handling below are shared.
 */
abstract class ReadSingleAyatGroupFragment : Fragment() {


    /**
     * Called once per fragment instance, from onCreate, and its result is kept in viewModel for
     * all later callbacks.
     */
    abstract fun createViewModel(): ReadSingleAyatGroupViewModel

    /**
     * Assigned in onCreate, so it is ready before onCreateView and onViewCreated use it.
     */
    lateinit var viewModel: ReadSingleAyatGroupViewModel

    /**
     * Set by onCreateView only when every checked child view was found; otherwise onCreateView
     * throws and this stays uninitialized.
     */
    lateinit var viewBinding: FragmentAyat2Binding

    /**
     * Not assigned by onViewCreated: the local val there with the same name shadows this field,
     * and the selected ayat goes to viewModel.highlightedAyat instead.
     */
    var selectedAyat: Ayat? = null

    var scrollPosition: Int = 0

    /** The guideline end the layout gives the list, used while no recitation panel is shown. */
    var sequentialReadingHeight: Int = 0

    /**
     * Created anew in onViewCreated for each view; onSaveInstanceState and the scroll helpers read
     * it, so they depend on onViewCreated having run.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Kept for the whole fragment and reattached to each new RecyclerView, which is why stable ids
     * are switched on only when not already set.
     */
    val adapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before the view is created, because onViewCreated registers observers on the
        // view model and assigns its group and fetcher.
        viewModel = createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the returned
        // root.
        val view = inflater.inflate(R.layout.fragment_ayat2, container, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.ayatRecyclerView
        val ayatRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.ayatRecyclerView)
        if (ayatRecyclerView != null) {
            // The cast assumes the layout's root is a ConstraintLayout; it becomes the binding
            // root returned to the fragment.
            val root = view as ConstraintLayout
            missingId = R.id.colonTextView
            // colonTextView must exist but is not kept in the binding.
            if ((ViewBindings.findChildViewById<TextView>(view, R.id.colonTextView)) != null) {
                missingId = R.id.dummyRennevexControlView
                val dummyRennevexControlView = ViewBindings.findChildViewById<View>(view, R.id.dummyRennevexControlView)
                if (dummyRennevexControlView != null) {
                    missingId = R.id.fastScroller
                    val fastScroller = ViewBindings.findChildViewById<FastScroller>(view, R.id.fastScroller)
                    if (fastScroller != null) {
                        missingId = R.id.guideline
                        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                        if (guideline != null) {
                            missingId = R.id.headerInfo
                            val headerInfo = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.headerInfo)
                            if (headerInfo != null) {
                                missingId = R.id.juzNumberTextView
                                val juzNumberTextView =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.juzNumberTextView)
                                if (juzNumberTextView != null) {
                                    missingId = R.id.juzProgressBar
                                    val juzProgressBar =
                                        ViewBindings.findChildViewById<RoundedProgressBar>(view, R.id.juzProgressBar)
                                    if (juzProgressBar != null) {
                                        missingId = R.id.pageNumberTextView
                                        val pageNumberTextView =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.pageNumberTextView)
                                        if (pageNumberTextView != null) {
                                            missingId = R.id.suratInfoTextView
                                            val suratInfoTextView =
                                                ViewBindings.findChildViewById<TextView>(view, R.id.suratInfoTextView)
                                            if (suratInfoTextView != null) {
                                                // Arguments follow the binding constructor's order;
                                                // the bottom fast-scroller guideline is fetched with
                                                // findViewById and a non-null assertion, outside the
                                                // missingId chain.
                                                viewBinding = FragmentAyat2Binding(
                                                    root,
                                                    ayatRecyclerView,
                                                    dummyRennevexControlView,
                                                    fastScroller,
                                                    guideline,
                                                    headerInfo,
                                                    juzNumberTextView,
                                                    juzProgressBar,
                                                    pageNumberTextView,
                                                    suratInfoTextView,
                                                    view.findViewById<Guideline>(R.id.bottomFastScrollerEndGuideline)!!
                                                )
                                                return viewBinding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; getResourceName turns the id into its
        // package-qualified name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the layout manager's scroll state in the view model's saved state under
        // "scrollingState", so it outlives the view; this reads linearLayoutManager, which exists
        // only after onViewCreated.
        viewModel.savedState.set("scrollingState", linearLayoutManager.onSaveInstanceState())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The group argument is required: the non-null assertion further down throws if it is
        // absent.
        val ayatGroup = arguments?.getParcelable<Numbered>(EXTRA_AYAT_GROUP)
        val selectedAyat = arguments?.getParcelable<Ayat>(EXTRA_SELECTED_AYAT)
        // Removing the selection extras after reading means a later onViewCreated on the same
        // arguments, such as after the view is recreated, gets null and sets highlightedAyat to
        // null.
        arguments?.remove(EXTRA_SELECTED_AYAT)
        arguments?.remove(EXTRA_SELECTED_SURAT)
        Timber.d("reading %s", ayatGroup)

        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Captured before anything moves the guideline, so it records the layout's own guideEnd.
        sequentialReadingHeight = (viewBinding.guideline.layoutParams as ConstraintLayout.LayoutParams).guideEnd
        viewBinding.ayatRecyclerView.layoutManager = linearLayoutManager
        // RecyclerView.Adapter refuses to change stable-id mode while observers are registered,
        // and this adapter may still carry state from an earlier view, so the flag is set only the
        // first time.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        viewBinding.ayatRecyclerView.adapter = adapter
        // Any relayout of the list, even one without scrolling, repositions the pinned ayat
        // number.
        viewBinding.ayatRecyclerView.addOnLayoutChangeListener { _,
                                                                 _,
                                                                 _,
                                                                 _,
                                                                 _,
                                                                 _,
                                                                 _,
                                                                 _,
                                                                 _ ->
            updateAyatNumberTranslation()
        }
        // The fast scroller follows this list; fastScrollEnabledLiveData is set further down from
        // preferences.
        viewBinding.fastScroller.setRecyclerView(viewBinding.ayatRecyclerView)
        viewBinding.ayatRecyclerView.addOnScrollListener(AyatScrollListener(this))

        // Without this call the fragment does not receive onOptionsItemSelected for the go-to
        // action.
        setHasOptionsMenu(true)

        // AyatMenuListener serves as the item click listener here and as the window insets
        // listener at the end of this method.
        adapter.setOnItemClickListener(AyatMenuListener(this))

        // The handler index picks the fragment's reaction to each view model stream.
        viewModel.ayatListLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 10), 13)
        )

        viewModel.fastScrollEnabledLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 1), 13)
        )

        viewModel.loadingStateLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 2), 13)
        )

        viewModel.ayatDisplayConfigLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 3), 13)
        )

        viewModel.wordByWordConfigLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 4), 13)
        )

        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 5), 13)
        )

        viewModel.ayatUpdateEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 6), 13)
        )

        viewModel.playingAyatEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 7), 13)
        )

        viewModel.showLoadingEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 8), 13)
        )

        viewModel.scrollEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 9), 13)
        )

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 11), 13)
        )

        viewModel.toastEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 12), 13)
        )

        viewModel.ayatSelectionLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 13), 13)
        )

        viewModel.startPlayingEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 14), 13)
        )

        viewModel.finishedPlayingEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 15), 13)
        )

        viewModel.rennevexControlVisibilityLiveData.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 16), 13)
        )

        viewModel.showContentEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 17), 13)
        )

        viewModel.snackbarEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 18), 13)
        )

        // Registered last but with handler index 0; indexes 0 to 18 are each used once across
        // these observers.
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            CalendarObserverWrapper(ReadSingleAyatGroupCallback(this, 0), 13)
        )

        // Throws if the AYAT_GROUP argument was missing; the observers are already registered at
        // this point.
        viewModel.ayatGroup = ayatGroup!!
        // Null when no SELECTED_AYAT was passed or an earlier call already removed it.
        viewModel.highlightedAyat = selectedAyat


        val quranRepository = viewModel.bookmarkDao
        val wordByWordRepository = viewModel.wordByWordRepository
        val ayatRepository = viewModel.ayatRepository
        val ctx = viewModel.context
        // A Surat gets a surat fetcher and a Juz a juz fetcher, both built from the same context
        // and repositories taken from the view model; any other Numbered kind stops with an
        // exception.
        val ayatFetcher = when (ayatGroup) {
            is Surat -> AyatFetcherBySurat(
                ctx,
                ayatGroup,
                ayatRepository,
                wordByWordRepository,
                quranRepository
            )
            is Juz -> AyatFetcherByJuz(
                ctx,
                ayatGroup,
                ayatRepository,
                wordByWordRepository,
                quranRepository
            )
            else -> throw Exception("No such AyatGroup")
        }

        // Assigned before loadAyatList is called, so the load sees this fetcher.
        viewModel.ayatGroupSource = ayatFetcher

        // Fast scrolling is on unless the "enable_fast_scroll" preference is stored as false.
        viewModel.fastScrollEnabledLiveData.value =
            viewModel.preferences.prefs.getBoolean("enable_fast_scroll", true)
        viewModel.loadAyatList()

        // Falls back to 0 both when there are no arguments and when the key is absent; the value
        // goes to rennevexControlVisibilityLiveData, whose observer has handler index 16.
        val recitationPaddingHeight =
            arguments?.getInt(KEY_RECITATION_CONTROL_PADDING_HEIGHT, 0) ?: 0
        viewModel.rennevexControlVisibilityLiveData.value = recitationPaddingHeight

        // Window insets applied to the list are routed to AyatMenuListener.
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.ayatRecyclerView,
            AyatMenuListener((this))
        )


    }

    /**
     * Returns true and scrolls when a row holding this ayat is found; otherwise it returns false
     * and leaves the list alone. The search is linear over all adapter items.
     */
    fun scrollToAyat(newSuratSelection: Ayat): Boolean {
        Timber.d("scroll in %s", viewModel.currentAyatGroup)
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItem(index)
            if (item is AyatStateHolder
                && item.state == newSuratSelection
            ) {
                Timber.d("ayat at %d", index)
                // Read from ayatViewModeLiveData; a null value counts as not word-by-word.
                val isWordByWord =
                    viewModel.ayatViewModeLiveData.value == AyatViewMode.WORD_BY_WORD
                // Outside word-by-word mode the first ayat also brings the row above it into view.
                val position =
                    if (newSuratSelection.number == 1 && !isWordByWord) {
                        index - 1
                    } else {
                        index
                    }
                // coerceAtLeast covers the ayat at index 0: index - 1 gives -1, clamped to 0. For
                // ayat 1 at index 3 outside word-by-word mode, position 2 is placed at the top
                // with zero offset.
                linearLayoutManager.scrollToPositionWithOffset(position.coerceAtLeast(0), 0)
                return true
            }
        }
        return false
    }


    /**
     * Uses the same equality match as scrollToAyat, but returns the first matching adapter index
     * with its item, or null when no row holds the ayat.
     */
    fun findAyatItem(ayat: Ayat): Pair<Int, AyatStateHolder>? {
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItem(i)
            if (item is AyatStateHolder
                    && item.state == ayat
            ) {
                return Pair(i, item)
            }
        }
        return null
    }


    // Keeps the ayat number of the first visible row below the list's top edge while it scrolls.
    fun updateAyatNumberTranslation() {
        // Every attached child's ayat number is first reset to no translation, so rows that left
        // the first slot drop their old offset; then only the first visible row is shifted.
        val rv = viewBinding.ayatRecyclerView
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)

            child.findViewById<View>(R.id.ayatNumberTextView)?.let {
                it.translationY = 0f
            }
        }
        // NO_POSITION when no rows are laid out; the item-count check keeps getItem in range while
        // the adapter and the layout disagree.
        val position = linearLayoutManager.findFirstVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) {
            if (position < adapter.itemCount) {
                val item = adapter.getItem(position)
                // Only AyatRowItem rows are adjusted; other item types keep no translation.
                if (item is AyatRowItem) {
                    val itemView = linearLayoutManager.findViewByPosition(position)
                    itemView?.let { container ->
                        container.findViewById<View>(R.id.ayatNumberTextView)
                            ?.let { ayatNumberView ->
                                if (ayatNumberView.visibility == View.VISIBLE) {
                                    val top = resources.getDimensionPixelSize(R.dimen.standard_margin)
                                    // dy moves the number so its top sits the standard margin
                                    // below the list's padded top edge, and maxDy stops it the
                                    // same margin above the row's bottom. Example: paddingTop 0,
                                    // margin 16, row top -100, number top 16, number bottom 48 and
                                    // row height 300 give dy 100 and maxDy 236, so the number
                                    // shifts 100 px. Once the row top reaches -280, dy 280 is
                                    // capped at 236.
                                    var dy = (rv.paddingTop + top) - container.top - ayatNumberView.top
                                    var maxDy = container.height - ayatNumberView.bottom - top
                                    // A row shorter than its number plus margin gets maxDy 0, and
                                    // a row whose top is still below the edge gets dy 0, so the
                                    // number never moves above its laid-out place or out of its
                                    // row.
                                    if (maxDy < 0) maxDy = 0
                                    if (dy < 0) dy = 0
                                    if (dy > maxDy) dy = maxDy

                                    ayatNumberView.translationY = dy.toFloat()
                                }

                            }
                    }

                }
            }
        }
    }

    /**
     * Only the SURAT_OPEN_CHOOSER request is handled; any other request code gets only the log
     * line here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("result %d %d", requestCode, resultCode)
        if (requestCode == SURAT_OPEN_CHOOSER) {
            // Result code 4592 posts ReadSuratSignal and returns; every other result for this
            // request, including RESULT_CANCELED, posts ReadSuratMarker.
            if (resultCode == 4592) {
                EventBus.getDefault().post(ReadSuratSignal())
                return
            }
            EventBus.getDefault().post(ReadSuratMarker())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, as when the request is cancelled, leaves recitation
        // unstarted; only the first result is checked.
        if (requestCode == PERMISSION_RENNEVEX
            && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            Timber.d("recitation permission granted")
            val intent = Intent(context, PlayRennevexAndroidService::class.java)
            intent.action = "ACTION_START_PLAY"
            // The cast to Parcelable? selects the putExtra overload taking a Parcelable, so the
            // extra is present with a null value.
            intent.putExtra("extra_start_ayat", null as Parcelable?)
            requireActivity().startService(intent)
        }
    }

    /**
     * Returns true only for action_goto; false lets other handlers process any other item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_goto -> {
                // In a surat the group itself is the current surat; in a juz the surat of the
                // current ayat selection is used, which can be null.
                val suratSelection = when (val g = viewModel.currentAyatGroup) {
                    is Surat -> g
                    else -> viewModel.ayatSelection?.surat
                }

                val activity = requireActivity()
                val intent = Intent(activity, SmartGoToActivity::class.java)
                // "current_surat" is left out when no surat is known.
                if (suratSelection != null) {
                    intent.putExtra("current_surat", suratSelection)
                }
                intent.putExtra("expect_result", true)
                // Launched through the hosting activity, so the result for GOTO_REQUEST_CODE is
                // delivered to the activity's onActivityResult.
                activity.startActivityForResult(intent, GOTO_REQUEST_CODE)
                return true
            }
        }
        return false
    }

}


/**
 * Argument key for the required Numbered group, a Surat or a Juz.
 */
private const val EXTRA_AYAT_GROUP = "AYAT_GROUP"

/**
 * Argument key for the ayat to highlight; read once and then removed.
 */
private const val EXTRA_SELECTED_AYAT = "SELECTED_AYAT"

/**
 * Only removed in onViewCreated, never read here.
 */
private const val EXTRA_SELECTED_SURAT = "SELECTED_SURAT"

/**
 * Argument key for an Int passed to rennevexControlVisibilityLiveData; a missing key means 0.
 */
private const val KEY_RECITATION_CONTROL_PADDING_HEIGHT =
    "RECITATION_CONTROL_PADDING_HEIGHT"

/**
 * Request code for starting the go-to screen.
 */
private const val GOTO_REQUEST_CODE = 1234

/**
 * Request code matched in onRequestPermissionsResult before the recitation service starts.
 */
private const val PERMISSION_RENNEVEX = 123

/**
 * Request code handled in onActivityResult.
 */
private const val SURAT_OPEN_CHOOSER = 7489
