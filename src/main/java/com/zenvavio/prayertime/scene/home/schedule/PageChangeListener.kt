/*
 * Implements the three y5.h_2 callbacks a, b and c, and routes each one by the kind fixed at
 * construction. Each kind reads target as the type that kind expects. Kinds 0 to 2 come from the
 * two-argument constructor. The no-argument constructor builds kind 3 with an empty callback list,
 * so it dispatches nothing until entries are added. A target of the wrong type fails with
 * ClassCastException on the first callback that casts it.
 */
package com.zenvavio.prayertime.scene.home.schedule

import androidx.viewpager2.widget.ViewPager2
import com.zenvavio.prayertime.R
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationBottomSheet
import com.zenvavio.quran.scene.readayatgroup.ayahtranslation.AyahTranslationRunnable
import app.calendar.databinding.PrayerScheduleBinding
import pj.w_2
import java.util.ArrayList
import java.util.ConcurrentModificationException

// kind 0 updates the schedule card's page dots, 1 drives the ayah translation pager,
// 2 forwards to the held x5.b_2 and 3 dispatches to a list of callbacks.
class PageChangeListener : y5.h_2 {

    /**
     * Picks the branch in every callback and never changes after construction.
     */
    val kind : Int
    /**
     * Its runtime type follows kind: a PrayerScheduleBinding, an AyahTranslationBottomSheet, an
     * x5.b_2 or an ArrayList of y5.h_2.
     */
    val target : Any

    constructor(target : Any, kind : Int) : super() {
        this.kind = kind
        this.target = target
    }

    constructor() : super() {
        kind = 3
        // Initial capacity 3 only; the list starts empty.
        target = ArrayList<Any>(3)
    }

    /**
     * Kind 2 reacts here the same way as in c, kind 3 fans state out to every callback, and kinds
     * 0 and 1 ignore it.
     */
    override fun a(state: Int) {
        when (kind) {
             2 -> (target as x5.b_2).b(false)
             3 -> {
                 try {
                     val callbacks = target as ArrayList<*>
                     // Loops by index over a size read once, visiting callbacks in list order.
                     val size = callbacks.size
                     var index = 0
                     while (index < size) {
                         (callbacks[index] as y5.h_2).a(state)
                         index++
                     }
                 } catch (e: ConcurrentModificationException) {
                     // Rewraps the error with a message about changing the list mid-dispatch and
                     // keeps the original as its cause.
                     throw IllegalStateException(
                         "Adding and removing callbacks during dispatch to callbacks is not supported", e
                     )
                 }
             }
             else -> {}
         }
    }

    /**
     * Only kind 3 reacts to scrolling, passing position, offset and offsetPixels unchanged to each
     * callback.
     */
    override fun b(position: Int, offset: Float, offsetPixels: Int) {
        when (kind) {
             3 -> {
                 try {
                     val callbacks = target as ArrayList<*>
                     val size = callbacks.size
                     var index = 0
                     while (index < size) {
                         (callbacks[index] as y5.h_2).b(position, offset, offsetPixels)
                         index++
                     }
                 } catch (e: ConcurrentModificationException) {
                     throw IllegalStateException(
                         "Adding and removing callbacks during dispatch to callbacks is not supported", e
                     )
                 }
             }
             else -> {}
         }
    }

    /**
     * Every kind handles page selection. Here kind 3 and any kind outside 0 to 2 both fall to the
     * list branch.
     */
    override fun c(position: Int) {
        when (kind) {
             0 -> {
                 val binding = target as PrayerScheduleBinding
                 // The filled dot marks the selected page; for example, position 1 fills the
                 // second dot and empties the first. Positions other than 0 and 1 leave both dots
                 // as they are.
                 when(position) {
                     0 -> {
                         w_2.d().e(R.drawable.dot).a(binding.firstPageDotImageView)
                         w_2.d().e(R.drawable.empty_dot).a(binding.secondPageDotImageView)
                     }
                     1 -> {
                         w_2.d().e(R.drawable.empty_dot).a(binding.firstPageDotImageView)
                         w_2.d().e(R.drawable.dot).a(binding.secondPageDotImageView)
                     }
                 }
             }
             // Updates the sheet's view model, then posts AyahTranslationRunnable(sheet, 1) on the
             // pager to run 100 ms later.
             1 -> {
                 val sheet = target as AyahTranslationBottomSheet
                 val vm = sheet.viewModel
                 // The position is stored before onPageSelected runs. That call is skipped when
                 // items.d() returns null.
                 vm.selectedPosition.j(position)
                 vm.items.d()?.let { list -> vm.onPageSelected(position, list) }
                 (sheet.viewBinding.viewPager as ViewPager2).postDelayed(AyahTranslationRunnable(sheet, 1), 100L)
             }
             2 -> (target as x5.b_2).b(false)
             else -> {
                 try {
                     val callbacks = target as ArrayList<*>
                     val size = callbacks.size
                     var index = 0
                     while (index < size) {
                         (callbacks[index] as y5.h_2).c(position)
                         index++
                     }
                 } catch (e: ConcurrentModificationException) {
                     throw IllegalStateException(
                         "Adding and removing callbacks during dispatch to callbacks is not supported", e
                     )
                 }
             }
         }
    }
}
