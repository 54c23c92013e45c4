/*
 * Checks the order in which the recitation service steps through ayat under its repeat rules. The
 * rule repositories are built directly over the context and handed to the rules repository. The
 * service is created lazily because it needs the ayat repository, which setUp builds only after
 * the bundled database is copied. Each test sets the active scope and saves a rule. playOrder then
 * primes the service with getRennevexRules and follows getNextAyat from a start ayat, the way
 * player transitions ask for them.
 */
package com.zenvavio.quran.module.rennevex.service.impl

import com.zenvavio.quran.installBundledQuranDatabase
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.quran.Ayat
import app.settings.SettingsReader
import com.zenvavio.quran.kotlin.domain.ArabicType
import com.zenvavio.quran.kotlin.domain.RennevexRepeatScope
import com.zenvavio.quran.kotlin.domain.TranslationLang
import com.zenvavio.quran.kotlin.domain.TransliterationType
import com.zenvavio.quran.module.quran.repository.impl.AyatRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayAllRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlayCurrentSuratRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.PlaySpecificAyatRuleRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.RennevexRulesRepositoryImpl
import com.zenvavio.quran.module.rennevex.repository.impl.save
import com.zenvavio.quran.module.rennevex.repository.impl.setActiveRepeatScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rules.PlayCurrentSuratRule
import rules.PlaySpecificAyatRule

/** The recitation order under the repeat rules (scope, range, ayat and range repeat counts). */
@RunWith(RobolectricTestRunner::class)
class RennevexRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var ayats: AyatRepositoryImpl
    private val specific = PlaySpecificAyatRuleRepositoryImpl(context)
    private val surat = PlayCurrentSuratRuleRepositoryImpl(context)
    private val rules = RennevexRulesRepositoryImpl(context, PlayAllRuleRepositoryImpl(context), surat, specific)
    private val service by lazy { PlayRennevexServiceImpl(context, ayats, rules) }

    @Before
    fun copyBundledDatabase() {
        installBundledQuranDatabase(context)
        ayats = AyatRepositoryImpl(context, null, SettingsReader(context, 0))
    }

    private fun ayat(surat: Int, number: Int): Ayat = runBlocking {
        ayats.getAyat(surat, number, ArabicType.INDOPAK, TranslationLang.ENGLISH, TransliterationType.ENGLISH)!!
    }

    /** The positions played from [start] on, as the player's transitions ask for them. */
    private fun playOrder(start: Ayat): List<String> = runBlocking {
        // The rules are loaded once for the start ayat, before the first step.
        service.getRennevexRules(start)
        // generateSequence stops at the first null, so a scope that ends gives a short list, while
        // take(20) bounds scopes that keep going. For example, the SURAT scope from 1:6 yields
        // only 1:6 and 1:7.
        generateSequence(start) { runBlocking { service.getNextAyat(it) } }.take(20)
            .map { "${it.surat.number}:${it.number}" }.toList()
    }

    @Test
    fun specificRangeRepeatsEachAyatThenTheRange() = runBlocking {
        rules.setActiveRepeatScope(RennevexRepeatScope.SPECIFIC)
        // Range 1:2 to 1:3 with ayat repeat 2 and range repeat 2: each ayat plays twice in a row,
        // then the whole range again, 2 × 2 × 2 = 8 entries.
        specific.save(PlaySpecificAyatRule(1, 2, 1, 3, repeatNumber = 2, ayatRepeatNumber = 2))
        assertEquals(listOf("1:2", "1:2", "1:3", "1:3", "1:2", "1:2", "1:3", "1:3"), playOrder(ayat(1, 2)))
    }

    @Test
    fun suratScopeEndsWithItsLastAyatAndAllGoesOnToTheNextSurat() = runBlocking {
        rules.setActiveRepeatScope(RennevexRepeatScope.SURAT)
        surat.save(PlayCurrentSuratRule().apply { suratNumber = 1; repeatNumber = 1; ayatRepeatNumber = 1 })
        // Surah 1 has seven ayat, so from 1:6 the surah scope gives 1:6, 1:7 and then null.
        assertEquals(listOf("1:6", "1:7"), playOrder(ayat(1, 6)))

        rules.setActiveRepeatScope(RennevexRepeatScope.ALL)
        // ALL runs on past 1:7 into surah 2 and fills all 20 entries, so only the first four are
        // compared.
        assertEquals(listOf("1:6", "1:7", "2:1", "2:2"), playOrder(ayat(1, 6)).take(4))
        // 114:6 is the last ayat of the last surah, so even ALL has no next ayat there.
        service.getRennevexRules(ayat(114, 6))
        assertNull(service.getNextAyat(ayat(114, 6)))
    }
}
