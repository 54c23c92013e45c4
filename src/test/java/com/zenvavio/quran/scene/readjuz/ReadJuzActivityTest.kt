/*
 * Opens the juz reader through its intent under Robolectric and checks that the page lists every
 * ayah of juz 1, with one header per surah. The bundled database and the regular view mode are set
 * up before the activity starts. The page is then polled until its adapter has items, because
 * loading runs on background threads.
 */
package com.zenvavio.quran.scene.readjuz

import com.zenvavio.quran.scene.ReaderTest
import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import com.zenvavio.prayertime.R
import com.zenvavio.quran.kotlin.domain.AyatViewMode
import com.zenvavio.quran.module.quran.repository.impl.JuzRepositoryImpl
import com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup.ReadSingleAyatGroupFragment
import meldenix.AyatRowItem
import meldenix.SuratHeaderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J37: the juz list's intent opens the reader on that juz, from its first ayah to its last. */
@RunWith(RobolectricTestRunner::class)
class ReadJuzActivityTest : ReaderTest() {

    @Test
    fun opensTheJuzWithAllItsAyahs() {
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(context)
        // commit writes synchronously, so the view mode is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt(context.getString(R.string.ayat_view_mode2_pref_key), AyatViewMode.REGULAR.value)
            .commit()
        // The juz comes from the installed database and is passed whole as the intent extra.
        val juz = JuzRepositoryImpl(context).getJuz(1)
        val intent = Intent(context, ReadJuzActivity::class.java).putExtra("EXTRA_SELECTED_JUZ", juz)

        val activity = Robolectric.buildActivity(ReadJuzActivity::class.java, intent).setup().also { reader = it }.get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ReadSingleAyatGroupFragment>().firstOrNull() }
        // The page loads on background threads (one bookmark lookup per ayah).
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops once the page's adapter has any item. The loop allows up to 600 rounds of 50
            // ms, about 30 seconds.
            if ((page()?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }

        val tabs = activity.viewBinding.suratTabLayout
        // The selected tab shows the juz title built from the juz_number string.
        assertEquals(activity.getString(R.string.juz_number, 1), tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        val adapter = page()!!.adapter
        val items = (0 until adapter.itemCount).map { adapter.getItem(it) }
        val rows = items.filterIsInstance<AyatRowItem>().map { it.getState() }
        // Juz 1 runs from Al-Fatihah 1 to Al-Baqarah 141, one header per surah.
        assertEquals(juz.endAyatId - juz.startAyatId + 1, rows.size)
        assertEquals(1 to 1, rows.first().surat.number to rows.first().number)
        assertEquals(2 to 141, rows.last().surat.number to rows.last().number)
        assertEquals(2, items.filterIsInstance<SuratHeaderItem>().size)
        assertTrue(rows.all { it.arabic.isNotBlank() })
    }
}
