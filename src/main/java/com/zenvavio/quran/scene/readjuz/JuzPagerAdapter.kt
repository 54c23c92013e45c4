/*
 * Builds one page fragment per group for a ViewPager2. It pages by juz when the first group is a
 * Juz and by surat otherwise, so an empty list gets the surat mode. getGroup maps pager positions
 * to list entries, and scrollToGroup maps a group number back to a position, so the two must agree
 * on the same order. A selected ayat goes to the first page created that contains it and is then
 * cleared, so only that page receives it.
 */
package com.zenvavio.quran.scene.readjuz

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.zenvavio.quran.scene.readayatgroup.ReadAyatGroupBaseActivity
import com.zenvavio.quran.scene.readsurat.ReadSingleSuratFragment

import app.quran.Ayat
import app.quran.Juz
import app.quran.Numbered
import app.quran.Surat

import timber.log.Timber

class JuzPagerAdapter(activity: ReadAyatGroupBaseActivity, private val groups: List<Numbered>, private var selectedAyat: Ayat?, val reversed: Boolean = false, val mode: Int = if (groups.firstOrNull() is Juz) 0 else 1) : FragmentStateAdapter(activity) {

	/**
	 * Read when each fragment is created, so a change only reaches pages created afterwards.
	 */
	var recitationPaddingHeight: Int = 0

	override fun getItemCount(): Int = groups.size

	override fun createFragment(position: Int): Fragment {
		// mode 0 pages by juz, any other mode pages by surat
		when (mode) {
			0 -> {
				// Mode 0 requires every group to be a Juz, or this cast throws.
				val group = getGroup(position) as Juz
				val fragment = ReadSingleJuzFragment()
				val bundle = Bundle()
				val selected = selectedAyat
				// The range is inclusive at both ends. Clearing selectedAyat makes pages created
				// later, including recreated ones, open without it.
				if (selected != null && selected.id in group.startAyatId..group.endAyatId) {
					Timber.d("before selectedAyat")
					this.selectedAyat = null
					bundle.putParcelable("SELECTED_AYAT", selected)
				}
				bundle.putParcelable("AYAT_GROUP", group)
				bundle.putInt("RECITATION_CONTROL_PADDING_HEIGHT", recitationPaddingHeight)
				fragment.arguments = bundle
				return fragment
			}
			else -> {
				val group = getGroup(position) as Surat
				val selectedSurat = selectedAyat?.surat
				Timber.d("group = $group, selectedAyat.surat = $selectedSurat")
				val fragment = ReadSingleSuratFragment()
				val bundle = Bundle()
				// This compares the surat of the selected ayat with the page's surat. A null
				// selection never matches, because group is non-null.
				if (group == selectedAyat?.surat) {
					val selectedAyat = selectedAyat
					this.selectedAyat = null
					if (selectedAyat != null) {
						bundle.putParcelable("SELECTED_AYAT", selectedAyat)
					}
					bundle.putParcelable("AYAT_GROUP", group)
					bundle.putInt("RECITATION_CONTROL_PADDING_HEIGHT", recitationPaddingHeight)
				} else {
					bundle.putParcelable("AYAT_GROUP", group)
					bundle.putInt("RECITATION_CONTROL_PADDING_HEIGHT", recitationPaddingHeight)
				}
				fragment.arguments = bundle
				return fragment
			}
		}

	}

	/**
	 * Unless reversed is true, position 0 is the last list entry: with 30 groups, position 0 gives
	 * groups[29].
	 */
	fun getGroup(position: Int) : Numbered {
		if (reversed) {
			return groups[position]
		} else {
			return groups[groups.size - 1 - position]
		}
	}

	/**
	 * This is the inverse of getGroup only if the entry at list index i has number i + 1. With 30
	 * groups and reversed false, number 1 gives index 29, and getGroup(29) returns groups[0].
	 */
	fun scrollToGroup(viewPager2: ViewPager2, selectedAyatGroup: Numbered, smoothScroll: Boolean) {
		val index = if (reversed) {
			selectedAyatGroup.number - 1
		} else {
			groups.size - selectedAyatGroup.number
		}
		viewPager2.setCurrentItem(index, smoothScroll)
	}
}
