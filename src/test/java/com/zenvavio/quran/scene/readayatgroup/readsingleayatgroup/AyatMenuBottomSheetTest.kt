package com.zenvavio.quran.scene.readayatgroup.readsingleayatgroup

import com.zenvavio.quran.installBundledQuranDatabase
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsReader
import com.zenvavio.prayertime.R
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J38: the ayah menu offers marking the ayah as last read and hands the choice back to the reader. */
@RunWith(RobolectricTestRunner::class)
class AyatMenuBottomSheetTest {

    @Test
    fun markAsLastReadGoesBackToTheReader() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // What QuranHomeActivity does when db_version is missing.
        installBundledQuranDatabase(activity.applicationContext)
        val settings = SettingsReader(activity, 0)
        val ayat = runBlocking {
            AyatRepositoryImpl(activity, null, settings)
                .getAyat(2, 255, settings.getArabicScriptType(), settings.getTranslationLang(), settings.getTransliterationType())!!
        }

        var result: String? = null
        activity.supportFragmentManager.setFragmentResultListener(
            AyatMenuBottomSheet.AYAT_MENU_BOTTOM_SHEET_FRAGMENT_REQUEST_KEY, activity
        ) { _, bundle -> result = bundle.getString("AyatMenuBottomSheetResult") }
        val sheet = AyatMenuBottomSheet()
        sheet.arguments = Bundle().apply { putParcelable(AyatMenuBottomSheet.AYAT, ayat) }
        sheet.show(activity.supportFragmentManager, "ayatMenu")
        shadowOf(Looper.getMainLooper()).idle()

        val menu = sheet.viewBinding.ayatMenuRecyclerView
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 2000)
        val first = menu.getChildAt(0)
        assertEquals(activity.getString(R.string.mark_as_last_read), first.findViewById<TextView>(R.id.menuTitleTextView)!!.text.toString())
        first.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("markAsLastRead", result)
    }
}
