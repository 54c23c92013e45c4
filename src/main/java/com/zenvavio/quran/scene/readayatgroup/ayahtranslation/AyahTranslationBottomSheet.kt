/*
 * Presents a bottom sheet that pages through translations of a run of ayahs, starting at the ayah
 * passed in the arguments. onViewCreated reads the ayat and the ayah count. binder then hands the
 * starting position and count to the view model, and each list it loads becomes a new
 * AyahTranslationAdapter on the ViewPager2. Each page selection calls updateSheetHeight, which
 * resizes the pager and the peek height to the measured content of the current page.
 * setupBottomSheet runs when the dialog is shown and sets the initial collapsed state and the
 * edge-to-edge navigation bar.
 */
package com.zenvavio.quran.scene.readayatgroup.ayahtranslation

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvavio.prayertime.R
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenvavio.prayertime.databinding.BottomsheetAyahTranslationBinding
import timber.log.Timber
import app.quran.Ayat

class AyahTranslationBottomSheet : BottomSheetDialogFragment() {
  lateinit var viewBinding: BottomsheetAyahTranslationBinding

  /**
   * viewModels() keeps the view model in this fragment's own store, while the factory below builds
   * it.
   */
  private val viewModel by viewModels<AyahTranslationViewModel>()

  // The reader's Hilt factory builds the view model.
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = requireActivity().defaultViewModelProviderFactory

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.bottomsheet_ayah_translation, container, false)
    val ayahViewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.ayahViewPager)
    if (ayahViewPager == null) {
      val resourceName = view.resources.getResourceName(R.id.ayahViewPager)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }
    viewBinding = BottomsheetAyahTranslationBinding(view as LinearLayout, ayahViewPager)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val ayat =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getParcelable("ayat", Ayat::class.java)
      } else {
        @Suppress("DEPRECATION")
        arguments?.getParcelable("ayat")
      }

    // Falls back to 10 both when arguments is null and when the key is absent.
    val ayahCount: Int = arguments?.getInt("ayah_count", 10) ?: 10

    // Without an ayat there is nothing to load, so the sheet closes itself and skips binding.
    if (ayat == null) {
      Timber.w("no ayat for the translation sheet")
      dismiss()
      return
    }
    binder(ayat = ayat, ayahCount = ayahCount)

    // setupBottomSheet runs each time the dialog is shown, not at this point.
    dialog?.setOnShowListener { setupBottomSheet(dialogInterface = it, context = requireContext()) }
  }

  private fun binder(ayat: Ayat, ayahCount: Int) {
    (viewBinding.ayahViewPager as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        updateSheetHeight()
      }
    })

    // Each posted list builds a new adapter rather than updating the old one.
    viewModel.translationsData.observe(viewLifecycleOwner, Observer { ayahList ->
        val adapter = AyahTranslationAdapter(ayahList)
        (viewBinding.ayahViewPager as ViewPager2).adapter = adapter
    })

    viewModel.transliterationsData.observe(viewLifecycleOwner, Observer<Int?> { })

    // These fields must be set before loadAyahList, which reads them only when its coroutine runs.
    // The surah number goes into currentIndex, the ayah number into previousIndex and the count
    // into textMode.
    viewModel.currentIndex = ayat.surat.number
    viewModel.previousIndex = ayat.number
    viewModel.textMode = ayahCount
    viewModel.loadAyahList()
  }

  /**
   * Sizes the pager to the current page. The page's item view is measured at the pager's exact
   * width with unbounded height, then 24dp is added, and the result is clamped between 500 and 85%
   * of the screen height. For example, on a 2000px screen at density 2.5 the cap is 1700, and a
   * 900px page gives 900 + 60 = 960. If no holder is found for the current position, the height
   * stays at 500.
   */
  fun updateSheetHeight() {
    val bottomSheet = (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)
    bottomSheet?.let {
      val behavior = BottomSheetBehavior.from(it)
      val currentPosition = (viewBinding.ayahViewPager as ViewPager2).currentItem
      val recyclerView = (viewBinding.ayahViewPager as ViewPager2).getChildAt(0) as? RecyclerView

      val screenHeight = resources.displayMetrics.heightPixels
      val maxHeight = (screenHeight * 0.85).toInt()
      val minHeight = 500
      var idealHeight = minHeight

      recyclerView?.findViewHolderForAdapterPosition(currentPosition)?.itemView?.let { v ->
        v.measure(
          View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val density = resources.displayMetrics.density
        val padding = (24 * density).toInt()
        val calculatedHeight = v.measuredHeight + padding

        idealHeight = if (calculatedHeight > maxHeight) {
          maxHeight
        } else if (calculatedHeight < minHeight) {
          minHeight
        } else {
          calculatedHeight
        }
        Timber.d("sheet height %d", idealHeight)
      }

      val layoutParams = (viewBinding.ayahViewPager as ViewPager2).layoutParams
      // The pager params and peek height are reassigned only when the computed value differs from
      // the current height.
      if (layoutParams.height != idealHeight) {
        layoutParams.height = idealHeight
        (viewBinding.ayahViewPager as ViewPager2).layoutParams = layoutParams
        behavior.peekHeight = idealHeight
      }
      it.requestLayout()
    }
  }

  companion object {

    /**
     * Starts the sheet collapsed at a 400px peek height, still draggable and not skipping the
     * collapsed state, with its height wrapping its content.
     */
    fun setupBottomSheet(dialogInterface: DialogInterface, context: Context) {
      (dialogInterface as? BottomSheetDialog)?.let {
        val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
          val behavior = BottomSheetBehavior.from(it)
          behavior.peekHeight = 400 // Initial height
          behavior.state = BottomSheetBehavior.STATE_COLLAPSED
          behavior.isDraggable = true
          behavior.skipCollapsed = false
          val layoutParams = it.layoutParams
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
          it.requestLayout()
        }
      }

      val window = (dialogInterface as BottomSheetDialog).window
      window?.let {
        // Ensure edge-to-edge is active
        WindowCompat.setDecorFitsSystemWindows(it, false)

        // Remove navigation bar background
        it.navigationBarColor = android.graphics.Color.TRANSPARENT

        // The navigation bar is marked as light only when the configuration is not in night mode.
        val isDarkMode =
          (context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // Set navigation bar icon color
        val insetsController =
          WindowCompat.getInsetsController(it, it.decorView)

        insetsController.isAppearanceLightNavigationBars = !isDarkMode

        // For Android 10 (API 29), disable navigation bar contrast enforcement
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          it.isNavigationBarContrastEnforced = false
        }
      }
    }
  }
}
