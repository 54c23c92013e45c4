/*
 * JuzRepository reads juz rows joined with their sura from a shared database, picking the
 * sura-name column by the device's primary locale, and maps each row through readJuz. Both queries
 * create QuranHomeDatabaseHelper.instance on first use and close their cursor when done.
 * Separately, `a` starts a callback-driven task on a one-thread background pool, and zza builds a
 * deep-link service from the stored context.
 */
package app.measurement

import dramerex.ca_2
import android.content.Context
import android.database.Cursor
import app.database.QuranHomeDatabaseHelper
import app.quran.Juz
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import com.zenvavio.quran.module.quran.repository.ItemDoesntExistException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class JuzRepository(
    @JvmField val context: Context,
    flag: Byte
) : zzg, r1.h_2 {

    /**
     * Mode 3 takes the application context without checks; other modes require both the context
     * and its application context to be non-null.
     */
    constructor(context: Context, mode: Int) : this(
        when (mode) {
            3 -> context.applicationContext
            else -> {
                Preconditions.checkNotNull(context)
                val applicationContext = context.applicationContext
                Preconditions.checkNotNull(applicationContext)
                applicationContext
            }
        },
        0
    )

    override fun a(callback: t6.a_2) {
        val threadFactory = l2.b0_2("EmojiCompatInitializer", 1)
        // No core threads, at most one thread and an unbounded queue, so tasks run one at a time;
        // allowCoreThreadTimeOut lets the idle thread end after 15 seconds.
        val threadPool = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory
        )
        threadPool.allowCoreThreadTimeOut(true)
        // The task receives this repository, the callback and the pool itself.
        threadPool.execute(ca_2(
            23,
            this,
            callback,
            threadPool
        ))
    }

    fun getAllJuz(): List<Juz> {
        val languageSuffix = getLanguageSuffix()
        // The name column comes from getLanguageSuffix, which returns only fixed column names, so
        // no outside text enters the SQL.
        val query = "SELECT j.number, j.sura, j.verse, j.arabic, j.phonetic, $languageSuffix, j.start_ayah, j.end_ayah FROM juz AS j, sura AS s WHERE j.sura = s.sura"
        if (QuranHomeDatabaseHelper.instance == null) {
            QuranHomeDatabaseHelper.instance = QuranHomeDatabaseHelper(context)
        }
        val db = QuranHomeDatabaseHelper.instance!!.writableDatabase
        val cursor = db.rawQuery(query, null)

        // Each element is the same cursor; the lazy sequence maps each row before moving to the
        // next one, which readJuz relies on, and use closes the cursor even if mapping throws.
        return cursor.use { c ->
            generateSequence { if (c.moveToNext()) c else null }
                .map { readJuz(it) }
                .toList()
        }
    }

    fun getJuz(juzNumber: Int): Juz {
        val languageSuffix = getLanguageSuffix()
        // The juz number is bound as a ? argument rather than spliced into the SQL.
        val query = "SELECT j.number, j.sura, j.verse, j.arabic, j.phonetic, $languageSuffix, j.start_ayah, j.end_ayah FROM juz AS j, sura AS s WHERE j.sura = s.sura AND j.number = ?"
        val args = arrayOf(juzNumber.toString())
        if (QuranHomeDatabaseHelper.instance == null) {
            QuranHomeDatabaseHelper.instance = QuranHomeDatabaseHelper(context)
        }
        val db = QuranHomeDatabaseHelper.instance!!.writableDatabase
        val cursor = db.rawQuery(query, args)

        return cursor.use { c ->
            if (c.moveToFirst()) {
                readJuz(c)
            } else {
                throw ItemDoesntExistException()
            }
        }
    }

    fun getLanguageSuffix(): String {
        val locales = context.resources.configuration.locales
        val localeList = s0.e_2(locales)
        val primaryLocale = s0.d_2(localeList).b(0)
        // Primary locale "ar" selects s.ar; any other language, or a missing locale, selects
        // s.phonetic_ind.
        return if (primaryLocale?.language == "ar") {
            "s.ar"
        } else {
            "s.phonetic_ind"
        }
    }

    override fun zza(): Any {
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$1`(context)
    }

    companion object {
        @JvmStatic
        fun readJuz(cursor: Cursor): Juz {
            // Column indexes follow the SELECT order: number, sura, verse, arabic, phonetic, name,
            // start_ayah, end_ayah. The sura value in column 1 is read and dropped, and a null
            // arabic, phonetic or name value throws at !!.
            val number = cursor.getInt(0)
            cursor.getInt(1)
            val verse = cursor.getInt(2)
            val arabic = cursor.getString(3)
            val phonetic = cursor.getString(4)
            val name = cursor.getString(5)
            val startAyah = cursor.getInt(6)
            val endAyah = cursor.getInt(7)
            return Juz(
                number,
                name!!,
                verse,
                arabic!!,
                phonetic!!,
                startAyah,
                endAyah
            )
        }
    }
}
